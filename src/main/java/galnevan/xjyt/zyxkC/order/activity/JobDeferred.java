package galnevan.xjyt.zyxkC.order.activity;

import android.os.Bundle;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;

/**
 * 办停延期 / 取消 / 关闭 (extras jobid, wid, kind "3" / "1" / "2", beginTime, endTime): the job's
 * detail with the kind of stop, and 流转记录 showing the records of the job's applications of that
 * kind (kind 97 / 98 / 99). The app names no request that files such an application, so the screen
 * only shows the job; the application is approved in JobDeferred2.
 */
public class JobDeferred extends OrderDetail {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (wfId == null) {
            wfId = getIntent().getStringExtra("wid");
        }
        ((TextView) findViewById(R.id.topTv)).setText(kindName());
        showExtra("办停类型", kindName());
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

    @Override
    protected String flowType() {
        return null;
    }

    @Override
    protected String recordKind() {
        String kind = getIntent().getStringExtra("kind");
        return "3".equals(kind) ? "97" : "1".equals(kind) ? "98" : "99";
    }
}
