/*
 * Edits the phone number stored for the signed-in user. bindData parses the "userInfo" JSON from
 * shared preferences into a LoginUserInfo and fills the field with its phone. Submit checks the
 * number, then sendRequest posts it to changePhone. On a successful reply, dataHandle writes the
 * new phone and the other stored user fields back into "userInfo" and closes the screen.
 */
package galnevan.xjyt.zyxkC.settingActivity.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.homescreen.entity.RegistDataL;
import galnevan.xjyt.zyxkC.login.entity.LoginUserInfo;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.SharedPrefsUtil;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

public class PhoneModify extends ListActivity {

	private AlertDialog.Builder exiDialog = null;
	private TextView pass_modify_submit, title_k, top_submit_bt;
	private EditText newphone;
	private ImageView img_mw, img_mw_s;
	private int mwFlag = 0;
	private String  newpassword, newpassword_sure,newphonestr;
	private Dialog noticeDialog;
	/**
	 * Set in bindData and read in dataHandle to rebuild "userInfo"; the catch there replaces it
	 * with an empty LoginUserInfo if parsing fails.
	 */
	private LoginUserInfo lui;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_modify);
		StringUtil.InitTheme(mContext, findViewById(R.id.app_main_bg));
		bindData();
		bindListener();
	}
	
	public void back_bt(View v) {
		finish();
	}

	@Override
	protected void bindData() {
		newphone = (EditText) findViewById(R.id.newphone);
		top_submit_bt = (TextView) findViewById(R.id.pass_modify_submit);
		title_k = (TextView) findViewById(R.id.title_k);
		title_k.setText("修改手机号");
		try {
			// The default "" makes the JSONObject constructor throw, so a missing entry ends in
			// the catch with an empty user and an empty field.
			JSONObject userInfoJson = new JSONObject(SharedPrefsUtil.getStringValue(mContext, "userInfo", ""));
			lui = (LoginUserInfo) JSONParseUtil.reflectObject(LoginUserInfo.class, userInfoJson);
			if(!StringUtil.isEmpty(lui.getPhone())){
				newphone.setText(lui.getPhone());
			}
		} catch (Exception e) {
			e.printStackTrace();
			lui = new LoginUserInfo();
		}
	}

	@Override
	protected void bindListener() {
		top_submit_bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				newphonestr = newphone.getText().toString();
				if(StringUtil.isEmpty(newphonestr)){
					Toast.makeText(mContext, "新手机号不能为空！", Toast.LENGTH_SHORT)
					.show();
					return;
				}
				// Only the length is checked, not the characters. Example: "1380013800" has 10
				// characters and is rejected; any 11 characters pass.
				if (StringUtil.isEmpty(newphonestr)
						|| newphonestr.length() != 11) {
					Toast.makeText(mContext, "新手机号格式不正确！", Toast.LENGTH_SHORT)
							.show();
					return;
				} 
				sendRequest();
			}
		});
	}

	@Override
	protected void sendRequest() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("phone", newphonestr);
		// The request carries only the phone key.
		DataDao.getInstance().requestData(this, handler,
				ResultDataMethod.OBJECT, "/app/login", "changePhone", params,
				RequestMethod.POST, RegistDataL.class);
	}

	@Override
	protected void dataHandle(Object data) {
		if (data == null) {
			return;
		}
		RegistDataL registData = new RegistDataL((RegistDataL)data, null, null);
		if ("true".equals(registData.getSuccess())) {
			Toast.makeText(mContext, "修改成功！", Toast.LENGTH_SHORT).show();
			lui.setPhone(newphonestr);
			JSONObject jo;
			try {
				// The default "{}" lets the update go ahead even when no entry is stored. Only
				// these four keys are overwritten, and the object's other keys are kept.
				jo = new JSONObject(SharedPrefsUtil.getStringValue(mContext, "userInfo", "{}"));
				jo.put("user_name", lui.getUser_name());
				jo.put("phone", lui.getPhone());
				jo.put("orgname", lui.getOrgname());
				jo.put("file_name", lui.getFile_name());
				SharedPrefsUtil.putStringValue(mContext, "userInfo", jo.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The screen closes only on success; on failure it stays open with the toast so the
			// number can be edited again.
			finish();
		} else {
			Toast.makeText(mContext, registData.getMsg(), Toast.LENGTH_SHORT)
					.show();
		}
	}

}
