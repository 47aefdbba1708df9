/*
 * Carries one leave request as Strings, with a getter and setter per field and no checks.
 * LeaveManagementAdapter reads fields such as continued_id, cancel_status, flow_accept_status,
 * ask_type_new and ask_type to choose labels, flags and visibility, and copies others such as id,
 * days and the dates into row text.
 */
package galnevan.xjyt.zyxkC.leavemanagement.entity;

public class AskForLeaveListClass {

	// id
	private String id;
	
	// 流程ID
	private String work_flow_id;

	// 续假id
	private String continued_id;

	// 总条
	private String total;

	/**
	 * LeaveManagementAdapter does not read total or rows.
	 */
	private String rows;
	
	
	/**
	 * The adapter shows this value in its view named code, adding (续假) when continued_id is
	 * non-empty.
	 */
	private String ask_type_name;

	// 请假天数
	private String days;

	// 销假状态
	private String cancel_status;
	
	// 销假状态NAME
	private String cancel_status_name;

	// 流程审批状态：2：退回
	private String flow_accept_status;

	// 流程审批状态：NAME
	private String flow_accept_status_name;
	
	// 请假类型：1：事假 其他：病假
	private String ask_type_new;

	// 编号
	private String code;

	// 请假开始时间
	private String start_date;

	// 请假结束时间
	private String end_date;

	// 创建日期
	private String create_date;

	// 请假类型
	private String ask_type;

	// 流程状态
	private String flow_status;

	// 保存状态
	private String save_status;
	

	public String getWork_flow_id() {
		return work_flow_id;
	}

	public void setWork_flow_id(String work_flow_id) {
		this.work_flow_id = work_flow_id;
	}

	/**
	 * An empty continued_id marks an ordinary request, and any other value makes the adapter
	 * append (续假) to the type name.
	 */
	public String getContinued_id() {
		return continued_id;
	}

	public void setContinued_id(String continued_id) {
		this.continued_id = continued_id;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getRows() {
		return rows;
	}

	public void setRows(String rows) {
		this.rows = rows;
	}

	public String getAsk_type_name() {
		return ask_type_name;
	}

	public void setAsk_type_name(String ask_type_name) {
		this.ask_type_name = ask_type_name;
	}

	public String getDays() {
		return days;
	}

	public void setDays(String days) {
		this.days = days;
	}

	/**
	 * Only "0" leads the adapter to offer the reapply or cancel-leave action; any other value
	 * shows cancel_status_name with flag "1".
	 */
	public String getCancel_status() {
		return cancel_status;
	}

	public void setCancel_status(String cancel_status) {
		this.cancel_status = cancel_status;
	}

	public String getCancel_status_name() {
		return cancel_status_name;
	}

	public void setCancel_status_name(String cancel_status_name) {
		this.cancel_status_name = cancel_status_name;
	}

	/**
	 * The adapter checks this only when cancel_status is "0": "2" gives flag "3", and any other
	 * value gives flag "2".
	 */
	public String getFlow_accept_status() {
		return flow_accept_status;
	}

	public void setFlow_accept_status(String flow_accept_status) {
		this.flow_accept_status = flow_accept_status;
	}

	public String getFlow_accept_status_name() {
		return flow_accept_status_name;
	}

	public void setFlow_accept_status_name(String flow_accept_status_name) {
		this.flow_accept_status_name = flow_accept_status_name;
	}

	/**
	 * This value is compared only with "1", and every other value, including null, is displayed as
	 * sick leave.
	 */
	public String getAsk_type_new() {
		return ask_type_new;
	}

	public void setAsk_type_new(String ask_type_new) {
		this.ask_type_new = ask_type_new;
	}

	public AskForLeaveListClass() {
		super();
	}

	/**
	 * The adapter fills its view named code from ask_type_name, not from this field.
	 */
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * The adapter joins this with end_date as start-end, both for display and for the qjtime
	 * extra.
	 */
	public String getStart_date() {
		return start_date;
	}

	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}

	public String getEnd_date() {
		return end_date;
	}

	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}

	public String getCreate_date() {
		return create_date;
	}

	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}

	/**
	 * A value of exactly "2" makes the adapter show the leave-extension entry for this row.
	 */
	public String getAsk_type() {
		return ask_type;
	}

	public void setAsk_type(String ask_type) {
		this.ask_type = ask_type;
	}

	/**
	 * The adapter reads neither this nor save_status; its flow status view shows a computed label
	 * and its save status view shows flow_accept_status_name.
	 */
	public String getFlow_status() {
		return flow_status;
	}

	public void setFlow_status(String flow_status) {
		this.flow_status = flow_status;
	}

	public String getSave_status() {
		return save_status;
	}

	public void setSave_status(String save_status) {
		this.save_status = save_status;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
