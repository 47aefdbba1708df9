/*
 * Shows a searchable, paged list of ticket application records and hands the tapped record back to
 * the activity that opened it. sendRequest posts the current page parameters, plus the search box
 * text as "code" when it is not empty. Every server reply, including replies to the two delete
 * calls, comes back through dataHandle, which parses the rows, appends them to the adapter and
 * toggles the no-data view. Refresh and search paths replace page with a fresh Page(10) and clear
 * the adapter list, while load-more paths only advance the page number, so the shared page object
 * and the adapter list must stay in step. bindData must run before bindListener and sendRequest,
 * because both read views it looks up.
 */
package galnevan.xjyt.zyxkC.order.activity;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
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
import galnevan.xjyt.zyxkC.order.adapter.DispatchSheetAdapter;
import galnevan.xjyt.zyxkC.order.entity.TicketApplyQueryList;
import galnevan.xjyt.zyxkC.pulltorefresh.PullToRefreshLayout;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.base.Page;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.vehiclemanagement.activity.VehicleReservation;
import galnevan.xjyt.zyxkC.visitrecords.activity.VisitRecordsAdd;
import galnevan.xjyt.zyxkC.visitrecords.entity.VisitRecordsClass;
import galnevan.xjyt.zyxkC.visitrecords.view.VisitRecordsView;

/**
 * 调用派工单
 * 
 */
public class DispatchSheet extends ListActivity implements IXListViewListener {
	/**
	 * One-shot markers set by the delayed pull-to-refresh callbacks; dataHandle clears each one
	 * and finishes the matching layout only after a non-empty page arrives.
	 */
	private int refreshFlag,loadmoreFlage;
    
    private PullToRefreshSwipeMenuListView listview_visit_records;
    private EditText et_serch_con;
	private DispatchSheetAdapter adapter;
	private PullToRefreshLayout pullToRefreshLayout,pullToRefreshLayoutT,pullToRefreshLayoutB;
	/**
	 * Paging state shared by every request: it starts at page 1 with ten rows per page and is
	 * replaced, not reset in place, on refresh or search.
	 */
	private Page page = new Page(10);
	private LinearLayout linear_nodata,linear_visit_add;
	private Handler mHandler1;
	private LinearLayout linear_wwc,linear_ywc,linear_wtg;
	private TextView tv_wwc,tv_ywc,tv_wtg;
	private TextView tv_wwc_line,tv_ywc_line,tv_wtg_line;
	private Dialog noticeDialog;
	private String state="0";
	/**
	 * Holds the view most recently inflated by myBuilder; the swipe delete branch looks up its
	 * buttons here, so it is only valid after myBuilder has run.
	 */
	private View CustomView; 
	private Builder exiDialog = null;

	/**
	 * Each callback waits three seconds on a new Handler before acting, and keeps the layout it
	 * was given so dataHandle can later end that layout's spinner.
	 */
	PullToRefreshLayout.OnRefreshListener re = new PullToRefreshLayout.OnRefreshListener() {
		@Override
		public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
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
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					pullToRefreshLayoutB = pullToRefreshLayout;
					loadmoreFlage = 1;
					// Asks for the next page, for example page 2 after the first ten rows;
					// dataHandle appends that reply instead of replacing the list.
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
		setContentView(R.layout.xml_dispatch_sheet);
		StringUtil.setStatusBarHeight(this,findViewById(R.id.app_main_bg));
		bindData();
		bindListener();
		sendRequest();
	}
	
	public void back_bt(View v) {
		finish();
	}

	@Override
	protected void bindData() {
		// Every view used by the listeners and by dataHandle is looked up here, which is why
		// onCreate calls this first.
		et_serch_con=(EditText) findViewById(R.id.et_search_con);
		linear_nodata=(LinearLayout) findViewById(R.id.linear_nodata1);
		linear_visit_add=(LinearLayout) findViewById(R.id.linear_visit_add);
		linear_wwc=(LinearLayout) findViewById(R.id.linear_wwc);
		linear_ywc=(LinearLayout) findViewById(R.id.linear_ywc);
		linear_wtg=(LinearLayout) findViewById(R.id.linear_wtg);
		tv_wwc=(TextView) findViewById(R.id.tv_wwc);
		tv_ywc=(TextView) findViewById(R.id.tv_ywc);
		tv_wtg=(TextView) findViewById(R.id.tv_wtg);
		tv_wtg_line=(TextView) findViewById(R.id.tv_wtg_line);
		tv_wwc_line=(TextView) findViewById(R.id.tv_wwc_line);
		tv_ywc_line=(TextView) findViewById(R.id.tv_ywc_line);
		
		listview_visit_records = (PullToRefreshSwipeMenuListView) findViewById(R.id.listview_visit_records);
		//启用拉动监听
        listview_visit_records.setXListViewListener(this);
        //启用刷新功能
        listview_visit_records.setPullRefreshEnable(true);
        //启用加载功能
        listview_visit_records.setPullLoadEnable(true);
        mHandler1 = new Handler();
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
            	SwipeMenuItem openItem = new SwipeMenuItem(
                        getApplicationContext());
                openItem.setBackground(new ColorDrawable(Color.rgb(0xf5, 0x72,
                        0x19)));
                openItem.setWidth(dp2px(50));
                openItem.setTitle("修改");
                openItem.setTitleSize(14);
                openItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(openItem);
                
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF7, 0x3F,
                		0x35)));
                deleteItem.setWidth(dp2px(50));
                deleteItem.setTitleSize(14);
                deleteItem.setTitleColor(Color.WHITE);
                deleteItem.setTitle("删除");
                menu.addMenuItem(deleteItem);
            }
        };

        listview_visit_records.setOnMenuItemClickListener(new OnMenuItemClickListener(){

			@Override
			public void onMenuItemClick(int position, SwipeMenu menu, int index) {
				 // Index 0 is the first menu item and index 1 the second; a non-empty isaccept
				 // value blocks both editing and deleting.
				 switch (index) {
		            case 0:
		            	final VisitRecordsClass sf = (VisitRecordsClass) adapter
								.getList().get(position);
		            	if(!StringUtil.isEmpty(sf.getIsaccept())){
		            		Toast.makeText(mContext, "已审批的记录不能修改！", Toast.LENGTH_SHORT).show();
		            	}
		            	else{
		            		Intent intent = new Intent();
							intent.putExtra("itemId", sf.getId());
							intent.putExtra("viewFlag", "0");
							intent.setClass(DispatchSheet.this,
									VehicleReservation.class);
							startActivity(intent);
		            	}
		                break;
		            case 1:
		            	final VisitRecordsClass sf2 = (VisitRecordsClass) adapter
								.getList().get(position);
		            	
		            	// myBuilder must be called before the CustomView lookups below, because it
		            	// replaces CustomView with the freshly inflated dialog layout.
		            	Builder builder =myBuilder(DispatchSheet.this); 
		            	final AlertDialog dialog = builder.show(); 
		            
		            	dialog.setCanceledOnTouchOutside(false);
		                TextView th_user_name=(TextView) CustomView.findViewById(R.id.tv_content);
		                th_user_name.setText("是否删除此项？");
			        	   
			        	Button exit = (Button)CustomView.findViewById(R.id.cancle);
			        	exit.setOnClickListener(new OnClickListener() {  
			        	   @Override  
			        		public void onClick(View v) { //退出的点击事件  
			        		   try {  
			        		    dialog.dismiss();  
			        		   } catch (Exception e) { 
			        			   
			        		   }  
			        	       
			        	   }  
			        	}); 
			        	Button restart = (Button)CustomView.findViewById(R.id.bt_sure);
			        	restart.setOnClickListener(new OnClickListener() {  
			        	   @Override  
			        		public void onClick(View v) { //确认的点击事件  
			        	       try {  
			        	        dialog.dismiss();  
			        	       } catch (Exception e) { 
			        	        
			        	       }  
			        	       // The approval check runs only after the user confirms, so the
			        	       // dialog closes first and the warning toast takes the place of the
			        	       // delete request.
			        	       if(!StringUtil.isEmpty(sf2.getIsaccept())){
				            		Toast.makeText(mContext, "已审批的记录不能删除！", Toast.LENGTH_SHORT).show();
				            	}
				            	else{
				            		gotoMeetingApplyQueryDelete(sf2.getId());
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

		adapter=new DispatchSheetAdapter(mContext,this){
        	@Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView item_delect=(TextView) view.findViewById(R.id.item_delect);
				TextView item_modify=(TextView) view.findViewById(R.id.item_modify);
				// Listeners are attached only when the list view reports an item at this position;
				// the row's tag holds the text views whose contents go into the Bundle and the
				// delete request.
				if(listview_visit_records.getItemAtPosition(position)!=null){
					final VisitRecordsView vrv=(VisitRecordsView) view.getTag();
					item_modify.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent=new Intent();
							Bundle mBundle=new Bundle();
							mBundle.putString("itemId", vrv.getId().getText().toString());
							mBundle.putString("is_submit", vrv.getIs_submit().getText().toString());
							mBundle.putString("gatherType", vrv.getGather_type().getText().toString());
							mBundle.putString("is_audit", vrv.getIs_audit().getText().toString());
							mBundle.putString("audit_opinion", vrv.getAudit_opinion().getText().toString());
							mBundle.putString("audit_date", vrv.getAudit_date().getText().toString());
							mBundle.putString("board_wages", vrv.getBoard_wages().getText().toString());
							intent.putExtras(mBundle);
							intent.setClass(DispatchSheet.this, VisitRecordsAdd.class);
							startActivity(intent);
						}
					});
					item_delect.setOnClickListener(new OnClickListener() {	
						@Override
						public void onClick(View v) {
							exiDialog = new AlertDialog.Builder(DispatchSheet.this).setTitle("提示：");
							exiDialog.setMessage("确定删除？");
							exiDialog.setNeutralButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									delectItem(vrv.getId().getText().toString());
								}
							});
							exiDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// Dismisses the dialog stored in noticeDialog, which is the
									// one created by the latest tap on a delete button.
									noticeDialog.dismiss();
								}
							});
							//注意创建然后显示整合建造者模式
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
		listview_visit_records.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The list position is reduced by one, so a tap at list position 1 reads adapter
				// row 0; the chosen fields go back to the caller under result code 0x4A8 and this
				// screen closes.
				TicketApplyQueryList sf = (TicketApplyQueryList) adapter
						.getList().get(position-1);
				Intent intent = new Intent();
				intent.putExtra("itemId", sf.getId());
				intent.putExtra("itemName", sf.getCode());
				intent.putExtra("itemPgr", sf.getDispatch_user_name());
				intent.putExtra("itemPgrId", sf.getDispatch_user_id());
				intent.putExtra("itemZylx", sf.getHigh_risk_opts_name());
				intent.putExtra("itemPgdw", sf.getDispatch_dept_name());
				intent.putExtra("itemSgdw", sf.getReceive_dept_name());
				DispatchSheet.this.setResult(0x4A8, intent);
		        DispatchSheet.this.finish();
			}
			
		});
		// The list starts visible; dataHandle swaps in the no-data view only when the first page
		// comes back empty.
		linear_nodata.setVisibility(View.GONE);
		listview_visit_records.setVisibility(View.VISIBLE);
	}
	/**  
	   * 构建确认对话框
	   * @param dialogWindows 对话框所属的页面
	   * @return 已设置自定义视图的构建器
	   */ 
    protected Builder myBuilder(DispatchSheet dialogWindows) {  
            LayoutInflater inflater = getLayoutInflater();  
            // The second constructor argument picks the dialog theme; the inflated confirmation
            // layout is both set on the builder and stored in CustomView for the caller.
            Builder builder = new Builder(dialogWindows, 4); 
            return builder.setView(CustomView = inflater.inflate(R.layout.dialog_sub_sure, null));  
      } 
	private int dp2px(int dp) {
        // Converts density-independent pixels to pixels for the current screen; 50dp at a density
        // of 2.0 gives 100.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }
	/**
	 * Updates the header's last-refresh label from the stored time, then stops both the refresh
	 * and the load-more indicators.
	 */
	private void onLoad() {
        listview_visit_records.setRefreshTime(RefreshTime.getRefreshTime(getApplicationContext()));
        listview_visit_records.stopRefresh();
        listview_visit_records.stopLoadMore();
    }

	@Override
	public void onRefresh() {
		// After two seconds, stores the current time as MM-dd HH:mm for the header label, restarts
		// from page 1 with an empty list and requests again; onLoad stops the indicators as soon
		// as sendRequest returns, not when dataHandle gets the reply.
		mHandler1.postDelayed(new Runnable() {
			@Override
            public void run() {
                SimpleDateFormat   df   =   new   SimpleDateFormat("MM-dd HH:mm",   Locale.getDefault());
                RefreshTime.setRefreshTime(getApplicationContext(), df.format(new Date()));
                adapter.getList().clear();
                page= new Page(10);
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
                // Advances the page without clearing, so dataHandle appends the reply below the
                // rows already shown.
                page.setPageNo(page.getPageNo() + 1);
                sendRequest();
                onLoad();
            }
        }, 2000);
	}

	@Override
	protected void bindListener() {
		linear_visit_add.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("sType", "13");
				intent.setClass(DispatchSheet.this, LeaveSelectPersons.class);
				// Opens the person picker with sType "13", expecting a result under request code
				// 0x4af.
				startActivityForResult(intent, 0x4af);
			}
		});
		linear_wtg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		linear_wwc.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		linear_ywc.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		et_serch_con.setOnEditorActionListener(new OnEditorActionListener() {
		    @Override
		    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		        // IME_NULL is the action reported for an Enter key press, so both that key and the
		        // keyboard's search action start a search.
		        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId==EditorInfo.IME_NULL) {
		        	// Hides the soft keyboard, then starts a new search from page 1 with an empty
		        	// list; sendRequest reads the box text at that moment.
		        	InputMethodManager vv=(InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE); 
					 vv.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS); 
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
	 * 删除会议执行数据
	 */
	private void gotoMeetingApplyQueryDelete(String id) {
		// The reply reaches dataHandle like any other, and only a server message of 删除成功 makes it
		// reload the list.
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		DataDao.getInstance().requestData(this, handler,
				ResultDataMethod.OBJECT, "/meeting/meetingApplyQuery/",
				"meetingApplyQueryDelete", params, RequestMethod.POST,
				RegistData.class);
	}

	private void delectItem(String id) {
		// Posts the id shown in the row's hidden text view to the deleteInterview action; the same
		// dataHandle reload rule applies to its reply.
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT,
				"/app/desk", "deleteInterview", params,RequestMethod.POST,RegistData.class);
	}

	@Override
	protected void sendRequest() {
		// Page parameters come from the shared page object; the search text is added under "code"
		// only when it is not empty, so an empty box sends no code filter.
		Map<String, String> params = page.getPageParams();
		if(!StringUtil.isEmpty(et_serch_con.getText().toString())){
    		params.put("code", et_serch_con.getText().toString());
    	}
		DataDao.getInstance().requestData(this, handler,
				ResultDataMethod.OBJECT, "/ticket/applyRecordQuery",
				"getQueryTicketApplyQueryList", params, RequestMethod.POST,
				RegistData.class);
	}

	@Override
	protected void dataHandle(Object data) {
		// A null reply leaves the list, the views and the refresh flags untouched.
		if (data == null) {
			return;
		}
		// Re-enables the three tab areas each time a non-null reply arrives.
		linear_wtg.setEnabled(true);
		linear_wwc.setEnabled(true);
		linear_ywc.setEnabled(true);
		RegistData registData = (RegistData) data;
		// Only replies whose success field is the string "true" and that carry data are processed;
		// all others are ignored.
		if ("true".equals(registData.getSuccess())) {
			if (registData.getData() != null) {
				try {
					// A delete confirmation reloads every row loaded so far in one request: after
					// three pages of ten, pageSize becomes 30 and pageNo 1, and that size stays
					// for later load-more requests.
					if("删除成功".equals(registData.getMSG())){
						if (adapter.getList()!=null) {
							adapter.getList().clear();
							page.setPageSize(page.getPageNo()*page.getPageSize());
							page.setPageNo(1);
						}
						sendRequest();
						Toast.makeText(mContext, registData.getMSG(), Toast.LENGTH_SHORT).show();
						return;
					}
					TicketApplyQueryList ca = null;
					JSONObject retCtnJsonObj = new JSONObject(registData.getData());
					ca = (TicketApplyQueryList) JSONParseUtil.reflectObject(
							TicketApplyQueryList.class, retCtnJsonObj);
					
					// Missing rows are treated as an empty JSON array, so the empty-page branch
					// below handles them.
					if (StringUtil.isEmpty(ca.getRows())) {
						ca.setRows("[]");
					}
					JSONArray array = new JSONArray(ca.getRows());
					// An empty first page shows the no-data view; an empty later page leaves the
					// rows already shown as they are.
					if (array.length() <= 0) {
						if (page.getPageNo() == 1) {
							listview_visit_records.setVisibility(View.GONE);
							linear_nodata.setVisibility(View.VISIBLE);
						}
						return;
					}
					// A first page replaces whatever the list still holds, so a refresh or search
					// never mixes old and new rows.
					if (page.getPageNo() == 1) {
						if(adapter.getList()!=null)
							adapter.getList().clear();
					}
					if(refreshFlag == 1){
						refreshFlag = 0;
						pullToRefreshLayoutT.refreshFinish(0);
					}
                    if(loadmoreFlage == 1){
                    	loadmoreFlage = 0;
                    	pullToRefreshLayoutB.loadmoreFinish(0);
                    }
					linear_nodata.setVisibility(View.GONE);
					listview_visit_records.setVisibility(View.VISIBLE);
					// Each JSON row is mapped onto TicketApplyQueryList by reflection; a malformed
					// row throws into the catch below before the batch is appended.
					List<Object> list = new ArrayList<Object>(array.length());
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						TicketApplyQueryList tcc = (TicketApplyQueryList) JSONParseUtil.reflectObject(TicketApplyQueryList.class, obj);
						list.add(tcc);
					}
					// remove(null) drops only the first null entry, if there is one, before the
					// new rows are appended.
					if(adapter.getList().contains(null)){
						adapter.getList().remove(null);
					}
					adapter.getList().addAll(list);
					// The adapter's more-rows marker is set to false after every non-empty page,
					// then the list is redrawn.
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
	}
}
