package galnevan.xjyt.zyxkC.schedule.entity;

/**
 * A day that has entries (countLeader / kpiSignInfo CONTENT row); start_date marks the day in MonthDateView.
 */
public class CountLeaderClass {

    private String create_date;
    private String start_date;

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

}
