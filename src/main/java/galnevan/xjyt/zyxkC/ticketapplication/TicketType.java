/*
 * Lists ticket application types from queryTicketApplyList, with search, pull-to-refresh and paged
 * load-more, and opens one of four ticket-entry screens for the tapped row. onCreate makes no
 * request; onResume clears the list and reloads, so data is fetched on first show and each time
 * the activity returns to the front. Search, refresh and load-more update the shared page field
 * and then call sendRequest. dataHandle receives a RegistData reply, ends whichever pull gesture
 * is pending, and either fills the adapter or shows the no-data view. The refresh and load-more
 * flags record which gesture is waiting for a reply.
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
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.order.adapter.TecGuideChAdapter1;
import galnevan.xjyt.zyxkC.pulltorefresh.PullToRefreshLayout;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.base.Page;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.ticketapplication.adapter.TicketTypeListAdapter;
import galnevan.xjyt.zyxkC.ticketapplication.entity.TicketTypeInfo;
import galnevan.xjyt.zyxkC.ticketapplication.view.TicketTypeView;

public class TicketType extends ListActivity{

	private PullToRefreshLayout pullToRefreshLayoutT,pullToRefreshLayoutB,pullToRefreshLayout;
	private EditText et_serch_con;
	private LinearLayout linear_ybsx,linear_search,linear_nodata;
	private TecGuideChAdapter1 adaptersx;
	private TicketTypeListAdapter adapter;
	private ListView listview_order,listview_sx;
	/**
	 * Shared paging state: search and refresh replace it, load-more increments the page number,
	 * and an exhausted load-more or onResume folds the loaded pages into page 1.
	 */
	private Page page = new Page(10);
	/**
	 * Each is set to 1 while a delayed refresh or load-more awaits its reply; finishPull or
	 * dataHandle clears it and ends the matching gesture.
	 */
	private int refreshFlag, loadmoreFlage;
	private TextView tv_cgzcs,tv_bycgcs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StringUtil.setTm2(this);
  		setContentView(R.layout.xml_main_ticket_type_list);
		StringUtil.setStatusBarHeight(this, findViewById(R.id.app_main_bg));
		bindData();
		bindListener();
	}
	public void back_bt(View v){
		finish();
	}
	@Override
	protected void bindData() {
		et_serch_con = (EditText) findViewById(R.id.et_search_con);
		linear_search = (LinearLayout) findViewById(R.id.linear_search);
		linear_nodata = (LinearLayout) findViewById(R.id.linear_nodata1);
		listview_order = (ListView) findViewById(R.id.listview_order_check);
		adapter = new TicketTypeListAdapter(mContext, this) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				// The trailing null footer item gets no click listener, so only real rows open a
				// screen.
				final Object viewObj = listview_order.getItemAtPosition(position);
				if (null != viewObj) {
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							TicketTypeView ttv = (TicketTypeView) v.getTag();
							// Routes on the flow_type_sub text: "4" opens TicketAdd4, "2" opens
							// TicketAdd3, "3" opens TicketAdd2, and anything else opens TicketAdd;
							// each gets the same name, id and flow_type_sub extras.
							if ("4".equals(ttv.getFlow_type_sub().getText().toString())){
								Intent intent = new Intent();
								intent.putExtra("itemName",ttv.getName().getText().toString());
								intent.putExtra("workFlowId",ttv.getId().getText().toString());
								intent.putExtra("flow_type_sub",ttv.getFlow_type_sub().getText().toString());
								intent.setClass(TicketType.this, TicketAdd4.class);
								TicketType.this.startActivity(intent);
							}else if ("2".equals(ttv.getFlow_type_sub().getText().toString())){
								Intent intent = new Intent();
								intent.putExtra("itemName",ttv.getName().getText().toString());
								intent.putExtra("workFlowId",ttv.getId().getText().toString());
								intent.putExtra("flow_type_sub",ttv.getFlow_type_sub().getText().toString());
								intent.setClass(TicketType.this, TicketAdd3.class);
								TicketType.this.startActivity(intent);
							}else if ("3".equals(ttv.getFlow_type_sub().getText().toString())){
								Intent intent = new Intent();
								intent.putExtra("itemName",ttv.getName().getText().toString());
								intent.putExtra("workFlowId",ttv.getId().getText().toString());
								intent.putExtra("flow_type_sub",ttv.getFlow_type_sub().getText().toString());
								intent.setClass(TicketType.this, TicketAdd2.class);
								TicketType.this.startActivity(intent);
							}else {
								Intent intent = new Intent();
								intent.putExtra("itemName",ttv.getName().getText().toString());
								intent.putExtra("workFlowId",ttv.getId().getText().toString());
								intent.putExtra("flow_type_sub",ttv.getFlow_type_sub().getText().toString());
								intent.setClass(TicketType.this, TicketAdd.class);
								TicketType.this.startActivity(intent);
							}
						}
					});
				}
				return view;
			}
		};
		listview_order.setAdapter(adapter);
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
			    // The keyboard is toggled explicitly after focusing the search box.
			    imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});
		et_serch_con.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the search action or IME_NULL (Enter key) triggers a search; other actions
				// return false and keep default handling.
				if(actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL){
				    InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				    imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
				}else {
					return false;
				}
				// Empties the list and starts paging over, so the results for the new text are
				// shown from the first page.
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
			// After a 3000 ms delay, the list and paging are reset; the layout is stored so
			// dataHandle or finishPull can end the refresh animation.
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
					// Moves to the next page; dataHandle appends rather than replaces because the
					// page number is then above 1.
					page.setPageNo(page.getPageNo()+1);
					sendRequest();
				}
			}.sendEmptyMessageDelayed(0, 3000);
		}

	};
	@Override
	protected void sendRequest() {
		Map<String, String> params = page.getPageParams();
		// Search text is sent as name only when non-empty.
		if (!StringUtil.isEmpty(et_serch_con.getText().toString()))
			params.put("name",et_serch_con.getText().toString());
		// OBJECT mode with RegistData.class, so dataHandle receives a RegistData instance.
		DataDao.getInstance().requestData(TicketType.this, handler,
				ResultDataMethod.OBJECT,
				"/app/ticket",
				"queryTicketApplyList", params,
				RequestMethod.POST, RegistData.class);
	}

	@Override
	protected void dataHandle(Object result) {
		// With no reply, pending gestures are ended and the list stays unchanged.
		if (null == result) {
			finishPull();
			return;
		}
		RegistData data = (RegistData) result;
		if ("true".equals(data.getSuccess())) {
			try {
				// A successful reply with no data is an acknowledgement: when its message equals
				// one of the two texts checked here, the list is cleared and the current page is
				// requested again; otherwise nothing changes.
				if (null == data.getData()) {
					if ("true".equals(data.getSuccess())) {
						if ("删除成功".equals(data.getMsg()) || "确认成功".equals(data.getMsg())){
							if (null != adapter.getList()) {
								adapter.getList().clear();
							}
							sendRequest();
						}
					}
					return;
				}
				JSONObject obj = new JSONObject(data.getData().toString());
				if (StringUtil.isEmpty(obj.getJSONArray("rows").toString()) && page.getPageNo() == 1) {
					pullToRefreshLayout.setrefreshShow(false);
					pullToRefreshLayout.setloadmoreShow(false);
					pullToRefreshLayout.setVisibility(View.GONE);
					linear_nodata.setVisibility(View.VISIBLE);
				}
				JSONArray array = obj.getJSONArray("rows");
				if (array.length() <= 0) {
					// Load-more reached the end: an empty page 3 of size 10 becomes page 1 of size
					// 30, so later requests cover all earlier rows in one page.
					if (loadmoreFlage == 1) {
						loadmoreFlage = 0;
						pullToRefreshLayoutB.loadmoreFinish(0);
						Toast.makeText(mContext, "没有更多数据了！", Toast.LENGTH_SHORT).show();
						page.setPageSize(page.getPageNo() * page.getPageSize());
						page.setPageNo(1);
					} else {
						// A first page or refresh came back empty, so gestures end and the list is
						// swapped for the no-data view.
						finishPull();
						pullToRefreshLayout.setrefreshShow(false);
						pullToRefreshLayout.setloadmoreShow(false);
						pullToRefreshLayout.setVisibility(View.GONE);
						linear_nodata.setVisibility(View.VISIBLE);
					}
				} else {
					// Rows arrived, so the list is shown again in case an earlier empty reply hid
					// it.
					pullToRefreshLayout.setVisibility(View.VISIBLE);
					pullToRefreshLayout.setrefreshShow(true);
					pullToRefreshLayout.setloadmoreShow(true);
					listview_order.setVisibility(View.VISIBLE);
					linear_nodata.setVisibility(View.GONE);
					if (refreshFlag == 1) {
						refreshFlag = 0;
						pullToRefreshLayoutT.refreshFinish(0);
					}
					if (loadmoreFlage == 1) {
						loadmoreFlage = 0;
						pullToRefreshLayoutB.loadmoreFinish(0);
					}
					// Page 1 replaces the list contents, and later pages are appended.
					if (page.getPageNo() == 1) {
						if (null != adapter.getList()) {
							adapter.getList().clear();
						}
					}
					List<Object> list = new ArrayList<>(array.length());
					for (int i = 0; i < array.length(); i++) {
						Class<TicketTypeInfo> c = TicketTypeInfo.class;
						JSONObject obj1 = array.getJSONObject(i);
						list.add(JSONParseUtil.reflectObject(c, obj1));
					}
					// Moves the null footer to the end, e.g. [a, b, null] plus c, d gives [a, b,
					// c, d, null].
					if (adapter.getList().contains(null)) {
						adapter.getList().remove(null);
					}
					adapter.getList().addAll(list);
					adapter.setHaveMore(false);
					// trailing null entry marks the list footer
					adapter.getList().add(null);
					adapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// An unsuccessful reply only ends the pending gestures, and the list stays as it was.
			finishPull();
		}
	}

	/**
	 * Ends each gesture still waiting and clears its flag, so a later reply does not try to finish
	 * it again.
	 */
	private void finishPull() {
		if (refreshFlag == 1) {
			refreshFlag = 0;
			pullToRefreshLayoutT.refreshFinish(0);
		}
		if (loadmoreFlage == 1) {
			loadmoreFlage = 0;
			pullToRefreshLayoutB.loadmoreFinish(0);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (null != adapter.getList()) {
			adapter.getList().clear();
			adapter.notifyDataSetChanged();
			// reload every page loaded so far as a single first page
			page.setPageSize(page.getPageNo() * page.getPageSize());
			page.setPageNo(1);
		}
		// Runs on every resume, including the first show, because onCreate sends no request.
		sendRequest();
	}
}
