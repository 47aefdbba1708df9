package bean;

/**
 * A plan entry number used while numbering a plan group's entries. Two beans are equal when their
 * ids are equal, so a list can keep one bean per number; select marks a number as already given
 * to an entry.
 */
public class SelectPlanBean {
    private String id;
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SelectPlanBean)) {
            return false;
        }
        SelectPlanBean other = (SelectPlanBean) o;
        return id == null ? other.id == null : id.equals(other.id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
