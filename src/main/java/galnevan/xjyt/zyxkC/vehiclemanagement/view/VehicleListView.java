/*
 * Keeps references to TextView widgets, one per displayed field, so code filling a row can reach
 * each widget directly. The class only stores and returns these references. It never looks up
 * views, writes text or checks for null, so each getter returns null until its setter has run. Its
 * fifteen fields reuse the names of VehicleListClass fields but cover only a subset of them. There
 * is no widget for vehicle_type_name, total, rows, isaccept, work_flow_id,
 * flow_accept_status_name, vehicle_type, plate_number or factory_model.
 */
package galnevan.xjyt.zyxkC.vehiclemanagement.view;

import android.widget.TextView;

/**
 * A holder with no constructor logic, so a new instance has every widget reference set to null.
 */
public class VehicleListView {

	/**
	 * 关联ID
	 */
	private TextView relate_id;

	
	/***
	 * 填写用户ID
	 */
	private TextView write_user_id;
	
	/***
	 * 填写用户姓名
	 */
	private TextView write_user_name;
	
	/***
	 * 分项类型
	 */
	private TextView flow_type_sub;
	
	/**
	 * id
	 */
	private TextView id;
	/**
	 * 申请单号
	 */
	private TextView code;
	/**
	 * 开始时间
	 */
	private TextView start_date;
	/**
	 * 结束时间
	 */
	private TextView end_date;
	/**
	 * 申请时间
	 */
	private TextView create_date;
	/**
	 * 车辆ID
	 */
	private TextView vehicle_reg_id;
	/**
	 * 车辆牌照
	 */
	private TextView vehicle_plate_number;
	/**
	 * 车辆规格型号
	 */
	private TextView vehicle_factory_model;
	/**
	 * 交易状态
	 */
	private TextView flow_status;
	/**
	 * 保存状态
	 */
	private TextView save_status;
	/**
	 * 处理结果
	 */
	private TextView vehicle_status;
	
	
	/**
	 * Returns the widget exactly as stored; the getter does not look the view up again.
	 */
	public TextView getRelate_id() {
		return relate_id;
	}
	public void setRelate_id(TextView relate_id) {
		this.relate_id = relate_id;
	}
	public TextView getWrite_user_id() {
		return write_user_id;
	}
	public void setWrite_user_id(TextView write_user_id) {
		this.write_user_id = write_user_id;
	}
	public TextView getWrite_user_name() {
		return write_user_name;
	}
	public void setWrite_user_name(TextView write_user_name) {
		this.write_user_name = write_user_name;
	}
	public TextView getFlow_type_sub() {
		return flow_type_sub;
	}
	public void setFlow_type_sub(TextView flow_type_sub) {
		this.flow_type_sub = flow_type_sub;
	}
	public TextView getId() {
		return id;
	}
	public void setId(TextView id) {
		this.id = id;
	}
	public TextView getCode() {
		return code;
	}
	public void setCode(TextView code) {
		this.code = code;
	}
	public TextView getStart_date() {
		return start_date;
	}
	public void setStart_date(TextView start_date) {
		this.start_date = start_date;
	}
	public TextView getEnd_date() {
		return end_date;
	}
	public void setEnd_date(TextView end_date) {
		this.end_date = end_date;
	}
	public TextView getCreate_date() {
		return create_date;
	}
	public void setCreate_date(TextView create_date) {
		this.create_date = create_date;
	}
	public TextView getVehicle_reg_id() {
		return vehicle_reg_id;
	}
	public void setVehicle_reg_id(TextView vehicle_reg_id) {
		this.vehicle_reg_id = vehicle_reg_id;
	}
	public TextView getVehicle_plate_number() {
		return vehicle_plate_number;
	}
	/**
	 * Setters replace the stored reference without touching the text of the widget held before.
	 */
	public void setVehicle_plate_number(TextView vehicle_plate_number) {
		this.vehicle_plate_number = vehicle_plate_number;
	}
	public TextView getVehicle_factory_model() {
		return vehicle_factory_model;
	}
	public void setVehicle_factory_model(TextView vehicle_factory_model) {
		this.vehicle_factory_model = vehicle_factory_model;
	}
	public TextView getFlow_status() {
		return flow_status;
	}
	public void setFlow_status(TextView flow_status) {
		this.flow_status = flow_status;
	}
	public TextView getSave_status() {
		return save_status;
	}
	public void setSave_status(TextView save_status) {
		this.save_status = save_status;
	}
	public TextView getVehicle_status() {
		return vehicle_status;
	}
	public void setVehicle_status(TextView vehicle_status) {
		this.vehicle_status = vehicle_status;
	}
	
}
