/*
 * Binds each pending-approval row to a message item: the creation date goes into send_time, and
 * the message text is picked from the row's flow type.
 */
package galnevan.xjyt.zyxkC.order.adapter;

import bean.CarListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import galnevan.xjyt.zyxkC.R;

public class UpcomingItemAdapter extends BaseQuickAdapter<CarListBean.RowsBean, BaseViewHolder> {

    public UpcomingItemAdapter(List<CarListBean.RowsBean> data) {
        super(R.layout.xml_upcoming_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarListBean.RowsBean item) {

        helper.setText(R.id.send_time, item.getCreate_date());

        // Each branch calls equals on getFlow_type(), so a null flow type throws
        // NullPointerException. Any value not matched here falls through to the last branch, the
        // vehicle-use approval message.
        if (item.getFlow_type().equals("JOB")) {
            helper.setText(R.id.message_content, "作业申请审批申请，请审查。");
        } else if (item.getFlow_type().equals("WJD")) {
            helper.setText(R.id.message_content, "五交底申请审批申请，请审查。");
        } else if (item.getFlow_type().equals("CSSTEP")) {
            helper.setText(R.id.message_content, "措施派工单审批申请，请审查。");
        } else if (item.getFlow_type().equals("TICKET")) {
            // Within TICKET, flag "5" picks the ticket-application text and any other flag picks
            // the construction-work-order text. getFlag() must not be null.
            if (item.getFlag().equals("5")) {
                helper.setText(R.id.message_content, "票证申请单审批申请，请审查。");
            } else {
                helper.setText(R.id.message_content, "施工作业单审批申请，请审查。");
            }

        } else if (item.getFlow_type().equals("JOB_APPLY_DEFER")) {
            helper.setText(R.id.message_content, "作业延期审批申请，请审查。");
        } else if (item.getFlow_type().equals("JOB_APPLY_CLOSE")) {
            helper.setText(R.id.message_content, "作业关闭审批申请，请审查。");
        }else if (item.getFlow_type().equals("JOB_APPLY_CANCEL")) {
            helper.setText(R.id.message_content, "作业取消审批申请，请审查。");
        }else if (item.getFlow_type().equals("JOB_APPLY_OVER")) {
            helper.setText(R.id.message_content, "作业中止审批申请，请审查。");
        }  else {
            helper.setText(R.id.message_content, "用车申请审批申请，请审查。");
        }


    }
}
