package bean;

import java.util.List;

/**
 * One group of a five-disclosure plan (工程方案, 应急预案 ...) with its entries. chilk is kept on
 * the client only: true means the group is collapsed.
 */
public class EngineeringPlanItemBean {
    private String title;
    private boolean chilk;
    private List<ChildBean> child;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isChilk() {
        return chilk;
    }

    public void setChilk(boolean chilk) {
        this.chilk = chilk;
    }

    public List<ChildBean> getChild() {
        return child;
    }

    public void setChild(List<ChildBean> child) {
        this.child = child;
    }

    /**
     * One entry of a plan group. xh is the number shown before it (set by the list from ordinal) and
     * select marks it as picked; both are client state.
     */
    public static class ChildBean {
        private String descriptions;
        private String ordinal;
        /**
         * Starts empty (not null): the list shows an entry without a number while xh is empty.
         */
        private String xh = "";
        private boolean select;

        public String getDescriptions() {
            return descriptions;
        }

        public void setDescriptions(String descriptions) {
            this.descriptions = descriptions;
        }

        public String getOrdinal() {
            return ordinal;
        }

        public void setOrdinal(String ordinal) {
            this.ordinal = ordinal;
        }

        public String getXh() {
            return xh;
        }

        public void setXh(String xh) {
            this.xh = xh;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
