/*
 * Plain data holder for one feedback record: every field is a String with a matching getter and
 * setter, with no validation and no default values, so each value stays null until its setter
 * runs. Times, flags and the audit result are kept as text exactly as set, so any parsing, date
 * handling or comparison is left to the code that reads them.
 */
package galnevan.xjyt.zyxkC.stock.entity;

//反馈信息
public class FeedbackClass {
	/**
	 * auditor is held apart from user_name, and nothing here keeps the two in step; each one
	 * changes only through its own setter.
	 */
	private String auditor;
	private String photos;
	private String flag;
	private String state;//状态
	private String name;//事项名称
	private String auditime;
	public void setAuditor(String auditor) {
		this.auditor = auditor;
	}
	public String getAuditor() {
		return auditor;
	}
	public String getPhotos() {
		return photos;
	}
	public void setPhotos(String photos) {
		this.photos = photos;
	}
	public String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public String getAuditime() {
		return auditime;
	}
	public void setAuditime(String auditime) {
		this.auditime = auditime;
	}
	private String id;
	private String resultid;//登记信息列表ID
	private String reason;//反馈内容
	private String feedback;//反馈回复
	private String fbtime;	//反馈时间
	private String remark;	//备注
	private String auditice;//审核信息
	/**
	 * The audit result is a String rather than a boolean, so callers compare text values, and null
	 * means it was never set.
	 */
	private String isok;//审核结果
	/**
	 * The accessors keep the underscore spelling, e.g. getUser_name and setDutier_name, so callers
	 * must use those exact names.
	 */
	private String user_name;
	private String dutier_name;
    public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getResultid() {
		return resultid;
	}
	public void setResultid(String resultid) {
		this.resultid = resultid;
	}
	public String getReason() {
		return reason;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
    public String getFeedback() {
		return feedback;
	}
	public void setFeedback(String feedback) {
		this.feedback = feedback;
	}
	public String getFbtime() {
		return fbtime;
	}
	public void setFbtime(String fbtime) {
		this.fbtime = fbtime;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getAuditice() {
		return auditice;
	}
	public void setAuditice(String auditice) {
		this.auditice = auditice;
	}
    public String getIsok() {
		return isok;
	}
	public void setIsok(String isok) {
		this.isok = isok;
	}
	public String getUser_name() {
		return user_name;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public String getDutier_name() {
		return dutier_name;
	}
	public void setDutier_name(String dutier_name) {
		this.dutier_name = dutier_name;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}

}
