/*
 * Holds a set of String values, each with a getter and setter pair and no validation or
 * conversion. These are msg, data, success, id, text and DAYS, together with upper-case fields
 * such as the LSYD_KIND pair, JOB_KIND, JOB_LEVEL, WORK_BILL and several ASK_ sub-type fields.
 * Every value is stored and returned exactly as given, so number-like fields such as DAYS and
 * dieDays stay text. toString reports only text.
 */
package galnevan.xjyt.zyxkC.leavemanagement.entity;

public class ApplyBaseInfo {

	private String msg;

	private String data;

	private String success;
	
	/**
	 * The day count is kept as a String, and nothing here parses it, so any format passes through
	 * unchanged.
	 */
	private String DAYS;

	private String id;
	
	/**
	 * These accessors come before the fields they use, which Java allows because method bodies can
	 * refer to fields declared later in the class.
	 */
	public String getLSYD_KIND1() {
		return LSYD_KIND1;
	}

	/**
	 * The parameter differs from the field only in the case of its first letter, so the assignment
	 * reaches the field without this.
	 */
	public void setLSYD_KIND1(String lSYD_KIND1) {
		LSYD_KIND1 = lSYD_KIND1;
	}

	public String getLSYD_KIND() {
		return LSYD_KIND;
	}

	public void setLSYD_KIND(String lSYD_KIND) {
		LSYD_KIND = lSYD_KIND;
	}

	private String LSYD_KIND1;
	
	private String LSYD_KIND;
	
	private String text;

	private String dieDays;
	
	private String QTZY_SXKJ;

	private String WORK_BILL;

	private String ASK_CONTRACEPTION_TYPE;

	private String DISEASE_TYPE;// 疾病类型

	private String ASK_MARRY_TYPE_ALL;// sub 婚假类型
	
	private String ASK_VISIT_TYPE;// sub 探亲类型

	private String ASK_INDUCED_ABORTION_TYPE;// sub 流产类型

	/**
	 * This field and ASK_MARRY_TYPE are separate from ASK_MARRY_TYPE_ALL, and each has its own
	 * accessor pair that does not touch the others.
	 */
	private String ASK_MARRY_TYPE_MARRY;

	private String ASK_MARRY_TYPE;

	private String ASK_RELAT_TYPE;// sub 丧假类型

	private String YESNO;
	
	private String WORKER_KIND;//一线职工工种
	
	private String TROUBLE_GRADE;//负责安全隐患排查级别
	
	private String JOB_KIND;
	
	private String JOB_LEVEL;
	
	
	

	public String getQTZY_SXKJ() {
		return QTZY_SXKJ;
	}

	public void setQTZY_SXKJ(String qTZY_SXKJ) {
		QTZY_SXKJ = qTZY_SXKJ;
	}

	/**
	 * The setter comes before its getter here, and both only copy the reference.
	 */
	public void setJOB_LEVEL(String jOB_LEVEL) {
		JOB_LEVEL = jOB_LEVEL;
	}
	
	public String getJOB_LEVEL() {
		return JOB_LEVEL;
	}

	public String getWORKER_KIND() {
		return WORKER_KIND;
	}

	/**
	 * Unlike most setters in this class, this one takes a camel-case parameter, so the upper-case
	 * field name is assigned directly with no clash.
	 */
	public void setWORKER_KIND(String workerKind) {
		WORKER_KIND = workerKind;
	}

	public String getTROUBLE_GRADE() {
		return TROUBLE_GRADE;
	}

	public void setTROUBLE_GRADE(String troubleGrade) {
		TROUBLE_GRADE = troubleGrade;
	}

	public String getJOB_KIND() {
		return JOB_KIND;
	}

	public void setJOB_KIND(String jobKind) {
		JOB_KIND = jobKind;
	}

	public String getWORK_BILL() {
		return WORK_BILL;
	}

	public void setWORK_BILL(String workBill) {
		WORK_BILL = workBill;
	}

	/**
	 * No-argument constructor; every field stays null until its setter runs.
	 */
	public ApplyBaseInfo() {
		super();
	}

	@Override
	public String toString() {
		// Only text appears in the output, so two objects that differ in any other field print the
		// same string.
		return "ApplyBaseInfo [text=" + text + "]";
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

	public String getSuccess() {
		return success;
	}

	public void setSuccess(String success) {
		this.success = success;
	}

	public String getDAYS() {
		return DAYS;
	}

	/**
	 * This setter uses this. while the upper-case setters above do not. Both forms reach the
	 * field, because the parameter name differs from it.
	 */
	public void setDAYS(String dAYS) {
		this.DAYS = dAYS;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getASK_CONTRACEPTION_TYPE() {
		return ASK_CONTRACEPTION_TYPE;
	}

	public void setASK_CONTRACEPTION_TYPE(String aSK_CONTRACEPTION_TYPE) {
		ASK_CONTRACEPTION_TYPE = aSK_CONTRACEPTION_TYPE;
	}

	public String getDieDays() {
		return dieDays;
	}

	public void setDieDays(String dieDays) {
		this.dieDays = dieDays;
	}

	public String getASK_MARRY_TYPE_ALL() {
		return ASK_MARRY_TYPE_ALL;
	}

	public void setASK_MARRY_TYPE_ALL(String aSK_MARRY_TYPE_ALL) {
		ASK_MARRY_TYPE_ALL = aSK_MARRY_TYPE_ALL;
	}

	public String getDISEASE_TYPE() {
		return DISEASE_TYPE;
	}

	public void setDISEASE_TYPE(String dISEASE_TYPE) {
		DISEASE_TYPE = dISEASE_TYPE;
	}

	public String getASK_INDUCED_ABORTION_TYPE() {
		return ASK_INDUCED_ABORTION_TYPE;
	}

	public void setASK_INDUCED_ABORTION_TYPE(String aSK_INDUCED_ABORTION_TYPE) {
		ASK_INDUCED_ABORTION_TYPE = aSK_INDUCED_ABORTION_TYPE;
	}

	public String getASK_MARRY_TYPE_MARRY() {
		return ASK_MARRY_TYPE_MARRY;
	}

	public void setASK_MARRY_TYPE_MARRY(String aSK_MARRY_TYPE_MARRY) {
		ASK_MARRY_TYPE_MARRY = aSK_MARRY_TYPE_MARRY;
	}

	public String getASK_VISIT_TYPE() {
		return ASK_VISIT_TYPE;
	}

	public void setASK_VISIT_TYPE(String aSK_VISIT_TYPE) {
		ASK_VISIT_TYPE = aSK_VISIT_TYPE;
	}

	public String getASK_RELAT_TYPE() {
		return ASK_RELAT_TYPE;
	}

	public void setASK_RELAT_TYPE(String aSK_RELAT_TYPE) {
		ASK_RELAT_TYPE = aSK_RELAT_TYPE;
	}

	public String getASK_MARRY_TYPE() {
		return ASK_MARRY_TYPE;
	}

	public void setASK_MARRY_TYPE(String aSK_MARRY_TYPE) {
		ASK_MARRY_TYPE = aSK_MARRY_TYPE;
	}

	public String getYESNO() {
		return YESNO;
	}

	public void setYESNO(String yESNO) {
		YESNO = yESNO;
	}

}
