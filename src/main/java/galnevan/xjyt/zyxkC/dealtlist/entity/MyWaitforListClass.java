/*
 * Holds one record as plain text: twelve String fields, each read and written only through its own
 * getter and setter, with no checks or conversions. The class keeps no shared state and needs no
 * call order. A new instance has every field null until a setter runs, and setters accept null or
 * empty strings unchanged.
 */
package galnevan.xjyt.zyxkC.dealtlist.entity;

public class MyWaitforListClass {
	
	private String business_type_name;	//业务名称
	/**
	 * Stored as a String like the rest, so any comparison or sorting by this key is textual, e.g.
	 * "10" sorts before "9".
	 */
	private String id;	//主键
	private String business_id;	//业务
	private String code;	//单据信息
	private String apply_date;	//申请日期
	private String flow_type;	//类型
	private String flow_type_sub;	//子类型
	/**
	 * Nothing ties this to flow_type: setting one leaves the other as it was, so callers must set
	 * both.
	 */
	private String flow_type_name;	//类型
	private String flow_type_sub_name;	//子类型
	private String apply_dept_name;	//申请部门
	private String phone;	//手机号码
	private String apply_user_name;	//申请人
	
	public String getBusiness_type_name() {
		return business_type_name;
	}
	public void setBusiness_type_name(String business_type_name) {
		this.business_type_name = business_type_name;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getBusiness_id() {
		return business_id;
	}
	public void setBusiness_id(String business_id) {
		this.business_id = business_id;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getApply_date() {
		return apply_date;
	}
	public void setApply_date(String apply_date) {
		this.apply_date = apply_date;
	}
	public String getFlow_type() {
		return flow_type;
	}
	public void setFlow_type(String flow_type) {
		this.flow_type = flow_type;
	}
	public String getFlow_type_sub() {
		return flow_type_sub;
	}
	public void setFlow_type_sub(String flow_type_sub) {
		this.flow_type_sub = flow_type_sub;
	}
	public String getFlow_type_name() {
		return flow_type_name;
	}
	public void setFlow_type_name(String flow_type_name) {
		this.flow_type_name = flow_type_name;
	}
	public String getFlow_type_sub_name() {
		return flow_type_sub_name;
	}
	public void setFlow_type_sub_name(String flow_type_sub_name) {
		this.flow_type_sub_name = flow_type_sub_name;
	}
	public String getApply_dept_name() {
		return apply_dept_name;
	}
	public void setApply_dept_name(String apply_dept_name) {
		this.apply_dept_name = apply_dept_name;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getApply_user_name() {
		return apply_user_name;
	}
	public void setApply_user_name(String apply_user_name) {
		this.apply_user_name = apply_user_name;
	}
}
