/*
 * Builds list rows for SalesRecordClass items using the news-notice row layout and a NewsInfoView
 * holder kept in the row's tag. Rows are reused unless the offered view is footerView. Each bind
 * writes the sale date, the pzname value and the unitename value into the time, title and summary
 * views.
 */
package galnevan.xjyt.zyxkC.settingActivity.adpter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter;
import galnevan.xjyt.zyxkC.settingActivity.entity.SalesRecordClass;
import galnevan.xjyt.zyxkC.settingActivity.view.NewsInfoView;

public class EvaluationRecordAdapter extends BaseListAdapter {


	public EvaluationRecordAdapter(Context context, Activity activity) {
		super(context, activity);
	}

	@Override
	public View getDataView(int position, View convertView) {
		NewsInfoView noticeView = null;
		SalesRecordClass notice = (SalesRecordClass) list.get(position);

		// footerView carries no NewsInfoView tag, so reusing it would fail the cast below. A new
		// row is inflated instead.
		if (convertView == null
				|| (convertView != null && convertView == footerView)) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.new_notice_item, null);
			noticeView = new NewsInfoView();
			noticeView.setUrl((TextView) convertView.findViewById(R.id.objId));
			noticeView.setTitle((TextView) convertView.findViewById(R.id.notice_content));
			noticeView.setId((TextView) convertView.findViewById(R.id.notice_id));
			noticeView.setCreatetime((TextView) convertView
					.findViewById(R.id.news_time));
			noticeView.setClassifyname((TextView) convertView
					.findViewById(R.id.content_suolue));

			convertView.setTag(noticeView);
		} else {
			noticeView = (NewsInfoView) convertView.getTag();
		}

		// Only three of the holder's five views are filled here. The url and id views are bound
		// but not written.
		noticeView.getCreatetime().setText(notice.getSaledate());
		noticeView.getTitle().setText(notice.getPzname());
		noticeView.getClassifyname().setText(notice.getUnitename());

		return convertView;
	}
}
