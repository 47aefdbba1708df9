/*
 * Fills each exam row with title, pname, duration in minutes, question count, begin time and total
 * score. It then uses getStatus to choose the status label and which of the score block and the
 * two exam-entry views are visible.
 */
package study.adapter;

import android.graphics.Color;

import bean.ExamListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import galnevan.xjyt.zyxkC.R;

public class ExamListAdapter extends BaseQuickAdapter<ExamListBean.RowsBean, BaseViewHolder> {
    public ExamListAdapter(List<ExamListBean.RowsBean> data) {
        super(R.layout.adapter_my_exam_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamListBean.RowsBean item) {
        helper.setText(R.id.tv_exam_name, item.getTitle());
        helper.setText(R.id.tv_play_name, item.getPname());
        helper.setText(R.id.tv_exam_duration_data, item.getDuration() + "分钟");
        helper.setText(R.id.tv_ques_num_data, item.getQnum() + "题");
        helper.setText(R.id.tv_exam_time_data, item.getBegin_time());
        helper.setText(R.id.tv_total_score_data, item.getSum_score() + "分");

        // All three optional views are hidden first because recycled holders keep the visibility
        // of their previous row; each status branch then turns on only what it needs.
        helper.setGone(R.id.cl_score, false);
        helper.setGone(R.id.tv_ho_lin, false);
        helper.setGone(R.id.tv_go_exam, false);

        helper.setTextColor(R.id.tv_exam_type, Color.parseColor("#666666"));

        // Status 0 shows "未开始" with nothing extra. Status 1 shows a green "进行中" with the entry
        // views, unless a score already exists, in which case the score block replaces them. Any
        // other value shows "已结束" with the score, or "0" when the score is empty. getScore() is
        // dereferenced for every status except 0, so it must be non-null there.
        switch (item.getStatus()) {
            case 0:
                helper.setText(R.id.tv_exam_type, "未开始");
                break;
            case 1:
                helper.setText(R.id.tv_exam_type, "进行中");
                helper.setTextColor(R.id.tv_exam_type, Color.parseColor("#00C32C"));
                helper.setGone(R.id.tv_ho_lin, true);
                helper.setGone(R.id.tv_go_exam, true);
                if (!item.getScore().isEmpty()){
                    helper.setGone(R.id.tv_ho_lin, false);
                    helper.setGone(R.id.tv_go_exam, false);
                    helper.setGone(R.id.cl_score, true);
                    helper.setText(R.id.tv_score_num, item.getScore());
                }

                break;
            default:
                helper.setText(R.id.tv_exam_type, "已结束");
                helper.setGone(R.id.tv_ho_lin, false);
                helper.setGone(R.id.tv_go_exam, false);
                helper.setGone(R.id.cl_score, true);
                if (!item.getScore().isEmpty()){
                    helper.setText(R.id.tv_score_num, item.getScore());
                }else {
                    helper.setText(R.id.tv_score_num, "0");
                }

                break;
        }

    }
}
