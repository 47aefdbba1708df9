/*
 * Shows one of two paged article lists, chosen by the "type" intent extra, and opens a detail
 * screen when a row is tapped. onCreate reads the extra and builds the list in bindData, then
 * sendRequest posts the page parameters to the endpoint for that type. dataHandle parses a
 * status-"1" reply into TreasuryCategoryClass rows and appends them. The refresh listener resets
 * or advances the shared Page after a delay, sets refreshFlag or loadmoreFlage and keeps the
 * layout that was pulled, so dataHandle can end the matching animation.
 */
package galnevan.xjyt.zyxkC.homescreen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.homescreen.adapter.PartyServerAdapter;
import galnevan.xjyt.zyxkC.homescreen.entity.TreasuryCategoryClass;
import galnevan.xjyt.zyxkC.homescreen.view.TreasuryCategoryView;
import galnevan.xjyt.zyxkC.pulltorefresh.PullToRefreshLayout;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.base.Page;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.specialtopic.activity.SpecialTopicItemDetail;

/**
 * 党员服务 / 党务公开
 */
public class PartyServer extends ListActivity {
	/**
	 * After each successful load its list ends with one null entry, and getView gives that row no
	 * click handler.
	 */
	private PartyServerAdapter adapter;
	private ListView listview_dwgk;
	/**
	 * pullToRefreshLayoutT and pullToRefreshLayoutB are set only inside the delayed handlers of
	 * re; dataHandle finishes their animations.
	 */
	private PullToRefreshLayout pullToRefreshLayout,pullToRefreshLayoutB,pullToRefreshLayoutT;
	/**
	 * Each flag is 1 while a refresh or load-more waits for its reply, and dataHandle clears it on
	 * a status-"1" reply.
	 */
	private int refreshFlag, loadmoreFlage ;
	private LinearLayout linear_nodata1;
	private String type;
	private TextView title;
	/**
	 * Ten rows per page. Refresh replaces this with a new Page, and load-more raises its page
	 * number by one.
	 */
	private Page page = new Page(10);
	private int childFlag = 0;

	// 程序进行时被调用
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_affair_open);
		bindData();
		sendRequest();
	}

	/**
	 * 返回
	 * 
	 * @param v
	 */
	public void back_bt(View v) {
		finish();
	}

	@Override
	protected void bindData() {
		type = getIntent().getStringExtra("type");
		title = (TextView) findViewById(R.id.title);
		// Only the exact string "1" picks the first title here and the "/app/desk" endpoint in
		// sendRequest. A missing extra (null) or any other value takes the else branch.
		if ("1".equals(type)) {
			title.setText("党员服务");
		}else{
			title.setText("党务公开");
		}
		linear_nodata1 = (LinearLayout) findViewById(R.id.linear_nodata1);
		listview_dwgk = (ListView) findViewById(R.id.listview_dwgk);

		adapter = new PartyServerAdapter(mContext,this){
			@Override
	 		public View getView(final int position, View convertView,
	 				ViewGroup parent) {
	 			View view = super.getView(position, convertView, parent);
	 			// Rows whose item is null, such as the trailing null entry, get no click listener.
	 			if (listview_dwgk.getItemAtPosition(position) != null) {
	 				view.setOnClickListener(new View.OnClickListener() {
					 	@Override
						 public void onClick(View v) {
							// The row's tag is cast to TreasuryCategoryView. The extras copy the
							// text shown in its views, and dwFlag is fixed at "0".
							TreasuryCategoryView ndv = (TreasuryCategoryView) v.getTag();
							Intent intent = new Intent();
							intent.putExtra("file_url", ndv.getFile_url().getText().toString());
							intent.putExtra("title", ndv.getTitle().getText().toString());
							intent.putExtra("contentId", ndv.getId().getText().toString());
							intent.putExtra("release_date",ndv.getRelease_date().getText().toString());
							intent.putExtra("dwFlag","0");
							intent.setClass( PartyServer.this,SpecialTopicItemDetail.class);
							startActivity(intent);
					 	}
	 				});
				 }
	 			return view;
	 		 }
		};
		listview_dwgk.setAdapter(adapter);

		pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		pullToRefreshLayout.setrefreshShow(true);
		pullToRefreshLayout.setOnRefreshListener(re);
		pullToRefreshLayout.setloadmoreShow(true);
	}

	@Override
	protected void bindListener() {

	}

	@Override
	protected void sendRequest() {
		Map<String, String> params = page.getPageParams();
		if ("1".equals(type)) {
			DataDao.getInstance().requestData(this, handler,ResultDataMethod.OBJECT, "/app/desk","partyServer", params,
					RequestMethod.POST, RegistData.class);
		}else{
			DataDao.getInstance().requestData(this, handler,	ResultDataMethod.OBJECT, "/app/index",
					"affairOpen", params, RequestMethod.POST,
					RegistData.class);
		}
	}

	@Override
	protected void dataHandle(Object data) {
		if (data == null) {
			return;
		}
		// Rows are read from CONTENT below, so no item class is passed. A reply whose STATUS is
		// not "1" changes nothing on screen.
		RegistData rd = new RegistData((RegistData) data, null, null);
		if ("1".equals(rd.getSTATUS())) {
			try {
				// The animations end before parsing, so a parse error caught below still stops
				// them.
				if (refreshFlag == 1) {
					refreshFlag = 0;
					pullToRefreshLayoutT.refreshFinish(0);
				}
				if (loadmoreFlage == 1) {
					loadmoreFlage = 0;
					pullToRefreshLayoutB.loadmoreFinish(0);
				}
				linear_nodata1.setVisibility(View.GONE);
				listview_dwgk.setVisibility(View.VISIBLE);
				JSONArray jsonArray = new JSONArray(rd.getCONTENT().toString());
				List<Object> list = new ArrayList<Object>(jsonArray.length());
				for (int i = 0; i < jsonArray.length(); i++) {
					Class<TreasuryCategoryClass> clazz = TreasuryCategoryClass.class;
					JSONObject json = jsonArray.getJSONObject(i);
					TreasuryCategoryClass obj = (TreasuryCategoryClass) JSONParseUtil.reflectObject(clazz, json);
					list.add(obj);
				}
				// The old trailing null is removed before appending so that exactly one null stays
				// last; e.g. [A, B, null] plus [C] gives [A, B, C, null].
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

	PullToRefreshLayout.OnRefreshListener re = new PullToRefreshLayout.OnRefreshListener() {
		@Override
		public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
			// The reload runs 3000 ms after the pull, through a Handler bound to the calling
			// thread's Looper.
			Handler handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					refreshFlag = 1;
					// Clearing the list and starting a new Page make the reply replace the rows
					// instead of appending to them.
					adapter.getList().clear();
					page = new Page(10);
					sendRequest();
					pullToRefreshLayoutT = pullToRefreshLayout;
				}
			};
			handler.sendEmptyMessageDelayed(0, 3000);
		}
		@Override
		public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
			Handler handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					pullToRefreshLayoutB = pullToRefreshLayout;
					loadmoreFlage = 1;
					// Requests the next page; dataHandle appends its rows after the existing ones.
					page.setPageNo(page.getPageNo() + 1);
					sendRequest();
				}
			};
			handler.sendEmptyMessageDelayed(0, 3000);
		}
	};


}
