/*
 * One notice-list row holding id, title and send date as plain strings. The date is not parsed
 * here, so it keeps whatever format the reply used.
 */
package galnevan.xjyt.zyxkC.noticebulletin.entity;

/**
 * 通知公告一行.
 */
public class NoticeListClass {

    private String id;
    private String notice_title;
    private String send_date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNotice_title() {
        return notice_title;
    }

    public void setNotice_title(String notice_title) {
        this.notice_title = notice_title;
    }

    public String getSend_date() {
        return send_date;
    }

    public void setSend_date(String send_date) {
        this.send_date = send_date;
    }
}
