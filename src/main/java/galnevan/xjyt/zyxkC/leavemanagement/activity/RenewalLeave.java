/*
 * Lets the user cancel a leave record by posting a cancel time and a reason for the record passed
 * in as "itemId". The screen shows the leave time from the "qjtime" extra, and the cancel time
 * comes from a date-time picker. bindData reads the extras and views, then bindListener wires the
 * picker and the submit row, whose click calls sendRequest only when both fields have text. The
 * reply arrives in dataHandle, which closes the screen on the success message.
 */
package galnevan.xjyt.zyxkC.leavemanagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

public class RenewalLeave extends ListActivity {
    private TextView tv_qjtime;
    private EditText et_xjtime;
    private EditText et_content;
    private LinearLayout linear_tj;
    private TextView tv_xjstatus;
    private String qjtime;
    private String xjstatus;
    private String itemId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.setTm2(this);
        setContentView(R.layout.xml_renewal_leave);
        StringUtil.setStatusBarHeight(this, findViewById(R.id.app_main_bg));
        bindData();
        bindListener();
    }


    @Override
    protected void sendRequest() {
        // Posts to the cancel service with cancelStatus fixed at "1", the typed reason and the
        // picked time text. The reply is parsed as RegistData and delivered through handler.
        Map<String, String> params = new HashMap<>();
        params.put("id", itemId);
        params.put("cancelStatus", "1");
        params.put("cancelReason", et_content.getText().toString());
        params.put("cancelTimeSub", et_xjtime.getText().toString());
        DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/askForLeave/cancel", "saveCancelInfo",
                params, RequestMethod.POST, RegistData.class);
    }

    public void back_bt(View v) {
        finish();
    }

    /**
     * @Description: 绑定数据
     */
    @Override
    protected void bindData() {
        Intent intent = getIntent();
        qjtime = intent.getStringExtra("qjtime");
        itemId = intent.getStringExtra("itemId");

        tv_qjtime = (TextView) findViewById(R.id.tv_qjtime);
        et_xjtime = (EditText) findViewById(R.id.et_xjtime);
        et_content = (EditText) findViewById(R.id.et_content);
        linear_tj = (LinearLayout) findViewById(R.id.linear_tj);

        // The time field takes no typing focus, so its text comes only from the picker that its
        // click listener opens.
        et_xjtime.setFocusableInTouchMode(false);

        tv_qjtime.setText(qjtime);
    }

    @Override
    protected void bindListener() {
        et_xjtime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                DateTimePickDialogUtil2 datepick = new DateTimePickDialogUtil2(
                        RenewalLeave.this, null);
                datepick.dateTimePicKDialog(et_xjtime, 2);
            }
        });

        linear_tj.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // While either the cancel time or the reason is empty, nothing is sent and no
                // message is shown.
                if (!StringUtil.isEmpty(et_xjtime.getText().toString()) && !StringUtil.isEmpty(et_content.getText().toString())) {
                    sendRequest();
                }
            }
        });
    }

    @Override
    protected void dataHandle(Object obj) {
        if (obj == null) {
            return;
        }
        if (obj instanceof RegistData) {
            RegistData da = (RegistData) obj;
            // Only the exact message meaning "saved successfully" closes the screen. Every
            // RegistData message, success or not, is shown as a toast.
            if ("保存成功".equals(da.getMSG())) {
                finish();
            }
            Toast.makeText(mContext, da.getMSG(), Toast.LENGTH_SHORT).show();
        }
    }

}
