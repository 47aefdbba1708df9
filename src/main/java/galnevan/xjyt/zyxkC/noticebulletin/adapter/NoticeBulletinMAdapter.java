/*
 * Binds NoticeListClass items to notice rows that show the title, send date and id. A
 * NoticeListView holder kept in each row's tag lets recycled views skip the findViewById calls.
 */
package galnevan.xjyt.zyxkC.noticebulletin.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.noticebulletin.entity.NoticeListClass;
import galnevan.xjyt.zyxkC.noticebulletin.view.NoticeListView;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter;

public class NoticeBulletinMAdapter extends BaseListAdapter{
    public NoticeBulletinMAdapter(Context context, Activity activity) {
        super(context, activity);
    }

    @Override
    public View getDataView(int position, View convertView) {
        NoticeListClass nlc  = (NoticeListClass) list.get(position);
        NoticeListView nlv;
        // Same as convertView != null && convertView != footerView; a null or footer view is
        // replaced by a freshly inflated row.
        if(convertView != null && (null == convertView || convertView != footerView)) {

        	nlv = (NoticeListView) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.xml_notice_bulletin_m_item, null);
            nlv = new NoticeListView();
            nlv.setNotice_title((TextView)convertView.findViewById(R.id.notice_title));
            nlv.setSend_date((TextView)convertView.findViewById(R.id.send_date));
            nlv.setId((TextView)convertView.findViewById(R.id.id));
            convertView.setTag(nlv);
        }
		{
			nlv.getNotice_title().setText(nlc.getNotice_title());
			nlv.getSend_date().setText(nlc.getSend_date());
			// The id is also written to a view of the row, so it can be read back through the
			// holder tag.
			nlv.getId().setText(nlc.getId());
		}
        return convertView;
    }

}
