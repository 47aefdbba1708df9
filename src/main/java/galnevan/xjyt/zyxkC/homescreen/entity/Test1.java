/*
 * Tab model with six String fields and one boolean. The boolean onclick marks the selected tab,
 * and the other fields are plain text with getters and setters.
 */
package galnevan.xjyt.zyxkC.homescreen.entity;

/**
 * One tab of a horizontal tab strip (month tabs, channel tabs): shown text (date), id and whether it is the selected tab.
 */
public class Test1 {

    private String date;
    private String id;
    private String name;
    /**
     * onclick defaults to false, so a new tab is unselected until setOnclick(true) is called.
     * Nothing here clears the other tabs, so keeping a single selected tab is up to the caller.
     */
    private boolean onclick;
    private String title;
    /**
     * file_url, title and release_date are carried alongside the tab text, and this class never
     * reads them.
     */
    private String file_url;
    private String release_date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isOnclick() {
        return onclick;
    }

    public void setOnclick(boolean onclick) {
        this.onclick = onclick;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public String getRelease_date() {
        return release_date;
    }

    public void setRelease_date(String release_date) {
        this.release_date = release_date;
    }

}
