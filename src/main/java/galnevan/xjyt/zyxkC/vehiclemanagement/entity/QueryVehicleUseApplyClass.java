/*
 * Data holder for a vehicle use application: request period, departure and destination, mileage
 * estimate, purpose, user, applicant and vehicle details. Every field is a String with a plain
 * getter and setter that store and return the value unchanged, null included. Nothing here parses
 * dates or mileage or checks that fields agree, so that work falls to whatever fills or reads an
 * instance.
 */
package galnevan.xjyt.zyxkC.vehiclemanagement.entity;

/**
 * Has no constructor, so a new instance starts with every field null until its setter is called.
 */
public class QueryVehicleUseApplyClass {


    //编号 id

    private String code;

    //预计开始时间

    private String startDate;
    //预计结束时间

    private String endDate;

    //出车类型名称

    private String departType;

    //出车地点

    private String departSite;

    //目的地

    private String destination;
    //预计里程
    private String estimatedMileage;

    //工作内容

    private String jobContent;

    //同行人

    private String peersWho;

    //申请理由

    private String applyReason;

    //用车类型名称

    private String useType;

    //用车人姓名

    private String useUserName;
    /**
     * Holds the user's identifier alongside useUserName; the two are set separately and nothing
     * keeps them in step.
     */
    private String useUserId;
    //申请人姓名

    private String applyUserName;

    //申请人电话

    private String applyUserTel;

    //车辆名称

    private String vehicleName;

    //车辆型号

    private String vehicleFactoryModel;

    //车辆编号

    private String vehicleRegId;

    //车牌号

    private String vehiclePlateNumber;

    //申请人部门名称

    private String applyDeptName;

    /**
     * Vehicle model, plate number and registration id are separate strings; setting one does not
     * update the others, so each must be set on its own.
     */
    public String getVehicleFactoryModel() {
        return vehicleFactoryModel;
    }

    public void setVehicleFactoryModel(String vehicleFactoryModel) {
        this.vehicleFactoryModel = vehicleFactoryModel;
    }

    public String getVehiclePlateNumber() {
        return vehiclePlateNumber;
    }

    public void setVehiclePlateNumber(String vehiclePlateNumber) {
        this.vehiclePlateNumber = vehiclePlateNumber;
    }

    public String getVehicleRegId() {
        return vehicleRegId;
    }

    public void setVehicleRegId(String vehicleRegId) {
        this.vehicleRegId = vehicleRegId;
    }

    public String getUseUserId() {
        return useUserId;
    }

    public void setUseUserId(String useUserId) {
        this.useUserId = useUserId;
    }

    /**
     * Estimated mileage is text; a value like "35.5" has to be parsed before any arithmetic.
     */
    public String getEstimatedMileage() {
        return estimatedMileage;
    }

    public void setEstimatedMileage(String estimatedMileage) {
        this.estimatedMileage = estimatedMileage;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPeersWho() {
        return peersWho;
    }

    public void setPeersWho(String peersWho) {
        this.peersWho = peersWho;
    }

    /**
     * endDate and startDate are stored as given; no ordering between them is enforced.
     */
    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getUseUserName() {
        return useUserName;
    }

    public void setUseUserName(String useUserName) {
        this.useUserName = useUserName;
    }

    public String getApplyReason() {
        return applyReason;
    }

    public void setApplyReason(String applyReason) {
        this.applyReason = applyReason;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getJobContent() {
        return jobContent;
    }

    public void setJobContent(String jobContent) {
        this.jobContent = jobContent;
    }

    /**
     * useType and departType hold whatever text is set; the field comments call them type names,
     * but no check ties them to a fixed set.
     */
    public String getUseType() {
        return useType;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }

    public String getDepartType() {
        return departType;
    }

    public void setDepartType(String departType) {
        this.departType = departType;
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

    public String getDepartSite() {
        return departSite;
    }

    public void setDepartSite(String departSite) {
        this.departSite = departSite;
    }

    /**
     * applyUserTel is free text with no format check.
     */
    public String getApplyUserTel() {
        return applyUserTel;
    }

    public void setApplyUserTel(String applyUserTel) {
        this.applyUserTel = applyUserTel;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
