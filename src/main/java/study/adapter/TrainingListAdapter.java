/*
 * Binds each training row by copying getName, getDept_name and getCname into the title and two
 * name text views. It keeps no state and applies no formatting.
 */
package study.adapter;

import bean.TrainingListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import galnevan.xjyt.zyxkC.R;

public class TrainingListAdapter extends BaseQuickAdapter<TrainingListBean.EgBean.RowsBean, BaseViewHolder> {

    public TrainingListAdapter(List<TrainingListBean.EgBean.RowsBean> data) {
        super(R.layout.adapter_training_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainingListBean.EgBean.RowsBean item) {
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_zg_name, item.getDept_name());
        helper.setText(R.id.tv_dw_name, item.getCname());
    }


}
