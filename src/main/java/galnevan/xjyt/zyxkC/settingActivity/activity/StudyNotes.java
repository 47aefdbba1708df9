/*
 * Shows a paged list of study notes from "/app/mycenter" action "myStudyExperience", filtered by
 * the intent's channelId when one is given. onCreate binds the views and the title listener, then
 * sends the first request. Pull-down refresh and pull-up load-more each wait 3 seconds, set a
 * flag, adjust the page and send the request again. dataHandle reads those flags to finish the
 * matching pull layout and appends the results to the adapter, keeping a null item at the end of
 * the list. Tapping a row passes its displayed texts to StudyNotesDetail.
 */
package galnevan.xjyt.zyxkC.settingActivity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Map;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.pulltorefresh.PullToRefreshLayout;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.base.Page;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.settingActivity.adpter.StudyNotesAdapter;
import galnevan.xjyt.zyxkC.settingActivity.entity.NewsInfoClass;
import galnevan.xjyt.zyxkC.settingActivity.view.NewsInfoView;
import galnevan.xjyt.zyxkC.specialtopic.activity.SpecialTopicAdd;

public class StudyNotes extends ListActivity {
	private TextView  subtitle;
	private ListView listview_news;
	private StudyNotesAdapter adapter;
	/**
	 * Built with 10 here; a pull-down refresh replaces it with a Page built with 6.
	 */
	private Page page = new Page(10);
	private LinearLayout linear_nodata;
	private String channelId;
	/**
	 * Set to 1 while a load-more request is pending and reset in dataHandle.
	 */
	private int  loadmoreFlage;
	/**
	 * The T and B fields keep the layouts handed to the refresh and load-more callbacks, so
	 * dataHandle can call refreshFinish or loadmoreFinish on them.
	 */
	private PullToRefreshLayout pullToRefreshLayout, pullToRefreshLayoutT, pullToRefreshLayoutB;
	private int refreshFlag;
	private TextView  title_k;
	  /* 列表滑动监听*/
    PullToRefreshLayout.OnRefreshListener re = new PullToRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
            // 下拉刷新操作
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    refreshFlag = 1;
                    // The list is cleared before the request, so the refreshed results replace the
                    // old rows.
                    adapter.getList().clear();
                    page = new Page(6);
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
                    // Moves to the next page before requesting, so results are appended after the
                    // current rows.
                    page.setPageNo(page.getPageNo() + 1);
                    sendRequest();
                }
            }.sendEmptyMessageDelayed(0, 3000);
        }
    };

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_studynotes);
		bindData();
		bindListener();
		sendRequest();
	}

	public void back_bt(View view) {
		finish();
	}
	
	/**
	 * 初始化成员变量
	 */
	@Override
	protected void bindData() {
	// Can be null; it is only sent when non-empty.
	channelId = getIntent().getStringExtra("channelId");
		
		linear_nodata = (LinearLayout) findViewById(R.id.linear_nodata1);
		subtitle = (TextView) findViewById(R.id.subtitle);
		
		listview_news = (ListView) findViewById(R.id.listview_news);
		adapter = new StudyNotesAdapter(mContext, this) {
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				// The trailing null placeholder gives a null item, so only real rows get a click
				// listener.
				if (listview_news.getItemAtPosition(position) != null) {
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The detail screen receives the texts the row shows, read from the
							// NewsInfoView stored as the view's tag.
							NewsInfoView niv = (NewsInfoView) v.getTag();
							Intent intent = new Intent();
							Bundle mBundle = new Bundle();
							mBundle.putString("name", niv.getUrl().getText().toString());
							mBundle.putString("title", niv.getTitle().getText().toString());
							mBundle.putString("time", niv.getCreatetime().getText().toString());
							mBundle.putString("content", niv.getContent().getText().toString());
							intent.putExtras(mBundle);
							intent.setClass(StudyNotes.this, StudyNotesDetail.class);
							startActivity(intent);
						}
					});
				}
				return view;
			}
		};
		listview_news.setAdapter(adapter);

		pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        pullToRefreshLayout.setrefreshShow(false);
        pullToRefreshLayout.setOnRefreshListener(re);
        pullToRefreshLayout.setloadmoreShow(true);

	}

	/**
	 * 设置点击监听
	 */
	@Override
	protected void bindListener() {
		subtitle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(StudyNotes.this,SpecialTopicAdd.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * 数据加载接口
	 */
	@Override
	protected void sendRequest() {
		// Starts from the page's paging parameters and adds channelId to them.
		Map<String, String> params = page.getPageParams();
		if(!StringUtil.isEmpty(channelId)){
			params.put("channelId",channelId);
		}
		 //调取数据接口
		DataDao.getInstance().requestData(this, handler, 
				ResultDataMethod.OBJECT, 
				"/app/mycenter", "myStudyExperience", 
				params,  
				RequestMethod.POST, 
				RegistData.class);
	}
	/**
	 * 数据展示
	 */
	@Override
	protected void dataHandle(Object data) {
		if (data == null) {
			return;
		}
		// Wraps the reply with NewsInfoClass as the list item class.
		RegistData registData = new RegistData((RegistData) data, NewsInfoClass.class, null);
		try {
			// With no content, nothing changes and any pending pull layout is left unfinished.
			if (registData.getCONTENT() == null){
				return;
			}
			// An empty page ends a load-more with a toast. Otherwise, refreshFlag included, the
			// list is hidden and the empty view is shown.
			if( registData.getDataList().size()<=0){    //如果没有获取到数据者加载失败
				if(loadmoreFlage == 1){
					loadmoreFlage = 0;
					pullToRefreshLayoutB.loadmoreFinish(0);
					Toast.makeText(mContext, "没有更多数据了！", Toast.LENGTH_SHORT).show();
				} else {
					listview_news.setVisibility(View.GONE);
					linear_nodata.setVisibility(View.VISIBLE);
				}
			}else{
				listview_news.setVisibility(View.VISIBLE);
				linear_nodata.setVisibility(View.GONE);
				if(refreshFlag == 1){
					refreshFlag = 0;
					pullToRefreshLayoutT.refreshFinish(0);

				}
				if(loadmoreFlage == 1){
					loadmoreFlage = 0;
					pullToRefreshLayoutB.loadmoreFinish(0);								
				}
				// remove(null) takes out the first placeholder, then the new items are appended
				// and a single null is added back at the end.
				if (adapter.getList().contains(null)) {
					adapter.getList().remove(null);
				}
				adapter.getList().addAll(registData.getDataList());
				adapter.setHaveMore(false);
				adapter.getList().add(null);
				adapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			// Any error while reading the reply is printed, and the list keeps its current state.
			e.printStackTrace();
		}

	}
}
