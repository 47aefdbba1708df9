/*
 * Shows a month calendar of attendance sign-ins and a paged list of the sign records for one day.
 * onCreate posts a "kpiSignInfo" request; while firstFlag is "1", dataHandle reads that reply as
 * day markers for MonthDateView, installs a date-click listener, switches the flag and calls
 * sendRequest. sendRequest posts "kpiSignInfoAboutDate" with the page params and a date, and each
 * later reply is appended to the adapter. Pull-to-refresh and load-more wait 3000 ms, then change
 * the page and re-request, and the stored layouts are finished when the next list reply arrives.
 */
package galnevan.xjyt.zyxkC.attendancemanagement.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.attendancemanagement.adapter.AttenManageHisAdapter;
import galnevan.xjyt.zyxkC.attendancemanagement.entity.AttenManageHisClass;
import galnevan.xjyt.zyxkC.attendancemanagement.entity.KpiSignListClass;
import galnevan.xjyt.zyxkC.pulltorefresh.PullToRefreshLayout;
import galnevan.xjyt.zyxkC.schedule.entity.CountLeaderClass;
import galnevan.xjyt.zyxkC.schedule.view.MonthDateView;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.base.Page;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

public class AttendanceManagementHistory extends ListActivity {

    /**
     * Pull-to-refresh replaces this with new Page(10), so the first load and refreshed loads use
     * different Page arguments.
     */
    private Page page = new Page(99);
	/**
	 * Stays "1" until the calendar-marker reply is handled; after that every reply is read as a
	 * page of sign records.
	 */
	private String firstFlag = "1";

	private AttenManageHisAdapter adapter;
	/**
	 * Set to 1 by the refresh callback and cleared by the next list reply, which also calls
	 * refreshFinish on pullToRefreshLayoutT.
	 */
	private int refreshFlag;
    /**
     * Same pattern as refreshFlag, but for load-more, and pullToRefreshLayoutB is finished
     * instead.
     */
    private int loadmoreFlage;

	private MonthDateView monthDateView;
	private ImageView iv_left;
	private ImageView iv_right;

	private TextView tv_date;
	private TextView tv_week;
	private TextView tv_today;
	private TextView tv_num;

	private LinearLayout linear_nodata;
	private ListView listview_kq_check;

	/**
	 * Date sent as "date" in sendRequest; empty until the first sendRequest fills in today, and a
	 * calendar click replaces it.
	 */
	private String dataStr;
	private String curDate;

    private PullToRefreshLayout pullToRefreshLayout;
    private LinearLayout linear_sxbdk;
    private PullToRefreshLayout pullToRefreshLayoutT;
    private PullToRefreshLayout pullToRefreshLayoutB;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xml_attendance_management_history);
        bindData();
        bindListener();
		getListData();
    }

    public void back_bt(View v){
		finish();
    }

    @Override
    protected void bindData() {

        List<String> list = new ArrayList<String>();
        list.add("2016-5-2");
        list.add("2016-4-20");
        list.add("2016-6-12");
        list.add("2016-7-22");

		iv_left = (ImageView) findViewById(R.id.iv_left);
		iv_right = (ImageView) findViewById(R.id.iv_right);
		monthDateView = (MonthDateView) findViewById(R.id.monthDateView);
		tv_date = (TextView) findViewById(R.id.date_text);
		tv_week = (TextView) findViewById(R.id.week_text);
		tv_today = (TextView) findViewById(R.id.tv_today);
		tv_num = (TextView) findViewById(R.id.tv_num);

		monthDateView.setTextView(tv_date, tv_week);
		linear_nodata = (LinearLayout) findViewById(R.id.linear_nodata1);
		listview_kq_check = (ListView)findViewById(R.id.listview_kq_check);
		adapter = new AttenManageHisAdapter(mContext, AttendanceManagementHistory.this);
		listview_kq_check.setAdapter(adapter);

        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        pullToRefreshLayout.setrefreshShow(false);

        pullToRefreshLayout.setOnRefreshListener(re);
        pullToRefreshLayout.setloadmoreShow(true);

        // Starts with the list area shown; dataHandle later toggles linear_nodata and
        // listview_kq_check on each reply.
        linear_nodata.setVisibility(View.GONE);
        pullToRefreshLayout.setVisibility(View.VISIBLE);
    }

	/**
	 * A new SimpleDateFormat is built on each call, using the default locale and time zone; text
	 * that does not match the pattern throws ParseException to the caller.
	 */
	public static Date stringToDate(String strTime, String formatType)
			throws ParseException {
		SimpleDateFormat formatter = new SimpleDateFormat(formatType);
		Date date = null;
		date = formatter.parse(strTime);
		return date;
	}

	/**
	 * Formats now as yyyy-MM-dd and parses it back, giving midnight of today in the default time
	 * zone; this parse overload returns null on failure instead of throwing.
	 */
	public static Date getNowDateShort() {
		Date currentTime = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		String dateString = formatter.format(currentTime);
		ParsePosition pos = new ParsePosition(0);
		Date currentTime_2 = formatter.parse(dateString, pos);
		return currentTime_2;
	}

    @Override
    protected void bindListener() {
		iv_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				monthDateView.onLeftClick();
			}
		});
		iv_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				monthDateView.onRightClick();
			}
		});

    }

	/**
	 * Sends no params, and its reply is the one dataHandle reads while firstFlag is "1".
	 */
	private void getListData(){
		DataDao.getInstance().requestData(this, handler,
				ResultDataMethod.OBJECT, "/app/oa/kpiSign",
				"kpiSignInfo", null,
				RequestMethod.POST, RegistData.class);
	}

    @Override
    protected void sendRequest() {
		Map<String, String> params = page.getPageParams();
		String curDataStr = null;
		// A calendar click has set dataStr, so that day is sent as it is.
		if(!StringUtil.isEmpty(dataStr)){
			params.put("date", dataStr);
		}else{
			Calendar c = Calendar.getInstance();
			// dataStr becomes non-empty here, so every later call reuses this day until a calendar
			// click replaces it.
			dataStr = "" + c.get(Calendar.YEAR) + "-"
					+ (c.get(Calendar.MONTH) + 1) + "-"
					+ c.get(Calendar.DAY_OF_MONTH);
			try {
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-mm-dd");
				curDataStr = formatter.format(stringToDate(dataStr, "yyyy-mm-dd"));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			params.put("date", curDataStr);
		}
		// The reply reaches dataHandle through the inherited handler and takes the list branch
		// once firstFlag is "0".
		DataDao.getInstance().requestData(this, handler,
				ResultDataMethod.OBJECT, "/app/oa/kpiSign",
				"kpiSignInfoAboutDate", params,
				RequestMethod.POST, RegistData.class);
    }

	PullToRefreshLayout.OnRefreshListener re = new PullToRefreshLayout.OnRefreshListener() {
		// A Handler created here is tied to the calling thread's looper, and its message fires
		// after 3000 ms; only then are the rows cleared, the page reset and the request sent.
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
			// 加载操作
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					pullToRefreshLayoutB = pullToRefreshLayout;
					loadmoreFlage = 1;
					page.setPageNo(page.getPageNo() + 1);
					sendRequest();

				}
			}.sendEmptyMessageDelayed(0, 3000);

		}
	};

    @Override
    protected void dataHandle(Object data) {
        if (data == null) {
            return;
        }
        RegistData registData = new RegistData((RegistData) data, null, null);
        // Replies whose STATUS is not "1" are ignored entirely.
        if ("1".equals(registData.getSTATUS())) {
            try {
				// After a delete the page size is widened so that one request reloads every page
				// seen so far: on page 3 with size 10, the next request asks for page 1 with size
				// 30.
				if("删除成功".equals(registData.getMSG())){
					if (adapter.getList() != null) {
						adapter.getList().clear();
						page.setPageSize(page.getPageNo() * page.getPageSize());
						page.setPageNo(1);
					}

					sendRequest();
					Toast.makeText(mContext,registData.getMSG(),Toast.LENGTH_SHORT).show();
					return;
				}
				// CONTENT is a JSON array of day markers; each create_date is copied into
				// start_date before the list is handed to the calendar.
				if("1".equals(firstFlag)){
					JSONArray lit = new JSONArray(registData.getCONTENT().toString());
					List<CountLeaderClass> dateLis = new ArrayList<CountLeaderClass>(lit.length());
					for (int i = 0; i < lit.length(); i++) {
						Class<CountLeaderClass> c = CountLeaderClass.class;
						JSONObject obj = lit.getJSONObject(i);
						CountLeaderClass tcc = (CountLeaderClass) JSONParseUtil
								.reflectObject(c, obj);
						tcc.setStart_date(tcc.getCreate_date());
						dateLis.add(tcc);
					}
					monthDateView.setDaysHasThingList(dateLis);
					monthDateView.setDateClick(new MonthDateView.DateClick() {
						@Override
						public void onClickOnDate() {
							// A selected day of 0 means no day is picked, so the click is ignored.
							if(monthDateView.getmSelDay() == 0)
								return;
							dataStr = monthDateView.getmSelYear() + "-"
									+ (monthDateView.getmSelMonth() + 1)
									+ "-" + monthDateView.getmSelDay();
							try {
								SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
								// This round trip zero-pads the date: year Y, month index 4 and
								// day 2 become "Y-5-2" and then "Y-05-02".
								dataStr = formatter.format(stringToDate(dataStr, "yyyy-MM-dd"));
							} catch (ParseException e) {
								e.printStackTrace();
							}
							if(adapter.getList() != null){
								adapter.getList().clear();
							}
							// The list is cleared and the page number reset, so the chosen day
							// loads from its first page.
							page.setPageNo(1);

							curDate = dataStr;

							sendRequest();

						}
					});
					// The flag is switched before the request is sent so that its reply goes to
					// the list branch and not back here.
					firstFlag = "0";
					sendRequest();
				}else{
					if (registData.getCONTENT() != null) {

						if (refreshFlag == 1) {
							refreshFlag = 0;
							pullToRefreshLayoutT.refreshFinish(0);
						}
						if (loadmoreFlage == 1) {
							loadmoreFlage = 0;
							pullToRefreshLayoutB.loadmoreFinish(0);

						}
						Class<AttenManageHisClass> c = AttenManageHisClass.class;
						JSONObject lit = new JSONObject(registData.getCONTENT().toString());
						AttenManageHisClass amh = (AttenManageHisClass) JSONParseUtil.reflectObject(c, lit);

						// The info field holds JSON array text of sign records, and count is the
						// total shown in tv_num.
						JSONArray array = new JSONArray(amh.getInfo());
						tv_num.setText(""+amh.getCount());

						// An empty first page shows the no-data view but does not clear rows already
						// in the adapter.
						if (array.length() <= 0 && page.getPageNo() <= 1) {
							linear_nodata.setVisibility(View.VISIBLE);
							listview_kq_check.setVisibility(View.GONE);
						} else {
							linear_nodata.setVisibility(View.GONE);
							listview_kq_check.setVisibility(View.VISIBLE);
							List<Object> dateLis = new ArrayList<Object>(array.length());
							for (int i = 0; i < array.length(); i++) {
								Class<KpiSignListClass> c1 = KpiSignListClass.class;
								JSONObject obj = array.getJSONObject(i);
								KpiSignListClass tcc = (KpiSignListClass) JSONParseUtil
										.reflectObject(c1, obj);
								dateLis.add(tcc);
							}
							// The adapter keeps one null as the last entry. It is removed before
							// new rows are appended and added again afterwards, so exactly one
							// null stays at the end.
							if (adapter.getList().contains(null)) {
								adapter.getList().remove(null);
							}
							adapter.getList().addAll(dateLis);
							adapter.setHaveMore(false);
							adapter.getList().add(null);
							adapter.notifyDataSetChanged();
						}
					}
				}
            } catch (Exception e) {
                // Any JSON or reflection error is printed and swallowed; the views keep their
                // previous state.
                e.printStackTrace();
            }
        }
    }


}
