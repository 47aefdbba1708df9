/*
 * Binds TicketTypeInfo entries from the inherited list to rows of the
 * xml_main_ticket_type_list_item layout. A TicketTypeView holder in each row's tag caches five
 * views the first time the row is inflated, and later calls reuse it. Four of those views get text
 * on each call. The LinearLayout, ImageView and TextView fields are declared but are not read or
 * assigned in getDataView.
 */
package galnevan.xjyt.zyxkC.ticketapplication.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter;
import galnevan.xjyt.zyxkC.ticketapplication.entity.TicketTypeInfo;
import galnevan.xjyt.zyxkC.ticketapplication.view.TicketTypeView;

/**
 * 功能：主界面页面列表内容 数据适配
 *
 */
public class TicketTypeListAdapter extends BaseListAdapter {
    private LinearLayout linear_bottom;
    private LinearLayout linear_gas;
    private LinearLayout linear_right;
    private LinearLayout linear_zypck;
    private LinearLayout linear_aqjd;
    private TextView tv_btqx,tv_btyq,tv_qrdd,tv_state,tv_state2;
    private ImageView img_state;
    private TextView tv_name,tv_time;// 申请人，申请时间
    private TextView tv_flow_type_sub_name;

    public TicketTypeListAdapter(Context context, Activity activity) {
        super(context, activity);
    }

    @Override
    public View getDataView(int position, View convertView) {
            // There is no range check before list.get, so every position passed in must be a valid
            // index into the list.
            TicketTypeInfo oc = (TicketTypeInfo)list.get(position);
            TicketTypeView ov;
            // This reduces to "non-null and not footerView", so a recycled footer gets a fresh
            // inflation instead of a tag cast.
            if (convertView != null && (convertView == null || convertView != footerView)) {
                ov = (TicketTypeView) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.xml_main_ticket_type_list_item, null);
                ov = new TicketTypeView();
                ov.setName((TextView) convertView
                        .findViewById(R.id.tv_purname));
                ov.setId((TextView) convertView.findViewById(R.id.id));// ID
                ov.setFlow_type_sub_name((TextView) convertView
                        .findViewById(R.id.flow_type_sub_name));
                ov.setFlow_type_sub((TextView) convertView
                        .findViewById(R.id.flow_type_sub));

                ov.setWork_flow_id((TextView) convertView
                        .findViewById(R.id.work_flow_id));
                // Tagging the holder lets a reused row skip the five findViewById lookups.
                convertView.setTag(ov);
            }

            // Name, id, sub-type name and sub-type are written; the cached work_flow_id view keeps
            // whatever the layout gives it.
            ov.getName().setText(oc.getName());

            ov.getId().setText(oc.getId());
            ov.getFlow_type_sub_name().setText(oc.getFlow_type_sub_name());
            ov.getFlow_type_sub().setText(oc.getFlow_type_sub());

        return convertView;
    }
}
