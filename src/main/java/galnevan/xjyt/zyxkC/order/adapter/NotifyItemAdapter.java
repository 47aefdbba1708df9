/*
 * Turns each notification row into its send time and a sentence built around its title, in the
 * xml_upcoming_item layout.
 */
package galnevan.xjyt.zyxkC.order.adapter;

import bean.NotifyBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import galnevan.xjyt.zyxkC.R;

public class NotifyItemAdapter extends BaseQuickAdapter<NotifyBean.RowsBean, BaseViewHolder> {

    public NotifyItemAdapter(List<NotifyBean.RowsBean> data) {
        super(R.layout.xml_upcoming_item, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, NotifyBean.RowsBean item) {
        helper.setText(R.id.send_time , item.getCreatime()) ;
        // The title is wrapped in a fixed notice phrase; a null title prints as null.
        helper.setText(R.id.message_content , "有关于" +item.getTitle() + "的通知，请查看") ;
    }
}
