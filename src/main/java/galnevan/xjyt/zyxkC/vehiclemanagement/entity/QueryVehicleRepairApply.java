/*
 * Plain data holder for a vehicle repair application: vehicle, driver, period, cost and reason
 * fields, each a String reached through a matching getter and setter. No accessor validates,
 * converts or copies its value, so nulls and any text pass straight through. Dates and costs stay
 * as text that callers must parse themselves.
 */
package galnevan.xjyt.zyxkC.vehiclemanagement.entity;

public class QueryVehicleRepairApply {
    /**
     * The accessors for driverUserTel sit ahead of the field declarations; field order in the
     * class does not matter to Java.
     */
    public String getDriverUserTel() {
        return driverUserTel;
    }


    public void setDriverUserTel(String driverUserTel) {
        this.driverUserTel = driverUserTel;
    }


    private String vehicleName;

    private String driverUserName ;//申请司机用户名称

    private String driverUserId ;//申请司机用户编号
    private String vehicleFactoryModel;//厂牌型号
    private String driverUserTel;
    private String code;//编号
    private String vehicleRegId;//车辆编号
    private String vehiclePlateNumber;//车牌编号
    /**
     * Start and end times are unparsed strings; nothing here checks that startDate precedes
     * endDate.
     */
    private String startDate;//开始时间
    private String endDate;//结束时间
    /**
     * Kept as a String, so a cost such as "120.50" is stored and returned as text with no numeric
     * check.
     */
    private String upkeepCosts;//维修费用
    private String repairReason;//维修原因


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

    public String getRepairReason() {
        return repairReason;
    }

    public void setRepairReason(String repairReason) {
        this.repairReason = repairReason;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getVehicleRegId() {
        return vehicleRegId;
    }

    public void setVehicleRegId(String vehicleRegId) {
        this.vehicleRegId = vehicleRegId;
    }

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

    public String getDriverUserName() {
        return driverUserName;
    }

    public void setDriverUserName(String driverUserName) {
        this.driverUserName = driverUserName;
    }

    public String getUpkeepCosts() {
        return upkeepCosts;
    }

    public void setUpkeepCosts(String upkeepCosts) {
        this.upkeepCosts = upkeepCosts;
    }

    /**
     * Declared among the accessors rather than with the other fields, but it behaves like them.
     */
    private String driverDeptName;//申请司机部门名称

    public String getDriverDeptName() {
        return driverDeptName;
    }

    public void setDriverDeptName(String driverDeptName) {
        this.driverDeptName = driverDeptName;
    }

    public String getDriverUserId() {
        return driverUserId;
    }

    public void setDriverUserId(String driverUserId) {
        this.driverUserId = driverUserId;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }


}
