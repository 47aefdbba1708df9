/*
 * Holds one banner entry as plain String fields, with no checks or conversions.
 */
package galnevan.xjyt.zyxkC.homescreen.entity;

/**
 * One banner (slideshow) entry of the home pages: image address, caption, id and release date.
 */
public class AdvInfoUrl {

    private String advInfo;
    /**
     * advUrl and file_url are separate fields, and neither one is filled in from the other.
     */
    private String advUrl;
    private String file_url;
    private String id;
    /**
     * release_date is text with no date parsing, so any ordering by it is string ordering.
     */
    private String release_date;
    private String title;

    public String getAdvInfo() {
        return advInfo;
    }

    public void setAdvInfo(String advInfo) {
        this.advInfo = advInfo;
    }

    public String getAdvUrl() {
        return advUrl;
    }

    public void setAdvUrl(String advUrl) {
        this.advUrl = advUrl;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRelease_date() {
        return release_date;
    }

    public void setRelease_date(String release_date) {
        this.release_date = release_date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
