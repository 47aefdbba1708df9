/*
 * Shows the approval or urge history of one item in a single list. The launching intent supplies
 * itemId and cbFlag. cbFlag picks both the server module and action to call and which array of the
 * reply to read. onCreate binds the views, then requests only if itemId is present. dataHandle
 * parses the reply into OfficeApproveInfoItemClass rows. For urge and feedback records it copies
 * author, text and date into the approval fields the adapter shows.
 */
package galnevan.xjyt.zyxkC.dealtlist.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.dealtlist.adapter.ApproProgressFeedbackHisAdapter;
import galnevan.xjyt.zyxkC.goodsapply.entity.OfficeApproveInfoClass;
import galnevan.xjyt.zyxkC.goodsapply.entity.OfficeApproveInfoItemClass;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.base.Page;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

public class ApproProgressFeedbackHIstory extends ListActivity{

	/**
	 * Holds a fixed page size of 99; the request parameters carry only the id, not paging values.
	 */
	private Page page = new Page(99);
	private ListView listview_history;
	private ApproProgressFeedbackHisAdapter adapter;
	private String itemId;
	private String cbFlag;
	private TextView title;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_supervision_progress_feedback_history);
		bindData();
		Intent intent = getIntent();
		itemId = intent.getStringExtra("itemId");
		cbFlag = intent.getStringExtra("cbFlag");
		// Without an itemId nothing is requested and the list stays empty, though the title is
		// still set below.
		if(!StringUtil.isEmpty(itemId)) {
			sendRequest();
		}
		// Flag "9" is the only one titled as urge records; every other flag, including a missing
		// one, shows the review-record title.
		if("9".equals(cbFlag)){
			title.setText("催办记录");
		}
		else{
			title.setText("审核记录");
		}
	}

	public void back_bt(View view){
		this.finish();
	}

	@Override
	protected void bindData() {
		title = (TextView) findViewById(R.id.title);
		listview_history = (ListView)findViewById(R.id.listview_history);
		adapter = new ApproProgressFeedbackHisAdapter(mContext,this);
		listview_history.setAdapter(adapter);
	}

	@Override
	protected void bindListener() {
	}

	@Override
	protected void sendRequest() {
		// The only parameter sent is the item id under "id", whatever the flag.
		Map<String,String> params = new HashMap<String,String>();
		params.put("id",itemId);
		// Flags are compared as strings with the constant first, so a null cbFlag matches no
		// branch and reaches the final else, which asks supervise/feedList.
		if("1".equals(cbFlag)){
			DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/app/oa/askForLeave", "superviseRecordList", params, RequestMethod.POST, RegistData.class);
		}
		else if("2".equals(cbFlag)){
			DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/app/oa/office", "officeApproveInfo", params, RequestMethod.POST, RegistData.class);
		}
		else if("3".equals(cbFlag)){
			DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/app/oa/vehicle", "queryHistoryVehicleUseApply", params, RequestMethod.POST, RegistData.class);
		}
		else if("4".equals(cbFlag)){
			DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/app/oa/vehicle", "queryHistoryVehicleRepairApply", params, RequestMethod.POST, RegistData.class);
		}
		else if("5".equals(cbFlag)){
			DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/app/oa/waitfor", "askForLeaveApproveInfo", params, RequestMethod.POST, RegistData.class);
		}
		else if("6".equals(cbFlag)){
			DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/app/oa/waitfor", "vehicleRepairApproveInfo", params, RequestMethod.POST, RegistData.class);
		}
		else if("7".equals(cbFlag)){
			DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/app/oa/waitfor", "vehicleUseApproveInfo", params, RequestMethod.POST, RegistData.class);
		}
		else if("8".equals(cbFlag)){
			DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/app/oa/waitfor", "officeApproveInfo", params, RequestMethod.POST, RegistData.class);
		}
		else if("8".equals(cbFlag)){
			DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/app/oa/askForLeave", "queryHistoryAskForLeave", params, RequestMethod.POST, RegistData.class);
		}
		else if("9".equals(cbFlag)){
			DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/app/oa/supervise", "superviseRecordList", params, RequestMethod.POST, RegistData.class);
		}
		else if("10".equals(cbFlag)){
			DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/app/oa/finance", "queryHistoryFinance", params, RequestMethod.POST, RegistData.class);
		}
		else if("11".equals(cbFlag)){
			DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/app/desk", "historyForInterview", params, RequestMethod.POST, RegistData.class);
		}
		else{
			DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/app/oa", "supervise/feedList", params, RequestMethod.POST, RegistData.class);
		}
	}

	@Override
	protected void dataHandle(Object data) {
		// A null result is ignored and the list is left as it was.
		if(data == null) {
			return;
		}
		RegistData regist = new RegistData((RegistData)data,null,null);
		// Only STATUS "1" is processed; any other status returns without changing the list or
		// telling the user.
		if("1".equals(regist.getSTATUS())) {
			try {
				List<Object> list = null;
				// These flags share one envelope class; flag 9 is included here so it reaches the
				// infoList branch further down.
				if("2".equals(cbFlag)||"5".equals(cbFlag)||"6".equals(cbFlag)||"7".equals(cbFlag)||"8".equals(cbFlag)||"9".equals(cbFlag)||"10".equals(cbFlag)||"11".equals(cbFlag)) {
					OfficeApproveInfoClass feedListClass = (OfficeApproveInfoClass) JSONParseUtil.reflectObject(OfficeApproveInfoClass.class, new JSONObject(regist.getCONTENT().toString()));
					// All flags of the outer test except 9 take their rows from approveInfo. For
					// example, flag "5" matches here and reads approveInfo.
					if("2".equals(cbFlag)||"5".equals(cbFlag)||"6".equals(cbFlag)||"7".equals(cbFlag)||"8".equals(cbFlag)||"10".equals(cbFlag)||"11".equals(cbFlag)) {
						JSONArray array2 = new JSONArray(feedListClass.getApproveInfo());
						list = new ArrayList<Object>(array2.length());
						for (int i = 0; i < array2.length(); i++) {
							list.add((OfficeApproveInfoItemClass) JSONParseUtil.reflectObject(OfficeApproveInfoItemClass.class, array2.getJSONObject(i)));
						}
					}
					else if("5".equals(cbFlag)||"6".equals(cbFlag)||"7".equals(cbFlag)||"8".equals(cbFlag)||"8".equals(cbFlag)){
						JSONArray array2 = new JSONArray(feedListClass.getAskInfo());
						list = new ArrayList<Object>(array2.length());
						for (int i = 0; i < array2.length(); i++) {
							list.add((OfficeApproveInfoItemClass) JSONParseUtil.reflectObject(OfficeApproveInfoItemClass.class, array2.getJSONObject(i)));
						}
					}

					else if("9".equals(cbFlag)){
						JSONArray array2 = new JSONArray(feedListClass.getInfoList());
						list = new ArrayList<Object>(array2.length());
						for (int i = 0; i < array2.length(); i++) {
							OfficeApproveInfoItemClass tcc2 = (OfficeApproveInfoItemClass) JSONParseUtil.reflectObject(OfficeApproveInfoItemClass.class, array2.getJSONObject(i));
							tcc2.setAccept_status("8");
							tcc2.setDept_name("");
							tcc2.setUser_name(tcc2.getCreate_user_name());
							tcc2.setAccept_opinion(tcc2.getUrge_content());
							tcc2.setActual_end_date(tcc2.getCreate_date());
							list.add(tcc2);
						}
					}
				}
				else {
					// Every other flag answers with feedback rows in infoList. Author, text and
					// date go into the approval item fields the adapter shows.
					OfficeApproveInfoClass feedListClass = (OfficeApproveInfoClass) JSONParseUtil.reflectObject(OfficeApproveInfoClass.class, new JSONObject(regist.getCONTENT().toString()));
					JSONArray array2 = new JSONArray(feedListClass.getInfoList());
					list = new ArrayList<Object>(array2.length());
					for (int i = 0; i < array2.length(); i++) {
						OfficeApproveInfoItemClass tcc2 = (OfficeApproveInfoItemClass) JSONParseUtil.reflectObject(OfficeApproveInfoItemClass.class, array2.getJSONObject(i));
						tcc2.setDept_name("");
						tcc2.setUser_name(tcc2.getCreate_user_name());
						// The text is read straight from the raw JSON row with optString, so a row
						// without "content" yields an empty string.
						tcc2.setAccept_opinion(array2.getJSONObject(i).optString("content"));
						tcc2.setActual_end_date(tcc2.getCreate_date());
						list.add(tcc2);
					}
				}
				// The list ends with a null placeholder row. It is removed before appending new
				// rows and added back after them, so exactly one null stays at the tail.
				// remove(null) drops only the first null found.
				if(adapter.getList().contains(null)) {
					adapter.getList().remove(null);
				}
				adapter.getList().addAll(list);
				// Marks that no further pages exist, so the trailing null row is not used to ask
				// for more.
				adapter.setHaveMore(false);
				adapter.getList().add(null);
				adapter.notifyDataSetChanged();
			}catch(Exception e) {
				e.printStackTrace();
			}
		}
	}
	
}
