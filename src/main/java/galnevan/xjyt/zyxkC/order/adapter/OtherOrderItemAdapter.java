/*
 * Binds each JobQueryNewBean.ListBean to a row of the shared xml_main_order_item_new layout
 * through BaseQuickAdapter. It fills name, number, work bill, address, unit name and creation
 * time, hides the layout's extra sections and shows a checkbox icon that follows the item's
 * selection flag.
 */
package galnevan.xjyt.zyxkC.order.adapter;

import bean.JobQueryNewBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import galnevan.xjyt.zyxkC.R;

public class OtherOrderItemAdapter extends BaseQuickAdapter<JobQueryNewBean.ListBean, BaseViewHolder> {
    public OtherOrderItemAdapter(List<JobQueryNewBean.ListBean> data) {
        super(R.layout.xml_main_order_item_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobQueryNewBean.ListBean item) {

        helper.setText(R.id.tv_purname, item.getName());// 名称
        helper.setText(R.id.shitangname, item.getSno());// 编号
        helper.setText(R.id.tv_workbill, item.getWorkbill());// 工单号
        helper.setText(R.id.tv_name, item.getAddress());// 地址
        helper.setText(R.id.tv_sddw, item.getSd_name());
        helper.setText(R.id.tv_time, item.getCreatime()); //时间

        // In BaseQuickAdapter, setGone with false makes the view GONE, so these five sections are
        // removed from the row and only img_select is made visible.
        helper.setGone(R.id.tv_lzls,false);
        helper.setGone(R.id.linear_zypck,false);
        helper.setGone(R.id.linear_gas,false);
        helper.setGone(R.id.linear_bottom,false);
        helper.setGone(R.id.tv_state2,false);
        helper.setGone(R.id.img_select,true);

        // The icon is chosen from isSelect on every bind, so toggling the flag and refreshing the
        // item updates the checkbox.
        if (item.isSelect()){
            helper.setImageResource(R.id.img_select,R.drawable.icon_gouxuan_s);
        }else {
            helper.setImageResource(R.id.img_select,R.drawable.icon_gouxuan_u);

        }
    }
}
