/*
 * Holds one vehicle record as plain text fields, each with a getter and setter and nothing more.
 * Every field is a String that starts as null and keeps exactly the value last passed to its
 * setter, with no parsing, trimming or checks. Dates, status codes and counts therefore all stay
 * text that callers must convert themselves. Several fields look alike but are stored separately:
 * plate_number and vehicle_plate_number, factory_model and vehicle_factory_model, and id and
 * vehicle_reg_id. Setting one of a pair never changes the other.
 */
package galnevan.xjyt.zyxkC.vehiclemanagement.entity;

/**
 * 用途 : 车辆 实体类
 */
public class VehicleListClass {

	
	/**
	 * 车辆车型的中文描述
	 */
	private String vehicle_type_name;
	
	/**
	 * Kept as a String like the rest, so a total of 25 is stored as "25" and must be parsed by the
	 * caller; it is null if never set.
	 */
	private String total;
	
	/**
	 * Also text rather than a number; nothing in this class relates it to total or to any other
	 * field.
	 */
	private String rows;

	/**
	 * 关联ID
	 */
	private String relate_id;
	/**
	 * 是否受理
	 */
	private String isaccept;

	/**
	 * 流程ID
	 */
	private String work_flow_id;
	
	/**
	 * 流程受理状态名称
	 */
	private String flow_accept_status_name;

	/**
	 * 车辆类型
	 */
	private String vehicle_type;
	/**
	 * 车牌
	 */
	private String plate_number;
	/***
	 * 车型
	 */
	private String factory_model;
	
	/***
	 * 填写用户ID
	 */
	private String write_user_id;
	
	/***
	 * 填写用户姓名
	 */
	private String write_user_name;
	
	/***
	 * 分项类型
	 */
	private String flow_type_sub;
	
	/**
	 * id
	 */
	private String id;
	/**
	 * 申请单号
	 */
	private String code;
	/**
	 * 开始时间
	 */
	private String start_date;
	/**
	 * 结束时间
	 */
	private String end_date;
	/**
	 * 申请时间
	 */
	private String create_date;
	/**
	 * 车辆ID
	 */
	private String vehicle_reg_id;
	/**
	 * 车辆牌照
	 */
	private String vehicle_plate_number;
	/**
	 * 车辆规格型号
	 */
	private String vehicle_factory_model;
	/**
	 * 交易状态
	 */
	private String flow_status;
	/**
	 * 保存状态
	 */
	private String save_status;
	/**
	 * 处理结果
	 */
	private String vehicle_status;

	/**
	 * Returns null until setVehicle_type_name is called; nothing derives this name from
	 * vehicle_type, so the two can disagree.
	 */
	public String getVehicle_type_name() {
		return vehicle_type_name;
	}

	public void setVehicle_type_name(String vehicle_type_name) {
		this.vehicle_type_name = vehicle_type_name;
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

	public String getRelate_id() {
		return relate_id;
	}

	public void setRelate_id(String relate_id) {
		this.relate_id = relate_id;
	}

	/**
	 * Returned exactly as stored; the class gives its values no meaning, so any comparison, such
	 * as against "1", is up to the caller.
	 */
	public String getIsaccept() {
		return isaccept;
	}

	public void setIsaccept(String isaccept) {
		this.isaccept = isaccept;
	}

	public String getWork_flow_id() {
		return work_flow_id;
	}

	public void setWork_flow_id(String work_flow_id) {
		this.work_flow_id = work_flow_id;
	}

	public String getFlow_accept_status_name() {
		return flow_accept_status_name;
	}

	public void setFlow_accept_status_name(String flow_accept_status_name) {
		this.flow_accept_status_name = flow_accept_status_name;
	}

	public String getVehicle_type() {
		return vehicle_type;
	}

	public void setVehicle_type(String vehicle_type) {
		this.vehicle_type = vehicle_type;
	}

	/**
	 * Separate from getVehicle_plate_number; a record filled through only one of the two setters
	 * returns null from the other getter.
	 */
	public String getPlate_number() {
		return plate_number;
	}

	public void setPlate_number(String plate_number) {
		this.plate_number = plate_number;
	}

	/**
	 * Independent of getVehicle_factory_model, in the same way as the plate number pair.
	 */
	public String getFactory_model() {
		return factory_model;
	}

	public void setFactory_model(String factory_model) {
		this.factory_model = factory_model;
	}

	public String getWrite_user_id() {
		return write_user_id;
	}

	public void setWrite_user_id(String write_user_id) {
		this.write_user_id = write_user_id;
	}

	public String getWrite_user_name() {
		return write_user_name;
	}

	public void setWrite_user_name(String write_user_name) {
		this.write_user_name = write_user_name;
	}

	public String getFlow_type_sub() {
		return flow_type_sub;
	}

	public void setFlow_type_sub(String flow_type_sub) {
		this.flow_type_sub = flow_type_sub;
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

	/**
	 * Dates are plain strings in whatever format the setter received; no ordering between
	 * start_date and end_date is enforced.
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

	public String getVehicle_reg_id() {
		return vehicle_reg_id;
	}

	public void setVehicle_reg_id(String vehicle_reg_id) {
		this.vehicle_reg_id = vehicle_reg_id;
	}

	public String getVehicle_plate_number() {
		return vehicle_plate_number;
	}

	public void setVehicle_plate_number(String vehicle_plate_number) {
		this.vehicle_plate_number = vehicle_plate_number;
	}

	public String getVehicle_factory_model() {
		return vehicle_factory_model;
	}

	public void setVehicle_factory_model(String vehicle_factory_model) {
		this.vehicle_factory_model = vehicle_factory_model;
	}

	/**
	 * flow_status, save_status and vehicle_status are three separate codes; none is computed from
	 * another.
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

	public String getVehicle_status() {
		return vehicle_status;
	}

	public void setVehicle_status(String vehicle_status) {
		this.vehicle_status = vehicle_status;
	}

}
