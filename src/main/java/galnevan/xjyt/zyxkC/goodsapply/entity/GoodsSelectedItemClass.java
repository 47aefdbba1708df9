/*
 * Holds one selected item of a goods application: item code, id, name, unit name, quantity, unit
 * cost and total cost, all as strings. It implements Serializable, so instances can go through
 * Java serialization, for example as an Intent extra. There is no validation or arithmetic;
 * callers set total_cost themselves.
 */
package galnevan.xjyt.zyxkC.goodsapply.entity;

import java.io.Serializable;

/**
 * 物品申领所有已选物品信息
 */
public class GoodsSelectedItemClass implements Serializable{
	private String officecode;
	private String officeid;
	private String did;
	private String officename;
	private String unitname;
	/**
	 * Quantity kept as text; nothing here parses or checks it.
	 */
	private String required_num;
	private String unit_cost;
	/**
	 * Not computed from required_num and unit_cost; it holds whatever the setter received.
	 */
	private String total_cost;
	
	public String getOfficename() {
		return officename;
	}
	public void setOfficename(String officename) {
		this.officename = officename;
	}
	public String getTotal_cost() {
		return total_cost;
	}
	public void setTotal_cost(String total_cost) {
		this.total_cost = total_cost;
	}
	public String getOfficeid() {
		return officeid;
	}
	public void setOfficeid(String officeid) {
		this.officeid = officeid;
	}
	public String getUnitname() {
		return unitname;
	}
	public void setUnitname(String unitname) {
		this.unitname = unitname;
	}
	public String getRequired_num() {
		return required_num;
	}
	public void setRequired_num(String required_num) {
		this.required_num = required_num;
	}
	public String getOfficecode() {
		return officecode;
	}
	public void setOfficecode(String officecode) {
		this.officecode = officecode;
	}
	public String getUnit_cost() {
		return unit_cost;
	}
	public void setUnit_cost(String unit_cost) {
		this.unit_cost = unit_cost;
	}
	public String getDid() {
		return did;
	}
	public void setDid(String did) {
		this.did = did;
	}
}
