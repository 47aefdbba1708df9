/*
 * Bean for one month of party dues with five String fields and plain accessors. EstimateClass
 * extends it, so estimate rows bind through these same getters.
 */
package galnevan.xjyt.zyxkC.homescreen.entity;

/**
 * One month of party dues: id, amount (dues_monthly), month number, paid date (empty = unpaid) and the selection flag ("1" = selected).
 */
public class PartywDuesSetInfo {

    private String dues_monthly;
    private String id;
    /**
     * select is a String flag, not a boolean. Compare it with "1"; null or any other text does not
     * equal "1".
     */
    private String select;
    /**
     * Check this_date for null before testing it for the empty unpaid marker, since String.isEmpty
     * on null throws.
     */
    private String this_date;
    private String this_month;

    public String getDues_monthly() {
        return dues_monthly;
    }

    public void setDues_monthly(String dues_monthly) {
        this.dues_monthly = dues_monthly;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    public String getThis_date() {
        return this_date;
    }

    public void setThis_date(String this_date) {
        this.this_date = this_date;
    }

    public String getThis_month() {
        return this_month;
    }

    public void setThis_month(String this_month) {
        this.this_month = this_month;
    }

}
