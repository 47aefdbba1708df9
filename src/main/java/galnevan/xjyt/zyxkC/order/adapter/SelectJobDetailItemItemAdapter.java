/*
 * Binds each child's title and shows img_dh only when the child is selected. It supplies the
 * nested lists inside SelectJobDetailItemAdapter rows.
 */
package galnevan.xjyt.zyxkC.order.adapter;

import bean.SelectJobTypeBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import galnevan.xjyt.zyxkC.R;

public class SelectJobDetailItemItemAdapter extends BaseQuickAdapter<SelectJobTypeBean.Child, BaseViewHolder> {
    public SelectJobDetailItemItemAdapter(List<SelectJobTypeBean.Child> data) {
        super(R.layout.task_aqcs_detail_item_item_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectJobTypeBean.Child item) {

        helper.setText(R.id.tv_name, item.getTitle());

        // setGone with true shows the marker and with false makes it GONE.
        if (item.isSelect()) {
            helper.setGone(R.id.img_dh, true);
        } else {
            helper.setGone(R.id.img_dh, false);
        }
    }
}
