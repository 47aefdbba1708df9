/*
 * Shows a searchable, pageable list of departments loaded from the "deptList" action and returns
 * the tapped department to the caller. onCreate binds the views, then the listeners, then sends
 * the first request. Search, refresh and load-more each change the page state and call sendRequest
 * again. dataHandle parses the reply and appends DeptInfo rows to the adapter. A tap on a row sets
 * result 1180 with deptId and deptName and closes the screen. The page and the two flags below are
 * shared between the listeners and dataHandle.
 */
package galnevan.xjyt.zyxkC.noticebulletin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.noticebulletin.adapter.DeptAdapter;
import galnevan.xjyt.zyxkC.pulltorefresh.PullToRefreshLayout;
import galnevan.xjyt.zyxkC.schedule.entity.DeptInfo;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.base.Page;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.visitrecords.entity.FarmersInfo;
import galnevan.xjyt.zyxkC.visitrecords.view.FarmersInfoView;

/**
 * @Type SelectDept 
 * @Desc 选择部门
 * 
 */
public class SelectDept extends ListActivity {
	private LinearLayout linear_nodata;
	private TextView title_k;
	private DeptAdapter adapter;
	private ListView listview_kc;
	private LinearLayout linear_sx;  //筛选布局
	private LinearLayout linear_search;  //搜索布局
	private EditText et_serch_con;
	private PullToRefreshLayout pullToRefreshLayout;
	/**
	 * onLoadMore and onRefresh store the layout they were given in B and T, so dataHandle can stop
	 * that spinner once the reply arrives.
	 */
	private PullToRefreshLayout pullToRefreshLayoutB;
	private PullToRefreshLayout pullToRefreshLayoutT;
	/**
	 * Set to 1 by the delayed load-more step; dataHandle resets it to 0 and finishes
	 * pullToRefreshLayoutB.
	 */
	private int loadmoreFlage;
	/**
	 * Set to 1 by the delayed refresh step; dataHandle resets it to 0 and finishes
	 * pullToRefreshLayoutT.
	 */
	private int refreshFlag;
	private Page page = new Page(4);
	private String lxFlag = "0";
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_select_dept);
		// bindData must run before bindListener and sendRequest, because both use the views and
		// the adapter it assigns, and sendRequest reads the search box.
		bindData();
		bindListener();
		sendRequest();
	}
	
    public void back_bt(View view){
    	this.finish();
    }

	@SuppressWarnings("unchecked")
	@Override
	protected void bindData() {
		lxFlag = this.getIntent().getStringExtra("lxFlag");
		title_k = (TextView) findViewById(R.id.title_k);
		title_k.setText("选择部门");
		linear_nodata = (LinearLayout) findViewById(R.id.linear_nodata1);
		et_serch_con = (EditText) findViewById(R.id.et_search_con);
		linear_search = (LinearLayout) findViewById(R.id.linear_search);
		linear_sx = (LinearLayout) findViewById(R.id.linear_sx);

		listview_kc = (ListView) findViewById(R.id.listview_kc_check);
		adapter = new DeptAdapter(mContext,this) {
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				final View view = super.getView(position, convertView, parent);
				view.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						// The row's tag holder supplies the department id and name as displayed
						// text, and both are copied into the result.
						FarmersInfoView fiv = (FarmersInfoView) v.getTag();
						Intent intent = new Intent();
						Bundle mBundle = new Bundle();
						mBundle.putString("deptId", fiv.getFarmerid().getText().toString());
						mBundle.putString("deptName", fiv.getFarmername().getText().toString());
						intent.putExtras(mBundle);
						// SelectPersons starts this screen with request code 1180 and reads deptId
						// and deptName back in its onActivityResult.
						setResult(1180, intent);
						finish();
					}
				});
				return view;
			}
		};
		listview_kc.setAdapter(adapter);
		
		pullToRefreshLayout = (PullToRefreshLayout) findViewById( R.id.refresh_view);// 刷新，加载更多
		pullToRefreshLayout.setrefreshShow(false);
		pullToRefreshLayout.setOnRefreshListener(refreshListener);
		pullToRefreshLayout.setloadmoreShow(true);
	}
	
	
	private Collection<? extends Object> getData() {
		List<FarmersInfo> vrclist = new ArrayList<FarmersInfo>();
		for(int i=0 ;i <3;i++){
			FarmersInfo vrc = new FarmersInfo();
			vrc.setFarmerid("1122"+i);
			vrc.setFarmerlocal("地点位置"+i);
			vrc.setFarmername("农户姓名"+i);
			vrclist.add(vrc);
		}
		return vrclist;
	}
	
	@Override
	protected void bindListener() {
		linear_search.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				et_serch_con.setFocusable(true);
				et_serch_con.requestFocus();    
				et_serch_con.setFocusableInTouchMode(true); 
				InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});
		et_serch_con.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {        
					InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
					// dataHandle only appends rows, so the old rows are cleared here to let the
					// search results replace them.
					if(adapter.getList() !=null){
				    	adapter.getList().clear();
				    }
					// The page number is reset to 1, so the search starts from the first page
					// again.
					page.setPageNo(1);
					
					sendRequest();
                    return true;
                } 
                return false;  
			}
		});
	}
	
	/**
	 * Both callbacks wait 3000 ms on a Handler before acting. Each one records its flag and layout
	 * so that dataHandle can end the matching spinner.
	 */
	PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() { 
    	@Override 
    	public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) { 
    		// 下拉刷新操作 
    		new Handler() { 
    			@Override 
    			public void handleMessage(Message msg) { 
    				refreshFlag = 1;
    				adapter.getList().clear();
    				// A new Page replaces the current one and the rows are cleared before the
    				// reload.
    				page = new Page(10);
    				sendRequest();
    				pullToRefreshLayoutT = pullToRefreshLayout;
    			}
    		}.sendEmptyMessageDelayed(0, 3000); 
    	} 
    	@Override 
    	public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) { 
    		// 加载更多操作 
    		new Handler() { 
    			@Override 
    			public void handleMessage(Message msg) { 
    				pullToRefreshLayoutB = pullToRefreshLayout;
    				loadmoreFlage = 1;
    				// The next page is requested, for example pageNo 2 after 1, and its rows are
    				// appended after the existing ones.
    				page.setPageNo(page.getPageNo() + 1);
    				sendRequest();
    			} 
    		}.sendEmptyMessageDelayed(0, 3000);  
    	} 
    }; 

	@Override
	protected void sendRequest() {
		Map<String, String> params = page.getPageParams();
		// The name filter is only sent when the box has text, so an empty search asks for the
		// unfiltered list.
		if(!StringUtil.isEmpty(et_serch_con.getText().toString())){
			params.put("name", et_serch_con.getText().toString());
		}
		// POSTs the page parameters to "/app/oa/notice" with action "deptList". The reply comes
		// back through the base activity's handler.
		DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/app/oa/notice", "deptList", params, RequestMethod.POST, RegistData.class);
	}


	@Override
	@SuppressWarnings({"unchecked"})
	protected void dataHandle(Object data) {
		// Only STATUS "1" updates the rows; spinners are stopped for any status.
		if (data == null) return;
		RegistData registData =  new RegistData((RegistData) data, null, null);
		String status = registData.getSTATUS();
		if(refreshFlag == 1){
			refreshFlag = 0;
			pullToRefreshLayoutT.refreshFinish(0);// 刷新完毕
		}
		if(loadmoreFlage == 1){
			loadmoreFlage = 0;
			pullToRefreshLayoutB.loadmoreFinish(0);// 加载完毕
		}
		if ("1".equals(status)) {
			try {
				linear_nodata.setVisibility(View.GONE);
				listview_kc.setVisibility(View.VISIBLE);
				// CONTENT is parsed as a JSON array, and each object is reflected into a DeptInfo.
				// Any failure here is caught below before the adapter list is touched.
				JSONArray array = new JSONArray(registData.getCONTENT().toString());
				List<Object> list = new ArrayList<Object>(array.length());
				for (int i = 0; i < array.length(); i++) {
					DeptInfo tcc = (DeptInfo) JSONParseUtil.reflectObject(DeptInfo.class, array.getJSONObject(i));
					list.add(tcc);
				}
				// The list keeps one trailing null row. It is removed before appending and added
				// back afterwards, so [A, B, null] plus a reply holding C becomes [A, B, C, null].
				if (adapter.getList().contains(null)) {
					adapter.getList().remove(null);
				}
				adapter.getList().addAll(list);
				adapter.setHaveMore(false);
				adapter.getList().add(null);
				adapter.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
  }
}
