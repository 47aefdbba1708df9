/*
 * One flat bean serves both levels of the yearAskApplyInfo reply: success, msg and data fill it
 * for the envelope, and allDays and surplusDays for the inner object. Every value is a string, so
 * day counts need parsing before any arithmetic.
 */
package galnevan.xjyt.zyxkC.leavemanagement.entity;

/**
 * Reply of yearAskApplyInfo ({success,msg,data}) and its data object: annual leave days in all and left.
 */
public class YearAskApplyInfo {

    private String allDays;
    /**
     * Keeps the inner object as raw text; nothing in this class parses it.
     */
    private String data;
    private String msg;
    private String surplusDays;
    private String success;

    public String getAllDays() {
        return allDays;
    }

    public void setAllDays(String allDays) {
        this.allDays = allDays;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSurplusDays() {
        return surplusDays;
    }

    public void setSurplusDays(String surplusDays) {
        this.surplusDays = surplusDays;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

}
