/*
 * Lists ProductBatchesClass items with title and code, and shows the img_dh marker when the item's
 * code occurs in its safety, dangers or zlfh string. Rows reuse a ProductBatchesView tag for the
 * two TextViews.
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
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

public class ProductBatchesAdapter5 extends BaseListAdapter {

	private ImageView img_dh;
	public ProductBatchesAdapter5(Context context, Activity a) {
		super(context, a);
	}

	public View getDataView(int index, View convertView) {

		ProductBatchesClass pbc = (ProductBatchesClass) list.get(index);
		ProductBatchesView pbv;
		if (convertView == null
				|| (convertView != null && convertView == footerView)) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.xml_main_order_product_batchesatches_item5, null);
			pbv = new ProductBatchesView();
			pbv.setPbName((TextView) convertView.findViewById(R.id.tv_intro));//描述
			pbv.setId((TextView) convertView.findViewById(R.id.id)); //编码

			convertView.setTag(pbv);
		} else
			pbv = (ProductBatchesView) convertView.getTag();
       // img_dh is not cached in the tag and is looked up again on every bind.
       img_dh = (ImageView) convertView.findViewById(R.id.img_dh);

       // The marker is reset before the checks so a recycled row does not keep the previous row's
       // marker. INVISIBLE still keeps the icon's space in the layout.
       img_dh.setVisibility(View.INVISIBLE);

		pbv.getPbName().setText(pbc.getTitle());
		pbv.getId().setText(pbc.getCode());

		// 编码出现在任一已选列表中时显示标记
		if (!StringUtil.isEmpty(pbc.getSafety())){
			// contains is a plain substring test on the whole string, so no separators are parsed;
			// e.g. code "B3" matches "A1,B3".
			if (pbc.getSafety().contains(pbc.getCode())){
				img_dh.setVisibility(View.VISIBLE);
			}
		}

		if (!StringUtil.isEmpty(pbc.getDangers())){
			if (pbc.getDangers().contains(pbc.getCode())){
				img_dh.setVisibility(View.VISIBLE);
			}
		}

		if (!StringUtil.isEmpty(pbc.getZlfh())){
			if (pbc.getZlfh().contains(pbc.getCode())){
				img_dh.setVisibility(View.VISIBLE);
			}
		}


		return convertView;
	}

}
