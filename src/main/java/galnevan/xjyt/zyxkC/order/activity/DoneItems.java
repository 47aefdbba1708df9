/*
 * Shows a searchable, paged list of handled task rows with pull-to-refresh and load-more, and
 * opens the matching module screen when a row is tapped. bindData attaches a subclassed
 * DoneItemsAdapter and fills in eight rows. onResume then clears them and calls sendRequest, which
 * posts the page parameters, the optional search text and acceptStatus to myToDoTask. dataHandle
 * parses the reply's rows, appends them and keeps one null entry at the list's end, or shows the
 * empty panel instead. The refresh listener, the search box, onResume and a confirm or delete
 * reply each reset or advance the shared Page before sendRequest runs again.
 */
package galnevan.xjyt.zyxkC.order.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.financereimbursement.activity.AddPerson;
import galnevan.xjyt.zyxkC.homescreen.entity.RegistDataL;
import galnevan.xjyt.zyxkC.leavemanagement.activity.LeaveManagementAdd;
import galnevan.xjyt.zyxkC.order.adapter.DoneItemsAdapter;
import galnevan.xjyt.zyxkC.order.entity.OrderClass;
import galnevan.xjyt.zyxkC.order.view.OrderView;
import galnevan.xjyt.zyxkC.pulltorefresh.PullToRefreshLayout;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.base.Page;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.supervision.activity.SupervisionAdd;
import galnevan.xjyt.zyxkC.vehiclemanagement.activity.VehicleReservation;
import galnevan.xjyt.zyxkC.visitrecords.activity.VisitRecordsAdd;

public class DoneItems extends ListActivity {

	private TextView tv_cgzcs,tv_bycgcs;
	private EditText et_serch_con;
	private LinearLayout linear_search,linear_nodata;
	private PullToRefreshLayout pullToRefreshLayout;
	private ListView listview_order;
	private DoneItemsAdapter adapter;
	private PullToRefreshLayout pullToRefreshLayoutB,pullToRefreshLayoutT;
	/**
	 * Each is 1 only while a refresh or load-more started by refreshListener waits for its reply.
	 * dataHandle and finishIndicators set it back to 0 and finish the layout stored in
	 * pullToRefreshLayoutT or pullToRefreshLayoutB.
	 */
	private int refreshFlag,loadmoreFlage;
	/**
	 * Paging state shared by every list request. It starts at page size 10, and onResume, shuaxin
	 * and a confirm or delete reply may widen the size while going back to page 1.
	 */
	private Page page = new Page(10);
	private AlertDialog.Builder exiDialog = null;
	private Dialog noticeDialog;
	/**
	 * Points at the most recently created instance; onCreate sets it and nothing in this class
	 * clears it.
	 */
	public static DoneItems act = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StringUtil.setTm2(this);
		setContentView(R.layout.xml_main_doneitems_list);
		StringUtil.setStatusBarHeight(this, findViewById(R.id.app_main_bg));
		act = this;
		bindData();
		bindListener();
	}
	
	/**
	 * 返回上一级页面
	 */
	public void back_bt(View view) {
		finish();
	}
	
	@Override
	protected void bindData() {
		et_serch_con = (EditText) findViewById(R.id.et_search_con);
		linear_search = (LinearLayout) findViewById(R.id.linear_search);
		linear_nodata = (LinearLayout) findViewById(R.id.linear_nodata1);
		tv_bycgcs = (TextView) findViewById(R.id.tv_bycgcs);
		tv_cgzcs = (TextView) findViewById(R.id.tv_cgzcs);
		listview_order = (ListView) findViewById(R.id.listview_order_check);
		// getView is overridden so each row gets its listeners after the parent adapter has built
		// the row view.
		adapter = new DoneItemsAdapter(mContext, this) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View  view = super.getView(position, convertView, parent);
				// The trailing null entry this class keeps at the list's end gets no listeners;
				// only real rows do.
				if(listview_order.getItemAtPosition(position)!=null){
					// The row view's tag is cast to OrderView, whose text views supply the id,
					// status, module name and flow fields that the listeners below read.
					final OrderView orderview = (OrderView) view.getTag();
					//查看详情
					final TextView tv_ckxq = (TextView) view.findViewById(R.id.tv_ckxq);
					//确认订单
					final TextView tv_qrdd = (TextView) view.findViewById(R.id.tv_qrdd);
					// Touching outside the dialog does not close it. Only the 确定 button calls
					// sureOrder with this row's id.
					tv_qrdd.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							exiDialog = new AlertDialog.Builder(DoneItems.this).setTitle("提示：");
							exiDialog.setMessage("确定确认订单？");
							exiDialog.setNeutralButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									sureOrder(orderview.getId().getText().toString());
								}
							});
							exiDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// noticeDialog is a field, so this dismisses the dialog most
									// recently created by any row's confirm button.
									noticeDialog.dismiss();
								}
							});
							noticeDialog =exiDialog.create();
							noticeDialog.setCanceledOnTouchOutside(false);
							noticeDialog.show();
						}
					});
					tv_ckxq.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Opens OrderDetail with the row's id and status text as extras.
							Intent intent = new Intent();
							intent.putExtra("id", orderview.getId().getText().toString());
							intent.putExtra("status", orderview.getOrder_status().getText().toString());
							intent.setClass(DoneItems.this, OrderDetail.class);
							startActivity(intent);
						}
					});
					// A tap opens the screen that matches the module name in shitangname, passing
					// the row id as itemId and doFlag 1. A name that matches none of the five
					// strings does nothing.
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							//车辆管理
							if("车辆管理".equals(orderview.getShitangname().getText().toString())){
								Intent intent = new Intent();
								intent.putExtra("itemId", orderview.getId().getText().toString());
								intent.putExtra("viewFlag", "1");
								intent.putExtra("doFlag", "1");
								intent.setClass(DoneItems.this, VehicleReservation.class);
								startActivity(intent);
							}
							//请假管理
							else if("请假管理".equals(orderview.getShitangname().getText().toString())){
								Intent intent = new Intent();
								intent.putExtra("flow_type_sub", orderview.getFlow_type_sub().getText().toString());
								intent.putExtra("itemId", orderview.getId().getText().toString());
								intent.putExtra("work_flow_id", orderview.getWork_flow_id().getText().toString());
								intent.putExtra("viewType", "0");
								intent.putExtra("doFlag", "1");
								intent.setClass(DoneItems.this, LeaveManagementAdd.class);
								startActivity(intent);
							}
							//会费管理
							else if("会费管理".equals(orderview.getShitangname().getText().toString())){
								Intent intent = new Intent();
								intent.putExtra("itemId", orderview.getId().getText().toString());
								intent.putExtra("viewFlag", "1");
								intent.putExtra("doFlag", "1");
								intent.setClass(DoneItems.this, SupervisionAdd.class);
								startActivity(intent);
							}
							//慰问金管理
							else if("慰问金管理".equals(orderview.getShitangname().getText().toString())){
								Intent intent = new Intent();
								intent.putExtra("itemId", orderview.getId().getText().toString());
								intent.putExtra("viewFlag", "1");
								intent.putExtra("doFlag", "1");
								intent.setClass(DoneItems.this, AddPerson.class);
								startActivity(intent);
							}
							//会议管理
							else if("会议管理".equals(orderview.getShitangname().getText().toString())){
								Intent intent = new Intent();
								intent.putExtra("itemId", orderview.getId().getText().toString());
								intent.putExtra("viewFlag", "1");
								intent.putExtra("doFlag", "1");
								intent.setClass(DoneItems.this, VisitRecordsAdd.class);
								startActivity(intent);
							}
						}
					});
				}
				return view;
			}
		};
		listview_order.setAdapter(adapter);
		pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		// 向下拉刷新
		pullToRefreshLayout.setrefreshShow(true);
		pullToRefreshLayout.setOnRefreshListener(refreshListener);
		// 向上拉加载
		pullToRefreshLayout.setloadmoreShow(true);
		// 先设置假数据
		List<Object> list = new ArrayList<Object>(9);
		// Eight OrderClass rows with codes 申请0 to 申请7 go in first. onResume runs after onCreate
		// and clears them before the first request is sent.
		for (int i = 0; i < 8; i++) {
			OrderClass oc = new OrderClass();
			oc.setOrder_code("申请"+ i);
			list.add(oc);
		}
		// remove(null) drops only the first null, which is the single trailing entry. It is
		// re-added after the new rows, so it stays last.
		if (adapter.getList().contains(null)) {
			adapter.getList().remove(null);
		}
		adapter.getList().addAll(list);
		adapter.setHaveMore(false);
		adapter.getList().add(null);
		adapter.notifyDataSetChanged();
	}
	@Override
	protected void bindListener() {
		// Tapping the search area moves focus to the search box and toggles the soft keyboard.
		linear_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				et_serch_con.setFocusable(true);
				et_serch_con.requestFocus();
				et_serch_con.setFocusableInTouchMode(true);
				InputMethodManager inputManager = (InputMethodManager) getApplicationContext().
						getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});

		et_serch_con.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only search or unspecified IME actions start a search. Other actions return
				// false and are left to the editor.
				if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
					InputMethodManager inputManager = (InputMethodManager) getApplicationContext().
							getSystemService(Context.INPUT_METHOD_SERVICE);
					inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
					// Clearing first makes the results replace the list instead of appending to
					// it. The search starts again from the first page.
					page.setPageNo(1);
					// Only the page number is reset here, so a page size widened earlier by
					// onResume still applies to the search.
					if(adapter.getList() != null){
						adapter.getList().clear();	
					}
					// 重新查找
					sendRequest();
					return true;
				}
				return false;
			}
		});
	}
	// 确认订单
	private void sureOrder(String id) {
		// Posts the order id to /app/inventory confirmOrderyy through the same handler the list
		// requests use, asking for a RegistDataL reply.
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		DataDao.getInstance().requestData(
				this,
				handler,
				ResultDataMethod.OBJECT,
				"/app/inventory",
				"confirmOrderyy",
				params,
				RequestMethod.POST,
				RegistDataL.class);
	}
	@Override
	protected void sendRequest() {
		// Starts from the Page's parameters, so each call asks for the current page number and
		// size. The search text is added as danhao only when it is non-empty, and acceptStatus 1
		// is sent on every call.
		Map<String, String> params = page.getPageParams();
		// 查詢内容
		if(!StringUtil.isEmpty(et_serch_con.getText().toString())){
			params.put("danhao", et_serch_con.getText().toString());
		}
		params.put("acceptStatus", "1");
		DataDao.getInstance().requestData(
				this,
				handler,
				ResultDataMethod.OBJECT,
				"/app/home",
				"myToDoTask",
				params,
				RequestMethod.POST,
				RegistData.class);
	}

	@Override
	protected void dataHandle(Object data) {
		// Null replies and replies without success "true" leave the list as it was and only
		// finish a pending refresh or load-more.
		if (data == null) {
			finishIndicators();
			return;
		}else{
			// The cast expects a RegistData, the class sendRequest asks for.
			RegistData registData = (RegistData) data;
			if ("true".equals(registData.getSuccess())) {
				try {
					if(registData.getData() != null){
						// The data is parsed again from its string form and must hold a rows
						// array. A missing key throws and ends in the catch below.
						JSONObject j = new JSONObject(registData.getData().toString());
						JSONArray array = j.getJSONArray("rows");
						if (array.length() > 0) {
							pullToRefreshLayout.setVisibility(View.VISIBLE);
							pullToRefreshLayout.setrefreshShow(true);
							pullToRefreshLayout.setloadmoreShow(true);
							listview_order.setVisibility(View.VISIBLE);
							linear_nodata.setVisibility(View.GONE);
							// 下拉刷新
							if (refreshFlag == 1) {
								refreshFlag = 0;
								pullToRefreshLayoutT.refreshFinish(0);
							}
							// 加载更多
							if (loadmoreFlage == 1) {
								loadmoreFlage = 0;
								pullToRefreshLayoutB.loadmoreFinish(0);
							}
							// Each row object is turned into an OrderClass by
							// JSONParseUtil.reflectObject and appended after the existing rows, so
							// load-more pages build up in the list.
							List<Object> list = new ArrayList<Object>(array.length());
							for (int i = 0; i < array.length(); i++) {
								list.add(JSONParseUtil.reflectObject(OrderClass.class, array.getJSONObject(i)));
							}
							if (adapter.getList().contains(null)) {
								adapter.getList().remove(null);
							}
							adapter.getList().addAll(list);
							adapter.setHaveMore(false);
							adapter.getList().add(null);
							adapter.notifyDataSetChanged();
						} else {
							// 加载更多
							if (loadmoreFlage == 1) {
								loadmoreFlage = 0;
								pullToRefreshLayoutB.loadmoreFinish(0);
								Toast.makeText(mContext, "没有更多数据了！", Toast.LENGTH_SHORT).show();
							}else {
								if (refreshFlag == 1) {
									refreshFlag = 0;
									pullToRefreshLayoutT.refreshFinish(0);
								}
								pullToRefreshLayout.setrefreshShow(false);
								pullToRefreshLayout.setloadmoreShow(false);
								pullToRefreshLayout.setVisibility(View.GONE);
								linear_nodata.setVisibility(View.VISIBLE);
							}
						}
					}else{
						if("true".equals(registData.getSuccess())){
							// With no data, a 删除成功 or 确认成功 message reloads everything already
							// loaded in one request. After page 3 at size 10, the size becomes 3 ×
							// 10 = 30 and the page becomes 1, so rows 1 to 30 come back together.
							if("删除成功".equals(registData.getMsg()) || "确认成功".equals(registData.getMsg())){
								//刷新订单明细
								if (adapter.getList() != null) {
									adapter.getList().clear();
									page.setPageSize(page.getPageNo() * page.getPageSize());
									page.setPageNo(1);
								}
								// 重新查找
								sendRequest();
							}
						}
						return;
					}
				} catch (Exception e) {
					// A JSON error is only printed.
					e.printStackTrace();
				}
			} else {
				finishIndicators();
			}
		}
	}
	/**
	 * Ends whichever pull gesture is still marked pending and clears its flag. A flag of 0 leaves
	 * its layout untouched, so with nothing pending the call does nothing.
	 */
	private void finishIndicators() {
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
		// Every return to the screen reloads from page 1, with the size widened to cover what was
		// loaded, as in dataHandle's confirm branch. After load-more to page 2 at size 10, it asks
		// for 20 rows at once; a later load-more then fetches page 2 at size 20, which is rows 21
		// to 40.
		if (adapter.getList() != null) {
			adapter.getList().clear();
			page.setPageSize(page.getPageNo() * page.getPageSize());
			page.setPageNo(1);
		}
		// 重新查找
		sendRequest();
	}
	// 下拉刷新，以及加载更多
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
					// 下拉刷新请求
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
					// Load-more keeps the current page size and asks for the next page number. It
					// stores the layout so dataHandle can finish it, or show the no-more-data
					// toast.
					pullToRefreshLayoutB = pullToRefreshLayout;
					loadmoreFlage = 1;
					page.setPageNo(page.getPageNo() + 1);
					// 加载更多请求
					sendRequest();
				}
			}.sendEmptyMessageDelayed(0, 3000);
		}
	};
	/**
	 * 刷新数据
	 */
	public void shuaxin() {
		// Clears the list and widens the page as onResume does, but sends no request, so the list
		// stays empty until sendRequest runs.
		if (adapter.getList() != null) {
			adapter.getList().clear();
			page.setPageSize(page.getPageNo() * page.getPageSize());
			page.setPageNo(1);
		}
	}
}
