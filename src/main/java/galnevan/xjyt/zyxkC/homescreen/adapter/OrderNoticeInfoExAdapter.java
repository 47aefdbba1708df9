/*
 * Shows each OrderNoticeInfoClass item as a single line of text in the title view of the notice
 * bulletin row layout. The line is built from the order code, name and total, with a word chosen
 * by order status.
 */
package galnevan.xjyt.zyxkC.homescreen.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.homescreen.entity.OrderNoticeInfoClass;
import galnevan.xjyt.zyxkC.homescreen.view.OrderNoticeInfoView;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter;

public class OrderNoticeInfoExAdapter extends BaseListAdapter {
	public OrderNoticeInfoExAdapter(Context context, Activity activity) {
		super(context, activity);
	}

	@Override
	public View getDataView(int position, View convertView) {
		OrderNoticeInfoClass onic = (OrderNoticeInfoClass) list.get(position);
		OrderNoticeInfoView oniv = null;
		// A row is inflated when none can be reused or the offered view is the footer; otherwise
		// its OrderNoticeInfoView tag is reused.
		if (convertView == null || (convertView == footerView && convertView != null)) {
			convertView = LayoutInflater.from(context).inflate(R.layout.xml_notice_bulletin_item, null);
			oniv = new OrderNoticeInfoView();
			oniv.setOrderName((TextView) convertView.findViewById(R.id.title));
			convertView.setTag(oniv);
		} else {
			oniv = (OrderNoticeInfoView) convertView.getTag();
		}
		String ex = "";
		// Status "6" adds "退货" ("return"), "7" adds "换货" ("exchange"), and any other status, null
		// included, adds nothing.
		if ("6".equals(onic.getOrder_status())) {
			ex = "退货";
		}else if ("7".equals(onic.getOrder_status())) {
			ex = "换货";
		}
		// For code "A1", name "X", status "6" and total 3, the text is "A1X，  退货3！"; with another
		// status it is "A1X，  3！".
		oniv.getOrderName().setText(onic.getOrder_code()+onic.getName()+"，  "+ex+onic.getTotal_num()+"！");
		return convertView;
	}
}
