/*
 * Binds one record per row as five labelled text fields. It has no status text, hides no views and
 * registers no child click; TellTheTruthListActivity uses it for its list.
 */
package galnevan.xjyt.zyxkC.wjd.adapter;

import bean.TellTruthListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import galnevan.xjyt.zyxkC.R;

public class TellTruthListIteamNewAdapter extends BaseQuickAdapter<TellTruthListBean.RowsBean, BaseViewHolder> {

    public TellTruthListIteamNewAdapter(List<TellTruthListBean.RowsBean> data) {
            super(R.layout.tell_truth_list_new_item,data);
        }

    @Override
    protected void convert(BaseViewHolder helper, TellTruthListBean.RowsBean item) {
        // String concatenation turns a null field into the text "null" instead of failing.
        helper.setText(R.id.tv_xmmc,"项目名称和作业地点：" + item.getName());// 项目名称与项目地点
        helper.setText(R.id.tv_num,item.getCode());// 工单编号
        helper.setText(R.id.tv_zylx,"作业类型："+item.getHigh_risk_opts_name());
        helper.setText(R.id.tv_pgr,"派工人："+ item.getDispatch_user_name());
        helper.setText(R.id.tv_pgdw,"生产单位：" + item.getDispatch_dept_name());
    }
}
