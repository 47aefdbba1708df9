/*
 * Shows the history list for one item. onCreate binds the list and adapter, reads itemId and
 * cbFlag from the launching Intent, and only then sends a request, so the adapter is in place
 * before dataHandle fills it. sendRequest picks an endpoint by cbFlag. dataHandle turns the
 * returned content into FeedListItemClass rows, converting office approval records when cbFlag is
 * "2". The adapter's list, which ends with a null entry, is the state the two methods share.
 */
package galnevan.xjyt.zyxkC.supervision.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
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
import galnevan.xjyt.zyxkC.supervision.adapter.ProgressFeedbackHisAdapter;
import galnevan.xjyt.zyxkC.supervision.entity.FeedListClass;
import galnevan.xjyt.zyxkC.supervision.entity.FeedListItemClass;

public class ProgressFeedbackHIstory extends ListActivity {

	private ListView listview_history;// listview
	private ProgressFeedbackHisAdapter adapter;
	/** 分页类 **/
	private Page page = new Page(40);
	private String itemId;

	/** 办公用品cbFlag复用 **/
	private String cbFlag;

	/**
	 * 描述：activity被创建
	 * 
	 * @param savedInstanceState
	 * @see
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_supervision_progress_feedback_history);
		// bindData looks up listview_history, so it must run after setContentView, or findViewById
		// would find no view.
		bindData();
		Intent intent = getIntent();
		itemId = intent.getStringExtra("itemId");
		cbFlag = intent.getStringExtra("cbFlag");
		// When StringUtil.isEmpty reports itemId as empty, no request is sent and the list stays
		// empty.
		if (!StringUtil.isEmpty(itemId))
			sendRequest();

	}

	/**
	 * 描述：返回onClick
	 * 
	 * @param v
	 */
	public void back_bt(View v) {
		finish();
	}

	/**
	 * 描述：绑定数据
	 * 
	 * @see
	 */
	@Override
	protected void bindData() {
		listview_history = (ListView) findViewById(R.id.listview_history);
		adapter = new ProgressFeedbackHisAdapter(mContext, this);
		listview_history.setAdapter(adapter);
	}

	@Override
	protected void bindListener() {

	}

	@Override
	protected void sendRequest() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("id", itemId);
		// The literal comes first in each equals call, so a null cbFlag falls through to the
		// default branch instead of throwing.
		if ("1".equals(cbFlag)) {
			DataDao.getInstance().requestData(ProgressFeedbackHIstory.this, handler,
					ResultDataMethod.OBJECT, "/app/oa/supervise",
					"superviseRecordList", map, RequestMethod.POST,
					RegistData.class);
		} else if ("2".equals(cbFlag)) {
			DataDao.getInstance().requestData(ProgressFeedbackHIstory.this, handler,
					ResultDataMethod.OBJECT, "/app/oa/office",
					"officeApproveInfo", map, RequestMethod.POST,
					RegistData.class);
		} else if ("3".equals(cbFlag)) {
			DataDao.getInstance().requestData(ProgressFeedbackHIstory.this, handler,
					ResultDataMethod.OBJECT, "/app/oa/vehicle",
					"queryHistoryVehicleUseApply", map, RequestMethod.POST,
					RegistData.class);
		} else if ("4".equals(cbFlag)) {
			DataDao.getInstance().requestData(ProgressFeedbackHIstory.this, handler,
					ResultDataMethod.OBJECT, "/app/oa/vehicle",
					"queryHistoryVehicleRepairApply", map, RequestMethod.POST,
					RegistData.class);
		} else {
			DataDao.getInstance().requestData(ProgressFeedbackHIstory.this, handler,
					ResultDataMethod.OBJECT, "/app/oa/supervise", "feedList",
					map, RequestMethod.POST, RegistData.class);
		}

	}

	@Override
	protected void dataHandle(Object data) {
		// A null result is ignored and leaves the list as it was.
		if (data == null)
			return;
		RegistData result = (RegistData) data;
		result = new RegistData(result, null, null);
		// Only STATUS "1" is processed; any other status leaves the list unchanged and shows no
		// message.
		if ("1".equals(result.getSTATUS())) {
			try {
				List<Object> list;
				if ("2".equals(cbFlag)) {
					OfficeApproveInfoClass  officeApproveInfoClass = (OfficeApproveInfoClass) JSONParseUtil
							.reflectObject(OfficeApproveInfoClass.class,
									new JSONObject(result.getCONTENT()
											.toString()));
					// approveInfo holds a JSON array as a string. Each element is mapped field by
					// field: accept_status to type, accept_opinion to content, user_name to
					// create_user_name and actual_end_date to create_date.
					JSONArray jsonArray = new JSONArray(officeApproveInfoClass.getApproveInfo());
					list = new ArrayList<Object>(jsonArray.length());
					// 审批记录转换成反馈记录展示
					for (int i = 0; i < jsonArray.length(); i++) {
						OfficeApproveInfoItemClass officeApproveInfoItemClass = (OfficeApproveInfoItemClass) JSONParseUtil
								.reflectObject(OfficeApproveInfoItemClass.class,
										jsonArray.getJSONObject(i));
						FeedListItemClass feedListItemClass = new FeedListItemClass();
						feedListItemClass.setType(officeApproveInfoItemClass.getAccept_status());
						feedListItemClass.setContent(officeApproveInfoItemClass.getAccept_opinion());
						feedListItemClass.setCreate_user_name(officeApproveInfoItemClass.getUser_name());
						feedListItemClass.setCreate_date(officeApproveInfoItemClass.getActual_end_date());
						list.add(feedListItemClass);
					}
				}else{
					FeedListClass clientList = (FeedListClass) JSONParseUtil
							.reflectObject(FeedListClass.class,
									new JSONObject(result.getCONTENT()
											.toString()));
					// For every other cbFlag, the content's infoList string is parsed, and
					// reflectObject maps each element straight into FeedListItemClass.
					JSONArray jsonArray = new JSONArray(
							clientList.getInfoList());
					list = new ArrayList<Object>(jsonArray.length());
					for (int i = 0; i < jsonArray.length(); i++) {
						FeedListItemClass feedListItemClass = (FeedListItemClass) JSONParseUtil
								.reflectObject(FeedListItemClass.class,
										jsonArray.getJSONObject(i));
						list.add(feedListItemClass);
					}
				}
				// The list ends with a null placeholder, which is removed first so new rows land
				// ahead of it. remove(Object) drops only the first null, e.g. [a, b, null] plus
				// [c] becomes [a, b, c] here.
				if (adapter.getList().contains(null))
					adapter.getList().remove(null);
				adapter.getList().addAll(list);
				// No paging parameters are sent, so haveMore is set to false. The null is then
				// appended again as the final entry, giving [a, b, c, null] before
				// notifyDataSetChanged redraws.
				adapter.setHaveMore(false);
				adapter.getList().add(null);
				adapter.notifyDataSetChanged();

			} catch (Exception e) {
				// A parse failure is only printed. Because addAll runs after all parsing, a
				// failure partway through adds none of the new rows and keeps the old ones.
				e.printStackTrace();
			}

		}
	}

}
