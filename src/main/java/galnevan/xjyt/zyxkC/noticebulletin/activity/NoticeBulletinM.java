package galnevan.xjyt.zyxkC.noticebulletin.activity;

import android.content.Intent;
import android.graphics.Color;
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
import galnevan.xjyt.zyxkC.noticebulletin.adapter.NoticeBulletinMAdapter;
import galnevan.xjyt.zyxkC.noticebulletin.entity.NoticeListClass;
import galnevan.xjyt.zyxkC.noticebulletin.view.NoticeListView;
import galnevan.xjyt.zyxkC.pulltorefresh.PullToRefreshLayout;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.base.Page;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;

/**
 * Notice list with two tabs, sent as isRead "0" and "1", plus pull-to-refresh and load-more.
 */
public class NoticeBulletinM extends ListActivity {

	private LinearLayout linear_wwc;
	private LinearLayout linear_ywc;
	private TextView tv_wwc_line;
	private TextView tv_ywc_line;
	private TextView tv_wwc;
	private TextView tv_ywc;
	private PullToRefreshLayout pullToRefreshLayout;
	private LinearLayout linear_nodata;
	private NoticeBulletinMAdapter adapter;
	private PullToRefreshLayout pullToRefreshLayoutT;
	private PullToRefreshLayout pullToRefreshLayoutB;
	/**
	 * Starts as new Page(4). A pull-to-refresh replaces it with new Page(10), so later requests
	 * use that object's parameters.
	 */
	private Page page = new Page(4);
	private ListView listview_noticem;
	private int loadmoreFlage;
	private int refreshFlag;
	private LinearLayout linear_search;
	private TextView subtitle;
	private String isRead = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_notice_bulletin_mangage);
		bindData();
		bindListener();
		sendRequest();
	}

	public void back_bt(View v) {
		finish();
	}

	@Override
	protected void bindData() {
		tv_wwc_line = (TextView) findViewById(R.id.tv_wwc_line);
		tv_ywc_line = (TextView) findViewById(R.id.tv_ywc_line);
		tv_wwc = (TextView) findViewById(R.id.tv_wwc);
		tv_ywc = (TextView) findViewById(R.id.tv_ywc);
		linear_ywc = (LinearLayout) findViewById(R.id.linear_ywc);
		linear_wwc = (LinearLayout) findViewById(R.id.linear_wwc);
		subtitle = (TextView) findViewById(R.id.subtitle);
		linear_nodata = (LinearLayout) findViewById(R.id.linear_nodata1);
		listview_noticem = (ListView) findViewById(R.id.listview_noticem);
		adapter = new NoticeBulletinMAdapter(mContext, this) {
			@Override
			public android.view.View getView(int position,
					View convertView, android.view.ViewGroup parent) {
				View retultView = super.getView(position, convertView, parent);
				// The adapter list ends with a null footer marker (see dataHandle). No click
				// listener is set for that position.
				Object obj = listview_noticem.getItemAtPosition(position);
				if (obj != null) {
					retultView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Relies on the adapter having set a NoticeListView as the row tag.
							NoticeListView nlv = (NoticeListView) v.getTag();
							Intent intent = new Intent();
							intent.putExtra("itemId",
									nlv.getId().getText().toString());
							// Opening an existing notice passes itemId and is_submit "1". The
							// subtitle button opens the same screen with neither.
							intent.putExtra("is_submit", "1");
							intent.setClass(NoticeBulletinM.this,
									NoticeBulletinRelease.class);
							startActivity(intent);
						}

					});
				}
				return retultView;
			};
		};
		listview_noticem.setAdapter(adapter);

		pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		pullToRefreshLayout.setrefreshShow(false);
		pullToRefreshLayout.setOnRefreshListener(re);
		pullToRefreshLayout.setloadmoreShow(true);
		linear_nodata.setVisibility(View.GONE);
		pullToRefreshLayout.setVisibility(View.VISIBLE);
		 
	}

	@Override
	protected void bindListener() {
		linear_ywc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				tv_ywc.setTextColor(Color.parseColor("#333333"));
				tv_wwc.setTextColor(Color.parseColor("#929292"));
				tv_ywc_line.setVisibility(View.VISIBLE);
				tv_wwc_line.setVisibility(View.GONE);
				// The list is cleared before requesting so the two tabs' rows never mix. The page
				// number is not reset here.
				isRead = "1";
				if(adapter.getList() !=null){
					adapter.getList().clear();
				}
				sendRequest();
			}
		});
		linear_wwc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				tv_wwc.setTextColor(Color.parseColor("#333333"));
				tv_ywc.setTextColor(Color.parseColor("#929292"));
				tv_wwc_line.setVisibility(View.VISIBLE);
				tv_ywc_line.setVisibility(View.GONE);
				isRead = "0";
				if(adapter.getList() !=null){
					adapter.getList().clear();
				}
				sendRequest();
			}
		});
		subtitle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(NoticeBulletinM.this,NoticeBulletinRelease.class));
			}
		});
	}

	@Override
	protected void sendRequest() {
		Map<String, String> paras = page.getPageParams();
		paras.put("isRead", isRead);
		DataDao.getInstance().requestData(this, handler,
				ResultDataMethod.OBJECT, "/app/oa/notice", "noticeList", paras,
				RequestMethod.POST, RegistData.class);
	}

	@Override
	protected void dataHandle(Object data) {
		if (data == null) {
			return;
		}
		RegistData loginBase = new RegistData((RegistData) data, null, null);
		if ("1".equals(loginBase.getSTATUS())) {
			try {
				// Each flag marks which gesture started the request, and only that layout's
				// indicator is finished.
				if (refreshFlag == 1) {
					refreshFlag = 0;
					pullToRefreshLayoutT.refreshFinish(0);
				}
				if (loadmoreFlage == 1) {
					loadmoreFlage = 0;
					pullToRefreshLayoutB.loadmoreFinish(0);
				}
				linear_nodata.setVisibility(View.GONE);
				listview_noticem.setVisibility(View.VISIBLE);
				JSONArray array = new JSONArray(loginBase.getCONTENT()
						.toString());
				// An empty response shows the no-data view and hides the list, including rows that
				// were already loaded.
				if (array.length() <= 0) {
					linear_nodata.setVisibility(View.VISIBLE);
					listview_noticem.setVisibility(View.GONE);
				} else {
					List<Object> list = new ArrayList<Object>(array.length());
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						NoticeListClass tcc = (NoticeListClass) JSONParseUtil
								.reflectObject(NoticeListClass.class, obj);
						list.add(tcc);
					}
					// remove(null) drops only the first null. The list holds at most one, because
					// each load removes the marker before appending and re-adding it.
					if (adapter.getList().contains(null)) {
						adapter.getList().remove(null);
					}
					adapter.getList().addAll(list);
					adapter.setHaveMore(false);
					// The trailing null is the footer marker that the adapter's getView skips for
					// clicks.
					adapter.getList().add(null);
					adapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	PullToRefreshLayout.OnRefreshListener re = new PullToRefreshLayout.OnRefreshListener() {

		@Override
		public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
			// The Handler is created on the UI thread, so handleMessage runs there after a 3000 ms
			// delay.
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					refreshFlag = 1;
					adapter.getList().clear();
					// Refresh restarts paging with a new Page(10) after clearing the list, so rows
					// are not duplicated.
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
					// Load-more moves to the next page before requesting, and results are appended
					// to the current list.
					page.setPageNo(page.getPageNo() + 1);
					sendRequest();
				}
			}.sendEmptyMessageDelayed(0, 3000); // 延迟3秒

		}
	};
}
