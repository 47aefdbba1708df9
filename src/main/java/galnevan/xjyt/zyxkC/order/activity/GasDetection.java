/*
 * Lets the user record a gas test for a job, on top of the job detail screen. onCreate shows the
 * allowed period from the intent and opens the form, and submit checks the typed time and reading
 * before posting them. dataHandle routes replies by the saving flag: before a submit every reply
 * goes to OrderDetail, which shows the job, and after it a RegistData reply is read as the save
 * result.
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
 * 气体检测 (extras jobid, kind = the job's work-bill code, qtjcStarTime, qtjcEndTime): records a gas
 * test of the job, the test time (inside qtjcStarTime to qtjcEndTime) and the reading as typed,
 * through /App/manage/jobs saveGasTest.
 */
public class GasDetection extends OrderDetail {

    private EditText etTime, etReading;
    /**
     * Stays false until submit, so the jobs_view reply requested in super.onCreate is still
     * handled by OrderDetail.
     */
    private boolean saving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.topTv)).setText("气体检测");
        String start = getIntent().getStringExtra("qtjcStarTime");
        String end = getIntent().getStringExtra("qtjcEndTime");
        showExtra("检测时段", (start == null ? "" : start) + " 至 " + (end == null ? "" : end));
        etTime = (EditText) findViewById(R.id.et_od_time);
        etReading = (EditText) findViewById(R.id.et_od_text);
        etTime.setHint("检测时间（yyyy-MM-dd HH:mm）");
        etReading.setHint("检测结果");
        findViewById(R.id.ll_od_form).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_od_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String start = getIntent().getStringExtra("qtjcStarTime");
        String end = getIntent().getStringExtra("qtjcEndTime");
        String at = etTime.getText().toString().trim();
        String reading = etReading.getText().toString().trim();
        // time() gives -1 for empty or unparsable text, so a time that does not parse is refused,
        // and both bounds are inclusive. A missing start gives -1 and never blocks, while a
        // missing end gives -1 and refuses every time.
        if (time(at) < 0 || time(at) < time(start) || time(at) > time(end)) {
            Toast.makeText(mContext, "检测时间须在检测时段内！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtil.isEmpty(reading)) {
            Toast.makeText(mContext, "检测结果不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("jobId", getIntent().getStringExtra("jobid"));
        params.put("checkTime", at);
        params.put("reading", reading);
        saving = true;
        DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT,
                "/App/manage/jobs", "saveGasTest", params, RequestMethod.POST, RegistData.class);
    }

    @Override
    protected void dataHandle(Object data) {
        if (!saving) {
            super.dataHandle(data);
            return;
        }
        if (!(data instanceof RegistData)) {
            return;
        }
        RegistData rd = (RegistData) data;
        Toast.makeText(mContext, StringUtil.isEmpty(rd.getMsg()) ? "保存成功！" : rd.getMsg(), Toast.LENGTH_SHORT).show();
        // When success is not "true" the screen stays open, so the user can correct the entry and
        // send it again.
        if ("true".equals(rd.getSuccess())) {
            finish();
        }
    }

    @Override
    protected String flowType() {
        // With no flow type, OrderDetail never matches an approval step, so the pass/reject panel
        // stays hidden here.
        return null;
    }
}
