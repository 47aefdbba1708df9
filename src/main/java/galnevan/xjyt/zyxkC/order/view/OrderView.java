/*
 * Holds the TextViews that display one order's fields, pairing each with a getter that returns the
 * stored view and a setter that stores the given reference unchanged. Nothing is computed or
 * validated: all sixteen fields start null, a getter called before its setter returns null, and
 * setting one view never touches another.
 */
package galnevan.xjyt.zyxkC.order.view;

import android.widget.TextView;

/**
 * Reading an order value through this class means reading the text of the returned view; the class
 * holds no order data of its own.
 */
public class OrderView {
	private TextView id;   //订单id
	private TextView order_code;   //单号
	private TextView orderName;   // 计划单号
	private TextView sec_id;//任务单
	private TextView currentStepId;   // 订单状态
	private TextView acceptUserId;   // 接收人
	/**
	 * order_status and currentStepId are separate views, so setting one leaves the other as it
	 * was.
	 */
	private TextView order_status; // 状态
	private TextView creatime;   // 创建时间
	private TextView total_amount;   // 总价
	private TextView total_num;   // 总数
	private TextView shitangname;   // 提货地址
	private TextView distribution_time;   // 单位分发时间
	private TextView flow_type_sub;
	private TextView distribution_date;   // 配送时间
	private TextView work_flow_id;
	private TextView dpnum;   // 设配台数
	/**
	 * A setter accepts null and simply replaces the stored view, so passing null clears that field
	 * for later getters.
	 */
	public void setSec_id(TextView sec_id) {
		this.sec_id = sec_id;
	}
	public TextView getSec_id() {
		return sec_id;
	}
	
	public TextView getCurrentStepId() {
		return currentStepId;
	}
	public void setCurrentStepId(TextView currentStepId) {
		this.currentStepId = currentStepId;
	}
	public TextView getAcceptUserId() {
		return acceptUserId;
	}
	public void setAcceptUserId(TextView acceptUserId) {
		this.acceptUserId = acceptUserId;
	}
	public TextView getWork_flow_id() {
		return work_flow_id;
	}
	public void setWork_flow_id(TextView work_flow_id) {
		this.work_flow_id = work_flow_id;
	}
	public TextView getFlow_type_sub() {
		return flow_type_sub;
	}
	public void setFlow_type_sub(TextView flow_type_sub) {
		this.flow_type_sub = flow_type_sub;
	}
	/**
	 * id holds the view that shows the order id, not a numeric id, so compare order ids by reading
	 * its text.
	 */
	public TextView getId() {
		return id;
	}
	public void setId(TextView id) {
		this.id = id;
	}
	public TextView getTotal_amount() {
		return total_amount;
	}
	public void setTotal_amount(TextView total_amount) {
		this.total_amount = total_amount;
	}
	public TextView getCreatime() {
		return creatime;
	}
	public void setCreatime(TextView creatime) {
		this.creatime = creatime;
	}
	public TextView getTotal_num() {
		return total_num;
	}
	public void setTotal_num(TextView total_num) {
		this.total_num = total_num;
	}
	public TextView getShitangname() {
		return shitangname;
	}
	public void setShitangname(TextView shitangname) {
		this.shitangname = shitangname;
	}
	public TextView getDistribution_time() {
		return distribution_time;
	}
	public void setDistribution_time(TextView distribution_time) {
		this.distribution_time = distribution_time;
	}
	public TextView getDpnum() {
		return dpnum;
	}
	public void setDpnum(TextView dpnum) {
		this.dpnum = dpnum;
	}
	public TextView getDistribution_date() {
		return distribution_date;
	}
	public void setDistribution_date(TextView distribution_date) {
		this.distribution_date = distribution_date;
	}
	public TextView getOrder_code() {
		return order_code;
	}
	public void setOrder_code(TextView order_code) {
		this.order_code = order_code;
	}
	public TextView getOrder_status() {
		return order_status;
	}
	public void setOrder_status(TextView order_status) {
		this.order_status = order_status;
	}
	public TextView getOrderName() {
		return orderName;
	}
	public void setOrderName(TextView orderName) {
		this.orderName = orderName;
	}
}
