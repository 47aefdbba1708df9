package galnevan.xjyt.zyxkC.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.DateTimePickDialogUtil2;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

/**
 * 办停申请: asks for a job (extra jobid, its work flow wid) to be deferred (kind "3"), cancelled
 * ("1") or closed ("2"). Deferral also needs the new end time, later than the job's end
 * (endTime). An earlier application of the same kind (delay_id / can_id / clo_id) is sent as id so
 * that the server updates it. Posted to /App/manage/jobs saveJobApply; flow records of the
 * application open AuditRecord with kind 97/98/99.
 */
public class JobDeferred extends ListActivity {

    private TextView tvKind;
    private TextView tvTime;
    private TextView tvNewEnd;
    private EditText etReason;
    private LinearLayout llNewEnd;
    private String jobid, wid, kind, applyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xml_job_deferred_apply);
        Intent it = getIntent();
        jobid = it.getStringExtra("jobid");
        wid = it.getStringExtra("wid");
        kind = it.getStringExtra("kind");
        if ("3".equals(kind)) {
            applyId = it.getStringExtra("delay_id");
        } else if ("1".equals(kind)) {
            applyId = it.getStringExtra("can_id");
        } else {
            applyId = it.getStringExtra("clo_id");
        }
        bindData();
        bindListener();
    }

    @Override
    protected void bindData() {
        tvKind = (TextView) findViewById(R.id.tv_jd_kind);
        tvTime = (TextView) findViewById(R.id.tv_jd_time);
        tvNewEnd = (TextView) findViewById(R.id.tv_jd_new_end);
        etReason = (EditText) findViewById(R.id.et_jd_reason);
        llNewEnd = (LinearLayout) findViewById(R.id.ll_jd_new_end);
        ((TextView) findViewById(R.id.topTv)).setText(kindName() + "申请");
        tvKind.setText(kindName());
        String begin = getIntent().getStringExtra("beginTime");
        String end = getIntent().getStringExtra("endTime");
        tvTime.setText((begin == null ? "" : begin) + " 至 " + (end == null ? "" : end));
        llNewEnd.setVisibility("3".equals(kind) ? View.VISIBLE : View.GONE);
    }

    private String kindName() {
        if ("3".equals(kind)) {
            return "办停延期";
        } else if ("1".equals(kind)) {
            return "办停取消";
        }
        return "办停关闭";
    }

    @Override
    protected void bindListener() {
        tvNewEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DateTimePickDialogUtil2(JobDeferred.this, null).dateTimePicKDialog(tvNewEnd, 3);
            }
        });
        findViewById(R.id.tv_jd_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(JobDeferred.this, AuditRecord.class);
                intent.putExtra("id", jobid);
                intent.putExtra("kind", "3".equals(kind) ? "97" : "1".equals(kind) ? "98" : "99");
                startActivity(intent);
            }
        });
        findViewById(R.id.tv_jd_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String reason = etReason.getText().toString().trim();
        String newEnd = tvNewEnd.getText().toString().trim();
        if ("3".equals(kind)) {
            if (StringUtil.isEmpty(newEnd)) {
                Toast.makeText(mContext, "请选择延期结束时间！", Toast.LENGTH_SHORT).show();
                return;
            }
            String end = getIntent().getStringExtra("endTime");
            if (!StringUtil.isEmpty(end) && newEnd.compareTo(end) <= 0) {
                Toast.makeText(mContext, "延期时间必须大于原结束时间！", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (StringUtil.isEmpty(reason)) {
            Toast.makeText(mContext, "请填写" + kindName() + "原因！", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", applyId == null ? "" : applyId);
        params.put("jobId", jobid);
        params.put("workFlowId", wid == null ? "" : wid);
        params.put("kind", kind);
        params.put("reason", reason);
        params.put("endDate", "3".equals(kind) ? newEnd : "");
        DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT,
                "/App/manage/jobs", "saveJobApply", params, RequestMethod.POST, RegistData.class);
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
    protected void dataHandle(Object data) {
        if (!(data instanceof RegistData)) {
            return;
        }
        RegistData rd = (RegistData) data;
        String msg = StringUtil.isEmpty(rd.getMsg()) ? rd.getMSG() : rd.getMsg();
        Toast.makeText(mContext, StringUtil.isEmpty(msg) ? "提交失败！" : msg, Toast.LENGTH_SHORT).show();
        if ("true".equals(rd.getSuccess()) || "1".equals(rd.getSTATUS())) {
            finish();
        }
    }
}
