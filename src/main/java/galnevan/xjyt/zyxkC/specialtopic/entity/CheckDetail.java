/*
 * A flat bean of eighteen String fields with plain getters and setters: the reply wrapper success,
 * msg and data, the data parts roomName, check and personList, and the check and person fields
 * side by side. Nothing is parsed or checked here, so any field not set stays null.
 */
package galnevan.xjyt.zyxkC.specialtopic.entity;

/**
 * 入住详情: reply data{roomName, check, personList} (JSON text); check and person fields sit in
 * the same class.
 */
public class CheckDetail {

    /**
     * Held as text; any test on it is a string comparison made by the caller.
     */
    private String success;
    private String msg;
    /**
     * data, check and personList keep raw text, so reading values inside them needs a separate
     * parse.
     */
    private String data;
    private String roomName;
    private String check;
    private String personList;
    /**
     * One id, name and remark serve whatever record is copied in, so filling the class from both a
     * check and a person leaves only the later values.
     */
    private String id;
    private String name;
    private String remark;
    /**
     * checkInDate and checkOutDate are separate from check_in_date and leave_date; setting one
     * spelling does not change the other.
     */
    private String checkInDate;
    private String checkOutDate;
    /**
     * isCheckOut and auditStatus are text flags too; nothing here maps them to booleans or codes.
     */
    private String isCheckOut;
    private String auditStatus;
    private String roomId;
    private String sex;
    /**
     * Kept as text, which preserves leading zeros and any letters that a numeric type would lose.
     */
    private String id_card;
    private String check_in_date;
    private String leave_date;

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

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getCheck() {
        return check;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    public String getPersonList() {
        return personList;
    }

    public void setPersonList(String personList) {
        this.personList = personList;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public String getIsCheckOut() {
        return isCheckOut;
    }

    public void setIsCheckOut(String isCheckOut) {
        this.isCheckOut = isCheckOut;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getCheck_in_date() {
        return check_in_date;
    }

    public void setCheck_in_date(String check_in_date) {
        this.check_in_date = check_in_date;
    }

    public String getLeave_date() {
        return leave_date;
    }

    public void setLeave_date(String leave_date) {
        this.leave_date = leave_date;
    }
}
