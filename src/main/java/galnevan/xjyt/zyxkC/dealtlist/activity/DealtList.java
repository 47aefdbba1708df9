/*
 * Shows the user's pending approval tasks from /app/oa/waitfor myWaitforList, ten per page, with
 * pull-to-refresh, load-more and a code search box. Every path clears or advances the Page state
 * and calls sendRequest. dataHandle then appends parsed MyWaitforListClass rows and keeps one null
 * end row. refreshFlag and loadmoreFlage record which pull gesture is waiting, so the matching
 * layout is finished when the reply arrives. Tapping a row opens the approval screen chosen by the
 * row's flow type, and onResume reloads everything on return.
 */
package galnevan.xjyt.zyxkC.dealtlist.activity;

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
import galnevan.xjyt.zyxkC.dealtlist.adapter.DealtListAdapter;
import galnevan.xjyt.zyxkC.dealtlist.entity.MyWaitforListClass;
import galnevan.xjyt.zyxkC.dealtlist.view.MyWaitforListView;
import galnevan.xjyt.zyxkC.pulltorefresh.PullToRefreshLayout;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.base.Page;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

public class DealtList extends ListActivity {
	/**
	 * Page 1 of size 10 at start; load-more raises the page number, and onResume may enlarge the
	 * size.
	 */
	private Page page = new Page(10);
	private LinearLayout linear_nodata;

	private ListView listview_db_check;
	private DealtListAdapter adapter;

	private PullToRefreshLayout pullToRefreshLayout;
	/**
	 * Layouts captured from the refresh and load-more callbacks so dataHandle can call
	 * refreshFinish or loadmoreFinish on the one that started the request.
	 */
	private PullToRefreshLayout pullToRefreshLayoutT;
	private PullToRefreshLayout pullToRefreshLayoutB;
	private EditText et_search_con;
	private LinearLayout linear_search;
	/**
	 * Set to 1 just before a refresh or load-more request and reset to 0 when its reply is
	 * handled.
	 */
	private int refreshFlag=0;
	private int loadmoreFlage=0;
	private TextView title_k;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_dealt_list);
		bindData();
		bindListener();
	}

	public void back_bt(View view){
		this.finish();
	}

	@Override
	protected void bindData() {
		title_k = (TextView)findViewById(R.id.title_k);
		title_k.setText("我的待办");
		linear_nodata = (LinearLayout)findViewById(R.id.linear_nodata1);
		et_search_con = (EditText)findViewById(R.id.et_search_con);
		linear_search = (LinearLayout)findViewById(R.id.linear_search);
		listview_db_check = (ListView)findViewById(R.id.listview_db_check);
		// Only rows with a real item get a click listener; the trailing null row is left without
		// one.
		adapter = new DealtListAdapter(mContext,DealtList.this) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View v = super.getView(position, convertView, parent);
				if (listview_db_check.getItemAtPosition(position) != null) {
					v.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The row's tag is its MyWaitforListView holder, and every value
							// passed on is read back from that holder's text views.
							MyWaitforListView mwlv = (MyWaitforListView)v.getTag();
							// ASK_FOR_LEAVE opens LeaveApproval and OFFICE opens GoodsApproval.
							// VEHICLE opens VehicleRepApproval for sub-type "2" and
							// VehicleResApproval for "1". Any other combination does nothing.
							if("ASK_FOR_LEAVE".equals(mwlv.getFlow_type().getText().toString())){
								Intent intent1 = new Intent();
								intent1.putExtra("itemId", mwlv.getBusiness_id().getText().toString());
								intent1.putExtra("flow_type_sub", mwlv.getFlow_type_sub().getText().toString());
								intent1.putExtra("id", mwlv.getId().getText().toString());
								intent1.putExtra("flow_type", mwlv.getFlow_type().getText().toString());
								intent1.setClass(DealtList.this,
										LeaveApproval.class);
								startActivity(intent1);
							}
							else if("OFFICE".equals(mwlv.getFlow_type().getText().toString())){
								Intent intent1 = new Intent();
								intent1.putExtra("itemId", mwlv.getBusiness_id().getText().toString());
								intent1.putExtra("flow_type_sub", mwlv.getFlow_type_sub().getText().toString());
								intent1.putExtra("id", mwlv.getId().getText().toString());
								intent1.putExtra("flow_type", mwlv.getFlow_type().getText().toString());
								intent1.setClass(DealtList.this,
										GoodsApproval.class);
								startActivity(intent1);
							}
							else if("VEHICLE".equals(mwlv.getFlow_type().getText().toString())){
								if("2".equals(mwlv.getFlow_type_sub().getText().toString())) {
									Intent intent1 = new Intent();
									intent1.putExtra("itemId", mwlv.getBusiness_id().getText().toString());
									intent1.putExtra("flow_type_sub", mwlv.getFlow_type_sub().getText().toString());
									intent1.putExtra("id", mwlv.getId().getText().toString());
									intent1.putExtra("flow_type", mwlv.getFlow_type().getText().toString());
									intent1.setClass(DealtList.this,
											VehicleRepApproval.class);
									startActivity(intent1);
								}
								else if("1".equals(mwlv.getFlow_type_sub().getText().toString())) {
									Intent intent1 = new Intent();
									intent1.putExtra("itemId", mwlv.getBusiness_id().getText().toString());
									intent1.putExtra("flow_type_sub", mwlv.getFlow_type_sub().getText().toString());
									intent1.putExtra("id", mwlv.getId().getText().toString());
									intent1.putExtra("flow_type", mwlv.getFlow_type().getText().toString());
									intent1.setClass(DealtList.this,
											VehicleResApproval.class);
									startActivity(intent1);
								}
							}

						}

					});
				}
				return v;
			}
		};
		listview_db_check.setAdapter(adapter);
		pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		// The refresh header starts hidden and load-more is shown.
		pullToRefreshLayout.setrefreshShow(false);
		pullToRefreshLayout.setOnRefreshListener(refreshListener);
		pullToRefreshLayout.setloadmoreShow(true);
		linear_nodata.setVisibility(View.GONE);
		pullToRefreshLayout.setVisibility(View.VISIBLE);
	}

	PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() {
		@Override
		public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
			// 下拉刷新操作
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
					// Advances to the next page; a reply is appended to the rows already shown.
					page.setPageNo(page.getPageNo()+1);
					sendRequest();
				}
			}.sendEmptyMessageDelayed(0, 3000);
		}
	};

	@Override
	protected void bindListener() {
		linear_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				et_search_con.setFocusable(true);
				et_search_con.requestFocus();
				et_search_con.setFocusableInTouchMode(true);
				InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});
		et_search_con.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// An Enter key delivers IME_NULL for both press and release; the non-down event is
				// consumed here so the search below runs only once.
				if (actionId == EditorInfo.IME_NULL && event != null && event.getAction() != KeyEvent.ACTION_DOWN)
					return true;
				if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
					InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
					// Search clears the rows and starts again from page 1, then requests with the
					// code filter.
					if(adapter.getList() != null){
						adapter.getList().clear();
					}
					// Only the page number is reset; a size enlarged by onResume is kept.
					page.setPageNo(1);
					sendRequest();
					return true;
				}
				return false;
			}
		});
	}

	@Override
	protected void sendRequest() {
		Map<String,String> params = page.getPageParams();
		// The code filter is added only when the box has text, so an empty box lists every pending
		// task.
		if(!StringUtil.isEmpty(et_search_con.getText().toString())){
			params.put("code",et_search_con.getText().toString());
		}
		DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/app/oa/waitfor", "myWaitforList", params, RequestMethod.POST, RegistData.class);
	}

	@Override
	protected void onResume() {
		super.onResume();
		//加载最新的数据
		if(adapter.getList() != null){
			adapter.getList().clear();
			// Reloads all rows shown so far in a single request. For example, after page 3 of size
			// 10 the size becomes 3*10 = 30 and the page goes back to 1.
			page.setPageSize(page.getPageNo()*page.getPageSize());
			page.setPageNo(1);
		}
		sendRequest();
	}

	@Override
	protected void dataHandle(Object data) {
		if(data == null) {
			return;
		}
		RegistData regist = new RegistData((RegistData)data,null,null);
		if("1".equals(regist.getSTATUS())) {
			JSONArray array2 = null;
			try {
				array2 = new JSONArray(regist.getCONTENT().toString());
				// A non-empty reply first finishes whichever pull gesture is pending, then shows
				// the list and hides the no-data view.
				if(array2 != null&&array2.length()>0){
					if(refreshFlag == 1) {
						refreshFlag = 0;
						pullToRefreshLayoutT.refreshFinish(0);
					}
					if(loadmoreFlage == 1) {
						loadmoreFlage = 0;
						pullToRefreshLayoutB.loadmoreFinish(0);
					}
					linear_nodata.setVisibility(View.GONE);
					listview_db_check.setVisibility(View.VISIBLE);
					List<Object> list = new ArrayList<Object>(array2.length());
					for(int i=0;i<array2.length();i++){
						MyWaitforListClass tcc = (MyWaitforListClass) JSONParseUtil.reflectObject(MyWaitforListClass.class,array2.getJSONObject(i));
						list.add(tcc);
					}
					// Keeps a single null placeholder at the end of the list: it is removed, the
					// new rows are appended and it is added back.
					if(adapter.getList().contains(null)) {
						adapter.getList().remove(null);
					}
					adapter.getList().addAll(list);
					adapter.setHaveMore(false);
					adapter.getList().add(null);
					
					adapter.notifyDataSetChanged();
				}else{
					// An empty reply shows the no-data view only for plain loads and searches.
					// After a refresh or load-more, the current list stays visible and only the
					// gesture is finished.
					if(loadmoreFlage != 1 && refreshFlag != 1) {
						linear_nodata.setVisibility(View.VISIBLE);
						listview_db_check.setVisibility(View.GONE);
					}
					if(refreshFlag == 1) {
						refreshFlag = 0;
						pullToRefreshLayoutT.refreshFinish(0);
					}
					if(loadmoreFlage == 1) {
						loadmoreFlage = 0;
						pullToRefreshLayoutB.loadmoreFinish(0);
					}
				}
			}catch(Exception e) {
				// A parse failure is only printed. A pending refresh or load-more flag is not
				// cleared when parsing fails before the finish calls run.
				e.printStackTrace();
			}
		}
	}
}
