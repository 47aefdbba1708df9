/*
 * Binds practice-question options. Each row shows HTML-rendered option text, a selection
 * highlight, and a letter from its list position that is also written into the item. While
 * showAnswer is on, it marks rows from the getAnswer() string, where "1" is correct and "0" wrong.
 */
package study.adapter;

import android.text.Html;

import bean.PracticeQuesBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import galnevan.xjyt.zyxkC.R;

public class OptionsItemAdapter extends BaseQuickAdapter<PracticeQuesBean.QuestionDeBean.QuOptionsBean, BaseViewHolder> {
    private boolean showAnswer = false;

    public OptionsItemAdapter(List<PracticeQuesBean.QuestionDeBean.QuOptionsBean> data) {
        super(R.layout.adapter_options_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PracticeQuesBean.QuestionDeBean.QuOptionsBean item) {
        // The title is parsed as HTML, so markup in the option text is rendered rather than shown
        // as tags.
        helper.setText(R.id.tv_title, Html.fromHtml(item.getTitle()));
        helper.setGone(R.id.img_y_n, false);
        if (item.isSelect()) {//已回答
            helper.setBackgroundRes(R.id.app_main_bg, R.drawable.shap_f78438_bk_lin);
        } else {
            helper.setBackgroundRes(R.id.app_main_bg, R.drawable.shap_white_bk);
        }
        // Positions 0 to 7 get A through H, and any later position gets "I"; setType keeps the
        // item's letter in step with what is displayed.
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

        // Unlike the selection-only view, the highlight is kept unless a rule below overrides it.
        // getAnswer() must be non-null here.
        if (showAnswer) {
            // The correct option is always marked correct, selected or not.
            if (item.getAnswer().equals("1")) {
                helper.setBackgroundRes(R.id.app_main_bg, R.drawable.shap_select_true_bk_lin);
                helper.setGone(R.id.img_y_n, true);
                helper.setImageResource(R.id.img_y_n, R.mipmap.icon_true_ques);
            }

            // A wrong option is marked only if the user picked it; unpicked wrong options keep
            // their plain look.
            if (item.getAnswer().equals("0") && item.isSelect()) {
                helper.setBackgroundRes(R.id.app_main_bg, R.drawable.shap_select_false_bk_lin);
                helper.setGone(R.id.img_y_n, true);
                helper.setImageResource(R.id.img_y_n, R.mipmap.icon_error_ques);
            }


            // A selected option with no answer flag is treated as wrong.
            if (item.getAnswer().isEmpty() && item.isSelect()) {
                helper.setBackgroundRes(R.id.app_main_bg, R.drawable.shap_select_false_bk_lin);
                helper.setGone(R.id.img_y_n, true);
                helper.setImageResource(R.id.img_y_n, R.mipmap.icon_error_ques);
            }

        }

    }

    /**
     * Stores the flag and returns it; it affects rows as they are next bound.
     */
    public boolean setshowAnswer(boolean show) {
        this.showAnswer = show;
        return show;
    }
}
//answer:1  正确      0   错误
