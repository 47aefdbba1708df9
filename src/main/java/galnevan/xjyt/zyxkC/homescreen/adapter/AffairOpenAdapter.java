/*
 * Builds list rows for TreasuryCategoryClass items, on top of BaseListAdapter, which supplies
 * list, context, activity and footerView. Each row shows the title, publish date, id, keyword and
 * preview image URL in views held by a TreasuryCategoryView stored as the row's tag. The preview
 * image is loaded through ImageLoader when a URL is present.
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

public class AffairOpenAdapter extends BaseListAdapter {
	private ProgressBar progressBar;
	private ImageView pro_img;
	Drawable progressDrawable;
	private Double maxex = 0.0;
	/**
	 * This field initializer runs after the superclass constructor returns, so it uses the context
	 * as that constructor left it.
	 */
	ImageLoader imageLoader=new ImageLoader(context);
	public AffairOpenAdapter(Context context, Activity activity) {
		super(context, activity);
	}

	@Override
	public View getDataView(int position, View convertView) {
		TreasuryCategoryClass tcc = (TreasuryCategoryClass) list.get(position);
		TreasuryCategoryView tcv = null;
		// A new row is inflated when there is no view to reuse or the offered view is the footer;
		// otherwise the holder kept in the tag is reused.
		if (convertView == null || (convertView == footerView && convertView != null)) {
			convertView = LayoutInflater.from(context).inflate(R.layout.xml_partybuilding_sylist_item, null);
			tcv = new TreasuryCategoryView();
			tcv.setId((TextView) convertView.findViewById(R.id.id));
			tcv.setTitle((TextView) convertView.findViewById(R.id.pro_name));
			tcv.setRelease_date((TextView) convertView.findViewById(R.id.time));
			tcv.setOrigin((TextView) convertView.findViewById(R.id.origin));
			tcv.setFile_url((TextView) convertView.findViewById(R.id.file_url));

			convertView.setTag(tcv);
		} else {
			tcv = (TreasuryCategoryView) convertView.getTag();
		}
		
		pro_img = (ImageView) convertView.findViewById(R.id.pro_img);
		// With no preview URL, the loader is called with an empty string and the drawable is
		// cleared, so a recycled row does not keep the previous image.
		if (!StringUtil.isEmpty(tcc.getPreview_image_url())) {
			imageLoader.DisplayImage(tcc.getPreview_image_url(), activity, pro_img);
		} else {
			imageLoader.DisplayImage("", activity, pro_img);
			pro_img.setImageDrawable(null);
		}
		
		
		tcv.getTitle().setText(tcc.getTitle());
		tcv.getRelease_date().setText(tcc.getPublish_date());
		// The file_url view holds the preview image URL as text.
		tcv.getFile_url().setText(tcc.getPreview_image_url());
		tcv.getId().setText(tcc.getId());
		// The keyword is wrapped in hash marks: "news" is shown as "#news#".
		tcv.getOrigin().setText("#"+tcc.getKey_word()+"#");
		
		return convertView;
	}
}
