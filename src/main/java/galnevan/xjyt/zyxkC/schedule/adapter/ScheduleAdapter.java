/*
 * Fills schedule list rows from LeaderListClass items held by the base adapter. Each row's text
 * views are cached in a holder stored in the view's tag, so they are looked up only when a row is
 * inflated.
 */
package galnevan.xjyt.zyxkC.schedule.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.schedule.entity.LeaderListClass;
import galnevan.xjyt.zyxkC.schedule.view.LeaderListView;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter;

public class ScheduleAdapter extends BaseListAdapter {
    private TextView num ;
    public ScheduleAdapter(Context context, Activity activity) {
		super(context, activity);
	}
	@Override
	public View getDataView(int position, View convertView) {
		LeaderListClass llc = (LeaderListClass) list.get(position);
		LeaderListView llv;
		// A recycled footer view has no holder tag, so a new row is inflated instead of reusing
		// it.
		if (convertView == null
				|| (convertView != null && convertView == footerView)) {
			convertView = LayoutInflater.from(context).inflate(R.layout.xml_loader_schedule_item, null);
			llv = new LeaderListView();
			llv.setTitle((TextView) convertView.findViewById(R.id.title));
			llv.setId((TextView) convertView.findViewById(R.id.id));
			llv.setStart_date((TextView) convertView.findViewById(R.id.time));
			llv.setAddress((TextView) convertView.findViewById(R.id.address));
			llv.setBrief((TextView) convertView.findViewById(R.id.brief));
			llv.setIs_finish((TextView) convertView.findViewById(R.id.is_finish));
			
			convertView.setTag(llv);
		} else {
			llv = (LeaderListView) convertView.getTag();
		}
		
		// The row number is looked up on every call rather than kept in the holder; position 0
		// shows "1".
		num=(TextView) convertView.findViewById(R.id.num);
		num.setText(""+(position+1));
		
		llv.getTitle().setText(llc.getTitle());
		llv.getId().setText(llc.getId());
		llv.getAddress().setText(llc.getAddress());
		llv.getBrief().setText(llc.getBrief());
		llv.getIs_finish().setText(llc.getIs_finish());
		
		// Start and end are joined with a hyphen, e.g. "08:00" and "10:00" give "08:00-10:00".
		llv.getStart_date().setText(llc.getStart_date()+"-"+llc.getEnd_date());
		return convertView;
	}

	
}
