/*
 * One bean serves two kinds of row, notices and home menu items, so the fields of the other kind
 * stay null unless they are set. It has nine String fields, a getter and setter for each, and no
 * logic.
 */
package galnevan.xjyt.zyxkC.homescreen.entity;

/**
 * One notice (通知公告) or home menu item, reflected from the noticeData CONTENT / home menus list.
 */
public class NoticeData {

    /**
     * Rows are filled by reflection, so field and accessor names such as epid and release_date
     * must stay as written. A renamed field or setter would no longer match its key and would stay
     * null.
     */
    private String epid;
    private String id;
    private String menuCode;
    private String menuName;
    private String menuUrl;
    private String origin;
    /**
     * release_date and score are text. Sorting or comparing them needs parsing by the caller,
     * including a plan for null.
     */
    private String release_date;
    private String score;
    private String title;

    public String getEpid() {
        return epid;
    }

    public void setEpid(String epid) {
        this.epid = epid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMenuCode() {
        return menuCode;
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getMenuUrl() {
        return menuUrl;
    }

    public void setMenuUrl(String menuUrl) {
        this.menuUrl = menuUrl;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getRelease_date() {
        return release_date;
    }

    public void setRelease_date(String release_date) {
        this.release_date = release_date;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
