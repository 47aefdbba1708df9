/*
 * Fills rows of the xml_main_purchase_typical_item layout from SpecialList items, showing origin,
 * release date, title, id and visit count. The child views are kept in a SpecialListView tag, so
 * they are looked up only when a row is inflated.
 */
package galnevan.xjyt.zyxkC.specialtopic.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter;
import galnevan.xjyt.zyxkC.specialtopic.entity.SpecialList;
import galnevan.xjyt.zyxkC.specialtopic.view.SpecialListView;

public class SpecialTopicDetailAdapter extends BaseListAdapter {

	private TextView tv_scrkd;
	private TextView tv_ckxq;
	private TextView item_delect;

	public SpecialTopicDetailAdapter (Context context,Activity activity) {
		super(context, activity);
	}

	@Override
	public View getDataView(int position, View convertView) {
		SpecialList pc = (SpecialList) list.get(position);
		SpecialListView pv;
		// A recycled footer view is replaced by a newly inflated row, so the cast in the else
		// branch only ever meets a SpecialListView.
		if (convertView == null || (convertView != null && convertView == footerView)) {
			convertView = LayoutInflater.from(context).inflate(R.layout.xml_main_purchase_typical_item, null);
			pv = new SpecialListView();
			pv.setRelease_date((TextView) convertView.findViewById(R.id.release_date));
			pv.setTitle((TextView) convertView.findViewById(R.id.title));
			pv.setOrigin((TextView) convertView.findViewById(R.id.origin));
			pv.setId((TextView) convertView.findViewById(R.id.id));
			pv.setVisits((TextView) convertView.findViewById(R.id.visits));
			convertView.setTag(pv);
		} else {
			pv = (SpecialListView) convertView.getTag();
		}
		// All five texts are set on every bind, overwriting whatever a recycled row showed.
		pv.getOrigin().setText(pc.getOrigin());
		pv.getRelease_date().setText(pc.getRelease_date());
		pv.getTitle().setText(pc.getTitle());
		pv.getId().setText(pc.getId());
		pv.getVisits().setText(pc.getVisits());
		return convertView;
	}
	
}
