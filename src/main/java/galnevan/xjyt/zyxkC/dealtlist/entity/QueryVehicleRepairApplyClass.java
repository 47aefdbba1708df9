/*
 * Carries six String values for a single entry, each exposed by a plain getter and setter pair
 * with no validation, defaults or formatting; unset fields read back as null.
 */
package galnevan.xjyt.zyxkC.dealtlist.entity;

public class QueryVehicleRepairApplyClass {
	private String code;
	private String useDate;
	private String vehicleName;
	private String driverUserName;
	private String repairReason;
	/**
	 * Kept as text rather than a number, so any arithmetic needs parsing first, and a value such
	 * as "12.50" is returned exactly as it was set.
	 */
	private String upkeepCosts;
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getUseDate() {
		return useDate;
	}
	public void setUseDate(String useDate) {
		this.useDate = useDate;
	}
	public String getVehicleName() {
		return vehicleName;
	}
	public void setVehicleName(String vehicleName) {
		this.vehicleName = vehicleName;
	}
	public String getDriverUserName() {
		return driverUserName;
	}
	public void setDriverUserName(String driverUserName) {
		this.driverUserName = driverUserName;
	}
	public String getRepairReason() {
		return repairReason;
	}
	public void setRepairReason(String repairReason) {
		this.repairReason = repairReason;
	}
	public String getUpkeepCosts() {
		return upkeepCosts;
	}
	public void setUpkeepCosts(String upkeepCosts) {
		this.upkeepCosts = upkeepCosts;
	}
}
