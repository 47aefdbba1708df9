/*
 * Shows a month calendar and, beneath it, the schedule entries of a chosen day, with buttons to
 * mark an entry finished or delete it. Start-up runs in a fixed order: first a countLeader
 * request, then the entry list for the date held in dataStr. The first successful response is
 * treated as the count data because firstFlag is still "1"; it marks the busy days on the calendar
 * and registers the day-tap handler. The flag is then set to "0" and the list is requested. Later
 * responses either reload the list, after a finish or delete, or fill the adapter. The today
 * button, calendar taps and dataHandle all share dataStr.
 */
package galnevan.xjyt.zyxkC.schedule.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.schedule.adapter.ScheduleAdapter;
import galnevan.xjyt.zyxkC.schedule.entity.CountLeaderClass;
import galnevan.xjyt.zyxkC.schedule.entity.LeaderListClass;
import galnevan.xjyt.zyxkC.schedule.view.LeaderListView;
import galnevan.xjyt.zyxkC.schedule.view.MonthDateView;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.base.Page;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

public class LoaderSchedule extends ListActivity {
	/**
	 * Supplies the paging map that sendRequest starts from before adding the date.
	 */
	private Page page = new Page(4);
	private ListView listview_schedule;
	private ScheduleAdapter adapter;
	private TextView tv_date;
	private TextView tv_week;
	private TextView tv_today;
	private ImageView iv_left;
	private ImageView iv_right;
	private MonthDateView monthDateView;
	/**
	 * Date whose entries are requested, normally normalised to yyyy-MM-dd. It is set by the today
	 * button and by calendar taps, and sendRequest fills it with today when it is empty.
	 */
	private String dataStr;
	private String curDate;// 当前日期
	/**
	 * Stays "1" until the first successful response has been handled. dataHandle uses it to tell
	 * the count data apart from list and action responses, and the today button uses it to hold
	 * back the list request until then.
	 */
	private String firstFlag = "1";
	/**
	 * Keeps the delete confirmation that is showing, so its cancel button can close it.
	 */
	private Dialog noticeDialog;
	private AlertDialog.Builder exiDialog = null;
	private TextView subtitle;// 标题

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_loader_schedule);
		// Views must be bound before bindListener uses them, and the count request goes last.
		bindData();
		bindListener();
		getListData();
	}

	/**
	 * 返回
	 * 
	 * @param v
	 */
	public void back_bt(View v) {
		this.finish();
	}

	@Override
	protected void bindData() {
		subtitle = (TextView) findViewById(R.id.subtitle);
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

		monthDateView.setTextView(tv_date, tv_week);
		listview_schedule = (ListView) findViewById(R.id.listview_schedule);
		// Rows are rebound on every getView call, so row state and click listeners are set here
		// each time a view is reused.
		adapter = new ScheduleAdapter(mContext, LoaderSchedule.this) {
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				// dataHandle keeps one null entry at the end of the list. That row is returned
				// before its tag or buttons are read.
				if (listview_schedule.getItemAtPosition(position) == null) {
					return view;
				}

				final LeaderListView llv = (LeaderListView) view.getTag();
				final ImageView item_delete = (ImageView) view.findViewById(R.id.item_delete);
				final ImageView item_finish = (ImageView) view.findViewById(R.id.item_finish);

				// The is_finish and id values are read back from the TextViews held in the row's
				// tag, not from the data item.
				if ("1".equals(llv.getIs_finish().getText().toString())) {// 已完成,完成按钮按下效果字体绿色，删除按钮隐藏
					item_delete.setVisibility(View.INVISIBLE);// 设置隐藏
					item_finish.setImageResource(R.drawable.icon_ldrc_finish);// 设置完成按钮的icon
				} else {// 未完成-删除按钮和完成按钮皆可用
					item_delete.setVisibility(View.VISIBLE);// 显示删除icon
					item_finish.setImageResource(R.drawable.icon_ldrc_unfinish);// 设置未完成的icon
				}

				// Only sends a finish request while the row still reads "0", so tapping a finished
				// row does nothing.
				item_finish.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if ("0".equals(llv.getIs_finish().getText().toString())) {// 未完成
							finish(llv.getId().getText().toString());
						}
					}
				});

				item_delete.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// A new builder and dialog are made on each tap, and noticeDialog is
						// replaced by the new dialog.
						exiDialog = new AlertDialog.Builder(LoaderSchedule.this)
								.setTitle("提示：");
						exiDialog.setMessage("确定删除？");// 退出提示内容
						// 确定
						exiDialog.setNeutralButton("确定",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
														int which) {
										delecte(llv.getId().getText().toString());// 确定退出-----删除日程
									}
								});
						// 取消
						exiDialog.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
														int which) {
										noticeDialog.dismiss();// 关闭提示框
									}
								});
						noticeDialog = exiDialog.create();
						// Prevents closing by an outside tap, so only the two buttons close it.
						noticeDialog.setCanceledOnTouchOutside(false);
						noticeDialog.show();
					}
				});

				// 条目点击
				view.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
					}
				});
				return view;
			}
		};
		listview_schedule.setAdapter(adapter);
	}

	/**
	 * 字符串转日期
	 *
	 * @param strTime 字符串
	 * @param formatType 转换格式
	 * @return Date 日期
	 * @throws ParseException
	 */

	public static Date stringToDate(String strTime, String formatType) throws ParseException {
		// Builds a new formatter on each call. A single-digit month or day, as in "2016-5-2",
		// still parses against "yyyy-MM-dd", and text that does not match throws ParseException.
		SimpleDateFormat formatter = new SimpleDateFormat(formatType);
		Date date = null;
		date = formatter.parse(strTime);
		return date;
	}

	/**
	 * 返回当前系统日期
	 *
	 * @return Date
	 */

	public static Date getNowDateShort() {

		Date currentTime = new Date();

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

		String dateString = formatter.format(currentTime);

		// Formatting to yyyy-MM-dd and parsing back drops the time of day, giving midnight today
		// in the default time zone. Parsing with a ParsePosition returns null on failure instead
		// of throwing.
		ParsePosition pos = new ParsePosition(0);

		Date currentTime_2 = formatter.parse(dateString, pos);

		return currentTime_2;

	}

	@Override
	protected void bindListener() {
		// 标题栏---新增按钮
		subtitle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LoaderSchedule.this,
						LoaderScheduleAdd.class);
				startActivity(intent);
			}
		});
		// 左箭头
		iv_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				monthDateView.onLeftClick();
			}
		});
		// 右箭头
		iv_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				monthDateView.onRightClick();
			}
		});
		tv_today.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {// 移动到当前（点击今日）
				monthDateView.setTodayToView();
				// ---------------------------执行刷新当前月份当日数据请求
				Calendar c = Calendar.getInstance();
				// Calendar.MONTH counts from zero, so one is added; a MONTH value of 4 becomes
				// "5".
				dataStr = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);

				try {
					SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
					// The parse and format round trip pads month and day, so "2016-5-2" becomes
					// "2016-05-02". If parsing fails, the unpadded text stays in dataStr.
					dataStr = formatter.format(stringToDate(dataStr, "yyyy-MM-dd"));
				} catch (ParseException e) {
					e.printStackTrace();
				}

				// Emptying the rows now means the next list response replaces them rather than
				// adding to them.
				if (adapter.getList() != null) {
					adapter.getList().clear();
				}
				curDate = dataStr;
				if ("1".equals(firstFlag)) {// 日程有事的数据返回后再请求列表
					return;
				}
				// Before the count response only dataStr is stored. The sendRequest call made from
				// dataHandle's first branch then reads it.
				sendRequest();
			}
		});
		tv_date.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				monthDateView.setoneDayToView(2017, 4, 5);
			}
		});

	}

	/**
	 * 获取领导ListData
	 */
	private void getListData() {
		// 返回领导日程有事情的日期
		DataDao.getInstance().requestData(LoaderSchedule.this, handler, ResultDataMethod.OBJECT,// 结果方式
				"/app/oa/leader", "countLeader", null,// parameters
				RequestMethod.POST,// 请求方式
				RegistData.class);// 类型

	}

	/**
	 * 完成日程接口
	 */
	private void finish(String id) {
		// Overloads Activity.finish(); this String form sends isFinish "1" for the given id.
		// dataHandle answers the completion message by reloading the list.
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		params.put("isFinish", "1");
		DataDao.getInstance().requestData(LoaderSchedule.this,
				handler, ResultDataMethod.OBJECT,// 结果方式
				"/app/oa/leader", "isFinishLeader", params,// parameters
				RequestMethod.POST,// 请求方式
				RegistData.class);// 类型
	}

	/**
	 * 删除日程接口
	 */
	private void delecte(String id) {
		// Sends a deleteLeader request for the id. dataHandle answers the delete message by
		// reloading the current date.
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		DataDao.getInstance().requestData(LoaderSchedule.this,
				handler, ResultDataMethod.OBJECT,// 结果方式
				"/app/oa/leader", "deleteLeader", params,// parameters
				RequestMethod.POST,// 请求方式
				RegistData.class);// 类型
	}

	@Override
	protected void sendRequest() {
		// 领导日程列表
		Map<String, String> params = page.getPageParams();
		// 日期
		String curDataStr = null;
		// A date already chosen is sent as it is. Otherwise today is worked out and also written
		// back to dataStr, so later calls reuse it.
		if (!StringUtil.isEmpty(dataStr)) {
			params.put("date", dataStr);
		} else {
			Calendar c = Calendar.getInstance();
			dataStr = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);

			try {
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
				dataStr = curDataStr = formatter.format(stringToDate(dataStr, "yyyy-MM-dd"));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			params.put("date", curDataStr);
		}

		// The leaderList response reaches the final branch of dataHandle, because firstFlag is "0"
		// by then.
		DataDao.getInstance().requestData(LoaderSchedule.this, handler, ResultDataMethod.OBJECT,// 结果方式
				"/app/oa/leader", "leaderList", params,// parameters
				RequestMethod.POST,// 请求方式
				RegistData.class);

	}

	@Override
	protected void dataHandle(Object o) {
		if (o == null) {
			return;
		}
		// Works on a RegistData built from the response; a STATUS other than "1" is ignored
		// without any message.
		RegistData registData = new RegistData((RegistData) o, null, null);

		if ("1".equals(registData.getSTATUS())) {
			// 领导日程列表
			try {
				if ("1".equals(firstFlag)) {// 获取日程有事的数据
					JSONArray json = new JSONArray(registData.getCONTENT().toString());
					List<CountLeaderClass> list = new ArrayList<CountLeaderClass>(json.length());
					for (int i = 0; i < json.length(); i++) {
						// Each array element is mapped onto a CountLeaderClass by JSONParseUtil,
						// in array order.
						CountLeaderClass tcc = (CountLeaderClass) JSONParseUtil.reflectObject(CountLeaderClass.class, json.getJSONObject(i));
						list.add(tcc);
					}
					// 设置有事的日子数据
					monthDateView.setDaysHasThingList(list);
					// 日期点击事件
					monthDateView.setDateClick(new MonthDateView.DateClick() {
						@Override
						public void onClickOnDate() {
							if (monthDateView.getmSelDay() != 0) {//未选择的日期点击不操作
								// One is added to the selected month before the date is padded, as
								// in the today handler.
								dataStr = monthDateView.getmSelYear() + "-" + (monthDateView.getmSelMonth() + 1) + "-" + monthDateView.getmSelDay();

								try {
									SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
									dataStr = formatter.format(stringToDate(dataStr, "yyyy-MM-dd"));
								} catch (ParseException e) {
									e.printStackTrace();
								}
								if (adapter.getList() != null) {
									adapter.getList().clear();
								}
								curDate = dataStr;
								sendRequest();

							}
						}
					});
					// The flag is cleared before the request, so the list response falls into the
					// else branch.
					firstFlag = "0";
					sendRequest();// 获取日程详细列表
				} else {
					// Finish and delete responses are recognised by their message text. Each one
					// reloads the current date without reading CONTENT.
					if ("确认完成".equals(registData.getMSG())) {// 确认完成后，刷新列表
						if (adapter.getList() != null) {
							adapter.getList().clear();
						}
						sendRequest();
						return;
					} else if ("删除成功".equals(registData.getMSG())) {
						if (adapter.getList() != null) {
							adapter.getList().clear();
						}
						sendRequest();
						return;
					}
					JSONArray json = new JSONArray(registData.getCONTENT().toString());
					List<Object> list = new ArrayList<Object>(json.length());
					for (int i = 0; i < json.length(); i++) {
						LeaderListClass tcc = (LeaderListClass) JSONParseUtil.reflectObject(
								LeaderListClass.class, json.getJSONObject(i));
						list.add(tcc);
					}
					// 加载数据
					if (adapter.getList().contains(null)) {
						adapter.getList().remove(null);
					}
					adapter.getList().addAll(list);
					adapter.setHaveMore(false);// 设置不显示加载更多
					adapter.getList().add(null);
					adapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				// Malformed JSON or a failed cast is only logged, and the adapter keeps its rows.
				e.printStackTrace();
			}
		}
	}

}
