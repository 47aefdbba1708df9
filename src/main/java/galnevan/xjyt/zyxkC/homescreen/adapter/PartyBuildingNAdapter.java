/*
 * Fills each list row with one TreasuryCategoryClass item by inflating
 * xml_partybuilding_sylist_item and binding the title, date, origin, file URL, id, a newbie badge
 * and a courseware count. As the getDataView override, it takes the TreasuryCategoryView holder
 * from a recycled row's tag, unless the row is new or is the footer view. The ImageLoader built in
 * the constructor loads the file URL image into the row's picture view.
 */
package galnevan.xjyt.zyxkC.homescreen.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.homescreen.entity.TreasuryCategoryClass;
import galnevan.xjyt.zyxkC.homescreen.view.TreasuryCategoryView;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter2;
import galnevan.xjyt.zyxkC.sdk.util.ImageLoader;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

public class PartyBuildingNAdapter extends BaseListAdapter2 {

	/**
	 * Created once per adapter and used for every row's image request.
	 */
	ImageLoader il;

	public PartyBuildingNAdapter(Context context, Activity activity) {
		super(context, activity);
		il = new ImageLoader(this.context);
	}

	private Double maxex = 0.0;
	Drawable progressDrawable;
	private ProgressBar pb;
	private ImageView pro_img, img_type;
	private TextView tv_num;

	@Override
	public View getDataView(final int position, View convertView) {

		TreasuryCategoryClass tcc = (TreasuryCategoryClass) list.get(position);
		TreasuryCategoryView tcv;

		// The footer view is never reused as a data row, so the tag cast below only runs on rows
		// this method inflated.
		if (convertView == null || convertView == footerView) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.xml_partybuilding_sylist_item, null);
			tcv = new TreasuryCategoryView();
			tcv.setTitle((TextView) convertView.findViewById(R.id.pro_name));
			tcv.setRelease_date((TextView) convertView.findViewById(R.id.time1));
			tcv.setOrigin((TextView) convertView.findViewById(R.id.origin));
			tcv.setFile_url((TextView) convertView.findViewById(R.id.file_url));
			tcv.setId((TextView) convertView.findViewById(R.id.id));

			convertView.setTag(tcv);
		} else {
			tcv = (TreasuryCategoryView) convertView.getTag();
		}

		// These three views are looked up on each call rather than kept in the holder, and they go
		// into shared fields, so they refer only to the row being bound now.
		pro_img = (ImageView) convertView.findViewById(R.id.pro_img);
		img_type = (ImageView) convertView.findViewById(R.id.img_type);
		tv_num = (TextView) convertView.findViewById(R.id.tv_num);

		// 图片仍会加载，但始终隐藏
		if (!StringUtil.isEmpty(tcc.getFile_url())) {
			pro_img.setVisibility(View.GONE);
			il.DisplayImage(tcc.getFile_url(), activity, pro_img);
		} else {
			pro_img.setVisibility(View.GONE);
		}
		// Only the exact string "1" shows the badge; null or any other value hides it.
		if ("1".equals(tcc.getNewbie())) {
			img_type.setVisibility(View.VISIBLE);
		} else {
			img_type.setVisibility(View.GONE);
		}
		tv_num.setText(tcc.getCourseware_num());
		
		// With the badge shown the title is limited to one line, otherwise to two.
		if (img_type.getVisibility() == View.VISIBLE) {
			tcv.getTitle().setMaxLines(1);
		} else {
			tcv.getTitle().setMaxLines(2);
		}
		tcv.getTitle().setText(tcc.getTitle());
		// An empty date clears the text so a recycled row keeps no old value; a date longer than
		// 16 characters is cut, so a 19-character value keeps characters 0 to 15 and drops the
		// last 3.
		if (StringUtil.isEmpty(tcc.getRelease_date())) {
			tcv.getRelease_date().setText("");
		} else if (tcc.getRelease_date().length() > 16) {
			tcv.getRelease_date().setText(
					tcc.getRelease_date().substring(0, 16));
		} else {
			tcv.getRelease_date().setText(tcc.getRelease_date());
		}
		tcv.getFile_url().setText(tcc.getFile_url());
		tcv.getId().setText(tcc.getId());

		// The origin is wrapped in # marks; an empty origin shows a fixed placeholder between the
		// same marks.
		if (StringUtil.isEmpty(tcc.getOrigin())) {
			tcv.getOrigin().setText("#未知来源#");
		} else {
			tcv.getOrigin().setText("#" + tcc.getOrigin() + "#");
		}

		return convertView;
	}

}
