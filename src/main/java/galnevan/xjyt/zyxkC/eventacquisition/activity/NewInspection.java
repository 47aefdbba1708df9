/*
 * Shows a paged list of check records for one business item, lets the user open, edit or delete
 * each one, and reloads the list whenever the screen resumes. Each query and each delete goes
 * through DataDao with the shared handler, and every response lands in dataHandle. A delete reply
 * triggers a fresh query, and only a reply carrying data fills the adapter. Opening, editing and
 * adding all start NewInspectionAdd with the same identity extras. The page object and the adapter
 * list are shared by the refresh, load-more, resume and delete paths, and each of them rewinds or
 * advances the page before calling sendRequest.
 */
package galnevan.xjyt.zyxkC.eventacquisition.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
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
import galnevan.xjyt.zyxkC.eventacquisition.adapter.NewInspectionAdapter;
import galnevan.xjyt.zyxkC.eventacquisition.entity.EmphasisChecked;
import galnevan.xjyt.zyxkC.pulltorefresh.PullToRefreshLayout;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.base.Page;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

public class NewInspection extends ListActivity implements IXListViewListener {
	private PullToRefreshSwipeMenuListView listview_cj_check;
	private LinearLayout linear_cj_add, linear_nodata;
	private NewInspectionAdapter adapter;
	private Handler mHandler1;
	/**
	 * Paging state read by sendRequest. Refresh replaces it, load-more advances its page number,
	 * and onResume and a successful delete fold it back to page 1 with a larger size.
	 */
	private Page page = new Page(10);
	private PullToRefreshLayout pullToRefreshLayout, pullToRefreshLayoutT,
			pullToRefreshLayoutB;
	/**
	 * Set to 1 just before a request from the PullToRefreshLayout listener, so dataHandle knows
	 * which layout to finish. dataHandle resets each one once it has called refreshFinish or
	 * loadmoreFinish.
	 */
	private int refreshFlag, loadmoreFlage;
	private String itemId;
	/**
	 * Holds the view inflated by the latest myBuilder call; the delete confirmation looks up its
	 * text and buttons here.
	 */
	private View CustomView;
	private String businessId;
	private String ygsfzh;
	private String userName;
	private String deptName;

	/**
	 * Both callbacks wait 3000 ms before sending a request, and each keeps the layout that fired
	 * so dataHandle can end its animation later.
	 */
	PullToRefreshLayout.OnRefreshListener re = new PullToRefreshLayout.OnRefreshListener() {

		@Override
		public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
			// 延时后重新加载第一页
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					refreshFlag = 1;
					// Clearing the list and starting a new Page makes the reply replace the rows
					// rather than append to them.
					adapter.getList().clear();
					page = new Page(10);
					sendRequest();
					pullToRefreshLayoutT = pullToRefreshLayout;
				}
			}.sendEmptyMessageDelayed(0, 3000);
		}

		@Override
		public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
			// 延时后加载下一页
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					pullToRefreshLayoutB = pullToRefreshLayout;
					loadmoreFlage = 1;
					// Page 2 follows page 1, and dataHandle appends its rows to those already in
					// the adapter.
					page.setPageNo(page.getPageNo() + 1);
					sendRequest();
				}
			}.sendEmptyMessageDelayed(0, 3000);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StringUtil.setTm2(this);
		setContentView(R.layout.xml_new_inspection);
		StringUtil.setStatusBarHeight(this, findViewById(R.id.app_main_bg));
		bindData();
		bindListener();
	}

	public void back_bt(View v) {
		this.finish();
	}

	@Override
	protected void bindData() {
		// itemId is the value sent as business_id in every query, while businessId, ygsfzh,
		// userName and deptName are only passed on to NewInspectionAdd.
		itemId = getIntent().getStringExtra("itemId");
		businessId = getIntent().getStringExtra("businessId");
		ygsfzh = getIntent().getStringExtra("ygsfzh");
		userName = getIntent().getStringExtra("userName");
		deptName = getIntent().getStringExtra("deptName");
		linear_nodata = (LinearLayout) findViewById(R.id.linear_nodata1);
		linear_cj_add = (LinearLayout) findViewById(R.id.linear_cj_add);
		listview_cj_check = (PullToRefreshSwipeMenuListView) findViewById(R.id.listview_cj_check);
		listview_cj_check.setXListViewListener(this);
		listview_cj_check.setPullRefreshEnable(true);
		listview_cj_check.setPullLoadEnable(true);
		mHandler1 = new Handler();
		// step 1. create a MenuCreator
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				// create "edit" item
				SwipeMenuItem openItem = new SwipeMenuItem(getApplicationContext());
				openItem.setBackground(new ColorDrawable(Color.rgb(245, 114, 25)));// 设置背景色
				// dp2px turns 50 dp into pixels for the current screen, so both menu buttons keep
				// the same physical width.
				openItem.setWidth(dp2px(50)); // set item width
				openItem.setTitle("修改");
				openItem.setTitleSize(14);
				openItem.setTitleColor(Color.WHITE);
				menu.addMenuItem(openItem);

				// create "delete" item
				SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
				deleteItem.setBackground(new ColorDrawable(Color.rgb(247, 63, 53)));// 设置背景色
				deleteItem.setWidth(dp2px(50)); // set item width
				deleteItem.setTitleSize(14);
				deleteItem.setTitleColor(Color.WHITE);
				deleteItem.setTitle("删除");
				menu.addMenuItem(deleteItem);
			}
		};
		// set creator
		listview_cj_check.setMenuCreator(creator);
		// step 2. listener item click event
		listview_cj_check.setOnMenuItemClickListener(new OnMenuItemClickListener() {
			@Override
			public void onMenuItemClick(int position, SwipeMenu menu, int index) {
				// Index follows the order in which the creator added the items: 0 is the edit
				// button and 1 is the delete button.
				switch (index) {
				case 0:
					final EmphasisChecked checked = (EmphasisChecked) adapter.getList().get(position);
					// A record with any non-empty isaccept value is treated as approved and cannot
					// be edited.
					if (!StringUtil.isEmpty(checked.getIsaccept())) {
						Toast.makeText(mContext, "已审批的记录不能修改！", Toast.LENGTH_SHORT).show();
					}else{
						Intent intent = new Intent();
						intent.putExtra("itemId", checked.getId());
						// viewFlag "0" opens NewInspectionAdd for editing, and the row click below
						// passes "1" instead.
						intent.putExtra("viewFlag", "0");
						intent.putExtra("businessId", businessId);
						intent.putExtra("ygsfzh", ygsfzh);
						intent.putExtra("userName", userName);
						intent.putExtra("deptName", deptName);
						intent.setClass(NewInspection.this, NewInspectionAdd.class);
						startActivity(intent);
					}
					break;
				case 1:
					final EmphasisChecked checked2 = (EmphasisChecked) adapter.getList().get(position);
						AlertDialog.Builder myBuilder = myBuilder(NewInspection.this);
						AlertDialog dialog2 = myBuilder.show();
						dialog2.setCanceledOnTouchOutside(false);
						// myBuilder must run before these lookups, because it is the call that
						// fills CustomView with the dialog layout.
						final AlertDialog dialog = dialog2;
						((TextView) CustomView.findViewById(R.id.tv_content)).setText("是否删除此项？");
						Button cancle = (Button) CustomView.findViewById(R.id.cancle);
						cancle.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								try {
									dialog.dismiss();
								} catch (Exception e) {

								}

							}
						});

						Button bt_sure = (Button) CustomView.findViewById(R.id.bt_sure);
						bt_sure.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								try {
									dialog.dismiss();
								} catch (Exception e) {

								}
								// The approval check runs again after the user confirms, so an
								// approved record is never sent to deleteChecked.
								if (!StringUtil.isEmpty(checked2.getIsaccept())) {
									Toast.makeText(mContext, "已审批的记录不能删除！", Toast.LENGTH_SHORT).show();
								}else{
									gotoDeleteFamilPlanning(checked2.getId());
								}
							}
						});
					break;
				}
			}
		});

		// set SwipeListener
		listview_cj_check.setOnSwipeListener(new OnSwipeListener() {

			@Override
			public void onSwipeStart(int position) {
				// swipe start
			}

			@Override
			public void onSwipeEnd(int position) {
				// swipe end
			}
		});
		adapter = new NewInspectionAdapter(mContext, this) {
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				listview_cj_check.getItemAtPosition(position);
				return view;
			}
		};
		listview_cj_check.setAdapter(adapter);
		listview_cj_check.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The click position here is one greater than the adapter index, so 1 is
				// subtracted; the swipe menu callback above uses its position unchanged.
				EmphasisChecked checked = (EmphasisChecked) adapter.getList().get(position-1);
				Intent intent = new Intent();
				intent.putExtra("itemId", checked.getId());
				intent.putExtra("viewFlag", "1");
				intent.putExtra("businessId", businessId);
				intent.putExtra("ygsfzh", ygsfzh);
				intent.putExtra("userName", userName);
				intent.putExtra("deptName", deptName);
				intent.setClass(NewInspection.this, NewInspectionAdd.class);
				startActivity(intent);
			}
		});
	}

	protected AlertDialog.Builder myBuilder(NewInspection dialogWindows) {
		LayoutInflater factory = getLayoutInflater();
		AlertDialog.Builder mBuilder = new AlertDialog.Builder(dialogWindows, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		// Assigning CustomView inside setView keeps the inflated view reachable after show(),
		// where the caller wires up its buttons.
		mBuilder.setView(CustomView = factory.inflate(R.layout.dialog_sub_sure, null));
		return mBuilder;
	}

	/**
	 * dp转化成px
	 */
	private int dp2px(int dp) {
		// applyDimension multiplies by the screen density and the cast truncates, so 50 dp at
		// density 1.5 gives 75 px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}

	/**
	 * 数据加载完毕
	 * 
	 */
	private void onLoad() {
		// Shows the time that onRefresh last stored, then stops both the header and the footer
		// indicators.
		listview_cj_check.setRefreshTime(RefreshTime.getRefreshTime(getApplicationContext()));
		listview_cj_check.stopRefresh();
		listview_cj_check.stopLoadMore();
	}

	/**
	 * 下拉时触发的事件
	 */
	@Override
	public void onRefresh() {
		// The list view's own pull listener waits 2 s, stores the current time in MM-dd HH:mm
		// form, and reloads page 1.
		mHandler1.postDelayed(new Runnable() {
			@Override
			public void run() {
				SimpleDateFormat sd = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
				RefreshTime.setRefreshTime(getApplicationContext(), sd.format(new Date()));
				adapter.getList().clear();
				page = new Page(10);
				sendRequest();
				// onLoad runs right after the request is sent, so the indicator stops before the
				// reply arrives.
				onLoad();
			}
		}, 2 * 1000);
	}

	/**
	 * 上拉时触发的事件
	 */
	@Override
	public void onLoadMore() {
		mHandler1.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Load-more asks for the next page number, and its rows are appended when the
				// reply comes in.
				page.setPageNo(page.getPageNo() + 1);
				sendRequest();
				onLoad();
			}
		}, 2 * 1000);

	}

	@Override
	protected void bindListener() {
		linear_cj_add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Passes no itemId, so NewInspectionAdd opens without a record.
				Intent intent = new Intent();
				intent.putExtra("businessId", businessId);
				intent.putExtra("ygsfzh", ygsfzh);
				intent.putExtra("userName", userName);
				intent.putExtra("deptName", deptName);
				intent.setClass(NewInspection.this, NewInspectionAdd.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * 发送删除记录的请求
	 * 
	 * @param id
	 */
	private void gotoDeleteFamilPlanning(String id) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT,
				"/familyPlanning/emphasis", "deleteChecked", params, RequestMethod.POST, RegistData.class);
	}

	@Override
	protected void sendRequest() {
		Map<String, String> params = page.getPageParams();
		// The page parameters from Page get business_id added, taken from the itemId extra.
		params.put("business_id", itemId);
		DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/app/familyPlaning",
				"queryEmphasisChecked", params, RequestMethod.POST, RegistData.class);
	}

	@Override
	protected void dataHandle(Object obj) {
		if (obj == null) {
			return;
		}

		RegistData registData = (RegistData) obj;
		// A reply counts as successful if either its success field is "true" or its STATUS is "1".
		if ("true".equals(registData.getSuccess()) || "1".equals(registData.getSTATUS())) {
			// A delete reply is recognised only by this exact message. It rewinds paging the same
			// way onResume does and sends a new query; the rest of this method then runs on the
			// same delete reply.
			if ("删除成功".equals(registData.getMSG())) {
				if (adapter.getList() != null) {
					adapter.getList().clear();
					// Example: after three pages, pageNo 3 and pageSize 10 become pageSize 30 and
					// pageNo 1, so a single query fetches the 30 rows that were already shown.
					page.setPageSize(page.getPageNo() * page.getPageSize());
					page.setPageNo(1);
				}
				sendRequest();
			}
			if (registData.getData() != null) {
				try {
					Class<EmphasisChecked> clazz = EmphasisChecked.class;
					JSONObject jsonObject = new JSONObject(registData.getData());
					EmphasisChecked checked = (EmphasisChecked) JSONParseUtil.reflectObject(clazz, jsonObject);
					// The data object holds a rows string that is itself a JSON array. If it does
					// not parse, the catch below runs before either refresh flag is reset.
					JSONArray jsonArray = new JSONArray(checked.getRows());
					if (refreshFlag == 1) {
						refreshFlag = 0;

						// 千万别忘了告诉控件刷新完毕了哦！
						pullToRefreshLayoutT.refreshFinish(0);
					}
					if (loadmoreFlage == 1) {
						loadmoreFlage = 0;

						// 千万别忘了告诉控件加载完毕了哦！
						pullToRefreshLayoutB.loadmoreFinish(0);
					}
					linear_nodata.setVisibility(View.GONE);
					listview_cj_check.setVisibility(View.VISIBLE);
					List<Object> list = new ArrayList<Object>(jsonArray.length());
					for (int i = 0; i < jsonArray.length(); i++) {
						Class<EmphasisChecked> clazz0 = EmphasisChecked.class;
						JSONObject obj2 = jsonArray.getJSONObject(i);
						EmphasisChecked checked2 = (EmphasisChecked) JSONParseUtil.reflectObject(clazz0, obj2);
						list.add(checked2);
					}
					// remove(Object) drops only the first null entry before the new rows are
					// appended.
					if (adapter.getList().contains(null)) {
						adapter.getList().remove(null);
					}
					adapter.getList().addAll(list);
					// haveMore is always cleared here, whatever number of rows came back.
					adapter.setHaveMore(false);
					adapter.notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs after onCreate, and onCreate sends no query itself, so the first load
		// comes from here. Returning from NewInspectionAdd reloads every row shown so far, using
		// the same page folding as a delete.
		if (adapter.getList() != null) {
			adapter.getList().clear();
			page.setPageSize(page.getPageNo() * page.getPageSize());
			page.setPageNo(1);
		}
		sendRequest();
	}
}
