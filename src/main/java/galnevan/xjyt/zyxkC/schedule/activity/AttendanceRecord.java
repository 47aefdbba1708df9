/*
 * Shows a chosen month's attendance summary and its list of assessed days. A horizontal month
 * strip and a year spinner pick the period; both update shared state (curM, year) and call
 * sendRequest, which posts year plus month to /app/kpi. dataHandle parses the returned KPIInfo:
 * its listc object fills the three day counts and its kpiDays array fills the ListView.
 * sendRequest does nothing until both curM and year are set, and only the spinner listener sets
 * year, so no request is sent before a year is selected.
 */
package galnevan.xjyt.zyxkC.schedule.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.homescreen.adapter.Adapter_m;
import galnevan.xjyt.zyxkC.homescreen.entity.Test1;
import galnevan.xjyt.zyxkC.leavemanagement.entity.ApplyBaseInfo;
import galnevan.xjyt.zyxkC.schedule.adapter.SelectLoadAdapter;
import galnevan.xjyt.zyxkC.schedule.entity.KPIInfo;
import galnevan.xjyt.zyxkC.schedule.entity.LoaderInfo;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

public class AttendanceRecord extends ListActivity {
	private ListView listView;
	private SelectLoadAdapter adapter;
	private TextView workdays,overtimedays,kpi_days;
	private RecyclerView recyclerView;
	/**
	 * Two-digit month code matching the ids given to the month items, starting at 01 to match the
	 * preselected first item.
	 */
	private String curM = "01";
	private List<Test1> list;
	private Adapter_m adapter_m;
	private String month;
	private String year;
	
	private Spinner spinnerRQ;
	/**
	 * Years 1990 to 2040 as ApplyBaseInfo, with id and text both the year string; the spinner
	 * listener maps a label back to its id.
	 */
	private List<Object> listRQ;
	private static String[] listRQstr;
	private ArrayAdapter<String> adapterRQ;
	private LinearLayout linear_nodata1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StringUtil.setTm2(this);
		setContentView(R.layout.xml_attendance_record);
		StringUtil.setStatusBarHeight(this, findViewById(R.id.app_main_bg));
		StringUtil.setBlackTitle(this);
		bindData();
	}
	public void back_bt(View view){
		finish();
	}
	@Override
	protected void bindData() {
		linear_nodata1 = (LinearLayout) findViewById(R.id.linear_nodata1);
		
		listView = (ListView) findViewById(R.id.inventory_check);
		adapter = new SelectLoadAdapter(mContext, this);
		listView.setAdapter(adapter);
		workdays = (TextView) findViewById(R.id.workdays);//工作天数
		overtimedays = (TextView) findViewById(R.id.overtimedays);//加班天数
		kpi_days = (TextView) findViewById(R.id.kpi_days);//出勤考核
		
		spinnerRQ = (Spinner) findViewById(R.id.spinnerRQ);
		spinnerRQ.setOnItemSelectedListener(new SpinnerSelectedListener());
		
		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		adapter_m = new Adapter_m(this);
		recyclerView.setAdapter(adapter_m);
		list = adapter_m.getList();
		// Marks only the tapped item selected, clears the flag on every other item, and requests
		// that item's month.
		adapter_m.setOnClikListener(new Adapter_m.OnClikListener() {
			@Override
			public void clikListener(int poi, View view) {
				if (list.size() > 0) {
					for (int i = 0; i < list.size(); i++) {
						if (i == poi) {//点击的item设为选中并请求该月数据
							if (list.get(poi)==null) {
								return;
							}
							list.get(poi).setOnclick(true);
							curM = list.get(poi).getId();
							sendRequest();
							// The month items built below are labelled 1月 to 12月, so this branch,
							// which empties the strip, never matches them.
							if ("首页".equals(list.get(poi).getDate())) {
								if (adapter_m.getList()!=null) {
									adapter_m.getList().clear();
								}
							}
						} else {
							if (list.get(poi)==null) {
								return;
							}
							list.get(i).setOnclick(false);//否则相反
						}
					}
				}
				adapter_m.notifyDataSetChanged();
			}
		});
        //for循环添加数据
		for (int i = 0; i < 12; i++) {
			// Twelve items labelled 1月 to 12月 get ids 01 to 12; the i<9 test pads a zero, so i=8
			// gives 09 and i=9 gives 10.
			Test1 test1 = new Test1();
			if (i==0) {
				test1.setOnclick(true);
			}
			test1.setDate((i+1)+"月");
			if (i<9) {
				test1.setId(("0"+(i+1)));
			}else {
				test1.setId(""+(i+1));
			}
			list.add(test1);
		}
		adapter_m.notifyDataSetChanged();//刷新
		
		// The initial capacity of 2 is only a starting size; the list grows to hold all 51 years.
		listRQ = new ArrayList<>(2);
		for (int i = 0; i < 51; i++) {
			ApplyBaseInfo ab = new ApplyBaseInfo();
			ab.setId(""+(1990+i));
			ab.setText(""+(1990+i));
			listRQ.add(ab);
		}

		List<String> list = new ArrayList<>();
		for (int i = 0; i < listRQ.size(); i++) {
			list.add(((ApplyBaseInfo)(listRQ.get(i))).getText());
		}
		// The label array keeps listRQ's order, so spinner position i and listRQ index i refer to
		// the same year.
		listRQstr = (String[]) list.toArray(new String[list.size()]);
		adapterRQ = new ArrayAdapter<>(this, R.layout.xml_spinner_item_2line, listRQstr);
		adapterRQ.setDropDownViewResource(R.layout.drop_down_item);
		spinnerRQ.setAdapter(adapterRQ);
		// Preselects 2019; once the spinner reports the selection, its listener sets year and
		// sends the first request.
		setSpinnerItemSelectedByValue(spinnerRQ, "2019");
	}

	@Override
	protected void bindListener() {
		
	}
	/**
	 * Selects the first adapter item whose string form equals value and leaves the selection
	 * unchanged if none matches; value must not be null, since equals is called on it.
	 */
	public static void setSpinnerItemSelectedByValue(Spinner spinner, String value){
		SpinnerAdapter apsAdapter = spinner.getAdapter(); //得到SpinnerAdapter对象
		int k = apsAdapter.getCount();
        for(int i=0;i<k;i++){
            if(value.equals(apsAdapter.getItem(i).toString())){
            	spinner.setSelection(i,true);//默认选中项
                break;
            }
        }
	}

	@Override
	protected void sendRequest() {
		if (StringUtil.isEmpty(curM) || StringUtil.isEmpty(year)) {
			return;
		}
		Map<String, String> params = new HashMap<>();
		// Year and month are joined into one parameter, so 2019 and 03 give 201903.
		params.put("month", year+curM);
		DataDao.getInstance().requestData(AttendanceRecord.this, handler, ResultDataMethod.OBJECT, "/app/kpi", "toKPIInfo", params, RequestMethod.POST, KPIInfo.class);
	}

	@Override
	protected void dataHandle(Object data) {
		// Null data, other result types and a success flag other than true are ignored, leaving
		// the previous month's display in place.
		if (data==null) {
			return;
		}else if (data instanceof KPIInfo) {
			KPIInfo ki = (KPIInfo) data;
			if ("true".equals(ki.getSuccess())) {
				try {
					//获取考核信息
					// A month with no record answers no data: it reads as an empty record.
					JSONObject retCtnJsonObj1 = new JSONObject(StringUtil.isEmpty(ki.getData()) ? "{}" : ki.getData());
					KPIInfo kp1 = (KPIInfo) JSONParseUtil.reflectObject(KPIInfo.class, retCtnJsonObj1);
					//显示出勤工时
					if (!StringUtil.isEmpty(kp1.getListc())) {
						// listc is itself a JSON object string, parsed a second time into a
						// KPIInfo that holds the three day counts.
						JSONObject retCtnJsonObj = new JSONObject(kp1.getListc());
						KPIInfo kp = (KPIInfo) JSONParseUtil.reflectObject(KPIInfo.class, retCtnJsonObj);
						String gzts = "0";
						String cqts = "0";
						String jbts = "0";
						// Each count falls back to 0 when it is empty or the literal text null, so
						// a missing count shows as 0天.
						if (!StringUtil.isEmpty(kp.getWorkdays())&&!"null".equals(kp.getWorkdays())) {
							gzts = kp.getWorkdays();
						}
						if (!StringUtil.isEmpty(kp.getKpi_days())&&!"null".equals(kp.getKpi_days())) {
							cqts = kp.getKpi_days();
						}
						if (!StringUtil.isEmpty(kp.getOvertimedays())&&!"null".equals(kp.getOvertimedays())) {
							jbts = kp.getOvertimedays();
						}
						// Shows work days minus assessed days, so 22 and 2 give 20天. A non-numeric
						// value throws NumberFormatException here, which the catch below handles
						// by clearing the labels and the list.
						workdays.setText((Integer.parseInt(gzts)-Integer.parseInt(cqts))+"天");
						overtimedays.setText(jbts+"天");
						kpi_days.setText(cqts+"天");
					}else {
						workdays.setText("0天");
						overtimedays.setText("0天");
						kpi_days.setText("0天");
					}
					//考核记录
					if (!StringUtil.isEmpty(kp1.getKpiDays())) {
						// Each kpiDays element's day is stored as the leader_user_name of a
						// LoaderInfo before it is added to the list adapter.
						linear_nodata1.setVisibility(View.GONE);
						JSONArray array2 = new JSONArray(kp1.getKpiDays());
						List<Object> list = new ArrayList<>(array2.length());
						for (int i = 0; i < array2.length(); i++) {
							JSONObject obj = array2.getJSONObject(i);
							LoaderInfo li = new LoaderInfo();
							KPIInfo tcc = (KPIInfo) JSONParseUtil.reflectObject(KPIInfo.class, obj);
							li.setLeader_user_name(tcc.getDay());
							list.add(li);
						}   
						// The month shown replaces the previous one; a trailing null is the footer.
						adapter.getList().clear();
						adapter.getList().addAll(list);
						adapter.setHaveMore(false); //没有更多
						adapter.getList().add(null);
						adapter.notifyDataSetChanged();
					}else {
						// With no assessed days, the no-data panel is shown and the list is
						// emptied, with no footer added.
						linear_nodata1.setVisibility(View.VISIBLE);
						adapter.getList().clear();
						adapter.notifyDataSetChanged();
					}
				} catch (Exception e) {
					// Malformed JSON in any of the three parses also ends here, which shows the
					// no-data panel alongside the blanked counts.
					e.printStackTrace();
					workdays.setText("");
					overtimedays.setText("");
					kpi_days.setText("");
					linear_nodata1.setVisibility(View.VISIBLE);
					adapter.getList().clear();
					adapter.notifyDataSetChanged();
				}
				return;
			}
		}
	}
	class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {
	    @Override
	    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	             if(arg0== spinnerRQ){
	            	 // Labels are unique years, so at most one entry matches and at most one
	            	 // request is sent per selection.
	            	 for (int i = 0; i < listRQ.size(); i++) {
						if (arg0.getAdapter().getItem(arg2).equals(((ApplyBaseInfo)(listRQ.get(i))).getText())) {
							year = ((ApplyBaseInfo)listRQ.get(i)).getId(); 
							sendRequest();
						}
					}
	             } 
	    }
	    @Override
	    public void onNothingSelected(AdapterView<?> arg0) {
	    }
	}
}
