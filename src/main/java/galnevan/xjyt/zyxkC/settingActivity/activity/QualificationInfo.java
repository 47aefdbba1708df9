/*
 * Lists qualification records from the conLicenseQuery endpoint in a pull-to-refresh list.
 * onCreate binds the views and requests at once. The reply arrives in dataHandle, which parses the
 * JSON array in the reply's data into QualificationInfoClass items, appends them to the adapter,
 * and switches between the list and the no-data view. bindData turns off pull refresh and load
 * more. onRefresh and onLoadMore reset or advance page and request again.
 */
package galnevan.xjyt.zyxkC.settingActivity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import edu.swu.pulltorefreshswipemenulistview.library.PullToRefreshSwipeMenuListView;
import edu.swu.pulltorefreshswipemenulistview.library.pulltorefresh.interfaces.IXListViewListener;
import edu.swu.pulltorefreshswipemenulistview.library.util.RefreshTime;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.base.Page;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.settingActivity.adpter.QualificationInfoAdapter;
import galnevan.xjyt.zyxkC.settingActivity.entity.QualificationInfoClass;
import galnevan.xjyt.zyxkC.visitrecords.entity.VisitRecordsClass;

public class QualificationInfo extends ListActivity implements IXListViewListener{

	private PullToRefreshSwipeMenuListView listview_visit_records;
	private LinearLayout linear_nodata;
	private Handler mHandler1;
	/**
	 * Starts at page 1 with a size of 10; dataHandle checks for page 1 to decide whether to clear
	 * old rows and whether to show the empty view.
	 */
	private Page page = new Page(10);
	private QualificationInfoAdapter adapter;
	private String itemId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_qualification_information);
		bindData();
		sendRequest();
	}

	public void back_bt(View v) {
		finish();
	}
	
	@Override
	protected void bindData() {
		linear_nodata = (LinearLayout)findViewById(R.id.linear_nodata1);
		Intent intent = getIntent();
		// Read from the launching intent's "itemId" extra.
		itemId = intent.getStringExtra("itemId");
		listview_visit_records = (PullToRefreshSwipeMenuListView) findViewById(R.id.listview_visit_records);
		// The list reports its refresh and load-more gestures to this activity's onRefresh and
		// onLoadMore.
		listview_visit_records.setXListViewListener(this);
		listview_visit_records.setPullRefreshEnable(false);
		listview_visit_records.setPullLoadEnable(false);
		mHandler1 = new Handler();
		adapter = new QualificationInfoAdapter(mContext, this);
		listview_visit_records.setAdapter(adapter);
		listview_visit_records.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		  @Override
		  public void onItemClick(AdapterView<?> parent, View view, int position,
				  long id) {
			  // position - 1 shifts the list row into the adapter's list, so row 1 maps to item 0.
			  QualificationInfoClass sf = (QualificationInfoClass) adapter
						.getList().get(position - 1);
			  Intent intent = new Intent();
			  intent.putExtra("itemId", sf.getId());
			  intent.putExtra("viewFlag", "1");
		  };
		});
	}
	
	/**
	 * Shows the stored refresh time and ends both the refresh and the load-more indicators.
	 */
	private void onLoad() {
		listview_visit_records.setRefreshTime(RefreshTime.getRefreshTime(getApplicationContext()));
		listview_visit_records.stopRefresh();
		listview_visit_records.stopLoadMore();
	}

	@Override
	public void onRefresh() {// 下拉刷新
		// Runs 2000 ms later on mHandler1. It saves the current time as the refresh time, then
		// clears the rows and resets page to 1 before requesting, so the reply fills the list from
		// empty.
		mHandler1.postDelayed(new Runnable() {
			@Override
			public void run() {
				SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm",
						Locale.getDefault());
				RefreshTime.setRefreshTime(getApplicationContext(),
						df.format(new Date()));
				adapter.getList().clear();
				page = new Page(10);
				sendRequest();
				onLoad();
			}
		}, 2000);

	}

	@Override
	public void onLoadMore() {// 上拉加载更多
		mHandler1.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Moves to the next page before requesting, so the reply is appended rather than
				// replacing the rows.
				page.setPageNo(page.getPageNo() + 1);
				sendRequest();
				onLoad();
			}
		}, 2000);

	}

	@Override
	protected void bindListener() {
	
	}
	
	@Override
	protected void sendRequest() {
		Map<String, String> params = new HashMap<String, String>();
		DataDao.getInstance().requestData(this, handler,
				ResultDataMethod.OBJECT, "/APP/personal", "conLicenseQuery", params,
				RequestMethod.POST, RegistData.class);
	}
	
	@Override
	protected void dataHandle(Object data) {
		if (data == null) {
			return;
		}
		RegistData reg = (RegistData) data;
		// Only a "true" success with non-null data changes the list; any other reply leaves it as
		// it is, with no message.
		if ("true".equals(reg.getSuccess())){
			if(reg.getData() != null){
				try {
					JSONArray ja = new JSONArray(reg.getData());
					if (ja.length() > 0) {
						// On page 1 the old rows are cleared before the new ones are appended, so
						// a refresh does not show them twice.
						if (page.getPageNo() == 1 && adapter.getList() != null) {
							adapter.getList().clear();
						}
						linear_nodata.setVisibility(View.GONE);
						listview_visit_records.setVisibility(View.VISIBLE);
						// Items are built in a separate list. If one element fails to parse, the
						// catch is reached before anything is added to the adapter, though a
						// page-1 clear has already run.
						List<Object> list = new ArrayList<Object>(ja.length());
						for (int i = 0; i < ja.length(); i++) {
							JSONObject obj = ja.getJSONObject(i);
							QualificationInfoClass tcc = (QualificationInfoClass) JSONParseUtil
								.reflectObject(QualificationInfoClass.class, obj);
							list.add(tcc);
						}
						// remove(null) drops only the first null entry in the adapter list before
						// the new items are appended.
						if (adapter.getList().contains(null)) {
							adapter.getList().remove(null);
						}
						adapter.getList().addAll(list);
						adapter.setHaveMore(false);
						adapter.notifyDataSetChanged();
					}else{
						// An empty array shows the no-data view only on page 1; on later pages the
						// rows already shown stay visible.
						if(page.getPageNo() == 1) {
							listview_visit_records.setVisibility(View.GONE);
							linear_nodata.setVisibility(View.VISIBLE);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		}
	}

}
