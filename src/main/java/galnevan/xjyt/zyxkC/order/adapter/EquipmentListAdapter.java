/*
 * Shows the name, value and id of each EquipmentListClass on BaseListAdapter2, caching the three
 * TextViews in an EquipmentListView tag so recycled rows skip the lookups.
 */
package galnevan.xjyt.zyxkC.order.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.order.entity.EquipmentListClass;
import galnevan.xjyt.zyxkC.order.view.EquipmentListView;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter2;

public class EquipmentListAdapter extends BaseListAdapter2 {

	public EquipmentListAdapter(Context context, Activity activity) {
		super(context, activity);
	}

	@Override
	public View getDataView(int position, View convertView) {
		EquipmentListClass pbc = (EquipmentListClass) list.get(position);
		EquipmentListView pbv;

		// A row is inflated when nothing is recycled or when the recycled view is the base class's
		// footer view, because only rows inflated here carry the holder tag that is cast below.
		if (convertView == null
				|| (convertView != null && convertView == footerView)) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.xml_main_equipment_list_item, null);
			pbv = new EquipmentListView();
			pbv.setName((TextView) convertView.findViewById(R.id.tv_name));
			pbv.setValue((TextView) convertView.findViewById(R.id.tv_value));
			pbv.setId((TextView) convertView.findViewById(R.id.tv_id));
			convertView.setTag(pbv);
		} else {
			pbv = (EquipmentListView) convertView.getTag();
		}

		pbv.getName().setText(pbc.getName());
		pbv.getValue().setText(pbc.getValue());
		pbv.getId().setText(pbc.getId());
		return convertView;
	}

}
