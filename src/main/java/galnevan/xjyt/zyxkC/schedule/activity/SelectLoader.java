/*
 * Screen for picking a person from a paged list. On creation it posts "isLeader"; a reply whose
 * content status is "0" triggers the paged "selectLeader" query, and each list reply's LoaderInfo
 * items are appended to the adapter. The isList field tells dataHandle which of the two replies it
 * is handling. Search, pull-down refresh and pull-up load-more reset or advance the Page and call
 * sendRequest, and their flags tell dataHandle which PullToRefreshLayout to stop. Tapping a row
 * returns the person's id and name to the caller or opens LoaderScheduleAdd, then finishes.
 */
package galnevan.xjyt.zyxkC.schedule.activity;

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
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.pulltorefresh.PullToRefreshLayout;
import galnevan.xjyt.zyxkC.schedule.adapter.SelectLoadAdapter;
import galnevan.xjyt.zyxkC.schedule.entity.LoaderInfo;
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
 * 选择人员
 * 
 */
public class SelectLoader extends ListActivity {
	private SelectLoadAdapter adapter; // 适配器
	private PullToRefreshLayout pullToRefreshLayout, pullToRefreshLayoutT, pullToRefreshLayoutB;
	/**
	 * Each flag is set to 1 by a pull listener and reset to 0 by dataHandle when it stops that
	 * layout's animation, so a layout is stopped only if it started the request.
	 */
	private int loadmoreFlage, refreshFlag;
	private LinearLayout linear_nodata;// 没有数据
	// 分页
	private Page page = new Page(10);
	private ListView listview_kc;
	private String lxFlag = "0";
	private LinearLayout linear_sx, linear_search; // 筛选
	private TextView title_k;
	/**
	 * "1" means the next reply is a list reply and "0" means it is the "isLeader" reply.
	 * sendRequest sets it to "1" and a successful list reply sets it back to "0".
	 */
	private String isList = "0";
	private EditText et_serch_con;// 搜索框

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_select_farmers);
		bindData();
		bindListener();
		getuserType();
	}

	/**
	 * 返回按钮
	 * 
	 * @param view
	 */
	public void back_bt(View view) {
		// 返回上一页
		this.finish();
	}

	@Override
	protected void bindData() {
		// Null when the extra is missing; "1".equals(null) is false, so a null value takes the
		// LoaderScheduleAdd branch.
		lxFlag = getIntent().getStringExtra("lxFlag");
		title_k = (TextView) findViewById(R.id.title_k);
		title_k.setText("选择人员");
		linear_nodata = (LinearLayout) findViewById(R.id.linear_nodata1);
		et_serch_con = (EditText) findViewById(R.id.et_search_con);
		linear_search = (LinearLayout) findViewById(R.id.linear_search);
		linear_sx = (LinearLayout) findViewById(R.id.linear_sx);
		listview_kc = (ListView) findViewById(R.id.listview_kc_check);
		// Overrides getView so that every row view, reused or new, gets a fresh click listener.
		adapter = new SelectLoadAdapter(mContext,this){
			@Override
		    public View getView(int position, View convertView,
		            ViewGroup parent) {
		        View view = super.getView(position, convertView, parent);
		        view.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						// The row's tag is cast to FarmersInfoView; the id and name returned are
						// the texts currently shown in that row.
						FarmersInfoView fiv = (FarmersInfoView)v.getTag();
						Intent intent = new Intent();
						Bundle mBundle = new Bundle();
						mBundle.putString("leaderUserId", fiv.getFarmerid().getText().toString());
						mBundle.putString("leaderUserName", fiv.getFarmername().getText().toString());
						intent.putExtras(mBundle);
						if("1".equals(lxFlag)){
							// 1178 is the result code; LoaderScheduleDetail checks only the
							// request code, so it still reads the extras.
							setResult(1178,intent);
						}else{
							intent.setClass(SelectLoader.this,LoaderScheduleAdd.class);
							startActivity(intent);
						}
						// Runs in both branches, so the picker never stays on the back stack after
						// a selection.
						finish();
					}
			    });
		        return view;
		    }
		};
		listview_kc.setAdapter(adapter);
		// pull_view
		pullToRefreshLayout = ((PullToRefreshLayout) findViewById(R.id.refresh_view));
		// Only the pull-up load-more indicator is enabled; the pull-down refresh header is hidden.
		pullToRefreshLayout.setrefreshShow(false);
		pullToRefreshLayout.setOnRefreshListener(re);
		pullToRefreshLayout.setloadmoreShow(true);
	}

	private Collection<? extends Object> getData() {
		List<FarmersInfo> vrclist = new ArrayList<FarmersInfo>();
		for (int i = 0; i < 3; i++) {
			FarmersInfo vrc = new FarmersInfo();
			vrc.setFarmerid("1122" + i);
			vrc.setFarmerlocal("地点位置" + i);
			vrc.setFarmername("农户姓名" + i);
			vrclist.add(vrc);
		}
		return vrclist;
	}

	@Override
	protected void bindListener() {
		linear_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				et_serch_con.setFocusable(true);
				et_serch_con.requestFocus();
				et_serch_con.setFocusableInTouchMode(true);
				InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});
		// 执行搜索
		et_serch_con.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// IME_NULL covers the Enter key of a hardware keyboard as well as the soft
				// keyboard's search action.
				if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {

					InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(
							Context.INPUT_METHOD_SERVICE);
					imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
					// Clearing the list and starting a new Page makes a search show its results
					// from the first page rather than appending them to the old ones.
					if (adapter.getList() != null) {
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

	private void getuserType() {
        DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT,
        		"/app/oa/leader", "isLeader", null,                
                RequestMethod.POST,RegistData.class);
	}

	/**
     * 查询人员列表
     */
	@Override
    protected void sendRequest() {
		isList = "1";
		Map<String, String> params = page.getPageParams();
		// 如果筛选或者搜索有数据就进行添加。
		if (!StringUtil.isEmpty(et_serch_con.getText().toString())) {
			params.put("userName", et_serch_con.getText().toString());
		}
        DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT,
        		"/app/oa/leader", "selectLeader", params,                
                RequestMethod.POST,RegistData.class);
    }
	
	/**
     * 处理请求信息
     * 
     * @param data
     *            返回数据
     */
	@Override
	protected void dataHandle(Object data) {
		if(data == null){
			return ;
		}
		// No content class is given because the content is parsed by hand below, either as an
		// array or as an object.
		RegistData  registData = new RegistData((RegistData)data,null,null);
		if("1".equals(registData.getSTATUS())){
			try{
				if("1".equals(isList)){
					isList = "0";
					if(refreshFlag == 1){
			    		refreshFlag = 0;
						pullToRefreshLayoutT.refreshFinish(0);
					}
					if(loadmoreFlage == 1){
						loadmoreFlage=0;
						pullToRefreshLayoutB.loadmoreFinish(0);
					}
			    	linear_nodata.setVisibility(View.GONE);
			    	listview_kc.setVisibility(View.VISIBLE);
					JSONArray array = new JSONArray(registData.getCONTENT().toString());
					List<Object> list = new ArrayList<Object>(array.length());
					for(int i =0; i <array.length(); i++ ) {
						Class<LoaderInfo> c = LoaderInfo.class;
						JSONObject obj = array.getJSONObject(i);
						LoaderInfo tcc = (LoaderInfo) JSONParseUtil.reflectObject(c, obj);
						list.add(tcc);
					}
					// The list keeps one trailing null as an end marker. For example, with 3 rows
					// the list is [a,b,c,null]; a second page of 2 rows removes the null, appends
					// them and re-adds it, giving [a,b,c,d,e,null].
					if(adapter.getList().contains(null)){
						adapter.getList().remove(null);
					}
					adapter.getList().addAll(list);
					adapter.setHaveMore(false);
					adapter.getList().add(null);
					adapter.notifyDataSetChanged();
				}else{
					// This is the "isLeader" reply: status "0" starts the list query, and any
					// other status only shows the message, so no list is loaded.
					String status = new JSONObject(registData.getCONTENT().toString()).get("status").toString();
					if("0".equals(status)){
						sendRequest();
					}else{
						Toast.makeText(mContext, registData.getMSG(), Toast.LENGTH_SHORT).show();
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}else{
			// On a failed reply only the animations are stopped; isList keeps its value.
			if(refreshFlag == 1){
				refreshFlag = 0;
				pullToRefreshLayoutT.refreshFinish(0);
			}
			if(loadmoreFlage == 1){
				loadmoreFlage = 0;
				pullToRefreshLayoutB.loadmoreFinish(0);
			}
		}
	}

	PullToRefreshLayout.OnRefreshListener re = new PullToRefreshLayout.OnRefreshListener() {
		/**
		 * 下拉刷新
		 */
		@Override
		public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
			// The refresh work runs 3000 ms later on the looper of the thread that called
			// onRefresh, so the animation stays visible at least that long.
			new Handler() {
				public void handleMessage(Message msg) {
		    		refreshFlag = 1;
					adapter.getList().clear();
					page = new Page(10);
					sendRequest();
	    			pullToRefreshLayoutT =  pullToRefreshLayout;
				};
			}.sendEmptyMessageDelayed(0, 3000L);
		}

		/**
		 * 上拉加载
		 */
		@Override
		public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
			
			new Handler() {
				public void handleMessage(Message msg) {
		    		pullToRefreshLayoutB =  pullToRefreshLayout;
					loadmoreFlage = 1;
					// Each load-more asks for the next page number and dataHandle appends those
					// rows after the existing ones.
					page.setPageNo(page.getPageNo() + 1);
					sendRequest();
				};
			}.sendEmptyMessageDelayed(0, 3000L);
		}

	};
}
