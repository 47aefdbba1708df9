/*
 * Shows one dispatch step and, when allowed, records a decision on it. onCreate reads id,
 * workFlowId and swfbId. bindData finds the views and shows the approve panel only for spType "1".
 * bindListener wires the flow, pass and reject buttons, and sendRequest loads the detail. The
 * loaded step list is kept as JSON in approvalList for the flow button, and accept sends the
 * decision with measureDoAccept and closes the screen on success.
 */
package galnevan.xjyt.zyxkC.cspg;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.GsonUtils;

import java.util.HashMap;
import java.util.Map;

import bean.MeasureDetailBean;
import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.approvalList.ApprovalListActivity;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import http.BaseCompose;
import http.BaseSubscriber;
import http.HttpServiceUpdateManager;

/**
 * 测试评估派工详情: one dispatch step (extras id, workFlowId, swfbId) read with getMeasureDetail.
 * Opened from the to-do list (spType "1") it also lets the user pass or reject the step
 * (measureDoAccept) with an opinion. 审批流程 opens ApprovalListActivity with the step list.
 * (The to-do list also passes WJDSP for steps 0/1; nothing here depends on it.)
 */
public class MeasureDispatchingDetailActivity extends ListActivity {

    private TextView tvCode, tvTime, tvPgr, tvDept, tvCname, tvStep;
    private LinearLayout llApprove;
    private EditText etOpinion;
    private String id, workFlowId, swfbId;
    /**
     * Starts as an empty string, so tapping 审批流程 before the detail reply arrives, or after it
     * failed, passes "" as Detail. handlerSuccess replaces it with the JSON of getStepList.
     */
    private String approvalList = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xml_measure_dispatch_detail);
        Intent it = getIntent();
        id = it.getStringExtra("id");
        workFlowId = it.getStringExtra("workFlowId");
        swfbId = it.getStringExtra("swfbId");
        bindData();
        bindListener();
        // Runs after bindData, so the TextViews that the reply fills are already assigned.
        sendRequest();
    }

    @Override
    protected void bindData() {
        tvCode = (TextView) findViewById(R.id.tv_md_code);
        tvTime = (TextView) findViewById(R.id.tv_md_time);
        tvPgr = (TextView) findViewById(R.id.tv_md_pgr);
        tvDept = (TextView) findViewById(R.id.tv_md_dept);
        tvCname = (TextView) findViewById(R.id.tv_md_cname);
        tvStep = (TextView) findViewById(R.id.tv_md_step);
        llApprove = (LinearLayout) findViewById(R.id.ll_md_approve);
        etOpinion = (EditText) findViewById(R.id.et_md_opinion);
        // Any spType other than "1" hides the panel, including a missing extra (null); calling
        // equals on the literal avoids a null check.
        llApprove.setVisibility("1".equals(getIntent().getStringExtra("spType")) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void bindListener() {
        findViewById(R.id.tv_md_flow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MeasureDispatchingDetailActivity.this, ApprovalListActivity.class);
                // The step list travels as a JSON string under the key Detail, as approvalList
                // holds it at the moment of the tap.
                intent.putExtra("Detail", approvalList);
                startActivity(intent);
            }
        });
        findViewById(R.id.tv_md_pass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pass sends acceptStatus "1" and reject sends "2"; the rest of the request is the
                // same for both.
                accept("1");
            }
        });
        findViewById(R.id.tv_md_reject).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accept("2");
            }
        });
    }

    public void back_bt(View view) {
        finish();
    }

    @Override
    protected void sendRequest() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        map.put("workFlowId", workFlowId);
        map.put("swfbId", swfbId);
        HttpServiceUpdateManager.getRetrofit().getMeasureDetail(map).compose(BaseCompose.<MeasureDetailBean>io_main(this))
                .subscribeWith(new BaseSubscriber<MeasureDetailBean>() {
                    @Override
                    public void handlerSuccess(MeasureDetailBean result) {
                        MeasureDetailBean.ObjBean obj = result.getObj();
                        // If obj is null, the text fields keep their layout text, but the step
                        // list below is still stored.
                        if (obj != null) {
                            tvCode.setText(obj.getCode());
                            tvTime.setText(obj.getCreatime());
                            tvPgr.setText(obj.getPgr());
                            tvDept.setText(obj.getDept_name());
                            tvCname.setText(obj.getCname());
                            tvStep.setText(obj.getStep_name());
                        }
                        approvalList = GsonUtils.toJson(result.getStepList());
                    }

                    @Override
                    public void handlerError(String message) {
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Both pass and reject need a non-empty trimmed opinion; an empty one stops with a toast
     * before any request is made.
     */
    private void accept(String acceptStatus) {
        String opinion = etOpinion.getText().toString().trim();
        if (StringUtil.isEmpty(opinion)) {
            Toast.makeText(mContext, "审批意见不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        // The record id is sent twice, under id and under businessId, so both keys carry the same
        // value.
        map.put("businessId", id);
        map.put("workFlowId", workFlowId);
        map.put("swfbId", swfbId);
        map.put("acceptStatus", acceptStatus);
        map.put("acceptOpinion", opinion);
        HttpServiceUpdateManager.getRetrofit().measureDoAccept(map).compose(BaseCompose.<String>io_main(this))
                .subscribeWith(new BaseSubscriber<String>() {
                    @Override
                    public void handlerSuccess(String result) {
                        Toast.makeText(mContext, "提交成功！", Toast.LENGTH_SHORT).show();
                        // Finishing after a successful decision removes the screen, so the same
                        // step cannot be sent again from it.
                        finish();
                    }

                    @Override
                    public void handlerError(String message) {
                        // On error the screen and the typed opinion stay, so the user can try
                        // again.
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void dataHandle(Object obj) {
    }
}
