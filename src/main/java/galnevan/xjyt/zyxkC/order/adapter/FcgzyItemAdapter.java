/*
 * Lays out selectable job-type chips: each SelectJobTypeBean's title goes into tv_name, colored by
 * its selection flag, and under a flexbox layout manager each chip grows to share its line.
 */
package galnevan.xjyt.zyxkC.order.adapter;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import bean.SelectJobTypeBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

import galnevan.xjyt.zyxkC.R;

public class FcgzyItemAdapter extends BaseQuickAdapter<SelectJobTypeBean , BaseViewHolder> {

    public FcgzyItemAdapter(List<SelectJobTypeBean> data) {
        super(R.layout.xml_fcgzy_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectJobTypeBean item) {
        TextView tv_name = helper.itemView.findViewById(R.id.tv_name);
        tv_name.setText(item.getTitle());
        // Both branches set a color, so a recycled holder never keeps the previous item's
        // selection color.
        if (item.isSelect()) {
            tv_name.setTextColor(Color.parseColor("#E46E22"));
        } else {
            tv_name.setTextColor(Color.parseColor("#999999"));
        }

        ViewGroup.LayoutParams lp = tv_name.getLayoutParams() ;
        // Growth is set only when the params belong to FlexboxLayoutManager; under any other
        // layout manager the cast would fail, so the step is skipped.
        if (lp instanceof FlexboxLayoutManager.LayoutParams) {
            ((FlexboxLayoutManager.LayoutParams) tv_name.getLayoutParams()).setFlexGrow(1.0f);
        }
    }
}
