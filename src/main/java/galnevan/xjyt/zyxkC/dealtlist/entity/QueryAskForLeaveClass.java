/*
 * Carries one leave request as six strings: address, apply date, applicant name, leave type, code
 * and days. Nothing is converted, so days stays text and must be parsed before any arithmetic, and
 * every field is null until its setter runs.
 */
package galnevan.xjyt.zyxkC.dealtlist.entity;

/**
 * The leave request shown for approval in the to-do list (askForLeaveView CONTENT).
 */
public class QueryAskForLeaveClass {

    private String addressInfo;
    private String applyDate;
    private String applyUserName;
    private String askTypeNew;
    private String code;
    private String days;

    public String getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(String addressInfo) {
        this.addressInfo = addressInfo;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public String getApplyUserName() {
        return applyUserName;
    }

    public void setApplyUserName(String applyUserName) {
        this.applyUserName = applyUserName;
    }

    public String getAskTypeNew() {
        return askTypeNew;
    }

    public void setAskTypeNew(String askTypeNew) {
        this.askTypeNew = askTypeNew;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

}
