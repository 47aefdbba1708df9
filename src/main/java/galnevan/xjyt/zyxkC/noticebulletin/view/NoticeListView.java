/*
 * Holds references to five TextView widgets of one notice list row, each paired with a plain
 * getter and setter and no other logic. Every field stays null until its setter is called, and
 * each getter returns the widget last stored, so a caller must fill the fields before reading them
 * back.
 */
package galnevan.xjyt.zyxkC.noticebulletin.view;

import android.widget.TextView;

public class NoticeListView {
    private TextView notice_title,send_date,id,bid,notice_type;

    public TextView getNotice_title() {
        return notice_title;
    }

    public void setNotice_title(TextView notice_title) {
        this.notice_title = notice_title;
    }

    public TextView getSend_date() {
        return send_date;
    }

    public void setSend_date(TextView send_date) {
        this.send_date = send_date;
    }

    public TextView getId() {
        return id;
    }

    public void setId(TextView id) {
        this.id = id;
    }

    public TextView getBid() {
        return bid;
    }

    public void setBid(TextView bid) {
        this.bid = bid;
    }

    public TextView getNotice_type() {
        return notice_type;
    }

    public void setNotice_type(TextView notice_type) {
        this.notice_type = notice_type;
    }
}
