/*
 * Renders feedback-history rows from FeedListItemClass items, with a FeedListItemView holder kept
 * in each row's tag. getDataView inflates xml_supervision_progress_feedback_item only when there
 * is nothing to recycle or the offered view is the footer; otherwise it reuses the holder. The
 * item's type picks the heading and the two caption labels. Level, content, creator name and date
 * are then written from the item on every call.
 */
package galnevan.xjyt.zyxkC.supervision.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter;
import galnevan.xjyt.zyxkC.supervision.entity.FeedListItemClass;
import galnevan.xjyt.zyxkC.supervision.view.FeedListItemView;

public class ProgressFeedbackHisAdapter extends BaseListAdapter {
	/**
	 * Reassigned on each getDataView call to the caption views of the row being bound, and only
	 * read within that same call.
	 */
	private TextView tv_pf_descrip;
	private TextView tv_sm_descrip;
	
	public ProgressFeedbackHisAdapter(Context context, Activity activity) {
		super(context, activity);
	}

	@Override
	public View getDataView(int position, View convertView) {
		FeedListItemClass lhc = (FeedListItemClass) list.get(position);
		final FeedListItemView lhv;
		if ((convertView == null) || (convertView == footerView)) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.xml_supervision_progress_feedback_item, null);
			lhv = new FeedListItemView();
			lhv.setType((TextView) convertView.findViewById(R.id.group_name));
			lhv.setLevel((TextView) convertView.findViewById(R.id.tv_pf));
			lhv.setContent((TextView) convertView.findViewById(R.id.tv_remark));
			lhv.setCreate_user_name((TextView) convertView.findViewById(R.id.tv_name));
			lhv.setCreate_date((TextView) convertView.findViewById(R.id.tv_time));
			convertView.setTag(lhv);
		} else {
			lhv = (FeedListItemView) convertView.getTag();
		}
		tv_pf_descrip = (TextView)convertView.findViewById(R.id.tv_pf_descrip);
		tv_sm_descrip = (TextView)convertView.findViewById(R.id.tv_sm_descrip);
		
		// Only types "1" and "2" set the heading and captions. For any other value these three
		// views keep whatever text the row already had, whether from the layout or from an earlier
		// item.
		if("1".equals(lhc.getType())){
			lhv.getType().setText("进度反馈");
			tv_sm_descrip.setText("进度说明：");
			tv_pf_descrip.setText("进度：");
		}else if("2".equals(lhc.getType())){
			lhv.getType().setText("批示");
			tv_sm_descrip.setText("批示意见：");
			tv_pf_descrip.setText("评分：");
		}
		lhv.getLevel().setText(lhc.getLevel());
		lhv.getContent().setText(lhc.getContent());
		lhv.getCreate_user_name().setText(lhc.getCreate_user_name());
		lhv.getCreate_date().setText(lhc.getCreate_date());
		return convertView;
	}
}
