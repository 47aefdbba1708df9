/*
 * Binds vehicle application entries from the inherited list into rows of the vehicle management
 * item layout. The fixed text views are cached in a VehicleListView holder kept as the row's tag.
 * Each bind copies the entry's fields into those views, colors the status, and shows a re-apply
 * button only for one status label. Tapping that button starts VehicleReservation, passing the id
 * and relate_id read back from the row's views. The footer view is never reused as a data row.
 */
package galnevan.xjyt.zyxkC.vehiclemanagement.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter2;
import galnevan.xjyt.zyxkC.vehiclemanagement.activity.VehicleReservation;
import galnevan.xjyt.zyxkC.vehiclemanagement.entity.VehicleListClass;
import galnevan.xjyt.zyxkC.vehiclemanagement.view.VehicleListView;

public class VehicleManageAdapter extends BaseListAdapter2 {

	/**
	 * These fields are overwritten on every getDataView call, so they refer only to the views of
	 * the row bound last, not to any particular row.
	 */
	private TextView flow_state;
	private TextView tv_tcdj;
	private TextView tv_hcdj;
	private TextView tv_reset;
	/**
	 * Kept so the re-apply click handler can build its Intent and start VehicleReservation from
	 * this activity.
	 */
	private Activity activity;
	private LinearLayout linear_cg;

	public VehicleManageAdapter(Context context, Activity activity) {
		super(context, activity);
		this.activity = activity;
	}

	@Override
	public View getDataView(final int position, View convertView) {
		final VehicleListClass vehicle = (VehicleListClass) list.get(position);
		final VehicleListView holder;
		// The second test is always true once convertView is non-null. So a row is reused only
		// when a recycled view exists and is not the footer; otherwise a fresh item view is
		// inflated and its holder built.
		if (null != convertView && (convertView == null || convertView != footerView)) {
			holder = (VehicleListView) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(context).inflate(R.layout.xml_vehicle_management_item, null);
			holder = new VehicleListView();
			holder.setCode((TextView) convertView.findViewById(R.id.code));// 编码
			holder.setId((TextView) convertView.findViewById(R.id.id));// 申请ID
			holder.setFlow_type_sub((TextView) convertView.findViewById(R.id.flow_type_sub));// 流程子类型
			holder.setVehicle_reg_id((TextView) convertView.findViewById(R.id.vehicle_reg_id));// 车辆ID
			holder.setWrite_user_id((TextView) convertView.findViewById(R.id.write_user_id));// 申请人编号
			holder.setWrite_user_name((TextView) convertView.findViewById(R.id.write_user_name));// 申请人名称
			holder.setCreate_date((TextView) convertView.findViewById(R.id.create_date));// 申请时间
			holder.setVehicle_factory_model((TextView) convertView.findViewById(R.id.vehicle_factory_model));// 车辆型号
			holder.setStart_date((TextView) convertView.findViewById(R.id.start_date));//预计出车时间
			holder.setEnd_date((TextView) convertView.findViewById(R.id.end_date));//预计还车时间
			holder.setSave_status((TextView) convertView.findViewById(R.id.tv_state2));//状态
			holder.setRelate_id((TextView) convertView.findViewById(R.id.relate_id));//relate_id
			// Storing the holder as the tag is what lets the reuse branch above fetch it with
			// getTag.
			convertView.setTag(holder);
		}
		// Unlike the holder's views, these views are looked up again on each bind.
		flow_state = (TextView) convertView.findViewById(R.id.flow_state);
		tv_tcdj = (TextView) convertView.findViewById(R.id.tv_tcdj);//停车登记
		tv_hcdj = (TextView) convertView.findViewById(R.id.tv_hcdj);//还车登记
		tv_reset = (TextView) convertView.findViewById(R.id.tv_reset);//重新申请
		linear_cg = (LinearLayout) convertView.findViewById(R.id.linear_cg);
		holder.getCode().setText(vehicle.getFactory_model());
		holder.getId().setText(vehicle.getId());// 申请ID
		holder.getFlow_type_sub().setText(vehicle.getFlow_type_sub());
		((TextView) convertView.findViewById(R.id.plate_number)).setText(vehicle.getPlate_number());// 车牌号
		holder.getVehicle_reg_id().setText(vehicle.getVehicle_reg_id());
		((TextView) convertView.findViewById(R.id.vehicle_type)).setText(vehicle.getVehicle_type() + vehicle.getVehicle_type_name());// 车辆类型
		holder.getWrite_user_id().setText(vehicle.getWrite_user_id());// 申请人编号
		holder.getWrite_user_name().setText(vehicle.getWrite_user_name());// 申请人名称
		holder.getCreate_date().setText(vehicle.getCreate_date());// 申请时间
		holder.getVehicle_factory_model().setText(vehicle.getVehicle_factory_model());// 车辆型号
		holder.getStart_date().setText(vehicle.getStart_date());//预计出车时间
		holder.getEnd_date().setText(vehicle.getEnd_date());//预计还车时间
		holder.getSave_status().setText(vehicle.getFlow_accept_status_name());//状态
		holder.getRelate_id().setText(vehicle.getRelate_id());//relate_id
		// Both branches set visibility and color because a recycled row may still carry the state
		// of the entry it showed before.
		if ("不通过".equals(vehicle.getFlow_accept_status_name())) {
			tv_reset.setVisibility(View.VISIBLE);
			holder.getSave_status().setTextColor(Color.parseColor("#FFEC871E"));
		} else {
			tv_reset.setVisibility(View.GONE);
			holder.getSave_status().setTextColor(Color.parseColor("#FF06A7FE"));
		}
		// This is the same holder as above. The listener reads id and relate_id from its text
		// views when clicked, so it sees whatever entry the row shows at that moment.
		final VehicleListView f = (VehicleListView) convertView.getTag();
		tv_reset.setOnClickListener(new View.OnClickListener() {//重新申请
			@Override
			public void onClick(View v) {
				Intent it = new Intent();
				it.putExtra("itemId", f.getId().getText().toString());
				it.putExtra("viewFlag", "0");
				it.putExtra("relate_id", f.getRelate_id().getText().toString());//relate_id
				it.setClass(activity, VehicleReservation.class);
				activity.startActivity(it);
			}
		});
		return convertView;
	}
}
