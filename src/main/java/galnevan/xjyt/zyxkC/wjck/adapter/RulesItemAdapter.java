/*
 * Fills a list with rule and regulation rows, one row per item, reusing the notice row layout.
 */
package galnevan.xjyt.zyxkC.wjck.adapter;

import bean.RulesRegulationsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import galnevan.xjyt.zyxkC.R;

/**
 * Binds each rule / regulation row to its title and creation time.
 */
public class RulesItemAdapter extends BaseQuickAdapter<RulesRegulationsBean.RowsBean, BaseViewHolder> {

    public RulesItemAdapter(List<RulesRegulationsBean.RowsBean> data) {
        // xml_notice_item must contain tv_name and tv_time, which convert fills.
        super(R.layout.xml_notice_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RulesRegulationsBean.RowsBean item) {
        helper.setText(R.id.tv_name, item.getTitle());
        // The creation time is shown as received, with no formatting.
        helper.setText(R.id.tv_time, item.getCreatime());
    }
}
