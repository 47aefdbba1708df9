/*
 * Lists entries from one of two server feeds, chosen by the "type" extra. "1" posts to /app/desk
 * as "partyServer"; any other value, including a missing extra, posts to /app/index as
 * "affairOpen". bindData must run before sendRequest, because it reads type and builds the
 * adapter. Responses reach dataHandle, which appends parsed TreasuryCategoryClass items and keeps
 * one null entry at the end of the list. Pull-to-refresh clears the list and starts a new Page;
 * load-more advances the page number. Both wait 3 seconds and record their layout so dataHandle
 * can stop its indicator.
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
import galnevan.xjyt.zyxkC.homescreen.adapter.AffairOpenAdapter;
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

public class AffairOpen extends ListActivity {
	private LinearLayout linear_nodata1;
	private ListView listview_dwgk;
	private AffairOpenAdapter adapter;
	private TextView title;
	/**
	 * Replaced with a new Page(10) on every refresh, so paging restarts from that object's initial
	 * page.
	 */
	private Page page = new Page(10);
	/**
	 * Set to 1 just before a gesture-triggered request. dataHandle then resets it and calls
	 * refreshFinish on pullToRefreshLayoutT; loadmoreFlage plays the same role for load-more.
	 */
	private int refreshFlag;
	private int loadmoreFlage;

	private PullToRefreshLayout pullToRefreshLayoutT;
	private PullToRefreshLayout pullToRefreshLayoutB;
	private PullToRefreshLayout pullToRefreshLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_affair_open);
		bindData();
		sendRequest();
	}
	
	public void back_bt(View view) {
		finish();
	}

	@Override
	protected void bindData() {
		// Read here rather than in sendRequest; sendRequest and the title both depend on it, so
		// bindData has to come first.
		type=getIntent().getStringExtra("type");
		title=(TextView) findViewById(R.id.title);
		if("1".equals(type))
			title.setText("党员服务");
		else
			title.setText("党务公开");
		linear_nodata1 = (LinearLayout) findViewById(R.id.linear_nodata1);

		listview_dwgk = (ListView) findViewById(R.id.listview_dwgk);
		adapter = new AffairOpenAdapter(mContext, this){
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				// The trailing null entry yields null here, so the end-of-list row gets no click
				// listener.
				Object o = (Object) listview_dwgk.getItemAtPosition(position);
				if(o != null){
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Relies on the adapter having tagged each row with a
						// TreasuryCategoryView; the detail screen's extras are copied from that
						// holder's TextViews.
						TreasuryCategoryView ndv = (TreasuryCategoryView) v.getTag();
						Intent it = new Intent();
						it.putExtra("file_url", ndv.getFile_url().getText().toString());
						it.putExtra("title", ndv.getTitle().getText().toString());
						it.putExtra("contentId", ndv.getId().getText().toString());
						it.putExtra("release_date", ndv.getRelease_date().getText().toString());
						it.putExtra("dwFlag", "1");
						it.setClass(AffairOpen.this, SpecialTopicItemDetail.class);
						AffairOpen.this.startActivity(it);
					}
				});
				}
				return view;
			}
		};
		listview_dwgk.setAdapter(adapter);
		
		pullToRefreshLayout = (PullToRefreshLayout)findViewById(R.id.refresh_view);
		pullToRefreshLayout.setrefreshShow(true);
		pullToRefreshLayout.setOnRefreshListener(re);
        pullToRefreshLayout.setloadmoreShow(true);
	}

	@Override
	protected void bindListener() {

	}

	@Override
	protected void sendRequest() {
		// The page parameters are sent with both endpoints, so paging works the same for either
		// feed.
		Map<String,String> params = page.getPageParams();
		if("1".equals(type))
			DataDao.getInstance().requestData(this, handler,
					ResultDataMethod.OBJECT, "/app/desk",
					"partyServer",params, RequestMethod.POST, RegistData.class);
		else
			DataDao.getInstance().requestData(this, handler,
					ResultDataMethod.OBJECT, "/app/index",
					"affairOpen",params, RequestMethod.POST, RegistData.class);
	}

	@Override
	protected void dataHandle(Object data) {
		// The indicators are stopped before the null check, so a failed or empty response still
		// ends the spinner.
		if(refreshFlag == 1){
			refreshFlag = 0;
			pullToRefreshLayoutT.refreshFinish(0); 
		}
		if(loadmoreFlage == 1){
			loadmoreFlage = 0;
			pullToRefreshLayoutB.loadmoreFinish(0);
		}
		if(data == null) return ;
		RegistData ra = new RegistData((RegistData)data, null,null);
		if("1".equals(ra.getSTATUS())){
			try {
				linear_nodata1.setVisibility(View.GONE);
				listview_dwgk.setVisibility(View.VISIBLE);
				// A malformed CONTENT throws before the adapter list is changed, leaving it as it
				// was, although the no-data view has already been hidden.
				JSONArray array2 = new JSONArray(ra.getCONTENT().toString());
				List<Object> list = new ArrayList<>(array2.length());
				for (int i=0;i<array2.length();i++) {
					JSONObject obj = array2.getJSONObject(i);
					TreasuryCategoryClass tcc = (TreasuryCategoryClass) JSONParseUtil.reflectObject(
							TreasuryCategoryClass.class, obj);
					list.add(tcc);
				}
				// a trailing null entry marks the end of the list
				if (adapter.getList().contains(null))
					adapter.getList().remove(null);
				adapter.getList().addAll(list);
				// Set to false after every response, whether or not the server has more pages.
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
			// The Handler runs on the thread that created it, and the request fires after a 3000
			// ms delay.
			new Handler(){
				@Override
				public void handleMessage(Message msg) {
					refreshFlag = 1;
					// Clearing first means the response replaces the list rather than adding to
					// it.
					adapter.getList().clear();
					page = new Page(10);
					sendRequest();
					// Stored so that dataHandle can call refreshFinish on the layout that started
					// the refresh.
					pullToRefreshLayoutT = pullToRefreshLayout;
				};
			}.sendEmptyMessageDelayed(0, 3000);

		}

		@Override 
		public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
			new Handler(){
				@Override
				public void handleMessage(Message msg) {
					pullToRefreshLayoutB = pullToRefreshLayout;
					loadmoreFlage = 1;
					// The new page number is sent through getPageParams in sendRequest, and
					// dataHandle appends that page's items.
					page.setPageNo(page.getPageNo() + 1);
					sendRequest();
				};
			}.sendEmptyMessageDelayed(0, 3000);
		}
	};

	private int childFlag = 0;
	/**
	 * Set in bindData; null when the intent carries no "type", which selects the affairOpen feed.
	 */
	private String type;
}
