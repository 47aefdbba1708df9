/*
 * Binds TreasuryCategoryClass items into rows built from the xml_partybuilding_sylist_item layout,
 * setting the id, title, release date, origin and file URL text. It loads the file URL image
 * through an ImageLoader created once per adapter. Rows are recycled through a
 * TreasuryCategoryView holder stored in the view tag, except when the offered view is the footer.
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
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter;
import galnevan.xjyt.zyxkC.sdk.util.ImageLoader;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

public class PartyServerAdapter extends BaseListAdapter {

	ImageLoader il;

	public PartyServerAdapter(Context context, Activity activity) {
		super(context, activity);
		il = new ImageLoader(this.context);
	}

	private Double maxex = 0.0;
	Drawable progressDrawable;
	private ProgressBar pb;
	private ImageView pro_img;

	@Override
	public View getDataView(final int position, View convertView) {

		TreasuryCategoryClass tcc = (TreasuryCategoryClass) list.get(position);
		TreasuryCategoryView tcv;

		// A missing view or the footer view causes a fresh inflate and a new holder; any other
		// view is assumed to carry a TreasuryCategoryView tag from an earlier call.
		if (convertView == null || convertView == footerView) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.xml_partybuilding_sylist_item, null);
			tcv = new TreasuryCategoryView();
			tcv.setId((TextView) convertView.findViewById(R.id.id));
			tcv.setTitle((TextView) convertView.findViewById(R.id.pro_name));
			tcv.setRelease_date((TextView) convertView.findViewById(R.id.time1));
			tcv.setOrigin((TextView) convertView.findViewById(R.id.origin));
			tcv.setFile_url((TextView) convertView.findViewById(R.id.file_url));

			convertView.setTag(tcv);
		} else {
			tcv = (TreasuryCategoryView) convertView.getTag();
		}

		pro_img = (ImageView) convertView.findViewById(R.id.pro_img);

		// An empty URL clears the image, so a recycled row does not keep the picture of its
		// previous item; otherwise the loader displays the URL's image in it.
		if (!StringUtil.isEmpty(tcc.getFile_url())) {
			il.DisplayImage(tcc.getFile_url(), activity, pro_img);
		} else {
			pro_img.setImageDrawable(null);
		}

		tcv.getTitle().setText(tcc.getTitle());
		// The release date is shown as given, with no trimming.
		tcv.getRelease_date().setText(tcc.getRelease_date());
		tcv.getFile_url().setText(tcc.getFile_url());
		tcv.getId().setText(tcc.getId());
		
		// An empty origin falls back to a fixed placeholder; either way the text is wrapped in #
		// marks.
		if (StringUtil.isEmpty(tcc.getOrigin())) {
			tcv.getOrigin().setText("#未知来源#");
		} else {
			tcv.getOrigin().setText("#" + tcc.getOrigin() + "#");
		}

		return convertView;
	}

}
