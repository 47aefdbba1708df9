/*
 * Lists ProductBatchesClass entries with their name, ID and image path, and loads each row's
 * picture from a URL built on that path. Rows reuse a ProductBatchesView tag that caches the three
 * TextViews, while img_pic is looked up again on every bind.
 */
package galnevan.xjyt.zyxkC.order.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.order.entity.ProductBatchesClass;
import galnevan.xjyt.zyxkC.order.view.ProductBatchesView;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter;
import galnevan.xjyt.zyxkC.sdk.util.ImageLoader;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

public class ProductBatchesAdapter extends BaseListAdapter {

	/**
	 * Built from the inherited context once the super constructor has run. One loader serves every
	 * row.
	 */
	private ImageLoader imageLoader = new ImageLoader(context);// 加载Bitmap的类
	private ImageView img_pic;

	public ProductBatchesAdapter(Context context, Activity a) {
		super(context, a);
	}

	public View getDataView(int index, View convertView) {

		ProductBatchesClass pbc = (ProductBatchesClass) list.get(index);
		ProductBatchesView pbv;
		// A footer view is never reused as a data row; a new row is inflated in its place.
		if (convertView == null
				|| (convertView != null && convertView == footerView)) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.xml_main_order_product_batchesatches_item, null);
			pbv = new ProductBatchesView();
			pbv.setPbName((TextView) convertView.findViewById(R.id.tv_intro1));//介绍
			pbv.setId((TextView) convertView.findViewById(R.id.id));//ID
			pbv.setRegionid((TextView) convertView.findViewById(R.id.regionid));//图片路径
			convertView.setTag(pbv);
		} else
			pbv = (ProductBatchesView) convertView.getTag();
		img_pic = (ImageView) convertView.findViewById(R.id.img_pic);

		pbv.getPbName().setText(pbc.getName());
		pbv.getId().setText(pbc.getId());
		pbv.getRegionid().setText(pbc.getMetanfo());
		// For an empty path no image is requested and img_pic is cleared.
		if(!StringUtil.isEmpty(pbc.getMetanfo())) {
			// The first character of the path is dropped before it is appended to URL_BASE, e.g.
			// "/upload/a.jpg" becomes URL_BASE + "upload/a.jpg".
			String str = http.URLConstant.URL_BASE + pbc.getMetanfo().substring(1);
			imageLoader.DisplayImage(str, activity, img_pic);
		} else {
			img_pic.setImageDrawable(null);
		}

		return convertView;
	}

}
