/*
 * Groups the TextViews that display one feedback record, named to pair with the feedback entity's
 * fields, e.g. tv_reason with reason and tv_isok with isok. It only stores references, each with a
 * plain getter and setter, and never creates or fills a view. Whoever builds it must set each view
 * before its getter is used to show text.
 */
package galnevan.xjyt.zyxkC.stock.view;

import android.widget.TextView;

/**
 * 目录：反馈信息view
 */
public class FeedbackView {
	public TextView getTv_fbtime() {
		return tv_fbtime;
	}
	public void setTv_fbtime(TextView tv_fbtime) {
		this.tv_fbtime = tv_fbtime;
	}
	public TextView getTv_reason() {
		return tv_reason;
	}
	public void setTv_reason(TextView tv_reason) {
		this.tv_reason = tv_reason;
	}
	public TextView getTv_dutier_name() {
		return tv_dutier_name;
	}
	public void setTv_dutier_name(TextView tv_dutier_name) {
		this.tv_dutier_name = tv_dutier_name;
	}
	public TextView getTv_feedback() {
		return tv_feedback;
	}
	public void setTv_feedback(TextView tv_feedback) {
		this.tv_feedback = tv_feedback;
	}
	/**
	 * Each view stays null until its setter runs, so writing text through the getter of a view
	 * that was never set throws a NullPointerException.
	 */
	private TextView tv_dutier_name;//责任人
	private TextView tv_feedback;//反馈回复
	private TextView tv_remark;//备注
	private TextView tv_auditime;//审核日期
	private TextView tv_user_name;//审核人
	private TextView tv_isok;//是否同意反馈
	private TextView tv_auditice;//审批意见
	private TextView tv_fbtime;//反馈日期
	private TextView tv_reason;//反馈内容
	public TextView getTv_remark() {
		return tv_remark;
	}
	public void setTv_remark(TextView tv_remark) {
		this.tv_remark = tv_remark;
	}
	public TextView getTv_auditime() {
		return tv_auditime;
	}
	public void setTv_auditime(TextView tv_auditime) {
		this.tv_auditime = tv_auditime;
	}
	public TextView getTv_user_name() {
		return tv_user_name;
	}
	public void setTv_user_name(TextView tv_user_name) {
		this.tv_user_name = tv_user_name;
	}
	public TextView getTv_isok() {
		return tv_isok;
	}
	public void setTv_isok(TextView tv_isok) {
		this.tv_isok = tv_isok;
	}
	public TextView getTv_auditice() {
		return tv_auditice;
	}
	public void setTv_auditice(TextView tv_auditice) {
		this.tv_auditice = tv_auditice;
	}
	public TextView getName() {
		return name;
	}
	public void setName(TextView name) {
		this.name = name;
	}
	public TextView getState() {
		return state;
	}
	public void setState(TextView state) {
		this.state = state;
	}
	/**
	 * name and state have no tv_ prefix but still hold TextViews, matching the name and state
	 * fields of the feedback entity.
	 */
	private TextView name;//事项名称
	private TextView state;//状态

}
