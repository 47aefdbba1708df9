/*
 * Shows the name of each TellTheTruthSignItemBean in an xml_tell_truth_sign_item row, and reports
 * taps on that row's cancel view through the adapter's child-click callback.
 */
package galnevan.xjyt.zyxkC.order.adapter;

import bean.TellTheTruthSignItemBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import galnevan.xjyt.zyxkC.R;

public class TellTheTruthSignAdapter extends BaseQuickAdapter<TellTheTruthSignItemBean, BaseViewHolder> {

    public TellTheTruthSignAdapter(List<TellTheTruthSignItemBean> data) {
        super(R.layout.xml_tell_truth_sign_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TellTheTruthSignItemBean item) {

        helper.setText(R.id.tv_name, item.getName());
        // Registering tv_cancel sends its clicks, with the row position, to the
        // OnItemChildClickListener set on this adapter.
        helper.addOnClickListener(R.id.tv_cancel);

    }
}
