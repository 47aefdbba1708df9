/*
 * Lists SelectCarBean rows through BaseQuickAdapter, showing each row's plate number and a check
 * mark that follows the item's isSelect flag.
 */
package galnevan.xjyt.zyxkC.noticebulletin.adapter;

import bean.SelectCarBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import galnevan.xjyt.zyxkC.R;

public class NewSelectPersonAdapter extends BaseQuickAdapter<SelectCarBean.RowsBean, BaseViewHolder> {

    public NewSelectPersonAdapter(List<SelectCarBean.RowsBean> data) {
        super(R.layout.xml_select_persons_item_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectCarBean.RowsBean item) {
        helper.setText(R.id.tv_s2, item.getPlate_number());
        // Both branches set the image, so a recycled holder never keeps the previous row's check
        // state.
        if (item.isSelect()) {
            helper.setImageResource(R.id.img_gouxuan, R.drawable.icon_gouxuan_s);
        } else {
            helper.setImageResource(R.id.img_gouxuan, R.drawable.icon_gouxuan_u);
        }
    }
}
