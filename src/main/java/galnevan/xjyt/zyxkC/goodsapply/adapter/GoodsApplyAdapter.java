/*
 * List adapter for the goods-apply main list, built on BaseListAdapter, which supplies context,
 * footerView and the per-row getDataView hook. It inflates the goods-apply item layout only when
 * given no view or the footer view, and binds no data.
 */
package galnevan.xjyt.zyxkC.goodsapply.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter;

/**
 * 物品申领主页列表
 */
public class GoodsApplyAdapter extends BaseListAdapter{
	public GoodsApplyAdapter(Context context, Activity activity) {
		super(context, activity);
	}
	@Override
	public View getDataView(int current, View view) {
		if (view != null) {
			// The footer view is never reused as a data row, so it is treated like a missing view.
			if (view != null && view == footerView) {
				LayoutInflater.from(context).inflate(R.layout.xml_goods_apply_item, null);
			}
		} else {
			LayoutInflater.from(context).inflate(R.layout.xml_goods_apply_item, null);
		}
		return null;
	}
}
