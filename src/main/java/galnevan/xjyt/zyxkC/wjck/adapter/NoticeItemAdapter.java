/*
 * Binds each notification row to a list item, showing its title with a fixed prompt and its
 * creation time.
 */
package galnevan.xjyt.zyxkC.wjck.adapter;

import bean.NotifyBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import galnevan.xjyt.zyxkC.R;

public class NoticeItemAdapter extends BaseQuickAdapter<NotifyBean.RowsBean,BaseViewHolder> {


    public NoticeItemAdapter(List<NotifyBean.RowsBean> data) {
        // Every row inflates the same item layout.
        super(R.layout.xml_notice_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NotifyBean.RowsBean item) {

        // The title is followed by a fixed suffix meaning "notice, please check".
        helper.setText(R.id.tv_name,item.getTitle()+"的通知，请查看");
        helper.setText(R.id.tv_time,item.getCreatime());


    }


}
