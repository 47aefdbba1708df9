/*
 * Binds UserInfoBean.RowsBean users to xml_select_user_item rows, showing the name and a checked
 * or unchecked icon from the item's selection flag.
 */
package galnevan.xjyt.zyxkC.order.adapter;

import bean.UserInfoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import galnevan.xjyt.zyxkC.R;

public class SelectCBSUserItemAdapter extends BaseQuickAdapter<UserInfoBean.RowsBean, BaseViewHolder> {


    public SelectCBSUserItemAdapter(List<UserInfoBean.RowsBean> data) {
        super(R.layout.xml_select_user_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoBean.RowsBean item) {

        helper.setText(R.id.tv_name,item.getName());// 姓名
        // Both branches set an icon, so a recycled holder never keeps the previous row's state.
        if (item.isSelect()){
            helper.setImageResource(R.id.img_select,R.drawable.icon_gouxuan_s);
        }else {
            helper.setImageResource(R.id.img_select,R.drawable.icon_gouxuan_u);

        }
    }
}
