package galnevan.xjyt.zyxkC.order.activity;

import android.os.Bundle;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;

/**
 * 气体检测 (extras jobid, kind = the job's work-bill code, qtjcStarTime, qtjcEndTime): the job
 * whose gas is tested, with the time span the test belongs to. The app names no request that
 * stores a gas test, so the screen only shows the job.
 */
public class GasDetection extends OrderDetail {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.topTv)).setText("气体检测");
        String start = getIntent().getStringExtra("qtjcStarTime");
        String end = getIntent().getStringExtra("qtjcEndTime");
        showExtra("检测时段", (start == null ? "" : start) + " 至 " + (end == null ? "" : end));
    }

    @Override
    protected String flowType() {
        return null;
    }
}
