/*
 * Shows report records from the "/app/report" endpoint as a pull-to-refresh list. When the
 * launching intent carries dpFlag "1", it switches to a remark mode that is unpaged and ignores
 * the search text. bindData sets up the list, the swipe menu and row clicks, and bindListener sets
 * up search and navigation. sendRequest posts through DataDao with this activity's handler, and
 * dataHandle receives the RegistData reply, appending parsed rows or reloading after a delete. The
 * shared page object is replaced by refresh and search, advanced by load-more, and rewound to page
 * 1 with an enlarged size by delete and resume.
 */
package galnevan.xjyt.zyxkC.stock.activity;

import android.app.AlertDialog;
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
import galnevan.xjyt.zyxkC.pulltorefresh.PullToRefreshLayout;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.base.Page;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.stock.adapter.StockCheckAdapter;
import galnevan.xjyt.zyxkC.stock.entity.StocktInfoClass;

public class StockActivity extends ListActivity implements IXListViewListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StringUtil.setTm2(this);
		setContentView(R.layout.xml_main_stock);
		StringUtil.setStatusBarHeight(this, findViewById(R.id.app_main_bg));
		act=this;
        bindData();
        bindListener();
		
	}

	@Override
	protected void onDestroy() {
		// Clears the static reference only if it still points at this instance, so a newer
		// instance that already replaced it keeps its own reference.
		if (act == this) {
			act = null;
		}
		super.onDestroy();
	}
	
	/**
	 * Static handle to the live instance, set in onCreate and cleared in onDestroy.
	 */
	public static StockActivity act=null;
	public void back_bt(View v)
	{
		finish();
	}
	
	private LinearLayout linear_nodata;
	private PullToRefreshSwipeMenuListView listview_kc;
	/**
	 * Created with 10; refresh and search build a new Page the same way, while resume and delete
	 * resize this one in place.
	 */
	private Page page = new Page(10);
	private LinearLayout linear_search;
	private LinearLayout linear_sx;
	private EditText et_serch_con;
	private TextView totalnum;
	private TextView shuliang;
	private TextView topTv;
	private TextView tv_stock_consume;
	private String dpFlag;
	
	/**
	 * Holds the dialog layout most recently inflated by myBuilder; the delete confirmation looks
	 * up its text and buttons here, so myBuilder must run before those lookups.
	 */
	private View CustomView;
	
	@Override
	protected void bindData() {
		
		// Absent extras give null, which is handled like any value other than "1", i.e. normal
		// paged mode.
		dpFlag=this.getIntent().getStringExtra("dpFlag");
		
		linear_nodata = (LinearLayout) findViewById(R.id.linear_nodata1);
		totalnum = (TextView) findViewById(R.id.totalnum);
		shuliang = (TextView) findViewById(R.id.shuliang);
		topTv = (TextView) findViewById(R.id.topTv);
		tv_stock_consume = (TextView) findViewById(R.id.tv_stock_consume);
		et_serch_con = (EditText) findViewById(R.id.et_search_con);
		linear_search = (LinearLayout) findViewById(R.id.linear_search);
		linear_sx = (LinearLayout) findViewById(R.id.linear_sx);
		listview_kc = (PullToRefreshSwipeMenuListView) findViewById(R.id.listview_kc_check);
		listview_kc.setXListViewListener(this);
		listview_kc.setPullRefreshEnable(true);
		listview_kc.setPullLoadEnable(true);
		// Remark mode gets its own title and hides the consume link, which stays in the layout
		// because INVISIBLE keeps its space.
		if ("1".equals(dpFlag)) {
			topTv.setText("汇报点评记录");
			tv_stock_consume.setVisibility(View.INVISIBLE);
		} else {
			topTv.setText("汇报记录");
			tv_stock_consume.setVisibility(View.VISIBLE);
		}
		
		
		
		mHandler1 = new Handler();
		

        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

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
                openItem.setTitle("点评");
                // set item title fontsize
                openItem.setTitleSize(14);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);

                // create "delete" item (it is not added to the menu)
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(247,
                        63, 53)));
                // set item width
                deleteItem.setWidth(dp2px(50));
                deleteItem.setTitleSize(14);
                deleteItem.setTitleColor(Color.WHITE);
                deleteItem.setTitle("删除");
            }
        };
        // set creator
        if ("1".equals(dpFlag)) {
			listview_kc.setMenuCreator(creator);
		}
        

        // step 2. listener item click event
        listview_kc.setOnMenuItemClickListener(new OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu,
                    int index) {
                
                // Index is the position of the tapped item inside the swipe menu; 0 opens the
                // remark editor with dpFlag "1", and 1 asks for confirmation before deleting.
                switch (index) {
                case 0:
                    // Indexes the adapter list with position directly, whereas the row-click
                    // handler below subtracts one first.
                    StocktInfoClass kc2cc = (StocktInfoClass) adapter.getList().get(position);
                    Intent intent = new Intent();
                    intent.putExtra("id", kc2cc.getId());
                    intent.putExtra("title", kc2cc.getTitle());
                    intent.putExtra("content", kc2cc.getContent());
            		intent.putExtra("time", kc2cc.getDa());
            		intent.putExtra("flag", "1");
            		intent.putExtra("dpFlag", "1");
                    intent.setClass(StockActivity.this, StockConDetailAdd.class);
                    startActivity(intent);
                    break;
                    
                case 1:
                	final StocktInfoClass kc2cc2 = (StocktInfoClass) adapter.getList().get(position);
                	// myBuilder inflates a fresh layout into CustomView, so the lookups below find
                	// this dialog's views rather than those of an earlier one.
                	AlertDialog.Builder builder = myBuilder(StockActivity.this);
                	AlertDialog dialog=builder.show();
                	dialog.setCanceledOnTouchOutside(false);
                	TextView tv_content=(TextView)CustomView.findViewById(R.id.tv_content);
                	tv_content.setText("是否删除此项？");
                	final AlertDialog dialog2=dialog;
                	Button cancel = (Button) CustomView.findViewById(R.id.cancle);
                	cancel.setOnClickListener(new View.OnClickListener() {
                		@Override
                		public void onClick(View v) {
                			try {
                				dialog2.dismiss();
                			} catch (Exception e) {
                			}
                		}
                	});
                	Button bt_sure = (Button) CustomView.findViewById(R.id.bt_sure);
                	bt_sure.setOnClickListener(new View.OnClickListener() {
                		@Override
                		public void onClick(View v) {
                			try {
                				dialog2.dismiss();
                			} catch (Exception e) {
                			}
                			// Sends the delete; when the reply's MSG is 删除成功, dataHandle clears
                			// the list and requests it again.
                			gotoSaveReportingManage2(kc2cc2.getId());
                		}
                	});
                    break;
                }
            }
        });

        // set SwipeListener
        listview_kc.setOnSwipeListener(new OnSwipeListener() {

            @Override
            public void onSwipeStart(int position) {

            }

            @Override
            public void onSwipeEnd(int position) {

            }
        });

		adapter = new StockCheckAdapter(mContext, this) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View item = super.getView(position, convertView, parent);
				listview_kc.getItemAtPosition(position);
				return item;
			}
		};
		this.listview_kc.setAdapter(adapter);
		listview_kc.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// ListView click positions count header views, so subtracting one maps the tapped
				// row to its adapter list index, assuming one header row sits before the data.
				StocktInfoClass kc2cc = (StocktInfoClass) adapter.getList().get(position-1);
				Intent intent = new Intent();
				intent.putExtra("id", kc2cc.getId());
				intent.putExtra("title", kc2cc.getTitle());
				intent.putExtra("content", kc2cc.getContent());
				intent.putExtra("time", kc2cc.getDa());
				intent.putExtra("flag", "1");
				intent.setClass(StockActivity.this, StockConDetailAdd.class);
				startActivity(intent);
			}
		});
	
	}
	
	public void shuaxin()
	{
		
	}
	
    /**
     * Besides building the dialog, stores the inflated dialog_sub_sure view in CustomView as a
     * side effect, which callers rely on after show().
     */
    protected AlertDialog.Builder myBuilder(StockActivity dialogWindows) {
		LayoutInflater inflater = this.getLayoutInflater();
		AlertDialog.Builder builder = new AlertDialog.Builder(dialogWindows, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		CustomView = inflater.inflate(R.layout.dialog_sub_sure, null);
		return builder.setView(CustomView);
	}

	/**
	 * Converts dp to pixels with the screen density and truncates; for example, 50 dp at density
	 * 2.0 gives 100 px.
	 */
	private int dp2px(int dp) {
        return (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources()
                        .getDisplayMetrics());
    }

    /**
     * Stamps the last refresh time into the header and stops both the refresh and load-more
     * indicators.
     */
    private void onLoad() {
        listview_kc.setRefreshTime(RefreshTime
                .getRefreshTime(getApplicationContext()));
        listview_kc.stopRefresh();
        listview_kc.stopLoadMore();
    }

    private Handler mHandler1;
    
    @Override
	public void onRefresh() {
        // After a 2000 ms delay it saves the time as "MM-dd HH:mm", empties the list, starts over
        // with a new page and requests. onLoad then runs at once, so the indicator stops before
        // the reply reaches dataHandle.
        mHandler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 更新下拉刷新时间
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
				// Moves to the next page; remark mode is unpaged, so it has no further page to load.
				if (!"1".equals(dpFlag)) {
					page.setPageNo(page.getPageNo() + 1);
					sendRequest();
				}
                // Runs in both modes, so the load-more indicator stops even when remark mode sent
                // no request.
                onLoad();
            }
        }, 2000);
    }

	@Override
	protected void bindListener() {
		
		// Navigation only: the consume link and the filter area each open their own screen without
		// passing any data.
		tv_stock_consume.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent a = new Intent(StockActivity.this,StockConsume.class);
				startActivity(a);
			}
		});
		linear_sx.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent a = new Intent(StockActivity.this,StockClassify.class);
				startActivity(a);
			}
		});
		linear_search.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Tapping the search area moves focus into the text box and toggles the soft
				// keyboard.
				et_serch_con.setFocusable(true);
				et_serch_con.requestFocus();
				et_serch_con.setFocusableInTouchMode(true); 
				InputMethodManager inputManager = (InputMethodManager) getApplicationContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);		        
			}
		});
		
		et_serch_con.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The search key, or an unspecified action such as Enter, hides the keyboard,
				// empties the list and restarts from a new page. In normal mode the typed text is
				// sent as pzname; remark mode ignores it.
				if(actionId==EditorInfo.IME_ACTION_SEARCH || actionId==EditorInfo.IME_ACTION_UNSPECIFIED){
					InputMethodManager inputManager = (InputMethodManager) getApplicationContext()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
					
					if (adapter.getList()!=null)
					{
						adapter.getList().clear();
					}
					page = new Page(10);
					sendRequest();
					return true;
				}
				return false;
			}
		});
	}
	
	@SuppressWarnings("unused")
	private void gotoSaveReportingManage(String id) {
	Map<String, String> params = new HashMap<String, String>();
	
	params.put("id", id);
	params.put("isSub", "1");
	
	DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/app/report",
			"saveReportingManage", params, RequestMethod.POST, RegistData.class);
	}
	
	/**
	 * Posts saveReportingManage with isDel "1" for the given record id; dataHandle reacts to the
	 * 删除成功 message.
	 */
	private void gotoSaveReportingManage2(String id) {
	Map<String, String> params = new HashMap<String, String>();
	
	params.put("id", id);
	params.put("isDel", "1");
	
	DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/app/report",
			"saveReportingManage", params, RequestMethod.POST, RegistData.class);
	}

	@Override
	protected void sendRequest() {
		// Remark mode posts with no parameters, so it has no paging and no search; normal mode
		// adds the search text to the page parameters.
		if ("1".equals(dpFlag)) {
			DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/app/report",
				"getReportingManageRemarkData", null, RequestMethod.POST, RegistData.class);
		} else {
		Map<String, String> par=page.getPageParams();
		par.put("pzname", et_serch_con.getText().toString());
		DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/app/report",
				"getReportingManageData", par, RequestMethod.POST, RegistData.class);
		}

	}

	/**
	 * Set to 1 by the listener re so that dataHandle knows to finish the pull layout that started
	 * the request, then reset to 0.
	 */
	private int refreshFlag;
    private int loadmoreFlage; 
	private PullToRefreshLayout pullToRefreshLayoutT;
	private PullToRefreshLayout pullToRefreshLayout;
	private PullToRefreshLayout pullToRefreshLayoutB;
	private StockCheckAdapter adapter;

	/**
	 * Checks the reply's MSG text before the success flag, so save and delete replies are never
	 * parsed as row data.
	 */
	@Override
	protected void dataHandle(Object t) {
		if (t == null) {
			return;
		}
		RegistData ld = (RegistData) t;
		
		if("保存成功".equals(ld.getMSG()))
		{
			Toast.makeText(mContext, ld.getMSG(), Toast.LENGTH_SHORT).show();
			return;
		}
		else if("删除成功".equals(ld.getMSG()))
		{
			Toast.makeText(mContext, ld.getMSG(), Toast.LENGTH_SHORT).show();
			if (adapter.getList() != null) {
				adapter.getList().clear();
				// Rewinds to page 1 but widens the page so that one request refetches everything
				// shown so far; for example, page 3 of size 10 becomes page 1 of size 30.
				page.setPageSize(page.getPageNo() * page.getPageSize());
				page.setPageNo(1);
			}
			
			sendRequest();
			return;
		}
		// The data string is parsed into StocktInfoClass, whose rows field holds a JSON array
		// string; an empty value is replaced with "[]" so the parse still succeeds.
		if ("true".equals(ld.getSuccess())) {
			try {
				StocktInfoClass sif = (StocktInfoClass) JSONParseUtil.reflectObject(StocktInfoClass.class,
				new JSONObject(ld.getData()));// 反射为StocktInfoClass类
				if (StringUtil.isEmpty(sif.getRows())) {
				sif.setRows("[]");
				}
				JSONArray rows = new JSONArray(sif.getRows());

				// An empty result shows the no-data view only on page 1; on later pages the rows
				// already shown stay as they are.
				if (rows.length() <= 0) {
					if (page.getPageNo() == 1) {
						listview_kc.setVisibility(View.GONE);
						linear_nodata.setVisibility(View.VISIBLE);
					}
				} else {
					listview_kc.setVisibility(View.VISIBLE);
					linear_nodata.setVisibility(View.GONE);
					listview_kc.setVisibility(View.VISIBLE);
					linear_nodata.setVisibility(View.GONE);
					// These flags are only cleared here in the non-empty branch, so a pull layout
					// waiting on an empty result is not finished.
					if (refreshFlag == 1) {
						refreshFlag = 0;
						pullToRefreshLayoutT.refreshFinish(0);
					}
					if (loadmoreFlage == 1) {
						loadmoreFlage = 0;
						pullToRefreshLayoutB.loadmoreFinish(0);
					}
					List<Object> probing = new ArrayList<Object>(rows.length());
					for (int i = 0; i < rows.length(); i++) {
						probing.add(JSONParseUtil.reflectObject(StocktInfoClass.class,
								rows.getJSONObject(i)));
					}
					// List.remove(Object) drops only the first null entry.
					if (adapter.getList().contains(null)) {
                    	adapter.getList().remove(null);
					}
                    adapter.getList().addAll(probing);
                    adapter.setHaveMore(false);
                    adapter.notifyDataSetChanged();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Also runs right after onCreate, so the first load of the list comes from here and the
		// list reloads each time the screen returns.
		if (adapter.getList() != null) {
			adapter.getList().clear();
			page.setPageSize(page.getPageNo() * page.getPageSize());
			page.setPageNo(1);
		}
		
		sendRequest();
	}
	
	/**
	 * Each callback waits 3000 ms on a new Handler, then saves its layout and sets the matching
	 * flag so dataHandle can finish that layout once rows arrive.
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
                	page.setPageNo(page.getPageNo() + 1);
                    sendRequest();
                }
            }.sendEmptyMessageDelayed(0, 3000);
        }
    };
}
