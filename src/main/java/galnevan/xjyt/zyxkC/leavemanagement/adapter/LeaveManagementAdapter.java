/*
 * Fills each row of the leave-request list from an AskForLeaveListClass item and links two
 * tappable texts on the row to follow-up screens. getDataView inflates a new row or reuses one,
 * keeps the row's TextViews in an AskForLeaveListView holder stored as the view's tag, and writes
 * the item's fields into them. It also writes a status flag of "1", "2" or "3" into the holder's
 * itemflag view. The click listeners later read that flag and the other texts back from the views,
 * not from the item, to choose between RenewalLeave, ApplyLeave and LeaveManagementAdd and to fill
 * the Intent extras.
 */
package galnevan.xjyt.zyxkC.leavemanagement.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.leavemanagement.activity.ApplyLeave;
import galnevan.xjyt.zyxkC.leavemanagement.activity.LeaveManagementAdd;
import galnevan.xjyt.zyxkC.leavemanagement.activity.RenewalLeave;
import galnevan.xjyt.zyxkC.leavemanagement.entity.AskForLeaveListClass;
import galnevan.xjyt.zyxkC.leavemanagement.view.AskForLeaveListView;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter2;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

public class LeaveManagementAdapter extends BaseListAdapter2{
	/**
	 * Activity used as the Intent context and to call startActivity in every click handler set up
	 * in getDataView.
	 */
	Activity mActivity;
	private LinearLayout linear_bt;

	private String itemName;

	private TextView continued;

	private String itemFlag = "";

	public LeaveManagementAdapter(Context context, Activity activity) {
		super(context, activity);
		this.mActivity = activity;
	}

	@Override
	public View getDataView(int position, View convertView) {
		// list comes from BaseListAdapter2, and the cast assumes every element at a data position
		// is an AskForLeaveListClass.
		final AskForLeaveListClass afllc = (AskForLeaveListClass) list
				.get(position);
		AskForLeaveListView afllv;
		// The footer view carries no AskForLeaveListView tag, so it is not reused as a data row
		// and a fresh row is inflated in its place.
		if (convertView == null || convertView == footerView) {
			convertView = (LayoutInflater.from(context)).inflate(
					R.layout.xml_leave_management_item, null);
			afllv = new AskForLeaveListView();
			// 请假类型
			afllv.setCode((TextView) convertView.findViewById(R.id.code));
			// 单号
			afllv.setId((TextView) convertView.findViewById(R.id.id));
			// 请假时间
			afllv.setStart_date((TextView) convertView.findViewById(R.id.time));
			// 请假类型
			afllv.setAsk_type((TextView) convertView
					.findViewById(R.id.ask_type));
			// 创建日期
			afllv.setCreate_date((TextView) convertView
					.findViewById(R.id.create_date));
			
			afllv.setSave_status((TextView) convertView
					.findViewById(R.id.save_status));
			// 流程
			afllv.setFlow_status((TextView) convertView
					.findViewById(R.id.flow_status));
			// 天数
			afllv.setDays((TextView) convertView
					.findViewById(R.id.tv_days));
			
			afllv.setItemflag((TextView) convertView
					.findViewById(R.id.itemflag));
			
			afllv.setWork_flow_id((TextView) convertView
					.findViewById(R.id.work_flow_id));
			
			afllv.setAsk_type_id((TextView) convertView
					.findViewById(R.id.ask_type_id));
			
			// Storing the holder lets a recycled row skip these findViewById lookups; the else
			// branch and the listeners below both depend on this tag.
			convertView.setTag(afllv);
		} else {
			afllv = (AskForLeaveListView) convertView.getTag();
		}
		
		// These two lookups run on every bind instead of going through the holder.
		linear_bt = (LinearLayout) convertView.findViewById(R.id.linear_bt);
		continued = (TextView) convertView.findViewById(R.id.continued);
		
		// 请假类型
		if(StringUtil.isEmpty(afllc.getContinued_id())){
			// An empty continued_id shows the type name alone; otherwise the row is an extension
			// and the suffix is appended, so a type name X is shown as X(续假).
			afllv.getCode().setText(afllc.getAsk_type_name());
		}else{
			afllv.getCode().setText(afllc.getAsk_type_name()+"(续假)");
		}
				
		// 单号
		afllv.getId().setText(afllc.getId());
		
		// The id and the work flow id are written into views because the click handlers read them
		// back from there for the Intent extras; the day count is shown as the value plus 天, so 3
		// becomes 3天.
		afllv.getWork_flow_id().setText(afllc.getWork_flow_id());
		
		// 请假天数
		afllv.getDays().setText(afllc.getDays()+"天");
		
		
		// 销假状态：0：未销假
		if("0".equals(afllc.getCancel_status())){
			
			// 2：退回
			if("2".equals(afllc.getFlow_accept_status())){
				// Flag rules: cancel_status "0" with flow_accept_status "2" gives flag "3" and a
				// reapply label, and cancel_status "0" with any other accept status gives flag "2"
				// and a cancel-leave label. Any other cancel_status, including null, gives flag
				// "1" and shows cancel_status_name. For example, cancel_status "0" with
				// flow_accept_status "1" yields "2".
				afllv.getItemflag().setText("3");
				itemFlag = "3";
				itemName = "重新申请→";
				afllv.getFlow_status().setText("重新申请→");
			}else{
				afllv.getItemflag().setText("2");
				itemFlag = "2";
				itemName = "销假→";
				afllv.getFlow_status().setText("销假→");
			}
		}else{
			// Appending an empty string turns a null name into the text "null" for both itemName
			// and the flow status view.
			itemName = afllc.getCancel_status_name() + "";
			itemFlag = "1";
			afllv.getItemflag().setText("1");
			afllv.getFlow_status().setText( afllc.getCancel_status_name() + "");
		}
		
		// 请假类型
		if ("1".equals( afllc.getAsk_type_new() )) {
			// Only ask_type_new equal to "1" shows personal leave; any other value, including
			// null, shows sick leave.
			afllv.getAsk_type().setText("事假");
		}else {
			afllv.getAsk_type().setText("病假");
		}
		
		// 只有类型2显示续假入口
		if ("2".equals(afllc.getAsk_type())) {
			// The extension entry is shown only when ask_type is exactly "2". Setting GONE in
			// every other case matters because a recycled row may still have it visible from an
			// earlier item.
			continued.setVisibility(View.VISIBLE);
		}else {
			continued.setVisibility(View.GONE);
		}
		
		
		
		// The raw ask_type is kept in a hidden view and later sent as flow_type_sub for rows
		// flagged "1" and "3".
		afllv.getAsk_type_id().setText(afllc.getAsk_type());
		// 创建日期
		afllv.getCreate_date().setText(afllc.getCreate_date());
		
		// The save_status view shows flow_accept_status_name. The start_date view below gets start
		// and end joined by "-", and the handlers send that joined text as qjtime.
		afllv.getSave_status().setText(afllc.getFlow_accept_status_name());
		// 请假时间
		afllv.getStart_date().setText(afllc.getStart_date()+"-"+afllc.getEnd_date());
		
		
		// This is the same holder as afllv, read again from the tag into a final local so that the
		// anonymous listeners can capture it.
		final AskForLeaveListView afllv1 = (AskForLeaveListView) convertView.getTag();
		// This local shadows the field of the same name, and the listener is attached to the view
		// looked up here.
		final TextView continued = (TextView) convertView.findViewById(R.id.continued);
		continued.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Only flags "1" and "2" open RenewalLeave, so a tap on a flag "3" row does
				// nothing here.
				if("1".equals(afllv1.getItemflag().getText().toString()) || "2".equals(afllv1.getItemflag().getText().toString()) ){
					Intent intent = new Intent();			
					intent.putExtra("flowStatus", afllv1.getFlow_status().getText().toString());
					intent.putExtra("itemId", afllv1.getId().getText().toString());
					intent.putExtra("work_flow_id", afllv1.getWork_flow_id().getText().toString());
					intent.putExtra("qjtime", afllv1.getStart_date().getText().toString());
					intent.setClass(mActivity, RenewalLeave.class);
					mActivity.startActivity(intent);
				}
			}
		});
		
		
		// A tap on the flow status text routes by flag: "2" opens ApplyLeave, "1" opens
		// LeaveManagementAdd with viewType "0", and "3" opens it with viewType "1".
		final TextView item_flow_status = (TextView) convertView.findViewById(R.id.flow_status);
		item_flow_status.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if("2".equals(afllv1.getItemflag().getText().toString()) ){
				
					// ApplyLeave receives the same four extras as RenewalLeave, plus xjstatus.
					Intent intent = new Intent();			
					intent.putExtra("flowStatus", afllv1.getFlow_status().getText().toString());
					intent.putExtra("itemId", afllv1.getId().getText().toString());
					intent.putExtra("work_flow_id", afllv1.getWork_flow_id().getText().toString());
					intent.putExtra("qjtime", afllv1.getStart_date().getText().toString());
					if("2".equals(afllv1.getItemflag().getText().toString()) ){
						intent.putExtra("xjstatus", "未销假");
					}else{
						intent.putExtra("xjstatus", afllv1.getFlow_status().getText().toString());
					}
					
					
					intent.setClass(mActivity, ApplyLeave.class);
					mActivity.startActivity(intent);
				
					
				}else if("1".equals(afllv1.getItemflag().getText().toString()) ){
					// Flag "1" rows send the raw ask_type as flow_type_sub and viewType "0", with
					// no flowStatus or qjtime extra.
					Intent intent = new Intent();			
					intent.putExtra("flow_type_sub", afllv1.getAsk_type_id().getText().toString());
					intent.putExtra("itemId", afllv1.getId().getText().toString());
					intent.putExtra("work_flow_id", afllv1.getWork_flow_id().getText().toString());
					intent.putExtra("viewType", "0");
					intent.setClass(mActivity, LeaveManagementAdd.class);
					mActivity.startActivity(intent);
				}else if("3".equals(afllv1.getItemflag().getText().toString()) ){
					// Flag "3" reopens the request with viewType "1" and the raw leave type.
					Intent intent = new Intent();			
					intent.putExtra("flow_type_sub", afllv1.getAsk_type_id().getText().toString());
					intent.putExtra("itemId", afllv1.getId().getText().toString());
					intent.putExtra("work_flow_id", afllv1.getWork_flow_id().getText().toString());
					intent.putExtra("viewType", "1");
					intent.setClass(mActivity, LeaveManagementAdd.class);
					mActivity.startActivity(intent);
				}
			}
		});
		
		
		return convertView;
	}
}
