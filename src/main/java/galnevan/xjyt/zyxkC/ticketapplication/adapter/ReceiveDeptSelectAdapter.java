/*
 * Fills the rows of a select list from VehicleSelectClass entries in the inherited list, using the
 * xml_vehicle_select_item1 layout. A VehicleSelectView holder is stored in the row's tag and
 * caches the name, id and plate views. The other five TextViews are looked up again on every
 * getDataView call and kept in fields, so those fields only point at the row being bound at that
 * moment.
 */
package galnevan.xjyt.zyxkC.ticketapplication.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter;
import galnevan.xjyt.zyxkC.vehiclemanagement.entity.VehicleSelectClass;
import galnevan.xjyt.zyxkC.vehiclemanagement.view.VehicleSelectView;

public class ReceiveDeptSelectAdapter extends BaseListAdapter {
    private TextView farmerlocal, tv_cbsfl, tv_cbsfj, tv_fzr, tv_zcsj;

    public ReceiveDeptSelectAdapter(Context context, Activity activity) {
        super(context, activity);
    }

    @Override
    public View getDataView(int position, View convertView) {
        VehicleSelectClass vsc = (VehicleSelectClass) list.get(position);
        VehicleSelectView vsv;
        // The condition reduces to "not null and not the inherited footerView", so a recycled
        // footer is never reused as a data row and a fresh row is inflated instead.
        if (convertView != null && (convertView == null || convertView != footerView)) {
            vsv = (VehicleSelectView) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.xml_vehicle_select_item1, null);
            vsv = new VehicleSelectView();
            vsv.setFactory_model((TextView) convertView
                    .findViewById(R.id.name));
            vsv.setId((TextView) convertView.findViewById(R.id.id));
            vsv.setPlate_number((TextView) convertView
                    .findViewById(R.id.vehicleNum));
            convertView.setTag(vsv);
        }
        // These views are not cached in the holder, so each bind pays for five findViewById
        // lookups on the row.
        farmerlocal = (TextView) convertView.findViewById(R.id.farmerlocal);
        tv_cbsfl = (TextView) convertView.findViewById(R.id.tv_cbsfl);
        tv_cbsfj = (TextView) convertView.findViewById(R.id.tv_cbsfj);
        tv_fzr = (TextView) convertView.findViewById(R.id.tv_fzr);
        tv_zcsj = (TextView) convertView.findViewById(R.id.tv_zcsj);
        farmerlocal.setText(vsc.getVehicle_type() + "  " + vsc.getPlate_number());

        // The cached name view shows getName, and the id and plate views come from the same entry
        // as the summary line above.
        vsv.getFactory_model().setText(vsc.getName());
        vsv.getId().setText(vsc.getId());
        vsv.getPlate_number().setText(vsc.getPlate_number());

        tv_cbsfl.setText(vsc.getSorty_code());
        tv_fzr.setText(vsc.getRepresent());
        tv_cbsfj.setText(vsc.getGrade());
        tv_zcsj.setText(vsc.getRegdate());

        return convertView;
    }
}
