/*
 * Shows ProductBatchesClass entries as numbered steps, each row giving its 1-based position,
 * title, ID and URL. It uses the same tag-cached row pattern as the other list adapters.
 */
package galnevan.xjyt.zyxkC.order.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.order.entity.ProductBatchesClass;
import galnevan.xjyt.zyxkC.order.view.ProductBatchesView;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter;

public class ProductBatchesAdapter3 extends BaseListAdapter {

	private  TextView tv_step_num;
	public ProductBatchesAdapter3(Context context, Activity a) {
		super(context, a);
	}

	public View getDataView(int index, View convertView) {

		ProductBatchesClass pbc = (ProductBatchesClass) list.get(index);
		ProductBatchesView pbv;
		if (convertView == null
				|| (convertView != null && convertView == footerView)) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.xml_main_order_product_batchesatches_item3, null);
			pbv = new ProductBatchesView();
			pbv.setPbName((TextView) convertView.findViewById(R.id.tv_intro1));//介绍
			pbv.setUrl((TextView) convertView.findViewById(R.id.url));//url
			pbv.setId((TextView) convertView.findViewById(R.id.id));//id
			convertView.setTag(pbv);
		} else
			pbv = (ProductBatchesView) convertView.getTag();
		// tv_step_num is not cached in the tag, so it is found again on every bind and the field
		// holds the last row bound.
		tv_step_num = (TextView) convertView.findViewById(R.id.tv_step_num);


		// The number comes from the list position, not from the data, so index 0 shows "1" and
		// reordering the list renumbers the rows.
		tv_step_num.setText(String.valueOf(index + 1));
		pbv.getPbName().setText(pbc.getTitle());
		pbv.getId().setText(pbc.getId());
		pbv.getUrl().setText(pbc.getUrl());

		return convertView;
	}

}
