/*
 * Shows the signed-in user's study records as a paged list with pull-to-refresh and load-more.
 * onCreate sets up the list in bindData and then calls sendRequest, which posts the current page's
 * params to the personal query endpoint; dataHandle either fills the adapter or shows the empty
 * view. The refresh and load-more gestures wait three seconds, set refreshFlag or loadmoreFlage,
 * remember which layout started them, and send the request; dataHandle and finishPending clear
 * these flags and close the matching spinner. Tapping a row opens its detail page in
 * AdvInfoDetail, and the note link opens StudyNotes.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.homescreen.activity.AdvInfoDetail;
import galnevan.xjyt.zyxkC.pulltorefresh.PullToRefreshLayout;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.base.Page;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.SharedPrefsUtil;
import galnevan.xjyt.zyxkC.settingActivity.adpter.TopicStudyRecordAdapter;
import galnevan.xjyt.zyxkC.settingActivity.entity.MySpecialList;
import galnevan.xjyt.zyxkC.settingActivity.entity.UserInfoClass;
import galnevan.xjyt.zyxkC.settingActivity.view.MySpecialListView;

/**
 * 学习记录
 */
public class MoreStudyRecord extends ListActivity {

	private TopicStudyRecordAdapter adapter;
	private ListView listview_study_topic;

	private PullToRefreshLayout pullToRefreshLayout;
	/**
	 * Layout that started the pending refresh, kept so the response path can call refreshFinish on
	 * it.
	 */
	private PullToRefreshLayout pullToRefreshLayoutT;
	/**
	 * Layout that started the pending load-more, kept so the response path can call loadmoreFinish
	 * on it.
	 */
	private PullToRefreshLayout pullToRefreshLayoutB;
	private LinearLayout linear_nodata;

	/**
	 * Paging state whose getPageParams become the request body; onLoadMore advances its page
	 * number and a refresh replaces it with a new Page.
	 */
	private Page page = new Page(20);
	/**
	 * Set to 1 while a refresh waits for its response and back to 0 once the spinner is closed;
	 * loadmoreFlage does the same for load-more.
	 */
	private int refreshFlag;
	private int loadmoreFlage;
	private String userId;
	private TextView title_k;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_more_studyrecord);

		bindData();
		bindListener();
		sendRequest();

	}

	public void back_bt(View view) {
		finish();
	}

	@Override
	protected void bindData() {
		// userId comes from the stored userInfo JSON. If nothing is stored or parsing throws, it
		// stays null and is concatenated as such into the detail URL.
		if (SharedPrefsUtil.getStringValue(mContext, "userInfo", null) != null) {
			try {
				Class<UserInfoClass> c = UserInfoClass.class;
				JSONObject retCtnJsonObj1 = new JSONObject(SharedPrefsUtil.getStringValue(mContext, "userInfo", null));
				UserInfoClass uc = (UserInfoClass) JSONParseUtil.reflectObject(c, retCtnJsonObj1);
				userId = uc.getId();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		linear_nodata = (LinearLayout) findViewById(R.id.linear_nodata1);

		listview_study_topic = (ListView) findViewById(R.id.listview_study_topic);
		adapter = new TopicStudyRecordAdapter(mContext, this) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				final View view = super.getView(position, convertView, parent);
				// The adapter keeps a null item at the end of its list as a trailing row, so only
				// real records get click handlers. Listeners are set again on every call because
				// rows are recycled.
				if (listview_study_topic.getItemAtPosition(position) != null) {
					// The row's tag is read as a MySpecialListView, whose id and name views supply
					// the values passed to the next screen.
					final MySpecialListView mlv = (MySpecialListView) view.getTag();
					
					TextView check_studynote = (TextView) view.findViewById(R.id.check_studynote);
					check_studynote.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent in = new Intent();
							in.putExtra("channelId",mlv.getId().getText().toString());
							in.setClass(MoreStudyRecord.this, StudyNotes.class);
							startActivity(in);
						}
					});
					view.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							MySpecialListView sdv = (MySpecialListView) v.getTag();
							// The detail URL carries the row id and userId as query parameters and
							// is opened in AdvInfoDetail under advUrl, with the row name as
							// advName.
							String urlStr1 = http.URLConstant.URL_BASE + "APP/personal/regulatory/appmsgcontent?id="
									+ sdv.getId().getText().toString()
									+ "&endpoint=android&userId=" + userId;
							Intent intent = new Intent();
							intent.putExtra("advUrl", urlStr1);
							intent.putExtra("advName", sdv.getName().getText().toString());
							intent.setClass(MoreStudyRecord.this, AdvInfoDetail.class);
							MoreStudyRecord.this.startActivity(intent);
						}
					});
				}
				return view;
			}
		};
		listview_study_topic.setAdapter(adapter);
		pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		pullToRefreshLayout.setrefreshShow(true);
		pullToRefreshLayout.setOnRefreshListener(refreshListener);
		pullToRefreshLayout.setloadmoreShow(true);
	}

	PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() {
		@Override
		public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
			// 刷新操作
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
			// 加载操作
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					pullToRefreshLayoutB = pullToRefreshLayout;
					loadmoreFlage = 1;
					// Advances before sending, so a load-more from page 1 asks for page 2;
					// finishPending steps it back if the request fails.
					page.setPageNo(page.getPageNo() + 1);
					sendRequest();
				}
			}.sendEmptyMessageDelayed(0, 3000);
		}
	};

	@Override
	protected void bindListener() {

	}

	@Override
	protected void sendRequest() {
		Map<String, String> params = page.getPageParams();
		// Posts the page params under the JodsRegulatoryQuery name and asks for the result as a
		// RegistData.
		DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/APP/personal",
				"JodsRegulatoryQuery", params, RequestMethod.POST, RegistData.class);
	}

	@Override
	protected void dataHandle(Object param) {
		// A null result only ends any pending gesture and leaves the list as it was.
		if (param == null) {
			finishPending();
			return;
		}
		RegistData registData = (RegistData) param;
		if ("true".equals(registData.getSuccess())) {
			try {
				JSONObject retCtnJsonObj = new JSONObject(registData.getData());
				JSONArray array = retCtnJsonObj.getJSONArray("rows");
				// An empty page means different things. During load-more it just ends the spinner
				// and shows a no-more-data toast; on a first load or a refresh, the whole list is
				// hidden and the no-data view is shown instead.
				if (array.length() <= 0) {
					if (loadmoreFlage == 1) {
						loadmoreFlage = 0;
						pullToRefreshLayoutB.loadmoreFinish(0);
						Toast.makeText(mContext, "没有更多数据了！", Toast.LENGTH_SHORT).show();
					} else {
						finishPending();
						pullToRefreshLayout.setrefreshShow(false);
						pullToRefreshLayout.setVisibility(View.GONE);
						pullToRefreshLayout.setloadmoreShow(false);
						listview_study_topic.setVisibility(View.GONE);
						linear_nodata.setVisibility(View.VISIBLE);
					}
				} else {
					pullToRefreshLayout.setVisibility(View.VISIBLE);
					pullToRefreshLayout.setrefreshShow(true);
					pullToRefreshLayout.setloadmoreShow(true);
					listview_study_topic.setVisibility(View.VISIBLE);
					linear_nodata.setVisibility(View.GONE);
					// Each row object is mapped onto a MySpecialList by reflection; a row that
					// throws sends the whole page to the catch block.
					List<Object> list = new ArrayList<Object>(array.length());
					for (int i = 0; i < array.length(); i++) {
						Class<MySpecialList> c = MySpecialList.class;
						JSONObject obj = array.getJSONObject(i);
						MySpecialList jan = (MySpecialList) JSONParseUtil.reflectObject(c, obj);
						list.add(jan);
					}
					if (refreshFlag == 1) {
						refreshFlag = 0;
						pullToRefreshLayoutT.refreshFinish(0);
					}
					if (loadmoreFlage == 1) {
						loadmoreFlage = 0;
						pullToRefreshLayoutB.loadmoreFinish(0);
					}
					// Removes the old trailing null before appending and then adds a new one, so
					// the null stays last. For example, 20 records plus null become 20, then 40
					// records, then 41 items.
					if (adapter.getList().contains(null)) {
						adapter.getList().remove(null);
					}
					adapter.getList().addAll(list);
					adapter.setHaveMore(false);
					adapter.getList().add(null);
					adapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				e.printStackTrace();
				finishPending();
				listview_study_topic.setVisibility(View.GONE);
				linear_nodata.setVisibility(View.VISIBLE);
			}
		} else {
			finishPending();
			// A STATUS of "1" suppresses the server message toast; any other status shows MSG.
			if (!"1".equals(registData.getSTATUS())) {
				Toast.makeText(mContext, registData.getMSG(), Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Closes whichever gesture is pending. A failed load-more also rolls the page number back, for
	 * example from 3 to 2, so the next attempt asks for the same page again.
	 */
	private void finishPending() {
		if (refreshFlag == 1) {
			refreshFlag = 0;
			pullToRefreshLayoutT.refreshFinish(0);
		}
		if (loadmoreFlage == 1) {
			loadmoreFlage = 0;
			page.setPageNo(page.getPageNo() - 1);
			pullToRefreshLayoutB.loadmoreFinish(0);
		}
	}

}
