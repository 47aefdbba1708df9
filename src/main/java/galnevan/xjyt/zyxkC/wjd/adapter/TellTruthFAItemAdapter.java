/*
 * Binds each child item to a row in the xml_tell_truth_item_item layout. The row shows the
 * description, numbered with xh when xh is non-empty, and a ticked or unticked icon taken from the
 * item's select flag. EngineeringPlanAllAdapter builds it over a group's children and toggles the
 * flag on tap.
 */
package galnevan.xjyt.zyxkC.wjd.adapter;

import bean.EngineeringPlanItemBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import galnevan.xjyt.zyxkC.R;

public class TellTruthFAItemAdapter extends BaseQuickAdapter<EngineeringPlanItemBean.ChildBean, BaseViewHolder> {

    public TellTruthFAItemAdapter(List<EngineeringPlanItemBean.ChildBean> data) {
        super(R.layout.xml_tell_truth_item_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EngineeringPlanItemBean.ChildBean item) {
        // xh must not be null; an empty xh gives a two-space indent in place of the "n." prefix.
        if (item.getXh().isEmpty()){
            helper.setText(R.id.tv_name,"  " + item.getDescriptions());
        }else {
            helper.setText(R.id.tv_name,item.getXh()+"."+item.getDescriptions());
        }
        if (item.isSelect()){
            helper.setImageResource(R.id.img_select,R.mipmap.icon_wjd_select_y);
        }else {
            helper.setImageResource(R.id.img_select,R.mipmap.icon_wjd_select_n);
        }
    }
}
