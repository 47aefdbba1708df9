/*
 * Binds DeptInfo rows into the shared farmer-item layout, showing only the id and name.
 * getDataView reuses a recycled row and its FarmersInfoView holder when it can; otherwise it
 * inflates the layout and caches the holder in the view's tag.
 */
package galnevan.xjyt.zyxkC.noticebulletin.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.schedule.entity.DeptInfo;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter;
import galnevan.xjyt.zyxkC.visitrecords.view.FarmersInfoView;

/**
 *部门 Adapter
 */
public class DeptAdapter extends BaseListAdapter{
    public DeptAdapter(Context context, Activity activity) {
        super(context, activity);
    }

    @Override
    public View getDataView(int position, View convertView) {
        DeptInfo fi = (DeptInfo) list.get(position);
        FarmersInfoView fiv;
        // Reduces to convertView != null && convertView != footerView, so a null or footer view is
        // replaced by a freshly inflated row.
        if(convertView != null && (null == convertView || convertView != footerView)) {

            fiv = (FarmersInfoView) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.xml_select_farmers_item, null);
            fiv = new FarmersInfoView();
            fiv.setFarmerid((TextView)convertView.findViewById(R.id.farmerid));
            fiv.setFarmerlocal((TextView)convertView.findViewById(R.id.farmerlocal));
            fiv.setFarmername((TextView)convertView.findViewById(R.id.farmername));
            fiv.setPeasant_type((TextView)convertView.findViewById(R.id.peasant_type));
            fiv.setId_card((TextView)convertView.findViewById(R.id.id_card));
            fiv.setDeviation_distance((TextView)convertView.findViewById(R.id.deviation_distance));
            fiv.setPlace_map_xy((TextView)convertView.findViewById(R.id.place_map_xy));
            convertView.setTag(fiv);
        }
		{
			// All seven holder views are looked up, but only id and name are written; the others
			// keep whatever the layout or a previous row left in them.
			fiv.getFarmerid().setText(fi.getId());
			fiv.getFarmername().setText(fi.getName());
		}
        return convertView;
    }

}
