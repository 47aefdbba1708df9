/*
 * Shows a searchable, paged list fetched from queryUserInfoByCid for the "cid" extra, and hands
 * the tapped row back to the calling activity. onCreate wires the views and listeners, then sends
 * the first request. Search, pull-to-refresh and load-more each change the shared page field, and
 * search and refresh also empty the adapter list, before calling sendRequest. dataHandle parses
 * the string reply into VehicleSelectClass rows and appends them to the adapter. The two flag
 * fields tell dataHandle which pull gesture it has to close.
 */
package galnevan.xjyt.zyxkC.ticketapplication;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.pulltorefresh.PullToRefreshLayout;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.base.Page;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.ticketapplication.adapter.ReceiverSelectAdapter;
import galnevan.xjyt.zyxkC.vehiclemanagement.entity.VehicleSelectClass;
import galnevan.xjyt.zyxkC.vehiclemanagement.view.VehicleSelectView;

public class ReceiverSelect extends ListActivity {

	private PullToRefreshLayout pullToRefreshLayoutT,pullToRefreshLayoutB,pullToRefreshLayout;
	private EditText et_search_con,et_serch_con;
	private LinearLayout linear_search;
	private ListView listview_vehicle_select;
	/**
	 * Paging state sent with every request: search and refresh replace it with a new Page(10), and
	 * load-more increments its page number.
	 */
	private Page page = new Page(10);
	private ReceiverSelectAdapter adapter;
	/**
	 * Each is set to 1 when a delayed refresh or load-more request goes out; dataHandle resets it
	 * to 0 and finishes the matching gesture.
	 */
	private int refreshFlag, loadmoreFlage;
	private String cid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StringUtil.setTm2(this);
  		setContentView(R.layout.xml_vehicle_select_n);
		StringUtil.setStatusBarHeight(this, findViewById(R.id.app_main_bg));
		StringUtil.setBlackTitle(this);
		bindData();
		bindListener();
		sendRequest();
	}
	public void back_bt(View v){
		finish();
	}

	@Override
	protected void bindData() {
		cid = getIntent().getStringExtra("cid");
		et_serch_con = (EditText) findViewById(R.id.et_search_con);
		linear_search = (LinearLayout) findViewById(R.id.linear_search);
		listview_vehicle_select = (ListView) findViewById(R.id.listview_vehicle_select);
		adapter = new ReceiverSelectAdapter(mContext, this) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				// The adapter list ends with a null footer entry, so only real rows (non-null
				// items) get a click listener.
				final Object viewObj = listview_vehicle_select.getItemAtPosition(position);
				if (null != viewObj) {
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Reads three values from the row's view holder stored as the tag and
							// sets result code 1196 so the caller receives them, then closes this
							// screen.
							VehicleSelectView fiv = (VehicleSelectView) v.getTag();
							Intent intent = new Intent();
							Bundle mBundle = new Bundle();
							mBundle.putString("vehicleId", fiv.getId().getText().toString());
							mBundle.putString("vehicleName", fiv.getFactory_model().getText().toString());
							mBundle.putString("vehicleNum", fiv.getPlate_number().getText().toString());
							intent.putExtras(mBundle);
							ReceiverSelect.this.setResult(1196,intent);
							ReceiverSelect.this.finish();
						}
					});
				}
				return view;
			}
		};
		listview_vehicle_select.setAdapter(adapter);
		pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		pullToRefreshLayout.setrefreshShow(true);
		pullToRefreshLayout.setOnRefreshListener(re);
		pullToRefreshLayout.setloadmoreShow(true);
	}
	@Override
	protected void bindListener() {
		linear_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				et_serch_con.setFocusable(true);
				et_serch_con.requestFocus();
				et_serch_con.setFocusableInTouchMode(true);
				InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			    // Focusing the box alone does not raise the keyboard, so the soft input is toggled
			    // explicitly.
			    imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});
		et_serch_con.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the search action or IME_NULL (Enter key) starts a search; any other action
				// returns false so the editor handles it normally.
				if(actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL){
					InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
				}else {
					return false;
				}
				// Drops the loaded rows and paging so the search starts over from a fresh page.
				if (null != adapter.getList()) {
					adapter.getList().clear();
				}
				page = new Page(10);
				sendRequest();
				return true;
			}
		});
	}

	PullToRefreshLayout.OnRefreshListener re = new PullToRefreshLayout.OnRefreshListener() {

		@Override
		public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
			// Reloads after a 3000 ms delay; the gesture's layout is kept in pullToRefreshLayoutT
			// so dataHandle can end the refresh animation.
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					refreshFlag = 1;
					adapter.getList().clear();
					page = new Page(10);
					sendRequest();
					pullToRefreshLayoutT = pullToRefreshLayout;
				}
			}.sendEmptyMessageDelayed(0, 3000);
		}

		@Override
		public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
			// 加载操作
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					pullToRefreshLayoutB = pullToRefreshLayout;
					loadmoreFlage = 1;
					// Asks for the next page, so dataHandle appends its rows instead of replacing
					// the list, because the page number is no longer 1.
					page.setPageNo(page.getPageNo()+1);
					sendRequest();
				}
			}.sendEmptyMessageDelayed(0, 3000);
		}

	};
	@Override
	protected void sendRequest() {
		Map<String, String> params = page.getPageParams();
		// Non-empty search text is sent under both userName and name.
		if (!StringUtil.isEmpty(et_serch_con.getText().toString())){
			params.put("userName",et_serch_con.getText().toString());
			params.put("name",et_serch_con.getText().toString());
		}
		params.put("cid",cid);
		// STRING mode with no result class, so dataHandle receives the raw reply text.
		DataDao.getInstance().requestData(ReceiverSelect.this, handler,
				ResultDataMethod.STRING,
				"/platform/user",
				"queryUserInfoByCid", params,
				RequestMethod.POST, null);
	}

	@Override
	protected void dataHandle(Object result) {
		if (null == result)
			return;
		try {
			if (refreshFlag == 1) {
				refreshFlag = 0;
				pullToRefreshLayoutT.refreshFinish(0);
			}
			if (loadmoreFlage == 1) {
				loadmoreFlage = 0;
				pullToRefreshLayoutB.loadmoreFinish(0);
			}
			// A reply for page 1 replaces the list, and any later page is appended.
			if (page.getPageNo() == 1) {
				if (null != adapter.getList()) {
					adapter.getList().clear();
				}
			}
			// the response is the body of a JSON object without its braces
			String json = "{"+result.toString()+"}";
			JSONObject obj = new JSONObject(json);
			JSONArray array = new JSONArray(obj.getString("rows"));
			List<Object> list = new ArrayList<>(array.length());
			for (int i = 0; i < array.length(); i++) {
				Class<VehicleSelectClass> c = VehicleSelectClass.class;
				JSONObject obj1 = array.getJSONObject(i);
				VehicleSelectClass tcc = (VehicleSelectClass) JSONParseUtil.reflectObject(c, obj1);
				list.add(tcc);
			}
			// The old footer is removed before appending and one is added again at the end, e.g.
			// [a, b, null] plus rows c, d becomes [a, b, c, d, null].
			if (adapter.getList().contains(null)) {
				adapter.getList().remove(null);
			}
			adapter.getList().addAll(list);
			adapter.setHaveMore(false);
			// trailing null entry marks the list footer
			adapter.getList().add(null);
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
