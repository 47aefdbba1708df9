/*
 * Holds one purchase record as plain strings: identity, supplier and contact details, dates,
 * people, vehicle, storage location, and the totals for amount and quantity. Every field starts as
 * null, and each setter stores its argument unchanged, with no parsing, trimming or validation, so
 * a date or amount keeps whatever text the caller gave. Getters and setters are independent of one
 * another, so fields can be filled in any order and any subset may stay null.
 */
package galnevan.xjyt.zyxkC.specialtopic.entity;

public class PurchaseInfoClass {
	/**
	 * No uniqueness or non-null rule is enforced here, so two instances may carry the same id.
	 */
	private String id;//主键
	private String supplier_name;//供应商名称
	private String purchase_code;//采购流水号
	private String supplier_type;//供应商类型
	private String purchase_date;//采购时间
	private String purchasing_name;//采购人名称
	private String remark;//备注
    private String ckname;//库
	private String company_contacts_name;//供应商联系人
	private String purchasing_tel;//联系电话
	private String audit_name;//审核人名称
	private String vehicle_name;//车辆名称
	/**
	 * Kept as text rather than a number, so the class does no arithmetic on it; a value such as
	 * "1200.50" is returned exactly as set, and nothing here sums it from item records.
	 */
	private String put_price_total;//采购总金额
	private String put_num;//采购数量
	private String driver_name;//司机名称
	
	public String getPut_num() {
		return put_num;
	}
	public void setPut_num(String put_num) {
		this.put_num = put_num;
	}
	public String getDriver_name() {
		return driver_name;
	}
	public void setDriver_name(String driver_name) {
		this.driver_name = driver_name;
	}
	public String getCkname() {
		return ckname;
	}
	public void setCkname(String ckname) {
		this.ckname = ckname;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getSupplier_name() {
		return supplier_name;
	}
	public void setSupplier_name(String supplier_name) {
		this.supplier_name = supplier_name;
	}
	public String getSupplier_type() {
		return supplier_type;
	}
	public void setSupplier_type(String supplier_type) {
		this.supplier_type = supplier_type;
	}
	public String getVehicle_name() {
		return vehicle_name;
	}
	public void setVehicle_name(String vehicle_name) {
		this.vehicle_name = vehicle_name;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getCompany_contacts_name() {
		return company_contacts_name;
	}
	public void setCompany_contacts_name(String company_contacts_name) {
		this.company_contacts_name = company_contacts_name;
	}
	public String getPurchasing_tel() {
		return purchasing_tel;
	}
	public void setPurchasing_tel(String purchasing_tel) {
		this.purchasing_tel = purchasing_tel;
	}
	public String getAudit_name() {
		return audit_name;
	}
	public void setAudit_name(String audit_name) {
		this.audit_name = audit_name;
	}
	public String getPut_price_total() {
		return put_price_total;
	}
	public void setPut_price_total(String put_price_total) {
		this.put_price_total = put_price_total;
	}
	public String getPurchase_code() {
		return purchase_code;
	}
	public void setPurchase_code(String purchase_code) {
		this.purchase_code = purchase_code;
	}
	public String getPurchase_date() {
		return purchase_date;
	}
	public void setPurchase_date(String purchase_date) {
		this.purchase_date = purchase_date;
	}
	public String getPurchasing_name() {
		return purchasing_name;
	}
	public void setPurchasing_name(String purchasing_name) {
		this.purchasing_name = purchasing_name;
	}
	
}
