/*
 * Holder of seven TextViews for one notice or menu row. A caller stores the row's views through
 * the setters and reads them back through the getters; this class neither inflates nor finds views
 * itself.
 */
package galnevan.xjyt.zyxkC.homescreen.view;

import android.widget.TextView;

/**
 * Row holder of a notice / menu row: the TextViews of one row.
 */
public class NoticeDataView {

    /**
     * Each field stays null until its setter runs. A getter on a holder that was not fully filled
     * returns null, and calling setText on that result would throw.
     */
    private TextView code;
    /**
     * The spelling eqid differs from NoticeData's epid; both are kept as written.
     */
    private TextView eqid;
    private TextView id;
    private TextView name;
    private TextView origin;
    private TextView release_date;
    private TextView title;

    public TextView getCode() {
        return code;
    }

    public void setCode(TextView code) {
        this.code = code;
    }

    public TextView getEqid() {
        return eqid;
    }

    public void setEqid(TextView eqid) {
        this.eqid = eqid;
    }

    public TextView getId() {
        return id;
    }

    public void setId(TextView id) {
        this.id = id;
    }

    public TextView getName() {
        return name;
    }

    public void setName(TextView name) {
        this.name = name;
    }

    public TextView getOrigin() {
        return origin;
    }

    public void setOrigin(TextView origin) {
        this.origin = origin;
    }

    public TextView getRelease_date() {
        return release_date;
    }

    public void setRelease_date(TextView release_date) {
        this.release_date = release_date;
    }

    public TextView getTitle() {
        return title;
    }

    public void setTitle(TextView title) {
        this.title = title;
    }

}
