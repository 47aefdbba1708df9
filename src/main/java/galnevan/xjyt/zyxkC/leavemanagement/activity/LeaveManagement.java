/*
 * Shows the user's leave-application records in a swipe-menu list that pages through a server
 * query, with search, pull refresh and load-more. Requests go out through DataDao with the shared
 * handler, and every response comes back to dataHandle, which either reloads after a delete or
 * parses a page of rows and appends them to the adapter. The Page object is shared state: refresh
 * and search replace it with a fresh ten-row page, load-more increments its page number, and
 * resume or delete widens it so that one request refetches every row seen so far. Rows open
 * LeaveManagementAdd for viewing or editing.
 */
package galnevan.xjyt.zyxkC.leavemanagement.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import galnevan.xjyt.zyxkC.leavemanagement.adapter.LeaveManagementAdapter;
import galnevan.xjyt.zyxkC.leavemanagement.entity.AskForLeaveListClass;
import galnevan.xjyt.zyxkC.pulltorefresh.PullToRefreshLayout;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.base.Page;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

public class LeaveManagement extends ListActivity implements IXListViewListener {

	/**
	 * Paging state sent with each list request; the handlers below replace, increment or widen it,
	 * and sendRequest reads it.
	 */
	private Page page = new Page(10);
	private PullToRefreshSwipeMenuListView listview_leavemanage;
	private AlertDialog.Builder exiDialog = null;
	private Dialog noticeDialog;
	/**
	 * Handler on the creating thread, used to delay the list view's refresh and load-more work.
	 */
	private Handler mHandler1;
	/**
	 * Layouts handed over by the pull-to-refresh listener; dataHandle finishes their animations
	 * when the matching flag is set.
	 */
	private PullToRefreshLayout pullToRefreshLayout, pullToRefreshLayoutT,
			pullToRefreshLayoutB;
	/**
	 * Each flag is set to 1 while a pull refresh or load-more waits for its response, and
	 * dataHandle resets it to 0 once it finishes the matching layout.
	 */
	private int refreshFlag;
	private int loadmoreFlage;

	// 控件
	private LeaveManagementAdapter adapter;
	private TextView tv_xjsq;
	private LinearLayout linear_nodata, linear_search;
	private EditText et_search_con;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StringUtil.setTm2(this);
		setContentView(R.layout.xml_leave_management);
		StringUtil.setStatusBarHeight(this, findViewById(R.id.app_main_bg));
		bindData();
		bindListener();
	}

	public void back_bt(View v) {
		this.finish();
	}

	@Override
	protected void bindData() {
		tv_xjsq = (TextView) findViewById(R.id.tv_xjsq);
		linear_nodata = (LinearLayout) findViewById(R.id.linear_nodata1);
		et_search_con = (EditText) findViewById(R.id.et_search_con);
		linear_search = (LinearLayout) findViewById(R.id.linear_search);
		listview_leavemanage = (PullToRefreshSwipeMenuListView) findViewById(R.id.listview_leavemanage);
		listview_leavemanage.setXListViewListener(this);
		// Both gestures are enabled and reported to this activity's onRefresh and onLoadMore.
		listview_leavemanage.setPullRefreshEnable(true);
		listview_leavemanage.setPullLoadEnable(true);
		mHandler1 = new Handler();
		// step 1. create a MenuCreator
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			// Builds two fixed-width items for every row: index 0 is the orange edit item and
			// index 1 the red delete item; onMenuItemClick relies on this order.
			@Override
			public void create(SwipeMenu menu) {
				// create "open" item
				SwipeMenuItem openItem = new SwipeMenuItem(
						getApplicationContext());
				// set item background
				openItem.setBackground(new ColorDrawable(Color.rgb(245, 114, 25)));
				// set item width
				openItem.setWidth(dp2px(50));
				// set item title
				openItem.setTitle("修改");
				// set item title fontsize
				openItem.setTitleSize(14);
				// set item title font color
				openItem.setTitleColor(Color.WHITE);
				// add to menu
				menu.addMenuItem(openItem);

				// create "delete" item
				SwipeMenuItem deleteItem = new SwipeMenuItem(
						getApplicationContext());
				// set item background
				deleteItem
						.setBackground(new ColorDrawable(Color.rgb(247, 63,
								53)));
				// set item width
				deleteItem.setWidth(dp2px(50));
				// set a title
				deleteItem.setTitleSize(14);
				deleteItem.setTitleColor(Color.WHITE);
				deleteItem.setTitle("删除");
				// add to menu
				menu.addMenuItem(deleteItem);
			}
		};
		// set creator
		listview_leavemanage.setMenuCreator(creator);
		// swipe
		listview_leavemanage
				.setOnMenuItemClickListener(new OnMenuItemClickListener() {

					@Override
					public void onMenuItemClick(int position, SwipeMenu menu,
							int index) {
						// The index follows the order in which the creator added items; position
						// indexes the adapter list as given, unlike the row click handler.
						switch (index) {
						case 0:
							// open
							AskForLeaveListClass af = (AskForLeaveListClass) adapter.getList().get(
									position);
							Intent it = new Intent();
							it.putExtra("flow_type_sub", af.getAsk_type());
							it.putExtra("itemId", af.getId());
							it.putExtra("work_flow_id", af.getWork_flow_id());
							// viewType "1" opens the record for editing, while a plain row click
							// passes "0".
							it.putExtra("viewType", "1");
							it.setClass(LeaveManagement.this,
									LeaveManagementAdd.class);
							startActivity(it);
							break;
						case 1:
							// delete
							AskForLeaveListClass af1 = (AskForLeaveListClass) adapter.getList().get(
									position);
							// Sends only the delete request; the list reloads when dataHandle sees
							// the delete-success message.
							gotoDeleteAskApply(af1.getId());
							break;
						}
					}
				});

		// set SwipeListener
		listview_leavemanage.setOnSwipeListener(new OnSwipeListener() {

			@Override
			public void onSwipeStart(int position) {
				// swipe start
			}

			@Override
			public void onSwipeEnd(int position) {
				// swipe end
			}
		});

		adapter = new LeaveManagementAdapter(mContext, this) {
			@Override
			public View getView(int position, View convertView,
					ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				listview_leavemanage.getItemAtPosition(position);
				return view;
			}
		};

		listview_leavemanage.setAdapter(adapter);
		listview_leavemanage.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// The click position is reduced by one before indexing the adapter list, so the
				// first data row maps to list index 0.
				AskForLeaveListClass af = (AskForLeaveListClass) adapter.getList().get(position - 1);
				Intent it = new Intent();
				it.putExtra("flow_type_sub", af.getAsk_type());
				it.putExtra("itemId", af.getId());
				it.putExtra("work_flow_id", af.getWork_flow_id());
				it.putExtra("viewType", "0");
				it.setClass(LeaveManagement.this, LeaveManagementAdd.class);
				startActivity(it);
			}
		});
	}

	/**
	 * Converts density-independent pixels to pixels for the current screen and truncates the
	 * result; for example, 50 dp at density 2.0 gives 100 px.
	 */
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	/**
	 * Ends both the header refresh and the footer load animations and shows the last refresh time
	 * stored in RefreshTime.
	 */
	private void onLoad() {
		listview_leavemanage.setRefreshTime(RefreshTime
				.getRefreshTime(getApplicationContext()));
		listview_leavemanage.stopRefresh();
		listview_leavemanage.stopLoadMore();
	}

	@Override
	public void onRefresh() {

		// After a two-second delay, stores the refresh time as month-day hour:minute, discards the
		// loaded rows and restarts at a fresh ten-row page before requesting again.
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
				// The indicators stop right after the request is sent, not when dataHandle
				// receives the response.
				onLoad();
			}
		}, 2000);
	}

	@Override
	public void onLoadMore() {
		mHandler1.postDelayed(new Runnable() {
			@Override
			public void run() {

				// Moves to the next page; rows already in the adapter stay, and dataHandle appends
				// the new page after them.
				page.setPageNo(page.getPageNo() + 1);
				sendRequest();
				onLoad();
			}
		}, 2000);
	}

	@Override
	protected void bindListener() {
		tv_xjsq.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 销假申请
				startActivity(new Intent(LeaveManagement.this,
						LeaveSelectPersons.class));

			}
		});

		// Makes the search box focusable by touch, focuses it and toggles the soft keyboard.
		linear_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				et_search_con.setFocusable(true);
				et_search_con.requestFocus();
				et_search_con.setFocusableInTouchMode(true);
				InputMethodManager inputMgr = (InputMethodManager) getApplicationContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMgr.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});
		et_search_con
				.setOnEditorActionListener(new EditText.OnEditorActionListener() {
					// Both the keyboard's search action and an unspecified action count as a
					// search. It toggles the keyboard, empties the list, restarts at page one and
					// requests with the current search text. Returning true consumes the event;
					// other actions return false so default handling runs.
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						// 判断是否是搜索键
						if (actionId == EditorInfo.IME_ACTION_SEARCH
								|| actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {

							// 切换软键盘
							InputMethodManager inputMgr = (InputMethodManager) getApplicationContext()
									.getSystemService(
											Context.INPUT_METHOD_SERVICE);
							inputMgr.toggleSoftInput(0,
									InputMethodManager.HIDE_NOT_ALWAYS);
							if (adapter.getList() != null)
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
	 * 删除请假
	 * 
	 * @param id
	 */
	private void delectItem(String id) {
		// Posts the record id to the deleteAskForLeave endpoint; its response also goes through
		// dataHandle.
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id);

		DataDao.getInstance().requestData(this, handler,
				ResultDataMethod.OBJECT, "/app/oa/askForLeave",
				"deleteAskForLeave", params, RequestMethod.POST,
				RegistData.class);

	}

	protected void gotoDeleteAskApply(String id) {

		// Posts the record id to deleteAskApply; on the delete-success message, dataHandle clears
		// and reloads the list.
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id);

		DataDao.getInstance().requestData(this, handler,
				ResultDataMethod.OBJECT, "/askForLeave/askApplyRecordQuery",
				"deleteAskApply", params, RequestMethod.POST, RegistData.class);
	}

	@Override
	protected void sendRequest() {

		// Uses the current page's paging parameters and adds the code filter only when the search
		// box has text, so an empty box lists all records.
		Map<String, String> params = page.getPageParams();
		if (!StringUtil.isEmpty(et_search_con.getText().toString()))
			params.put("code", et_search_con.getText().toString());

		DataDao.getInstance().requestData(this, handler,
				ResultDataMethod.OBJECT, "/app/askForLeave",
				"applyRecordList", params, RequestMethod.POST, RegistData.class);
	}

	@Override
	protected void dataHandle(Object data) {
		if (data == null)
			return;

		// Every response is treated as RegistData, whichever request produced it.
		RegistData mData = (RegistData) data;

		// 删除成功
		if ("删除成功".equals(mData.getMSG())) {
			// Clears the rows and folds all pages loaded so far into one page, so a single request
			// refetches them: page 3 of size 10 becomes page 1 of size 30.
			if (adapter.getList() != null) {
				adapter.getList().clear();
				page.setPageSize(page.getPageNo() * page.getPageSize());
				page.setPageNo(1);
			}
			sendRequest();
			return;
		}

		// Any other response counts only when success is the string "true"; anything else leaves
		// the list as it is.
		if ("true".equals(mData.getSuccess())) {
			try {
				// 删除成功
				if ("删除成功".equals(mData.getMSG())) {
					if (adapter.getList() != null) {
						adapter.getList().clear();
						page.setPageSize(page.getPageNo() * page.getPageSize());
						page.setPageNo(1);
					}
					sendRequest();
					return;
				}

				// Finishes the animation of whichever pull-to-refresh layout started this request,
				// if any.
				if (refreshFlag == 1) {
					refreshFlag = 0;
					pullToRefreshLayoutT.refreshFinish(0);
				}
				if (loadmoreFlage == 1) {
					loadmoreFlage = 0;
					pullToRefreshLayoutB.loadmoreFinish(0);
				}

				linear_nodata.setVisibility(View.GONE);
				listview_leavemanage.setVisibility(View.VISIBLE);
				// The data payload is an object whose rows field holds the page's records as a
				// JSON array string; an empty rows value is treated as an empty array.
				AskForLeaveListClass afl = (AskForLeaveListClass) JSONParseUtil
						.reflectObject(AskForLeaveListClass.class,
								new JSONObject(mData.getData()));

				if (StringUtil.isEmpty(afl.getRows()))
					afl.setRows("[]");
				JSONArray array2 = new JSONArray(afl.getRows());

				// An empty page shows the no-data view only on page one; an empty later page
				// leaves the loaded rows visible.
				if (array2.length() <= 0) {
					if (page.getPageNo() == 1) {
						listview_leavemanage.setVisibility(View.GONE);
						linear_nodata.setVisibility(View.VISIBLE);
					}
				} else {
					listview_leavemanage.setVisibility(View.VISIBLE);
					linear_nodata.setVisibility(View.GONE);
					List<Object> list = new ArrayList<Object>(array2.length());
					for (int i = 0; i < array2.length(); i++) {
						AskForLeaveListClass tcc = (AskForLeaveListClass) JSONParseUtil
								.reflectObject(AskForLeaveListClass.class,
										array2.getJSONObject(i));
						list.add(tcc);
					}

					// Removes one null entry before appending, so a null placeholder does not sit
					// between old and new rows.
					if (adapter.getList().contains(null)) {
						adapter.getList().remove(null);
					}
					adapter.getList().addAll(list);
					adapter.setHaveMore(false);
					adapter.notifyDataSetChanged();
				}

			} catch (Exception e) {
				// A parse failure is logged and dropped; no rows from this page are added, because
				// the append comes after the loop.
				e.printStackTrace();
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Runs after onCreate and on each return to this screen, so it does the first load and
		// later refetches every page seen so far in one request, folding pages as a delete does.
		if (adapter.getList() != null) {
			adapter.getList().clear();
			page.setPageSize(page.getPageNo() * page.getPageSize());
			page.setPageNo(1);
		}
		sendRequest();
	}
	// pulltorefresh

	PullToRefreshLayout.OnRefreshListener re = new PullToRefreshLayout.OnRefreshListener() {

		// After three seconds, marks a refresh as pending, empties the list, starts a new ten-row
		// page and requests it, then keeps the layout so dataHandle can finish its animation.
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

		// After three seconds, keeps the layout, marks a load-more as pending and requests the
		// next page, whose rows dataHandle appends.
		@Override
		public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
			// 加载操作
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					pullToRefreshLayoutB = pullToRefreshLayout;
					loadmoreFlage = 1;
					page.setPageNo(page.getPageNo() + 1);
					sendRequest();
				}
			}.sendEmptyMessageDelayed(0, 3000);
		}

	};

}
