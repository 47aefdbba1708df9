/*
 * Bean for one notice's detail, with five string fields and plain getters and setters. picInfo
 * stays raw JSON text and must be parsed before its pictures can be listed.
 */
package galnevan.xjyt.zyxkC.noticebulletin.entity;

/**
 * 通知公告详情; picInfo is a JSON array text of pictures.
 */
public class NoticeViewClass {

    private String id;
    private String noticeTitle;
    /**
     * Body text as delivered; nothing here escapes or formats it.
     */
    private String noticeContent;
    private String noticeType;
    private String picInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    public String getPicInfo() {
        return picInfo;
    }

    public void setPicInfo(String picInfo) {
        this.picInfo = picInfo;
    }
}
