/*
 * Lets the user change their login password from three fields: the old password, the new one and
 * its repeat. A toggle switches all three fields between masked and plain text and stores the
 * choice under the "mw" preference, so the next opening restores it. Tapping the submit view hides
 * the keyboard and checks the input in order, and only then calls sendRequest, which posts oldPass
 * and newPass to savePass through DataDao using the base class's handler. The reply comes back in
 * dataHandle, which on success makes the user log in again through a dialog, and otherwise shows a
 * toast.
 */
package galnevan.xjyt.zyxkC.settingActivity.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.login.activity.LoginActivity;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.SharedPrefsUtil;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

public class PasswordModify extends ListActivity {

	/**
	 * Built only in dataHandle after a successful reply; it stays null until then.
	 */
	private AlertDialog.Builder exiDialog = null;
	private TextView pass_modify_submit, title_k, top_submit_bt;
	private EditText oldpw, newpw, newpw_sure;
	private LinearLayout linear_mw;
	private ImageView img_mw, img_mw_s;
	/**
	 * 0 means the fields are masked and any other value means plain text; it is read only once, in
	 * bindData.
	 */
	private int mwFlag = 0;
	/**
	 * Copied from the fields on each submit tap, before validation; sendRequest reads oldpassword
	 * and newpassword from here, so it must run after the click handler has filled them.
	 */
	private String oldpassword, newpassword, newpassword_sure;
	private Dialog noticeDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StringUtil.setTm2(this);
		setContentView(R.layout.password_modify);
		StringUtil.setStatusBarHeight(this, findViewById(R.id.app_main_bg));
		StringUtil.setBlackTitle(this);
		// bindData has to run first, because bindListener attaches listeners to views that
		// bindData looks up (linear_mw, img_mw, img_mw_s, top_submit_bt).
		bindData();
		bindListener();
	}
	
	public void back_bt(View v) {
		finish();
	}

	@Override
	protected void bindData() {
		linear_mw = (LinearLayout) findViewById(R.id.linear_mw);
		oldpw = (EditText) findViewById(R.id.oldpassword);
		newpw = (EditText) findViewById(R.id.newpassword);
		newpw_sure = (EditText) findViewById(R.id.newpassword_sure);
		img_mw = (ImageView) findViewById(R.id.img_mw);
		img_mw_s = (ImageView) findViewById(R.id.img_mw_s);
		// pass_modify_submit in bindListener is looked up from this same id, but the click
		// listener is attached to top_submit_bt.
		top_submit_bt = (TextView) findViewById(R.id.pass_modify_submit);
		// With no stored value the default 0 applies, so on first use all three fields start
		// masked.
		mwFlag = SharedPrefsUtil.getIntValue(mContext, "mw", 0);
		// Which of the two icons is visible records the current mode, and the linear_mw listener
		// reads that instead of mwFlag.
		if (mwFlag == 0) {
			img_mw.setVisibility(View.VISIBLE);
			img_mw_s.setVisibility(View.GONE);
			oldpw.setTransformationMethod(PasswordTransformationMethod
					.getInstance());
			newpw.setTransformationMethod(PasswordTransformationMethod
					.getInstance());
			newpw_sure.setTransformationMethod(PasswordTransformationMethod
					.getInstance());
		} else {
			img_mw.setVisibility(View.GONE);
			img_mw_s.setVisibility(View.VISIBLE);
			oldpw.setTransformationMethod(HideReturnsTransformationMethod
					.getInstance());
			newpw.setTransformationMethod(HideReturnsTransformationMethod
					.getInstance());
			newpw_sure.setTransformationMethod(HideReturnsTransformationMethod
					.getInstance());
		}
	}

	@Override
	protected void bindListener() {
		pass_modify_submit = (TextView) findViewById(R.id.pass_modify_submit);
		// Tapping the row flips the mode according to the icon now visible, then saves the new
		// mode to "mw". Example: img_mw is visible, so the fields switch to plain text, img_mw_s
		// shows and 1 is stored.
		linear_mw.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (img_mw.getVisibility() == View.VISIBLE) {
					oldpw.setTransformationMethod(HideReturnsTransformationMethod
							.getInstance());
					newpw.setTransformationMethod(HideReturnsTransformationMethod
							.getInstance());
					newpw_sure
							.setTransformationMethod(HideReturnsTransformationMethod
									.getInstance());
					img_mw.setVisibility(View.GONE);
					img_mw_s.setVisibility(View.VISIBLE);
					SharedPrefsUtil.putIntValue(mContext, "mw", 1);
				} else {
					oldpw.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
					newpw.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
					newpw_sure
							.setTransformationMethod(PasswordTransformationMethod
									.getInstance());
					img_mw_s.setVisibility(View.GONE);
					img_mw.setVisibility(View.VISIBLE);
					SharedPrefsUtil.putIntValue(mContext, "mw", 0);
				}
			}
		});

		// Each icon can also be tapped directly. img_mw always switches to plain text and stores
		// 1, and img_mw_s always switches back to masked and stores 0, the same as the row toggle.
		img_mw.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				oldpw.setTransformationMethod(HideReturnsTransformationMethod
						.getInstance());
				newpw.setTransformationMethod(HideReturnsTransformationMethod
						.getInstance());
				newpw_sure
						.setTransformationMethod(HideReturnsTransformationMethod
								.getInstance());
				img_mw.setVisibility(View.GONE);
				img_mw_s.setVisibility(View.VISIBLE);
				SharedPrefsUtil.putIntValue(mContext, "mw", 1);
			}
		});

		img_mw_s.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				oldpw.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
				newpw.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
				newpw_sure
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
				img_mw_s.setVisibility(View.GONE);
				img_mw.setVisibility(View.VISIBLE);
				SharedPrefsUtil.putIntValue(mContext, "mw", 0);
			}
		});
		
		top_submit_bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// The keyboard is hidden only when a view has focus and is attached to a window;
				// otherwise the token lookups are skipped.
				if (imm.isActive()) {
					if (getCurrentFocus() != null
							&& getCurrentFocus().getWindowToken() != null) {
						imm.hideSoftInputFromWindow(getCurrentFocus()
								.getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
					}
				}
				oldpassword = oldpw.getText().toString();
				newpassword = newpw.getText().toString();
				newpassword_sure = newpw_sure.getText().toString();
				// The checks run in order, and the first one that fails shows a toast and returns.
				// sendRequest is reached only when all three fields are non-empty, both new
				// entries are equal, and isPassword accepts the new one.
				if (StringUtil.isEmpty(oldpassword)
						|| StringUtil.isEmpty(newpassword)
						|| StringUtil.isEmpty(newpassword_sure)) {
					Toast.makeText(mContext, "输入新旧密码不能为空！", Toast.LENGTH_SHORT)
							.show();
					return;
				}
				if (!newpassword.equals(newpassword_sure)) {
					Toast.makeText(mContext, "两次输入新密码不一致！", Toast.LENGTH_SHORT)
							.show();
					return;
				}
				if(!isPassword(newpassword)){
					Toast.makeText(mContext, "新密码必须包含大小写字母和数字且长度至少12个字符！", Toast.LENGTH_LONG)
					.show();
					return;
				}
				sendRequest();
			}
		});
	}
	
	/** 
     * 功能：判断字符串是否满足要求 
     * 长度至少12，包括大小写字母、数字及特殊符号 
     * */  
    private boolean isPassword(String pass) {  
        // The lookaheads require at least one lowercase letter, one uppercase letter, one digit
        // and one of $@!%*?&. The body allows only those characters, at least 12 of them. Example:
        // "Abcdefghij1!" matches. "Abcdefghij12" fails because it has no symbol, and "Abcdef1!"
        // fails because it has only 8 characters.
        String regex="^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*[$@$!%*?&])[A-Za-z\\d$@$!%*?&]{12,}";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(pass);
        // matches() needs the whole string to fit the pattern, so any space or other unlisted
        // character fails it.
        return m.matches();
    }  

	@Override
	protected void sendRequest() {
		// The repeated entry is not sent; it is compared only on the client.
		Map<String, String> params = new HashMap<String, String>();
		params.put("oldPass", oldpassword);
		params.put("newPass", newpassword);
		DataDao.getInstance().requestData(this, handler,
				ResultDataMethod.OBJECT, "/app", "savePass", params,
				RequestMethod.POST, RegistData.class);
	}

	@Override
	protected void dataHandle(Object data) {
		// A null reply returns with no message, so the screen stays as it is.
		if (data == null) {
			return;
		}
		RegistData registData = (RegistData) data;
		// Success is the string "true" in the reply's success field.
		if ("true".equals(registData.getSuccess())) {
			Toast.makeText(mContext, "修改成功！", Toast.LENGTH_SHORT).show();
			// The dialog has one neutral button that opens LoginActivity and finishes this screen.
			// Turning off cancel-on-outside-touch stops taps outside the dialog from dismissing
			// it.
			exiDialog = new AlertDialog.Builder(this).setTitle("密码已修改，请重新登录！");
			exiDialog.setNeutralButton("重新登录",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent in = new Intent();
							in.setClass(PasswordModify.this, LoginActivity.class);
							startActivity(in);
							finish();
						}
					});
			noticeDialog = exiDialog.create();
			noticeDialog.setCanceledOnTouchOutside(false);
			noticeDialog.show();
		} else {
			// The reply object's string form is compared with "passwordre" to pick the
			// wrong-old-password toast; any other failure shows the server's msg.
			if ("passwordre".equals(data.toString())) {
				Toast.makeText(mContext, "原密码不正确！", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(mContext, registData.getMsg(), Toast.LENGTH_SHORT)
						.show();
			}

		}
	}

}
