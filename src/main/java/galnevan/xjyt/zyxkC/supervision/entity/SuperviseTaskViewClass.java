/*
 * Holds the details of one supervision task as String fields, with plain getters and setters and
 * no checks or logic. It covers the task's type, code and name, the duty user, the sponsoring
 * department, progress and day counts, several dates, a remark and attachment information. Fields
 * use camelCase names, unlike the underscore names in SuperviseTaskListClass. The two classes
 * therefore do not share field names for the same kind of value, such as acceptDate and
 * accept_date.
 */
package galnevan.xjyt.zyxkC.supervision.entity;

public class SuperviseTaskViewClass {

	/**
	 * Kept apart from typeid, and nothing here keeps the two consistent.
	 */
	private String typename;
	private String typeid;//民情上报   4  		突发民情  6		常规民情           5
	
	private String code;//         编码
	private String name;
  /**
   * Paired with dutyUserId, but each is set through its own setter and nothing here ties them
   * together.
   */
  private String dutyUserName;//          责任人
  private String dutyUserId;
  private String phone;
  private String acceptDate;//          受理日期
  private String taskProgress;
  /**
   * alreadyDay and differenceDay are Strings, so day counts must be parsed before any arithmetic.
   */
  private String alreadyDay;//          已用天数
  private String differenceDay;
  /**
   * Paired with sponsorDeptId, which is set through its own setter; the class does not keep them
   * in step.
   */
  private String sponsorDeptName;//     发起部门名称
  private String sponsorDeptId;
  private String createDate;
  private String distributeDate;
  private String remark;
  /**
   * allfileInfo, picInfo and fileInfo are each a single String, and any structure they carry is
   * not parsed here.
   */
  private String allfileInfo;//     附件集合
  private String picInfo;
  private String fileInfo;

	public String getTypename() {
		return typename;
	}
	public void setTypename(String typename) {
		this.typename = typename;
	}
	public String getTypeid() {
		return typeid;
	}
	public void setTypeid(String typeid) {
		this.typeid = typeid;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDutyUserName() {
		return dutyUserName;
	}
	public void setDutyUserName(String dutyUserName) {
		this.dutyUserName = dutyUserName;
	}
	public String getDutyUserId() {
		return dutyUserId;
	}
	public void setDutyUserId(String dutyUserId) {
		this.dutyUserId = dutyUserId;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getAcceptDate() {
		return acceptDate;
	}
	public void setAcceptDate(String acceptDate) {
		this.acceptDate = acceptDate;
	}
	public String getTaskProgress() {
		return taskProgress;
	}
	public void setTaskProgress(String taskProgress) {
		this.taskProgress = taskProgress;
	}
	public String getAlreadyDay() {
		return alreadyDay;
	}
	public void setAlreadyDay(String alreadyDay) {
		this.alreadyDay = alreadyDay;
	}
	public String getDifferenceDay() {
		return differenceDay;
	}
	public void setDifferenceDay(String differenceDay) {
		this.differenceDay = differenceDay;
	}
	public String getSponsorDeptName() {
		return sponsorDeptName;
	}
	public void setSponsorDeptName(String sponsorDeptName) {
		this.sponsorDeptName = sponsorDeptName;
	}
	public String getSponsorDeptId() {
		return sponsorDeptId;
	}
	public void setSponsorDeptId(String sponsorDeptId) {
		this.sponsorDeptId = sponsorDeptId;
	}
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public String getDistributeDate() {
		return distributeDate;
	}
	public void setDistributeDate(String distributeDate) {
		this.distributeDate = distributeDate;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getAllfileInfo() {
		return allfileInfo;
	}
	public void setAllfileInfo(String allfileInfo) {
		this.allfileInfo = allfileInfo;
	}
	public String getPicInfo() {
		return picInfo;
	}
	public void setPicInfo(String picInfo) {
		this.picInfo = picInfo;
	}
	public String getFileInfo() {
		return fileInfo;
	}
	public void setFileInfo(String fileInfo) {
		this.fileInfo = fileInfo;
	}

}
