/*
 * Holds one office-supply request in full: the request fields, the totals and the list of items as
 * an unparsed string. All fields are Strings with plain getters and setters. Nothing is checked,
 * converted or derived, so the totals and the item list can disagree if the sender's values do.
 */
package galnevan.xjyt.zyxkC.goodsapply.entity;

/**
 * 物品申领详情. officeInfoList is a JSON array text of GoodsSelectedItemClass rows.
 */
public class OfficeApplyViewClass {

    private String id;
    private String code;
    /**
     * Both the applicant's id and their display name are kept, and nothing keeps the two in step.
     */
    private String applyUserId;
    private String applyUserName;
    private String applyDeptName;
    private String applyTypeName;
    /**
     * applyDate and requiredDate are text with no format check, and nothing enforces that the
     * required date is not earlier than the apply date.
     */
    private String applyDate;
    private String applyReason;
    private String requiredDate;
    /**
     * refCost is a separate figure from allcost, and neither one is worked out from the other.
     */
    private String refCost;
    private String remark;
    /**
     * typenums, allnums and allcost are stored totals. They are not recomputed from
     * officeInfoList, so editing the item list does not update them.
     */
    private String typenums;
    private String allnums;
    private String allcost;
    /**
     * Reading the items means parsing this string; it may be null when the reply left it out.
     */
    private String officeInfoList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getApplyUserId() {
        return applyUserId;
    }

    public void setApplyUserId(String applyUserId) {
        this.applyUserId = applyUserId;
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

    public String getApplyTypeName() {
        return applyTypeName;
    }

    public void setApplyTypeName(String applyTypeName) {
        this.applyTypeName = applyTypeName;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public String getApplyReason() {
        return applyReason;
    }

    public void setApplyReason(String applyReason) {
        this.applyReason = applyReason;
    }

    public String getRequiredDate() {
        return requiredDate;
    }

    public void setRequiredDate(String requiredDate) {
        this.requiredDate = requiredDate;
    }

    public String getRefCost() {
        return refCost;
    }

    public void setRefCost(String refCost) {
        this.refCost = refCost;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTypenums() {
        return typenums;
    }

    public void setTypenums(String typenums) {
        this.typenums = typenums;
    }

    public String getAllnums() {
        return allnums;
    }

    public void setAllnums(String allnums) {
        this.allnums = allnums;
    }

    public String getAllcost() {
        return allcost;
    }

    public void setAllcost(String allcost) {
        this.allcost = allcost;
    }

    public String getOfficeInfoList() {
        return officeInfoList;
    }

    public void setOfficeInfoList(String officeInfoList) {
        this.officeInfoList = officeInfoList;
    }
}
