/*
 * Binds each job row to one to-do list item, filling six text fields, then choosing which action
 * buttons show and how they look. The choice depends on the status code, the pending cancel, delay
 * and close request ids, the workbill code and the grade. convert calls setGone on the same views
 * several times, so the last call for a view wins and the order of the blocks is part of the
 * rules. Taps on the action views go to the adapter's child click listener.
 */
package galnevan.xjyt.zyxkC.order.adapter;

import android.graphics.Color;

import bean.JobQueryBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

public class ToDoItemsNewAdapter extends BaseQuickAdapter<JobQueryBean.GridBean.RowsBean, BaseViewHolder> {
    public ToDoItemsNewAdapter(List<JobQueryBean.GridBean.RowsBean> data) {
        super(R.layout.xml_main_order_item_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobQueryBean.GridBean.RowsBean item) {
        helper.setText(R.id.tv_purname, item.getName());
        helper.setText(R.id.shitangname, item.getSno());
        helper.setText(R.id.tv_workbill, item.getWorkbill());
        helper.setText(R.id.tv_name, item.getAddress());
        helper.setText(R.id.tv_sddw, item.getSd_name());
        helper.setText(R.id.tv_time, item.getCreatime());
        // Statuses 3, 4 and 5 show the delay, cancel and right-hand views, and other statuses hide
        // them. Of these three results only linear_right lasts, because later blocks set tv_btyq
        // and tv_btqx again; linear_right stays shown only for status 3 with no cancel pending.
        if ("3".equals(item.getStatus_code()) || "4".equals(item.getStatus_code()) || "5".equals(item.getStatus_code())) {
            helper.setGone(R.id.tv_btyq, true);
            helper.setGone(R.id.tv_btqx, true);
            helper.setGone(R.id.linear_right, true);
            if("4".equals(item.getStatus_code()) || "5".equals(item.getStatus_code())){
                helper.setGone(R.id.linear_right, false);
            }
        } else {
            helper.setGone(R.id.tv_btyq, false);
            helper.setGone(R.id.tv_btqx, false);
            helper.setGone(R.id.linear_right, false);

        }

        // A non-empty can_id means a cancel request is already filed, so the cancel button gets
        // the in-progress text and style, and the right-hand block is hidden.
        if (!StringUtil.isEmpty(item.getCan_id())) {
            helper.setText(R.id.tv_btqx, "作业取消中");
            helper.setBackgroundRes(R.id.tv_btqx,R.drawable.shape_f78338_bk);
            helper.setTextColor(R.id.tv_btqx, Color.parseColor("#ffffff"));
            helper.setGone(R.id.linear_right, false);
            helper.setGone(R.id.tv_btqx2, false);
        }else {
            helper.setText(R.id.tv_btqx, "作业取消");
            helper.setBackgroundRes(R.id.tv_btqx,R.drawable.shap_f78338_cir);
            helper.setTextColor(R.id.tv_btqx, Color.parseColor("#F39800"));
        }

        // This sets the cancel button's visibility: shown for statuses 2, 3 and 4, hidden
        // otherwise. Only the delay and close blocks below can still hide it.
        if ("3".equals(item.getStatus_code()) || "4".equals(item.getStatus_code()) || "2".equals(item.getStatus_code())) {

           helper.setGone(R.id.tv_btqx,true);
        }else {
            helper.setGone(R.id.tv_btqx,false);
        }

        // While a delay is pending, the cancel and close buttons are both hidden.
        if (!StringUtil.isEmpty(item.getDelay_id())) {
            helper.setText(R.id.tv_btyq, "作业延期中");
            helper.setBackgroundRes(R.id.tv_btyq,R.drawable.shape_f78338_bk);
            helper.setTextColor(R.id.tv_btyq, Color.parseColor("#ffffff"));
            helper.setGone(R.id.tv_btqx2, false);
            helper.setGone(R.id.tv_btqx, false);
        }else {
            helper.setText(R.id.tv_btyq, "作业延期");
            helper.setBackgroundRes(R.id.tv_btyq,R.drawable.shap_f78338_cir);
            helper.setTextColor(R.id.tv_btyq, Color.parseColor("#F39800"));
        }
        // The close button is hidden for statuses 2, 5, 6, 8, 9 and 10, and whenever a cancel or
        // delay is pending. For example, status 4 with no can_id and no delay_id shows it.
        if ("9".equals(item.getStatus_code()) || "8".equals(item.getStatus_code()) ||"5".equals(item.getStatus_code())  || "2".equals(item.getStatus_code())  || "10".equals(item.getStatus_code()) || "6".equals(item.getStatus_code())) {
            helper.setGone(R.id.tv_btqx2, false);
        }else if(StringUtil.isEmpty(item.getCan_id()) && StringUtil.isEmpty(item.getDelay_id())) {

            helper.setGone(R.id.tv_btqx2, true);
        }else{
            helper.setGone(R.id.tv_btqx2, false);
        }


        // A pending close hides the cancel button for good. Its tv_btyq hiding is overwritten by
        // the workbill_code block at the end.
        if (!StringUtil.isEmpty(item.getClo_id())) {
            helper.setText(R.id.tv_btqx2, "关闭申请中");
            helper.setBackgroundRes(R.id.tv_btqx2,R.drawable.shape_f78338_bk);
            helper.setTextColor(R.id.tv_btqx2, Color.parseColor("#ffffff"));
            helper.setGone(R.id.tv_btqx, false);
            helper.setGone(R.id.tv_btyq, false);
        }else{
            helper.setText(R.id.tv_btqx2, "作业关闭");
            helper.setBackgroundRes(R.id.tv_btqx2,R.drawable.shap_f78338_cir);
            helper.setTextColor(R.id.tv_btqx2, Color.parseColor("#F39800"));

        }


        // linear_zypck shows for a numeric status of 2 or more, and an empty status hides it. A
        // non-numeric status makes Integer.parseInt throw NumberFormatException.
        if(!StringUtil.isEmpty(item.getStatus_code()) && Integer.parseInt(item.getStatus_code()) >= 2){
            helper.setGone(R.id.linear_zypck,true);
        }else{
            helper.setGone(R.id.linear_zypck,false);
        }
        // This decides the delay button last. With workbill_code "1" it shows only for grade 3 or
        // 4, and a null grade hides it. Any other workbill_code shows it. getWorkbill_code() must
        // not be null here.
        if(item.getWorkbill_code().equals("1")){
            if(item.getGrade()!=null){
                if("3".equals(item.getGrade()) || "4".equals(item.getGrade())){
                    helper.setGone(R.id.tv_btyq,true);
                }else{
                    helper.setGone(R.id.tv_btyq,false);
                }
            }else{
                helper.setGone(R.id.tv_btyq,false);
            }

        }else{
            helper.setGone(R.id.tv_btyq,true);
        }


        // These seven views pass their taps to the adapter's OnItemChildClickListener, which tells
        // them apart by view id.
        helper.addOnClickListener(R.id.tv_lzls);
        helper.addOnClickListener(R.id.linear_zypck);
        helper.addOnClickListener(R.id.linear_gas);
        helper.addOnClickListener(R.id.linear_aqjd);
        helper.addOnClickListener(R.id.tv_btyq);
        helper.addOnClickListener(R.id.tv_btqx);
        helper.addOnClickListener(R.id.tv_btqx2);
    }


}
