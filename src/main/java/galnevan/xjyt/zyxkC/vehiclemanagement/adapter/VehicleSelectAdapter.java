/*
 * Binds VehicleSelectClass entries into rows of the vehicle select item layout, reusing a
 * VehicleSelectView holder kept in each row's tag for the name, id and plate number views. A
 * separate view shows vehicle type and plate number on one line.
 */
package galnevan.xjyt.zyxkC.vehiclemanagement.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter;
import galnevan.xjyt.zyxkC.vehiclemanagement.entity.VehicleSelectClass;
import galnevan.xjyt.zyxkC.vehiclemanagement.view.VehicleSelectView;

public class VehicleSelectAdapter extends BaseListAdapter {
	/**
	 * Reassigned on every bind, so it points only at the row bound last.
	 */
	private TextView farmerlocal;

	public VehicleSelectAdapter(Context context, Activity activity) {
		super(context, activity);
	}

	@Override
	public View getDataView(final int position, View convertView) {
		final VehicleSelectClass vehicle = (VehicleSelectClass) list.get(position);
		final VehicleSelectView holder;
		// Reuses the tagged holder only for a non-null view that is not the footer; in every other
		// case a new row is inflated.
		if (null != convertView && (convertView == null || convertView != footerView)) {
			holder = (VehicleSelectView) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(context).inflate(R.layout.xml_vehicle_select_item, null);
			holder = new VehicleSelectView();
			holder.setFactory_model((TextView) convertView.findViewById(R.id.name));// 车辆名称
			holder.setId((TextView) convertView.findViewById(R.id.id));// ID
			holder.setPlate_number((TextView) convertView.findViewById(R.id.vehicleNum));// 车牌号
			convertView.setTag(holder);
		}
		farmerlocal = (TextView) convertView.findViewById(R.id.farmerlocal);

		// Type and plate are joined by two spaces, e.g. "Van" and "A123" become "Van  A123".
		farmerlocal.setText(vehicle.getVehicle_type() + "  " + vehicle.getPlate_number());
		holder.getFactory_model().setText(vehicle.getFactory_model());// 车辆名称
		holder.getId().setText(vehicle.getId());// ID
		holder.getPlate_number().setText(vehicle.getPlate_number());// 车牌号

		return convertView;
	}
}
