/*
 * Binds exam answer options. Each row shows the option text, a selection highlight, and a letter
 * derived from its list position. While answer display is on, it also marks rows right or wrong
 * from the string flags getChecked() and isAnswer(). Binding writes the letter back into the item
 * through setType, so an item's type matches its position only once it has been bound.
 */
package study.adapter;

import bean.ExamDetailBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import galnevan.xjyt.zyxkC.R;

public class FormalExamItemAdapter extends BaseQuickAdapter<ExamDetailBean.ExamStructVosBean.ExamQuestionVosBean.ExamQuestionOptionVosBean, BaseViewHolder> {
    private boolean showAns = false;

    public FormalExamItemAdapter(List<ExamDetailBean.ExamStructVosBean.ExamQuestionVosBean.ExamQuestionOptionVosBean> data) {
        super(R.layout.adapter_options_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamDetailBean.ExamStructVosBean.ExamQuestionVosBean.ExamQuestionOptionVosBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // The right/wrong mark starts hidden on every bind because holders are recycled.
        helper.setGone(R.id.img_y_n, false);
        if (item.isUserSelect()) {//已回答
            helper.setBackgroundRes(R.id.app_main_bg, R.drawable.shap_f78438_bk_lin);
        } else {
            helper.setBackgroundRes(R.id.app_main_bg, R.drawable.shap_white_bk);
        }
        // Positions 0 to 7 map to A through H; every position from 8 upward is labelled "I".
        switch (helper.getLayoutPosition()) {
            case 0:
                helper.setText(R.id.tv_options, "A");
                item.setType("A");
                break;
            case 1:
                helper.setText(R.id.tv_options, "B");
                item.setType("B");
                break;
            case 2:
                helper.setText(R.id.tv_options, "C");
                item.setType("C");
                break;
            case 3:
                helper.setText(R.id.tv_options, "D");
                item.setType("D");
                break;
            case 4:
                helper.setText(R.id.tv_options, "E");
                item.setType("E");
                break;
            case 5:
                helper.setText(R.id.tv_options, "F");
                item.setType("F");
                break;
            case 6:
                helper.setText(R.id.tv_options, "G");
                item.setType("G");
                break;
            case 7:
                helper.setText(R.id.tv_options, "H");
                item.setType("H");
                break;
            default:
                helper.setText(R.id.tv_options, "I");
                item.setType("I");
                break;
        }

        // 显示答案时标记正确与错误的选项
        if (showAns) {
            // In answer mode the selection highlight is dropped and only correctness decides the
            // look. When both flags are non-empty, the row is marked correct only if both are
            // "true"; any other pair, such as checked "true" with answer "false", is marked wrong.
            helper.setBackgroundRes(R.id.app_main_bg, R.drawable.shap_white_bk);
            if (!item.getChecked().isEmpty() && !item.isAnswer().isEmpty()) {
                if (item.getChecked().equals("true") && item.isAnswer().equals("true")) {
                    helper.setBackgroundRes(R.id.app_main_bg, R.drawable.shap_select_true_bk_lin);
                    helper.setGone(R.id.img_y_n, true);
                    helper.setImageResource(R.id.img_y_n, R.mipmap.icon_true_ques);
                } else {
                    helper.setBackgroundRes(R.id.app_main_bg, R.drawable.shap_select_false_bk_lin);
                    helper.setGone(R.id.img_y_n, true);
                    helper.setImageResource(R.id.img_y_n, R.mipmap.icon_error_ques);
                }
            }

            // An option the user left unchecked but whose answer is "true" is still marked
            // correct, so the right choice is shown.
            if (item.getChecked().isEmpty() && !item.isAnswer().isEmpty() && item.isAnswer().equals("true")) {
                helper.setBackgroundRes(R.id.app_main_bg, R.drawable.shap_select_true_bk_lin);
                helper.setGone(R.id.img_y_n, true);
                helper.setImageResource(R.id.img_y_n, R.mipmap.icon_true_ques);
            }

            // A checked option with an empty answer flag is marked wrong; with both flags empty
            // the row stays plain white with no mark.
            if (!item.getChecked().isEmpty() && item.isAnswer().isEmpty()) {
                helper.setBackgroundRes(R.id.app_main_bg, R.drawable.shap_select_false_bk_lin);
                helper.setGone(R.id.img_y_n, true);
                helper.setImageResource(R.id.img_y_n, R.mipmap.icon_error_ques);
            }
        }
    }

    /**
     * Stores the flag and returns it unchanged; rows change only when they are next bound.
     */
    public boolean setShowAns(boolean showAnswer) {
        this.showAns = showAnswer;
        return showAnswer;
    }

}
