/*
 * Binds ZYQUserList.RowsBean users to the shared xml_select_user_item rows, showing user_name and
 * a checked or unchecked icon from the item's selection flag.
 */
package galnevan.xjyt.zyxkC.order.adapter;

import bean.ZYQUserList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import galnevan.xjyt.zyxkC.R;

public class SelectUserItemAdapter extends BaseQuickAdapter<ZYQUserList.RowsBean, BaseViewHolder> {


    public SelectUserItemAdapter(List<ZYQUserList.RowsBean> data) {
        super(R.layout.xml_select_user_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZYQUserList.RowsBean item) {

        helper.setText(R.id.tv_name,item.getUser_name());// 姓名
        // Both branches set an icon, so a recycled holder always shows this user's selection.
        if (item.isSelect()){
            helper.setImageResource(R.id.img_select,R.drawable.icon_gouxuan_s);
        }else {
            helper.setImageResource(R.id.img_select,R.drawable.icon_gouxuan_u);

        }
    }
}
