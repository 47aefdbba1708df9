/*
 * Binds PartywDuesSetInfo records into rows of the xml_pay_fee_item layout, showing the monthly
 * dues, the month with a 月 suffix, the payment date and the id. getDataView caches the four text
 * views in a PartywDuesSetView holder on the row's tag, and it looks up the two background layouts
 * on every call. The item's select flag picks which of two border drawables and background colours
 * the row gets.
 */
package galnevan.xjyt.zyxkC.homescreen.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.homescreen.entity.PartywDuesSetInfo;
import galnevan.xjyt.zyxkC.homescreen.view.PartywDuesSetView;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

/**
 * 党费缴纳Adapter
 */
public class PayFeeAdapter extends BaseListAdapter {

	public PayFeeAdapter(Context context, Activity activity) {
		super(context, activity);
	}

	/**
	 * Shared fields that each getDataView call overwrites; they point at the last row bound.
	 */
	LinearLayout item_bg, linear_bk;

	@Override
	public View getDataView(final int position, View convertView) {

		PartywDuesSetInfo onic = (PartywDuesSetInfo) list.get(position);

		PartywDuesSetView oniv;

		// Only a missing view or the footer gets a new inflate and holder; every other view must
		// already carry a PartywDuesSetView tag.
		if (convertView == null || convertView == footerView) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.xml_pay_fee_item, null);
			oniv = new PartywDuesSetView();
			oniv.setThis_month((TextView) convertView
					.findViewById(R.id.this_month));
			oniv.setDues_monthly((TextView) convertView
					.findViewById(R.id.dues_monthly));
			oniv.setThis_date((TextView) convertView
					.findViewById(R.id.this_date));
			oniv.setId((TextView) convertView.findViewById(R.id.id));
			convertView.setTag(oniv);
		} else {
			oniv = (PartywDuesSetView) convertView.getTag();
		}

		item_bg = (LinearLayout) convertView.findViewById(R.id.item_bg);
		linear_bk = (LinearLayout) convertView.findViewById(R.id.linear_bk);

		oniv.getDues_monthly().setText(onic.getDues_monthly());
		oniv.getId().setText(onic.getId());
		// The month is joined to the suffix by string concatenation, so a null month shows as
		// "null月".
		oniv.getThis_month().setText(onic.getThis_month() + "月");
		// An empty payment date shows the unpaid label in red (#ff0000), and otherwise the date is
		// shown in grey (#8e8e8e). Both branches set the colour so that a recycled row never keeps
		// the previous one.
		if (StringUtil.isEmpty(onic.getThis_date())) {
			oniv.getThis_date().setText("未缴纳");
			oniv.getThis_date().setTextColor(Color.parseColor("#ff0000"));
		} else {
			oniv.getThis_date().setText(onic.getThis_date());
			oniv.getThis_date().setTextColor(Color.parseColor("#8e8e8e"));
		}

		// Only the exact string "1" counts as selected, giving the yellow border and the darker
		// #EFEFEF background; null or any other value gets the grey border and #F8F8F8.
		if ("1".equals(onic.getSelect())) {
			linear_bk.setBackgroundResource(R.drawable.shape_yellow_bk);
			item_bg.setBackgroundColor(Color.parseColor("#EFEFEF"));
		} else {
			linear_bk.setBackgroundResource(R.drawable.shape_gray_bk);
			item_bg.setBackgroundColor(Color.parseColor("#F8F8F8"));
		}

		return convertView;
	}

}
