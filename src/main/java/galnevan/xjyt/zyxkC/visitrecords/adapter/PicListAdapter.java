/*
 * Binds PicClass items to xml_pic_item rows, reusing a PicView holder kept in the view's tag. Each
 * row shows one of four things: a placeholder, a bitmap held in memory, a file name with a generic
 * icon, or an image loaded from its URL through ImageLoader.
 */
package galnevan.xjyt.zyxkC.visitrecords.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter2;
import galnevan.xjyt.zyxkC.sdk.util.ImageLoader;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.visitrecords.entity.PicClass;
import galnevan.xjyt.zyxkC.visitrecords.view.PicView;

public class PicListAdapter extends BaseListAdapter2 {

	private LinearLayout linear_del_pic;
	private ImageView img_pic;
	private ImageLoader imageLoader;
	private TextView filename;

	public PicListAdapter(Context context, Activity activiy) {
		super(context, activiy);
		imageLoader = new ImageLoader(this.context);
	}

	@Override
	public View getDataView(int position, View convertview) {
		PicClass item = (PicClass) this.list.get(position);
		PicView itemView;
		// A recycled footer view is never reused as a data row; a fresh row is inflated instead.
		if (convertview == null || convertview == footerView) {
			convertview = LayoutInflater.from(context).inflate(R.layout.xml_pic_item, null);
			itemView = new PicView();
			itemView.setUrl((TextView) convertview.findViewById(R.id.url));
			itemView.setId((TextView) convertview.findViewById(R.id.id));
			convertview.setTag(itemView);
		} else {
			itemView = (PicView) convertview.getTag();
		}
		// These views are looked up again on every bind, so the fields always point to the row
		// currently being bound.
		linear_del_pic = (LinearLayout) convertview.findViewById(R.id.linear_del_pic);
		img_pic = (ImageView) convertview.findViewById(R.id.img_pic);
		filename = (TextView) convertview.findViewById(R.id.filename);
		filename.setVisibility(View.GONE);
		itemView.getId().setText(item.getId());
		itemView.getUrl().setText(item.getUrl());
		// With no URL and no bitmap, the row shows the default picture and hides the delete
		// control.
		if (StringUtil.isEmpty(item.getUrl()) && item.getPic() == null ) {
			img_pic.setImageResource(R.drawable.icon_yjjy_default_pic);
			linear_del_pic.setVisibility(View.GONE);
			} else {
			linear_del_pic.setVisibility(View.VISIBLE);
			// A bitmap in memory takes precedence over everything. Otherwise type "2" shows the
			// file name with a generic icon, type "3" loads the URL and hides the delete control,
			// and any other type just loads the URL.
			if (item.getPic() != null) {
				img_pic.setImageBitmap(item.getPic());
			} else if ("2".equals(item.getType())) {
				filename.setVisibility(View.VISIBLE);
				filename.setText(item.getName());
				img_pic.setImageResource(R.drawable.empty_icon);
			} else if("3".equals(item.getType())){
				linear_del_pic.setVisibility(View.GONE);
				filename.setVisibility(View.GONE);
				imageLoader.DisplayImage(item.getUrl(), activity, img_pic);
			}else {
				filename.setVisibility(View.GONE);
				imageLoader.DisplayImage(item.getUrl(), activity, img_pic);
			}
			

		}

		return convertview;
	}
}
