/*
 * A String bean for the person-picker reply. The outer object carries success, msg and data, and
 * the row list inside arrives as JSON text that a caller parses again, one object of this class
 * per person.
 */
package galnevan.xjyt.zyxkC.visitrecords.entity;

/**
 * 人员选择列表: reply (data, rows as JSON text) and row (id, name, idcode, phone, userName, showText,
 * handleType) in one class.
 */
public class UserSelectedList {

    /**
     * Text, so a check compares strings.
     */
    private String success;
    private String msg;
    private String data;
    /**
     * Raw JSON text of the rows; nothing here splits it into objects.
     */
    private String rows;
    private String id;
    private String name;
    private String idcode;
    private String phone;
    private String userName;
    /**
     * Display text as sent, kept apart from name and userName, so changing those does not change
     * what shows.
     */
    private String showText;
    /**
     * Free text whose values are not checked here.
     */
    private String handleType;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdcode() {
        return idcode;
    }

    public void setIdcode(String idcode) {
        this.idcode = idcode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getShowText() {
        return showText;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    public String getHandleType() {
        return handleType;
    }

    public void setHandleType(String handleType) {
        this.handleType = handleType;
    }
}
