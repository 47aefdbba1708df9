package galnevan.xjyt.zyxkC.order.activity;

import android.os.Bundle;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;

/**
 * 办停审批: approval of a job's defer ("3"), close ("2"), cancel ("1") or stop ("0") application
 * from the to-do list (extras id = jobid = the job, wfId, kind). It is the job detail screen with
 * the approval panel for the job's open step of flow type JOB_APPLY_DEFER / CLOSE / CANCEL / OVER;
 * 流转记录 shows the application's records (kind 97/99/98/100).
 */
public class JobDeferred2 extends OrderDetail {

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
