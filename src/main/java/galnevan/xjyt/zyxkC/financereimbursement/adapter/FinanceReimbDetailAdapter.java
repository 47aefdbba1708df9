/*
 * Supplies rows of the xml_goods_apply_detail_item layout without binding any data, so every row
 * shows the layout's own content whatever its position. Recycled views are returned unchanged.
 */
package galnevan.xjyt.zyxkC.financereimbursement.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter;

public class FinanceReimbDetailAdapter extends BaseListAdapter {

    public FinanceReimbDetailAdapter(Context context, Activity activity) {
        super(context, activity);
    }

    @Override
    public View getDataView(int position, View convertView) {
        // The footerView is not handed back as a row; a fresh layout is inflated instead.
        if (convertView == null || (convertView != null && convertView == footerView)) {
            LayoutInflater mInflater = LayoutInflater.from(context);
            convertView = mInflater.inflate(R.layout.xml_goods_apply_detail_item, null);
        }
        return convertView;
    }
}
