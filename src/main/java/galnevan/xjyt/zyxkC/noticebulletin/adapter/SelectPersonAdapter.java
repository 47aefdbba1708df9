/*
 * Binds UserListClass items into person rows with a check icon, using one layout for several kinds
 * of entries. The main label and the second line each pick the first non-empty value from a chain
 * of fields. A UserListClassView holder kept in the row tag carries stored values such as id, dept
 * id, user number and handle type alongside the visible ones. Five further views are looked up
 * again on every call instead of being held in the holder.
 */
package galnevan.xjyt.zyxkC.noticebulletin.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.noticebulletin.entity.UserListClass;
import galnevan.xjyt.zyxkC.noticebulletin.view.UserListClassView;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

public class SelectPersonAdapter extends BaseListAdapter {
    /**
     * These fields point at the views of whichever row was bound last; getDataView reassigns them
     * on each call, so they only mean something inside that call.
     */
    private TextView tv_s0;
    private TextView farmername2;
    private ImageView img_gouxuan, img_check;
    private LinearLayout linear_f;

    public SelectPersonAdapter(Context context, Activity activity) {
        super(context, activity);
    }

    @Override
    public View getDataView(int position, View convertView) {
        UserListClass fi = (UserListClass) list.get(position);
        UserListClassView fiv;
        // Reduces to convertView != null && convertView != footerView; a null or footer view gets
        // a new row and holder.
        if (convertView != null && (null == convertView || convertView != footerView)) {

            fiv = (UserListClassView) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.xml_select_persons_item, null);
            fiv = new UserListClassView();
            fiv.setId((TextView) convertView.findViewById(R.id.farmerid));
            fiv.setUser_name((TextView) convertView.findViewById(R.id.name));
            fiv.setDept_name((TextView) convertView.findViewById(R.id.tv_s2));
            fiv.setName((TextView) convertView.findViewById(R.id.tv_s1));
            fiv.setDept_id((TextView) convertView.findViewById(R.id.deptId));
            fiv.setIscheck((TextView) convertView.findViewById(R.id.ischeck));
            fiv.setPhone((TextView) convertView.findViewById(R.id.tv_s3));
            fiv.setUser_no((TextView) convertView.findViewById(R.id.user_no));
            fiv.setDept_id2((TextView) convertView.findViewById(R.id.dept_id));
            fiv.setDept_name2((TextView) convertView.findViewById(R.id.dept_name));
            fiv.setId_card_no((TextView) convertView.findViewById(R.id.id_card_no));
            fiv.setHandleType((TextView) convertView.findViewById(R.id.handleType));
            convertView.setTag(fiv);
        }
        // Any exception while binding is printed and swallowed, and the row is returned with
        // whatever was set before the failure.
        try {
            tv_s0 = (TextView) convertView.findViewById(R.id.tv_s0);
            farmername2 = (TextView) convertView.findViewById(R.id.farmername2);
            img_gouxuan = (ImageView) convertView.findViewById(R.id.img_gouxuan);
            img_check = (ImageView) convertView.findViewById(R.id.img_check);
            linear_f = (LinearLayout) convertView.findViewById(R.id.linear_f);
            // String concatenation turns a null field into the text null inside this combined
            // label.
            farmername2.setText(fi.getUser_no()+"  " + fi.getUser_name() + "  "+fi.getDept_name());
            fiv.getId().setText(fi.getId());
			fiv.getDept_name2().setText(fi.getDept_name());
			fiv.getDept_id2().setText(fi.getDept_id());
			fiv.getId_card_no().setText(fi.getId_card_no());
			fiv.getHandleType().setText(fi.getHandleType());
			// The main label takes the last non-empty of name, user_name and text; for example,
			// name "A", user_name "" and text "B" shows "B". When name is non-empty, the code
			// badge tv_s0 is shown only if code is non-empty too.
			if (!StringUtil.isEmpty(fi.getName())) {
				tv_s0.setVisibility(View.GONE);
				if (!StringUtil.isEmpty(fi.getCode())) {
					tv_s0.setVisibility(View.VISIBLE);
					tv_s0.setText(fi.getCode());
				}
				fiv.getName().setText(fi.getName());
			}
			if (!StringUtil.isEmpty(fi.getUser_name())) {
				fiv.getName().setText(fi.getUser_name());
			}
			if (!StringUtil.isEmpty(fi.getText())) {
				fiv.getName().setText(fi.getText());
			}
			// The second line, inside linear_f, shows the leave flow name, else the user number,
			// and is hidden together with linear_f when both are empty.
			if (!StringUtil.isEmpty(fi.getAsk_for_leave_flow_name())) {
				linear_f.setVisibility(View.VISIBLE);
				fiv.getDept_name().setVisibility(View.VISIBLE);
				fiv.getDept_name().setText(fi.getAsk_for_leave_flow_name());
			} else {
				if (!StringUtil.isEmpty(fi.getUser_no())) {
					linear_f.setVisibility(View.VISIBLE);
					fiv.getDept_name().setVisibility(View.VISIBLE);
					fiv.getDept_name().setText(fi.getUser_no());
				} else {
					linear_f.setVisibility(View.GONE);
					fiv.getDept_name().setVisibility(View.GONE);
				}
			}
            // The deptId view stores flow_type_sub, not a department id.
            fiv.getDept_id().setText(fi.getFlow_type_sub());
            // isCheck is stored as text here. The icon below uses the selected drawable only when
            // isCheck equals 1, and any other value shows the unselected one.
            fiv.getIscheck().setText(fi.getIsCheck() + "");
            fiv.getUser_no().setText(fi.getUser_no());
            if (StringUtil.isEmpty(fi.getPhone())) {
                fiv.getPhone().setVisibility(View.GONE);
            } else {
                fiv.getPhone().setVisibility(View.VISIBLE);
                fiv.getPhone().setText(fi.getPhone() + "");
            }
            if (fi.getIsCheck() == 1) {
                img_gouxuan.setImageResource(R.drawable.icon_gouxuan_s);
            } else {
                img_gouxuan.setImageResource(R.drawable.icon_gouxuan_u);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }
}
