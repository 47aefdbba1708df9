/*
 * Collects a report time, title and content, checks them in that order, and posts them with the
 * signed-in user's name to the server; the reply decides whether the screen closes. bindData reads
 * the stored user profile and finds the views, bindListener attaches the picker and save handlers,
 * and the request result arrives in dataHandle as a RegistData. userName is the only state carried
 * from bindData to sendRequest.
 */
package galnevan.xjyt.zyxkC.stock.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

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

/**
 * 新增汇报 (opened from StockConsume's add row, no extras): one more work report with time, title
 * and content, saved through /app/report saveReportingManage like StockConsume; closes on 保存成功.
 */
public class StockConsumeAdd extends ListActivity {

    private EditText et_time, et_title, et_content;
    private TextView tv_save;
    /**
     * Null when no userInfo is stored or it fails to parse; sendRequest then puts that null under
     * userName.
     */
    private String userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.setTm2(StockConsumeAdd.this);
        setContentView(R.layout.xml_stock_consume_add);
        StringUtil.setStatusBarHeight(StockConsumeAdd.this, findViewById(R.id.app_main_bg));
        // bindData must run first, because bindListener attaches to et_time and tv_save, which are
        // null until bindData assigns them.
        bindData();
        bindListener();
    }

    public void back_bt(View v) {
        finish();
    }

    @Override
    protected void bindData() {
        String userInfo = SharedPrefsUtil.getStringValue(mContext, "userInfo", null);
        // A parse failure is only logged, so the screen still opens with userName left null.
        if (userInfo != null) {
            try {
                UserInfoClass uc = (UserInfoClass) JSONParseUtil.reflectObject(UserInfoClass.class,
                        new JSONObject(userInfo));
                userName = uc.getUserName();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        et_time = (EditText) findViewById(R.id.et_report_time);
        et_title = (EditText) findViewById(R.id.et_report_title);
        et_content = (EditText) findViewById(R.id.et_report_content);
        tv_save = (TextView) findViewById(R.id.tv_report_save);
        // With touch focus off, a tap goes straight to the click listener that opens the picker
        // instead of placing a cursor.
        et_time.setFocusableInTouchMode(false);
    }

    @Override
    protected void bindListener() {
        et_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DateTimePickDialogUtil2(StockConsumeAdd.this, null).dateTimePicKDialog(et_time, 3);
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks stop at the first empty field, so one prompt shows per tap, and the
                // request goes out only when all three are filled.
                if (StringUtil.isEmpty(et_time.getText().toString())) {
                    Toast.makeText(mContext, "请选择汇报时间！", Toast.LENGTH_SHORT).show();
                } else if (StringUtil.isEmpty(et_title.getText().toString())) {
                    Toast.makeText(mContext, "请填写汇报标题！", Toast.LENGTH_SHORT).show();
                } else if (StringUtil.isEmpty(et_content.getText().toString())) {
                    Toast.makeText(mContext, "请填写汇报内容！", Toast.LENGTH_SHORT).show();
                } else {
                    sendRequest();
                }
            }
        });
    }

    @Override
    protected void sendRequest() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("title", et_title.getText().toString());
        params.put("reportD", et_time.getText().toString());
        params.put("content", et_content.getText().toString());
        params.put("userName", userName);
        params.put("isSub", "1");
        // Nothing is returned here; the call is given handler and RegistData.class, and dataHandle
        // below accepts only a RegistData.
        DataDao.getInstance().requestData(StockConsumeAdd.this, handler, ResultDataMethod.OBJECT,
                "/app/report", "saveReportingManage", params, RequestMethod.POST, RegistData.class);
    }

    @Override
    protected void dataHandle(Object data) {
        // Any other kind of result is dropped without a message.
        if (!(data instanceof RegistData)) {
            return;
        }
        RegistData rd = (RegistData) data;
        Toast.makeText(mContext, rd.getMSG(), Toast.LENGTH_SHORT).show();
        // Both the status and the exact message must match: a reply with STATUS "1" but another
        // MSG still shows its text and keeps the form open for another try.
        if ("1".equals(rd.getSTATUS()) && "保存成功".equals(rd.getMSG())) {
            finish();
        }
    }
}
