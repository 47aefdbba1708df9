/*
 * Holds one translation history record: the text before and after translation, its creation time,
 * its direction and an id, all kept as strings behind plain getters and setters with no checks.
 */
package galnevan.xjyt.zyxkC.onlinetranslation.entity;

/**
 * 翻译历史记录。translate_type：1 汉译维，2 维译汉。
 */
public class HistoryTranslateRecordClass {

    private String id;
    private String after_content;
    private String before_content;
    private String create_date;
    /**
     * Stored as a string, so a code other than 1 or 2, or null, is kept exactly as given.
     */
    private String translate_type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAfter_content() {
        return after_content;
    }

    public void setAfter_content(String after_content) {
        this.after_content = after_content;
    }

    public String getBefore_content() {
        return before_content;
    }

    public void setBefore_content(String before_content) {
        this.before_content = before_content;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getTranslate_type() {
        return translate_type;
    }

    public void setTranslate_type(String translate_type) {
        this.translate_type = translate_type;
    }
}
