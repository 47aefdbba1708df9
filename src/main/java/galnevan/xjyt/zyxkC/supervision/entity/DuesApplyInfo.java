/*
 * Holds a dues-application reply as plain strings at two depths: the envelope with data, then the
 * three sections inside data as JSON text, then the base-info values. Every field stays null until
 * its setter runs, and no value is parsed or checked, so reading base info takes parsing data and
 * then baseInfo into further instances.
 */
package galnevan.xjyt.zyxkC.supervision.entity;

/**
 * 会费申请详情: reply data{baseInfo, applyDetailInfo, stepList} (each JSON text); the baseInfo
 * fields sit in the same class.
 */
public class DuesApplyInfo {

    /**
     * Kept as text, so test it by string comparison rather than as a boolean.
     */
    private String success;
    private String msg;
    private String data;
    /**
     * The three section fields hold JSON text, not objects; applyDetailInfo and stepList each need
     * their own parse before use.
     */
    private String baseInfo;
    private String applyDetailInfo;
    /**
     * Stays one string even when the reply lists several steps.
     */
    private String stepList;
    /**
     * From here on the fields are base-info values.
     */
    private String id;
    /**
     * writeUserId is an id while applyUserName and applyDeptName are display names; match users by
     * the id, not by the names.
     */
    private String writeUserId;
    private String applyUserName;
    private String applyDeptName;
    private String activityName;
    private String activitySite;
    private String basicInfo;
    private String activityProgramme;
    /**
     * Both dates stay text; nothing here checks that startDate comes before endDate.
     */
    private String startDate;
    private String endDate;
    /**
     * The three costs are text and are not tied together here: surplusCost is whatever the reply
     * sends, not allCost minus useCost computed locally, so any arithmetic needs parsing first and
     * fails on non-numeric text.
     */
    private String allCost;
    private String useCost;
    private String surplusCost;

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

    public String getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(String baseInfo) {
        this.baseInfo = baseInfo;
    }

    public String getApplyDetailInfo() {
        return applyDetailInfo;
    }

    public void setApplyDetailInfo(String applyDetailInfo) {
        this.applyDetailInfo = applyDetailInfo;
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

    public String getWriteUserId() {
        return writeUserId;
    }

    public void setWriteUserId(String writeUserId) {
        this.writeUserId = writeUserId;
    }

    public String getApplyUserName() {
        return applyUserName;
    }

    public void setApplyUserName(String applyUserName) {
        this.applyUserName = applyUserName;
    }

    public String getApplyDeptName() {
        return applyDeptName;
    }

    public void setApplyDeptName(String applyDeptName) {
        this.applyDeptName = applyDeptName;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivitySite() {
        return activitySite;
    }

    public void setActivitySite(String activitySite) {
        this.activitySite = activitySite;
    }

    public String getBasicInfo() {
        return basicInfo;
    }

    public void setBasicInfo(String basicInfo) {
        this.basicInfo = basicInfo;
    }

    public String getActivityProgramme() {
        return activityProgramme;
    }

    public void setActivityProgramme(String activityProgramme) {
        this.activityProgramme = activityProgramme;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getAllCost() {
        return allCost;
    }

    public void setAllCost(String allCost) {
        this.allCost = allCost;
    }

    public String getUseCost() {
        return useCost;
    }

    public void setUseCost(String useCost) {
        this.useCost = useCost;
    }

    public String getSurplusCost() {
        return surplusCost;
    }

    public void setSurplusCost(String surplusCost) {
        this.surplusCost = surplusCost;
    }
}
