/*
 * Builds list rows for MySpecialList items using a MySpecialListView holder kept in the row tag.
 * The holder is reused unless the offered view is footerView. For each row the image view is
 * looked up again and filled through a shared ImageLoader when file_url is non-empty. The creation
 * time, title and id are then written into the contentNum, name and id views.
 */
package galnevan.xjyt.zyxkC.settingActivity.adpter;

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
import galnevan.xjyt.zyxkC.settingActivity.entity.MySpecialList;
import galnevan.xjyt.zyxkC.settingActivity.view.MySpecialListView;

public class TopicStudyRecordAdapter extends BaseListAdapter {

	public TopicStudyRecordAdapter(Context context, Activity activity) {
		super(context, activity);
	}

	/**
	 * Field initializers run after the superclass constructor, so this sees whatever context that
	 * constructor stored. One loader is shared by all rows.
	 */
	ImageLoader il = new ImageLoader(this.context);
	/**
	 * Overwritten on every bind, so it only refers to the most recent row's image.
	 */
	private ImageView item_img;

	@Override
	public View getDataView(int position, View convertView) {
		MySpecialListView mslv = null;
		MySpecialList msl = (MySpecialList) list.get(position);

		// footerView has no MySpecialListView tag, so it is never reused.
		if (convertView == null
				|| (convertView != null && convertView == footerView)) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.xml_topic_study_record_item, null);
			mslv = new MySpecialListView();
			mslv.setContentNum((TextView) convertView
					.findViewById(R.id.contentNum));
			mslv.setStudynum((TextView) convertView
					.findViewById(R.id.studynum));
			mslv.setName((TextView) convertView.findViewById(R.id.name));
			mslv.setId((TextView) convertView.findViewById(R.id.id));
			mslv.setFile_url((TextView) convertView.findViewById(R.id.file_url));
			mslv.setRemark((TextView) convertView.findViewById(R.id.remark));
			convertView.setTag(mslv);
		} else {
			mslv = (MySpecialListView) convertView.getTag();
		}

		// The image view is not kept in the holder, so it is found again on every bind.
		item_img = (ImageView) convertView.findViewById(R.id.item_img);
		// The image is loaded only for a non-empty file_url. Otherwise the row's ImageView
		// is cleared.
		if (!StringUtil.isEmpty(msl.getFile_url())) {
			il.DisplayImage(msl.getFile_url(), activity, item_img);
		} else {
			item_img.setImageDrawable(null);
		}

		// The contentNum view shows the creation time. The studynum, file_url and remark views are
		// bound but not written here.
		mslv.getContentNum().setText(msl.getCreatime());
		mslv.getName().setText(msl.getTitle());
		mslv.getId().setText(msl.getId());

		return convertView;
	}
}
