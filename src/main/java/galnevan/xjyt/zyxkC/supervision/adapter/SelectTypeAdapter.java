/*
 * Renders selectable type rows from TaskTypeListClass items, reusing FarmersInfoView as the holder
 * kept in each row's tag. A new xml_select_type_item row is inflated only when nothing can be
 * recycled or the offered view is the footer. The eight text views are looked up once at that
 * point.
 */
package galnevan.xjyt.zyxkC.supervision.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter;
import galnevan.xjyt.zyxkC.supervision.entity.TaskTypeListClass;
import galnevan.xjyt.zyxkC.visitrecords.view.FarmersInfoView;

public class SelectTypeAdapter extends BaseListAdapter{

	public SelectTypeAdapter(Context context, Activity activity) {
		super(context, activity);
	}

	@Override
	public View getDataView(int position, View convertView) {
		TaskTypeListClass fi = (TaskTypeListClass) list.get(position);
		FarmersInfoView fiv;
		if ((convertView == null) || (convertView == footerView)) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.xml_select_type_item, null);
			fiv = new FarmersInfoView();
			fiv.setFarmerid((TextView) convertView.findViewById(R.id.farmerid));//主键ID
			fiv.setFarmerlocal((TextView) convertView.findViewById(R.id.farmerlocal));//农户地址
			fiv.setFarmername((TextView) convertView.findViewById(R.id.farmername));//农户名称
			fiv.setPeasant_type((TextView) convertView.findViewById(R.id.peasant_type));//农户类型
			fiv.setId_card((TextView) convertView.findViewById(R.id.id_card));//身份证号
			fiv.setDeviation_distance((TextView) convertView.findViewById(R.id.deviation_distance));//离管网距离
			fiv.setPlace_map_xy((TextView) convertView.findViewById(R.id.place_map_xy));//经纬度坐标
			fiv.setCode((TextView) convertView.findViewById(R.id.code));//编码
			convertView.setTag(fiv);
		} else {
			fiv = (FarmersInfoView) convertView.getTag();
		}
		// Only the id, name and code views are written on each call, so those three are the values
		// that change when a row is recycled for another item. The item's id goes into the view
		// registered as farmerid.
		fiv.getFarmerid().setText(fi.getId());
		fiv.getFarmername().setText(fi.getName());
		fiv.getCode().setText(fi.getCode());
		return convertView;
	}
	
}
