/*
 * Holds one inspection row as String fields with getters and setters, read by
 * NewInspectionAdapter. Every field is null until it is set, and no setter checks its input.
 */
package galnevan.xjyt.zyxkC.eventacquisition.entity;

public class EmphasisChecked {


    private String total;

    private String rows;

    private String isaccept;

    /**
     * Shown after a fixed label, so a null value appears as the text null.
     */
    private String jcrq;

    private String id;

    /**
     * Shown in the row's tv_dept_name view.
     */
    private String jcyy;

    private String jcbz;

    /**
     * Shown in the row's problem_found view.
     */
    private String jcjg;

    public String getIsaccept() {
        return isaccept;
    }

    public void setIsaccept(String isaccept) {
        this.isaccept = isaccept;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getRows() {
        return rows;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }

    public String getJcrq() {
        return jcrq;
    }

    public void setJcrq(String jcrq) {
        this.jcrq = jcrq;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJcyy() {
        return jcyy;
    }

    public void setJcyy(String jcyy) {
        this.jcyy = jcyy;
    }

    public String getJcbz() {
        return jcbz;
    }

    public void setJcbz(String jcbz) {
        this.jcbz = jcbz;
    }

    public String getJcjg() {
        return jcjg;
    }

    public void setJcjg(String jcjg) {
        this.jcjg = jcjg;
    }
}
