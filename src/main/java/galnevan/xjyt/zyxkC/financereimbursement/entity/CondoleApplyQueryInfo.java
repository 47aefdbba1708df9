/*
 * Holds one reply about a person: the success, msg and data envelope, the bu, buls and stepList
 * parts kept as unparsed strings, and the person's own fields, all in one flat object. Every field
 * is a String with a plain getter and setter, so nothing is checked, converted or derived here. A
 * field stays null until its setter is called.
 */
package galnevan.xjyt.zyxkC.financereimbursement.entity;

/**
 * 人员信息详情: reply data{bu, buls, stepList} (JSON text); the bu fields sit in the same class.
 */
public class CondoleApplyQueryInfo {

    /**
     * Kept as text rather than a boolean, so callers compare the string instead of testing a flag.
     */
    private String success;
    private String msg;
    private String data;
    /**
     * bu, buls and stepList are stored exactly as given; reading anything inside them means
     * parsing the string first.
     */
    private String bu;
    private String buls;
    private String stepList;
    /**
     * From here on are the person fields that sit beside the envelope in the same object, as the
     * class comment says.
     */
    private String id;
    private String name;
    private String b_name;
    private String phone;
    private String idcode;
    /**
     * The birthday is plain text with no date parsing or format check, so any format the sender
     * uses passes through unchanged.
     */
    private String birthday;
    private String sex;
    private String kind;
    private String portrait;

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

    public String getBu() {
        return bu;
    }

    public void setBu(String bu) {
        this.bu = bu;
    }

    public String getBuls() {
        return buls;
    }

    public void setBuls(String buls) {
        this.buls = buls;
    }

    public String getStepList() {
        return stepList;
    }

    public void setStepList(String stepList) {
        this.stepList = stepList;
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

    public String getB_name() {
        return b_name;
    }

    public void setB_name(String b_name) {
        this.b_name = b_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIdcode() {
        return idcode;
    }

    public void setIdcode(String idcode) {
        this.idcode = idcode;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }
}
