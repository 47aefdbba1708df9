/*
 * Shows SelectJobTypeBean.Child entries as a flat checklist of xml_select_job_item_aqcs rows.
 */
package galnevan.xjyt.zyxkC.order.adapter;

import bean.SelectJobTypeBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import galnevan.xjyt.zyxkC.R;

public class SelectJobItemAQCSAdapter extends BaseQuickAdapter<SelectJobTypeBean.Child, BaseViewHolder> {
    public SelectJobItemAQCSAdapter(List<SelectJobTypeBean.Child> data) {
        super(R.layout.xml_select_job_item_aqcs, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectJobTypeBean.Child item) {
        helper.setText(R.id.tv_name,item.getTitle());// 标题
        // The icon is set in both branches, so a recycled row always reflects this child's
        // isSelect.
        if (item.isSelect()){
            helper.setImageResource(R.id.img_select,R.drawable.icon_gouxuan_s);
        }else {
            helper.setImageResource(R.id.img_select,R.drawable.icon_gouxuan_u);
        }
    }
}
