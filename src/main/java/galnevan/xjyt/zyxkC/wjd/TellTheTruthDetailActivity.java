/*
 * Shows one disclosure record's approval steps and lets a pending approver decide on it. onCreate
 * reads the three extras, binds the step list and the hidden approval panel, attaches the buttons
 * and loads the detail. The detail reply refills the shared step list and decides whether the
 * panel appears. A pass or reject needs an opinion and closes the screen once the server accepts
 * it.
 */
package galnevan.xjyt.zyxkC.wjd;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import bean.TellTruthDetailBean;
import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.approvalList.ApprovalItemAdapter;
import galnevan.xjyt.zyxkC.mywebview.activity.BrowserActivity;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import http.BaseCompose;
import http.BaseSubscriber;
import http.HttpServiceUpdateManager;
import http.URLConstant;

/**
 * 五交底详情 / 审批 (extras id, workFlowId, swfbId): the approval steps read with
 * getTellTruthDetail, the record itself as its document page (app/wjd/wordView), and passing or
 * rejecting it with doAcceptWJD. The approval panel shows when a pending step (swfbId) is
 * given and the record still waits for approval (status 0 or 1), as one opened from the to-do list.
 */
public class TellTheTruthDetailActivity extends ListActivity {

    /**
     * Shared with stepAdapter; sendRequest clears and refills this same instance so that the
     * adapter sees the change.
     */
    private final List<TellTruthDetailBean.StepListBean> steps = new ArrayList<TellTruthDetailBean.StepListBean>();
    private ApprovalItemAdapter stepAdapter;
    private LinearLayout llApprove;
    private EditText etOpinion;
    private String id, workFlowId, swfbId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.setTm2(this);
        setContentView(R.layout.xml_wjd_detail_approve);
        Intent it = getIntent();
        // The extras are read once here; the later requests and the document link all use these
        // copies.
        id = it.getStringExtra("id");
        workFlowId = it.getStringExtra("workFlowId");
        swfbId = it.getStringExtra("swfbId");
        bindData();
        bindListener();
        sendRequest();
    }

    @Override
    protected void bindData() {
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv_wjdd_steps);
        stepAdapter = new ApprovalItemAdapter(steps);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setNestedScrollingEnabled(false);
        rv.setAdapter(stepAdapter);
        llApprove = (LinearLayout) findViewById(R.id.ll_wjdd_approve);
        etOpinion = (EditText) findViewById(R.id.et_wjdd_opinion);
        // Hidden until the detail arrives, so a failed or slow load never shows the approval
        // buttons.
        llApprove.setVisibility(View.GONE);
    }

    @Override
    protected void bindListener() {
        findViewById(R.id.tv_wjdd_doc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TellTheTruthDetailActivity.this, BrowserActivity.class);
                // Only the id extra goes into the page address; workFlowId and swfbId are not
                // sent.
                intent.putExtra("advUrl", URLConstant.URL_BASE + "app/wjd/wordView?id=" + id);
                intent.putExtra("advName", "五交底查看");
                startActivity(intent);
            }
        });
        findViewById(R.id.tv_wjdd_pass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // acceptStatus "1" passes the step and "2" rejects it; both go through the same
                // accept call.
                accept("1");
            }
        });
        findViewById(R.id.tv_wjdd_reject).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accept("2");
            }
        });
    }

    public void back_bt(View view) {
        finish();
    }

    @Override
    protected void sendRequest() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        map.put("workFlowId", workFlowId);
        map.put("swfbId", swfbId);
        HttpServiceUpdateManager.getRetrofit().getTellTruthDetail(map).compose(BaseCompose.<TellTruthDetailBean>io_main(this))
                .subscribeWith(new BaseSubscriber<TellTruthDetailBean>() {
                    @Override
                    public void handlerSuccess(TellTruthDetailBean result) {
                        steps.clear();
                        // A null step list leaves the list empty rather than failing.
                        if (result.getStepList() != null) {
                            steps.addAll(result.getStepList());
                        }
                        stepAdapter.notifyDataSetChanged();
                        // Both conditions are needed. With swfbId "abc" and status "1", the panel
                        // shows; with status "2", or with no swfbId, it stays hidden.
                        boolean waiting = "0".equals(result.getStatus()) || "1".equals(result.getStatus());
                        llApprove.setVisibility(!StringUtil.isEmpty(swfbId) && waiting ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void handlerError(String message) {
                        // A failed load only shows the message, and the panel stays hidden from
                        // bindData.
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void accept(String acceptStatus) {
        String opinion = etOpinion.getText().toString().trim();
        // An opinion is required for rejecting as well as for passing.
        if (StringUtil.isEmpty(opinion)) {
            Toast.makeText(mContext, "审批意见不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        // The record id is sent twice, once as id and once as businessId.
        map.put("businessId", id);
        map.put("workFlowId", workFlowId);
        map.put("swfbId", swfbId);
        map.put("acceptStatus", acceptStatus);
        map.put("acceptOpinion", opinion);
        HttpServiceUpdateManager.getRetrofit().doAcceptWJD(map).compose(BaseCompose.<String>io_main(this))
                .subscribeWith(new BaseSubscriber<String>() {
                    @Override
                    public void handlerSuccess(String result) {
                        Toast.makeText(mContext, "提交成功！", Toast.LENGTH_SHORT).show();
                        // Closing on success returns to the caller; this screen does not reload
                        // its steps after a decision.
                        finish();
                    }

                    @Override
                    public void handlerError(String message) {
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void dataHandle(Object obj) {
    }
}
