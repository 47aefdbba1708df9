/*
 * Renders the item-selection list. Each row caches code, id and ischeck TextViews in a
 * ShowOfficeListView tag holder. The row shows the ShowOfficeListClass at that position with a
 * combined code-and-name label and a checkbox icon driven by isCheck.
 */
package galnevan.xjyt.zyxkC.goodsapply.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.goodsapply.entity.ShowOfficeListClass;
import galnevan.xjyt.zyxkC.goodsapply.view.ShowOfficeListView;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter;

/**
 * 物品申请选择物品界面
 */
@SuppressWarnings("rawtypes")
public class GoodsSelectAdapter extends BaseListAdapter {

	/**
	 * Reassigned on each bind and only valid for the row bound last.
	 */
	private ImageView img_check;
	private TextView codeName;

	public GoodsSelectAdapter(Context context, Activity activity) {
		super(context, activity);
	}

	public View getDataView(int current, View view) {
		
		ShowOfficeListClass  solc = (ShowOfficeListClass) list.get(current);
		ShowOfficeListView showOfficeListView = null;
		if (view != null) {
			// The footer has no holder tag, so a new row is inflated in its place.
			if (view != null && view == footerView) {
				view = LayoutInflater.from(context).inflate(R.layout.xml_goods_select_item, null);
				showOfficeListView = new ShowOfficeListView();
				showOfficeListView.setCode((TextView) view.findViewById(R.id.code));
				showOfficeListView.setId((TextView) view.findViewById(R.id.id));
				showOfficeListView.setIscheck((TextView) view.findViewById(R.id.ischeck));
				view.setTag(showOfficeListView);
			} else {
				showOfficeListView = (ShowOfficeListView) view.getTag();
			}
		} else {
			view = LayoutInflater.from(context).inflate(R.layout.xml_goods_select_item, null);
			showOfficeListView = new ShowOfficeListView();
			showOfficeListView.setCode((TextView) view.findViewById(R.id.code));
			showOfficeListView.setId((TextView) view.findViewById(R.id.id));
			showOfficeListView.setIscheck((TextView) view.findViewById(R.id.ischeck));
			view.setTag(showOfficeListView);
		}

		// The checkbox icon and codeName label are looked up on every bind because the holder does
		// not store them.
		img_check = (ImageView) view.findViewById(R.id.img_select);
		codeName = (TextView) view.findViewById(R.id.codeName);
		
		showOfficeListView.getCode().setText(solc.getCode());
		showOfficeListView.getId().setText(solc.getId());
		// isCheck is numeric, so it is turned into text by concatenating an empty string.
		showOfficeListView.getIscheck().setText(solc.getIsCheck()+"");
		// Code and name are joined with two spaces, so code "A01" and name "Pen" show as "A01
		// Pen".
		codeName.setText(solc.getCode()+"  "+solc.getName());
		
		// Only isCheck 1 shows the selected icon; 0 or any other value shows the unselected one.
		if(solc.getIsCheck() == 1){
			img_check.setImageResource(R.drawable.icon_checkbox_yx_s);
		}else{
			img_check.setImageResource(R.drawable.icon_checkbox_yx_u);
		}
		return view;
	}
}
