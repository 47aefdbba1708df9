/*
 * Binds each child item to a row that shows its description and a ticked or unticked icon taken
 * from its select flag. When xh is set, the text is numbered with it; for example, xh "3" and
 * description "X" show "3.X".
 */
package galnevan.xjyt.zyxkC.wjd.adapter;

import bean.EngineeringPlanItemBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import galnevan.xjyt.zyxkC.R;

public class EngineeringPlanAdapter extends BaseQuickAdapter<EngineeringPlanItemBean.ChildBean, BaseViewHolder> {

    public EngineeringPlanAdapter(List<EngineeringPlanItemBean.ChildBean> data) {
        super(R.layout.xml_engineering_plan_adapter,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EngineeringPlanItemBean.ChildBean item) {
        // xh must not be null. When it is empty, two leading spaces stand in for the number, so
        // unnumbered rows line up under numbered ones.
        if (item.getXh().isEmpty()){
            helper.setText(R.id.tv_name,"  " + item.getDescriptions());
        }else {
            helper.setText(R.id.tv_name,item.getXh()+"."+item.getDescriptions());
        }
        // The icon only reflects isSelect; this adapter changes no state itself.
        if (item.isSelect()){
            helper.setImageResource(R.id.img_select,R.mipmap.icon_wjd_select_y);
        }else {
            helper.setImageResource(R.id.img_select,R.mipmap.icon_wjd_select_n);
        }
    }
}
