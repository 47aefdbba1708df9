/*
 * Holds one TextView reference per farmer detail (the farmer id, name, household registration, ID
 * card, type, address, deviation distance, coordinates, code, phone and residency labels) so a
 * caller can keep a farmer row's widgets together and fill them later. Each field has a plain
 * getter and setter and no other logic. The class never reads or writes any text itself.
 */
package galnevan.xjyt.zyxkC.visitrecords.view;

import android.widget.TextView;

public class FarmersInfoView {
	 /**
	  * Every field is only a widget reference: setting one replaces the stored widget and copies
	  * no content, so callers still set each widget's text themselves.
	  */
	 private TextView farmerid;  // 农户id
	 private TextView farmername;
     private TextView farmerlocal;
     private TextView id_card;
     private TextView peasant_type;
     private TextView live_address;
     private TextView deviation_distance;
     private TextView place_map_xy;
     private TextView code;
     private TextView phone;
     private TextView peasant_type_show;
     private TextView is_resident;
 	/**
 	 * A getter returns whatever widget was last passed to its setter, or null if that setter was
 	 * never called, so callers must bind every widget they later read.
 	 */
 	public TextView getIs_resident() {
		return is_resident;
	}
	public void setIs_resident(TextView is_resident) {
		this.is_resident = is_resident;
	}
	public TextView getPeasant_type_show() {
		return peasant_type_show;
	}
	public void setPeasant_type_show(TextView peasant_type_show) {
		this.peasant_type_show = peasant_type_show;
	}
	public TextView getPhone() {
		return phone;
	}
	public void setPhone(TextView phone) {
		this.phone = phone;
	}
	public TextView getCode() {
		return code;
	}
	public void setCode(TextView code) {
		this.code = code;
	}
	public TextView getPlace_map_xy() {
		return place_map_xy;
	}
	public void setPlace_map_xy(TextView place_map_xy) {
		this.place_map_xy = place_map_xy;
	}
	public TextView getDeviation_distance() {
		return deviation_distance;
	}
	public void setDeviation_distance(TextView deviation_distance) {
		this.deviation_distance = deviation_distance;
	}
	public TextView getLive_address() {
		return live_address;
	}
	public void setLive_address(TextView live_address) {
		this.live_address = live_address;
	}
	public TextView getPeasant_type() {
		return peasant_type;
	}
	public void setPeasant_type(TextView peasant_type) {
		this.peasant_type = peasant_type;
	}
	public TextView getId_card() {
		return id_card;
	}
	public void setId_card(TextView id_card) {
		this.id_card = id_card;
	}
	public TextView getFarmerid() {
		return farmerid;
	}
	public void setFarmerid(TextView farmerid) {
		this.farmerid = farmerid;
	}
	public TextView getFarmername() {
		return farmername;
	}
	public void setFarmername(TextView farmername) {
		this.farmername = farmername;
	}
	public TextView getFarmerlocal() {
		return farmerlocal;
	}
	public void setFarmerlocal(TextView farmerlocal) {
		this.farmerlocal = farmerlocal;
	}
 
//	 数据走访信息
//	 农本户id、农户姓名、农户户籍
//	 所在区域、家庭住址、身份证号码、农本户类型、偏离距离（m）
//	 经纬度坐标
//   coding、phone、place_map_xy、live_address
}
