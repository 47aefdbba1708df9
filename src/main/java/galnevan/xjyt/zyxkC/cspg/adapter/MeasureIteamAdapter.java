/*
 * Binds each row of the measurement list to the measure_list_item layout: it shows the item's
 * code, creation time and the labelled dispatcher, dispatching unit and construction unit. It also
 * turns the item's stepid into a stage label.
 */
package galnevan.xjyt.zyxkC.cspg.adapter;

import bean.MeasureListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import galnevan.xjyt.zyxkC.R;

public class MeasureIteamAdapter extends BaseQuickAdapter<MeasureListBean.RowsBean, BaseViewHolder> {
    public MeasureIteamAdapter(List<MeasureListBean.RowsBean> data) {
        super(R.layout.measure_list_item, data);
    }

    private int cspgType;
    @Override
    protected void convert(BaseViewHolder helper,  MeasureListBean.RowsBean item) {
        helper.setText(R.id.tv_num,item.getCode());
        helper.setText(R.id.tv_time,item.getCreatime());
        helper.setText(R.id.tv_pgr_name,"派工人："+item.getPgr());
        helper.setText(R.id.tv_pgdw_name,"派工单位："+item.getDept_name());
        helper.setText(R.id.tv_sgdw_name,"施工单位："+item.getCname());
        String typeName="";
        // Each stepid is tested with its own if and not an else-if chain. Codes 0–5 and 9 map to
        // labels. Any other code leaves typeName empty, so the stage text view is cleared instead
        // of keeping a recycled row's old label.
        if(item.getStepid().equals("0"))
        {
            typeName="派工单申请";
        }
        if(item.getStepid().equals("1"))
        {
            typeName="五交底申请";
        }
        if(item.getStepid().equals("2"))
        {
            typeName="承包商填写洗井情况";
        }
        if(item.getStepid().equals("3"))
        {
            typeName="属地班组验证结果";
        }
        if(item.getStepid().equals("4"))
        {
            typeName="油田工艺研究所填写建议";
        }
        if(item.getStepid().equals("5"))
        {
            typeName="结束";
        }
        if(item.getStepid().equals("9"))
        {
            typeName="五交底申请不通过";
        }
        helper.setText(R.id.tv_type,typeName);
    }

    /**
     * Stores the value only; convert never reads it, so rows look the same whatever is set here.
     */
    public void setCspgType(int cspgType) {
        this.cspgType = cspgType;
    }
}
