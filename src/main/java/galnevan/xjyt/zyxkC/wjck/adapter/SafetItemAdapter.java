/*
 * Fills a list with shared-file rows, one per item, using the same row layout as the rules list.
 */
package galnevan.xjyt.zyxkC.wjck.adapter;

import bean.SalfetLearnBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import galnevan.xjyt.zyxkC.R;

/**
 * Binds each shared file row to its title and creation time.
 */
public class SafetItemAdapter extends BaseQuickAdapter<SalfetLearnBean.RowsBean, BaseViewHolder> {

    public SafetItemAdapter(List<SalfetLearnBean.RowsBean> data) {
        // Requires tv_name and tv_time in xml_notice_item, which convert fills.
        super(R.layout.xml_notice_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SalfetLearnBean.RowsBean item) {
        helper.setText(R.id.tv_name, item.getTitle());
        // The time text is shown unformatted.
        helper.setText(R.id.tv_time, item.getCreatime());
    }
}
