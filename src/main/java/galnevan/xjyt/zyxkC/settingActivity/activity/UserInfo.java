/*
 * Shows a contractor's profile fetched from the server and offers a logout dialog. onCreate styles
 * the window, stores the instance in the static actM, finds the views and sends the profile
 * request. The reply comes back through the inherited handler to dataHandle as a RegistData. Its
 * JSON string is cached in shared preferences, parsed into UserInfoClass and written into the
 * views that bindData found. shuaxin repeats the view lookup and the request, and other code can
 * reach it through actM.
 */
package galnevan.xjyt.zyxkC.settingActivity.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.activity.AppManager;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.response.ResListData;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.SharedPrefsUtil;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.settingActivity.entity.MyDeptUserInfo;
import galnevan.xjyt.zyxkC.settingActivity.entity.UserInfoClass;

/**
 * 个人信息
 */
public class UserInfo extends ListActivity {

    /**
     * Points to the live instance from onCreate until that instance's onDestroy, and is null
     * otherwise.
     */
    public static UserInfo actM = null;

    private TextView tv_name, tv_loginCode, tv_user_no, tv_sex, tv_birth, tv_nation,
            tv_maritalStatus, tv_idCardNo, tv_placeOfBirth, tv_intoTheFactory, tv_phone, tv_address, tv_userEmail, tv_userSpouseName;
    private TextView tv_postName, tv_dept_name, tv_userName, tv_grade, tv_userType, tv_innerUserStatusName, tv_workStarttime;
    private LinearLayout exit_sys;

    private TextView tv_uscode, tv_represent, tv_sorty, tv_regcapital, tv_represent_phone, tv_regdate;
    /**
     * Assigned only as a side effect of myBuilder, and bindListener looks up the dialog's three
     * buttons inside it.
     */
    private View CustomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.setTm2(this);
        setContentView(R.layout.xml_userinfo);
        StringUtil.setStatusBarHeight(this, findViewById(R.id.app_main_bg));
        StringUtil.setBlackTitle(this);
        // actM is set before the request is sent, so the instance is reachable while its reply is
        // pending.
        actM = this;

        // Views must be found before the request goes out, because dataHandle writes straight into
        // these fields.
        bindData();
        sendRequest();
    }

    public void back_bt(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // A newer instance may already have replaced actM, and clearing it only when it is still
        // this one keeps the newer one reachable.
        if (actM == this) {
            actM = null;
        }
        super.onDestroy();
    }

    @Override
    protected void bindData() {
        // dataHandle writes only into the nine views looked up here.
        tv_uscode = (TextView) findViewById(R.id.tv_uscode);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_represent = (TextView) findViewById(R.id.tv_represent);
        tv_grade = (TextView) findViewById(R.id.tv_grade);
        tv_sorty = (TextView) findViewById(R.id.tv_sorty);
        tv_regcapital = (TextView) findViewById(R.id.tv_regcapital);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_represent_phone = (TextView) findViewById(R.id.tv_represent_phone);
        tv_regdate = (TextView) findViewById(R.id.tv_regdate);
    }

    @Override
    protected void bindListener() {
        exit_sys.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // myBuilder must run before the findViewById calls below, since it is what assigns
                // CustomView.
                final AlertDialog.Builder builder = myBuilder(UserInfo.this);
                final AlertDialog dialog = builder.show();
                dialog.setCanceledOnTouchOutside(false);
                Button exit = (Button) CustomView.findViewById(R.id.exit);
                exit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Any exception from dismiss is swallowed, so the logout request and
                            // the finishing steps still run.
                            dialog.dismiss();
                        } catch (Exception e) {
                        }

                        // The logout request is handed to DataDao before every activity is closed.
                        logOut();
                        finish();
                        // Closes all activities registered with AppManager, not just this one.
                        AppManager.getAppManager().finishAllActivity();
                    }
                });
                Button restart = (Button) CustomView.findViewById(R.id.restart);
                restart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                        }
                    }
                });
                Button cancle = (Button) CustomView.findViewById(R.id.cancle);
                cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                        }
                    }
                });
            }
        });
    }

    /**
     * Inflates R.layout.dialog with no parent, keeps it in CustomView and returns a builder using
     * it as content, with 4 passed as the builder's theme argument.
     */
    protected AlertDialog.Builder myBuilder(UserInfo dialogWindows) {
        LayoutInflater inflater = getLayoutInflater();
        AlertDialog.Builder builder = new AlertDialog.Builder(dialogWindows, 4);
        return builder.setView(CustomView = inflater.inflate(R.layout.dialog, null));
    }

    /**
     * 退出
     */
    private void logOut() {
        // No parameters are sent.
        Map<String, String> params = new HashMap<String, String>();
        DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/app/index",
                "loginOut", params, RequestMethod.POST,
                RegistData.class);
    }

    @Override
    protected void sendRequest() {
        Map<String, String> params = new HashMap<String, String>();
        // The reply is expected as a single object mapped to RegistData, which dataHandle then
        // checks for with instanceof.
        DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/APP/personal",
                "contractorDetailQuery", params, RequestMethod.POST,
                RegistData.class);
    }

    /**
     * Requests a list of MyDeptUserInfo records filtered by the given deptId.
     */
    private void getMyDeptUserInfo(String deptId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("deptId", deptId);
        DataDao.getInstance().requestData(this, handler, ResultDataMethod.LIST, "/app/index",
                "myDeptUserInfo", params, RequestMethod.POST,
                MyDeptUserInfo.class);
    }

    @Override
    protected void dataHandle(Object data) {
        // A null result is ignored, and the views keep their previous text.
        if (data == null)
            return;

        if (data instanceof RegistData) {
            RegistData rd = (RegistData) data;

            if (!StringUtil.isEmpty(rd.getData())) {
                try {
                    // The raw string is cached before parsing, so it is stored even if the JSON
                    // parse below throws.
                    SharedPrefsUtil.putStringValue(mContext, "userInfo", rd.getData().toString());

                    Class<UserInfoClass> c = UserInfoClass.class;
                    JSONObject retCtnJsonObj1 = new JSONObject(rd.getData());
                    // reflectObject fills a new UserInfoClass from the JSON object's fields.
                    UserInfoClass ua = (UserInfoClass) JSONParseUtil.reflectObject(c,
                            retCtnJsonObj1);

                    tv_uscode.setText(ua.getUscode());
                    tv_name.setText(ua.getName());
                    tv_represent.setText(ua.getRepresent());
                    tv_grade.setText(ua.getGrade());
                    tv_sorty.setText(ua.getSorty());
                    tv_regcapital.setText(ua.getRegcapital());
                    tv_address.setText(ua.getAddress());
                    tv_represent_phone.setText(ua.getRepresent_phone());
                    // Values longer than 10 characters keep only characters 0 to 9, so a
                    // 19-character value shows its first 10. Empty or short values are shown as
                    // they are.
                    if (!StringUtil.isEmpty(ua.getRegdate()) && ua.getRegdate().length() > 10) {
                        tv_regdate.setText(ua.getRegdate().substring(0, 10));
                    } else {
                        tv_regdate.setText(ua.getRegdate());
                    }

                } catch (Exception e) {
                    // Views set before the failure keep their new text, and the rest keep their
                    // old text.
                    e.printStackTrace();
                }
            }
        } else if (data instanceof ResListData) {
        }
    }

    /**
     * Looks the views up again and sends a fresh profile request, with the reply handled by
     * dataHandle as in onCreate.
     */
    public void shuaxin() {
        bindData();
        sendRequest();
    }
}
