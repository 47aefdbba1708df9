/*
 * Holds the text fields of one item-claim record together with its approval-step details. Every
 * field is a String with a plain getter and setter, none is validated, and all of them stay null
 * until set. Dates, limits and statuses such as warn_date, accept_limit and accept_status are
 * stored as raw text, so any date arithmetic, numeric check or status lookup happens in the code
 * that reads them.
 */
package galnevan.xjyt.zyxkC.stock.entity;

/**
 * 目录：领用实体
 */
public class StockConsumeClass {
	private String current_step_id;//步骤ID
	private String files;//附件
	private String signtime;
	/**
	 * uname and user_name are separate fields with separate accessors; setting one leaves the
	 * other unchanged.
	 */
	private String uname;
	private String user_id;
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getCurrent_step_id() {
		return current_step_id;
	}
	public void setCurrent_step_id(String current_step_id) {
		this.current_step_id = current_step_id;
	}
	public String getFiles() {
		return files;
	}
	public void setFiles(String files) {
		this.files = files;
	}
	public String getSigntime() {
		return signtime;
	}
	public void setSigntime(String signtime) {
		this.signtime = signtime;
	}
	public String getUname() {
		return uname;
	}
	public void setUname(String uname) {
		this.uname = uname;
	}
	/**
	 * agree, results and signature are free text. Nothing here ties agree to accept_status, so
	 * callers set each of them on their own.
	 */
	private String agree;
	private String results;
	private String signature;
	private String accept_status_name;
	public String getAgree() {
		return agree;
	}
	public void setAgree(String agree) {
		this.agree = agree;
	}
	public String getResults() {
		return results;
	}
	public void setResults(String results) {
		this.results = results;
	}
	public String getSignature() {
		return signature;
	}
	public void setSignature(String signature) {
		this.signature = signature;
	}
	public String getAccept_status_name() {
		return accept_status_name;
	}
	public void setAccept_status_name(String accept_status_name) {
		this.accept_status_name = accept_status_name;
	}
	private String user_name;
	/**
	 * accept_status and accept_status_name sit side by side; changing one does not update the
	 * other, and keeping the code and its name consistent is up to the caller.
	 */
	private String accept_status;
	private String dept_name;
	/**
	 * The limits and dates are plain strings, so nothing here ensures warn_date comes before
	 * should_end_date or that warn_limit and accept_limit are numeric.
	 */
	private String warn_limit;
	private String should_end_date;
	private String accept_opinion;
	/**
	 * conName is the only camelCase field among the underscore names; its accessors are getConName
	 * and setConName.
	 */
	private String conName;
	private String accept_limit;
	private String warn_date;
	public String getUser_name() {
		return user_name;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public String getAccept_status() {
		return accept_status;
	}
	public void setAccept_status(String accept_status) {
		this.accept_status = accept_status;
	}
	public String getDept_name() {
		return dept_name;
	}
	public void setDept_name(String dept_name) {
		this.dept_name = dept_name;
	}
	public String getWarn_limit() {
		return warn_limit;
	}
	public void setWarn_limit(String warn_limit) {
		this.warn_limit = warn_limit;
	}
	public String getShould_end_date() {
		return should_end_date;
	}
	public void setShould_end_date(String should_end_date) {
		this.should_end_date = should_end_date;
	}
	public String getAccept_opinion() {
		return accept_opinion;
	}
	public void setAccept_opinion(String accept_opinion) {
		this.accept_opinion = accept_opinion;
	}
	public String getAccept_limit() {
		return accept_limit;
	}
	public void setAccept_limit(String accept_limit) {
		this.accept_limit = accept_limit;
	}
	public String getWarn_date() {
		return warn_date;
	}
	public void setWarn_date(String warn_date) {
		this.warn_date = warn_date;
	}
	public String getConName() {
		return conName;
	}
	public void setConName(String conName) {
		this.conName = conName;
	}

}
