/*
 * Renders rows of the goods-apply management list. BaseListAdapter supplies the backing list,
 * context and footerView, and calls getDataView for each position. Each row caches its TextViews
 * in an OfficeApplyListView holder stored as the view's tag. The OfficeApplyListClass at that
 * position is then copied into them, with the is_del and flow_status codes mapped to status
 * labels.
 */
package galnevan.xjyt.zyxkC.goodsapply.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.goodsapply.entity.OfficeApplyListClass;
import galnevan.xjyt.zyxkC.goodsapply.view.OfficeApplyListView;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter;

/**
 * 物品申请管理主界面
 */
@SuppressWarnings("rawtypes")
public class GoodsApplyManagementAdapter extends BaseListAdapter {

	/**
	 * Overwritten on every getDataView call, so it only ever points at the bottom bar of the row
	 * bound most recently.
	 */
	private LinearLayout linear_itembottom;

	public GoodsApplyManagementAdapter(Context context, Activity activity) {
		super(context, activity);
	}

	public View getDataView(int current, View view) {
		// Entries in list must be OfficeApplyListClass; any other type fails this cast.
		OfficeApplyListClass  oalc = (OfficeApplyListClass) list.get(current);
		OfficeApplyListView officeApplyListView = null;
		if (view != null) {
			// The footer view has no holder tag, so it is replaced by a freshly inflated row
			// rather than reused.
			if (view != null && view == footerView) {
				view = LayoutInflater.from(context).inflate(R.layout.xml_goods_apply_management_item, null);
				officeApplyListView = new OfficeApplyListView();
				officeApplyListView.setCode((TextView) view.findViewById(R.id.code));
				officeApplyListView.setId((TextView) view.findViewById(R.id.id));
				officeApplyListView.setFlow_status((TextView) view.findViewById(R.id.flow_status));
				officeApplyListView.setCreate_date((TextView) view.findViewById(R.id.create_date));
				officeApplyListView.setApply_date((TextView) view.findViewById(R.id.apply_date));
				officeApplyListView.setOfficeType((TextView) view.findViewById(R.id.officeType));
				officeApplyListView.setIs_del((TextView) view.findViewById(R.id.is_del));
				view.setTag(officeApplyListView);
			} else {
				// A recycled row already holds its TextViews in the tag, so no findViewById
				// lookups are repeated here.
				officeApplyListView = (OfficeApplyListView) view.getTag();
			}
		} else {
			view = LayoutInflater.from(context).inflate(R.layout.xml_goods_apply_management_item, null);
			officeApplyListView = new OfficeApplyListView();
			officeApplyListView.setCode((TextView) view.findViewById(R.id.code));
			officeApplyListView.setId((TextView) view.findViewById(R.id.id));
			officeApplyListView.setFlow_status((TextView) view.findViewById(R.id.flow_status));
			officeApplyListView.setCreate_date((TextView) view.findViewById(R.id.create_date));
			officeApplyListView.setApply_date((TextView) view.findViewById(R.id.apply_date));
			officeApplyListView.setOfficeType((TextView) view.findViewById(R.id.officeType));
			officeApplyListView.setIs_del((TextView) view.findViewById(R.id.is_del));

			view.setTag(officeApplyListView);
		}
		// The bottom bar is not kept in the holder, so it is looked up again on every bind.
		linear_itembottom = (LinearLayout) view.findViewById(R.id.linear_itembottom);

		officeApplyListView.getCode().setText(oalc.getCode());
		officeApplyListView.getId().setText(oalc.getId());
		officeApplyListView.getIs_del().setText(oalc.getIs_del());
		
		//0：已提交  1;草稿
		if("1".equals(oalc.getIs_del())){
			officeApplyListView.getFlow_status().setText("草稿");
			linear_itembottom.setVisibility(View.VISIBLE);
		}else if("0".equals(oalc.getIs_del())){
			linear_itembottom.setVisibility(View.GONE);
			//1:审批中   2:审批结束
			if("1".equals(oalc.getFlow_status())){
				officeApplyListView.getFlow_status().setText("审批中");
			}else if("2".equals(oalc.getFlow_status())){
				officeApplyListView.getFlow_status().setText("审批结束");
			}
		}
		
		officeApplyListView.getCreate_date().setText(oalc.getCreate_date());
		officeApplyListView.getApply_date().setText(oalc.getApply_date());
		officeApplyListView.getOfficeType().setText(oalc.getOfficeType());
		return view;
	}
}
