/*
 * Fills selection list rows from LoaderInfo items, caching the row's text views in a
 * FarmersInfoView holder stored in the view tag. Only the farmerid and farmername views are given
 * text here.
 */
package galnevan.xjyt.zyxkC.schedule.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.schedule.entity.LoaderInfo;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter;
import galnevan.xjyt.zyxkC.visitrecords.view.FarmersInfoView;

public class SelectLoadAdapter extends BaseListAdapter {

	public SelectLoadAdapter(Context context, Activity activity) {
		super(context, activity);
	}
	@Override
	public View getDataView(int position, View convertView) {
		LoaderInfo fi = (LoaderInfo) list.get(position);
		FarmersInfoView fiv;
		// As in the schedule adapter, a recycled footer view lacks the holder tag, so a new row is
		// inflated instead.
		if (convertView == null
				|| (convertView != null && convertView == footerView)) {
			convertView = LayoutInflater.from(context).inflate(R.layout.xml_select_type_item, null);
			fiv = new FarmersInfoView();
			fiv.setFarmerid((TextView) convertView.findViewById(R.id.farmerid));
			fiv.setFarmerlocal((TextView) convertView.findViewById(R.id.farmerlocal));
			fiv.setFarmername((TextView) convertView.findViewById(R.id.farmername));
			fiv.setPeasant_type((TextView) convertView.findViewById(R.id.peasant_type));
			fiv.setId_card((TextView) convertView.findViewById(R.id.id_card));
			fiv.setDeviation_distance((TextView) convertView.findViewById(R.id.deviation_distance));
			fiv.setPlace_map_xy((TextView) convertView.findViewById(R.id.place_map_xy));
			convertView.setTag(fiv);
		} else {
			fiv = (FarmersInfoView) convertView.getTag();
		}
		// The leader user id and name are shown in the views named farmerid and farmername.
		fiv.getFarmerid().setText(fi.getLeader_user_id());
		fiv.getFarmername().setText(fi.getLeader_user_name());
	
		return convertView;
	}
	
}
