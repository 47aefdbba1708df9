package galnevan.xjyt.zyxkC.homescreen.entity;

/**
 * One row of the order estimate lists (CONTENT estimateOrder / yugu). The screens only hand the
 * rows to their list adapter, so no field is read here.
 */
public class EstimateClass {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
