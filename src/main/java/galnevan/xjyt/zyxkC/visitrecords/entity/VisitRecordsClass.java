/*
 * Mutable holder for one visit record. Every field is a String, and its setter and getter store
 * and return the value unchanged, with no trimming or checks. The online adapter reads serial
 * number, status, status code, apply date, limit time, creation time, audit opinion and gather
 * type. The offline adapter reads user name, live address, visit date, remark, pictures, GPS text
 * and the submit flag. Both read farmer id, id, limit date and board wages.
 */
package galnevan.xjyt.zyxkC.visitrecords.entity;

public class VisitRecordsClass {
	private String create_date;
	private String user_name;
	private String live_address;
	private String id;
	/**
	 * The offline adapter treats only the exact value "1" as submitted.
	 */
	private String is_submit;
	private String farmerid;
	private String farmername;
	private String farmerlocal;
	private String visitdate;
	private String limitdate;
	private String remark;// 备注
	/**
	 * Pictures are one String, shown verbatim in the offline row's picurls view; nothing splits it
	 * into separate entries.
	 */
	private String pics;
	private String name;
	/**
	 * Kept as text and never parsed as a number; both adapters display it as given.
	 */
	private String board_wages;// 走访补贴
	private String is_audit;//是否审核
	private String audit_date;
	private String audit_opinion;
	/**
	 * Shown verbatim in the offline row's gps view.
	 */
	private String gpslocal;//gps信息
	/**
	 * A code string that the online adapter maps to a label: "2" to "6" have their own labels, and
	 * anything else, null included, shows 其他.
	 */
	private String gather_type;
	/**
	 * The online row's visit date view shows this value, while the offline row shows visitdate.
	 */
	private String apply_date;//业务日期
	/**
	 * Separate from limitdate. The online adapter prefixes this value with its label and blanks it
	 * when it is empty or the text "null". limitdate is shown verbatim in both rows.
	 */
	private String limitime;//整改时限

	/**
	 * Displayed in the online row's farmername view.
	 */
	private String serial_number;
	/**
	 * status_code fills the online row's is_audit view, and status fills its tv_state2 view.
	 */
	private String status_code;
	private String status;//状态
	private String isaccept;
	private String flow_type_sub;
	private String flow_type_sub_name;
	private String flow_accept_status;
	private String flow_accept_status_name;
	private String peasant_name;
	/**
	 * Displayed in the online row's audit date view.
	 */
	private String creatime;
	//分页参数和列表数据
	private String total;
	/**
	 * total and rows are both single Strings; nothing in this class turns them into a count or a
	 * list.
	 */
	private String rows;
	
	public String getStatus_code() {
		return status_code;
	}

	public void setStatus_code(String status_code) {
		this.status_code = status_code;
	}

	public String getSerial_number() {
		return serial_number;
	}

	public void setSerial_number(String serial_number) {
		this.serial_number = serial_number;
	}

	/**
	 * Returns the stored value as is, which may be null or the text "null"; the online adapter
	 * handles both before display.
	 */
	public String getLimitime() {
		return limitime;
	}

	public void setLimitime(String limitime) {
		this.limitime = limitime;
	}

	public String getCreatime() {
		return creatime;
	}

	public void setCreatime(String creatime) {
		this.creatime = creatime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getIsaccept() {
		return isaccept;
	}

	public void setIsaccept(String isaccept) {
		this.isaccept = isaccept;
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

	public String getApply_date() {
		return apply_date;
	}

	public void setApply_date(String apply_date) {
		this.apply_date = apply_date;
	}

	public String getFlow_type_sub() {
		return flow_type_sub;
	}

	public void setFlow_type_sub(String flow_type_sub) {
		this.flow_type_sub = flow_type_sub;
	}

	public String getFlow_type_sub_name() {
		return flow_type_sub_name;
	}

	public void setFlow_type_sub_name(String flow_type_sub_name) {
		this.flow_type_sub_name = flow_type_sub_name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPeasant_name() {
		return peasant_name;
	}

	public void setPeasant_name(String peasant_name) {
		this.peasant_name = peasant_name;
	}

	public String getBoard_wages() {
		return board_wages;
	}

	public void setBoard_wages(String board_wages) {
		this.board_wages = board_wages;
	}

	public String getIs_audit() {
		return is_audit;
	}

	public void setIs_audit(String is_audit) {
		this.is_audit = is_audit;
	}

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

	public String getGather_type() {
		return gather_type;
	}

	public void setGather_type(String gather_type) {
		this.gather_type = gather_type;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getLive_address() {
		return live_address;
	}

	public void setLive_address(String live_address) {
		this.live_address = live_address;
	}

	/**
	 * Returns the raw flag; callers decide which values mean submitted.
	 */
	public String getIs_submit() {
		return is_submit;
	}

	public void setIs_submit(String is_submit) {
		this.is_submit = is_submit;
	}

	public String getCreate_date() {
		return create_date;
	}

	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}

	public String getGpslocal() {
		return gpslocal;
	}

	public void setGpslocal(String gpslocal) {
		this.gpslocal = gpslocal;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getPics() {
		return pics;
	}

	public void setPics(String pics) {
		this.pics = pics;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFarmerid() {
		return farmerid;
	}

	public void setFarmerid(String farmerid) {
		this.farmerid = farmerid;
	}

	public String getFarmername() {
		return farmername;
	}

	public void setFarmername(String farmername) {
		this.farmername = farmername;
	}

	public String getFarmerlocal() {
		return farmerlocal;
	}

	public void setFarmerlocal(String farmerlocal) {
		this.farmerlocal = farmerlocal;
	}

	public String getVisitdate() {
		return visitdate;
	}

	public void setVisitdate(String visitdate) {
		this.visitdate = visitdate;
	}

	public String getLimitdate() {
		return limitdate;
	}

	public void setLimitdate(String limitdate) {
		this.limitdate = limitdate;
	}
}
