/*
 * Renders finished review items as list rows on BaseListAdapter, reading OrderClass entries from
 * the inherited list by position. Each getDataView call either inflates a row and caches its
 * TextViews in an OrderView tag, or reuses a recycled row and its tag. It then writes the item's
 * flow names, status name, applicant, start date, business id and order fields into the row. The
 * views that are not in the holder are looked up again on every call.
 */
package galnevan.xjyt.zyxkC.order.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.order.entity.OrderClass;
import galnevan.xjyt.zyxkC.order.view.OrderView;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter;

/**
 * 审核以办结适配器
 *
 */
public class DoneItemsAdapter extends BaseListAdapter {

	/**
	 * Shared by all rows: each bind overwrites them with the views of the row being bound, so they
	 * are valid only during that call.
	 */
	private TextView tv_qrdd,tv_state,tv_state2,tv_name,tv_time,tv_flow_type_sub_name ;
	private ImageView img_state ;

	public DoneItemsAdapter(Context context, Activity activity) {
		super(context, activity);
	}

	@Override
	public View getDataView(int position, View convertView) {
		OrderClass orc = (OrderClass) list.get(position);
		OrderView ov;

		// A null view or the base class's footer view leads to a fresh inflation, since only rows
		// inflated here carry the OrderView tag.
		if (convertView == null || (convertView != null && convertView == footerView)) {
			convertView = LayoutInflater.from(context).inflate(R.layout.xml_main_doneitems_item, null);

			ov = new OrderView();
			ov.setOrderName((TextView) convertView.findViewById(R.id.tv_purname));
			// 工单单号
			ov.setId((TextView) convertView.findViewById(R.id.id));
			ov.setOrder_status((TextView) convertView.findViewById(R.id.status));

			ov.setDistribution_date((TextView) convertView.findViewById(R.id.distribution_date));
			ov.setShitangname((TextView) convertView.findViewById(R.id.shitangname));
			ov.setCreatime((TextView) convertView.findViewById(R.id.creatime));
			ov.setTotal_num((TextView) convertView.findViewById(R.id.total_num));
			ov.setDpnum((TextView) convertView.findViewById(R.id.dpnum));
			ov.setTotal_amount((TextView) convertView.findViewById(R.id.total_amount));
			ov.setFlow_type_sub((TextView) convertView.findViewById(R.id.flow_type_sub));
			// 工单id
			ov.setWork_flow_id((TextView) convertView.findViewById(R.id.work_flow_id));

			convertView.setTag(ov);
		} else {
			ov = (OrderView) convertView.getTag();
		}
		tv_qrdd = (TextView) convertView.findViewById(R.id.tv_qrdd) ;
		tv_state = (TextView) convertView.findViewById(R.id.tv_state) ;
		tv_state2 = (TextView) convertView.findViewById(R.id.tv_state2) ;
		img_state = (ImageView) convertView.findViewById(R.id.img_state) ;

		tv_name = (TextView) convertView.findViewById(R.id.tv_name) ;
		tv_time = (TextView) convertView.findViewById(R.id.tv_time) ;
		tv_flow_type_sub_name = (TextView) convertView.findViewById(R.id.tv_flow_type_sub_name) ;

		// The title joins the main and sub flow type names, so A and B show as "A - B".
		ov.getOrderName().setText(orc.getFlow_type_name()+" - " +orc.getFlow_type_sub_name());

		tv_state2.setText(orc.getAccept_status_name()) ;
		tv_name.setText(orc.getApply_user_name()) ;
		tv_flow_type_sub_name.setText(orc.getFlow_type_sub_name()) ;
		tv_time.setText(orc.getStart_date()) ;
		
		ov.getId().setText(orc.getBusiness_id());

		// 配送时间
		String distribution_time = "";
		// Only the code "1" maps to the morning label; every other value, null included, maps to
		// the afternoon label, which is then shown after the distribution date.
		if ("1".equals(orc.getDistribution_time())) {
			distribution_time = "上午";
		} else {
			distribution_time = "下午";
		}

		// 流程类型
		ov.getOrder_status().setText(orc.getOrder_status());
		// 流程类型2
		ov.getFlow_type_sub().setText(orc.getFlow_type_sub());
		ov.getDistribution_date().setText(orc.getDistribution_date() + "   " + distribution_time);
		ov.getShitangname().setText(orc.getFlow_type_name());
		//  申请时间
		ov.getCreatime().setText(orc.getCreatime());
		ov.getTotal_num().setText(orc.getTotal_num());
		ov.getDpnum().setText(orc.getDpnum());
		ov.getTotal_amount().setText(orc.getTotal_amount());
		ov.getWork_flow_id().setText(orc.getWork_flow_id());

		return convertView;
	}

}
