/*
 * Binds FarmersInfo items to xml_select_farmers_item rows, keeping a FarmersInfoView holder in
 * each row's tag. Every field of the item is written to its TextView. The row's colours, label and
 * reason panel are then chosen from is_resident, and the reason text shows a placeholder when it
 * is empty.
 */
package galnevan.xjyt.zyxkC.visitrecords.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.visitrecords.entity.FarmersInfo;
import galnevan.xjyt.zyxkC.visitrecords.view.FarmersInfoView;

public class SelectFarmersAdapter extends BaseListAdapter {
	private LinearLayout linear_item_bg, linear_reason;
	private TextView tv_reason, tv_resident, tv_line_color;

	public SelectFarmersAdapter(Context context, Activity activiy) {
		super(context, activiy);
	}

	@Override
	public View getDataView(int position, View convertview) {
		FarmersInfo item = (FarmersInfo) this.list.get(position);
		FarmersInfoView itemView;
		// A recycled footer view is not reused as a data row.
		if (convertview == null
				|| convertview == footerView) {
			convertview = LayoutInflater.from(context).inflate(
					R.layout.xml_select_farmers_item, null);
			itemView = new FarmersInfoView();
			itemView.setFarmerid((TextView) convertview
					.findViewById(R.id.farmerid));
			itemView.setFarmerlocal((TextView) convertview
					.findViewById(R.id.farmerlocal));
			itemView.setFarmername((TextView) convertview
					.findViewById(R.id.farmername));
			itemView.setPeasant_type((TextView) convertview
					.findViewById(R.id.peasant_type));
			itemView.setId_card((TextView) convertview
					.findViewById(R.id.id_card));
			itemView.setDeviation_distance((TextView) convertview
					.findViewById(R.id.deviation_distance));
			itemView.setPlace_map_xy((TextView) convertview
					.findViewById(R.id.place_map_xy));
			itemView.setPeasant_type_show((TextView) convertview
					.findViewById(R.id.peasant_type_show));
			itemView.setPhone((TextView) convertview.findViewById(R.id.phone));
			itemView.setIs_resident((TextView) convertview
					.findViewById(R.id.is_resident));
			convertview.setTag(itemView);
		} else {
			itemView = (FarmersInfoView) convertview.getTag();
		}
		// The background, reason and line views are looked up on every bind rather than kept in
		// the holder.
		linear_item_bg = (LinearLayout) convertview
				.findViewById(R.id.linear_item_bg);
		linear_reason = (LinearLayout) convertview
				.findViewById(R.id.linear_reason);
		tv_reason = (TextView) convertview.findViewById(R.id.tv_reason);
		tv_resident = (TextView) convertview.findViewById(R.id.tv_resident);
		tv_line_color = (TextView) convertview.findViewById(R.id.tv_line_color);
		// Every TextView in the holder is written on each bind, so a reused row never keeps
		// another farmer's text. The farmerid view shows the item's id.
		itemView.getFarmerid().setText(item.getId());
		itemView.getFarmerlocal().setText(item.getLive_address());
		itemView.getFarmername().setText(item.getUser_name());
		itemView.getId_card().setText(item.getId_card());
		itemView.getPeasant_type().setText(item.getPeasant_type());
		itemView.getPlace_map_xy().setText(item.getPlace_map_xy());
		itemView.getPeasant_type_show().setText(item.getPeasant_type_show());
		itemView.getPhone().setText(item.getPhone());
		itemView.getDeviation_distance().setText(item.getDeviation_distance());
		itemView.getIs_resident().setText(item.getIs_resident());
		// An is_resident of "1" gives a grey name, a label, a grey background, an orange line and
		// a visible reason panel. Any other value, null included, gets the default look. Both
		// branches set all five properties, so a recycled row is fully reset.
		if ("1".equals(item.getIs_resident())) {
			itemView.getFarmername().setTextColor(Color.parseColor("#6A6A6A"));
			tv_resident.setText("不可入住户");
			linear_item_bg.setBackgroundColor(Color.parseColor("#EEEEEE"));
			tv_line_color.setBackgroundColor(Color.parseColor("#ff6031"));
			linear_reason.setVisibility(View.VISIBLE);
		} else {
			itemView.getFarmername().setTextColor(Color.parseColor("#333333"));
			tv_resident.setText("");
			linear_item_bg.setBackgroundColor(Color.parseColor("#FFFFFF"));
			tv_line_color.setBackgroundColor(Color.parseColor("#00A0E9"));
			linear_reason.setVisibility(View.GONE);
		}
		// The reason text is set even when the reason panel is hidden. An empty reason shows the
		// "无" placeholder.
		if (!StringUtil.isEmpty(item.getReason())) {
			tv_reason.setText(item.getReason());
		} else {
			tv_reason.setText("无");
		}
		return convertview;
	}
}
