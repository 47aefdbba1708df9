/*
 * Binds TicketInfo entries from the inherited list to rows of the xml_main_ticket_list_item
 * layout. When a row is first inflated, an OrderView holder caches about fourteen of its views in
 * the row's tag. Each call then looks up a further set of views into instance fields and writes
 * the ticket code, status, applicant, sub-type, date and id. The fields are overwritten on every
 * call, so they only refer to the row being bound.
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
import galnevan.xjyt.zyxkC.order.view.OrderView;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter2;
import galnevan.xjyt.zyxkC.ticketapplication.entity.TicketInfo;

/**
 * 功能：主界面页面列表内容 数据适配
 *
 */
public class TicketListAdapter extends BaseListAdapter2 {
    /**
     * The fields below are reassigned on every getDataView call, and not all of them are written
     * to after lookup.
     */
    private LinearLayout linear_bottom;
    private LinearLayout linear_gas;
    private LinearLayout linear_right;
    private LinearLayout linear_zypck;
    private LinearLayout linear_aqjd;
    private TextView tv_btqx,tv_btyq,tv_qrdd,tv_state,tv_state2;
    private ImageView img_state;
    private TextView tv_name,tv_time;// 申请人，申请时间
    private TextView tv_flow_type_sub_name;

    public TicketListAdapter(Context context, Activity activity) {
        super(context, activity);
    }

    @Override
    public View getDataView(int position, View convertView) {
        // For a position at or past the list size, nothing is bound and convertView is returned
        // exactly as it was passed in, which may be null.
        if (position < list.size()) {
            TicketInfo oc = (TicketInfo)list.get(position);
            OrderView ov;
            // The nested null test is redundant, so the check is "non-null and not footerView",
            // and a recycled footer is never reused as a ticket row.
            if (convertView != null && (convertView == null || convertView != footerView)) {
                ov = (OrderView) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.xml_main_ticket_list_item, null);
                // Of the views cached in this holder, only the order name, id and shitangname are
                // written below; the rest keep the layout's values.
                ov = new OrderView();
                ov.setOrderName((TextView) convertView
                        .findViewById(R.id.tv_purname));// 工单流水号
                ov.setId((TextView) convertView.findViewById(R.id.id));// ID
                ov.setOrder_status((TextView) convertView
                        .findViewById(R.id.status));
                ov.setDistribution_date((TextView) convertView
                        .findViewById(R.id.distribution_date));
                ov.setShitangname((TextView) convertView
                        .findViewById(R.id.tv_name2));
                ov.setCreatime((TextView) convertView.findViewById(R.id.creatime));
                ov.setTotal_num((TextView) convertView.findViewById(R.id.total_num));
                ov.setDpnum((TextView) convertView.findViewById(R.id.dpnum));
                ov.setTotal_amount((TextView) convertView
                        .findViewById(R.id.total_amount));
                ov.setFlow_type_sub((TextView) convertView
                        .findViewById(R.id.flow_type_sub));

                ov.setWork_flow_id((TextView) convertView
                        .findViewById(R.id.work_flow_id));
                // The accept-user slot caches the same tv_flow_type_sub_name view that is looked
                // up again below.
                ov.setAcceptUserId((TextView) convertView
                        .findViewById(R.id.tv_flow_type_sub_name));
                // The current-step slot is wired to the tv_workbill view.
                ov.setCurrentStepId((TextView) convertView.findViewById(R.id.tv_workbill));
                ov.setSec_id((TextView) convertView
                        .findViewById(R.id.sec_id));

                convertView.setTag(ov);
            }
            linear_bottom=(LinearLayout) convertView.findViewById(R.id.linear_bottom);
            linear_gas=(LinearLayout) convertView.findViewById(R.id.linear_gas);
            linear_right=(LinearLayout) convertView.findViewById(R.id.linear_right);
            linear_zypck=(LinearLayout) convertView.findViewById(R.id.linear_zypck);
            linear_aqjd=(LinearLayout) convertView.findViewById(R.id.linear_aqjd);
            tv_btqx=(TextView) convertView.findViewById(R.id.tv_btqx);
            tv_btyq=(TextView) convertView.findViewById(R.id.tv_btyq);
            tv_qrdd=(TextView) convertView.findViewById(R.id.tv_qrdd);
            tv_state=(TextView) convertView.findViewById(R.id.tv_state);
            tv_state2=(TextView) convertView.findViewById(R.id.tv_state2);
            img_state=(ImageView) convertView.findViewById(R.id.img_state);
            tv_name=(TextView) convertView.findViewById(R.id.tv_name);
            tv_time=(TextView) convertView.findViewById(R.id.tv_time);
            tv_flow_type_sub_name=(TextView) convertView.findViewById(R.id.tv_flow_type_sub_name);

            // The ticket code goes into the tv_purname view through the holder.
            ov.getOrderName().setText(oc.getCode());
            tv_state2.setText(oc.getFlow_accept_status_name());
            tv_name.setText(oc.getApply_user_name()+"  "+oc.getApply_dept_name());
            // The flow sub-type name is shown twice, here and through shitangname (tv_name2)
            // below.
            tv_flow_type_sub_name.setText(oc.getFlow_type_sub_name());
            // The time column uses the apply date, not a creation date.
            tv_time.setText(oc.getApply_date());

            ov.getId().setText(oc.getId());
            ov.getShitangname().setText(oc.getFlow_type_sub_name());
        }
        return convertView;
    }
}
