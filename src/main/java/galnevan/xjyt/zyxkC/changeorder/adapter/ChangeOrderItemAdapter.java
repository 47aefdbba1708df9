/*
 * Binds each change-order row to the item layout, showing its code, block and well labels,
 * creation time and a status text.
 */
package galnevan.xjyt.zyxkC.changeorder.adapter;

import bean.ChangeOrderListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import galnevan.xjyt.zyxkC.R;

public class ChangeOrderItemAdapter extends BaseQuickAdapter<ChangeOrderListBean.RowsBean, BaseViewHolder> {
    public ChangeOrderItemAdapter(List<ChangeOrderListBean.RowsBean> data) {
        super(R.layout.xml_change_order_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChangeOrderListBean.RowsBean item) {
        helper.setText(R.id.tv_name,item.getCode());
        helper.setText(R.id.tv_qk,"区块："+item.getQk());
        helper.setText(R.id.tv_jh,"井号："+item.getJh());
        helper.setText(R.id.tv_time,item.getCreatime());
        // Status "2" maps to the passed label and "3" to not passed. Any other value falls through
        // to the under-approval label.
        switch (item.getStatus()){
            case "2":
                helper.setText(R.id.tv_status,"通过");
                break;
            case "3":
                helper.setText(R.id.tv_status,"不通过");
                break;
            default:
                helper.setText(R.id.tv_status,"审批中");
        }
    }
}
