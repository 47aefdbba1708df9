/*
 * Binds one VisitRecordsClass per position into the same xml_visit_records_item row, for a list
 * built on BaseListAdapter. It follows the same inflate-or-reuse path as the online adapter. Its
 * holder caches remark, picture, GPS and board wages views instead of the workflow fields. The
 * submit state is written to a separate isSubmit view.
 */
package galnevan.xjyt.zyxkC.visitrecords.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter;
import galnevan.xjyt.zyxkC.visitrecords.entity.VisitRecordsClass;
import galnevan.xjyt.zyxkC.visitrecords.view.VisitRecordsView;

public class VisitRecordsOfflineAdapter extends BaseListAdapter {
	private TextView isSubmit;
	public VisitRecordsOfflineAdapter(Context context, Activity activity) {
		super(context, activity);
	}
	@Override
	public View getDataView(int pos, View view) {
		VisitRecordsClass vrc = (VisitRecordsClass) list.get(pos);
		VisitRecordsView vrv = null;
        // As in the online adapter, the inherited footerView is never reused as a data row; a new
        // row and holder are created.
        if(view == null || (view != null && view ==footerView)) {
        	view = LayoutInflater.from(context).inflate(R.layout.xml_visit_records_item, null);
        	vrv = new VisitRecordsView();
        	vrv.setFarmerid((TextView) view.findViewById(R.id.farmerid));
    		vrv.setFarmerlocal((TextView) view.findViewById(R.id.farmerlocal));
    		vrv.setFarmername((TextView) view.findViewById(R.id.farmername));
    		vrv.setId((TextView) view.findViewById(R.id.id));
    		vrv.setVisitdate((TextView) view.findViewById(R.id.visitdate));
    		vrv.setLimitdate((TextView) view.findViewById(R.id.limitdate));
    		vrv.setRemark((TextView) view.findViewById(R.id.remark));
    		vrv.setPicurls((TextView) view.findViewById(R.id.picurls));
    		vrv.setBoard_wages((TextView) view.findViewById(R.id.board_wages1));
    		vrv.setGps_info((TextView) view.findViewById(R.id.gpsinfo));
        	view.setTag(vrv);
        }else {
        	vrv = (VisitRecordsView)view.getTag();
        }
    	// isSubmit is not kept in the holder, so it is looked up again on each bind.
    	isSubmit = (TextView) view.findViewById(R.id.isSubmit);
    	vrv.getFarmerid().setText(vrc.getFarmerid());
    	vrv.getFarmerlocal().setText(vrc.getLive_address());
    	vrv.getFarmername().setText(vrc.getUser_name());
    	vrv.getVisitdate().setText(vrc.getVisitdate());
    	vrv.getId().setText(vrc.getId());
    	vrv.getLimitdate().setText(vrc.getLimitdate());
    	vrv.getRemark().setText(vrc.getRemark());
    	vrv.getBoard_wages().setText(vrc.getBoard_wages());
    	vrv.getPicurls().setText(vrc.getPics());
    	vrv.getGps_info().setText(vrc.getGpslocal());
    	// Only the exact string "1" counts as submitted; null, "0" or any other value shows 未提交.
    	if ("1".equals(vrc.getIs_submit())) {
    		isSubmit.setText("已提交");
    	} else {
    		isSubmit.setText("未提交");
    	}
    	return view;
	}
}
