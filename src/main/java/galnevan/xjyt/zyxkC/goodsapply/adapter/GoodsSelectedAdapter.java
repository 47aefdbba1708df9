/*
 * Renders the list of already-selected goods. Each row shows id, name, num, price and totalprice
 * from a GoodsSelectedClass entry, cached in a GoodsSelectedView holder set as the view's tag. A
 * null view or the footer view triggers a fresh inflate; any other view reuses its holder. Totals
 * are displayed as given by the entry, not computed here.
 */
package galnevan.xjyt.zyxkC.goodsapply.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.goodsapply.entity.GoodsSelectedClass;
import galnevan.xjyt.zyxkC.goodsapply.view.GoodsSelectedView;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter;

/**
 * 物品申请已选物品列表
 */
@SuppressWarnings("rawtypes")
public class GoodsSelectedAdapter extends BaseListAdapter {
	
	public GoodsSelectedAdapter(Context context, Activity activity) {
		super(context, activity);
	}

	public View getDataView(int current, View view) {
		// Entries in list must be GoodsSelectedClass; other types fail this cast.
		GoodsSelectedClass  gsc = (GoodsSelectedClass) list.get(current);
		GoodsSelectedView goodsSelectedView = null;
		if (view != null) {
			// The footer is swapped for a new row because it lacks the holder tag that the reuse
			// branch reads.
			if (view != null && view == footerView) {
				view = LayoutInflater.from(context).inflate(R.layout.xml_goods_selected_item, null);
				goodsSelectedView = new GoodsSelectedView();
				goodsSelectedView.setId((TextView) view.findViewById(R.id.id));
				goodsSelectedView.setName((TextView) view.findViewById(R.id.name));
				goodsSelectedView.setNum((TextView) view.findViewById(R.id.num));
				goodsSelectedView.setPrice((TextView) view.findViewById(R.id.price));
				goodsSelectedView.setTotalprice((TextView) view.findViewById(R.id.totalprice));
				view.setTag(goodsSelectedView);
			} else {
				// Recycled rows reuse the cached TextViews instead of calling findViewById again.
				goodsSelectedView = (GoodsSelectedView) view.getTag();
			}
		} else {
			view = LayoutInflater.from(context).inflate(R.layout.xml_goods_selected_item, null);
			goodsSelectedView = new GoodsSelectedView();
			goodsSelectedView.setId((TextView) view.findViewById(R.id.id));
			goodsSelectedView.setName((TextView) view.findViewById(R.id.name));
			goodsSelectedView.setNum((TextView) view.findViewById(R.id.num));
			goodsSelectedView.setPrice((TextView) view.findViewById(R.id.price));
			goodsSelectedView.setTotalprice((TextView) view.findViewById(R.id.totalprice));
			view.setTag(goodsSelectedView);
		}
		// All five fields are rebound on every call, so recycled rows show only the current entry.
		goodsSelectedView.getId().setText(gsc.getId());
		goodsSelectedView.getName().setText(gsc.getName());
		goodsSelectedView.getNum().setText(gsc.getNum());
		goodsSelectedView.getPrice().setText(gsc.getPrice());
		// totalprice is displayed exactly as stored; it is not derived from num and price.
		goodsSelectedView.getTotalprice().setText(gsc.getTotalprice());
		return view;
	}


}
