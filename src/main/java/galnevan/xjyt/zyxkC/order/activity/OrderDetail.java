/*
 * Shows one job's fields and, when allowed, lets the current user pass or reject the job's
 * approval step. onCreate loads the layout, reads the job id and wfId, binds views and listeners,
 * then calls sendRequest; the reply comes back through dataHandle, which fills the fields, picks
 * the user's step and shows the approval panel. Subclasses that send their own requests must catch
 * those replies in their own dataHandle before calling this one, because reqType only tells a job
 * view from a doAccept. flowType, recordKind and showExtra are the hooks they change.
 */
package galnevan.xjyt.zyxkC.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.SharedPrefsUtil;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

/**
 * 作业工单详情 / 审批: shows one job (extra id, or jobid, read with /App/manage/jobs jobs_view,
 * whose reply also lists the job's open approval steps). When the job has an open step of this
 * screen's flow type (flowType()) for the logged-in user and the screen was not opened for viewing
 * only ("status" extra or flag "1"), the user can pass or reject it through /App/manage/jobs
 * doAccept with the fields the other approval screens send (businessId, workFlowId,
 * currentStepId, acceptUserId, acceptStatus, acceptOpinion). 流转记录 opens AuditRecord.
 */
public class OrderDetail extends ListActivity {

    private static final int REQ_VIEW = 1;
    private static final int REQ_ACCEPT = 2;

    private TextView tvSno, tvName, tvBill, tvOrg, tvRegion, tvAddress, tvDutier, tvWorkers,
            tvBegin, tvEnd, tvContent, tvStatus;
    private LinearLayout llApprove;
    private EditText etOpinion;
    private String id;
    /**
     * Protected so subclasses can fill it from their own extras; if it is still empty when the job
     * arrives, it is taken from the job's wf_id.
     */
    protected String wfId;
    /**
     * Set only when a step of flowType() for the logged-in user is found; stepId then makes the
     * approval panel visible, and both values go to doAccept.
     */
    private String stepId, stepUserId;
    private boolean viewOnly;
    /**
     * REQ_VIEW while the job is loading and REQ_ACCEPT once a decision is sent; dataHandle uses it
     * to decide how to read the reply.
     */
    private int reqType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xml_order_detail_job);
        Intent it = getIntent();
        // id wins over jobid when both extras are present; with neither, id stays null.
        id = it.getStringExtra("id") != null ? it.getStringExtra("id") : it.getStringExtra("jobid");
        wfId = it.getStringExtra("wfId");
        bindData();
        bindListener();
        sendRequest();
    }

    @Override
    protected void bindData() {
        tvSno = (TextView) findViewById(R.id.tv_od_sno);
        tvName = (TextView) findViewById(R.id.tv_od_name);
        tvBill = (TextView) findViewById(R.id.tv_od_bill);
        tvOrg = (TextView) findViewById(R.id.tv_od_org);
        tvRegion = (TextView) findViewById(R.id.tv_od_region);
        tvAddress = (TextView) findViewById(R.id.tv_od_address);
        tvDutier = (TextView) findViewById(R.id.tv_od_dutier);
        tvWorkers = (TextView) findViewById(R.id.tv_od_workers);
        tvBegin = (TextView) findViewById(R.id.tv_od_begin);
        tvEnd = (TextView) findViewById(R.id.tv_od_end);
        tvContent = (TextView) findViewById(R.id.tv_od_content);
        tvStatus = (TextView) findViewById(R.id.tv_od_status);
        llApprove = (LinearLayout) findViewById(R.id.ll_od_approve);
        etOpinion = (EditText) findViewById(R.id.et_od_opinion);
        // Any status extra, whatever its value, or flag "1" makes the screen read-only, and the
        // approval panel then stays hidden even when a matching step exists.
        viewOnly = getIntent().getStringExtra("status") != null
                || "1".equals(getIntent().getStringExtra("flag"));
    }

    /** Flow type of the approval steps this screen handles; null = view only. */
    protected String flowType() {
        // JOB is compared with the flow_type of each step in the jobs_view reply.
        return "JOB";
    }

    /** Shows one more labelled line under the job's fields. */
    protected void showExtra(String label, String value) {
        // The screen has a single extra row, so a second call replaces the first label and value.
        findViewById(R.id.ll_od_extra).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_od_extra_label)).setText(label);
        ((TextView) findViewById(R.id.tv_od_extra)).setText(value);
    }

    /** Asks for a job application (jobApplyView); its reply comes to dataHandle for showApply. */
    protected void requestApply(String applyId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", applyId);
        DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT,
                "/App/manage/jobs", "jobApplyView", params, RequestMethod.POST, RegistData.class);
    }

    /** Shows a jobApplyView reply in the application form: the new end time and the reason. */
    protected void showApply(RegistData rd) {
        try {
            // The reply's data is parsed as the application object itself, unlike jobs_view, whose
            // fields sit under obj. A missing key shows as an empty string, and a parse error is
            // only printed.
            JSONObject apply = new JSONObject(rd.getData());
            ((EditText) findViewById(R.id.et_od_time)).setText(apply.optString("endTime"));
            ((EditText) findViewById(R.id.et_od_text)).setText(apply.optString("reason"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void bindListener() {
        findViewById(R.id.tv_od_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderDetail.this, AuditRecord.class);
                intent.putExtra("id", id);
                if (recordKind() != null) {
                    intent.putExtra("kind", recordKind());
                }
                startActivity(intent);
            }
        });
        findViewById(R.id.tv_od_pass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accept("1");
            }
        });
        findViewById(R.id.tv_od_reject).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accept("2");
            }
        });
    }

    /** The time of a "yyyy-MM-dd HH:mm" text (seconds may follow) in ms, or -1 when it holds none. */
    protected static long time(String text) {
        try {
            // parse reads from the start of the text and ignores anything after the minutes; null,
            // empty or other text ends in the catch. It uses the default time zone and, being
            // lenient, rolls an out-of-range field such as minute 75 into the next hour instead of
            // failing.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text).getTime();
        } catch (Exception e) {
            return -1;
        }
    }

    /** Kind of flow records shown by 流转记录 (null = the job's own records). */
    protected String recordKind() {
        return null;
    }

    public void back_bt(View view) {
        finish();
    }

    @Override
    protected void sendRequest() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        reqType = REQ_VIEW;
        DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT,
                "/App/manage/jobs", "jobs_view", params, RequestMethod.POST, RegistData.class);
    }

    private void accept(String acceptStatus) {
        String opinion = etOpinion.getText().toString().trim();
        // An opinion is required for both pass and reject; nothing is sent without one.
        if (StringUtil.isEmpty(opinion)) {
            Toast.makeText(mContext, "审批意见不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("businessId", id);
        params.put("workFlowId", wfId == null ? "" : wfId);
        // Sends the step found by dataHandle; its accept_user_id is the one that matched the
        // logged-in user.
        params.put("currentStepId", stepId);
        params.put("acceptUserId", stepUserId);
        params.put("acceptStatus", acceptStatus);
        params.put("acceptOpinion", opinion);
        reqType = REQ_ACCEPT;
        DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT,
                "/App/manage/jobs", "doAccept", params, RequestMethod.POST, RegistData.class);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void dataHandle(Object data) {
        if (!(data instanceof RegistData)) {
            return;
        }
        RegistData rd = (RegistData) data;
        if (reqType == REQ_ACCEPT) {
            // Either spelling of the message and of the success flag is accepted: success "true"
            // or STATUS "1" counts as done, and only then does the screen close.
            String msg = StringUtil.isEmpty(rd.getMsg()) ? rd.getMSG() : rd.getMsg();
            boolean ok = "true".equals(rd.getSuccess()) || "1".equals(rd.getSTATUS());
            Toast.makeText(mContext, StringUtil.isEmpty(msg) ? (ok ? "提交成功！" : "提交失败！") : msg, Toast.LENGTH_SHORT).show();
            if (ok) {
                finish();
            }
            return;
        }
        // A failed or empty job reply stops here and shows the server's message, or a default one,
        // leaving the fields blank.
        if (!"true".equals(rd.getSuccess()) || StringUtil.isEmpty(rd.getData())) {
            Toast.makeText(mContext, StringUtil.isEmpty(rd.getMsg()) ? "未获取到工单信息！" : rd.getMsg(),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject obj = new JSONObject(rd.getData()).getJSONObject("obj");
            tvSno.setText(obj.optString("sno"));
            tvName.setText(obj.optString("name"));
            // Prefers the readable name and falls back to the raw workbill value; status does the
            // same.
            tvBill.setText(obj.optString("workbill_name", obj.optString("workbill")));
            tvOrg.setText(obj.optString("org_name"));
            tvRegion.setText(obj.optString("region_name"));
            tvAddress.setText(obj.optString("address"));
            tvDutier.setText(obj.optString("user_name"));
            tvWorkers.setText(obj.optString("workers"));
            tvBegin.setText(obj.optString("begin_time"));
            tvEnd.setText(obj.optString("end_time"));
            tvContent.setText(obj.optString("content"));
            tvStatus.setText(obj.optString("status_name", obj.optString("status")));
            // A wfId from the intent or a subclass is kept; only an empty one is replaced.
            if (StringUtil.isEmpty(wfId)) {
                wfId = obj.optString("wf_id");
            }
            String me = SharedPrefsUtil.getStringValue(mContext, "UserSelectId", "");
            JSONArray steps = new JSONObject(rd.getData()).optJSONArray("steps");
            for (int i = 0; steps != null && i < steps.length(); i++) {
                JSONObject step = steps.getJSONObject(i);
                // Each matching step overwrites the previous one, so with several matches the last
                // one in the array is used. A subclass whose flowType is null never matches.
                if (flowType() != null && flowType().equals(step.optString("flow_type"))
                        && me.equals(step.optString("accept_user_id"))) {
                    stepId = step.optString("id");
                    stepUserId = step.optString("accept_user_id");
                }
            }
            // Shown only when the screen is not read-only and a step was found; stepId is never
            // cleared, so a step found once stays set.
            llApprove.setVisibility(!viewOnly && stepId != null ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
