/*
 * Lists training files, each with its title and a badge showing time studied in minutes. The badge
 * turns green once the rounded-up study minutes exceed the file's duration.
 */
package study.adapter;

import bean.TrainingDetailBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import galnevan.xjyt.zyxkC.R;

public class TrainingFileListAdapter extends BaseQuickAdapter<TrainingDetailBean.FilesBean, BaseViewHolder> {
    public TrainingFileListAdapter(List<TrainingDetailBean.FilesBean> data) {
        super(R.layout.adapter_training_file_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainingDetailBean.FilesBean item) {
        helper.setText(R.id.tv_title, item.getTitle());

        helper.setBackgroundRes(R.id.ll_type, R.drawable.shape_f78338_bk);
        // study_times is parsed as whole seconds; a non-numeric value throws
        // NumberFormatException.
        if (!item.getStudy_times().isEmpty()) {
            // Example: study_times "150" with duration "2" gives ceil(2.5) = 3 > 2, so a green
            // badge reads "2分钟".
            int sTime=  ceilDivision(Integer.valueOf(item.getStudy_times()),60);
            int durInt = 0;
            // A null or empty duration counts as 0, so any study time above zero seconds turns the
            // badge green with "0分钟".
            if (item.getDuration() != null && !item.getDuration().isEmpty()){
                durInt =Integer.valueOf(item.getDuration());
            }

            if (sTime > durInt) {
                helper.setBackgroundRes(R.id.ll_type, R.drawable.shape_green_bk);
                helper.setText(R.id.tv_type, durInt  + "分钟");
            } else {
                // Otherwise the exact minutes are shown to two decimals, rounded half-up: "90"
                // seconds becomes "1.50分钟".
                BigDecimal bigb1 = new BigDecimal (Integer.valueOf(item.getStudy_times()).intValue());

                BigDecimal bigb2 = new BigDecimal (60);

                BigDecimal bigDecima=bigb1.divide(bigb2,2,RoundingMode.HALF_UP).setScale(2, BigDecimal.ROUND_HALF_UP);
                helper.setText(R.id.tv_type, bigDecima + "分钟");
            }
        } else {
            helper.setText(R.id.tv_type, "0分钟");
        }
    }

    /**
     * Rounds a / b up via a double ceiling, e.g. (61, 60) gives 2 and (60, 60) gives 1.
     */
    public  int ceilDivision(int a, int b){
        double c = (double)a / (double)b;
        return (int)Math.ceil(c);
    }
}
