/*
 * Binds each OrderProductInfo in the inherited list to a product row showing price, spec, name and
 * ID, and colours the name by the item's check flag. getDataView either inflates a new row and
 * caches its TextViews in an OrderProductView tag, or reuses the tag of a recycled row.
 */
package galnevan.xjyt.zyxkC.order.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.order.entity.OrderProductInfo;
import galnevan.xjyt.zyxkC.order.view.OrderProductView;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter2;
import galnevan.xjyt.zyxkC.sdk.util.ImageLoader;

public class OrderDetailProductAdapter extends BaseListAdapter2 {
	/**
	 * Field initializers run after the super constructor, so activity here is whatever
	 * BaseListAdapter2 assigned while constructing.
	 */
	ImageLoader imageLoader = new ImageLoader(activity);
	LinearLayout linear_item;

	public OrderDetailProductAdapter(Context context, Activity a) {
		super(context, a);
	}

	public View getDataView(int index, View convertView) {

		OrderProductInfo opi = (OrderProductInfo) list.get(index);
		OrderProductView opv;
		// A recycled view that is the footer is never rebound as a data row; a fresh row is
		// inflated instead.
		if (convertView == null || (convertView != null && convertView == footerView)) {
			convertView = LayoutInflater.from(context).inflate(R.layout.xml_listview_product_item2, null);
			opv = new OrderProductView();
			opv.setProName((TextView) convertView.findViewById(R.id.pro_name));// 产品名称
			opv.setGuige((TextView) convertView.findViewById(R.id.guige));
			opv.setPrice((TextView) convertView.findViewById(R.id.price));
			opv.setProId((TextView) convertView.findViewById(R.id.id));// 产品ID
			convertView.setTag(opv);
		} else {
			opv = (OrderProductView) convertView.getTag();
		}
		// linear_item is not part of the cached tag, so it is looked up on every bind and keeps
		// the view of the last row bound.
		linear_item = (LinearLayout) convertView.findViewById(R.id.linear_item);

		// The price is prefixed with the yuan sign, so a price of 12.5 shows as "￥12.5".
		opv.getPrice().setText("￥" + opi.getPrice());
		opv.getGuige().setText(opi.getGuige());
		opv.getProName().setText(opi.getSpname());
		opv.getProId().setText(opi.getProId());

		// An isCheck of 1 gives #E46E22 and any other value gives #999999. Both branches set a
		// colour, so a recycled row never keeps the previous row's colour.
		if (opi.getIsCheck() == 1) {
			opv.getProName().setTextColor(Color.parseColor("#E46E22"));
		} else {
			opv.getProName().setTextColor(Color.parseColor("#999999"));
		}
		return convertView;
	}

	/**
	 * Converts dp to pixels with the display metrics and truncates toward zero, e.g. 10 dp at
	 * density 1.5 gives 15.
	 */
	private int dip2px(Context context, float dipValue) {
		Resources r = context.getResources();
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, r.getDisplayMetrics());
	}
}
