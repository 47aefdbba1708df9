/*
 * One feedback or instruction record as six strings, each null until its setter runs. type is
 * compared as text, and values other than the two named ones are stored unchanged; create_date
 * stays a string, so ordering by it compares characters unless parsed first.
 */
package galnevan.xjyt.zyxkC.supervision.entity;

/**
 * 进度反馈/批示记录一行: type "1" 进度反馈, "2" 批示.
 */
public class FeedListItemClass {

    private String id;
    private String type;
    private String level;
    private String content;
    private String create_user_name;
    private String create_date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_user_name() {
        return create_user_name;
    }

    public void setCreate_user_name(String create_user_name) {
        this.create_user_name = create_user_name;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }
}
