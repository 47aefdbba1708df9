/*
 * Builds list rows for QualificationInfoClass items on top of BaseListAdapter2. A
 * QualificationInfoView holder kept in the row's tag is reused unless the offered view is
 * footerView. Each bind writes the title, issuer, issue date, end date and sno into the matching
 * text views.
 */
package galnevan.xjyt.zyxkC.settingActivity.adpter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter2;
import galnevan.xjyt.zyxkC.settingActivity.entity.QualificationInfoClass;
import galnevan.xjyt.zyxkC.settingActivity.view.QualificationInfoView;

public class QualificationInfoAdapter extends BaseListAdapter2 {


	public QualificationInfoAdapter(Context context, Activity activity) {
		super(context, activity);
	}

	@Override
	public View getDataView(int position, View convertView) {
		QualificationInfoView qiv = null;
		QualificationInfoClass vrc = (QualificationInfoClass) list.get(position);

		// footerView has no QualificationInfoView tag, so a fresh row is inflated instead of
		// reusing it.
		if (convertView == null
				|| (convertView != null && convertView == footerView)) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.xml_qualification_information_item, null);
			qiv = new QualificationInfoView();
			qiv.setName((TextView) convertView.findViewById(R.id.title));
			qiv.setIssuer((TextView) convertView.findViewById(R.id.issuer));
			qiv.setEnd_date((TextView) convertView.findViewById(R.id.end_date));
			qiv.setIssue_date((TextView) convertView.findViewById(R.id.issue_date));
			qiv.setSno((TextView) convertView.findViewById(R.id.sno));
			convertView.setTag(qiv);
		} else {
			qiv = (QualificationInfoView) convertView.getTag();
		}

		qiv.getName().setText(vrc.getTitle());
		qiv.getEnd_date().setText(vrc.getEnd_date());
		qiv.getIssuer().setText(vrc.getIssuer());
		qiv.getIssue_date().setText(vrc.getIssue_date());
		qiv.getSno().setText(vrc.getSno());

		return convertView;
	}
}
