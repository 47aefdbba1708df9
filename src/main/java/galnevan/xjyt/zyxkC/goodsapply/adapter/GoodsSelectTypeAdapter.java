/*
 * Renders the list of item types on the goods-apply screen. For each position it takes the
 * ShowOfficeTypeListClass entry and binds its code, id, name and rank into four TextViews. Those
 * views are cached in a ShowOfficeTypeListView holder stored as the row's tag, so recycled rows
 * skip the lookups. The footer view is replaced with a freshly inflated row instead of being
 * reused.
 */
package galnevan.xjyt.zyxkC.goodsapply.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.goodsapply.entity.ShowOfficeTypeListClass;
import galnevan.xjyt.zyxkC.goodsapply.view.ShowOfficeTypeListView;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter;

/**
 * 物品申领主界面物品类型列表
 */
@SuppressWarnings("rawtypes")
public class GoodsSelectTypeAdapter extends BaseListAdapter {
	public GoodsSelectTypeAdapter(Context context, Activity activity) {
		super(context, activity);
	}
	@Override
	public View getDataView(int current, View view) {
		
		// Every entry in list must be a ShowOfficeTypeListClass or this cast throws.
		ShowOfficeTypeListClass  sotlc = (ShowOfficeTypeListClass) list.get(current);
		ShowOfficeTypeListView  showOfficeTypeListView = null;
		if (view != null) {

			// footerView carries no holder tag, so it cannot be recycled as a type row.
			if (view != null && view == footerView) {
				view = LayoutInflater.from(context).inflate(R.layout.xml_goods_select_type_item, null);
				showOfficeTypeListView = new ShowOfficeTypeListView();

				showOfficeTypeListView.setCode((TextView) view.findViewById(R.id.code));
				showOfficeTypeListView.setId((TextView) view.findViewById(R.id.id));
				showOfficeTypeListView.setName((TextView) view.findViewById(R.id.name));
				showOfficeTypeListView.setRank((TextView) view.findViewById(R.id.rank));
				
				view.setTag(showOfficeTypeListView);
			} else {
				// For a recycled data row the tag holds the views found when it was first
				// inflated.
				showOfficeTypeListView = (ShowOfficeTypeListView) view.getTag();
			}
		} else {
			view = LayoutInflater.from(context).inflate(R.layout.xml_goods_select_type_item, null);
			showOfficeTypeListView = new ShowOfficeTypeListView();

			showOfficeTypeListView.setCode((TextView) view.findViewById(R.id.code));
			showOfficeTypeListView.setId((TextView) view.findViewById(R.id.id));
			showOfficeTypeListView.setName((TextView) view.findViewById(R.id.name));
			showOfficeTypeListView.setRank((TextView) view.findViewById(R.id.rank));
			
			view.setTag(showOfficeTypeListView);
		}
		// All four values are copied as strings every time, so a recycled row never keeps stale
		// text.
		showOfficeTypeListView.getCode().setText(sotlc.getCode());
		showOfficeTypeListView.getId().setText(sotlc.getId());
		showOfficeTypeListView.getName().setText(sotlc.getName());
		showOfficeTypeListView.getRank().setText(sotlc.getRank());
		return view;
	}
}
