/*
 * Shows a pageable, searchable list of roles fetched from the server and hands the tapped role
 * back to the calling screen. bindData wires the views and a RoleAdapter whose rows return roleId
 * and roleName when tapped. bindListener adds the search box, and sendRequest posts the page
 * parameters plus any search text to the roleList endpoint. dataHandle turns each JSON object of
 * the reply into a DeptInfo and appends it to the adapter. Refresh and load-more change the page
 * and set refreshFlag or loadmoreFlage, which dataHandle reads to stop the matching spinner.
 */
package galnevan.xjyt.zyxkC.noticebulletin.activity;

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

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.noticebulletin.adapter.RoleAdapter;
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
 * 选择角色
 */
public class SelectRole extends ListActivity {
	private EditText et_serch_con;
	private LinearLayout linear_nodata, linear_search, linear_sx;
	private ListView listview_kc;
	private TextView title_k;
	private RoleAdapter adapter;
	/**
	 * Set to 1 by onRefresh just before its request and reset by dataHandle, which then finishes
	 * the pull-down animation on pullToRefreshLayoutT.
	 */
	private int refreshFlag;
	private PullToRefreshLayout pullToRefreshLayout;
	/**
	 * Layouts remembered by onRefresh (T) and onLoadMore (B) so dataHandle can finish the
	 * animation on the one that started the request.
	 */
	private PullToRefreshLayout pullToRefreshLayoutT;
	private PullToRefreshLayout pullToRefreshLayoutB;
	/**
	 * Paging state read by sendRequest; replaced by a fresh Page on search and refresh, and
	 * advanced one page on load more.
	 */
	private Page page = new Page(4);
	private int loadmoreFlage;
	private String lxFlag = "0";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_select_dept);
		bindData();
		bindListener();
		sendRequest();
		
	}
	public void back_bt(View v){
	finish();
	}
	@Override
	protected void bindData() {
		lxFlag = getIntent().getStringExtra("lxFlag");
		title_k = (TextView) findViewById(R.id.title_k);
		{
			title_k.setText("选择角色");
		}
		linear_nodata = (LinearLayout) findViewById(R.id.linear_nodata1);
		et_serch_con = (EditText) findViewById(R.id.et_search_con);
		linear_search = (LinearLayout) findViewById(R.id.linear_search);
		linear_sx = (LinearLayout) findViewById(R.id.linear_sx);
		listview_kc = (ListView) findViewById(R.id.listview_kc_check);
		adapter = new RoleAdapter(mContext,this){
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				// Each row view gets its own click listener, which reads the id and name back from
				// the FarmersInfoView tag that RoleAdapter set on the row.
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						FarmersInfoView fiv = (FarmersInfoView) v.getTag();
						Intent intent = new Intent();
						Bundle mBundle = new Bundle();
						mBundle.putString("roleId", fiv.getFarmerid().getText().toString());
						mBundle.putString("roleName", fiv.getFarmername().getText().toString());
						intent.putExtras(mBundle);
						// The caller receives roleId and roleName under result code 1181, then
						// this screen closes.
						setResult(1181, intent);
						finish();
					}
				});
				return view;
			}
		};
		{
			listview_kc.setAdapter(adapter);
			pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
			//下拉刷新默认不显示
			pullToRefreshLayout.setrefreshShow(false);
			// 设置下拉刷新监听
			pullToRefreshLayout.setOnRefreshListener(refreshListener);
			//加载更多默认时显示
			pullToRefreshLayout.setloadmoreShow(true);
		}
	}

	private Collection<? extends Object> getData() {
		List<FarmersInfo> vrclist = new ArrayList();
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
		// 搜索
		linear_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				et_serch_con.setFocusable(true);
				et_serch_con.requestFocus();
				et_serch_con.setFocusableInTouchMode(true);
				InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});

		et_serch_con.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// IME_NULL also covers the Enter key, so both start a search. The list is emptied
				// and paging restarts before the request, so the new query's results replace the
				// old rows instead of extending them.
				if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
					InputMethodManager im_m = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
					im_m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
					if (adapter.getList() != null)
						adapter.getList().clear();
					page = new Page(4);
					sendRequest();
					return true;
				}
				return false;
			}
		});
	}

	@Override
	protected void sendRequest() {
		Map<String, String> params = page.getPageParams();
		// Only a non-empty search text adds the name filter; otherwise the request carries the
		// page parameters alone.
		if(!StringUtil.isEmpty(et_serch_con.getText().toString())){
			params.put("name", et_serch_con.getText().toString());
		}
		// The reply comes back through the handler inherited from ListActivity, with RegistData as
		// the result type.
		DataDao.getInstance().requestData(SelectRole.this, handler, ResultDataMethod.OBJECT, "/app/oa/notice", "roleList", params, RequestMethod.POST, RegistData.class);
	}
	@Override
	protected void dataHandle(Object data) {
		if (data == null)
			return;
		// Only STATUS "1" updates the list. A null response leaves the screen as it was; any
		// other status only stops the spinners.
		RegistData registData = new RegistData((RegistData) data, null, null);
		if (refreshFlag == 1) {
			refreshFlag = 0;
			// 0: 成功
			pullToRefreshLayoutT.refreshFinish(0);
		}
		if (loadmoreFlage == 1) {
			loadmoreFlage = 0;
			pullToRefreshLayoutB.loadmoreFinish(0);
		}
		if ("1".equals(registData.getSTATUS())) {
			try {
				linear_nodata.setVisibility(View.GONE);
				listview_kc.setVisibility(View.VISIBLE);
				// CONTENT must be a JSON array, and each object is mapped by reflection onto
				// DeptInfo, the type RoleAdapter casts its rows to. A parse error jumps to the
				// catch before addAll, so the adapter keeps its previous rows.
				JSONArray array2 = new JSONArray(registData.getCONTENT().toString());
				List<Object> list = new ArrayList<Object>(array2.length());
				for (int i = 0; i < array2.length(); i++) {
					Class<DeptInfo> c = DeptInfo.class;
					JSONObject obj = array2.getJSONObject(i);
					DeptInfo tcc = (DeptInfo) JSONParseUtil.reflectObject(c, obj);
					list.add(tcc);
				}
					// One null entry is kept at the tail: the old one is removed before the new
					// rows are appended and a new one is added after them, so paged results stay
					// contiguous.
					if (adapter.getList().contains(null))
						adapter.getList().remove(null);
					adapter.getList().addAll(list);
					adapter.setHaveMore(false);
					adapter.getList().add(null);
					adapter.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() {

		@Override
		public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
			// Both listeners wait 3000 ms on a Handler of the calling thread's Looper before
			// acting, so the spinner stays up for at least that long.
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					refreshFlag = 1;
					adapter.getList().clear();
					// After clearing the rows, refresh starts over with Page(10), unlike the
					// Page(4) used at start and on search.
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
					// Load more keeps the current rows and requests the next page number;
					// dataHandle appends what comes back.
					page.setPageNo(page.getPageNo() + 1);
					sendRequest();
				}
			}.sendEmptyMessageDelayed(0, 3000);
			
		}
	};
}
