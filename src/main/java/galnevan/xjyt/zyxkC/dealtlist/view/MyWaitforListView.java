/*
 * Groups TextView references under the same twelve names the entity class uses for its String
 * fields, so each text value has a matching view slot. It only stores references: the getters hand
 * back the same TextView objects the setters received, so changing text through a getter changes
 * the shared view. No method copies data between this holder and the entity.
 */
package galnevan.xjyt.zyxkC.dealtlist.view;

import android.widget.TextView;

public class MyWaitforListView{
	
	/**
	 * Every slot starts null until its setter runs, so a getter called before assignment returns
	 * null and calling setText on it throws NullPointerException.
	 */
	private TextView business_type_name;	//业务名称
	/**
	 * Key and code fields get view slots too, exactly as in the entity; the holder does not hide
	 * or skip any of them.
	 */
	private TextView id;	//主键
	private TextView business_id;	//业务
	private TextView code;	//单据信息
	private TextView apply_date;	//申请日期
	private TextView flow_type;	//类型
	private TextView flow_type_sub;	//子类型
	private TextView flow_type_name;	//类型
	private TextView flow_type_sub_name;	//子类型
	private TextView apply_dept_name;	//申请部门
	private TextView phone;	//手机号码
	private TextView apply_user_name;	//申请人
	
	public TextView getBusiness_type_name() {
		return business_type_name;
	}
	public void setBusiness_type_name(TextView business_type_name) {
		this.business_type_name = business_type_name;
	}
	public TextView getId() {
		return id;
	}
	public void setId(TextView id) {
		this.id = id;
	}
	public TextView getBusiness_id() {
		return business_id;
	}
	public void setBusiness_id(TextView business_id) {
		this.business_id = business_id;
	}
	public TextView getCode() {
		return code;
	}
	public void setCode(TextView code) {
		this.code = code;
	}
	public TextView getApply_date() {
		return apply_date;
	}
	public void setApply_date(TextView apply_date) {
		this.apply_date = apply_date;
	}
	public TextView getFlow_type() {
		return flow_type;
	}
	public void setFlow_type(TextView flow_type) {
		this.flow_type = flow_type;
	}
	public TextView getFlow_type_sub() {
		return flow_type_sub;
	}
	public void setFlow_type_sub(TextView flow_type_sub) {
		this.flow_type_sub = flow_type_sub;
	}
	public TextView getFlow_type_name() {
		return flow_type_name;
	}
	public void setFlow_type_name(TextView flow_type_name) {
		this.flow_type_name = flow_type_name;
	}
	public TextView getFlow_type_sub_name() {
		return flow_type_sub_name;
	}
	public void setFlow_type_sub_name(TextView flow_type_sub_name) {
		this.flow_type_sub_name = flow_type_sub_name;
	}
	public TextView getApply_dept_name() {
		return apply_dept_name;
	}
	public void setApply_dept_name(TextView apply_dept_name) {
		this.apply_dept_name = apply_dept_name;
	}
	public TextView getPhone() {
		return phone;
	}
	public void setPhone(TextView phone) {
		this.phone = phone;
	}
	public TextView getApply_user_name() {
		return apply_user_name;
	}
	public void setApply_user_name(TextView apply_user_name) {
		this.apply_user_name = apply_user_name;
	}
}
