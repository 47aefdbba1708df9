/*
 * Binds one approval step to a list row: the user name, a time, either a pending icon or a
 * coloured status label, and a signature image loaded with Glide. The time shown is the actual end
 * date when it is non-empty, otherwise the planned end date. The label's text and colour are
 * chosen from the accept status codes "0" to "3".
 */
package galnevan.xjyt.zyxkC.approvalList;

import android.graphics.Color;
import android.widget.ImageView;

import bean.TellTruthDetailBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import galnevan.xjyt.zyxkC.R;

public class ApprovalItemAdapter extends BaseQuickAdapter<TellTruthDetailBean.StepListBean, BaseViewHolder> {
    public ApprovalItemAdapter(List<TellTruthDetailBean.StepListBean> data) {
        super(R.layout.xml_approval_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TellTruthDetailBean.StepListBean item) {
        ImageView img_pic = helper.itemView.findViewById(R.id.img_pic);
        helper.setText(R.id.user_name, item.getUser_name());

        // The actual end date must be non-null because isEmpty is called on it directly; an empty
        // string falls back to the should-end date.
        if (!item.getActual_end_date().isEmpty()) {
            helper.setText(R.id.time, item.getActual_end_date());
        } else {
            helper.setText(R.id.time, item.getShould_end_date());
        }
        // In this adapter library the boolean passed to setGone means "visible", so the "待审批" step
        // shows img_dsp and hides the tv_agree label, and every other step does the reverse.
        if ("待审批".equals(item.getCurrent_step_name())) {
            helper.setGone(R.id.img_dsp, true);
            helper.setGone(R.id.tv_agree, false);
        } else {
            helper.setGone(R.id.img_dsp, false);
            helper.setGone(R.id.tv_agree, true);
        }
        // A status outside "0" to "3" sets neither text nor colour, so a recycled row keeps what
        // its previous item set; "3" gives the red colour with empty text.
        if ("0".equals(item.getAccept_status())) {
            helper.setTextColor(R.id.tv_agree, Color.parseColor("#06A7FE"));
            helper.setText(R.id.tv_agree, "未审批");
        } else if ("1".equals(item.getAccept_status())) {
            helper.setTextColor(R.id.tv_agree, Color.parseColor("#14AFF1"));
            helper.setText(R.id.tv_agree, "已通过");
        } else if ("2".equals(item.getAccept_status())) {
            helper.setTextColor(R.id.tv_agree, Color.parseColor("#FF4A0A"));
            helper.setText(R.id.tv_agree, "不通过");
        } else if ("3".equals(item.getAccept_status())) {
            helper.setTextColor(R.id.tv_agree, Color.parseColor("#FF4A0A"));
            helper.setText(R.id.tv_agree, "");
        }
        // The first character of the stored signature path is dropped before it is appended to the
        // base URL. For example, "/a.png" loads ".../m_p_fc/a.png". An empty signature clears
        // the image.
        if(!item.getSignature().isEmpty()){
            Glide.with(helper.itemView.getContext()).load(http.URLConstant.URL_BASE + item.getSignature().substring(1)).into(img_pic);
        } else {
            Glide.with(helper.itemView.getContext()).load((String) null).into(img_pic);
        }

    }
}
