/*
 * Renders UserInfoBean.RowsBean items in a BaseQuickAdapter list, showing idcode, name, b_name, a
 * Glide-loaded portrait, a sex icon and a checkbox image. The checkbox's visibility comes from the
 * shared isShow flag, which setShowCheck changes for rows bound afterwards. Clicks on rela_rlcj
 * and cb are registered as child clicks, so the host screen handles them through the adapter's
 * item-child click listener.
 */
package galnevan.xjyt.zyxkC.financereimbursement.adapter;

import android.widget.ImageView;

import bean.UserInfoBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import galnevan.xjyt.zyxkC.R;

public class UserInfoItemAdapter extends BaseQuickAdapter<UserInfoBean.RowsBean, BaseViewHolder> {

    /**
     * Defaults to true, so the checkbox shows until setShowCheck(false) is called.
     */
    private boolean isShow = true;
    public UserInfoItemAdapter(List<UserInfoBean.RowsBean> data) {
        super(R.layout.xml_user_info_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoBean.RowsBean item) {
        ImageView img_title = (ImageView) helper.itemView.findViewById(R.id.img_title);
        helper.setText(R.id.apply_date, item.getIdcode());
        helper.setText(R.id.code, item.getName());
        helper.setText(R.id.officeType, item.getB_name());
        // getPortrait() must be non-null here since isEmpty is called on it directly; its first
        // character is dropped before URL_BASE is prefixed.
        if (!item.getPortrait().isEmpty()) {
            Glide.with(helper.itemView.getContext()).load(http.URLConstant.URL_BASE + item.getPortrait().substring(1)).into(img_title);
        } else {
            helper.setImageResource(R.id.img_title, R.drawable.default_head);
        }
        // Only "0" selects nv; any other non-null value selects nan, and a null sex would throw
        // here.
        if (item.getSex().equals("0")) {
            helper.setImageResource(R.id.img_sex, R.drawable.nv);
        } else {
            helper.setImageResource(R.id.img_sex, R.drawable.nan);
        }
        if (item.isSelect()) {
            helper.setImageResource(R.id.cb, R.drawable.icon_gouxuan_s);
        } else {
            helper.setImageResource(R.id.cb, R.drawable.icon_gouxuan_u);
        }
        // setGone shows cb when isShow is true and hides it as GONE when false.
        helper.setGone(R.id.cb,isShow);
        helper.addOnClickListener(R.id.rela_rlcj);
        helper.addOnClickListener(R.id.cb);
    }

    /**
     * 设置是否展示 cb
     *
     * @param show
     */
    public void setShowCheck(boolean show) {
        this.isShow = show;
    }
}
