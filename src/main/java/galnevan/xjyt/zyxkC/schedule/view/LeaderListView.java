/*
 * Holds the TextViews of one leader schedule row through getter and setter pairs. It keeps
 * references only and never sets any text itself.
 */
package galnevan.xjyt.zyxkC.schedule.view;

import android.widget.TextView;

/**
 * Row holder of a leader schedule row.
 */
public class LeaderListView {

    private TextView address;
    private TextView brief;
    private TextView id;
    private TextView is_finish;
    /**
     * This is the only date view; the entry's end_date has no matching view here.
     */
    private TextView start_date;
    private TextView title;

    public TextView getAddress() {
        return address;
    }

    public void setAddress(TextView address) {
        this.address = address;
    }

    public TextView getBrief() {
        return brief;
    }

    public void setBrief(TextView brief) {
        this.brief = brief;
    }

    public TextView getId() {
        return id;
    }

    public void setId(TextView id) {
        this.id = id;
    }

    public TextView getIs_finish() {
        return is_finish;
    }

    public void setIs_finish(TextView is_finish) {
        this.is_finish = is_finish;
    }

    public TextView getStart_date() {
        return start_date;
    }

    public void setStart_date(TextView start_date) {
        this.start_date = start_date;
    }

    public TextView getTitle() {
        return title;
    }

    public void setTitle(TextView title) {
        this.title = title;
    }

}
