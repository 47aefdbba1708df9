/*
 * Holds one note row as six String fields with plain accessors and no logic; every value comes
 * back exactly as stored.
 */
package galnevan.xjyt.zyxkC.settingActivity.entity;

/**
 * 学习心得一行.
 */
public class NewsInfoClass {

    private String id;
    private String name;
    private String title;
    private String create_date;
    private String content;
    /**
     * is_submit is text, not a boolean, so any state test is a string comparison made by the
     * caller, and null means it was never set.
     */
    private String is_submit;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    /**
     * Returns content untouched, with no trimming or length limit applied.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIs_submit() {
        return is_submit;
    }

    public void setIs_submit(String is_submit) {
        this.is_submit = is_submit;
    }
}
