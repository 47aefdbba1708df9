/*
 * Bean of three String fields with plain getters and setters; nothing is parsed or checked.
 */
package galnevan.xjyt.zyxkC.homescreen.entity;

/**
 * The news item shown on the operations / inventory home pages.
 */
public class News {

    /**
     * Every field stays null until its setter runs, so callers should check before display.
     */
    private String content_info;
    private String id;
    private String title;

    public String getContent_info() {
        return content_info;
    }

    public void setContent_info(String content_info) {
        this.content_info = content_info;
    }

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

}
