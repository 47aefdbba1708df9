/*
 * Loads one ticket by id, fills the detail views from its task, and keeps the step list as JSON
 * text for the flow screen; when approval is allowed it sends the typed opinion with a pass or
 * reject status and closes on success. onCreate resolves the id, bindData finds views and decides
 * whether approval shows, bindListener wires three buttons, and sendRequest starts the load. id
 * and approvalList are the state shared by loading, the flow button and accept. Both server calls
 * answer through BaseSubscriber callbacks, so dataHandle and initViews stay empty.
 */
package galnevan.xjyt.zyxkC.ticketapplication;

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

import bean.TicketAddDetailBean;
import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.approvalList.ApprovalListActivity;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import http.BaseCompose;
import http.BaseSubscriber;
import http.HttpServiceUpdateManager;

/**
 * 动态监控 ticket (flow_type_sub "5") detail: the task read with getTicketDataDetails (extras id,
 * flowTypeSub). Opened from the to-do list with spFlag "1" it also lets the user pass or reject
 * it (doDynamicMonitoringAccept with businessId, workFlowId = work_flow_id, currentStepId,
 * acceptUserId). 审批流程 opens ApprovalListActivity with the step list.
 */
public class TicketAddDetailNewActivity extends ListActivity {

    private TextView tvName, tvCode, tvDispatchDept, tvDispatchUser, tvDispatchDate, tvWorkRequire,
            tvSafetyTips, tvHighRisk, tvReceiveDept, tvReceiveUser, tvWorkload, tvAccept, tvRemark;
    private LinearLayout llApprove;
    private EditText etOpinion;
    private String id;
    /**
     * Starts empty so the flow button works before the load finishes, passing an empty Detail
     * until then.
     */
    private String approvalList = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xml_ticket_detail_dynamic);
        // When the id extra is absent or empty, itemId is used instead; if both are missing, id
        // stays empty and is still sent.
        id = getIntent().getStringExtra("id");
        if (StringUtil.isEmpty(id)) {
            id = getIntent().getStringExtra("itemId");
        }
        // Order matters: the views must be found before the listeners attach and before the reply
        // fills them.
        bindData();
        bindListener();
        sendRequest();
    }

    @Override
    protected void bindData() {
        tvName = (TextView) findViewById(R.id.tv_tdn_name);
        tvCode = (TextView) findViewById(R.id.tv_tdn_code);
        tvDispatchDept = (TextView) findViewById(R.id.tv_tdn_dispatch_dept);
        tvDispatchUser = (TextView) findViewById(R.id.tv_tdn_dispatch_user);
        tvDispatchDate = (TextView) findViewById(R.id.tv_tdn_dispatch_date);
        tvWorkRequire = (TextView) findViewById(R.id.tv_tdn_work_require);
        tvSafetyTips = (TextView) findViewById(R.id.tv_tdn_safety_tips);
        tvHighRisk = (TextView) findViewById(R.id.tv_tdn_high_risk);
        tvReceiveDept = (TextView) findViewById(R.id.tv_tdn_receive_dept);
        tvReceiveUser = (TextView) findViewById(R.id.tv_tdn_receive_user);
        tvWorkload = (TextView) findViewById(R.id.tv_tdn_workload);
        tvAccept = (TextView) findViewById(R.id.tv_tdn_accept);
        tvRemark = (TextView) findViewById(R.id.tv_tdn_remark);
        llApprove = (LinearLayout) findViewById(R.id.ll_tdn_approve);
        etOpinion = (EditText) findViewById(R.id.et_tdn_opinion);
        // Only the exact string "1" shows the approval area; null or any other value hides it, so
        // pass and reject cannot be reached.
        llApprove.setVisibility("1".equals(getIntent().getStringExtra("spFlag")) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void bindListener() {
        findViewById(R.id.tv_tdn_flow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TicketAddDetailNewActivity.this, ApprovalListActivity.class);
                // Passes whatever approvalList holds at tap time, which is empty until a load
                // succeeds.
                intent.putExtra("Detail", approvalList);
                startActivity(intent);
            }
        });
        // Pass sends status "1" and reject "2"; both go through the same opinion check in accept.
        findViewById(R.id.tv_tdn_pass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accept("1");
            }
        });
        findViewById(R.id.tv_tdn_reject).setOnClickListener(new View.OnClickListener() {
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
        // Read from the intent at each call and sent as is, null if the extra is missing.
        map.put("flowTypeSub", getIntent().getStringExtra("flowTypeSub"));
        HttpServiceUpdateManager.getRetrofit().getTicketDataDetails(map).compose(BaseCompose.<TicketAddDetailBean>io_main(this))
                .subscribeWith(new BaseSubscriber<TicketAddDetailBean>() {
                    @Override
                    public void handlerSuccess(TicketAddDetailBean result) {
                        // The name is set even when task is null; the task fields then keep
                        // whatever the layout shows.
                        tvName.setText(result.getName());
                        TicketAddDetailBean.TaskBean task = result.getTask();
                        if (task != null) {
                            tvCode.setText(task.getCode());
                            tvDispatchDept.setText(task.getDispatchDeptName());
                            tvDispatchUser.setText(task.getDispatchUserName());
                            tvDispatchDate.setText(task.getDispatchDate());
                            tvWorkRequire.setText(task.getWorkRequire());
                            tvSafetyTips.setText(task.getSafetyTips());
                            tvHighRisk.setText(task.getHighRiskOptsName());
                            tvReceiveDept.setText(task.getReceiveDeptName());
                            tvReceiveUser.setText(task.getReceiveUserName());
                            tvWorkload.setText(task.getWorkload());
                            tvAccept.setText(task.getAcceptCondition());
                            tvRemark.setText(task.getRemark());
                        }
                        // Stored for the flow button; the step list is not shown on this screen
                        // itself.
                        approvalList = GsonUtils.toJson(result.getStepList());
                    }

                    @Override
                    public void handlerError(String message) {
                        // On failure the views keep their layout text and approvalList stays
                        // empty.
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void accept(String acceptStatus) {
        // Trimmed first, so an opinion of only spaces counts as empty and nothing is sent.
        String opinion = etOpinion.getText().toString().trim();
        if (StringUtil.isEmpty(opinion)) {
            Toast.makeText(mContext, "审批意见不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent it = getIntent();
        Map<String, String> map = new HashMap<String, String>();
        // The same id used to load the details identifies the ticket; the step and user ids come
        // unchanged from the intent extras, null where absent.
        map.put("businessId", id);
        map.put("workFlowId", it.getStringExtra("work_flow_id"));
        map.put("currentStepId", it.getStringExtra("currentStepId"));
        map.put("acceptUserId", it.getStringExtra("acceptUserId"));
        map.put("acceptStatus", acceptStatus);
        map.put("acceptOpinion", opinion);
        HttpServiceUpdateManager.getRetrofit().doDynamicMonitoringAccept(map).compose(BaseCompose.<String>io_main(this))
                .subscribeWith(new BaseSubscriber<String>() {
                    @Override
                    public void handlerSuccess(String result) {
                        // The result text is ignored; any success counts as submitted and closes
                        // the screen.
                        Toast.makeText(mContext, "提交成功！", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void handlerError(String message) {
                        // The screen stays open with the opinion kept, so the user can try again.
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Nothing to do here: views are found in bindData.
     */
    @Override
    protected void initViews() {
    }

    /**
     * Unused because both replies arrive in their own subscribers.
     */
    @Override
    protected void dataHandle(Object obj) {
    }
}
