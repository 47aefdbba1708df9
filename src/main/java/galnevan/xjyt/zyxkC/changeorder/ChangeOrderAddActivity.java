/*
 * Collects a change order form and sends it to the server. onCreate reads workFlowId from the
 * intent, bindData looks up the seven EditText fields, and bindListener wires the submit button to
 * submit. submit checks three required fields, puts all trimmed values and workFlowId into a map,
 * and posts it through changeOrderSave. On success the screen closes; on error the server message
 * is shown and the form stays open.
 */
package galnevan.xjyt.zyxkC.changeorder;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import http.BaseCompose;
import http.BaseSubscriber;
import http.HttpServiceUpdateManager;

/**
 * 变更单申请: a new change order in the workflow chosen on ChangeOrderProcessActivity (extra
 * workFlowId), with the fields the detail screen shows (标段 qk, 井号 jh, 预设计上限密度 md, 施工单位
 * sgdw, 变更原因 reason, 变更更新资料 bggx / xgyq); saved with changeOrderSave.
 */
public class ChangeOrderAddActivity extends ListActivity {

    private EditText etQk, etJh, etMd, etSgdw, etReason, etBggx, etXgyq;
    /**
     * Read once in onCreate and sent unchanged with every submit; if the caller gave no extra it
     * is null, and the map then carries a null value.
     */
    private String workFlowId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.setTm2(this);
        setContentView(R.layout.xml_change_order_add_form);
        workFlowId = getIntent().getStringExtra("workFlowId");
        bindData();
        bindListener();
    }

    @Override
    protected void bindData() {
        etQk = (EditText) findViewById(R.id.et_coa_qk);
        etJh = (EditText) findViewById(R.id.et_coa_jh);
        etMd = (EditText) findViewById(R.id.et_coa_md);
        etSgdw = (EditText) findViewById(R.id.et_coa_sgdw);
        etReason = (EditText) findViewById(R.id.et_coa_reason);
        etBggx = (EditText) findViewById(R.id.et_coa_bggx);
        etXgyq = (EditText) findViewById(R.id.et_coa_xgyq);
    }

    @Override
    protected void bindListener() {
        findViewById(R.id.tv_coa_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Checks 标段, 井号 and 变更原因 in that order and stops at the first empty one, so only one toast
     * shows per tap. 预设计上限密度, 施工单位 and both 变更更新资料 fields may be left empty and are then sent as
     * empty strings.
     */
    private void submit() {
        if (StringUtil.isEmpty(etQk.getText().toString().trim())) {
            Toast.makeText(mContext, "请填写标段！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtil.isEmpty(etJh.getText().toString().trim())) {
            Toast.makeText(mContext, "请填写井号！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtil.isEmpty(etReason.getText().toString().trim())) {
            Toast.makeText(mContext, "请填写变更原因！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The keys are the request's parameter names, so renaming one changes what is sent. Each
        // value is trimmed again here rather than reused from the checks.
        Map<String, String> map = new HashMap<String, String>();
        map.put("workFlowId", workFlowId);
        map.put("qk", etQk.getText().toString().trim());
        map.put("jh", etJh.getText().toString().trim());
        map.put("md", etMd.getText().toString().trim());
        map.put("sgdw", etSgdw.getText().toString().trim());
        map.put("reason", etReason.getText().toString().trim());
        map.put("bggx", etBggx.getText().toString().trim());
        map.put("xgyq", etXgyq.getText().toString().trim());
        HttpServiceUpdateManager.getRetrofit().changeOrderSave(map).compose(BaseCompose.<String>io_main(this))
                .subscribeWith(new BaseSubscriber<String>() {
                    @Override
                    public void handlerSuccess(String result) {
                        Toast.makeText(mContext, "提交成功！", Toast.LENGTH_SHORT).show();
                        // Nothing is passed back with setResult, so the previous screen gets no
                        // signal that an order was added.
                        finish();
                    }

                    @Override
                    public void handlerError(String message) {
                        // On failure the form stays open with its input intact, so the user can
                        // correct it and send again.
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public void back_bt(View view) {
        finish();
    }

    @Override
    protected void sendRequest() {
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void dataHandle(Object obj) {
    }
}
