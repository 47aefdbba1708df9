/*
 * Lists collected records in a pull-to-refresh swipe list. It pages them from the
 * /app/familyPlaning queryUserInfo call and lets the user filter, search, open, edit or delete
 * rows. Every reload path resets or rewinds the shared page and clears the adapter before calling
 * sendRequest. sendRequest builds its parameters from page, the ygzdbs filter and the search text,
 * and dataHandle parses the RegistData reply and appends the rows. A delete needs a confirmation
 * dialog, and the server's delete-success message triggers a reload. onResume does the first load
 * after onCreate and reloads whenever the screen comes back, so changes made in
 * EventAcquisitionAdd show up.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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
import galnevan.xjyt.zyxkC.eventacquisition.adapter.EventAcquisitionAdapter;
import galnevan.xjyt.zyxkC.eventacquisition.entity.CollectionList;
import galnevan.xjyt.zyxkC.pulltorefresh.PullToRefreshLayout;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.base.Page;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

/**
 *  事情采集
 *
 */
public class EventAcquisition extends ListActivity implements IXListViewListener{

	private EditText et_serch_con;
	private LinearLayout linear_nodata;
	private LinearLayout linear_cj_add;
	private TextView tv_sx_xx;
	private TextView tv_sx_rz;
	private TextView tv_sx_wx;
	/**
	 * Current filter sent as ygzdbs: "" for all, or one of the two tab values. It is null until a
	 * tab is tapped, and it is copied onto each parsed row.
	 */
	private String ygzdbs;
	private PullToRefreshSwipeMenuListView listview_cj_check;
	private EventAcquisitionAdapter adapter;
	/** 弹出框自定义布局**/
	private View CustomView;
	private Handler mHandler1;
	/**
	 * Shared paging state. Reload paths replace it or rewind it to page 1, and load-more raises
	 * its page number.
	 */
	private Page page = new Page(10);
	private PullToRefreshLayout pullToRefreshLayout;
	/**
	 * Set to 1 by the PullToRefreshLayout listener so that the next non-empty reply calls
	 * refreshFinish on pullToRefreshLayoutT. loadmoreFlage does the same for pullToRefreshLayoutB
	 * with loadmoreFinish.
	 */
	private int refreshFlag;
	private int loadmoreFlage;
	private PullToRefreshLayout pullToRefreshLayoutT;
	private PullToRefreshLayout pullToRefreshLayoutB;
	/**
	 * Each action waits 3000 ms through a new Handler. It then keeps the layout that fired it, so
	 * dataHandle can end that layout's animation once rows arrive.
	 */
	PullToRefreshLayout.OnRefreshListener re = new PullToRefreshLayout.OnRefreshListener() {

		@Override
		public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
			// 下拉刷新操作
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					refreshFlag= 1;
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
					page.setPageNo(page.getPageNo()+1);
					sendRequest();

				}
			}.sendEmptyMessageDelayed(0, 3000);
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StringUtil.setTm2(this);
		setContentView(R.layout.xml_event_acquisition);
		StringUtil.setStatusBarHeight(this, findViewById(R.id.app_main_bg));
		bindData();
		bindListener();
	}

	/**
	 * 返回
	 * @param v
	 */
	public void back_bt(View v){
		finish();
	}
	/**
	 * 绑定数据
	 */
	@Override
	protected void bindData() {
		et_serch_con = (EditText) findViewById(R.id.et_search_con);
		linear_nodata = (LinearLayout) findViewById(R.id.linear_nodata1);
		linear_cj_add = (LinearLayout) findViewById(R.id.linear_cj_add);
		tv_sx_xx = (TextView) findViewById(R.id.tv_sx_qb);
		tv_sx_rz = (TextView) findViewById(R.id.tv_sx_sdsx);
		tv_sx_wx = (TextView) findViewById(R.id.tv_sx_bm);
		listview_cj_check = (PullToRefreshSwipeMenuListView) findViewById(R.id.listview_cj_check);
		listview_cj_check.setXListViewListener(this);
		listview_cj_check.setPullRefreshEnable(true);
		listview_cj_check.setPullLoadEnable(true);
		mHandler1 = new Handler();
		
		// step 1. create a MenuCreator
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				SwipeMenuItem openItem = new SwipeMenuItem(
				getApplicationContext());
				openItem.setBackground(new ColorDrawable(Color.rgb(245, 114,
				25)));
				openItem.setWidth(dp2px(50));
				// set item title
				openItem.setTitle("修改");
				openItem.setTitleSize(14);
				openItem.setTitleColor(Color.WHITE);
				// add to menu
				menu.addMenuItem(openItem);
				// create "delete" item
				SwipeMenuItem deleteItem = new SwipeMenuItem(
				getApplicationContext());
				deleteItem.setBackground(new ColorDrawable(Color.rgb(
				247, 63, 53)));
				deleteItem.setWidth(dp2px(50));
				deleteItem.setTitleSize(14);
				deleteItem.setTitleColor(Color.WHITE);
				deleteItem.setTitle("删除");	
				// add to menu
				menu.addMenuItem(deleteItem);
			}
		};
		
		// set creator
		listview_cj_check.setMenuCreator(creator);
		// step 2. listener item click event
		listview_cj_check.setOnMenuItemClickListener(new OnMenuItemClickListener() {
			@Override
			public void onMenuItemClick(final int position, SwipeMenu menu, int index) {
				
				switch (index) {
				case 0:
					CollectionList item = (CollectionList) adapter.getList().get(position);
					// A non-empty isaccept marks an approved record, which only shows a toast.
					// Other records open the edit screen with their id and viewFlag "0", while
					// tapping a row sends "1".
					if(!StringUtil.isEmpty(item.getIsaccept())){
						Toast.makeText(mContext, "已审批的记录不能修改！", Toast.LENGTH_SHORT).show();
					}else{
						Intent intent = new Intent();
						intent.putExtra("itemId", item.getId());
						intent.putExtra("viewFlag", "0");
						intent.setClass(EventAcquisition.this, EventAcquisitionAdd.class);
						startActivity(intent);
						
					}
					break;
				case 1:
					// delete
					final CollectionList item1 = (CollectionList) adapter.getList().get(position);
					// myBuilder must run before the lookups below. It inflates a new dialog layout
					// into CustomView, so the text view and buttons found here belong to this
					// dialog.
					AlertDialog.Builder builder = myBuilder(EventAcquisition.this);
					final AlertDialog dialog = builder.show();
					dialog.setCanceledOnTouchOutside(false);
					TextView tv_content = (TextView) CustomView.findViewById(R.id.tv_content);
					tv_content.setText("是否删除此项？");

					Button canle = (Button) CustomView.findViewById(R.id.cancle);
					canle.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							try
							{
								dialog.dismiss();
							}
							catch (Exception e)
							{
							}
						}
					});
					Button sure = (Button) CustomView.findViewById(R.id.bt_sure);
					sure.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							try
							{
								dialog.dismiss();
							}
							catch (Exception e)
							{
							}
							// The approval check runs only after the user confirms, so an approved
							// record still gets the dialog and then the toast.
							if(!StringUtil.isEmpty(item1.getIsaccept())){
								Toast.makeText(mContext, "已审批的记录不能删除！", Toast.LENGTH_SHORT).show();
							}else{
								gotoDeleteFamilPlanning(item1.getId());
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
			}

			@Override
			public void onSwipeEnd(int position) {
			}
		});


		adapter = new EventAcquisitionAdapter(mContext, this);
		listview_cj_check.setAdapter(adapter);
		listview_cj_check.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id){
				// Subtracts one from the list position, unlike the swipe-menu handler, which uses
				// position as it is.
				CollectionList item = (CollectionList) adapter.getList().get(position-1);
				Intent intent = new Intent();
				intent.putExtra("itemId", item.getId());
				intent.putExtra("viewFlag", "1");
				intent.setClass(EventAcquisition.this, EventAcquisitionAdd.class);
				startActivity(intent);
			}
		});
		//搜索框
		et_serch_con.setOnEditorActionListener(new TextView.OnEditorActionListener(){

			@Override
			public boolean onEditorAction(TextView v, int actionId,KeyEvent event) {
				// IME_NULL also accepts the Enter key. The search starts again from page 1 with
				// the current filter.
				if(actionId == EditorInfo.IME_ACTION_SEARCH||actionId== EditorInfo.IME_NULL){
					InputMethodManager imm = (InputMethodManager)getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);    
					imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);  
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
	 * 弹框
	 * @param dialogWindows
	 * @return
	 */
	protected AlertDialog.Builder myBuilder(EventAcquisition dialogWindows) {

		// 取得布局填充器对象，用于对自定义布局界面的加载显示
		LayoutInflater mInflater = getLayoutInflater();
		// 通过构造函数获取对话框对象
		// 参数1为上下文   参数2为对话框主题
		AlertDialog.Builder mBuilder = new AlertDialog.Builder(dialogWindows,AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		// Inflates with a null parent, stores the view in CustomView as a side effect and returns
		// the builder with that view set.
		return mBuilder.setView(CustomView = mInflater.inflate(
				R.layout.dialog_sub_sure, null));
	}

	
	/**
	 * Converts dp to pixels for the current screen. For 50dp at density 2.0 the result is 100, and
	 * the cast drops any fraction.
	 */
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	/**
	 * Shows the last stored refresh time and ends both the header and footer animations.
	 */
	private void onLoad() {
		listview_cj_check.setRefreshTime(RefreshTime.getRefreshTime(getApplicationContext()));
		listview_cj_check.stopRefresh();
		listview_cj_check.stopLoadMore();
	}
	@Override
	public void onRefresh() {
		// After 2000 ms it stores the current time as "MM-dd HH:mm" for the header and reloads
		// from page 1. It stops the animations as soon as sendRequest returns, without waiting for
		// the reply.
		mHandler1.postDelayed(new Runnable() {
			@Override
			public void run() {
				SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm",Locale.getDefault());
				RefreshTime.setRefreshTime(getApplicationContext(), df.format(new Date()));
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
				// Moves to the next page without clearing, so the reply's rows are appended to
				// those already shown.
				page.setPageNo(page.getPageNo()+1);
				sendRequest();
				onLoad();
			}
		}, 2000);
	}
	/**
	 * 响应click事件
	 */
	@Override
	protected void bindListener() {
		//查询所有
		tv_sx_xx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// All three tabs follow one pattern: darken the tapped label, grey the other two,
				// clear the list, restart at page 1 with the new ygzdbs and reload.
				tv_sx_xx.setTextColor(Color.parseColor("#333333"));
				tv_sx_wx.setTextColor(Color.parseColor("#666666"));
				tv_sx_rz.setTextColor(Color.parseColor("#666666"));
				adapter.getList().clear();
				page = new Page(10);
				ygzdbs="";
				sendRequest();
			}
		});
		//重点
		tv_sx_rz.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				tv_sx_rz.setTextColor(Color.parseColor("#333333"));
				tv_sx_wx.setTextColor(Color.parseColor("#666666"));
				tv_sx_xx.setTextColor(Color.parseColor("#666666"));
				adapter.getList().clear();
				page = new Page(10);
				ygzdbs="重点";
				sendRequest();
			}
		});
		//关注
		tv_sx_wx.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				tv_sx_wx.setTextColor(Color.parseColor("#333333"));
				tv_sx_rz.setTextColor(Color.parseColor("#666666"));
				tv_sx_xx.setTextColor(Color.parseColor("#666666"));
				adapter.getList().clear();
				page = new Page(10);
				ygzdbs="关注";
				sendRequest();
			}
		});
		//新增
		linear_cj_add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the add screen with neither an itemId nor a viewFlag extra.
				Intent intent = new Intent();
				intent.setClass(EventAcquisition.this, EventAcquisitionAdd.class);
				startActivity(intent);
			}
		});

	}
	/**
	 * 删除数据
	 * @param id
	 */
	private void gotoDeleteFamilPlanning(String id) {
		// The reply decodes into RegistData like the list queries and reaches the same handler, so
		// dataHandle recognises a delete by its MSG text.
		Map<String, String> params = new HashMap <String, String>();
		params.put("id", id);
		DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/familyPlanning/planning",
				"deleteFamilPlanning", params, RequestMethod.POST, RegistData.class);
	}
	/**
	 * 检查数据
	 */
	@Override
	protected void sendRequest() {
		// ygzdbs：筛选（重点、关注），userName：姓名
		Map<String, String> params = page.getPageParams();
		// ygzdbs is always sent, and it is null before any tab is tapped. userName is added only
		// when the search box has text, so an empty box searches without a name.
		params.put("ygzdbs", ygzdbs);
		if(!StringUtil.isEmpty(et_serch_con.getText().toString())){
			params.put("userName",et_serch_con.getText().toString());
		}
		DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/app/familyPlaning",
				"queryUserInfo", params, RequestMethod.POST, RegistData.class);
	}
	/**
	 * 处理数据结果
	 */
	@Override
	protected void dataHandle(Object data) {
		// A null result changes nothing on screen.
		if (data == null) {
			return;
		}
		RegistData registData = (RegistData) data;
		//成功返回
		if ("true".equals(registData.getSuccess())) {
			//删除成功
			if("删除成功".equals(registData.getMSG())){
				// Reloads every row shown so far in one request: after three pages of 10, the page
				// size becomes 30 and the page number 1. That size stays until a tab, a search or
				// a refresh replaces page.
				if (adapter.getList() != null) {
					adapter.getList().clear();
					page.setPageSize(page.getPageNo()*page.getPageSize());
					page.setPageNo(1);
				}
				// The delete reply then falls through to the data check below, which parses only
				// if it also carries data.
				sendRequest();
			}
			//查询成功
			if (registData.getData() != null) {
				try {
					JSONObject retCtnJsonObj = new JSONObject(registData.getData());
					CollectionList collectionList=(CollectionList) JSONParseUtil.reflectObject(
							CollectionList.class, retCtnJsonObj);
					JSONArray rows = new JSONArray(collectionList.getRows());
					// An empty first page swaps the list for the no-data view. An empty later page
					// leaves the screen and both finish flags as they are.
					if (rows.length() <= 0) {
						if(page.getPageNo()==1){
							listview_cj_check.setVisibility(View.GONE);
							linear_nodata.setVisibility(View.VISIBLE);
						}
					} else {
						// Clearing again on page 1 makes this reply replace the list instead of
						// adding to rows that arrived after the reload began.
						if (page.getPageNo() == 1) {
							if (adapter.getList() != null) {
								adapter.getList().clear();
							}
						}
						if (refreshFlag == 1) {
							refreshFlag = 0;
							pullToRefreshLayoutT.refreshFinish(0);
						}
						if (loadmoreFlage == 1) {
							loadmoreFlage = 0;
							pullToRefreshLayoutB.loadmoreFinish(0);
						}
						linear_nodata.setVisibility(View.GONE);
						listview_cj_check.setVisibility(View.VISIBLE);
						List<Object> list = new ArrayList<Object>(rows.length());
						for (int i = 0; i < rows.length(); i++) {
							JSONObject obj = rows.getJSONObject(i);
							CollectionList collectionLists = (CollectionList)JSONParseUtil
									.reflectObject(CollectionList.class, obj);
							// Each row is tagged with the filter active when the reply is handled,
							// which may differ from the one that was sent if a tab changed in
							// between.
							collectionLists.setYgzdbs(ygzdbs);
							list.add(collectionLists);
						}
						// List.remove(Object) drops only the first null entry.
						if (adapter.getList().contains(null)) {
							adapter.getList().remove(null);
						}
						adapter.getList().addAll(list);
						adapter.setHaveMore(false);
						adapter.notifyDataSetChanged();
					}

				} catch (Exception e) {
					// A JSON or reflection failure is printed and skips the rest of the update, so
					// rows parsed before it are not added.
					e.printStackTrace();
				}
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so this is the first load. It uses the same
		// page-size growth as the delete path to keep all the rows seen so far.
		if (adapter.getList() != null) {
			adapter.getList().clear();
			page.setPageSize(page.getPageNo()*page.getPageSize());
			page.setPageNo(1);
		}
		sendRequest();
	}
}
