/*
 * Renders SpecialDate entries as course rows. New rows are inflated from xml_curriculum_item, with
 * their text views cached in a SpecialDateView holder in the view tag. Each call loads the course
 * picture through one ImageLoader shared by all rows, then fills the text fields, joining the
 * start and end dates into one range.
 */
package galnevan.xjyt.zyxkC.learningplatform.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter;
import galnevan.xjyt.zyxkC.sdk.util.ImageLoader;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.specialtopic.entity.SpecialDate;
import galnevan.xjyt.zyxkC.specialtopic.view.SpecialDateView;

public class CurriculumAdapter extends BaseListAdapter {

	private ImageView item_img;
	/**
	 * Field initializers run after super(...) returns, so this uses the inherited context field as
	 * the base constructor left it, not the constructor parameter.
	 */
	ImageLoader il = new ImageLoader(context);

	public CurriculumAdapter(Context context, Activity activity) {
		super(context, activity);
	}

	@Override
	public View getDataView(int position, View convertView) {
		SpecialDate specialdate = (SpecialDate) list.get(position);
		SpecialDateView holder;
		// Only a non-null view that is not the footer is reused. Otherwise a fresh row and holder
		// are built, since the footer is never treated as a data row.
		if (convertView != null
				&& (convertView == null || convertView != footerView)) {
			holder = (SpecialDateView) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.xml_curriculum_item, null);
			holder = new SpecialDateView();
			holder.setId((TextView) convertView.findViewById(R.id.id));
			holder.setPlan_id((TextView) convertView
					.findViewById(R.id.planid));
			holder.setCurr_name((TextView) convertView
					.findViewById(R.id.curr_name));
			holder.setCurr_property((TextView) convertView
					.findViewById(R.id.curr_property));
			holder.setCurriculum_type((TextView) convertView
					.findViewById(R.id.curriculum_type));
			holder.setEnd_date((TextView) convertView
					.findViewById(R.id.end_date));
			holder.setCurr_img_url((TextView) convertView
					.findViewById(R.id.imgurl));
			holder.setRemark((TextView) convertView.findViewById(R.id.remark));
			holder.setCourseware_num((TextView) convertView
					.findViewById(R.id.courseware_num));
			holder.setCourseware_num_study((TextView) convertView
					.findViewById(R.id.courseware_num_study));
			convertView.setTag(holder);
		}

		// The image view is not part of the holder, so it is found again on each call. The field
		// is overwritten for every row.
		item_img = (ImageView) convertView.findViewById(R.id.item_img);

		// With an empty URL nothing is loaded, so the ImageView is cleared of the previous row's
		// picture.
		if (!StringUtil.isEmpty(specialdate.getCurr_img_url())) {
			il.DisplayImage(specialdate.getCurr_img_url(), activity, item_img);
		} else {
			item_img.setImageDrawable(null);
		}

		holder.getPlan_id().setText(specialdate.getPlan_id());
		holder.getId().setText(specialdate.getId());
		holder.getCurr_name().setText(specialdate.getCurr_name());
		holder.getCurr_property().setText(specialdate.getCurr_property());
		// Start and end are joined by a tilde, so "A" and "B" give "A~B". A null part appears as
		// the text null.
		holder.getEnd_date().setText(
				specialdate.getStart_date() + "~" + specialdate.getEnd_date());
		// The type is wrapped in hash marks, so "X" shows as "#X#".
		holder.getCurriculum_type().setText(
				"#" + specialdate.getCurriculum_type() + "#");
		// The image URL is also written into a text view of the row, next to the loaded picture.
		holder.getCurr_img_url().setText(specialdate.getCurr_img_url());
		holder.getRemark().setText(specialdate.getRemark());
		holder.getCourseware_num_study().setText(
				specialdate.getCourseware_num_study());
		holder.getCourseware_num().setText(specialdate.getCourseware_num());
		return convertView;
	}
}
