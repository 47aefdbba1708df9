/*
 * Holds an inspection-result reply as plain strings at three depths: the envelope, the four
 * sections inside data, and the values that sit inside those sections. Every field starts null and
 * changes only through its setter; nothing here parses, converts or checks a value, so dates,
 * grades and flags keep the server's text form. Because data and each section are JSON text,
 * reaching a value such as brief takes parsing data, then the matching section, into further
 * instances of this same class.
 */
package galnevan.xjyt.zyxkC.stock.entity;

/**
 * 检查结果详情: reply data{bInspect, bInspectMembers, dInspectResult, dInspectFeedbacks} (JSON text);
 * the task/member/result fields sit in the same class. photo is a comma list.
 */
public class InspectResultView {

    /**
     * Kept as text, so test it by string comparison rather than as a boolean.
     */
    private String success;
    private String msg;
    /**
     * Raw JSON text of the reply body; this class does not fill the four section fields from it on
     * its own.
     */
    private String data;
    /**
     * Task section as JSON text. Its accessors are getbInspect and setbInspect, with a lower-case
     * b after get, while the members section uses getBInspectMembers; code that finds properties
     * by accessor name depends on each spelling exactly as written here.
     */
    private String bInspect;
    private String bInspectMembers;
    /**
     * Same mixed casing as above: getdInspectResult has a lower-case d, getDInspectFeedbacks an
     * upper-case D.
     */
    private String dInspectResult;
    private String dInspectFeedbacks;
    /**
     * From here on the fields hold values inside the sections rather than section text.
     */
    private String id;
    private String sno;
    private String kind;
    private String name;
    private String content;
    /**
     * Both dates stay text; nothing here checks that begin_date comes before end_date.
     */
    private String begin_date;
    private String end_date;
    private String dept_name;
    private String role;
    private String uname;
    private String bc_name;
    private String insway;
    /**
     * Stored as sent and not parsed into a date.
     */
    private String instime;
    private String user_name;
    private String brief;
    /**
     * Kept as text with no code list checked here, so any value the reply carries is stored
     * unchanged.
     */
    private String trouble_kind;
    private String trouble_grade;
    private String effect_name;
    private String advice;
    /**
     * Stored as sent; no date parsing happens here.
     */
    private String limitime;
    private String charge_unit;
    private String trouble_classify;
    /**
     * Compare as a string; no boolean conversion is made.
     */
    private String close_identifier;
    private String judgment_basis;
    /**
     * A single string even when several photos exist; split on commas to get each one, so
     * "a.jpg,b.jpg" gives two entries, and expect null when it was never set.
     */
    private String photo;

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

    public String getbInspect() {
        return bInspect;
    }

    public void setbInspect(String bInspect) {
        this.bInspect = bInspect;
    }

    public String getBInspectMembers() {
        return bInspectMembers;
    }

    public void setBInspectMembers(String bInspectMembers) {
        this.bInspectMembers = bInspectMembers;
    }

    public String getdInspectResult() {
        return dInspectResult;
    }

    public void setdInspectResult(String dInspectResult) {
        this.dInspectResult = dInspectResult;
    }

    public String getDInspectFeedbacks() {
        return dInspectFeedbacks;
    }

    public void setDInspectFeedbacks(String dInspectFeedbacks) {
        this.dInspectFeedbacks = dInspectFeedbacks;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSno() {
        return sno;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBegin_date() {
        return begin_date;
    }

    public void setBegin_date(String begin_date) {
        this.begin_date = begin_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getBc_name() {
        return bc_name;
    }

    public void setBc_name(String bc_name) {
        this.bc_name = bc_name;
    }

    public String getInsway() {
        return insway;
    }

    public void setInsway(String insway) {
        this.insway = insway;
    }

    public String getInstime() {
        return instime;
    }

    public void setInstime(String instime) {
        this.instime = instime;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getTrouble_kind() {
        return trouble_kind;
    }

    public void setTrouble_kind(String trouble_kind) {
        this.trouble_kind = trouble_kind;
    }

    public String getTrouble_grade() {
        return trouble_grade;
    }

    public void setTrouble_grade(String trouble_grade) {
        this.trouble_grade = trouble_grade;
    }

    public String getEffect_name() {
        return effect_name;
    }

    public void setEffect_name(String effect_name) {
        this.effect_name = effect_name;
    }

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public String getLimitime() {
        return limitime;
    }

    public void setLimitime(String limitime) {
        this.limitime = limitime;
    }

    public String getCharge_unit() {
        return charge_unit;
    }

    public void setCharge_unit(String charge_unit) {
        this.charge_unit = charge_unit;
    }

    public String getTrouble_classify() {
        return trouble_classify;
    }

    public void setTrouble_classify(String trouble_classify) {
        this.trouble_classify = trouble_classify;
    }

    public String getClose_identifier() {
        return close_identifier;
    }

    public void setClose_identifier(String close_identifier) {
        this.close_identifier = close_identifier;
    }

    public String getJudgment_basis() {
        return judgment_basis;
    }

    public void setJudgment_basis(String judgment_basis) {
        this.judgment_basis = judgment_basis;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
