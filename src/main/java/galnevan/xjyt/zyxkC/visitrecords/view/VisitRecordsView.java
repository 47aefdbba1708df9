/*
 * Groups the TextView widgets that show one visit record: the farmer id, name and registration,
 * the visit and limit dates, remark, picture URLs, submit and audit state, audit date and opinion,
 * board wages, gather type and GPS info. Each field has a matching getter and setter that only
 * store or return the reference, so a list adapter or screen can bind the widgets once and fill
 * them per record. No value is parsed, formatted or checked here.
 */
package galnevan.xjyt.zyxkC.visitrecords.view;

import android.widget.TextView;

public class VisitRecordsView {
	 private TextView id;
	 private TextView farmerid;  // 农户id
	 private TextView farmername;// 农户姓名
     private TextView farmerlocal;// 农户户籍
     private TextView visitdate;  // 走访日期
     private TextView limitdate;
     private TextView remark;
     private TextView picurls;
     private TextView is_submit;
     private TextView gather_type;
     private TextView audit_date;
     private TextView audit_opinion;
     private TextView board_wages;
     private TextView is_audit; 
     private TextView gps_info;
	/**
	 * As in the other view holders, a getter returns null until its setter has stored a widget,
	 * and nothing in this class reads or changes the widget's text.
	 */
	public TextView getGps_info() {
		return gps_info;
	}
	public void setGps_info(TextView gps_info) {
		this.gps_info = gps_info;
	}
	public TextView getIs_audit() {
		return is_audit;
	}
	public void setIs_audit(TextView is_audit) {
		this.is_audit = is_audit;
	}
	public TextView getBoard_wages() {
		return board_wages;
	}
	public void setBoard_wages(TextView board_wages) {
		this.board_wages = board_wages;
	}
	public TextView getAudit_opinion() {
		return audit_opinion;
	}
	public void setAudit_opinion(TextView audit_opinion) {
		this.audit_opinion = audit_opinion;
	}
	public TextView getAudit_date() {
		return audit_date;
	}
	public void setAudit_date(TextView audit_date) {
		this.audit_date = audit_date;
	}
	public TextView getGather_type() {
		return gather_type;
	}
	public void setGather_type(TextView gather_type) {
		this.gather_type = gather_type;
	}
	public TextView getIs_submit() {
		return is_submit;
	}
	public void setIs_submit(TextView is_submit) {
		this.is_submit = is_submit;
	}
	public TextView getPicurls() {
		return picurls;
	}
	public void setPicurls(TextView picurls) {
		this.picurls = picurls;
	}
	public TextView getRemark() {
		return remark;
	}
	public void setRemark(TextView remark) {
		this.remark = remark;
	}
	public TextView getId() {
		return id;
	}
	public void setId(TextView id) {
		this.id = id;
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
	public TextView getVisitdate() {
		return visitdate;
	}
	public void setVisitdate(TextView visitdate) {
		this.visitdate = visitdate;
	}
	public TextView getLimitdate() {
		return limitdate;
	}
	public void setLimitdate(TextView limitdate) {
		this.limitdate = limitdate;
	}
	 
//	 数据走访信息
}
