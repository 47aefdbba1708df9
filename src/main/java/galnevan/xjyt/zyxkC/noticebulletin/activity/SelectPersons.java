/*
 * Shows a searchable, pageable list of users from the "showUserList" action. The list can be
 * narrowed by a department chosen in SelectDept and a role chosen in SelectRole. When lxFlag is
 * "1", a tap on a row returns that one user with result 1178. Otherwise each row has a checkbox,
 * and the submit button returns the checked ids with result 1182. Search text, roleId and deptId
 * are all stored state that sendRequest adds to each request. Refresh, load-more and filter
 * changes reset or advance the page before requesting again, and dataHandle appends the parsed
 * UserListClass rows.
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
import android.widget.ImageView;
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
import galnevan.xjyt.zyxkC.noticebulletin.adapter.SelectPersonAdapter;
import galnevan.xjyt.zyxkC.noticebulletin.entity.UserListClass;
import galnevan.xjyt.zyxkC.noticebulletin.view.UserListClassView;
import galnevan.xjyt.zyxkC.pulltorefresh.PullToRefreshLayout;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.base.Page;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.visitrecords.entity.FarmersInfo;

/**
 * @Type SelectPersons 
 * @Desc 选择人员
 * 
 */
public class SelectPersons extends ListActivity {
	private LinearLayout linear_nodata;
	private TextView title_k;
	private SelectPersonAdapter adapter;
	private ListView listview_kc;
	private LinearLayout linear_sx;  //筛选布局
	private LinearLayout linear_search;  //搜索布局
	private EditText et_serch_con;
	private PullToRefreshLayout pullToRefreshLayout;
	private PullToRefreshLayout pullToRefreshLayoutB;
	/**
	 * These hold the layouts given to onLoadMore and onRefresh, so dataHandle can stop their
	 * spinners when the reply is handled.
	 */
	private PullToRefreshLayout pullToRefreshLayoutT;
	private int loadmoreFlage;
	private int refreshFlag;
	private Page page = new Page(10);
	private TextView tv_dept;  //部门
	private TextView tv_role;  //角色
	private TextView tv_submit;  //提交按钮
	
	private String roleId;
	private String roleName;
	/**
	 * deptId and roleId are filled from onActivityResult. While they are empty, sendRequest leaves
	 * them out of the request.
	 */
	private String deptId;
	private String deptName;
	private String lxFlag = "0";
	/**
	 * Built in the submit handler as a comma-joined list of the checked user ids.
	 */
	private String selUserIds;  //选择的用户ids
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_select_persons);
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
		tv_dept = (TextView) findViewById(R.id.tv_dept);  //部门
		tv_role = (TextView) findViewById(R.id.tv_role);  //角色
		tv_submit = (TextView) findViewById(R.id.tv_submit);  //提交按钮
		
		title_k.setText("选择人员");
		// In mode "1" a tap on a row picks a single user, so the multi-select submit button is
		// hidden.
		if("1".equals(lxFlag)){
			tv_submit.setVisibility(View.GONE);
		}else{
			tv_submit.setVisibility(View.VISIBLE);
		}
		linear_nodata = (LinearLayout) findViewById(R.id.linear_nodata1);
		et_serch_con = (EditText) findViewById(R.id.et_search_con);
		linear_search = (LinearLayout) findViewById(R.id.linear_search);
		linear_sx = (LinearLayout) findViewById(R.id.linear_sx);

		listview_kc = (ListView) findViewById(R.id.listview_kc_check);
		adapter = new SelectPersonAdapter(mContext,this) {
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				final View view = super.getView(position, convertView, parent);
				// The trailing null entry that dataHandle keeps has no user, so listeners are only
				// attached to real rows.
				if(listview_kc.getItemAtPosition(position)!=null){
					final UserListClassView fiv = (UserListClassView) view.getTag();
					final ImageView img_check = (ImageView) view.findViewById(R.id.img_check);
					if("1".equals(lxFlag)){
						img_check.setVisibility(View.GONE);
					}else{
						img_check.setVisibility(View.VISIBLE);
					}
					img_check.setOnClickListener(new OnClickListener(){
						@Override
						public void onClick(View v) {
							// The holder's ischeck text tells whether the row is checked now, with
							// "1" meaning checked. The click flips the image and sets isCheck on
							// the matching entity by id.
							if("1".equals(fiv.getIscheck().getText().toString())){
								img_check.setImageResource(R.drawable.icon_checkbox_bg_fx_u);
								// The loop stops one before the end because the last entry is the
								// null row kept by dataHandle.
								for(int i = 0;i < adapter.getList().size()-1;i++){
									UserListClass uc = (UserListClass) adapter.getList().get(i);
									if(uc.getId().equals(fiv.getId().getText().toString())){
										uc.setIsCheck(0);
									}
								}	
							}else{
								img_check.setImageResource(R.drawable.icon_checkbox_bg_fx_s);
								for(int i = 0;i < adapter.getList().size()-1;i++){
									UserListClass uc = (UserListClass) adapter.getList().get(i);
									if(uc.getId().equals(fiv.getId().getText().toString())){
										uc.setIsCheck(1);
									}
								}	
							}
							// A redraw makes getView show each row from its entity's updated
							// isCheck.
							adapter.notifyDataSetChanged();
						}
					});
					view.setOnClickListener(new OnClickListener(){
						@Override
						public void onClick(View v) {
							if("1".equals(lxFlag)){
								Intent intent = new Intent();
								Bundle mBundle = new Bundle();
								mBundle.putString("leaderUserId", fiv.getId().getText().toString());
								mBundle.putString("leaderUserName", fiv.getName().getText().toString());
								mBundle.putString("deptName", fiv.getDept_name2().getText().toString());
								mBundle.putString("deptId", fiv.getDept_id2().getText().toString());
								// The phone extra is only added when the displayed text is not
								// null. All other extras are always set.
								if(fiv.getPhone().getText()!=null){
									mBundle.putString("phone", fiv.getPhone().getText().toString());
								}
								intent.putExtras(mBundle);
								if("1".equals(lxFlag)){
									// 1178 is the result code the caller receives for a single
									// picked user.
									setResult(1178, intent);
								}
								finish();
							}
						}
					});
				}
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
		tv_submit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				int j = 0; 
				for(int i = 0; i< adapter.getList().size();i++){
					UserListClass deptinfo = (UserListClass) adapter.getList().get(i);
					// The null sentinel row is skipped. For checked users with ids 5 and 9, the
					// result is selUserIds "5,9" and num "2".
					if(deptinfo !=  null){
						if(deptinfo.getIsCheck()==1){  //判断是否勾选
							j++;
							if(StringUtil.isEmpty(selUserIds)){
								selUserIds = deptinfo.getId();
							}else{
								selUserIds = selUserIds + "," + deptinfo.getId();
							}
						}
					}
				}
				Intent intent = new Intent();
				Bundle mBundle = new Bundle();
				mBundle.putString("selUserIds", selUserIds);
				mBundle.putString("num", "" + j);
				intent.putExtras(mBundle);
				setResult(1182, intent);
				finish();
			}
		});
		tv_dept.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// The department and role pickers both get lxFlag "1". Their request codes, 1180
				// and 1181, are the ones onActivityResult tells apart.
				intent.putExtra("lxFlag", "1");
				intent.setClass(SelectPersons.this, SelectDept.class);
				startActivityForResult(intent, 1180);
			}
		});
		tv_role.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("lxFlag", "1");
				intent.setClass(SelectPersons.this, SelectRole.class);
				startActivityForResult(intent, 1181);
			}
		});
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
					// dataHandle only appends rows, so the current rows are cleared and a new Page
					// is made to start the search from the beginning.
					if(adapter.getList() !=null){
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
	
	PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() { 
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
    	@Override 
    	public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) { 
    		// 加载更多操作 
    		new Handler() { 
    			@Override 
    			public void handleMessage(Message msg) { 
    				pullToRefreshLayoutB = pullToRefreshLayout;
    				loadmoreFlage = 1;
    				// The next page number is requested, and dataHandle appends its rows to the
    				// current list.
    				page.setPageNo(page.getPageNo() + 1);
    				sendRequest();
    			} 
    		}.sendEmptyMessageDelayed(0, 3000);  
    	} 
    }; 
	
	@Override  
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
        if (requestCode == 1180){
        	// A picker that returns no Intent, such as one closed with back, leaves the filters
        	// unchanged.
        	if (data == null) return; 
        	deptId = data.getStringExtra("deptId");
        	deptName = data.getStringExtra("deptName");
        	tv_dept.setText(deptName);
        	// A changed department or role invalidates the loaded rows. Paging restarts, the rows
        	// are cleared, and the request is sent with the new filter.
        	page = new Page(10);
        	if(adapter.getList() !=null){
		    	adapter.getList().clear();
		    }
        	sendRequest();
        }else if(requestCode == 1181){
        	if (data == null) return; 
        	roleId = data.getStringExtra("roleId");
        	roleName = data.getStringExtra("roleName");
        	tv_role.setText(roleName);
        	page = new Page(10);
        	if(adapter.getList() !=null){
		    	adapter.getList().clear();
		    }
        	sendRequest();
        }
    } 

	@Override
	protected void sendRequest() {
		Map<String, String> params = page.getPageParams();
		// Each filter is only added when set, and any that are set are combined in one request, so
		// search text, role and department narrow the list together.
		if(!StringUtil.isEmpty(et_serch_con.getText().toString())){
			params.put("name", et_serch_con.getText().toString());
		}
		if(!StringUtil.isEmpty(roleId)){
			params.put("roleId", roleId);
		}
		if(!StringUtil.isEmpty(deptId)){
			params.put("deptId", deptId);
		}
		
		// POSTs to "/app/oa/notice" with action "showUserList". The reply returns through the base
		// activity's handler.
		DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/app/oa/notice", "showUserList", params, RequestMethod.POST, RegistData.class);
	}


	@Override
	@SuppressWarnings({"unchecked"})
	protected void dataHandle(Object data) {
		// Only STATUS "1" updates the rows. Spinner flags are reset first, for any status, so a
		// spinner stops even when parsing throws.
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
				// Each JSON object in CONTENT is reflected into a UserListClass. A parse failure
				// is caught below before the adapter list changes.
				JSONArray array = new JSONArray(registData.getCONTENT().toString());
				List<Object> list = new ArrayList<Object>(array.length());
				for (int i = 0; i < array.length(); i++) {
					UserListClass tcc = (UserListClass) JSONParseUtil.reflectObject(UserListClass.class, array.getJSONObject(i));
					list.add(tcc);
				}
				// Exactly one trailing null is kept after each success. The old one is dropped
				// before the new rows are appended, and a fresh one is added after them.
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
