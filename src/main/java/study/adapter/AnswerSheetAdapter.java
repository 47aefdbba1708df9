/*
 * Binds answer-sheet cells: each cell shows its question number and the answered background when
 * isAns() is true, or the unanswered one otherwise.
 */
package study.adapter;

import bean.AnswerSheetBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import galnevan.xjyt.zyxkC.R;

public class AnswerSheetAdapter extends BaseQuickAdapter<AnswerSheetBean,BaseViewHolder> {
    public AnswerSheetAdapter(List<AnswerSheetBean> data) {
        super(R.layout.adapter_dtk_item_view,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnswerSheetBean item) {
        // Layout positions start at 0, so the first cell reads "1".
        int num = helper.getLayoutPosition() + 1;
        helper.setText(R.id.tv_num, num+"");

        if (item.isAns()) {//已回答
            helper.setBackgroundRes(R.id.app_main_bg, R.drawable.shap_f78438_bk_lin);
        } else {
            helper.setBackgroundRes(R.id.app_main_bg, R.drawable.shap_d9d9d9_bk_lin);
        }
    }
}
