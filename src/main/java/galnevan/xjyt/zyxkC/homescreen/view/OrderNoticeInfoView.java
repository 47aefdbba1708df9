/*
 * Holder for two TextView references, an order name and an order id; it stores the widgets
 * themselves, not their text, and both start null.
 */
package galnevan.xjyt.zyxkC.homescreen.view;

import android.widget.TextView;

public class OrderNoticeInfoView {
	private TextView orderName;
	private TextView orderId;
	
	public TextView getOrderName() {
		return orderName;
	}
	public void setOrderName(TextView orderName) {
		this.orderName = orderName;
	}
	public TextView getOrderId() {
		return orderId;
	}
	public void setOrderId(TextView orderId) {
		this.orderId = orderId;
	}
	

}
