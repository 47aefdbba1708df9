/*
 * Holds eight TextView references: model, plate, approved passengers, driver, vehicle type, start
 * date, end date and id. Like VehicleListView, it only stores and returns them, and each one is
 * null until it is set. Its date fields use camelCase names (startDate, endDate), unlike the
 * snake_case names used elsewhere, so their accessors are getStartDate and setStartDate.
 */
package galnevan.xjyt.zyxkC.vehiclemanagement.view;

import android.widget.TextView;

public class VehicleSelectView {
	/**
	 * 用途 : 车型
	 */
	private TextView factory_model;
	/**
	 * 用途 : 牌照
	 */
	private TextView plate_number;
	/**
	 * 用途 : 核定乘员
	 */
	private TextView approved_passenger;
	/**
	 * 用途 : 司机
	 */
	private TextView driver_user_name;
	/**
	 * 用途 : 车辆类型
	 */
	private TextView vehicle_type;

	/**
	 * 用途 : 开始时间
	 */
	private TextView startDate;
	/**
	 * 用途 : 结束时间
	 */
	private TextView endDate;

	/**
	 * As with the other fields, the class never writes text into this widget; it only keeps the
	 * reference given to setId.
	 */
	private TextView id;
	

	public TextView getFactory_model() {
		return factory_model;
	}

	public void setFactory_model(TextView factory_model) {
		this.factory_model = factory_model;
	}

	public TextView getPlate_number() {
		return plate_number;
	}

	public void setPlate_number(TextView plate_number) {
		this.plate_number = plate_number;
	}

	public TextView getApproved_passenger() {
		return approved_passenger;
	}

	public void setApproved_passenger(TextView approved_passenger) {
		this.approved_passenger = approved_passenger;
	}

	public TextView getDriver_user_name() {
		return driver_user_name;
	}

	public void setDriver_user_name(TextView driver_user_name) {
		this.driver_user_name = driver_user_name;
	}

	public TextView getVehicle_type() {
		return vehicle_type;
	}

	public void setVehicle_type(TextView vehicle_type) {
		this.vehicle_type = vehicle_type;
	}

	public TextView getStartDate() {
		return startDate;
	}

	public void setStartDate(TextView startDate) {
		this.startDate = startDate;
	}

	public TextView getEndDate() {
		return endDate;
	}

	public void setEndDate(TextView endDate) {
		this.endDate = endDate;
	}

	public TextView getId() {
		return id;
	}

	public void setId(TextView id) {
		this.id = id;
	}
	
}
