package galnevan.xjyt.zyxkC.order.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

/**
 * 办停审批: approval of a job's defer ("3"), close ("2"), cancel ("1") or stop ("0") application
 * from the to-do list (extras id = jobid = the job, wfId, kind). It is the job detail screen with
 * the approval panel for the job's open step of flow type JOB_APPLY_DEFER / CLOSE / CANCEL / OVER,
 * and the application it decides (the job's delay_id / clo_id / can_id, read with jobApplyView as
 * JobDeferred shows one): its reason and, for a deferral, its end time, read-only.
 * 流转记录 shows the application's records (kind 97/99/98/100).
 */
public class JobDeferred2 extends OrderDetail {

    private static final int REQ_SHOW = 1;
    private static final int REQ_DONE = 2;

    private int req;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String kind = getIntent().getStringExtra("kind");
        String title;
        if ("3".equals(kind)) {
            title = "办停延期审批";
        } else if ("2".equals(kind)) {
            title = "办停关闭审批";
        } else if ("1".equals(kind)) {
            title = "办停取消审批";
        } else {
            title = "作业终止审批";
        }
        ((TextView) findViewById(R.id.topTv)).setText(title);
        EditText etTime = (EditText) findViewById(R.id.et_od_time);
        EditText etReason = (EditText) findViewById(R.id.et_od_text);
        etTime.setHint("新的结束时间");
        etTime.setVisibility("3".equals(kind) ? View.VISIBLE : View.GONE);
        etReason.setHint("申请原因");
        etTime.setEnabled(false);
        etReason.setEnabled(false);
        findViewById(R.id.tv_od_submit).setVisibility(View.GONE);
    }

    @Override
    protected void dataHandle(Object data) {
        if (req == REQ_DONE || !(data instanceof RegistData)) {
            super.dataHandle(data);
            return;
        }
        RegistData rd = (RegistData) data;
        try {
            if (req == 0) {
                // the job itself; then the application of this kind that it carries
                super.dataHandle(data);
                req = REQ_DONE;
                String kind = getIntent().getStringExtra("kind");
                String field = "3".equals(kind) ? "delay_id" : "1".equals(kind) ? "can_id" : "2".equals(kind) ? "clo_id" : null;
                String applyId = field == null ? null : new JSONObject(rd.getData()).getJSONObject("obj").optString(field);
                if (!StringUtil.isEmpty(applyId)) {
                    req = REQ_SHOW;
                    requestApply(applyId);
                }
                return;
            }
            req = REQ_DONE;
            showApply(rd);
            findViewById(R.id.ll_od_form).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String flowType() {
        String kind = getIntent().getStringExtra("kind");
        if ("3".equals(kind)) {
            return "JOB_APPLY_DEFER";
        } else if ("2".equals(kind)) {
            return "JOB_APPLY_CLOSE";
        } else if ("1".equals(kind)) {
            return "JOB_APPLY_CANCEL";
        }
        return "JOB_APPLY_OVER";
    }

    @Override
    protected String recordKind() {
        String kind = getIntent().getStringExtra("kind");
        if ("3".equals(kind)) {
            return "97";
        } else if ("1".equals(kind)) {
            return "98";
        } else if ("2".equals(kind)) {
            return "99";
        }
        return "100";
    }
}
