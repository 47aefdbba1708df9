/*
 * Shows each TicketDetailBean.RowsBean as one row of the xml_ticket_list_item_new layout.
 * BaseQuickAdapter inflates and recycles the rows and calls convert for each row it shows, so
 * convert only writes text and keeps no state of its own.
 */
package galnevan.xjyt.zyxkC.ticketapplication.adapter;

import bean.TicketDetailBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import galnevan.xjyt.zyxkC.R;

public class NewTicketListAdapter extends BaseQuickAdapter<TicketDetailBean.RowsBean, BaseViewHolder> {


    public NewTicketListAdapter(List<TicketDetailBean.RowsBean> data) {
        super(R.layout.xml_ticket_list_item_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TicketDetailBean.RowsBean item) {
        helper.setText(R.id.tv_purname, item.getCode());
        helper.setText(R.id.tv_state2, item.getFlow_accept_status_name());
        helper.setText(R.id.tv_name2, item.getFlow_type_sub_name());
        // Applicant and department are joined by two spaces; a null from either getter shows as
        // the text "null" through string concatenation.
        helper.setText(R.id.tv_name, item.getApply_user_name() + "  " + item.getApply_dept_name());
        helper.setText(R.id.tv_time, item.getCreate_date());
    }
}
