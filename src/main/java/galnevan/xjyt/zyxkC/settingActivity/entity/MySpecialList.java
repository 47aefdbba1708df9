/*
 * Holds one study record row as five Strings with plain accessors; nothing here parses or checks
 * them.
 */
package galnevan.xjyt.zyxkC.settingActivity.entity;

/**
 * 学习记录一行.
 */
public class MySpecialList {

    private String id;
    private String title;
    private String creatime;
    /**
     * file_url is kept exactly as set, with no URL form checked, and creatime is text with no date
     * format enforced.
     */
    private String file_url;
    private String remark;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreatime() {
        return creatime;
    }

    public void setCreatime(String creatime) {
        this.creatime = creatime;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
