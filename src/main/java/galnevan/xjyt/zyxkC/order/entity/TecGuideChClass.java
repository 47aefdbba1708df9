/*
 * String-only bean with getters and setters. One class covers both shapes: a filter item fills
 * code and title and leaves the rest null, while a row fills id, title, count, type, flag and
 * res_url_app.
 */
package galnevan.xjyt.zyxkC.order.entity;

/**
 * One filter / category item ({code,title}) or risk unit / step row (id, title, count, type, flag, res_url_app).
 */
public class TecGuideChClass {

    private String code;
    /**
     * count and flag are kept as strings, so any numeric or boolean use needs parsing by the
     * reader.
     */
    private String count;
    private String flag;
    private String id;
    private String res_url_app;
    private String title;
    private String type;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRes_url_app() {
        return res_url_app;
    }

    public void setRes_url_app(String res_url_app) {
        this.res_url_app = res_url_app;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
