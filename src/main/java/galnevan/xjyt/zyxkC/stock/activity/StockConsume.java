/*
 * Shows a consumption list filled with five placeholder rows and a report form (time, title,
 * content) that is posted to the server. onCreate sets the layout, then bindData reads the stored
 * user JSON for userName, looks up the views and fills the adapter, and only then does
 * bindListener attach click handlers, since those handlers use the fields bindData assigns.
 * Tapping submit checks the three fields and calls sendRequest, which posts to "/app/report" with
 * action "saveReportingManage". dataHandle reads the reply as RegistData, shows its message and
 * closes the screen only after a successful save.
 */
package galnevan.xjyt.zyxkC.stock.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.DateTimePickDialogUtil2;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.SharedPrefsUtil;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.settingActivity.entity.UserInfoClass;
import galnevan.xjyt.zyxkC.stock.adapter.StockConsumeAdapter;
import galnevan.xjyt.zyxkC.stock.entity.StockConsumeClass;

/**
 * 库存核销
 */
public class StockConsume  extends ListActivity {
	private ListView listview_stock_consume;
	private StockConsumeAdapter adapter;
	private EditText et_hbtime,et_title,et_content;
	private LinearLayout linear_sub,linear_add;
	/**
	 * Stays null when no "userInfo" preference is stored or its JSON fails to parse; sendRequest
	 * then sends a null "userName" value.
	 */
	private String userName;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StringUtil.setTm2(StockConsume.this);
		setContentView(R.layout.xml_main_stock_consume);
		StringUtil.setStatusBarHeight(StockConsume.this,
				findViewById(R.id.app_main_bg));
		bindData();
		bindListener();
	}
	
	/**
	 * Closes the screen without sending anything; the form contents are dropped.
	 */
	public void back_bt(View v) {
		finish();
	}

	@Override
	protected void bindData() {
		String userInfo = SharedPrefsUtil.getStringValue(mContext, "userInfo",
				null);
		if (userInfo != null) {
			try {
				Class<UserInfoClass> userClass = UserInfoClass.class;
				JSONObject userJson = new JSONObject(SharedPrefsUtil
						.getStringValue(mContext, "userInfo", null));
				UserInfoClass userInfo1 = (UserInfoClass) JSONParseUtil
						.reflectObject(userClass, userJson);
				userName = userInfo1.getUserName();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		et_title=(EditText) findViewById(R.id.et_title);
		et_content=(EditText) findViewById(R.id.et_content);
		et_hbtime=(EditText) findViewById(R.id.et_hbtime);
		// Keeps the keyboard from opening on tap, so the click listener's date-time picker is the
		// only way to fill this field.
		et_hbtime.setFocusableInTouchMode(false);
		linear_sub=(LinearLayout) findViewById(R.id.linear_sub);	
		linear_add=(LinearLayout) findViewById(R.id.linear_add);
		listview_stock_consume=(ListView) findViewById(R.id.listview_stock_consume);
		adapter=new StockConsumeAdapter(mContext, StockConsume.this);
		listview_stock_consume.setAdapter(adapter);
		//设置数据
		if (adapter.getList().contains(null)) {
			adapter.getList().remove(null);
		}
		adapter.getList().addAll(getData());
		adapter.setHaveMore(false);
		adapter.getList().add(null);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Builds rows locally with no server call: i runs from 0 to 4, so five rows whose names end in
	 * "0" through "4".
	 */
	private Collection<? extends Object> getData() {
		List<StockConsumeClass> list = new ArrayList<StockConsumeClass>();
		for (int i = 0; i <= 4; i++) {
			StockConsumeClass uoc = new StockConsumeClass();
			uoc.setConName("10KG/箱的苹果还有很多，赶紧去出售！"+i);
			list.add(uoc);
		}

		return list;
	}

	@Override
	protected void bindListener() {
		et_hbtime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DateTimePickDialogUtil2 datepick = new DateTimePickDialogUtil2(
						StockConsume.this, null);
				// The picker writes the chosen value back into et_hbtime, and the submit check
				// then reads it from there.
				datepick.dateTimePicKDialog(et_hbtime, 3);
			}
		});
		linear_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			Intent intent=new Intent(StockConsume.this, StockConsumeAdd.class);
			startActivity(intent);
			}
		});
		linear_sub.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Fields are checked in the order time, title, content, and only the first empty
				// one is reported; the request goes out only when all three are non-empty.
				if(StringUtil.isEmpty(et_hbtime.getText().toString())){
					// A duration of 0 is Toast.LENGTH_SHORT.
					Toast.makeText(mContext, "请选择汇报时间！", 0).show();
				}
				else if(StringUtil.isEmpty(et_title.getText().toString())){
					Toast.makeText(mContext, "请填写汇报标题！", 0).show();
				}
				else if(StringUtil.isEmpty(et_content.getText().toString())){
					Toast.makeText(mContext, "请填写汇报内容！", 0).show();
				}
				else{
				sendRequest();}
			}
			
		});
	}

	@Override
	protected void sendRequest() {
		Map<String, String> params = new HashMap<String, String>();	
		params.put("title", et_title.getText().toString());
		params.put("reportD", et_hbtime.getText().toString());
		params.put("content", et_content.getText().toString());
		params.put("userName", userName);
		params.put("isSub", "1");
		DataDao.getInstance().requestData(StockConsume.this, handler,
				ResultDataMethod.OBJECT, "/app/report",
				"saveReportingManage", params, RequestMethod.POST,
				RegistData.class);
	}

	@Override
	protected void dataHandle(Object data) {
		// A null reply is ignored, with no message, and the form stays open.
		if (data == null) {
			return;
		}
		RegistData rd = (RegistData) data;
		// The screen closes only when STATUS is "1" and MSG is exactly "保存成功"; in every other case
		// the message is shown and the form stays open for another try.
		if ("1".equals(rd.getSTATUS())) {
			if ("保存成功".equals(rd.getMSG())) {
				Toast.makeText(mContext, rd.getMSG(), 0).show();
				finish();
			} else {
				Toast.makeText(mContext, rd.getMSG(), 0).show();
			}
		} else {
			Toast.makeText(mContext, rd.getMSG(), 0).show();
		}
	}

}
