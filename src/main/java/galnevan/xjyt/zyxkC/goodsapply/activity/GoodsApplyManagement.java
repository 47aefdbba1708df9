/*
 * Lists goods applications page by page and lets each row be opened, edited or deleted.
 * sendRequest posts the page parameters, plus an optional code search term, to officeApplyList.
 * dataHandle appends the parsed rows, or clears and reloads the list when the reply carries the
 * delete-success message. Pull-to-refresh and load-more wait three seconds before requesting and
 * store which layout they came from; refreshFlag and loadmoreFlage tell dataHandle and pullFailed
 * which spinner to stop. onResume reloads from page 1 each time the screen becomes active.
 */
package galnevan.xjyt.zyxkC.goodsapply.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.goodsapply.adapter.GoodsApplyManagementAdapter;
import galnevan.xjyt.zyxkC.goodsapply.entity.OfficeApplyListClass;
import galnevan.xjyt.zyxkC.goodsapply.view.OfficeApplyListView;
import galnevan.xjyt.zyxkC.pulltorefresh.PullToRefreshLayout;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.base.Page;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

public class GoodsApplyManagement extends ListActivity {
	private TextView tv_xjsl;
	private LinearLayout linear_nodata;
	private EditText et_search_con;
	private LinearLayout linear_search;
	/**
	 * Paging state shared by every request. Search, delete and onResume reset it to page 1,
	 * refresh replaces it, and load-more advances it.
	 */
	private Page page = new Page(4);
	private ListView listview_goodsapplymanagement;
	private GoodsApplyManagementAdapter adapter;
	private Dialog noticeDialog;
	/**
	 * The builder is rebuilt on each delete tap. noticeDialog keeps the dialog it created so the
	 * cancel button can dismiss it.
	 */
	private AlertDialog.Builder exiDialog = null;
	private PullToRefreshLayout pullToRefreshLayout ;
	/**
	 * The T and B layouts are assigned only inside the delayed handlers that also set the matching
	 * flag to 1. They are touched only while that flag is 1, so they are never used while still
	 * null.
	 */
	private PullToRefreshLayout pullToRefreshLayoutT ;
	private PullToRefreshLayout pullToRefreshLayoutB ;
	/**
	 * 1 while a pull-to-refresh request is in flight; reset to 0 once its spinner is finished.
	 */
	private int refreshFlag;
	/**
	 * 1 while a load-more request is in flight. pullFailed also uses it to undo the page advance.
	 */
	private int loadmoreFlage;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_goods_apply_management);
		bindData();
		bindListener();
	}
	public void back_bt(View v){
		finish();
	}

	@Override
	protected void bindData() {
		tv_xjsl = (TextView)findViewById(R.id.tv_xjsl);
		linear_nodata = (LinearLayout) findViewById(R.id.linear_nodata1);
		et_search_con = (EditText)findViewById(R.id.et_search_con);
		linear_search = (LinearLayout)findViewById(R.id.linear_search);
		listview_goodsapplymanagement = (ListView) findViewById(R.id.listview_goodsapplymanagement);
		// Only non-null rows get handlers. The trailing null marker row has none. Each row's tag
		// holds an OfficeApplyListView whose id and is_del text views supply the values passed on.
		adapter = new GoodsApplyManagementAdapter(mContext,
				GoodsApplyManagement.this) {
			@Override
			public View getView(int position, View convertView,
					ViewGroup parent) {
				View v = super.getView(position, convertView, parent);

				if (listview_goodsapplymanagement.getItemAtPosition(position) != null) {
					TextView item_modify = (TextView) v
							.findViewById(R.id.item_modify);
					TextView item_delect = (TextView) v
							.findViewById(R.id.item_delect);
					final OfficeApplyListView afllv = (OfficeApplyListView)v.getTag();
					// Tapping the row opens the detail screen with the record id and its is_del
					// text.
					v.setOnClickListener(new View.OnClickListener() {
						// item的点击事件
						public void onClick(View v) {
							Intent intent = new Intent();
							intent.putExtra("itemId", afllv.getId().getText().toString());
							intent.putExtra("is_del", afllv.getIs_del().getText().toString());
							intent.setClass(GoodsApplyManagement.this,
									GoodsApplyDetail.class);
							startActivity(intent);
						}
					});
					// Edit opens GoodsApply with the record id. The new-application button opens
					// the same screen without one.
					item_modify.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							intent.putExtra("itemId", afllv.getId().getText().toString());
							intent.setClass(GoodsApplyManagement.this,
									GoodsApply.class);
							startActivity(intent);
						}
					});
					item_delect.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// Confirm sends the delete request. Its reply is recognised in
							// dataHandle only by the message text.
							exiDialog = new AlertDialog.Builder(GoodsApplyManagement.this)
							.setTitle("提示：");
							exiDialog.setMessage("确定删除？");
							exiDialog.setNeutralButton("确定",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,
												int which) {
											delectItem(afllv.getId().getText().toString());
										}
									});
							exiDialog.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {

										public void onClick(DialogInterface dialog,
												int which) {
											// noticeDialog points at this dialog because it is
											// assigned before show().
											noticeDialog.dismiss();
										}
									});
							noticeDialog = exiDialog.create();
							noticeDialog.setCanceledOnTouchOutside(false);
							noticeDialog.show();
						}
					});
				}
				return v;
			}
		};
		listview_goodsapplymanagement.setAdapter(adapter);
		pullToRefreshLayout = (PullToRefreshLayout)findViewById(R.id.refresh_view);
		// The refresh header starts hidden and load-more starts enabled.
		pullToRefreshLayout.setrefreshShow(false);
		pullToRefreshLayout.setOnRefreshListener(re);
		pullToRefreshLayout.setloadmoreShow(true);
		linear_nodata.setVisibility(View.GONE);
		pullToRefreshLayout.setVisibility(View.VISIBLE);
	}

	@Override
	protected void bindListener() {
		linear_search.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Tapping the search bar focuses the field and toggles the soft keyboard.
				et_search_con.setFocusable(true);
				et_search_con.requestFocus();
				et_search_con.setFocusableInTouchMode(true); 
				InputMethodManager imm = (InputMethodManager) getApplicationContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});
		et_search_con.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// A hardware Enter produces IME_NULL for both key down and key up. The non-down
				// event is consumed here so one press runs only one search.
				if (actionId == EditorInfo.IME_NULL && event != null
						&& event.getAction() != KeyEvent.ACTION_DOWN)
					return true;
				if (actionId == EditorInfo.IME_ACTION_SEARCH
						|| actionId == EditorInfo.IME_NULL) {
					InputMethodManager imm = (InputMethodManager) getApplicationContext()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
					// A new search drops the current rows and restarts at page 1.
					if (adapter.getList() != null)
						adapter.getList().clear();
					page.setPageNo(1);
					sendRequest();
					return true;
				}
				return false;
			}
		});
		tv_xjsl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(GoodsApplyManagement.this,GoodsApply.class));
			}
		});
	}
	/**
	 * The delete reply goes to the same handler as the list reply, so dataHandle tells them apart
	 * by MSG.
	 */
	private void delectItem(String id) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		DataDao.getInstance().requestData(this, handler,
				ResultDataMethod.OBJECT, "/app/oa/office",
				"deleteOfficeApply", params, RequestMethod.POST,
				RegistData.class);
	}

	@Override
	protected void sendRequest() {
		Map<String, String> params = page.getPageParams();
		// The code filter is sent only when the field is non-empty, so an empty field lists
		// everything.
		if(!StringUtil.isEmpty(et_search_con.getText().toString())){
			params.put("code", et_search_con.getText().toString());
		}
		DataDao.getInstance().requestData(this, handler,
				ResultDataMethod.OBJECT, "/app/oa/office", "officeApplyList",
				params, RequestMethod.POST, RegistData.class);

	}

	@Override
	protected void dataHandle(Object data) {
		if (data == null) {
			pullFailed();
			return;
		}
		// With no target class, CONTENT is kept raw and parsed below as a JSON array.
		RegistData registData = new RegistData((RegistData) data, null, null);
		if ("1".equals(registData.getSTATUS())) {
			try {
				// After a delete, the page size is widened to cover every row already loaded and
				// the list is reloaded as one page. For example, pageNo 3 with pageSize 4 becomes
				// pageNo 1 with pageSize 12.
				if("删除成功".equals(registData.getMSG())){
					if (adapter.getList() != null){
						adapter.getList().clear();
						page.setPageSize(page.getPageNo()*page.getPageSize());
						page.setPageNo(1);
					}
					sendRequest();
					Toast.makeText(mContext, registData.getMSG(), Toast.LENGTH_SHORT).show();
				}else{
					if (registData.getCONTENT() != null){
						 // Pending spinners are finished before the new rows are added.
						 if (refreshFlag == 1) {
								refreshFlag = 0;
								pullToRefreshLayoutT.refreshFinish(0);
							}
							if (loadmoreFlage == 1) {
								loadmoreFlage = 0;
								pullToRefreshLayoutB.loadmoreFinish(0);
							}
						linear_nodata.setVisibility(View.GONE);
						listview_goodsapplymanagement.setVisibility(View.VISIBLE);
						// Each array element is mapped by reflection into an OfficeApplyListClass
						// row.
						JSONArray array = new JSONArray(registData.getCONTENT().toString());
						List<Object> list = new ArrayList<Object>(array.length());
						for (int i = 0; i < array.length(); i++) {
							OfficeApplyListClass tcc = (OfficeApplyListClass) JSONParseUtil.reflectObject(OfficeApplyListClass.class, array.getJSONObject(i));
							list.add(tcc);
						}
						// Same marker handling as in the detail screen: drop the old null, append
						// the rows, then add one null at the end.
						if (adapter.getList().contains(null)) {
							adapter.getList().remove(null);
						}
						adapter.getList().addAll(list);
						adapter.setHaveMore(false);
						adapter.getList().add(null);
						adapter.notifyDataSetChanged();
					} else {
						pullFailed();
					}
				}
			} catch (Exception e) {
					e.printStackTrace();
			}
		} else {
			pullFailed();
		}
	}
	
	/**
	 * Stops any pending spinner. A failed load-more also steps pageNo back, so the next load-more
	 * asks for the same page again: 2 drops to 1, then the next load-more returns to 2.
	 */
	private void pullFailed() {
		if (refreshFlag == 1) {
			refreshFlag = 0;
			pullToRefreshLayoutT.refreshFinish(0);
		}
		if (loadmoreFlage == 1) {
			loadmoreFlage = 0;
			page.setPageNo(page.getPageNo()-1);
			pullToRefreshLayoutB.loadmoreFinish(0);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (adapter.getList() != null){
			adapter.getList().clear();
			page.setPageSize(page.getPageNo()*page.getPageSize());
			page.setPageNo(1);
		}
		sendRequest();
	}
	PullToRefreshLayout.OnRefreshListener re = new PullToRefreshLayout.OnRefreshListener() {

		@Override
		public void onRefresh(
				final PullToRefreshLayout pullToRefreshLayout) {
			// The request is sent after a 3-second delay. Refresh clears the rows and replaces the
			// paging state with new Page(10) before requesting.
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					refreshFlag = 1;
					adapter.getList().clear();
					page = new Page(10);
					sendRequest();
					GoodsApplyManagement.this.pullToRefreshLayoutT = pullToRefreshLayout;
				}
			}.sendEmptyMessageDelayed(0, 3 * 1000);
		}

		@Override
		public void onLoadMore(
			final PullToRefreshLayout pullToRefreshLayout) {
				// After the same delay, load-more sets its flag, advances pageNo by one and
				// requests, so the new rows are appended to the existing list.
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						GoodsApplyManagement.this.pullToRefreshLayoutB = pullToRefreshLayout;
						loadmoreFlage = 1;
						page.setPageNo(page.getPageNo()+1);
						sendRequest();

					}
				}.sendEmptyMessageDelayed(0, 3 * 1000);
			}
	};
}
