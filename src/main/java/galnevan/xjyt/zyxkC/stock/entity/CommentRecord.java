/*
 * Serves both as a list page and as one record: rows carries the records as JSON text that must be
 * parsed again into further instances, while id, user_name, da and content describe a single
 * record, each null until set.
 */
package galnevan.xjyt.zyxkC.stock.entity;

/**
 * 点评记录: rows (JSON text) and one row.
 */
public class CommentRecord {

    private String rows;
    private String id;
    private String user_name;
    private String da;
    private String content;

    public String getRows() {
        return rows;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getDa() {
        return da;
    }

    public void setDa(String da) {
        this.da = da;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
