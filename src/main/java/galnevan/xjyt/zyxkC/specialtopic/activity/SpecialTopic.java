/*
 * Shows a paged, pull-to-refresh list of records in one of three modes selected by flag (0, 1 or
 * 2), loaded from the server, and lets the user open, edit, add or delete entries. onCreate runs
 * bindData, which finds the views and sets up the swipe menu, adapter and row clicks, and then
 * bindListener, which wires the mode tabs, the add button and the search box. sendRequest picks an
 * endpoint by flag and posts the current page parameters plus the search text. dataHandle casts
 * the response to RegistData, parses its rows into SpecialDate objects, rewrites some fields per
 * mode and appends them to the adapter. The page, flag and adapter list are shared by every path,
 * and onResume reloads the list each time the screen returns.
 */
package galnevan.xjyt.zyxkC.specialtopic.activity;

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
import galnevan.xjyt.zyxkC.homescreen.entity.RegistDataL;
import galnevan.xjyt.zyxkC.pulltorefresh.PullToRefreshLayout;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.base.Page;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.specialtopic.adapter.SpecialTopicAdapter;
import galnevan.xjyt.zyxkC.specialtopic.entity.SpecialDate;
import galnevan.xjyt.zyxkC.specialtopic.view.SpecialDateView;

public class SpecialTopic extends ListActivity implements IXListViewListener {
	/**
	 * Set to the instance in onCreate, so it refers to the most recently created screen until
	 * another one replaces it.
	 */
	public static SpecialTopic act =null;
	private PullToRefreshSwipeMenuListView listview_cg;
	private LinearLayout linear_nodata,linear_search,linear_add;
	private SpecialTopicAdapter adapter;
	private AlertDialog.Builder exiDialog=null;
	private Dialog noticeDialog;
	private EditText et_serch_con;
	private Handler mHandler1;
	/**
	 * The constructor argument differs between paths: 6 here and in the re listener, but 10 in the
	 * tab clicks and onRefresh.
	 */
	private Page page = new Page(6);//分页
	private TextView tv_sx_xx,tv_sx_rz,tv_sx_wx;//信息，入账，无效
	/**
	 * Chooses the list endpoint in sendRequest, the delete endpoint in gotoDelRoom, the viewFlag
	 * extra passed to SpecialTopicAdd and the field remapping in dataHandle; only the three tab
	 * clicks change it.
	 */
	private int flag=0;// 区分查询 入账：1  无效：2
	private PullToRefreshLayout pullToRefreshLayout;
	private PullToRefreshLayout pullToRefreshLayoutB;
	private PullToRefreshLayout pullToRefreshLayoutT;
	private int refreshFlag;
	private int loadmoreFlage;//上拉加载
	/**
	 * Replaced by myBuilder each time a delete dialog is built; the delete branch looks up its
	 * buttons right after, so building and showing must come before those lookups.
	 */
	private View CustomView;

	/**
	 * Both callbacks wait 3000 ms, then either clear the list and start again from a new page, or
	 * advance the page number, and send a request; the layout that triggered the pull is kept in
	 * pullToRefreshLayoutT or pullToRefreshLayoutB.
	 */
	PullToRefreshLayout.OnRefreshListener re = new PullToRefreshLayout.OnRefreshListener() {
		@Override
		public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					refreshFlag = 1;
					adapter.getList().clear();
					page = new Page(6);//分页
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
					pullToRefreshLayoutB = pullToRefreshLayout;
					loadmoreFlage = 1;
					// Earlier rows stay in the adapter; dataHandle appends the next page after
					// them.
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
		setContentView(R.layout.xml_main_special_topic);
		StringUtil.setStatusBarHeight(SpecialTopic.this, findViewById(R.id.app_main_bg));
		act = this;
		// bindData has to run first because the listeners attached in bindListener use the views
		// it finds.
		bindData();
		bindListener();
	}
	/**
	 * 返回
	 * @param v
	 */
	public void back_bt(View v) {
		finish();
	}
	@Override
	protected void bindData() {
		tv_sx_xx=(TextView) findViewById(R.id.tv_sx_xx);
		tv_sx_rz=(TextView) findViewById(R.id.tv_sx_rz);
		tv_sx_wx=(TextView) findViewById(R.id.tv_sx_wx);

		linear_nodata = (LinearLayout) findViewById(R.id.linear_nodata1);
		et_serch_con = (EditText) findViewById(R.id.et_search_con);
		
		linear_search=(LinearLayout) findViewById(R.id.linear_search);
		linear_add=(LinearLayout) findViewById(R.id.linear_add);
		
		listview_cg = (PullToRefreshSwipeMenuListView) findViewById(R.id.listview_cg_check);
		// This activity is the listener, so pulls on the list call the onRefresh and onLoadMore
		// methods below.
		listview_cg.setXListViewListener(this);
		listview_cg.setPullRefreshEnable(true);
		listview_cg.setPullLoadEnable(true);
		mHandler1 = new Handler();

		// Every row gets two items in this order: index 0 edits ("修改") and index 1 deletes ("删除");
		// the click handler below switches on that index, so the order must stay as it is.
		SwipeMenuCreator creator = new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu) {
				// create "open" item
				SwipeMenuItem openItem = new SwipeMenuItem(
						getApplicationContext());
				// set item background
				openItem.setBackground(new ColorDrawable(Color.rgb(0xF5, 0x72, 0x19)));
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
						.setBackground(new ColorDrawable(Color.rgb(0xF7, 0x3F, 0x35)));
				// set item width
				deleteItem.setWidth(dp2px(50));
				// set item title
				deleteItem.setTitleSize(14);
				// set item title font color
				deleteItem.setTitleColor(Color.WHITE);
				deleteItem.setTitle("删除");
				// add to menu
				menu.addMenuItem(deleteItem);
			}
		};
		listview_cg.setMenuCreator(creator);

		listview_cg.setOnMenuItemClickListener(new OnMenuItemClickListener() {
			@Override
			public void onMenuItemClick(final int position, SwipeMenu menu, int index) {
				switch (index) {
				case 0:
					// open
					 final SpecialDate specialDate=(SpecialDate) adapter.getList().get(position);
					 // Editing is allowed only while getIsaccept is empty; the viewFlag sent
					 // depends on the tab: flag 1 sends "2", flag 2 sends "4", anything else sends
					 // "0".
					 if(StringUtil.isEmpty(specialDate.getIsaccept())){
						 Intent intent=new Intent();
						 intent.putExtra("itemId",specialDate.getId());
						 if(flag==1){
							 intent.putExtra("viewFlag","2");//账目修改
						 }else if(flag==2){
							 intent.putExtra("viewFlag","4");//无效修改
						 }else{
							 intent.putExtra("viewFlag","0");//信息
						 }
						 intent.setClass(SpecialTopic.this,SpecialTopicAdd.class);
		    				startActivity(intent);
					 }else{
						 Toast.makeText(mContext, "已审批的记录不能修改！", 0).show();
					 }

					break;
				case 1:
					// delete
					 final SpecialDate specialDateDel=(SpecialDate) adapter.getList().get(position);
					 // myBuilder stores the inflated layout in CustomView; the dialog is shown
					 // first, then its text and buttons are found in that layout.
					 AlertDialog.Builder b=myBuilder(SpecialTopic.this);
					 final AlertDialog dialog =b.show();
					 dialog.setCanceledOnTouchOutside(false);
					 ((TextView )CustomView.findViewById(R.id.tv_content)).setText("是否删除此项？");
					 Button cancel=(Button)CustomView.findViewById(R.id.cancle);
					 cancel.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								try {
									dialog.dismiss();//关闭dialog
								} catch (Exception e) {}
							}
					 });
					 Button sure=(Button)CustomView.findViewById(R.id.bt_sure);
					 sure.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								try {
									dialog.dismiss();//关闭dialog
								} catch (Exception e) {}
								// The approval state is checked again on confirm, and only an
								// empty getIsaccept leads to the server delete.
								if(StringUtil.isEmpty(specialDateDel.getIsaccept())){
									gotoDelRoom(specialDateDel.getId());
								}else{
									Toast.makeText(mContext, "已审批的记录不能删除！", 0).show();
								}
							}
					 });
					break;
				}
			}
		});


		listview_cg.setOnSwipeListener(new OnSwipeListener() {
			@Override
			public void onSwipeStart(int position) {
				// swipe start
			}

			@Override
			public void onSwipeEnd(int position) {
				// swipe end
			}
		});

		adapter = new SpecialTopicAdapter(mContext,SpecialTopic.this){
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View listItemView = super.getView(position, convertView, parent);
				if(listview_cg.getItemAtPosition(position)!=null){
					 TextView ckxq = (TextView) listItemView.findViewById(R.id.tv_ckxq);
					final LinearLayout ll = (LinearLayout) listItemView.findViewById(R.id.linear_item);

					SpecialDateView holder = (SpecialDateView) listItemView.getTag();
				}
				return listItemView;
			}
		};

		listview_cg.setAdapter(adapter);
		listview_cg.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
					// Subtracts one from the list position, so position 1 maps to the first record
					// in the adapter; the viewFlag is "3", "5" or "1" for flag 1, 2 or 0.
					final SpecialDate specialDate=(SpecialDate) adapter.getList().get(position-1);
					Intent intent=new Intent();
					intent.putExtra("itemId",specialDate.getId());
					if(flag==1){
						intent.putExtra("viewFlag","3");//账目查看
					}else if(flag==2){
						intent.putExtra("viewFlag","5");//无效查看
					}else if(flag==0){
						intent.putExtra("viewFlag","1");//信息
					}
					intent.setClass(SpecialTopic.this,SpecialTopicAdd.class);
	    				startActivity(intent);
			}


		});


	}
	/**
	 * Inflates dialog_sub_sure with no parent, stores it in CustomView and returns the builder
	 * unshown, so the caller decides when to show it.
	 */
	protected AlertDialog.Builder myBuilder(SpecialTopic dialogWindows) {
		LayoutInflater inflater = this.getLayoutInflater();
		AlertDialog.Builder builder = new AlertDialog.Builder(dialogWindows, 4);  
		return builder
		.setView(CustomView=inflater.inflate(R.layout.dialog_sub_sure, null));
	}

	/**
	 * Converts dp to pixels using the screen density and truncates the result, e.g. 50 dp at
	 * density 2.0 gives 100 px.
	 */
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	/**
	 * Stamps the saved refresh time on the list header and stops both the refresh and the
	 * load-more indicators.
	 */
	private void onLoad() {
		listview_cg.setRefreshTime(RefreshTime.getRefreshTime(getApplicationContext()));
		listview_cg.stopRefresh();
		listview_cg.stopLoadMore();
	}

	@Override
	public void onRefresh() {
		// After 2000 ms it saves the current time as "MM-dd HH:mm", clears the rows, starts again
		// with a new Page(10), sends the request and then calls onLoad.
		mHandler1.postDelayed(new Runnable() {

			@Override
			public void run() {
				SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
				RefreshTime.setRefreshTime(getApplicationContext(), df.format(new Date()));
				adapter.getList().clear();
				page = new Page(10);//分页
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

				// Only the page number moves forward; the rows already loaded stay and the new
				// page is appended to them.
				page.setPageNo(page.getPageNo()+1);
				sendRequest();
				onLoad();
			}
		}, 2000);
	}

	@Override
	protected void bindListener() {
		tv_sx_xx.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The chosen tab turns #333333 and the other two #666666; the list is then
				// cleared, paging restarts and flag is set before sendRequest, which reads flag to
				// choose the endpoint.
				tv_sx_xx.setTextColor(Color.parseColor("#333333"));
				tv_sx_wx.setTextColor(Color.parseColor("#666666"));
				tv_sx_rz.setTextColor(Color.parseColor("#666666"));
				adapter.getList().clear();

				page = new Page(10);//分页
				flag=0;
				sendRequest();
			}
		});
		tv_sx_rz.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				tv_sx_rz.setTextColor(Color.parseColor("#333333"));
				tv_sx_wx.setTextColor(Color.parseColor("#666666"));
				tv_sx_xx.setTextColor(Color.parseColor("#666666"));
				adapter.getList().clear();
				page = new Page(10);//分页
				flag=1;
				sendRequest();
			}
		});
		tv_sx_wx.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				tv_sx_wx.setTextColor(Color.parseColor("#333333"));
				tv_sx_rz.setTextColor(Color.parseColor("#666666"));
				tv_sx_xx.setTextColor(Color.parseColor("#666666"));
				adapter.getList().clear();
				page = new Page(10);//分页
				flag=2;
				sendRequest();
			}
		});
		
		linear_add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.putExtra("addFlag","1");
				intent.setClass(SpecialTopic.this,SpecialTopicAdd.class);
				startActivity(intent);
			}
		});

		linear_search.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		et_serch_con.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int actionId,KeyEvent event) {
				// IME_ACTION_UNSPECIFIED is also accepted, so a plain enter key triggers the
				// search as well. Paging restarts from the first page.
				if(actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED){
					InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(
							Context.INPUT_METHOD_SERVICE);
					imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
					adapter.getList().clear();
					// Unlike the tabs, this keeps the current Page and only resets its number, so
					// the page size stays what it was; sendRequest reads the search text from
					// et_serch_con.
					page.setPageNo(1);
					sendRequest();
					return true;
				}
				return false;
			}
		});

	}
	/**
	 * 删除房间
	 * @param id
	 */
	private void gotoDelRoom(String id){
		// Flag 1 and flag 2 both post delCheck under /apartment/checkIn; flag 0 posts delRoom
		// under /apartment/maintain; any other flag sends nothing.
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		if(flag==1){
			// 删除入账检查
			DataDao.getInstance().requestData(this, handler,
					ResultDataMethod.OBJECT, "/apartment/checkIn", "delCheck", params,
					RequestMethod.POST, RegistData.class);
		}else if(flag==2){
			// 删除无效检查
			DataDao.getInstance().requestData(this, handler,
					ResultDataMethod.OBJECT, "/apartment/checkIn", "delCheck", params,
					RequestMethod.POST, RegistData.class);
		}else if(flag==0){
			// 删除房间
			DataDao.getInstance().requestData(this, handler,
					ResultDataMethod.OBJECT, "/apartment/maintain", "delRoom", params,
					RequestMethod.POST, RegistData.class);
		}


	}
	private void delectItem(String id){
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id);

			// Posts delArgiAPurchase with the id and names RegistDataL as the result class, where
			// the other requests name RegistData.
			DataDao.getInstance().requestData(this, handler,
					ResultDataMethod.OBJECT, "/app/cooperative", "delArgiAPurchase", params,
					RequestMethod.POST, RegistDataL.class);
	}
	@Override
	protected void sendRequest() {
		// Each branch adds the search text to the page parameters, under "roomName" for flag 1 and
		// "name" for flags 0 and 2; a flag outside 0–2 sends no request.
		if(flag==1){
			Map<String, String> params = page.getPageParams();
			params.put("roomName", et_serch_con.getText().toString());
			// 查询入账检查列表
			DataDao.getInstance().requestData(this, handler,
					ResultDataMethod.OBJECT, "/app/apartment", "getCheckList", params,
					RequestMethod.POST, RegistData.class);
		}else if(flag==2){
			Map<String, String> params = page.getPageParams();
			params.put("name", et_serch_con.getText().toString());
			// 查询保养列表
			DataDao.getInstance().requestData(this, handler,
					ResultDataMethod.OBJECT, "/app/apartment", "getMaintainList", params,
					RequestMethod.POST, RegistData.class);
		}else if(flag==0){
			Map<String, String> params = page.getPageParams();
			params.put("name", et_serch_con.getText().toString());
			// 查询房间列表
			DataDao.getInstance().requestData(this, handler,
					ResultDataMethod.OBJECT, "/app/apartment", "getRoomList", params,
					RequestMethod.POST, RegistData.class);
		}

	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void dataHandle(Object result) {
		// A null result returns before any view visibility is changed.
		if (null == result) {
			return;
		}
		// The empty view is the default, so a response whose success is not "true", or one without
		// data, leaves the empty view showing.
		listview_cg.setVisibility(View.GONE);
		linear_nodata.setVisibility(View.VISIBLE);

		RegistData data = (RegistData)result;
		if("true".equals(data.getSuccess())) {
			// A delete is recognised only by this exact message. The reload multiplies size by
			// page number and restarts at page 1, so one request covers everything loaded so far,
			// e.g. page 3 of size 10 becomes page 1 of size 30.
			if("删除成功".equals(data.getMsg())) {
				Toast.makeText(mContext, data.getMsg(), 0).show();
				if(adapter.getList() != null){
				adapter.getList().clear();
				}
				page.setPageSize(page.getPageNo()*page.getPageSize());
				page.setPageNo(1);
				sendRequest();
				return;
			}

			if(data.getData() != null) {
				try{

					List<Object> pets = null;
					// The data string is a JSON object; its fields are reflected into a
					// SpecialDate whose getRows holds the JSON array of records.
					JSONObject retCtnJsonObj = new JSONObject(data.getData());
					SpecialDate pageData = (SpecialDate) JSONParseUtil.reflectObject(SpecialDate.class, retCtnJsonObj);
					JSONArray jsonArray = new JSONArray(pageData.getRows());
					// An empty array on page 1 shows the empty view; on a later page it keeps the
					// list visible so the rows already loaded stay on screen.
					if(jsonArray.length() <= 0) {
						if(this.page.getPageNo()==1){
							listview_cg.setVisibility(View.GONE);
							linear_nodata.setVisibility(View.VISIBLE);
						}else{
							listview_cg.setVisibility(View.VISIBLE);
							linear_nodata.setVisibility(View.GONE);
						}

					} else {
						listview_cg.setVisibility(View.VISIBLE);
						linear_nodata.setVisibility(View.GONE);

						// On page 1 any rows left from an earlier load are dropped, so the new
						// result replaces them.
						if(this.page.getPageNo() == 1 && adapter.getList() != null) {
							adapter.getList().clear();
						}

						pets = new ArrayList<Object>(jsonArray.length());
						for(int i = 0; i < jsonArray.length(); i++) {
							JSONObject orderJsonObj = jsonArray.getJSONObject(i);
							SpecialDate scheduleentity = (SpecialDate)JSONParseUtil.reflectObject(SpecialDate.class, orderJsonObj);
							// Fields are rewritten per mode: flag 1 sets status "2", copies name
							// into address and roomname into name; flag 2 sets status "3" and
							// copies roomname into address; flag 0 sets status "1".
							if(flag==1){
								scheduleentity.setStatus("2");
								scheduleentity.setAddress(scheduleentity.getName());
								scheduleentity.setName(scheduleentity.getRoomname());
							}else if(flag==2){
								scheduleentity.setStatus("3");
								scheduleentity.setAddress(scheduleentity.getRoomname());
							}else if(flag==0){
								scheduleentity.setStatus("1");
							}
							pets.add(scheduleentity);
						}
						// remove(Object) takes out only the first null entry, if one is present.
						if(adapter.getList().contains(null)){
							adapter.getList().remove(null);
						}

						adapter.getList().addAll(pets);
						adapter.setHaveMore(false);
						adapter.notifyDataSetChanged();
					}
				}catch(Exception e){
					// Parsing errors are only printed; which view stays visible depends on how far
					// the parse got before the error.
					e.printStackTrace();
				}
			}
		}
	}
@Override
protected void onResume() {
	super.onResume();
	// Runs after onCreate as well, so it also makes the first load; on later returns it uses the
	// same size expansion as the delete path to reload every row loaded so far. sendRequest runs
	// even when the list is null.
	if(adapter.getList() != null){
		adapter.getList().clear();
		page.setPageSize(page.getPageNo()*page.getPageSize());
		page.setPageNo(1);
		}
	sendRequest();
}
	public void shuaxin(){
	}
}
