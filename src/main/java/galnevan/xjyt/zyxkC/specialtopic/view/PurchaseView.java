/*
 * Groups references to the TextView widgets that display one purchase entry, such as its code,
 * supplier, quantities, totals, buyer, warehouse and status fields. It only stores and returns
 * widgets: no setter writes text into a view, so code that fills the display must call TextView
 * methods on what the getters return. Fields start null, and a getter called before its setter
 * returns null, so each widget reference has to be assigned before use. Replacing a reference only
 * overwrites the field, so the same instance can be reassigned and reused.
 */
package galnevan.xjyt.zyxkC.specialtopic.view;

import android.widget.TextView;

public class PurchaseView {
	private TextView id;
	private TextView code;//采购流水号
	private TextView kind;//采购类型
	private TextView supplier_name;//供应商
	private TextView purchase_num; //采购数量
	private TextView purchase_price_total;//采购总价
	/**
	 * The pur-prefixed widgets sit alongside code, purchasing_name and similar fields with no link
	 * between them, so each one must be assigned on its own.
	 */
	private TextView purName;
	private TextView purDate;
	private TextView purId;
	private TextView purUser;
	private TextView purDept;
	private TextView purchasing_name;//采购人
	private TextView dpnums;//采购点数量
	private TextView inventory_name;//采购点
	private TextView nums;//库存
	private TextView put_price_total;//入库总额
	/**
	 * Only shows whatever text the caller puts in it; the 0 and 1 meaning in the note is not
	 * mapped to labels or checked here.
	 */
	private TextView status;//状态 0 未入库  1入库
	private TextView put_num;//入库数量
	private TextView purchasing_tel;//联系电话
	private TextView warehousename;//库名称
	/**
	 * As with status, the widget holds display text only, so turning the 0 or 1 code into words is
	 * left to the code that fills it.
	 */
	private TextView statusnum;//处理  0 未处理 1处理
	public TextView getStatusnum() {
		return statusnum;
	}
	public void setStatusnum(TextView statusnum) {
		this.statusnum = statusnum;
	}
	public TextView getWarehousename() {
		return warehousename;
	}
	public void setWarehousename(TextView warehousename) {
		this.warehousename = warehousename;
	}
	public TextView getPurchasing_tel() {
		return purchasing_tel;
	}
	public void setPurchasing_tel(TextView purchasing_tel) {
		this.purchasing_tel = purchasing_tel;
	}
	public TextView getPut_num() {
		return put_num;
	}
	public void setPut_num(TextView put_num) {
		this.put_num = put_num;
	}
	public TextView getStatus() {
		return status;
	}
	public void setStatus(TextView status) {
		this.status = status;
	}
	public TextView getPut_price_total() {
		return put_price_total;
	}
	public void setPut_price_total(TextView put_price_total) {
		this.put_price_total = put_price_total;
	}
	public TextView getNums() {
		return nums;
	}
	public void setNums(TextView nums) {
		this.nums = nums;
	}
	public TextView getSupplier_name() {
		return supplier_name;
	}
	public void setSupplier_name(TextView supplier_name) {
		this.supplier_name = supplier_name;
	}
	public TextView getInventory_name() {
		return inventory_name;
	}
	public void setInventory_name(TextView inventory_name) {
		this.inventory_name = inventory_name;
	}
	public TextView getCode() {
		return code;
	}
	public void setCode(TextView code) {
		this.code = code;
	}
	public TextView getPurchasing_name() {
		return purchasing_name;
	}
	public void setPurchasing_name(TextView purchasing_name) {
		this.purchasing_name = purchasing_name;
	}
	public TextView getKind() {
		return kind;
	}
	public void setKind(TextView kind) {
		this.kind = kind;
	}
	public TextView getId() {
		return id;
	}
	public void setId(TextView id) {
		this.id = id;
	}
	public TextView getPurchase_num() {
		return purchase_num;
	}
	public void setPurchase_num(TextView purchase_num) {
		this.purchase_num = purchase_num;
	}
	public TextView getDpnums() {
		return dpnums;
	}
	public void setDpnums(TextView dpnums) {
		this.dpnums = dpnums;
	}
	public TextView getPurchase_price_total() {
		return purchase_price_total;
	}
	public void setPurchase_price_total(TextView purchase_price_total) {
		this.purchase_price_total = purchase_price_total;
	}
	public TextView getPurName() {
		return purName;
	}
	public void setPurName(TextView purName) {
		this.purName = purName;
	}
	public TextView getPurDate() {
		return purDate;
	}
	public void setPurDate(TextView purDate) {
		this.purDate = purDate;
	}
	public TextView getPurId() {
		return purId;
	}
	public void setPurId(TextView purId) {
		this.purId = purId;
	}
	public TextView getPurUser() {
		return purUser;
	}
	public void setPurUser(TextView purUser) {
		this.purUser = purUser;
	}
	public TextView getPurDept() {
		return purDept;
	}
	public void setPurDept(TextView purDept) {
		this.purDept = purDept;
	}
}
