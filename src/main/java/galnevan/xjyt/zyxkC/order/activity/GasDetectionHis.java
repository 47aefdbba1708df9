/*
 * Shows a pull-to-refresh list of ProductBatchesClass rows through GasHisAdapter. bindData
 * attaches the adapter and the refresh listener, then fills in eight rows named 申请0 to 申请7
 * followed by one null entry. Pull-to-refresh and load-more act after a 3000 ms delay. A refresh
 * clears the list and starts paging again from a new Page(10), a load-more advances the page
 * number, and both then call sendRequest.
 */
package galnevan.xjyt.zyxkC.order.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.order.adapter.GasHisAdapter;
import galnevan.xjyt.zyxkC.order.entity.ProductBatchesClass;
import galnevan.xjyt.zyxkC.pulltorefresh.PullToRefreshLayout;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.base.Page;

public class GasDetectionHis extends ListActivity {
	private GasHisAdapter adapter;
	private PullToRefreshLayout pullToRefreshLayout;
	private ListView listview_gas;
	private PullToRefreshLayout pullToRefreshLayoutB,pullToRefreshLayoutT;
	/**
	 * Set to 1 when a refresh or load-more pull is handled. The pulled layout is kept in
	 * pullToRefreshLayoutT or pullToRefreshLayoutB.
	 */
	private int refreshFlag,loadmoreFlage;
	private Page page = new Page(10);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_gas_detection_history);
		bindData();
		bindListener();
	}
	@Override
	protected void bindData() {
		listview_gas = (ListView) findViewById(R.id.listview_gas);
		adapter = new GasHisAdapter(mContext, this);
		listview_gas.setAdapter(adapter);
		pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		// 向下拉刷新
		pullToRefreshLayout.setrefreshShow(true);
		pullToRefreshLayout.setOnRefreshListener(refreshListener);
		// 向上拉加载
		pullToRefreshLayout.setloadmoreShow(true);
		// 先设置假数据
		List<Object> list = new ArrayList<Object>(9);
		for (int i = 0; i < 8; i++) {
			ProductBatchesClass oc = new ProductBatchesClass();
			oc.setPbName("申请"+ i);
			list.add(oc);
		}
		// The single trailing null is removed before the rows are added and put back after them,
		// so it stays last.
		if (adapter.getList().contains(null)) {
			adapter.getList().remove(null);
		}
		adapter.getList().addAll(list);
		adapter.setHaveMore(false);
		adapter.getList().add(null);
		adapter.notifyDataSetChanged();
	}
	@Override
	protected void bindListener() {
		
	}
	@Override
	protected void sendRequest() {
		
	}
	@Override
	protected void dataHandle(Object data) {

	}
	// 下拉刷新，以及加载更多
		PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
				// 下拉刷新操作
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						// A refresh discards the current Page, so the next request asks for page 1
						// at size 10 again.
						refreshFlag = 1;
						adapter.getList().clear();
						page = new Page(10);
						// 下拉刷新请求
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
						// Load-more keeps the page size and asks for the next page, for example
						// from page 1 to page 2 at size 10.
						page.setPageNo(page.getPageNo() + 1);
						// 加载更多请求
						sendRequest();
					}
				}.sendEmptyMessageDelayed(0, 3000);
			}
		};
}
