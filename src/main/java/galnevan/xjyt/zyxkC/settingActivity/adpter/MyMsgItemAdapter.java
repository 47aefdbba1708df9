/*
 * Binds MyMsgBean.RowsBean items into xml_upcoming_item rows through BaseQuickAdapter, which
 * handles holder creation and reuse. convert writes each message's content and creation time.
 */
package galnevan.xjyt.zyxkC.settingActivity.adpter;

import bean.MyMsgBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import galnevan.xjyt.zyxkC.R;

public class MyMsgItemAdapter extends BaseQuickAdapter<MyMsgBean.RowsBean, BaseViewHolder> {
    public MyMsgItemAdapter(List<MyMsgBean.RowsBean> data) {
        super(R.layout.xml_upcoming_item, data);
    }



    /**
     * Called by BaseQuickAdapter for each visible row, with that row's item.
     */
    @Override
    protected void convert(BaseViewHolder helper, MyMsgBean.RowsBean item) {
        helper.setText(R.id.message_content,item.getMsg_content());
        helper.setText(R.id.send_time,item.getCreatime());
    }
}
