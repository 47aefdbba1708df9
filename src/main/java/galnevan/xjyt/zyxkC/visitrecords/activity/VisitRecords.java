/*
 * Shows a paged list of records fetched from a server, filtered by one of three state tabs and a
 * search code, and lets the user open, edit or delete entries. onCreate wires views and handlers
 * in bindData and bindListener before the first sendRequest. Every list query, search, refresh,
 * load-more and delete is a DataDao POST given the inherited handler, and dataHandle interprets
 * the RegistData replies. The fields page and state, together with the search box text, form each
 * query. A new query first clears the adapter list and replaces page with a fresh 10-row Page. Two
 * refresh paths exist: the list view's own IXListViewListener callbacks, and a PullToRefreshLayout
 * listener that stores its layout and a flag so dataHandle can finish the animation.
 */
package galnevan.xjyt.zyxkC.visitrecords.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import edu.swu.pulltorefreshswipemenulistview.library.PullToRefreshSwipeMenuListView;
import edu.swu.pulltorefreshswipemenulistview.library.pulltorefresh.interfaces.IXListViewListener;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenu;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenuItem;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.interfaces.OnMenuItemClickListener;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.interfaces.OnSwipeListener;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.interfaces.SwipeMenuCreator;
import edu.swu.pulltorefreshswipemenulistview.library.util.RefreshTime;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.leavemanagement.activity.LeaveSelectPersons;
import galnevan.xjyt.zyxkC.pulltorefresh.PullToRefreshLayout;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.base.Page;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.stock.activity.StockConDetailAdd;
import galnevan.xjyt.zyxkC.vehiclemanagement.activity.VehicleReservation;
import galnevan.xjyt.zyxkC.visitrecords.adapter.VisitRecordsAdapter;
import galnevan.xjyt.zyxkC.visitrecords.entity.VisitRecordsClass;
import galnevan.xjyt.zyxkC.visitrecords.view.VisitRecordsView;

public class VisitRecords extends ListActivity implements IXListViewListener{
	
	/**
	 * Its text is sent as the "code" filter on every list query, so typing only narrows results
	 * once a query is sent.
	 */
	private EditText	et_serch_con;
	
	/**
	 * Shown instead of the list when the first page of a query comes back empty.
	 */
	private LinearLayout linear_nodata;
	private LinearLayout linear_visit_add;
	
	private PullToRefreshSwipeMenuListView listview_visit_records;
	/**
	 * Holds the rows that every new query clears and dataHandle refills; the menu, item and row
	 * handlers all read records from it by position.
	 */
	private VisitRecordsAdapter adapter;
	/**
	 * Main-thread handler that delays the list view's refresh and load-more work by 2000 ms.
	 */
	private Handler mHandler1;
	
	/**
	 * Current paging state with 10 rows per page; each new query replaces it with a fresh
	 * Page(10), while load-more only raises its page number.
	 */
	private Page page = new Page(10);
	/*标题切换控件：未完成、已完成、未通过 */
	private LinearLayout linear_wwc;
	private LinearLayout linear_ywc;
	private LinearLayout linear_wtg;
	private TextView tv_wwc;
	private TextView tv_ywc;
	private TextView tv_wtg;
	private TextView tv_wtg_line;
	private TextView tv_wwc_line;
	private TextView tv_ywc_line;
	/**
	 * Server filter for the selected tab: "0", "1" or "2", as set by the wwc, ywc and wtg tabs.
	 */
	private String state = "0";
	private PullToRefreshLayout pullToRefreshLayout;
	/**
	 * Set to 1 by the pull layout's refresh handler. dataHandle sets it back to 0 and finishes
	 * pullToRefreshLayoutT when a page arrives, empty or not.
	 */
	private int refreshFlag;	//0表示非刷新，1表示刷新
	/**
	 * Set to 1 by the pull layout's load-more handler and cleared by dataHandle, which then
	 * finishes pullToRefreshLayoutB.
	 */
	private int loadmoreFlage;
	/**
	 * Layouts handed to the pull listener, kept so dataHandle can end their animations once a page
	 * arrives.
	 */
	private PullToRefreshLayout pullToRefreshLayoutT;
	private PullToRefreshLayout pullToRefreshLayoutB;
	/**弹框**/
	private View CustomView;
	private AlertDialog.Builder exiDialog = null;
	/**
	 * Latest row-delete dialog, kept in a field so its cancel button can dismiss it.
	 */
	private Dialog noticeDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StringUtil.setTm2(VisitRecords.this);
		setContentView(R.layout.xml_visit_records);
		StringUtil.setBlackTitle(VisitRecords.this);
		StringUtil.setStatusBarHeight(VisitRecords.this, findViewById(R.id.app_main_bg));
		// Views and listeners are set up before the first request, so dataHandle finds the adapter
		// and tabs ready when data comes back.
		bindData();
		bindListener();
		sendRequest();
		
	}
	
	public void back_bt(View v){
		finish();
	}
	
	@Override
	protected void bindData() {
		et_serch_con = (EditText) findViewById(R.id.et_search_con);
		linear_nodata = (LinearLayout) findViewById(R.id.linear_nodata1);
		
		linear_visit_add = (LinearLayout) findViewById(R.id.linear_visit_add);
		
		linear_wwc = (LinearLayout) findViewById(R.id.linear_wwc);
		linear_ywc = (LinearLayout) findViewById(R.id.linear_ywc);
		linear_wtg = (LinearLayout) findViewById(R.id.linear_wtg);
		tv_wwc = (TextView) findViewById(R.id.tv_wwc);
		tv_ywc = (TextView) findViewById(R.id.tv_ywc);
		tv_wtg = (TextView) findViewById(R.id.tv_wtg);
		tv_wtg_line = (TextView) findViewById(R.id.tv_wtg_line);
		tv_wwc_line = (TextView) findViewById(R.id.tv_wwc_line);
		tv_ywc_line = (TextView) findViewById(R.id.tv_ywc_line);
		listview_visit_records = (PullToRefreshSwipeMenuListView) findViewById(R.id.listview_visit_records);
		// The list view's refresh and load-more gestures call this activity's onRefresh and
		// onLoadMore.
		listview_visit_records.setXListViewListener(this);
		listview_visit_records.setPullRefreshEnable(true);
		listview_visit_records.setPullLoadEnable(true);
		
		mHandler1 = new Handler();
		
		
		// create a MenuCreator
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				// create "open" item
				SwipeMenuItem openItem = new SwipeMenuItem(
						getApplicationContext());
				// set item background
				openItem.setBackground(new ColorDrawable(Color.rgb(245, 114,
						25)));
				// set item width
				openItem.setWidth(dp2px(50));
				// set item title and fontsize
				openItem.setTitle("修改");
				openItem.setTitleSize(14);
				// set item title font color
				openItem.setTitleColor(Color.WHITE);
				// add to menu
				menu.addMenuItem(openItem);

				// create "delete" item
				SwipeMenuItem deleteItem = new SwipeMenuItem(
						getApplicationContext());
				// set item background
				deleteItem.setBackground(new ColorDrawable(Color.rgb(247, 63,
						53)));
				// set item width
				deleteItem.setWidth(dp2px(50));
				deleteItem.setTitleSize(14);
				// set item title font color
				deleteItem.setTitleColor(Color.WHITE);
				deleteItem.setTitle("删除");
				// add to menu
				menu.addMenuItem(deleteItem);
			}
		};
		
		listview_visit_records.setOnMenuItemClickListener(new OnMenuItemClickListener() {

			@Override
			public void onMenuItemClick(int position, SwipeMenu menu, int index) {
				// Index is the tapped swipe item: 0 edits, 1 deletes.
				switch (index) {
				case 0:
					VisitRecordsClass record = (VisitRecordsClass) adapter.getList().get(position);
					// A non-empty isaccept marks an approved record, which may not be edited; the
					// handler stops here with a toast.
					if (!StringUtil.isEmpty(record.getIsaccept())) {
						Toast.makeText(mContext, "已审批的记录不能修改！", 0).show();
						break;
					}
					// Edit opens VehicleReservation with the record id and viewFlag "0".
					Intent intent = new Intent();
					intent.putExtra("itemId", record.getId());
					intent.putExtra("viewFlag", "0");
					intent.setClass(VisitRecords.this, VehicleReservation.class);
					startActivity(intent);
					break;
				case 1:
					final VisitRecordsClass record1 = (VisitRecordsClass) adapter.getList().get(position);
					
					/**弹窗确认是否删除此记录**/
					final AlertDialog.Builder builder = myBuilder(VisitRecords.this);
		    		// show() runs after myBuilder has inflated CustomView, so the lookups below
		    		// find this dialog's text and buttons.
		    		final AlertDialog dialog = builder.show();
					
		    		dialog.setCanceledOnTouchOutside(false);
					
		    		((TextView) CustomView.findViewById(R.id.tv_content)).setText("是否删除此项？");
					
					Button cancle_check = (Button) CustomView.findViewById(R.id.cancle);
					cancle_check.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							try {
								dialog.dismiss();
							} catch (Exception e) {
							}
						}
					});
					
					
					Button bt_sure_check = (Button) CustomView.findViewById(R.id.bt_sure);
					bt_sure_check.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							try {
								dialog.dismiss();
							} catch (Exception e) {
							}
							// The approval check runs again after confirmation, so from this
							// dialog an approved record is never sent for deletion.
							if (!StringUtil.isEmpty(record1.getIsaccept())) {
								Toast.makeText(mContext, "已审批的记录不能删除！", 0).show();
							} else {
								gotoMeetingApplyQueryDelete(record1.getId());
							}
						}
					});
					
					break;
				}
			}
		});
		
		// set SwipeListener
		listview_visit_records.setOnSwipeListener(new OnSwipeListener() {

			@Override
			public void onSwipeStart(int position) {
				// swipe start
			}

			@Override
			public void onSwipeEnd(int position) {
				// swipe end
			}
		});
		
		adapter = new VisitRecordsAdapter(mContext, this){
			// Binds per-row edit and delete actions; the VisitRecordsView holder is read from the
			// row's tag, and its text views supply every value passed on.
			public View getView(final int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				TextView item_delect = (TextView) view.findViewById(R.id.item_delect);
				TextView item_modify = (TextView) view.findViewById(R.id.item_modify);
				// Rows whose item is null get no listeners here.
				if (getItem(position) != null) {
					final VisitRecordsView vrv = (VisitRecordsView) view.getTag();
					item_modify.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							Bundle mBundle = new Bundle();
							// Each extra is the current text of a row view, so the edit screen
							// receives strings, empty when a view shows nothing.
							mBundle.putString("itemId", vrv.getId().getText().toString());
							mBundle.putString("is_submit", vrv.getIs_submit().getText().toString());
							mBundle.putString("gatherType", vrv.getGather_type().getText().toString());
							mBundle.putString("is_audit", vrv.getIs_audit().getText().toString());
							mBundle.putString("audit_opinion", vrv.getAudit_opinion().getText().toString());
							mBundle.putString("audit_date", vrv.getAudit_date().getText().toString());
							mBundle.putString("board_wages", vrv.getBoard_wages().getText().toString());
							intent.putExtras(mBundle);
							intent.setClass(VisitRecords.this, VisitRecordsAdd.class);
							startActivity(intent);
							}
						});
					item_delect.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// A new builder is made on each tap, and noticeDialog is overwritten
							// so the cancel button below dismisses this dialog.
							exiDialog = new AlertDialog.Builder(VisitRecords.this).setTitle("提示：");
							exiDialog.setMessage("确定删除？");
							exiDialog.setNeutralButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// Deletes by the id text on the row; dataHandle reloads the
									// list when the reply carries the delete-success message.
									delectItem(vrv.getId().getText().toString());
								}
							});
							// 设置取消键
							exiDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									noticeDialog.dismiss();
								}
							});
							noticeDialog = exiDialog.create();
							noticeDialog.setCanceledOnTouchOutside(false);
							noticeDialog.show();
						}
					});
				}
				return view;
			}
		};
		listview_visit_records.setAdapter(adapter);
		listview_visit_records.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Subtracts one from the click position before indexing the adapter list, whereas
				// the swipe-menu handler indexes with position directly.
				VisitRecordsClass record = (VisitRecordsClass) adapter
						.getList().get(position - 1);

				Intent intent = new Intent();
				
				intent.putExtra("itemId", record.getId());
				intent.putExtra("status_code", record.getStatus_code());
				
				intent.setClass(VisitRecords.this, StockConDetailAdd.class);
				startActivity(intent);
			}
		});
		
		// Starts with the list visible; dataHandle swaps to the no-data view only on an empty
		// first page.
		linear_nodata.setVisibility(View.GONE);
		listview_visit_records.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Inflates dialog_sub_sure as the builder's view and, as a side effect, stores it in
	 * CustomView, which callers use to find the dialog's controls.
	 */
	protected AlertDialog.Builder myBuilder(VisitRecords dialogWindows) {
        LayoutInflater inflater = getLayoutInflater();
        AlertDialog.Builder builder = new AlertDialog.Builder(dialogWindows, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
        return builder.setView(CustomView = inflater.inflate(R.layout.dialog_sub_sure, null));
    }
	
	/**
	 * Converts dp to pixels with the screen density; for example, 50 dp at density 2.0 gives 100
	 * px, and the int cast drops any fraction.
	 */
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}
	
	/**
	 * Sets the list's last-refresh time from the stored value and stops both the refresh and
	 * load-more indicators.
	 */
	private void onLoad() {
		listview_visit_records.setRefreshTime(RefreshTime
				.getRefreshTime(getApplicationContext()));
		listview_visit_records.stopRefresh();
		listview_visit_records.stopLoadMore();
	}
	
	@Override
	public void onRefresh() {
		// After 2 s, stores the current time as "MM-dd HH:mm" for the refresh label, then restarts
		// the query at page 1. onLoad runs right after the request is sent, so the indicator stops
		// before dataHandle receives rows.
		mHandler1.postDelayed(new Runnable() {

			@Override
			public void run() {
				SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm",
						Locale.getDefault());
				RefreshTime.setRefreshTime(getApplicationContext(),
						df.format(new Date()));
				adapter.getList().clear();
				page = new Page(10);
				sendRequest();
				onLoad();
			}

		}, 2000);
	}

	@Override
	public void onLoadMore() {
		mHandler1.postDelayed(new Runnable() {

			@Override
			public void run() {
				// Moves to the next page with the same state and search code; dataHandle appends
				// those rows instead of clearing.
				page.setPageNo(page.getPageNo() + 1);
				sendRequest();
				onLoad();
			}

		}, 2000);
	}
	
	@Override
	protected void bindListener() {
		
		linear_visit_add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// Opens the person picker with type "13" and request code 1199.
				intent.putExtra("sType", "13");
				intent.setClass(VisitRecords.this, LeaveSelectPersons.class);
				startActivityForResult(intent, 1199);
				
			}
			
		});
		
		// Selects the wtg tab: highlights it, clears the list and queries state "2" from page 1.
		linear_wtg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// All three tabs are disabled until dataHandle re-enables them when the
				// response arrives. This blocks a second switch while a request is still outstanding.
				linear_wtg.setEnabled(false);
				linear_wwc.setEnabled(false);
				linear_ywc.setEnabled(false);
				
				tv_wtg.setTextColor(Color.parseColor("#F39800"));
				tv_ywc.setTextColor(getResources().getColor(R.color.gray_text_92));
				tv_wwc.setTextColor(getResources().getColor(R.color.gray_text_92));
				tv_wtg_line.setVisibility(View.VISIBLE);
				tv_ywc_line.setVisibility(View.INVISIBLE);
				tv_wwc_line.setVisibility(View.INVISIBLE);
				adapter.getList().clear();
				state = "2";
				page = new Page(10);
				sendRequest();
			}
		});

		// Same steps as the wtg tab, for state "0".
		linear_wwc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				linear_wtg.setEnabled(false);
				linear_wwc.setEnabled(false);
				linear_ywc.setEnabled(false);
				
				tv_wwc.setTextColor(Color.parseColor("#F39800"));
				tv_ywc.setTextColor(getResources().getColor(R.color.gray_text_92));
				tv_wtg.setTextColor(getResources().getColor(R.color.gray_text_92));
				tv_wwc_line.setVisibility(View.VISIBLE);
				tv_ywc_line.setVisibility(View.INVISIBLE);
				tv_wtg_line.setVisibility(View.INVISIBLE);
				adapter.getList().clear();
				state = "0";
				page = new Page(10);
				sendRequest();
			}
		});

		// Same steps again, for state "1".
		linear_ywc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				linear_wtg.setEnabled(false);
				linear_wwc.setEnabled(false);
				linear_ywc.setEnabled(false);
				
				tv_ywc.setTextColor(Color.parseColor("#F39800"));
				tv_wwc.setTextColor(getResources().getColor(R.color.gray_text_92));
				tv_wtg.setTextColor(getResources().getColor(R.color.gray_text_92));
				tv_ywc_line.setVisibility(View.VISIBLE);
				tv_wwc_line.setVisibility(View.INVISIBLE);
				tv_wtg_line.setVisibility(View.INVISIBLE);
				
				adapter.getList().clear();
				state = "1";
				page = new Page(10);
				sendRequest();
			}
		});
		
		et_serch_con.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// IME_NULL is what an Enter key press reports, so both Enter and the search action
				// run the query; returning true consumes the event.
				if (actionId == EditorInfo.IME_ACTION_SEARCH
						|| actionId == EditorInfo.IME_NULL) {
					((InputMethodManager) getApplicationContext()
							.getSystemService(Context.INPUT_METHOD_SERVICE))
							.toggleSoftInput(0,
									InputMethodManager.HIDE_NOT_ALWAYS);
					// A search keeps the current tab's state and restarts at page 1 with the new
					// code.
					adapter.getList().clear();
					page = new Page(10);
					sendRequest();
					return true;
				}
				return false;
			}
		});

		
	}
	
	/**
	 * Posts the id to the meetingApplyQueryDelete action; the reply shares handler with list
	 * queries and is told apart in dataHandle by its message text.
	 */
	private void gotoMeetingApplyQueryDelete(String id) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id);

		DataDao.getInstance().requestData(this, handler,
				ResultDataMethod.OBJECT, "/meeting/meetingApplyQuery",
				"meetingApplyQueryDelete", params, RequestMethod.POST,
				RegistData.class);
	}
	
	//删除指定记录
	private void delectItem(String id){
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		// Same request shape as gotoMeetingApplyQueryDelete, but sent to the deleteInterview
		// action; the row delete dialog calls it.
		DataDao.getInstance().requestData(this, handler,
				ResultDataMethod.OBJECT, "/app/desk", "deleteInterview",
				params, RequestMethod.POST, RegistData.class);
	}

	@Override
	protected void sendRequest() {
		// Query parameters are the page's paging values plus state and the search text; an empty
		// search box sends an empty code.
		Map<String, String> params = page.getPageParams();
		params.put("state", state);
		params.put("code", et_serch_con.getText().toString());
		DataDao.getInstance().requestData(this, handler,
				ResultDataMethod.OBJECT, "/app/manage/InspectResult",
				"conInspectResultQuery", params, RequestMethod.POST,
				RegistData.class);
	}

	@Override
	protected void dataHandle(Object data) {
		// This runs before any check, so null, unsuccessful or unparsable replies all still leave
		// the tabs usable.
		linear_wtg.setEnabled(true);
		linear_wwc.setEnabled(true);
		linear_ywc.setEnabled(true);
		// A null response returns here after the tabs are re-enabled.
		if (data == null){
			return;
		}
		RegistData registData = (RegistData) data;
		// A reply without success "true", or without data, changes nothing beyond the tabs, and no
		// pull animation is finished for it.
		if ("true".equals(registData.getSuccess())) {
			if (registData.getData() != null) {
				try {
					// A delete reply is recognised only by this exact message text.
					if ("删除成功".equals(registData.getMSG())) {
						//刷新页面
						if (adapter.getList() != null){
							adapter.getList().clear();
							// Reloads every row shown so far in one request: page 3 of size 10
							// becomes page 1 of size 30. The larger page size stays for later
							// load-more calls.
							page.setPageSize(page.getPageNo()*page.getPageSize());
							page.setPageNo(1);
						}
						sendRequest();
						Toast.makeText(mContext, registData.getMSG(), 0).show();
					} else {
					Class<VisitRecordsClass> entityClass = VisitRecordsClass.class;
					JSONObject retCtnJsonObj = new JSONObject(registData.getData());
					VisitRecordsClass result = (VisitRecordsClass) JSONParseUtil.reflectObject(entityClass,retCtnJsonObj);

					// A missing rows field is treated as an empty array, so the no-data path runs
					// instead of a parse error.
					if (StringUtil.isEmpty(result.getRows())) {
						result.setRows("[]");
					}

					JSONArray rowArray = new JSONArray(result.getRows());
					// Finishes the pull layout's refresh or load-more as soon as a page arrives,
					// whether or not it has rows.
					if (refreshFlag == 1){
						refreshFlag = 0;
						pullToRefreshLayoutT.refreshFinish(0);
					}
					if (loadmoreFlage == 1){
						loadmoreFlage = 0;
						pullToRefreshLayoutB.loadmoreFinish(0);
					}
					// An empty page after page 1 leaves the list unchanged, and the page number
					// already raised by load-more is not lowered; only an empty first page shows
					// the no-data view.
					if (rowArray.length() <= 0) {//长度为0时
						if (page.getPageNo() == 1) {
							listview_visit_records.setVisibility(View.GONE);
							linear_nodata.setVisibility(View.VISIBLE);
						}
						return;
					}
					
					// Page 1 replaces the list, while later pages are appended.
					if (page.getPageNo() == 1 && adapter.getList() != null) {
						adapter.getList().clear();
					}
					
					linear_nodata.setVisibility(View.GONE);
					listview_visit_records.setVisibility(View.VISIBLE);

					List<Object> list = new ArrayList<Object>(rowArray.length());
					for (int i = 0; i < rowArray.length(); i++) {
						Class<VisitRecordsClass> itemClass = VisitRecordsClass.class;
						JSONObject obj = rowArray.getJSONObject(i);
						VisitRecordsClass item = (VisitRecordsClass) JSONParseUtil.reflectObject(itemClass, obj);
						list.add(item);
					}

					// List.remove(Object) drops only the first null entry.
					if (adapter.getList().contains(null)) {
						adapter.getList().remove(null);
					}

					adapter.getList().addAll(list);
					// setHaveMore(false) is called for every non-empty page, whatever its size.
					adapter.setHaveMore(false);
					adapter.notifyDataSetChanged();
					}

				} catch (Exception e) {
					// A parse error is printed and ignored, leaving the list as it was before this
					// reply.
					e.printStackTrace();
				}
			}
		}
	}
	

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * Pull-layout listener; each gesture runs its work 3 s later through a new Handler on the
	 * calling thread's looper.
	 */
	PullToRefreshLayout.OnRefreshListener re = new PullToRefreshLayout.OnRefreshListener() {
		@Override
		public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					// Stores the flag and the layout so dataHandle can finish this layout's
					// refresh; the query restarts at page 1 with the current state and search
					// code.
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
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					// Same pattern for load-more: the stored layout and flag let dataHandle call
					// loadmoreFinish, and the next page is requested.
					pullToRefreshLayoutB = pullToRefreshLayout;
					loadmoreFlage = 1;
					page.setPageNo(page.getPageNo() + 1);
					sendRequest();
				}
			}.sendEmptyMessageDelayed(0, 3000);
		}
	};
	
}
