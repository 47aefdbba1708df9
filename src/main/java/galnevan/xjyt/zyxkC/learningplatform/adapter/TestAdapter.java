/*
 * Renders SpecialDate entries as exam rows built from xml_test_item. A row is reused when one is
 * passed in that is not the footer, and its cached SpecialDateView holder is taken from the tag.
 * Each call writes name, score, status, opera, date range, id, exam id and paper time into that
 * holder's text views.
 */
package galnevan.xjyt.zyxkC.learningplatform.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter;
import galnevan.xjyt.zyxkC.specialtopic.entity.SpecialDate;
import galnevan.xjyt.zyxkC.specialtopic.view.SpecialDateView;

public class TestAdapter extends BaseListAdapter {

	LinearLayout linear_pass;

	public TestAdapter(Context context, Activity activity) {
		super(context, activity);

	}

	@Override
	public View getDataView(int position, View convertView) {
		SpecialDate specialdate = (SpecialDate) list.get(position);
		SpecialDateView holder;
		// A null view or the footer view causes a new row to be inflated. Any other view must
		// already hold a SpecialDateView tag.
		if (convertView != null
				&& (convertView == null || convertView != footerView)) {
			holder = (SpecialDateView) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.xml_test_item, null);
			holder = new SpecialDateView();
			holder.setName((TextView) convertView.findViewById(R.id.name));
			holder.setEnd_date((TextView) convertView
					.findViewById(R.id.end_date));
			holder.setScore((TextView) convertView.findViewById(R.id.score));
			holder.setStatus((TextView) convertView.findViewById(R.id.status));
			holder.setOpera((TextView) convertView.findViewById(R.id.opera));
			holder.setId((TextView) convertView.findViewById(R.id.id));
			holder.setExamid((TextView) convertView.findViewById(R.id.examid));
			holder.setPaper_time((TextView) convertView
					.findViewById(R.id.paper_time));
			convertView.setTag(holder);
		}

		// Looked up anew for every row and stored in a field, so it always refers to the last row
		// handled.
		linear_pass = (LinearLayout) convertView
				.findViewById(R.id.linear_pass);

		holder.getName().setText(specialdate.getName());
		holder.getScore().setText(specialdate.getScore());
		holder.getStatus().setText(specialdate.getStatus());
		holder.getOpera().setText(specialdate.getOpera());
		// Shown as "start~end", for example "A" and "B" become "A~B".
		holder.getEnd_date().setText(
				specialdate.getStart_date() + "~" + specialdate.getEnd_date());
		holder.getId().setText(specialdate.getId());
		holder.getExamid().setText(specialdate.getExamid());
		holder.getPaper_time().setText(specialdate.getPaper_time());
		return convertView;
	}

}
