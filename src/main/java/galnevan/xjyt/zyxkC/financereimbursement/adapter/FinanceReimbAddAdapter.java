/*
 * Binds FinanceDetailClass entries from the inherited list to rows of the xml_add_detail_item
 * layout for a BaseListAdapter list. A new row gets its twelve TextViews cached in a
 * FinanceDetailView holder set as the view tag, and a recycled row reuses that holder. Only the
 * id, date range, title, sno and review date are then written into it.
 */
package galnevan.xjyt.zyxkC.financereimbursement.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.financereimbursement.entity.FinanceDetailClass;
import galnevan.xjyt.zyxkC.financereimbursement.view.FinanceDetailView;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter;

public class FinanceReimbAddAdapter extends BaseListAdapter {

    public FinanceReimbAddAdapter(Context context, Activity activity) {
        super(context, activity);
    }

    @Override
    public View getDataView(int position, View convertView) {
        FinanceDetailView detailView = null;
        FinanceDetailClass detail = (FinanceDetailClass) list.get(position);
        // The base class's footerView is never treated as a recyclable row; it gets a freshly
        // inflated layout like a null convertView.
        if (convertView == null || (convertView != null && convertView == footerView)) {
            LayoutInflater mInflater = LayoutInflater.from(context);
            convertView = mInflater.inflate(R.layout.xml_add_detail_item, null);
            detailView = new FinanceDetailView();
            detailView.setId((TextView) convertView.findViewById(R.id.id));
            detailView.setKsTime((TextView) convertView.findViewById(R.id.tv_kstime));
            detailView.setJsTime((TextView) convertView.findViewById(R.id.tv_jstime));
            detailView.setStartAddress((TextView) convertView.findViewById(R.id.tv_title));
            detailView.setDays((TextView) convertView.findViewById(R.id.num));
            detailView.setEndAddress((TextView) convertView.findViewById(R.id.endAddress));
            detailView.setSubsidy((TextView) convertView.findViewById(R.id.bznum));
            detailView.setLongDistanceFee((TextView) convertView.findViewById(R.id.ctfnum));
            detailView.setCityFee((TextView) convertView.findViewById(R.id.snfnum));
            detailView.setHotelFee((TextView) convertView.findViewById(R.id.zsnum));
            detailView.setRemark((TextView) convertView.findViewById(R.id.tv_sno));
            detailView.setReviewTime((TextView) convertView.findViewById(R.id.reviewTime));
            convertView.setTag(detailView);
        } else {
            detailView = (FinanceDetailView) convertView.getTag();
        }
        // Only five holder views are written; ksTime, days, endAddress and the four fee views keep
        // whatever text the layout or a recycled row left in them.
        detailView.getId().setText(detail.getId());
        // The range goes into jsTime as issue date, the character 至, then end date, so issue "A"
        // and end "B" give "A至B"; a null date is concatenated as the text "null".
        detailView.getJsTime().setText(detail.getIssue_date() + "至" + detail.getEnd_date());
        detailView.getStartAddress().setText(detail.getTitle());
        // The remark view shows the entity's sno value.
        detailView.getRemark().setText(detail.getSno());
        detailView.getReviewTime().setText(detail.getReview_date());
        return convertView;
    }
}
