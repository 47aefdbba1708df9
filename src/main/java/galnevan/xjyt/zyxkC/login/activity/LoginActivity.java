/*
 * Runs the login screen. On creation it binds the views, restores the saved user name and
 * password, and asks the server for the latest app version. It may also start fingerprint
 * identification and show first-run consent and permission dialogs. Pressing login checks the
 * network and the consent box, then posts the credentials through DataDao. Both replies arrive in
 * dataHandle, which uses appflag and the reply's type to tell a version reply from a login reply.
 * A successful login copies the returned user fields into SharedPrefsUtil keys, opens MainActivity
 * and closes this screen; goLogin performs the same saving through a Retrofit subscriber instead.
 */
package galnevan.xjyt.zyxkC.login.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import bean.LoginUserBean;

import com.blankj.utilcode.util.GsonUtils;
import com.ta.utdid2.android.utils.NetworkUtils;

import http.BaseCompose;
import http.BaseSubscriber;
import http.HttpServiceUpdateManager;
import http.util.UserPreference;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.fingerprintmanager.FingerprintIdentify;
import galnevan.xjyt.zyxkC.fingerprintmanager.base.BaseFingerprint;
import galnevan.xjyt.zyxkC.main.activity.MainActivity;
import galnevan.xjyt.zyxkC.sdk.activity.AppManager;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.db.DBUtil;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.SharedPrefsUtil;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.settingActivity.entity.UpdateManager;
import galnevan.xjyt.zyxkC.settingActivity.entity.VersionInfo;
import galnevan.xjyt.zyxkC.updatamanage.UpdateManagerN;

public class LoginActivity extends ListActivity {
	private ImageView login_img_name;// 用户名图标
	private ImageView login_img_pw;
	private ImageView login_bottom;
	private EditText nameText;
	private EditText pswText;
	private Button login;
	private Button sign;
	private RelativeLayout login_bg;
	private ListView listView;
	private ImageView hongyou;
	private AlertDialog alertDialog;
	private TextView viser_num;
	private TextView tv_forgetpw;
	private ImageView img_del_name;// 删除用户名
	private ImageView img_del_pw;// 删除密码
	private String address;
	private UpdateManager mUpdateManager;
	private PackageInfo info = null;
	private UpdateManagerN mUpdateManagerN;
	private PackageManager manager;
	/**
	 * Each request method sets this before sending, and dataHandle reads it to pick a branch.
	 * dataHandle also checks for VersionInfo, so a version reply that arrives after a login
	 * request still takes the version branch.
	 */
	private String appflag = "0";// "0" 登录; "1" 请求版本更新
	private int flag = 0;
	private String tybe = "0";
	private int vFlag = 0;// 版本更新标记
	private String viserlocal;
	private String phoneType;// 机型
	private ImageView rememberPw;// 记住密码
	/**
	 * 1 means the typed password is stored in "psw" after login; 0 means an empty string is
	 * stored. It is kept equal to the "rememberFlag" preference.
	 */
	private int rememberFlag = 0;// 密码标记
	private FingerprintIdentify mFingerprintIdentify;// 指纹加密集成

	private LinearLayout llYszc;// 层布局
	private CheckBox cbSelect;// 选择框
	private TextView tvYszc;// 隐私政策
	private TextView tvFwxy;// 服务协议
	/**
	 * Holds the inflated permission-dialog layout, assigned inside myBuilderQXSM; showQxsm looks
	 * up its button here, so the builder must run first.
	 */
	private View CustomView1; // 自定义布局属性
	/**
	 * Holds the inflated consent-dialog layout, assigned inside myBuilderYSZC and read by
	 * showYszc.
	 */
	private View CustomView; // 自定义布局属性


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, whose findViewById calls would otherwise return
		// null.
		setContentView(R.layout.login_page1);
		initViews();
		// bindListener attaches to the views found by initViews, so the two calls must stay in
		// this order.
		bindListener();
		phoneType = android.os.Build.MODEL; // 获取手机型号
		try {
			// This version name forms the last part of endPoint in the login parameters; if the
			// lookup throws, it stays null and string concatenation writes "null" there.
			viserlocal = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// The reply is handled later in dataHandle, which also fills viser_num.
		getViser();
		StringUtil.checkForPermission(mContext);
		//先检查网络是否连接
		if (!isNetWork()){
			Toast.makeText(mContext,"无法连接网络！",Toast.LENGTH_SHORT).show();
		}
		// SignPic is emptied on every launch, and only a successful login writes it again.
		SharedPrefsUtil.putStringValue(mContext,"SignPic","");
		// The fingerprint path runs only when the stored zwFlag is 1. initFingerPrint's early
		// returns only leave that method, so the three capability checks are repeated on the next
		// line before identification starts.
		if (SharedPrefsUtil.getIntValue(mContext, "zwFlag", 0) == 1) {
			// 初始化指纹加密
			initFingerPrint();
			if (mFingerprintIdentify.isHardwareEnable() && mFingerprintIdentify.isRegisteredFingerprint() && mFingerprintIdentify.isFingerprintEnable()) {
			showAlterDialog();
			mFingerprintIdentify.startIdentify(3, new BaseFingerprint.FingerprintIdentifyListener() {
				@Override
				public void onSucceed() {
					Toast.makeText(LoginActivity.this, "指纹验证通过!", Toast.LENGTH_SHORT).show();
					// On a match, the name and password currently in the fields, restored by
					// initViews, are saved again and MainActivity opens without any server
					// request.
					DBUtil.writeUserName(mContext, nameText.getText().toString());
					SharedPrefsUtil.putStringValue(mContext, "psw", pswText.getText().toString());
					SharedPrefsUtil.putStringValue(mContext, "staffNo", nameText.getText().toString());
					Intent intent = new Intent();
					intent.setClass(LoginActivity.this, MainActivity.class);
					startActivity(intent);
					finish();
				}

				@Override
				public void onNotMatch(int availableTimes) {
					Toast.makeText(LoginActivity.this, "指纹验证不通过!", Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onFailed() {
					Toast.makeText(LoginActivity.this, "指纹验证错误次数超过上限!", Toast.LENGTH_SHORT).show();
					// After too many failed matches, identification stops, but the prompt from
					// showAlterDialog stays until the user dismisses it.
					mFingerprintIdentify.cancelIdentify();
				}
			});
			}
		}
		// yszcSelect becomes true when a login request is sent, so the agreement box stays ticked
		// on later launches.
		if (SharedPrefsUtil.getBooleanValue(this, "yszcSelect", false)) {
			cbSelect.setChecked(true);
		}
		// yszcFlag defaults to true, so the consent dialog appears on every launch until its
		// confirm button writes false.
		if (SharedPrefsUtil.getBooleanValue(this, "yszcFlag", true)) {
			showYszc();
		}
		// qxsmFlag works the same way for the permission dialog; it is cleared only by that
		// dialog's confirm button.
		if (SharedPrefsUtil.getBooleanValue(this, "qxsmFlag", true)) {
			showQxsm();
		}
	}

	// 网络是否连接
	private boolean isNetWork() {
		return NetworkUtils.isConnected(mContext);
	}

	// 请求版本信息
	private void getViser() {
		appflag = "1";
		Map<String, String> params = new HashMap<>();
		params.put("kind", "1");
		DataDao.getInstance().requestData(this, handler,
				ResultDataMethod.OBJECT, "/app/index",
				"queryApkEdition", params, RequestMethod.POST,
				VersionInfo.class);
	}

	// 初始化指纹加密
	private void initFingerPrint() {
		// The exception listener is empty, so errors reported by the fingerprint library are
		// dropped here.
		mFingerprintIdentify = new FingerprintIdentify(this, new BaseFingerprint.FingerprintIdentifyExceptionListener() {
			@Override
			public void onCatchException(Throwable exception) {
			}
		});
		// 硬件是否支持指纹识别
		if (!mFingerprintIdentify.isHardwareEnable()) {
			return;
		}
		// 是否注册过指纹
		if (!mFingerprintIdentify.isRegisteredFingerprint()) {
			return;
		}
		// 指纹识别功能是否可用
		if (!mFingerprintIdentify.isFingerprintEnable()) {
			return;
		}
	}

	private void showAlterDialog() {
		AlertDialog.Builder alterDiaglog = new AlertDialog.Builder(this);
		alterDiaglog.setTitle("指纹验证!");
		alterDiaglog.setMessage("请将手指放于指纹传感器上.");
		// The only button dismisses the prompt; identification started by onCreate keeps running.
		alterDiaglog.setPositiveButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		alterDiaglog.show();
	}

	@Override
	public void bindData() {
	}

	@Override
	public void initViews() {
		tv_forgetpw = (TextView) findViewById(R.id.tv_forgetpw);
		sign = (Button) findViewById(R.id.sign);
		nameText = (EditText) findViewById(R.id.nameField);
		pswText = (EditText) findViewById(R.id.pswField2);
		login = (Button) findViewById(R.id.login);
		img_del_name = (ImageView) findViewById(R.id.img_del_name);
		img_del_pw = (ImageView) findViewById(R.id.img_del_pw);
		rememberPw = (ImageView) findViewById(R.id.rememberPw);
		cbSelect = (CheckBox) findViewById(R.id.cb_select);
		llYszc = (LinearLayout) findViewById(R.id.ll_yszc);
		tvYszc = (TextView) findViewById(R.id.tv_yszc);
		tvFwxy = (TextView) findViewById(R.id.tv_fwxy);
		// Loading the stored choice means a login without touching the toggle keeps the previous
		// remember setting.
		rememberFlag = SharedPrefsUtil.getIntValue(mContext, "rememberFlag", 0);
		if (SharedPrefsUtil.getIntValue(mContext, "rememberFlag", 0) == 1) {// 记住密码
			rememberPw.setImageResource(R.drawable.icon_checkbox_bg_fx_s);
		} else {
			rememberPw.setImageResource(R.drawable.icon_checkbox_bg_fx_u);
		}

		tv_forgetpw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(LoginActivity.this, ForgetPw.class);
				startActivity(intent);
			}
		});
		nameText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {

			}
		});
		pswText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
			}
		});
		viser_num = (TextView) findViewById(R.id.viser_num);// 版本号
		// This single dialog is reused: callers set a new message and show it, both for empty
		// input and for server errors.
		alertDialog = new AlertDialog.Builder(LoginActivity.this)
				.setTitle("系统提示").setIcon(R.drawable.dialog_info)
				.setPositiveButton("关闭", new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create();
		sign.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		if (DBUtil.getUserName(mContext) == null) {
			nameText.setText("");
		} else {
			nameText.setText(DBUtil.getUserName(mContext));
		}
		// "psw" holds text only if remember was on at the last successful login; otherwise the
		// field starts empty.
		pswText.setText(SharedPrefsUtil.getStringValue(mContext, "psw", ""));

		if (!StringUtil.isEmpty(nameText.getText().toString())) {
			img_del_name.setVisibility(View.VISIBLE);
		} else {
			img_del_name.setVisibility(View.GONE);
		}
		// Only the password controls whether the button is enabled; the click handler checks that
		// the name is not empty.
		if (!StringUtil.isEmpty(pswText.getText().toString())) {
			img_del_pw.setVisibility(View.VISIBLE);
			login.setEnabled(true);
		} else {
			login.setEnabled(false);
			img_del_pw.setVisibility(View.GONE);
		}
	}

	/**
	 * Closes every activity that AppManager tracks, not only this one.
	 */
	public void back_bt(View view) {
		AppManager.getAppManager().finishAllActivity();
	}

	@Override
	protected void bindListener() {
		rememberPw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The toggle reads the stored preference, not the field, and writes both, so the
				// choice is saved at once even if login never completes.
				if (SharedPrefsUtil.getIntValue(mContext, "rememberFlag", 0) == 1) {
					rememberFlag = 0;
					SharedPrefsUtil.putIntValue(mContext, "rememberFlag", 0);
					rememberPw.setImageResource(R.drawable.icon_checkbox_bg_fx_u);
				} else {
					rememberFlag = 1;
					SharedPrefsUtil.putIntValue(mContext, "rememberFlag", 1);
					rememberPw.setImageResource(R.drawable.icon_checkbox_bg_fx_s);
				}
			}
		});
		login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//先检查网络是否连接
				if (!isNetWork()){
					Toast.makeText(mContext,"无法连接网络！",Toast.LENGTH_SHORT).show();
					return;
				}
				if (!cbSelect.isChecked()) {
					Toast.makeText(mContext, "请勾选隐私政策与服务协议！", Toast.LENGTH_SHORT).show();
					return;
				}
				if (!StringUtil.isEmpty(nameText.getText().toString()) && !StringUtil.isEmpty(pswText.getText().toString())) {
					// Disabling the button blocks repeat taps while the request is pending. It is
					// turned back on at the end of dataHandle's RegistData branch, or when the
					// password text changes.
					login.setEnabled(false);
					UserPreference.saveToken("");//清理登录缓存
					// Consent is stored as soon as a request is sent, whatever the login result.
					SharedPrefsUtil.putBooleanValue(mContext, "yszcSelect", true);
					sendRequest();
				}else {
					alertDialog.setMessage(getString(R.string.nullInput));
					alertDialog.show();
				}
			}
		});
		nameText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (s.length() > 0) {
					img_del_name.setVisibility(View.VISIBLE);
				} else {
					img_del_name.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		pswText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Typing or deleting password text keeps the button's enabled state in step with
				// whether a password exists.
				if (s.length() > 0) {
					img_del_pw.setVisibility(View.VISIBLE);
					login.setEnabled(true);
				} else {
					login.setEnabled(false);
					img_del_pw.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		img_del_pw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Setting empty text fires the password watcher, which hides this icon and
				// disables login.
				pswText.setText("");
			}
		});
		img_del_name.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				nameText.setText("");
			}
		});

		tvYszc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				// Type 2 is sent from the privacy-policy links and Type 1 from the
				// service-agreement links, here and in the consent dialog; YszcActivity reads it.
				intent.putExtra("Type", 2);
				intent.setClass(LoginActivity.this, YszcActivity.class);
				startActivity(intent);
			}
		});

		tvFwxy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				intent.putExtra("Type", 1);
				intent.setClass(LoginActivity.this, YszcActivity.class);
				startActivity(intent);
			}
		});
	}

    /**
     * Posts the stored name and password with isOnceLogin to the loginApp method under /login. It
     * asks for a STRING result with no bean class, and the reply goes through dataHandle with
     * appflag "0".
     */
    public void sendRequest1() {// 自动登录
        appflag = "0";
        Map<String, String> params = new HashMap<String, String>();
        params.put("loginName", DBUtil.getUserName(mContext));
        params.put("password", SharedPrefsUtil.getStringValue(mContext, "psw", ""));
        params.put("isOnceLogin", "true");
        DataDao.getInstance().requestData(this, handler,
                ResultDataMethod.STRING, "/login",
                "loginApp", params, RequestMethod.POST,
                null);
    }


	private void goLogin() {
		appflag = "0";
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginCode",nameText.getText().toString());
		params.put("loginPass", pswText.getText().toString());
		params.put("userType",  "2");
		// Builds the same endPoint as sendRequest, for example model X1 and version 2.1.0 give
		// "android-X1-2.1.0".
		params.put("endPoint", "android" + "-" + phoneType + "-" + viserlocal);
		HttpServiceUpdateManager.getRetrofit()
				.GoLogin(params)
				.compose(BaseCompose.io_main(this))
				.subscribeWith(new BaseSubscriber<LoginUserBean>() {
					@Override
					public void handlerSuccess(LoginUserBean result) {
						// The stored fields match dataHandle's success branch, except that CBStId
						// comes from getOrgid here rather than deptid. userInfoID, deptName,
						// deptId and PZQX are not written here.
						SharedPrefsUtil.putStringValue(mContext, "idcarda", "");
						SharedPrefsUtil.putStringValue(mContext, "idcardb", "");
						SharedPrefsUtil.putIntValue(mContext, "rememberFlag", rememberFlag);//记住密码
						DBUtil.writeUserName(mContext, nameText.getText().toString());
						// With rememberFlag 0, "psw" becomes empty, so on the next launch
						// initViews leaves the password blank and login disabled.
						SharedPrefsUtil.putStringValue(mContext, "psw", rememberFlag == 1 ? pswText.getText().toString() : "");
						SharedPrefsUtil.putStringValue(mContext, "staffNo", nameText.getText().toString());
						// userInfo is the whole LoginUserBean serialized back to JSON, whereas
						// dataHandle stores the server's raw data string.
						SharedPrefsUtil.putStringValue(mContext, "userInfo", GsonUtils.toJson(result));
						SharedPrefsUtil.putStringValue(mContext, "isLogin", "1");
						SharedPrefsUtil.putIntValue(mContext, "firstFlag", 0);
							SharedPrefsUtil.putStringValue(mContext, "UserSelectId", result.getId());
							SharedPrefsUtil.putStringValue(mContext, "CBStId", result.getOrgid());
							SharedPrefsUtil.putStringValue(mContext, "userType", result.getUserType());
							SharedPrefsUtil.putStringValue(mContext, "SignPic", result.getSignPic());
							SharedPrefsUtil.putStringValue(mContext, "idcarda", result.getIdcarda());
							SharedPrefsUtil.putStringValue(mContext, "idcardb", result.getIdcardb());
							SharedPrefsUtil.putStringValue(mContext, "idcode", result.getLoginCode());
							SharedPrefsUtil.putStringValue(mContext, "userName", result.getUserName());
						Intent intent = new Intent();
						intent.setClass(LoginActivity.this, MainActivity.class);
						startActivity(intent);
						AppManager.getAppManager().finishActivity(LoginActivity.this);
						finish();// 结束登录界面
					}
					@Override
					public void handlerError(String message) {
						// Errors only show the message; nothing else on the screen changes.
						Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
					}
				});
	}


	// 登陆接口
	@Override
	public void sendRequest() {
		appflag = "0";// 用户登陆
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginCode",nameText.getText().toString());
		params.put("loginPass", pswText.getText().toString());
		params.put("userType",  "2");
		// Example: model X1 and version name 2.1.0 give "android-X1-2.1.0".
		params.put("endPoint", "android" + "-" + phoneType + "-" + viserlocal);
		// The reply is parsed as a RegistData object and delivered to dataHandle through the
		// inherited handler.
		DataDao.getInstance().requestData(this, handler,
				ResultDataMethod.OBJECT, "/app",
				"doLogin", params, RequestMethod.POST,
				RegistData.class);
	}

	@Override
	protected void dataHandle(Object data) {
		// A null reply is ignored in both branches.
		if (data == null) {
			return;
		}
		// The version branch runs when appflag is "1" or the reply is a VersionInfo, so a late
		// version reply is still recognised after a login request has set appflag to "0".
		if (appflag.equals("1") || data instanceof VersionInfo) {// 请求版本更新
			manager = getPackageManager();
			try {
				info = manager.getPackageInfo(getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {

				e.printStackTrace();
			}
			String appVersion = info.versionName; // 版本名
			viserlocal = info.versionName;
			// For version name 2.1.0 the label reads "v2.1.0".
			viser_num.setText("v" + appVersion);
			if (data instanceof VersionInfo) {
				VersionInfo version = (VersionInfo) data;
				// An identical server version skips the comparison. The update dialog starts only
				// when StringUtil.VersionComparison(server, local) returns 1.
				if (!appVersion.equals(version.getEdition())) {
					if (StringUtil.VersionComparison(
							version.getEdition().toString(),appVersion) ==1) {// 更新
						vFlag = 1;
						mUpdateManagerN = new UpdateManagerN(LoginActivity.this, version.getEdition(), version.getApkurl(), version.getDescription());
						mUpdateManagerN.checkUpdateInfo();
					}
				}
			}
		} else if (appflag.equals("2")) {

		} else {
			if (data instanceof RegistData) {
				RegistData rd = (RegistData) data;
				// Any success value other than the exact string "true", including null, is treated
				// as a failure, and the server's msg is shown in the shared dialog.
				if (!"true".equals(rd.getSuccess())) {
					alertDialog.setMessage(rd.getMsg());
					alertDialog.show();
				} else if ("true".equals(rd.getSuccess())) {
					// The ID card fields are blanked first, so if parsing below fails they stay
					// empty instead of keeping the previous user's values.
					SharedPrefsUtil.putStringValue(mContext, "idcarda", "");
					SharedPrefsUtil.putStringValue(mContext, "idcardb", "");
					SharedPrefsUtil.putIntValue(mContext, "rememberFlag", rememberFlag);//记住密码
					DBUtil.writeUserName(mContext, nameText.getText().toString());
					SharedPrefsUtil.putStringValue(mContext, "psw", rememberFlag == 1 ? pswText.getText().toString() : "");
					SharedPrefsUtil.putStringValue(mContext, "staffNo", nameText.getText().toString());
					// The raw data string is stored and then parsed again. optString returns ""
					// for a missing key, and optBoolean returns false, so absent fields are saved
					// as empty or false.
					SharedPrefsUtil.putStringValue(mContext, "userInfo", rd.getData().toString());
					SharedPrefsUtil.putStringValue(mContext, "isLogin", "1");
					SharedPrefsUtil.putIntValue(mContext, "firstFlag", 0);
					try {
						JSONObject extra = new JSONObject(rd.getData().toString());
						Log.e("用户di--->",extra.optString("id"));
						Log.e("承包商di--->",extra.optString("orgid"));
						String id = extra.optString("id");
						// Both CBStId and deptId are taken from "deptid"; orgid is only logged.
						String cbsid = extra.optString("deptid");
						SharedPrefsUtil.putStringValue(mContext, "UserSelectId", id);
						SharedPrefsUtil.putStringValue(mContext, "CBStId", cbsid);
						SharedPrefsUtil.putStringValue(mContext, "userType", extra.optString("userType"));
						SharedPrefsUtil.putStringValue(mContext, "SignPic", extra.optString("signPic"));
						SharedPrefsUtil.putStringValue(mContext, "idcarda", extra.optString("idcarda"));
						SharedPrefsUtil.putStringValue(mContext, "idcardb", extra.optString("idcardb"));
						SharedPrefsUtil.putStringValue(mContext, "idcode", extra.optString("loginCode"));
						SharedPrefsUtil.putStringValue(mContext, "userName", extra.optString("userName"));
						SharedPrefsUtil.putStringValue(mContext, "userInfoID", extra.optString("remark"));//用户标识
						SharedPrefsUtil.putStringValue(mContext, "deptName", extra.optString("deptName"));//部门名称
						SharedPrefsUtil.putStringValue(mContext, "deptId", extra.optString("deptid"));//部门ID
						SharedPrefsUtil.putBooleanValue(mContext, "PZQX", extra.optBoolean("pzqx"));//票证申请权限
					} catch (JSONException e) {
						e.printStackTrace();
					}
					Intent intent = new Intent();
					intent.setClass(this, MainActivity.class);
					startActivity(intent);
					// Both AppManager's record and the activity itself are closed, so back from
					// MainActivity does not return here.
					AppManager.getAppManager().finishActivity(this);
					finish();// 结束登录界面
				}
				// Runs after both outcomes, so a failed login can be retried.
				login.setEnabled(true);
			}
		}
	}

	// 权限说明弹窗
	private void showQxsm() {
		AlertDialog.Builder builder = myBuilderQXSM(LoginActivity.this);
		// show() runs the builder, which assigns CustomView1, so the lookup below finds the
		// freshly inflated button.
		final AlertDialog dialog = builder.show();
		// Outside touches are ignored, but the back key can still cancel the dialog. That path
		// leaves qxsmFlag true, so the dialog returns on the next launch.
		dialog.setCanceledOnTouchOutside(false);
		Button bt_sure = (Button) CustomView1.findViewById(R.id.bt_sure);
		bt_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				SharedPrefsUtil.putBooleanValue(LoginActivity.this, "qxsmFlag", false);
				dialog.dismiss();
			}
		});
	}

	// 隐私政策与服务协议弹窗
	private void showYszc() {
		AlertDialog.Builder builder = myBuilderYSZC(LoginActivity.this);
		final android.app.AlertDialog dialog = builder.show();
		dialog.setCanceledOnTouchOutside(false);
		// CustomView was just set by myBuilderYSZC through builder.show(), so these views belong
		// to this dialog instance.
		Button bt_sure = (Button) CustomView.findViewById(R.id.bt_sure);
		Button bt_cancle = (Button) CustomView.findViewById(R.id.cancle);
		TextView tv_fwxy = (TextView) CustomView.findViewById(R.id.tv_fwxy);
		TextView tv_yszc = (TextView) CustomView.findViewById(R.id.tv_yszc);
		CheckBox cb_select_yszc = (CheckBox) CustomView.findViewById(R.id.cb_select_yszc);
		CheckBox cb_select_fwxy = (CheckBox) CustomView.findViewById(R.id.cb_select_fwxy);
		tv_fwxy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				intent.putExtra("Type", 1);
				intent.setClass(LoginActivity.this, YszcActivity.class);
				startActivity(intent);
			}
		});

		tv_yszc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				intent.putExtra("Type", 2);
				intent.setClass(LoginActivity.this, YszcActivity.class);
				startActivity(intent);
			}
		});

		bt_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Both boxes must be ticked, service agreement first. Ticking them does not tick
				// cbSelect, which the login button still requires.
				if (!cb_select_fwxy.isChecked()) {
					Toast.makeText(mContext, "请阅读并勾选服务协议！", Toast.LENGTH_SHORT).show();
					return;
				}
				if (!cb_select_yszc.isChecked()) {
					Toast.makeText(mContext, "请阅读并勾选隐私政策！", Toast.LENGTH_SHORT).show();
					return;
				}
				SharedPrefsUtil.putBooleanValue(LoginActivity.this, "yszcFlag", false);
				dialog.dismiss();
			}
		});
		bt_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Cancelling closes the login screen without clearing yszcFlag, so the dialog
				// appears again on the next start.
				finish();
			}
		});
	}

	/**
	 * The argument serves only as the builder's context. Inflating also stores the view in
	 * CustomView, so each call replaces the previous one.
	 */
	protected AlertDialog.Builder myBuilderYSZC(LoginActivity dialogWindows) {
		LayoutInflater inflater = getLayoutInflater();
		AlertDialog.Builder builder = new AlertDialog.Builder(dialogWindows, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		return builder
				.setView(CustomView = inflater.inflate( R.layout.dialog_sure_yszc, null));
	}

	/**
	 * Same as myBuilderYSZC, but for the permission layout, stored in CustomView1.
	 */
	protected AlertDialog.Builder myBuilderQXSM(LoginActivity dialogWindows) {
		LayoutInflater inflater = getLayoutInflater();
		AlertDialog.Builder builder = new AlertDialog.Builder(dialogWindows, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		return builder
				.setView(CustomView1 = inflater.inflate(R.layout.dialog_sure_qxsm, null));
	}

	/**
	 * Only calls the superclass, so fields and the remembered state are not reloaded when
	 * returning from ForgetPw or YszcActivity.
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}

}
