/*
 * Plain holder for one approval history entry: opinion, date, audit flag and reviewer name. All
 * are Strings that the setters store and the getters return unchanged.
 */
package galnevan.xjyt.zyxkC.visitrecords.entity;

public class VisitApproHisClass {
	private String audit_opinion;
	private String audit_date;
	/**
	 * is_audit is kept as text; nothing here checks or converts its value.
	 */
	private String is_audit;
	private String audit_user_name;// 审核人

	public String getAudit_opinion() {
		return audit_opinion;
	}

	public void setAudit_opinion(String audit_opinion) {
		this.audit_opinion = audit_opinion;
	}

	public String getAudit_date() {
		return audit_date;
	}

	public void setAudit_date(String audit_date) {
		this.audit_date = audit_date;
	}

	public String getIs_audit() {
		return is_audit;
	}

	public void setIs_audit(String is_audit) {
		this.is_audit = is_audit;
	}

	public String getAudit_user_name() {
		return audit_user_name;
	}

	public void setAudit_user_name(String audit_user_name) {
		this.audit_user_name = audit_user_name;
	}
}
