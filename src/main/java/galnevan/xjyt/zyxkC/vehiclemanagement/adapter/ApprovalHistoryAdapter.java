/*
 * List adapter on top of BaseListAdapter for approval history rows. Its row method inflates the
 * history item layout only when no view is supplied or the supplied view is the footer view.
 */
package galnevan.xjyt.zyxkC.vehiclemanagement.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter;

public class ApprovalHistoryAdapter extends BaseListAdapter {

	public ApprovalHistoryAdapter(Context context, Activity activity) {
		super(context, activity);
	}

	@Override
	public View getDataView(int position, View convertView) {
		if (convertView == null || convertView != null && convertView == footerView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.xml_vehicle_appro_history_item, null);
		}
		return null;
	}

}
