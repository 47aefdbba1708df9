/*
 * A plain holder of one leader schedule entry. Every value, including the dates and the finish
 * flag, is kept as an unparsed String, so any format check or conversion has to happen where the
 * values are read.
 */
package galnevan.xjyt.zyxkC.schedule.entity;

/**
 * One leader schedule entry.
 */
public class LeaderListClass {

    private String address;
    private String brief;
    /**
     * Stored as given; nothing here compares it with start_date.
     */
    private String end_date;
    private String id;
    /**
     * A String rather than a boolean, so readers compare its text to tell whether the entry is
     * finished.
     */
    private String is_finish;
    private String start_date;
    private String title;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_finish() {
        return is_finish;
    }

    public void setIs_finish(String is_finish) {
        this.is_finish = is_finish;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
