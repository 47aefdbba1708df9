/*
 * Binds KpiSignListClass records to list rows. getDataView casts each entry of the inherited list
 * to KpiSignListClass, inflates a new row or reuses an old one, caches the row's text views in a
 * FeedListItemView holder kept as the view tag, and then fills in the record's values.
 */
package galnevan.xjyt.zyxkC.attendancemanagement.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.attendancemanagement.entity.KpiSignListClass;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter;
import galnevan.xjyt.zyxkC.supervision.view.FeedListItemView;

public class AttenManageHisAdapter extends BaseListAdapter{

    private TextView accept_status;


    public AttenManageHisAdapter(Context context, Activity activity) {
        super(context, activity);
    }

    @Override
    public View getDataView(int position, View view) {
        KpiSignListClass info = (KpiSignListClass) list.get(position);
        FeedListItemView feedListItemView;
        // A null view or the footer view cannot serve as a data row, so a fresh item layout is
        // inflated and its holder is built. Any other view is reused through the holder stored in
        // its tag.
        if (view == null || (view != null && view == footerView)) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.xml_atten_manage_item, null);
            feedListItemView = new FeedListItemView();
            feedListItemView.setType((TextView) view
                    .findViewById(R.id.group_name));

            feedListItemView.setLevel((TextView) view
                    .findViewById(R.id.tv_pf));
            feedListItemView.setContent((TextView) view
                    .findViewById(R.id.tv_remark));
            feedListItemView.setCreate_user_name((TextView) view
                    .findViewById(R.id.tv_name));
            feedListItemView.setCreate_date((TextView) view
                    .findViewById(R.id.tv_time));
            view.setTag(feedListItemView);
        } else {
            feedListItemView = (FeedListItemView) view.getTag();
        }
        // Only two of the five cached views are filled: the map location goes into the remark view
        // and the creation date into the time view.
        feedListItemView.getContent().setText(info.getMap_location());
        feedListItemView.getCreate_date().setText((info.getCreate_date()));

        return view;
    }
}
