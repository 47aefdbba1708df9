/*
 * One bean serves both a list reply (success, msg, data, rows) and each person in it. Further
 * fields cover department, identity and leave-flow entries, all as strings. rows and data stay
 * unparsed JSON text. isCheck is the only int field and defaults to 0, so every new instance
 * starts unselected.
 */
package galnevan.xjyt.zyxkC.noticebulletin.entity;

/**
 * 人员一行 (also the list reply: data, rows as JSON text). isCheck 1 = 选中 (local state).
 */
public class UserListClass {

    /**
     * Envelope flag kept as text, not a boolean, so it has to be compared as a string.
     */
    private String success;
    private String msg;
    private String data;
    /**
     * JSON text of the list rows; not parsed in this class.
     */
    private String rows;
    private String id;
    private String name;
    private String user_name;
    private String user_no;
    private String dept_id;
    private String dept_name;
    /**
     * Identity card number as delivered; this bean stores it as given.
     */
    private String id_card_no;
    private String phone;
    private String handleType;
    private String code;
    private String text;
    private String ask_for_leave_flow_name;
    private String flow_type_sub;
    /**
     * Local selection mark: 1 means selected and 0, the default, means not selected; no other
     * value is rejected.
     */
    private int isCheck;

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

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_no() {
        return user_no;
    }

    public void setUser_no(String user_no) {
        this.user_no = user_no;
    }

    public String getDept_id() {
        return dept_id;
    }

    public void setDept_id(String dept_id) {
        this.dept_id = dept_id;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public String getId_card_no() {
        return id_card_no;
    }

    public void setId_card_no(String id_card_no) {
        this.id_card_no = id_card_no;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHandleType() {
        return handleType;
    }

    public void setHandleType(String handleType) {
        this.handleType = handleType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAsk_for_leave_flow_name() {
        return ask_for_leave_flow_name;
    }

    public void setAsk_for_leave_flow_name(String ask_for_leave_flow_name) {
        this.ask_for_leave_flow_name = ask_for_leave_flow_name;
    }

    public String getFlow_type_sub() {
        return flow_type_sub;
    }

    public void setFlow_type_sub(String flow_type_sub) {
        this.flow_type_sub = flow_type_sub;
    }

    public int getIsCheck() {
        return isCheck;
    }

    /**
     * No range check: any int is stored, and only 1 reads as selected.
     */
    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }
}
