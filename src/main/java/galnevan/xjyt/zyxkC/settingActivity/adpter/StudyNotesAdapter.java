/*
 * Builds list rows for NewsInfoClass study notes using a NewsInfoView holder stored as the row
 * tag. The holder is reused unless the offered view is footerView. Each bind shows a submitted or
 * unsubmitted label from is_submit, then the name, title, id, creation date and content.
 */
package galnevan.xjyt.zyxkC.settingActivity.adpter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter;
import galnevan.xjyt.zyxkC.settingActivity.entity.NewsInfoClass;
import galnevan.xjyt.zyxkC.settingActivity.view.NewsInfoView;

public class StudyNotesAdapter extends BaseListAdapter {


	public StudyNotesAdapter(Context context, Activity activity) {
		super(context, activity);
	}

	@Override
	public View getDataView(int position, View convertView) {
		NewsInfoView noticeView = null;
		NewsInfoClass notice = (NewsInfoClass) list.get(position);

		// footerView carries no NewsInfoView tag, so it is replaced by a newly inflated row rather
		// than cast.
		if (convertView == null
				|| (convertView != null && convertView == footerView)) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.new_notice_item, null);
			noticeView = new NewsInfoView();
			// The holder's slots are reused for other views: url holds the name view and
			// classifyname holds the submit-status view.
			noticeView.setUrl((TextView) convertView.findViewById(R.id.name));
			noticeView.setTitle((TextView) convertView.findViewById(R.id.title));
			noticeView.setId((TextView) convertView.findViewById(R.id.notice_id));
			noticeView.setCreatetime((TextView) convertView
					.findViewById(R.id.create_date));
			noticeView.setClassifyname((TextView) convertView
					.findViewById(R.id.is_submit));
			noticeView.setContent((TextView) convertView
					.findViewById(R.id.content));

			convertView.setTag(noticeView);
		} else {
			noticeView = (NewsInfoView) convertView.getTag();
		}

		// Only the exact string "1" counts as submitted. Any other value, including null, shows
		// "未提交", since the equals call is made on the constant.
		if("1".equals(notice.getIs_submit())){
			noticeView.getClassifyname().setText("已提交");
		}else {
			noticeView.getClassifyname().setText("未提交");
		}
		noticeView.getUrl().setText(notice.getName());
		noticeView.getTitle().setText(notice.getTitle());
		noticeView.getId().setText(notice.getId());
		noticeView.getCreatetime().setText(notice.getCreate_date());
		noticeView.getContent().setText(notice.getContent());

		return convertView;
	}
}
