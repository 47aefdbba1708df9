/*
 * Second step of the job application: bindData merges the intent extras into the form map and
 * fills the header and the three editors. sendRequest reads that map, so onCreate must call it
 * after bindData; it asks jobs_view for the name and time only when step 1 did not pass them.
 * submit copies the map, lays the edited texts and status over it, and posts it. dataHandle tells
 * the two replies apart by their class: RegistDataL fills the header, and RegistData shows the
 * result and closes the screen on success.
 */
package galnevan.xjyt.zyxkC.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.homescreen.entity.RegistDataL;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

/**
 * 作业申请第二步: the hazards (dangers), safety measures (safety) and gas test need (gas) of the
 * job filled in step 1 (TaskAdd), then the submit. Step 1 hands over either its form (nextData2,
 * JSON of the submit fields) or, after a draft save, the server's reply (nextData, with
 * workingBill.jobId); itemId is the job when known. Everything is posted to /App/manage/jobs
 * saveJobs (the request step 1 saves its draft with, status "0") with status "1".
 */
public class TaskAdd2 extends ListActivity {

    /**
     * Dangers and safety must be non-blank for submit to post; gas may stay empty.
     */
    private EditText etDangers, etSafety, etGas;
    /**
     * Fields carried over from step 1, plus jobId, wbId and workbill when they are given; submit
     * reads it but never writes it.
     */
    private final Map<String, String> form = new HashMap<String, String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xml_task_add_step2);
        bindData();
        bindListener();
        // Must come after bindData, since it decides from the form map whether the job details
        // still have to be fetched.
        sendRequest();
    }

    @Override
    protected void bindData() {
        etDangers = (EditText) findViewById(R.id.et_ta2_dangers);
        etSafety = (EditText) findViewById(R.id.et_ta2_safety);
        etGas = (EditText) findViewById(R.id.et_ta2_gas);
        Intent it = getIntent();
        // An itemId extra wins; the draft reply in nextData is only read for an id when this is
        // empty.
        String jobId = it.getStringExtra("itemId");
        try {
            String nextData2 = it.getStringExtra("nextData2");
            // Every key of the step-1 JSON is copied as a string through optString, so a number
            // comes over as text, e.g. {"count":2} gives count -> "2".
            if (!StringUtil.isEmpty(nextData2)) {
                JSONObject obj = new JSONObject(nextData2);
                Iterator<String> keys = obj.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    form.put(key, obj.optString(key));
                }
            }
            String nextData = it.getStringExtra("nextData");
            // Takes workingBill.jobId from the draft reply only when no itemId came with the
            // intent.
            if (StringUtil.isEmpty(jobId) && !StringUtil.isEmpty(nextData)) {
                JSONObject bill = new JSONObject(nextData).optJSONObject("workingBill");
                if (bill != null) {
                    jobId = bill.optString("jobId");
                }
            }
        } catch (Exception e) {
            // Malformed JSON stops parsing here; keys already copied stay in form, and an itemId
            // is still stored below.
            e.printStackTrace();
        }
        // Stored only when non-empty, so a jobId key in form always holds a usable id for
        // sendRequest.
        if (!StringUtil.isEmpty(jobId)) {
            form.put("jobId", jobId);
        }
        // The wb_id extra is sent under the key wbId.
        if (!StringUtil.isEmpty(it.getStringExtra("wb_id"))) {
            form.put("wbId", it.getStringExtra("wb_id"));
        }
        if (!StringUtil.isEmpty(it.getStringExtra("workbill"))) {
            form.put("workbill", it.getStringExtra("workbill"));
        }
        ((TextView) findViewById(R.id.tv_ta2_name)).setText(form.containsKey("name") ? form.get("name") : "");
        ((TextView) findViewById(R.id.tv_ta2_time)).setText(
                (form.containsKey("startDate") ? form.get("startDate") : "") + " 至 "
                        + (form.containsKey("endDate") ? form.get("endDate") : ""));
        // Values from step 1 prefill the editors so earlier input is kept.
        etDangers.setText(form.get("dangers"));
        etSafety.setText(form.get("safety"));
        etGas.setText(form.get("gas"));
    }

    @Override
    protected void bindListener() {
        findViewById(R.id.tv_ta2_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // Texts are trimmed first, so an answer of only spaces counts as missing.
        if (StringUtil.isEmpty(etDangers.getText().toString().trim())) {
            Toast.makeText(mContext, "请填写危险因素！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtil.isEmpty(etSafety.getText().toString().trim())) {
            Toast.makeText(mContext, "请填写安全措施！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Works on a copy, so a failed or rejected submit leaves form as loaded for the next try.
        Map<String, String> params = new HashMap<String, String>(form);
        params.put("dangers", etDangers.getText().toString().trim());
        params.put("safety", etSafety.getText().toString().trim());
        params.put("gas", etGas.getText().toString().trim());
        // Overrides any status taken over from step 1's form.
        params.put("status", "1");
        // The reply is parsed as RegistData and comes back through the handler to dataHandle.
        DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT,
                "/App/manage/jobs", "saveJobs", params, RequestMethod.POST, RegistData.class);
    }

    public void back_bt(View view) {
        finish();
    }

    /** After a draft only the job's id is forwarded: its name and time come from the saved job. */
    @Override
    protected void sendRequest() {
        // Name missing but id present means the screen was opened after a draft save; the reply
        // class RegistDataL keeps it apart from the submit reply.
        if (!form.containsKey("name") && form.containsKey("jobId")) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("id", form.get("jobId"));
            DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT,
                    "/App/manage/jobs", "jobs_view", params, RequestMethod.POST, RegistDataL.class);
        }
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void dataHandle(Object data) {
        if (data instanceof RegistDataL) {
            try {
                // Reads name, begin_time and end_time from the obj member of the reply data.
                JSONObject job = new JSONObject(((RegistDataL) data).getData().toString()).getJSONObject("obj");
                ((TextView) findViewById(R.id.tv_ta2_name)).setText(job.optString("name"));
                ((TextView) findViewById(R.id.tv_ta2_time)).setText(
                        job.optString("begin_time") + " 至 " + job.optString("end_time"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returns so the details reply is never shown as a submit result.
            return;
        }
        if (!(data instanceof RegistData)) {
            return;
        }
        RegistData rd = (RegistData) data;
        // Either flag is enough; e.g. success "false" with STATUS "1" still counts as success.
        boolean ok = "true".equals(rd.getSuccess()) || "1".equals(rd.getSTATUS());
        // Prefers msg, then MSG; when both are empty a default text chosen by ok is shown.
        String msg = StringUtil.isEmpty(rd.getMsg()) ? rd.getMSG() : rd.getMsg();
        Toast.makeText(mContext, StringUtil.isEmpty(msg) ? (ok ? "提交成功！" : "提交失败！") : msg, Toast.LENGTH_SHORT).show();
        // The screen stays open on failure so the user can correct the input and send again.
        if (ok) {
            finish();
        }
    }
}
