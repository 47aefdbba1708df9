/*
 * One bean serves three shapes: the reply (success, msg, data), its data object (total, rows) and
 * one resource row. A caller parses data to reach total and rows, then parses each element of rows
 * to reach a row; the fields of the other shapes stay null. It has fifteen String fields with
 * plain accessors.
 */
package galnevan.xjyt.zyxkC.learningplatform.entity;

/**
 * 课件资源: the whole reply (success, data{total, rows} as JSON text) and one row.
 */
public class ResourceFile {

    private String success;
    private String msg;
    private String data;
    /**
     * total is text. Parse it before any arithmetic, and handle null or non-numeric values in the
     * caller.
     */
    private String total;
    /**
     * rows stays unparsed JSON array text until a caller parses it.
     */
    private String rows;
    private String id;
    private String title;
    private String kind;
    /**
     * Three URL fields (fileurl, resUrl, resUrlApp) are kept separately. Nothing here picks one
     * over another, so a caller chooses which one to open and must handle any of them being null.
     */
    private String fileurl;
    private String resUrl;
    private String resUrlApp;
    /**
     * filesize, updatime and study_num are text as received, not numbers or dates.
     */
    private String filesize;
    private String updatime;
    private String study_num;
    /**
     * collected is text too, as in AddressList, and its values are not defined here.
     */
    private String collected;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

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

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getFileurl() {
        return fileurl;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }

    public String getResUrl() {
        return resUrl;
    }

    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }

    public String getResUrlApp() {
        return resUrlApp;
    }

    public void setResUrlApp(String resUrlApp) {
        this.resUrlApp = resUrlApp;
    }

    public String getFilesize() {
        return filesize;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }

    public String getUpdatime() {
        return updatime;
    }

    public void setUpdatime(String updatime) {
        this.updatime = updatime;
    }

    public String getStudy_num() {
        return study_num;
    }

    public void setStudy_num(String study_num) {
        this.study_num = study_num;
    }

    public String getCollected() {
        return collected;
    }

    public void setCollected(String collected) {
        this.collected = collected;
    }
}
