/*
 * Runs the forgotten-password screen: the user enters an account, a phone number, an SMS code and
 * a new password. Tapping "get code" checks the phone number, starts a 60-second countdown on that
 * button and posts a backSendCode request. Submitting checks every field and then posts
 * getBackPwd. One random uniqueCode, made in bindData, goes with both requests so they share one
 * value. zcFlag records which request the next RegistData result belongs to.
 */
package galnevan.xjyt.zyxkC.login.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

/**
 * 忘记密码
 * 
 */
public class ForgetPw extends ListActivity {
	private EditText nameField;// 手机号码
	/** 验证码 */
	private EditText pswField2;
	/** 新密码 */
	private EditText pswField3;
	private EditText nameApp;// 登录账号

	private Button regist_submit;
	private TextView regist_submit_tv;
	private TextView title_k;// 标题
	private int clickFlag = 0;
	private int zcFlag = 0;// 是否密码找回
	private ImageView img_xsmm;// 显示密码
	private String uuStr;
	// 获取验证码
	private TextView tv_getyzm;
	/**
	 * A java.util.Timer fires on its own background thread, so each tick only posts message 112 to
	 * handler1, and handler1 changes the button on the UI thread.
	 */
	Timer timer;
	TimerTask timerTask;
	/**
	 * second is static, so every instance of this screen shares one countdown value.
	 */
	static int minute = -1;
	static int second = -1;
	Handler handler1 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 112) {
				// Each tick lowers second by one. When it reaches 0, the timer stops and the
				// button is enabled again. Starting from 60 with a first tick at delay 0, the
				// button shows 59 at once and is enabled about 60 ticks later.
				if (second == 0) {

					if (timer != null) {
						timer.cancel();
						timer = null;
					}
					if (timerTask != null) {
						timerTask = null;
					}
					tv_getyzm.setEnabled(true);
					tv_getyzm.setText("重新获取验证");
				} else {
					second--;
					if (second >= 10) {
						tv_getyzm.setText(second+"(秒)");
					}else{
						tv_getyzm.setText(" "+second+"(秒)");
					}
				}
			}
		}
	};


	private LinearLayout linear_hqyzm;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_forgetpw);
		bindData();
		bindListener();
	}

	public void back_bt(View view) {
		finish();
	}

	@Override
	protected void bindData() {
		// uuStr is made once per screen instance, so the code request and the reset request from
		// the same screen send the same uniqueCode.
		uuStr = UUID.randomUUID().toString();
		img_xsmm = (ImageView) findViewById(R.id.img_xsmm);
		pswField3 = (EditText) findViewById(R.id.pswField3);
		nameField = (EditText) findViewById(R.id.nameField);
		pswField2 = (EditText) findViewById(R.id.pswField2);
		nameApp = (EditText) findViewById(R.id.nameApp);
		regist_submit = (Button) findViewById(R.id.regist_submit);
		tv_getyzm = (TextView) findViewById(R.id.tv_getyzm);
		regist_submit_tv = (TextView) findViewById(R.id.regist_submit_tv);
		title_k = (TextView) findViewById(R.id.title_k);
		linear_hqyzm = (LinearLayout) findViewById(R.id.linear_hqyzm);
		title_k.setText("忘记密码");
	}

	@Override
	protected void bindListener() {
		regist_submit_tv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The checks run in order, and only the first one that fails shows its toast. The
				// phone number must be exactly 11 characters, and the new password 6 to 20
				// characters.
				if (StringUtil.isEmpty(nameField.getText().toString())) {
					Toast.makeText(mContext, "手机号码不能为空！", Toast.LENGTH_SHORT)
							.show();
				} else if (StringUtil.isEmpty(pswField2.getText().toString())) {
					Toast.makeText(mContext, "验证码不能为空！", Toast.LENGTH_SHORT)
							.show();
				} else if (nameField.getText().toString().length() != 11) {
					Toast.makeText(mContext, "请输入正确的手机号码！",
							Toast.LENGTH_SHORT).show();
				} else if (StringUtil.isEmpty(pswField3.getText().toString())) {
					Toast.makeText(mContext, "新密码不能为空！", Toast.LENGTH_SHORT)
							.show();
				} else if (!(pswField3.length() >= 6 && pswField3.length() <= 20)) {
					Toast.makeText(mContext, "输入密码长度6-20位！",
							Toast.LENGTH_SHORT).show();
				} else {
					// zcFlag is set to 1 before sending, so dataHandle can tell the reset result
					// apart from a code-request result, which leaves zcFlag at 0.
					zcFlag = 1;
					sendRequest();
				}
			}
		});
		// 显示密码
		img_xsmm.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// The flag alternates on each tap: the first tap masks the password, the next one
				// shows it as plain text, and so on.
				if (clickFlag == 0) {
					pswField3
							.setTransformationMethod(PasswordTransformationMethod
									.getInstance());
					clickFlag = 1;
				} else {
					pswField3
							.setTransformationMethod(HideReturnsTransformationMethod
									.getInstance());
					clickFlag = 0;
				}
			}
		});
		// 获取验证码
		tv_getyzm.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (StringUtil.isEmpty(nameField.getText().toString())) {
					Toast.makeText(mContext, "手机号码不能为空！", Toast.LENGTH_SHORT)
							.show();
				} else if (nameField.getText().toString().length() != 11) {
					Toast.makeText(mContext, "请输入正确的手机号码！",
							Toast.LENGTH_SHORT).show();
				} else {
					// The button is disabled at the same moment the request is sent, so it cannot
					// be tapped again until the countdown reaches 0.
					second = 60;

					timerTask = new TimerTask() {
						@Override
						public void run() {
							Message msg = new Message();
							msg.what = 112;
							handler1.sendMessage(msg);
						}
					};
					timer = new Timer();
					timer.schedule(timerTask, 0, 1000);

					tv_getyzm.setEnabled(false);

					getYZM();
				}
			}
		});
	}

	protected void getYZM() {
		Map<String, String> params = new HashMap<String, String>();
		// loginCode is sent as typed; only the phone number is checked before this request.
		params.put("loginCode", nameApp.getText().toString());
		params.put("phone", nameField.getText().toString());
		params.put("uniqueCode", uuStr);
		DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT,
				"/app/mycenter", "backSendCode", params,
				RequestMethod.POST, RegistData.class);
	}

	@Override
	protected void sendRequest() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginCode", nameApp.getText().toString());
		params.put("phone", nameField.getText().toString());
		params.put("randomCode", pswField2.getText().toString());
		params.put("newPwd", pswField3.getText().toString());
		params.put("uniqueCode", uuStr);
		DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT,
				"/app/mycenter", "getBackPwd", params,
				RequestMethod.POST, RegistData.class);
	}

	/**
	 * 返回结果处理
	 */
	@Override
	protected void dataHandle(Object data) {
		if (data == null) {
			return;
		}
		if (data instanceof RegistData) {
			RegistData registData = new RegistData((RegistData) data, null,
					null);
			// STATUS "1" means success. A successful reset closes the screen. A successful code
			// request shows nothing. A failure shows the server's MSG for a reset, or "获取失败" for a
			// code request. zcFlag goes back to 0 after each reset result.
			if ("1".equals(registData.getSTATUS())) {
				if (zcFlag == 1) {
					zcFlag = 0;
					Toast.makeText(mContext, "修改密码成功！", Toast.LENGTH_SHORT).show();
					finish();
				}
			} else {
				if (zcFlag == 1) {
					zcFlag = 0;
					Toast.makeText(mContext, "修改密码失败！" + registData.getMSG(),
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(mContext, "获取失败！", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

}
