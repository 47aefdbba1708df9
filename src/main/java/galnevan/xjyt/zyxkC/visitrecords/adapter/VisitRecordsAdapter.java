/*
 * Binds one VisitRecordsClass per list position into a row inflated from xml_visit_records_item,
 * for a list built on BaseListAdapter2. getDataView either inflates a row and caches its TextViews
 * in a VisitRecordsView tag, or reuses the tag of a recycled row. It then copies the record's
 * strings into those views. Along the way it blanks an empty limit time and turns the gather type
 * code into a label.
 */
package galnevan.xjyt.zyxkC.visitrecords.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter2;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.visitrecords.entity.VisitRecordsClass;
import galnevan.xjyt.zyxkC.visitrecords.view.VisitRecordsView;

public class VisitRecordsAdapter extends BaseListAdapter2{
	private TextView isSubmit;
	private TextView item_delect;
	private TextView item_modify;
	public VisitRecordsAdapter(Context context, Activity activity) {
		super(context, activity);
	}
	@Override
	public View getDataView(int pos, View view) {
		// Every element of the inherited list must be a VisitRecordsClass, or this cast throws
		// ClassCastException.
		VisitRecordsClass vrc = (VisitRecordsClass) list.get(pos);
		VisitRecordsView vrv = null;
        // A recycled view that is the inherited footerView is handled like no view: a fresh row is
        // inflated and given its own holder.
        if(view == null || (view != null && view ==footerView)) {
        	view = LayoutInflater.from(context).inflate(R.layout.xml_visit_records_item, null);
        	vrv = new VisitRecordsView();
        	vrv.setFarmerid((TextView) view.findViewById(R.id.farmerid));
    		vrv.setFarmerlocal((TextView) view.findViewById(R.id.farmerlocal));
    		vrv.setFarmername((TextView) view.findViewById(R.id.farmername));
    		vrv.setId((TextView) view.findViewById(R.id.id));
    		vrv.setVisitdate((TextView) view.findViewById(R.id.visitdate));
    		vrv.setLimitdate((TextView) view.findViewById(R.id.limitdate));
    		vrv.setIs_submit((TextView) view.findViewById(R.id.tv_state2));//is_submit
    		vrv.setGather_type((TextView) view.findViewById(R.id.gather_type));
    		vrv.setIs_audit((TextView) view.findViewById(R.id.is_audit));
    		vrv.setBoard_wages((TextView) view.findViewById(R.id.board_wages1));
    		vrv.setAudit_date((TextView) view.findViewById(R.id.audit_date1));
    		vrv.setAudit_opinion((TextView) view.findViewById(R.id.audit_opinion1));
        	view.setTag(vrv);
        }else {
        	vrv = (VisitRecordsView)view.getTag();
        }
    	// These three views are looked up on every bind instead of being kept in the holder, and
    	// the fields are overwritten each time.
    	isSubmit = (TextView) view.findViewById(R.id.isSubmit);
    	item_delect = (TextView) view.findViewById(R.id.item_delect);
    	item_modify = (TextView) view.findViewById(R.id.item_modify);
    	
    	vrv.getFarmerid().setText(vrc.getFarmerid());
    	
    	// A limit time such as "30" shows as "整改时限:  30". Empty values and the literal text "null"
    	// leave only the prefix.
    	String lstr = vrc.getLimitime();
    	if (StringUtil.isEmpty(lstr) || "null".equals(lstr)) {
    		lstr = "";
    	}
    	vrv.getFarmerlocal().setText("整改时限:  " + lstr);
    	// Holder slots carry other data than their names: farmername gets the serial number, the
    	// is_submit slot (tv_state2) gets status, audit_date gets creatime and is_audit gets
    	// status_code.
    	vrv.getFarmername().setText(vrc.getSerial_number());
    	//走访日期
    	vrv.getVisitdate().setText(vrc.getApply_date());
    	vrv.getId().setText(vrc.getId());
    	vrv.getLimitdate().setText(vrc.getLimitdate());
    	vrv.getIs_submit().setText(vrc.getStatus());
    	vrv.getAudit_date().setText(vrc.getCreatime());
    	vrv.getAudit_opinion().setText(vrc.getAudit_opinion());
    	vrv.getIs_audit().setText(vrc.getStatus_code());
    	// Codes "2" to "6" each pick their own label, while "7", null and any other value fall to
    	// 其他. Every branch sets text, so a reused row never keeps the previous label.
    	if ("2".equals(vrc.getGather_type())) {
    		vrv.getGather_type().setText("社会维稳");
    	} else if ("3".equals(vrc.getGather_type())) {
    		vrv.getGather_type().setText("医疗");
    	} else if ("4".equals(vrc.getGather_type())) {
    		vrv.getGather_type().setText("扶贫");
    	} else if ("5".equals(vrc.getGather_type())) {
    		vrv.getGather_type().setText("计划生育");
    	} else if ("6".equals(vrc.getGather_type())) {
    		vrv.getGather_type().setText("意见建议");
    	} else if ("7".equals(vrc.getGather_type())) {
    		vrv.getGather_type().setText("其他");
    	} else {
    		vrv.getGather_type().setText("其他");
    	}
    	vrv.getBoard_wages().setText(vrc.getBoard_wages());
    	return view;
	}
}
