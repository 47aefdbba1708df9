/*
 * Binds each ConAppEditList in the inherited list to a row of the xml_finance_reimbursement_item
 * layout for a list built on BaseListAdapter2. getDataView either inflates a fresh row and caches
 * its seven TextViews in a FinanceListView holder stored as the view tag, or takes that holder
 * back from a recycled row, then copies the entry's fields into the views. The sex and portrait
 * image views are looked up again on every call and kept in instance fields. Portraits load
 * through one ImageLoaderCir shared by all rows.
 */
package galnevan.xjyt.zyxkC.financereimbursement.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.financereimbursement.entity.ConAppEditList;
import galnevan.xjyt.zyxkC.financereimbursement.view.FinanceListView;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter2;
import galnevan.xjyt.zyxkC.sdk.util.ImageLoaderCir;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

public class FinanceReimbAdapter extends BaseListAdapter2 {
    private LinearLayout linear_itembottom;
    private ImageLoaderCir imageLoader;
    private ImageView img_sex, img_title;

    public FinanceReimbAdapter(Context context, Activity activity) {
        super(context, activity);
        // Built once per adapter and reused for every row's portrait load.
        imageLoader = new ImageLoaderCir(this.context);
    }

    @Override
    public View getDataView(int position, View convertView) {
        FinanceListView listView = null;
        ConAppEditList conAppEdit = (ConAppEditList) list.get(position);
        // A view equal to the base class's footerView is never reused as a data row, so a fresh
        // row is inflated for it just as for a null convertView.
        if (convertView == null || (convertView != null && convertView == footerView)) {
            LayoutInflater mInflater = LayoutInflater.from(context);
            convertView = mInflater.inflate(R.layout.xml_finance_reimbursement_item, null);
            listView = new FinanceListView();
            listView.setCode((TextView) convertView.findViewById(R.id.code));
            listView.setId((TextView) convertView.findViewById(R.id.id));
            listView.setFlow_status((TextView) convertView.findViewById(R.id.flow_status));
            listView.setStart_date((TextView) convertView.findViewById(R.id.create_date));
            listView.setCreate_date((TextView) convertView.findViewById(R.id.apply_date));
            listView.setTotal_money((TextView) convertView.findViewById(R.id.officeType));
            listView.setSave_status((TextView) convertView.findViewById(R.id.is_del));
            convertView.setTag(listView);
        } else {
            listView = (FinanceListView) convertView.getTag();
        }
        // These lookups are not cached in the holder; the fields are overwritten on each call, so
        // they refer only to the row being bound while this method runs.
        linear_itembottom = (LinearLayout) convertView.findViewById(R.id.linear_itembottom);
        img_sex = (ImageView) convertView.findViewById(R.id.img_sex);
        img_title = (ImageView) convertView.findViewById(R.id.img_title);

        // Views are filled by what the entity returns, not by their ids: code shows the name,
        // save_status shows condole_main, create_date shows idcode and total_money shows b_name,
        // while start_date keeps its layout or recycled text.
        listView.getCode().setText(conAppEdit.getName());
        listView.getId().setText(conAppEdit.getId());
        listView.getFlow_status().setText(conAppEdit.getFlow_accept_status_name());
        listView.getSave_status().setText(conAppEdit.getCondole_main());
        listView.getCreate_date().setText(conAppEdit.getIdcode());
        listView.getTotal_money().setText(conAppEdit.getB_name());

        // Only the exact string "1" selects the nan drawable; "0", null or any other value falls
        // through to nv.
        if ("1".equals(conAppEdit.getSex())) {
            img_sex.setImageResource(R.drawable.nan);
        } else {
            img_sex.setImageResource(R.drawable.nv);
        }
        if (!StringUtil.isEmpty(conAppEdit.getPortrait())) {
            // substring(1) drops the portrait's first character before it is appended to URL_BASE,
            // so a portrait of "/p/x.jpg" becomes URL_BASE + "p/x.jpg"; a one-character portrait
            // yields URL_BASE alone.
            String url = http.URLConstant.URL_BASE + conAppEdit.getPortrait().substring(1);
            imageLoader.DisplayImage(url,activity,img_title);
        }else {
            // Resetting to default_head keeps a recycled row from showing the previous entry's
            // portrait.
            img_title.setImageResource(R.drawable.default_head);
        }
        return convertView;
    }
}
