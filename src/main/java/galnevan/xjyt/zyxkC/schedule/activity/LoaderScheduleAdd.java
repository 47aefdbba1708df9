/*
 * Form for creating a schedule entry. It collects a title, address, brief, remark, start and end
 * times, a morning, afternoon or evening type and a leader chosen in SelectLoader. Submit and save
 * both send the same saveLeader request and differ only in saveStatus. dataHandle closes the
 * screen on the two success messages and shows a toast for a failed status.
 */
package galnevan.xjyt.zyxkC.schedule.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.DateTimePickDialogUtil2;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;

public class LoaderScheduleAdd extends ListActivity {
	private TextView tv_save;
	private TextView tv_kstime;
	private TextView tv_jstime;
	private TextView tv_selectloader;
	private TextView tv_submit;
	private TextView tv_time_sw;//时间(上午)
	private TextView tv_time_xw;//(下午)
	private TextView tv_time_ws;//(晚上)
	private EditText et_title;//日程标题
	private EditText et_address;//地址
	private EditText brief;//简介
	private EditText remark;//备注
	/**
	 * Stays null until SelectLoader returns a result, and is sent as it is.
	 */
	private String leaderUserId;//领导id
	private String leaderUserName;//领导name
	/**
	 * Set by the submit or save button just before sendRequest reads it.
	 */
	private String saveStatus;// “0”：提交，“1”：保存
	/**
	 * Used as "1" when no period button has been tapped.
	 */
	private String scheduleType = "1";// 日程类型:1:上午  2:下午  3:晚上

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_loader_schedule_add);
		bindData();
		bindListener();
	}

	/**
	 * 返回
	 * @param v
	 */
	public void back_bt(View v) {
		this.finish();
	}

	@Override
	protected void bindData() {
		tv_save = (TextView) findViewById(R.id.tv_save);
		tv_kstime = (TextView) findViewById(R.id.tv_kstime);
		tv_jstime = (TextView) findViewById(R.id.tv_jstime);
		tv_selectloader = (TextView) findViewById(R.id.tv_selectloader);
		tv_submit =(TextView)findViewById(R.id.tv_submit);

		tv_time_sw =(TextView)findViewById(R.id.tv_time_sw);
		tv_time_xw =(TextView)findViewById(R.id.tv_time_xw);
		tv_time_ws =(TextView)findViewById(R.id.tv_time_ws);

		et_title=(EditText)findViewById(R.id.et_title);
		et_address=(EditText)findViewById(R.id.et_address);

		brief=(EditText)findViewById(R.id.brief);
		remark=(EditText)findViewById(R.id.remark);

	}

	@Override
	protected void bindListener() {
		tv_kstime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new picker is made on each tap from the field's current text and is pointed at
				// that same field.
				DateTimePickDialogUtil2 datepick = new DateTimePickDialogUtil2(LoaderScheduleAdd.this, tv_kstime.getText().toString());
				datepick.dateTimePicKDialog(tv_kstime, 3);
			}
		});
		tv_jstime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DateTimePickDialogUtil2 datepick = new DateTimePickDialogUtil2(LoaderScheduleAdd.this, tv_jstime.getText().toString());
				datepick.dateTimePicKDialog(tv_jstime,3);
			}
		});

		//上午 日程类型点击操作
		tv_time_sw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each period handler highlights its own view and resets the other two, so only
				// one looks selected while scheduleType matches it.
				tv_time_sw.setTextColor(Color.WHITE);
				tv_time_sw.setBackgroundResource(R.drawable.shape_bluecolor_bk);

				tv_time_xw.setTextColor(Color.parseColor("#00A0E9"));
				tv_time_xw.setBackgroundResource(R.drawable.shap_maincolor_bk);

				tv_time_ws.setTextColor(Color.parseColor("#00A0E9"));
				tv_time_ws.setBackgroundResource(R.drawable.shap_maincolor_bk);


				scheduleType = "1";
			}
		});

		//下午 日程类型点击操作
		tv_time_xw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tv_time_xw.setTextColor(Color.WHITE);
				tv_time_xw.setBackgroundResource(R.drawable.shape_bluecolor_bk);

				tv_time_sw.setTextColor(Color.parseColor("#00A0E9"));
				tv_time_sw.setBackgroundResource(R.drawable.shap_maincolor_bk);

				tv_time_ws.setTextColor(Color.parseColor("#00A0E9"));
				tv_time_ws.setBackgroundResource(R.drawable.shap_maincolor_bk);

				scheduleType = "2";
			}
		});

		//晚上 日程类型点击操作
		tv_time_ws.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tv_time_ws.setTextColor(Color.WHITE);
				tv_time_ws.setBackgroundResource(R.drawable.shape_bluecolor_bk);

				tv_time_xw.setTextColor(Color.parseColor("#00A0E9"));
				tv_time_xw.setBackgroundResource(R.drawable.shap_maincolor_bk);

				tv_time_sw.setTextColor(Color.parseColor("#00A0E9"));
				tv_time_sw.setBackgroundResource(R.drawable.shap_maincolor_bk);

				scheduleType = "3";
			}
		});


		//选择领导
		tv_selectloader.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The request code 1178 is matched again in onActivityResult.
				Intent intent = new Intent();
				intent.putExtra("lxFlag", "1");
				intent.setClass(LoaderScheduleAdd.this, SelectLoader.class);
				startActivityForResult(intent, 1178);
			}
		});

		// 提交按钮点击操作
		tv_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Submit sends "0" and save sends "1". Every other field is read fresh in
				// sendRequest.
				saveStatus="0";
				sendRequest();
			}
		});

		// 保存按钮点击操作
		tv_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveStatus="1";
				sendRequest();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked; any non-null data replaces the leader id and name.
		if (requestCode == 1178) {// 选择领导
			if (data != null) {

				leaderUserId = data.getStringExtra("leaderUserId");
				leaderUserName = data.getStringExtra("leaderUserName");
				tv_selectloader.setText(leaderUserName);
			}
		}
	}

	@Override
	protected void sendRequest() {
		// Every field is read from the views at call time, and the id is sent as an empty string.
		Map<String, String> params =new HashMap<String,String>();

		params.put("leaderUserId",leaderUserId);
		params.put("leaderUserName",leaderUserName);
		params.put("title",et_title.getText().toString());//日程标题
		params.put("scheduleType",scheduleType);//领导日程类型
		params.put("startDate",tv_kstime.getText().toString());//开始时间
		params.put("endDate",tv_jstime.getText().toString());//结束时间
		params.put("address",et_address.getText().toString());//地址
		params.put("brief",brief.getText().toString());//简介
		params.put("remark",remark.getText().toString());//备注
		//“0”：提交，“1”：保存
		params.put("saveStatus",saveStatus);
		// 唯一标识
		params.put("id","");

		DataDao.getInstance().requestData(LoaderScheduleAdd.this, handler, ResultDataMethod.OBJECT,// 结果方式
				"/app/oa/leader", "saveLeader",params,// parameters
				RequestMethod.POST,// 请求方式
				RegistData.class);
	}

	@Override
	protected void dataHandle(Object o) {
		if (o == null) {
			return;
		}
		RegistData registData = new RegistData((RegistData) o, null, null);
		// With STATUS "1", the success and save-success messages close the screen, the delete
		// message shows a toast, and any other message does nothing. Any other STATUS shows the
		// server message.
		if ("1".equals(registData.getSTATUS())) {
			if ("成功".equals(registData.getMSG())) {
				finish();
			}else if("删除成功".equals(registData.getMSG())){
				Toast.makeText(mContext, registData.getMSG(), Toast.LENGTH_SHORT).show();
			}else if("保存成功".equals(registData.getMSG())){
				finish();
			}
		}else{
			Toast.makeText(mContext, registData.getMSG(), Toast.LENGTH_SHORT).show();
		}
	}
}
