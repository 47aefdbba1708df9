/*
 * Binds OrderClass to-do entries into xml_main_order_item rows, using an OrderView holder kept in
 * each row's tag. The holder's text views also keep item ids such as can_id, delay_id and clo_id
 * on the row. The cancel, delay and close buttons and the right, gas, inspection and supervision
 * blocks are decided by a chain of rules. These rules run in a fixed order: status code, then
 * pending cancel, delay and close ids, then workbill code, apply type, and finally whether the
 * creator matches the user id read at construction. Later rules override earlier ones, so moving a
 * block changes which buttons a row shows.
 */
package galnevan.xjyt.zyxkC.order.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.order.entity.OrderClass;
import galnevan.xjyt.zyxkC.order.view.OrderView;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter;
import galnevan.xjyt.zyxkC.sdk.util.SharedPrefsUtil;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

/**
 * 待办列表
 */
public class ToDoItemsAdapter extends BaseListAdapter {

    /**
     * All of these are reassigned on every bind and only point at the views of the row bound most
     * recently.
     */
    private LinearLayout linear_bottom, linear_gas, linear_right;
    private LinearLayout linear_zypck,linear_aqjd,linear_sqsck;
    private TextView tv_btqx, tv_btyq, tv_qrdd,tv_btqx2;
    private ImageView img_state;
    private TextView tv_state,tv_state2,tv_name,tv_time,tv_sddw,tv_flow_type_sub_name;
    private String userId="";
    public ToDoItemsAdapter(Context context, Activity activity) {
        super(context, activity);
        // The selected user id is read once, here; if it changes later, the change is not seen
        // until a new adapter is created.
        userId = SharedPrefsUtil.getStringValue(context, "UserSelectId", "");
    }

    @Override
    public View getDataView(int position, View convertView) {
        OrderClass oc = (OrderClass) list.get(position);
        OrderView ov = null;

        // A footer view is never reused as a data row. A new holder is built only when inflating,
        // and otherwise it is read back from the tag.
        if (convertView == null || convertView != null && convertView == footerView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.xml_main_order_item, null);
            ov = new OrderView();
            ov.setOrderName((TextView) convertView.findViewById(R.id.tv_purname));
            ov.setId((TextView) convertView.findViewById(R.id.id));
            ov.setOrder_status((TextView) convertView.findViewById(R.id.status));
            ov.setDistribution_date((TextView) convertView.findViewById(R.id.distribution_date));
            ov.setShitangname((TextView) convertView.findViewById(R.id.shitangname));
            ov.setCreatime((TextView) convertView.findViewById(R.id.creatime));
            ov.setTotal_num((TextView) convertView.findViewById(R.id.total_num));
            ov.setDpnum((TextView) convertView.findViewById(R.id.dpnum));
            ov.setTotal_amount((TextView) convertView.findViewById(R.id.total_amount));
            ov.setFlow_type_sub((TextView) convertView.findViewById(R.id.flow_type_sub));
            ov.setWork_flow_id((TextView) convertView.findViewById(R.id.work_flow_id));
            ov.setAcceptUserId((TextView) convertView.findViewById(R.id.tv_flow_type_sub_name));
            ov.setCurrentStepId((TextView) convertView.findViewById(R.id.tv_workbill));
            ov.setSec_id((TextView) convertView.findViewById(R.id.sec_id));
            convertView.setTag(ov);
        } else {
            ov = (OrderView) convertView.getTag();
        }

        linear_bottom = (LinearLayout) convertView.findViewById(R.id.linear_bottom);
        linear_gas = (LinearLayout) convertView.findViewById(R.id.linear_gas);
        linear_right = (LinearLayout) convertView.findViewById(R.id.linear_right);
        linear_zypck = (LinearLayout) convertView.findViewById(R.id.linear_zypck);
        linear_aqjd = (LinearLayout) convertView.findViewById(R.id.linear_aqjd);
        linear_sqsck = (LinearLayout) convertView.findViewById(R.id.linear_sqsck);
        tv_btqx = (TextView) convertView.findViewById(R.id.tv_btqx);
        tv_btqx2 = (TextView) convertView.findViewById(R.id.tv_btqx2);
        tv_btyq = (TextView) convertView.findViewById(R.id.tv_btyq);
        tv_qrdd = (TextView) convertView.findViewById(R.id.tv_qrdd);
        tv_state = (TextView) convertView.findViewById(R.id.tv_state);
        tv_state2 = (TextView) convertView.findViewById(R.id.tv_state2);
        img_state = (ImageView) convertView.findViewById(R.id.img_state);
        tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        tv_time= (TextView) convertView.findViewById(R.id.tv_time);
        tv_sddw = (TextView) convertView.findViewById(R.id.tv_sddw);
        tv_flow_type_sub_name = (TextView) convertView.findViewById(R.id.tv_flow_type_sub_name);

        ov.getOrderName().setText(oc.getName());
        tv_state2.setText(oc.getStatus());
        tv_name.setText(oc.getAddress());
        tv_sddw.setText(oc.getSd_name());
        tv_flow_type_sub_name.setText(oc.getFlow_type_sub_name());
        tv_time.setText(oc.getCreatime());

        ov.getId().setText(oc.getId());
        ov.getOrder_status().setText(oc.getStatus_code());
        // A non-empty status code that is not numeric makes parseInt throw NumberFormatException.
        // For example, "3" shows the block and "1" hides it.
        if (!StringUtil.isEmpty(oc.getStatus_code()) && Integer.parseInt(oc.getStatus_code()) >= 2) {
            linear_aqjd.setVisibility(View.VISIBLE);
        } else {
            linear_aqjd.setVisibility(View.GONE);
        }
        ov.getFlow_type_sub().setText(oc.getFlow_type_sub());
        ov.getWork_flow_id().setText(oc.getWb_id());
        ov.getCurrentStepId().setText(oc.getWorkbill());
        // This holder view is the same tv_flow_type_sub_name view filled at the top of this
        // method, so after this line it shows wf_id instead of the sub-type name.
        ov.getAcceptUserId().setText(oc.getWf_id());
        ov.getSec_id().setText(oc.getSec_id());


        if ("1".equals(oc.getDistribution_time())) {
        }

        ov.getShitangname().setText(oc.getSno());
        ov.getCreatime().setText(oc.getCreatime());
        ov.getTotal_num().setText(oc.getCan_id());
        ov.getDpnum().setText(oc.getDelay_id());
        ov.getTotal_amount().setText(oc.getComfirm());
        ov.getDistribution_date().setText(oc.getClo_id());

        // The gas block starts hidden on every bind; only the workbill rules below turn it back
        // on.
        linear_gas.setVisibility(View.GONE);
        // Status 3 shows both buttons and the right block. Statuses 4 and 5 show the buttons but
        // hide the right block. All other statuses hide all three.
        if ("3".equals(oc.getStatus_code()) || "4".equals(oc.getStatus_code())
                || "5".equals(oc.getStatus_code())) {
            tv_btyq.setVisibility(View.VISIBLE);
            tv_btqx.setVisibility(View.VISIBLE);
            linear_right.setVisibility(View.VISIBLE);
            if ("4".equals(oc.getStatus_code())
                    || "5".equals(oc.getStatus_code())) {
                linear_right.setVisibility(View.GONE);
            }
        } else {
            tv_btyq.setVisibility(View.GONE);
            tv_btqx.setVisibility(View.GONE);
            linear_right.setVisibility(View.GONE);
        }

        // A non-empty can_id marks a pending cancel. The button switches to the filled style and
        // the in-progress text, and the right block and close button are hidden.
        if (!StringUtil.isEmpty(oc.getCan_id())) {
            tv_btqx.setBackgroundResource(R.drawable.shape_f78338_bk);
            tv_btqx.setTextColor(Color.parseColor("#ffffff"));
            tv_btqx.setText("作业取消中");
            tv_btqx.setPadding(6, 6, 6, 6);
            linear_right.setVisibility(View.GONE);
            tv_btqx2.setVisibility(View.GONE);
        } else {
            tv_btqx.setText("作业取消");
            tv_btqx.setBackgroundResource(R.drawable.shap_f78338_cir);
            tv_btqx.setTextColor(Color.parseColor("#F39800"));
        }


        // This overrides the cancel visibility set above, using the status alone. For example,
        // status "5" shows the button at the earlier rule but hides it here, and status "2" shows
        // it only here.
        if ("3".equals(oc.getStatus_code()) || "4".equals(oc.getStatus_code())
                || "2".equals(oc.getStatus_code())) {
            tv_btqx.setVisibility(View.VISIBLE);
        } else {
            tv_btqx.setVisibility(View.GONE);
        }


        // A pending delay restyles the delay button and hides the cancel and close buttons,
        // overriding the status rule just above.
        if (!StringUtil.isEmpty(oc.getDelay_id())) {
            tv_btyq.setBackgroundResource(R.drawable.shape_f78338_bk);
            tv_btyq.setTextColor(Color.parseColor("#ffffff"));
            tv_btyq.setText("作业延期中");
            tv_btyq.setPadding(6, 6, 6, 6);
            tv_btqx.setVisibility(View.GONE);
            tv_btqx2.setVisibility(View.GONE);
        } else {
            tv_btyq.setText("作业延期");
            tv_btyq.setBackgroundResource(R.drawable.shap_f78338_cir);
            tv_btyq.setTextColor(Color.parseColor("#F39800"));
        }

        // Statuses 2, 5, 6, 8, 9 and 10 always hide the close button. Any other status shows it
        // only when neither a cancel nor a delay is pending.
        if ("9".equals(oc.getStatus_code()) || "8".equals(oc.getStatus_code())||"5".equals(oc.getStatus_code())
         ||"2".equals(oc.getStatus_code())||"10".equals(oc.getStatus_code())||"6".equals(oc.getStatus_code())) {
            tv_btqx2.setVisibility(View.GONE);
        } else {
          if (!StringUtil.isEmpty(oc.getCan_id())||!StringUtil.isEmpty(oc.getDelay_id())){
            tv_btqx2.setVisibility(View.GONE);
        }else {
          tv_btqx2.setVisibility(View.VISIBLE);
        }

        }

        // A pending close restyles the close button and hides both the cancel and delay buttons.
        if (!StringUtil.isEmpty(oc.getClo_id())) {
            tv_btqx2.setBackgroundResource(R.drawable.shape_f78338_bk);
            tv_btqx2.setTextColor(Color.parseColor("#ffffff"));
            tv_btqx2.setText("关闭申请中");
            tv_btqx2.setPadding(6, 6, 6, 6);
            tv_btqx.setVisibility(View.GONE);
            tv_btyq.setVisibility(View.GONE);
        } else {
            tv_btqx2.setText("作业关闭");
            tv_btqx2.setBackgroundResource(R.drawable.shap_f78338_cir);
            tv_btqx2.setTextColor(Color.parseColor("#F39800"));
        }


        // This uses the same threshold as the supervision block: a numeric status of 2 or more
        // shows it, and the same parse rule applies.
        if (!StringUtil.isEmpty(oc.getStatus_code())&&Integer.parseInt(oc.getStatus_code())>=2){
            linear_zypck.setVisibility(View.VISIBLE);
        }else {
            linear_zypck.setVisibility(View.GONE);
        }

        // The workbill code must be non-null here. Code "1" shows the gas block and hides the
        // right block. It also shows the delay button only for grade 3 or 4, overriding every
        // earlier delay rule, including a pending close.
        if (oc.getWorkbill_code().equals("1")) {
            linear_right.setVisibility(View.GONE);
            linear_gas.setVisibility(View.VISIBLE);
            if (oc.getGrade() != null) {
                if ("3".equals(oc.getGrade()) || "4".equals(oc.getGrade())) {
                    tv_btyq.setVisibility(View.VISIBLE);
                } else {
                    tv_btyq.setVisibility(View.GONE);
                }
            } else {
                tv_btyq.setVisibility(View.GONE);
            }

        } else {
            // For every other code the delay button is shown only when no close is pending and the
            // status rules above allow it.
            if (StringUtil.isEmpty(oc.getClo_id()) && ("3".equals(oc.getStatus_code())
                    || "4".equals(oc.getStatus_code()) || "5".equals(oc.getStatus_code()))) {
                tv_btyq.setVisibility(View.VISIBLE);
            }
            // Code 5 hides both blocks, even when the status rules showed the right block.
            if ("5".equals(oc.getWorkbill_code())) {
                linear_right.setVisibility(View.GONE);
                linear_gas.setVisibility(View.GONE);
            }
            // Codes 2 and 11 bring back the gas block that was hidden at the start of this method.
            if ("1".equals(oc.getWorkbill_code()) || "2".equals(oc.getWorkbill_code()) || "11".equals(oc.getWorkbill_code())) {
                linear_gas.setVisibility(View.VISIBLE);
            }

            // Codes 2, 4, 8 and 11 always hide the right block, whatever the status.
            if ("2".equals(oc.getWorkbill_code()) || "4".equals(oc.getWorkbill_code()) || "8".equals(oc.getWorkbill_code())
                    || "11".equals(oc.getWorkbill_code())) {
                linear_right.setVisibility(View.GONE);
            }
            // Code 6 hides the delay button even if the status check just above showed it.
            if ("6".equals(oc.getWorkbill_code())){
                tv_btyq.setVisibility(View.GONE);
            }
        }

        // An apply type of "0" hides the right block and the cancel and close buttons, but leaves
        // the delay button as decided above.
        if(oc.getApply_type() != null){
            if(oc.getApply_type().equals("0")){
                linear_right.setVisibility(View.GONE);
                tv_btqx.setVisibility(View.GONE);
                tv_btqx2.setVisibility(View.GONE);
            }
        }

        // This runs last, so for rows whose creator differs from the stored user id, the right
        // block and the cancel and close buttons are always hidden. The creator must be non-null
        // here.
        if (!oc.getCreator().equals(userId)){
            linear_right.setVisibility(View.GONE);
            tv_btqx.setVisibility(View.GONE);
            tv_btqx2.setVisibility(View.GONE);
        }


        return convertView;
    }
}
