/*
 * Holds thirteen String values for one entry, each with a getter and setter that store and return
 * the value unchanged. No method reads another field, so the setters can be called in any order
 * and any subset may stay null. Nothing checks that the values agree with one another.
 */
package galnevan.xjyt.zyxkC.dealtlist.entity;

public class QueryVehicleUseApplyClass {
	private  String code;
	private  String useType;
	private  String applyUserName;
	private  String departType;
	/**
	 * A plain string with no parsing, so its format is whatever the caller passes in; comparing
	 * two of them compares text, not time.
	 */
	private  String useDate;
	private  String vehicleName;
	private  String useUserName;
	private  String peersWho;
	private  String departSite;
	private  String destination;
	/**
	 * Text, not a number: "120" and "120 km" are both accepted, and summing mileages needs parsing
	 * that can fail on such input.
	 */
	private  String estimatedMileage;
	private  String jobContent;
	private  String applyReason;
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getUseType() {
		return useType;
	}
	public void setUseType(String useType) {
		this.useType = useType;
	}
	public String getApplyUserName() {
		return applyUserName;
	}
	public void setApplyUserName(String applyUserName) {
		this.applyUserName = applyUserName;
	}
	public String getDepartType() {
		return departType;
	}
	public void setDepartType(String departType) {
		this.departType = departType;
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
	public String getUseUserName() {
		return useUserName;
	}
	public void setUseUserName(String useUserName) {
		this.useUserName = useUserName;
	}
	public String getPeersWho() {
		return peersWho;
	}
	public void setPeersWho(String peersWho) {
		this.peersWho = peersWho;
	}
	public String getDepartSite() {
		return departSite;
	}
	public void setDepartSite(String departSite) {
		this.departSite = departSite;
	}
	public String getDestination() {
		return destination;
	}
	public void setDestination(String destination) {
		this.destination = destination;
	}
	public String getEstimatedMileage() {
		return estimatedMileage;
	}
	public void setEstimatedMileage(String estimatedMileage) {
		this.estimatedMileage = estimatedMileage;
	}
	public String getJobContent() {
		return jobContent;
	}
	public void setJobContent(String jobContent) {
		this.jobContent = jobContent;
	}
	public String getApplyReason() {
		return applyReason;
	}
	public void setApplyReason(String applyReason) {
		this.applyReason = applyReason;
	}
	

}
