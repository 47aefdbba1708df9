/*
 * Binds one record per row with its name, code, type name, time and two labelled names. It maps
 * the status code to a status text and shows tv_qrk only for status "2".
 */
package galnevan.xjyt.zyxkC.wjd.adapter;

import bean.TellTruthListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import galnevan.xjyt.zyxkC.R;

public class TellTruthListIteamAdapter extends BaseQuickAdapter<TellTruthListBean.RowsBean, BaseViewHolder> {

    public TellTruthListIteamAdapter(List<TellTruthListBean.RowsBean> data) {
            super(R.layout.tell_truth_list_item,data);
        }

    @Override
    protected void convert(BaseViewHolder helper, TellTruthListBean.RowsBean item) {
        helper.setText(R.id.tv_purname,item.getName());// 项目名称与项目地点
        helper.setText(R.id.tv_num,item.getCode());// 工单编号
        helper.setText(R.id.factory_model,item.getHigh_risk_opts_name());
        helper.setText(R.id.tv_time,item.getCreatime());
        helper.setText(R.id.tv_pgr_name,"派工人："+ item.getDispatch_user_name());
        helper.setText(R.id.tv_pgdw_name,"生产单位：" + item.getDispatch_dept_name());

        // setGone(id, true) makes the view visible and false hides it, so an empty type name
        // removes that line. A null name would throw here.
        if (item.getHigh_risk_opts_name().isEmpty()){
            helper.setGone(R.id.factory_model,false);
        }else {
            helper.setGone(R.id.factory_model,true);
        }
        // This default text is kept for any status other than "0" to "3", null included, because
        // the constant comes first in each equals call.
        String type = "未办";
        if ("0".equals(item.getStatus())){
            type = "未审批";
        }
        if ("1".equals(item.getStatus())){
            type = "审批中";
        }
        // Hidden first on every bind, so a recycled row that showed it for status "2" does not
        // keep it for another status.
        helper.setGone(R.id.tv_qrk,false);
        if ("2".equals(item.getStatus())){
            type = "通过";
            // Only status "2" shows tv_qrk. Other statuses hide it.
            helper.setGone(R.id.tv_qrk,true);
        }
        if ("3".equals(item.getStatus())){
            type = "不通过";
        }

        helper.setText(R.id.tv_type,type);
        // Registers tv_qrk for child clicks, so taps on it go to the adapter's item-child-click
        // listener rather than the row click.
        helper.addOnClickListener(R.id.tv_qrk);
    }
}
