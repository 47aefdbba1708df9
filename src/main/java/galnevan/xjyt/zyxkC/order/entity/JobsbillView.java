/*
 * Holds one response: the code, success and msg status fields, an untyped data payload, and a set
 * of named string fields. Each field has a plain getter and setter that check and convert nothing,
 * so null or any string passes through unchanged.
 */
package galnevan.xjyt.zyxkC.order.entity;

public class JobsbillView {
	/**
	 * code and success are kept as strings, so callers must compare them as text, not as numbers
	 * or booleans.
	 */
	private String code;
	private String success;
	private String msg;
	/**
	 * data is typed Object, so its shape depends on whatever set it, and readers have to check or
	 * cast it before use.
	 */
	private Object data;
	private String title;
	private String FIRE_DANGER;
	private String FIRE_SAFETY;
	private String HARM_KIND;
	private String SOLUTION_KIND;
	private String IsSpecify;
	private String WORK_BILL;
	private String ZL_SOLUTION_KIND;
	private String ZL_SOLUTION_KIND_V2;
	private String HARM_KIND_V2;
	private String SOLUTION_KIND_V2;
	private String SOLUTION_KIND_ZB_V2;
	private String JOB_OTHER;
	public String getSOLUTION_KIND_ZB_V2() {
		return SOLUTION_KIND_ZB_V2;
	}

	public void setSOLUTION_KIND_ZB_V2(String SOLUTION_KIND_ZB_V2) {
		this.SOLUTION_KIND_ZB_V2 = SOLUTION_KIND_ZB_V2;
	}

	public String getJOB_OTHER() {
		return JOB_OTHER;
	}

	public void setJOB_OTHER(String JOB_OTHER) {
		this.JOB_OTHER = JOB_OTHER;
	}

	public String getZL_SOLUTION_KIND_V2() {
		return ZL_SOLUTION_KIND_V2;
	}

	public void setZL_SOLUTION_KIND_V2(String ZL_SOLUTION_KIND_V2) {
		this.ZL_SOLUTION_KIND_V2 = ZL_SOLUTION_KIND_V2;
	}

	public String getHARM_KIND_V2() {
		return HARM_KIND_V2;
	}

	public void setHARM_KIND_V2(String HARM_KIND_V2) {
		this.HARM_KIND_V2 = HARM_KIND_V2;
	}

	public String getSOLUTION_KIND_V2() {
		return SOLUTION_KIND_V2;
	}

	public void setSOLUTION_KIND_V2(String SOLUTION_KIND_V2) {
		this.SOLUTION_KIND_V2 = SOLUTION_KIND_V2;
	}

	public String getIsSpecify() {
		return IsSpecify;
	}

	/**
	 * The parameter differs from the field only in the case of its first letter, so the bare
	 * assignment writes the field. Renaming the parameter to IsSpecify would make it assign to
	 * itself.
	 */
	public void setIsSpecify(String isSpecify) {
		IsSpecify = isSpecify;
	}

	public String getWORK_BILL() {
		return WORK_BILL;
	}

	public void setWORK_BILL(String WORK_BILL) {
		this.WORK_BILL = WORK_BILL;
	}

	public String getZL_SOLUTION_KIND() {
		return ZL_SOLUTION_KIND;
	}

	public void setZL_SOLUTION_KIND(String ZL_SOLUTION_KIND) {
		this.ZL_SOLUTION_KIND = ZL_SOLUTION_KIND;
	}

	/**
	 * gasChecks is declared among the accessors, but it works like every other string field here.
	 */
	private String gasChecks;

	public void setGasChecks(String gasChecks) {
		this.gasChecks = gasChecks;
	}

	public String getGasChecks() {
		return gasChecks;
	}

	public String getSOLUTION_KIND() {
		return SOLUTION_KIND;
	}

	/**
	 * This setter uses the same case-only naming as setIsSpecify, and so do setHARM_KIND,
	 * setFIRE_DANGER and setFIRE_SAFETY.
	 */
	public void setSOLUTION_KIND(String sOLUTION_KIND) {
		SOLUTION_KIND = sOLUTION_KIND;
	}

	public String getHARM_KIND() {
		return HARM_KIND;
	}

	public void setHARM_KIND(String hARM_KIND) {
		HARM_KIND = hARM_KIND;
	}

	public String getFIRE_DANGER() {
		return FIRE_DANGER;
	}

	public void setFIRE_DANGER(String fIRE_DANGER) {
		FIRE_DANGER = fIRE_DANGER;
	}

	public String getFIRE_SAFETY() {
		return FIRE_SAFETY;
	}

	public void setFIRE_SAFETY(String fIRE_SAFETY) {
		FIRE_SAFETY = fIRE_SAFETY;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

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

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

}
