package galnevan.xjyt.zyxkC.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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
 * 气体检测: records one gas test of a job (extra jobid; kind = its work-bill code). The test time
 * must lie within the job's time (qtjcStarTime .. qtjcEndTime). The values are the ones the test
 * history (GasDetectionHis / GasHisAdapter) lists; posted to /App/manage/jobs saveGasDetection.
 */
public class GasDetection extends ListActivity {

    private TextView tvTime;
    private EditText etAddress, etLel, etO2, etToxic, etCo, etHs, etPpm, etQt, etRemark;
    private String jobid, kind, start, end;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xml_gas_detection_add);
        Intent it = getIntent();
        jobid = it.getStringExtra("jobid");
        kind = it.getStringExtra("kind");
        start = it.getStringExtra("qtjcStarTime");
        end = it.getStringExtra("qtjcEndTime");
        bindData();
        bindListener();
    }

    @Override
    protected void bindData() {
        tvTime = (TextView) findViewById(R.id.tv_gd_time);
        etAddress = (EditText) findViewById(R.id.et_gd_address);
        etLel = (EditText) findViewById(R.id.et_gd_lel);
        etO2 = (EditText) findViewById(R.id.et_gd_o2);
        etToxic = (EditText) findViewById(R.id.et_gd_toxic);
        etCo = (EditText) findViewById(R.id.et_gd_co);
        etHs = (EditText) findViewById(R.id.et_gd_hs);
        etPpm = (EditText) findViewById(R.id.et_gd_ppm);
        etQt = (EditText) findViewById(R.id.et_gd_qt);
        etRemark = (EditText) findViewById(R.id.et_gd_remark);
        ((TextView) findViewById(R.id.tv_gd_window)).setText(
                (start == null ? "" : start) + " 至 " + (end == null ? "" : end));
    }

    @Override
    protected void bindListener() {
        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DateTimePickDialogUtil2(GasDetection.this, null).dateTimePicKDialog(tvTime, 3);
            }
        });
        findViewById(R.id.tv_gd_his).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GasDetection.this, GasDetectionHis.class);
                intent.putExtra("jobid", jobid);
                startActivity(intent);
            }
        });
        findViewById(R.id.tv_gd_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String time = tvTime.getText().toString().trim();
        if (StringUtil.isEmpty(time)) {
            Toast.makeText(mContext, "请选择检测时间！", Toast.LENGTH_SHORT).show();
            return;
        }
        if ((!StringUtil.isEmpty(start) && time.compareTo(start) < 0)
                || (!StringUtil.isEmpty(end) && time.compareTo(end) > 0)) {
            Toast.makeText(mContext, "检测时间须在作业时间内！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtil.isEmpty(etAddress.getText().toString().trim())) {
            Toast.makeText(mContext, "请填写检测地点！", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("jobId", jobid);
        params.put("kind", kind == null ? "" : kind);
        params.put("check_time", time);
        params.put("address", etAddress.getText().toString().trim());
        params.put("lel_concentration", etLel.getText().toString().trim());
        params.put("o2_concentration", etO2.getText().toString().trim());
        params.put("toxic_gas_concentration", etToxic.getText().toString().trim());
        params.put("co_ppm", etCo.getText().toString().trim());
        params.put("hs_ppm", etHs.getText().toString().trim());
        params.put("ppm", etPpm.getText().toString().trim());
        params.put("qt_ppm", etQt.getText().toString().trim());
        params.put("remark", etRemark.getText().toString().trim());
        DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT,
                "/App/manage/jobs", "saveGasDetection", params, RequestMethod.POST, RegistData.class);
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
        Toast.makeText(mContext, StringUtil.isEmpty(msg) ? "保存失败！" : msg, Toast.LENGTH_SHORT).show();
        if ("true".equals(rd.getSuccess()) || "1".equals(rd.getSTATUS())) {
            finish();
        }
    }
}
