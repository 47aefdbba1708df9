/*
 * Carries reply status fields (data, msg, success) beside a safety record with comfirm and its
 * time, names, position, photo, description and remark. Each field is a String, read and written
 * through one getter and setter with no checks.
 */
package galnevan.xjyt.zyxkC.order.entity;

public class Security {
	private String data;

	private String comfirm;

	/**
	 * comfirm_time is set separately from comfirm; setting one leaves the other unchanged, so
	 * callers keep the two in step.
	 */
	private String comfirm_time;
	private String msg;

	private String success;

	private String contname;

	private String sname;

	private String gps;// 所在位置

	/**
	 * Holds whatever text the caller sets; nothing here encodes or loads it.
	 */
	private String photo;

	private String described;// 安全描述

	private String remark;

	public void setComfirm(String comfirm) {
		this.comfirm = comfirm;
	}

	public void setComfirm_time(String comfirm_time) {
		this.comfirm_time = comfirm_time;
	}

	public String getComfirm() {
		return this.comfirm;
	}

	public String getComfirm_time() {
		return this.comfirm_time;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getSuccess() {
		return success;
	}

	public void setSuccess(String success) {
		this.success = success;
	}

	public String getContname() {
		return contname;
	}

	public void setContname(String contname) {
		this.contname = contname;
	}

	public String getSname() {
		return sname;
	}

	public void setSname(String sname) {
		this.sname = sname;
	}

	public String getGps() {
		return gps;
	}

	public void setGps(String gps) {
		this.gps = gps;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getDescribed() {
		return described;
	}

	public void setDescribed(String described) {
		this.described = described;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
