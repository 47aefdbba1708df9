/*
 * Describes one ticket in a query result and also carries total and rows for the result it came
 * from. All values are String fields behind plain accessors.
 */
package galnevan.xjyt.zyxkC.order.entity;

public class TicketApplyQueryList {

	/**
	 * total and rows are stored on the item itself as text. No arithmetic or parsing is done on
	 * them here.
	 */
	private String	total;
	private String	id ;
	private String	code ;
	/**
	 * Department and user each have an id field and a name field that are set independently.
	 * Nothing keeps a name in step with its id.
	 */
	private String	dispatch_dept_id;
	/**
	 * Kept as supplied text, with no date format enforced.
	 */
	private String	dispatch_date	;	
	private String	high_risk_opts_name	;	
	private String	dispatch_user_name	;	
	private String	dispatch_dept_name	;	
	private String rows;
	private String dispatch_user_id;
	/**
	 * Set separately from the dispatch fields and not derived from them.
	 */
	private String receive_dept_name;//接票部门
	
	
	
	public String getReceive_dept_name() {
		return receive_dept_name;
	}

	public void setReceive_dept_name(String receive_dept_name) {
		this.receive_dept_name = receive_dept_name;
	}

	public String getDispatch_user_id() {
		return dispatch_user_id;
	}

	public void setDispatch_user_id(String dispatch_user_id) {
		this.dispatch_user_id = dispatch_user_id;
	}

	/**
	 * Like the other setters, these only replace one field, with no conversion or bounds check.
	 */
	public  void setRows(String rows){
		this.rows=rows;
	}

	public  void setTotal(String total){
		this.total=total;
	}
	
	public  String getRows(){
		return this.rows;
	}

	public  String getTotal(){
		return this.total;
	}
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDispatch_dept_id() {
		return dispatch_dept_id;
	}

	public void setDispatch_dept_id(String dispatch_dept_id) {
		this.dispatch_dept_id = dispatch_dept_id;
	}

	public String getDispatch_date() {
		return dispatch_date;
	}

	public void setDispatch_date(String dispatch_date) {
		this.dispatch_date = dispatch_date;
	}

	public String getHigh_risk_opts_name() {
		return high_risk_opts_name;
	}

	public void setHigh_risk_opts_name(String high_risk_opts_name) {
		this.high_risk_opts_name = high_risk_opts_name;
	}

	public String getDispatch_user_name() {
		return dispatch_user_name;
	}

	public void setDispatch_user_name(String dispatch_user_name) {
		this.dispatch_user_name = dispatch_user_name;
	}

	public String getDispatch_dept_name() {
		return dispatch_dept_name;
	}

	public void setDispatch_dept_name(String dispatch_dept_name) {
		this.dispatch_dept_name = dispatch_dept_name;
	}
}
