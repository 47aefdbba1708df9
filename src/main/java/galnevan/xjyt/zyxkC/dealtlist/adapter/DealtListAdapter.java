/*
 * Builds the rows of the pending-items list. The MyWaitforListClass at each position is copied,
 * field by field, into the ten TextViews of a xml_dealt_list_item row. A MyWaitforListView holder,
 * stored in the view's tag, keeps those ten views so that recycled rows skip the lookups.
 */
package galnevan.xjyt.zyxkC.dealtlist.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.dealtlist.entity.MyWaitforListClass;
import galnevan.xjyt.zyxkC.dealtlist.view.MyWaitforListView;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter;

/**
 * 待办适配器
 * 
 * 
 */

public class DealtListAdapter extends BaseListAdapter {

	/**
	 * Only passes the context and activity to BaseListAdapter, which owns the list and footerView
	 * used below.
	 */
	public DealtListAdapter(Context context, Activity activity) {
		super(context, activity);
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getDataView(int position, View convertView) {
		// Each entry in the inherited list must be a MyWaitforListClass, or the cast throws
		// ClassCastException.
		MyWaitforListClass lhc = (MyWaitforListClass) list.get(position);
		MyWaitforListView lhv;
		// A new row is inflated when nothing is recycled or when the recycled view is the footer,
		// whose tag does not hold a MyWaitforListView.
		if (convertView == null || (convertView != null && convertView == footerView)) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.xml_dealt_list_item, null);
			lhv = new MyWaitforListView();
			lhv.setCode((TextView) convertView.findViewById(R.id.code));
			lhv.setFlow_type((TextView) convertView.findViewById(R.id.flow_type));
			lhv.setFlow_type_sub((TextView) convertView.findViewById(R.id.flow_type_sub));
			lhv.setBusiness_id((TextView) convertView.findViewById(R.id.business_id));
			lhv.setApply_date((TextView) convertView.findViewById(R.id.apply_date));
			lhv.setApply_user_name((TextView) convertView.findViewById(R.id.apply_user_name));
			lhv.setPhone((TextView) convertView.findViewById(R.id.phone));
			lhv.setApply_dept_name((TextView) convertView.findViewById(R.id.apply_dept_name));
			lhv.setBusiness_type_name((TextView) convertView.findViewById(R.id.business_type_name));
			lhv.setId((TextView) convertView.findViewById(R.id.id));
			// The tag keeps the holder, so a reused row takes the else branch and avoids ten
			// findViewById calls.
			convertView.setTag(lhv);
		} else {
			lhv = (MyWaitforListView) convertView.getTag();
		}

		// All ten views are rewritten on every call, so a recycled row never shows text left over
		// from an earlier position. Values are copied as given, with no formatting or null
		// handling beyond what setText does.
		lhv.getCode().setText(lhc.getCode());
		lhv.getFlow_type().setText(lhc.getFlow_type());
		lhv.getFlow_type_sub().setText(lhc.getFlow_type_sub());
		lhv.getBusiness_id().setText(lhc.getBusiness_id());
		lhv.getApply_date().setText(lhc.getApply_date());
		lhv.getApply_user_name().setText(lhc.getApply_user_name());
		lhv.getPhone().setText(lhc.getPhone());
		lhv.getApply_dept_name().setText(lhc.getApply_dept_name());
		lhv.getBusiness_type_name().setText(lhc.getBusiness_type_name());
		lhv.getId().setText(lhc.getId());
		return convertView;

	}
}
