/*
 * Lets the user file, or view, a defer, cancel or close application for a job, built on the job
 * detail screen. The kind extra drives the title and extra row, which application-id extra is
 * read, whether the end-time field shows, what is checked and sent, and which record kind 流转记录
 * uses. The req field routes replies: 0 for the job view that OrderDetail fetches, REQ_SHOW for
 * the application's own view, and REQ_SUBMIT for the save.
 */
package galnevan.xjyt.zyxkC.order.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

/**
 * 办停延期 / 取消 / 关闭 (extras jobid, wid, kind "3" / "1" / "2"): the job's detail with the
 * application form, a reason and, for a deferral, the new end time (after the job's end time),
 * filed through /App/manage/jobs saveJobApply for its approver, who approves it in JobDeferred2.
 * With the job's application of that kind given (delay_id / can_id / clo_id) the screen shows that
 * application (jobApplyView) instead. 流转记录 shows the records of the job's applications of that
 * kind (kind 97 / 98 / 99).
 */
public class JobDeferred extends OrderDetail {

    private static final int REQ_SUBMIT = 1;
    private static final int REQ_SHOW = 2;

    private EditText etTime, etReason;
    private String applyId;
    /**
     * Starts at 0, which means the pending reply is the job view requested in super.onCreate.
     */
    private int req;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to the wid extra; if both are empty, OrderDetail may still fill wfId from the
        // job's wf_id when the job arrives.
        if (wfId == null) {
            wfId = getIntent().getStringExtra("wid");
        }
        ((TextView) findViewById(R.id.topTv)).setText(kindName());
        showExtra("办停类型", kindName());
        String kind = getIntent().getStringExtra("kind");
        // Kind "3" reads delay_id, "1" reads can_id, and any other kind, including a missing one,
        // reads clo_id. A non-null result hides the submit button and disables both fields, so the
        // screen becomes a read-only view.
        applyId = getIntent().getStringExtra("3".equals(kind) ? "delay_id" : "1".equals(kind) ? "can_id" : "clo_id");
        etTime = (EditText) findViewById(R.id.et_od_time);
        etReason = (EditText) findViewById(R.id.et_od_text);
        etTime.setHint("新的结束时间（yyyy-MM-dd HH:mm）");
        etTime.setVisibility("3".equals(kind) ? View.VISIBLE : View.GONE);
        etReason.setHint("申请原因");
        findViewById(R.id.ll_od_form).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_od_submit).setVisibility(applyId == null ? View.VISIBLE : View.GONE);
        etTime.setEnabled(applyId == null);
        etReason.setEnabled(applyId == null);
        findViewById(R.id.tv_od_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private String kindName() {
        String kind = getIntent().getStringExtra("kind");
        if ("3".equals(kind)) {
            return "办停延期";
        } else if ("1".equals(kind)) {
            return "办停取消";
        }
        return "办停关闭";
    }

    private void submit() {
        String kind = getIntent().getStringExtra("kind");
        String reason = etReason.getText().toString().trim();
        String end = etTime.getText().toString().trim();
        if (StringUtil.isEmpty(reason)) {
            Toast.makeText(mContext, "申请原因不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only a deferral checks the time: it must parse and be strictly later than the end time
        // shown from the job. If that field does not yet hold a parsable time, its value is -1 and
        // any parsable new time passes.
        if ("3".equals(kind) && (time(end) < 0
                || time(end) <= time(((TextView) findViewById(R.id.tv_od_end)).getText().toString()))) {
            Toast.makeText(mContext, "延期结束时间须晚于作业结束时间！", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("jobId", getIntent().getStringExtra("jobid"));
        params.put("workFlowId", wfId == null ? "" : wfId);
        params.put("kind", kind);
        params.put("reason", reason);
        // endTime is sent only for a deferral; cancel and close send just the reason.
        if ("3".equals(kind)) {
            params.put("endTime", end);
        }
        req = REQ_SUBMIT;
        DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT,
                "/App/manage/jobs", "saveJobApply", params, RequestMethod.POST, RegistData.class);
    }

    @Override
    protected void dataHandle(Object data) {
        // Without an application id, req stays 0, so every reply keeps going to OrderDetail until
        // submit sets REQ_SUBMIT.
        if (req == 0) {
            // the job itself; then the application, when one was given
            super.dataHandle(data);
            if (applyId != null) {
                req = REQ_SHOW;
                requestApply(applyId);
            }
            return;
        }
        if (!(data instanceof RegistData)) {
            return;
        }
        RegistData rd = (RegistData) data;
        if (req == REQ_SUBMIT) {
            Toast.makeText(mContext, StringUtil.isEmpty(rd.getMsg()) ? "提交成功！" : rd.getMsg(), Toast.LENGTH_SHORT).show();
            if ("true".equals(rd.getSuccess())) {
                finish();
            }
            return;
        }
        // Reached only with req at REQ_SHOW: the jobApplyView reply fills the time and reason
        // fields.
        showApply(rd);
    }

    @Override
    protected String flowType() {
        return null;
    }

    @Override
    protected String recordKind() {
        String kind = getIntent().getStringExtra("kind");
        // Maps "3" to 97, "1" to 98 and any other kind to 99, matching the application-id choice
        // in onCreate.
        return "3".equals(kind) ? "97" : "1".equals(kind) ? "98" : "99";
    }
}
