/*
 * Renders dispatch-sheet rows on BaseListAdapter2, reading TicketApplyQueryList entries from the
 * inherited list by position. The base class calls getDataView for each row. A row is inflated and
 * its TextViews are cached in a VisitRecordsView tag when no view is recycled or when the recycled
 * view is the base's footer view. Otherwise the holder is read back from the tag, and the entry's
 * id, code, dispatcher, department, job name and dispatch date are then written into it.
 */
package galnevan.xjyt.zyxkC.order.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.order.entity.TicketApplyQueryList;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter2;
import galnevan.xjyt.zyxkC.visitrecords.view.VisitRecordsView;

public class DispatchSheetAdapter extends BaseListAdapter2{
	/**
	 * These fields are re-pointed at the current row's views on every getDataView call, so they
	 * refer only to the last row bound.
	 */
	private TextView isSubmit,item_delect,item_modify;

	public DispatchSheetAdapter(Context context, Activity activity) {
		super(context, activity);
	}

	@Override
	public View getDataView(int position, View convertView) {
		TicketApplyQueryList orc = (TicketApplyQueryList) list.get(position);
		VisitRecordsView ov;

		// A recycled footer view is not reused as a row; only views inflated here get the
		// VisitRecordsView tag that the else branch casts.
		if (convertView == null || (convertView != null && convertView == footerView)) {
			convertView = LayoutInflater.from(context).inflate(R.layout.xml_dispatch_sheet_item, null);
			ov = new VisitRecordsView();

			ov.setFarmerid((TextView) convertView.findViewById(R.id.farmerid));
			ov.setFarmerlocal((TextView) convertView.findViewById(R.id.farmername));
			ov.setFarmername((TextView) convertView.findViewById(R.id.tv_pgr));
			ov.setId((TextView) convertView.findViewById(R.id.id));

			ov.setVisitdate((TextView) convertView.findViewById(R.id.tv_pgdw));
			ov.setLimitdate((TextView) convertView.findViewById(R.id.tv_zyx));
			ov.setIs_submit((TextView) convertView.findViewById(R.id.tv_state2));
			ov.setGather_type((TextView) convertView.findViewById(R.id.gather_type));
			ov.setIs_audit((TextView) convertView.findViewById(R.id.is_audit));
			ov.setBoard_wages((TextView) convertView.findViewById(R.id.board_wages1));
			ov.setAudit_date((TextView) convertView.findViewById(R.id.tv_pgsj));
			ov.setAudit_opinion((TextView) convertView.findViewById(R.id.audit_opinion1));

			convertView.setTag(ov);
		} else {
			ov = (VisitRecordsView) convertView.getTag();
		}
		isSubmit = (TextView) convertView.findViewById(R.id.isSubmit) ;
		item_delect = (TextView) convertView.findViewById(R.id.item_delect) ;
		item_modify = (TextView) convertView.findViewById(R.id.item_modify) ;

		ov.getFarmerid().setText(orc.getId());
		ov.getFarmerlocal().setText(orc.getCode());
		ov.getFarmername().setText(orc.getDispatch_user_name());
		ov.getVisitdate().setText(orc.getDispatch_dept_name());
		ov.getId().setText(orc.getId());
		// 作业项目名称
		ov.getLimitdate().setText(orc.getHigh_risk_opts_name());

		ov.getAudit_date().setText(orc.getDispatch_date());

		return convertView;
	}

}
