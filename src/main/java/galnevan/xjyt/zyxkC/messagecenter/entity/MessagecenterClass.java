/*
 * One string-field bean covers both the message list reply and a single message row.
 * platformCount, oaCount and rows belong to the reply, the other string fields to a row. rows
 * carries the row array as unparsed JSON text. isCheck is a public boolean instead of a getter
 * pair and starts false on every new instance.
 */
package galnevan.xjyt.zyxkC.messagecenter.entity;

/**
 * 消息: data{platformCount, oaCount, rows} and one row; isCheck is the row's selection in edit mode.
 */
public class MessagecenterClass {

    private String platformCount;
    private String oaCount;
    /**
     * JSON array text of the rows; this class does not parse it.
     */
    private String rows;
    private String id;
    private String msg_content;
    private String msg_type_name;
    /**
     * Kept as the server's text; no date parsing happens here.
     */
    private String send_date;
    /**
     * Both read-status fields are stored as separate strings, and this class does not relate them
     * to each other.
     */
    private String msg_read_status;
    private String read_status;
    private String second;

    public String getPlatformCount() {
        return platformCount;
    }

    public void setPlatformCount(String platformCount) {
        this.platformCount = platformCount;
    }

    public String getOaCount() {
        return oaCount;
    }

    public void setOaCount(String oaCount) {
        this.oaCount = oaCount;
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

    public String getMsg_content() {
        return msg_content;
    }

    public void setMsg_content(String msg_content) {
        this.msg_content = msg_content;
    }

    public String getMsg_type_name() {
        return msg_type_name;
    }

    public void setMsg_type_name(String msg_type_name) {
        this.msg_type_name = msg_type_name;
    }

    public String getSend_date() {
        return send_date;
    }

    public void setSend_date(String send_date) {
        this.send_date = send_date;
    }

    public String getMsg_read_status() {
        return msg_read_status;
    }

    public void setMsg_read_status(String msg_read_status) {
        this.msg_read_status = msg_read_status;
    }

    public String getRead_status() {
        return read_status;
    }

    public void setRead_status(String read_status) {
        this.read_status = read_status;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    /** selected in edit mode (local state, not from the server) */
    public boolean isCheck;
}
