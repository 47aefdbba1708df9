package galnevan.xjyt.zyxkC.wjd.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import bean.ProcessBean;
import galnevan.xjyt.zyxkC.R;

/**
 * One row per workflow that an application can be started with: its name.
 */
public class TellTruthProcessAdapter extends BaseQuickAdapter<ProcessBean.RowsBean, BaseViewHolder> {

    public TellTruthProcessAdapter(List<ProcessBean.RowsBean> data) {
        super(R.layout.xml_process_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProcessBean.RowsBean item) {
        helper.setText(R.id.tv_name, item.getName());
    }
}
