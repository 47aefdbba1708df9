/*
 * Shows the approval history of one leave record in a plain list. onCreate builds the list and
 * adapter first, then reads the record id from the Intent and requests the history only when that
 * id is non-empty. dataHandle accepts a response whose STATUS is "1" and parses its CONTENT into
 * an object whose askInfo holds a JSON array of history entries. It appends the parsed entries to
 * the adapter, followed by a null entry.
 */
package galnevan.xjyt.zyxkC.leavemanagement.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.leavemanagement.adapter.LeaveManagementHisAdapter;
import galnevan.xjyt.zyxkC.goodsapply.entity.OfficeApproveInfoClass;
import galnevan.xjyt.zyxkC.goodsapply.entity.OfficeApproveInfoItemClass;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

public class LeaveManagementHis extends ListActivity {

	private String itemId;

	private LeaveManagementHisAdapter adapter;
	private ListView listview_his;
	private LinearLayout linear_item;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_leave_management_history);
		bindData();
		// A missing or empty id sends no request, leaving the list empty.
		itemId = getIntent().getStringExtra("itemId");
		if (!StringUtil.isEmpty(itemId))
			sendRequest();
	}

	@Override
	protected void bindData() {
		linear_item = (LinearLayout) findViewById(R.id.linear_item);
		// The linear_item view is hidden as soon as the layout is bound.
		linear_item.setVisibility(View.GONE);
		listview_his = (ListView) findViewById(R.id.listview_his);

		adapter = new LeaveManagementHisAdapter(mContext, this);
		listview_his.setAdapter(adapter);
	}

	@Override
	protected void bindListener() {

	}

	@Override
	protected void sendRequest() {

		Map<String, String> params = new HashMap<String, String>();
		// The id read in onCreate is the only parameter sent.
		params.put("id", itemId);

		DataDao.getInstance().requestData(this, handler,
				ResultDataMethod.OBJECT, "/app/oa/askForLeave",
				"queryHistoryAskForLeave", params, RequestMethod.POST,
				RegistData.class);

	}

	@Override
	protected void dataHandle(Object data) {
		if (data == null)
			return;

		RegistData mData = new RegistData((RegistData) data, null, null);

		// Only a STATUS of exactly "1" is handled; any other status leaves the list unchanged.
		if ("1".equals(mData.getSTATUS())) {
			try {
				OfficeApproveInfoClass hafl = (OfficeApproveInfoClass) JSONParseUtil
						.reflectObject(OfficeApproveInfoClass.class, new JSONObject(
								mData.getCONTENT().toString()));
				JSONArray array2 = new JSONArray(hafl.getAskInfo());
				List<Object> list = new ArrayList<Object>(array2.length());
				for (int i = 0; i < array2.length(); i++) {
					OfficeApproveInfoItemClass tcc = (OfficeApproveInfoItemClass) JSONParseUtil
							.reflectObject(OfficeApproveInfoItemClass.class,
									array2.getJSONObject(i));
					list.add(tcc);
				}

				// Removes one null entry left by an earlier response, so with the null appended
				// below the list ends in a single null entry.
				if (adapter.getList().contains(null)) {
					adapter.getList().remove(null);
				}
				adapter.getList().addAll(list);
				adapter.setHaveMore(false);
				adapter.getList().add(null);
				adapter.notifyDataSetChanged();

			} catch (Exception e) {
				// A parse failure is logged and the adapter is left unchanged, since entries are
				// added only after all of them parse.
				e.printStackTrace();
			}
		}

	}

}
