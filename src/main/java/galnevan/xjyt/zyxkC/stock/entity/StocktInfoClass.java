/*
 * Serves both as a report page and as one report: rows carries the reports as JSON text to be
 * parsed again into further instances, while id, title, content and da describe one report, each
 * null until its setter runs.
 */
package galnevan.xjyt.zyxkC.stock.entity;

/**
 * 工作汇报: page (rows as JSON text) and one row.
 */
public class StocktInfoClass {

    private String rows;
    private String id;
    private String title;
    private String content;
    private String da;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDa() {
        return da;
    }

    public void setDa(String da) {
        this.da = da;
    }
}
