/*
 * Builds and submits a disclosure application. onCreate reads workFlowId, binds the views and the
 * plan adapter, attaches the listeners and then loads the plan groups. The loaded groups go into
 * one list shared with the adapter. A tap on a group only flips that group's fold flag, and submit
 * walks the same list to collect the selected children. A successful save closes the screen;
 * errors from either request appear as toasts and leave the form as it is.
 */
package galnevan.xjyt.zyxkC.wjd;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import bean.EngineeringPlanItemBean;
import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.wjd.adapter.EngineeringPlanAllAdapter;
import http.BaseCompose;
import http.BaseSubscriber;
import http.HttpServiceUpdateManager;

/**
 * 五交底申请 in the workflow chosen on TellTheTruthProcessActivity (extra workFlowId): name and
 * content of the disclosure, with the plan groups of getTypeList shown below (a tap on a group
 * opens or folds it); the items ticked in them are sent as typeIds (their ordinals). Saved with
 * goWjdApplication.
 */
public class TellTheTruthApplicationActivity extends ListActivity {

    private EditText etName, etContent;
    /**
     * One list instance, shared with planAdapter for the whole lifetime. A refresh clears and
     * refills it rather than replacing it, so the adapter keeps seeing the current groups.
     */
    private final List<EngineeringPlanItemBean> plans = new ArrayList<EngineeringPlanItemBean>();
    private EngineeringPlanAllAdapter planAdapter;
    private String workFlowId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.setTm2(this);
        setContentView(R.layout.xml_wjd_apply_form);
        workFlowId = getIntent().getStringExtra("workFlowId");
        // bindData must run first: bindListener attaches to planAdapter and sendRequest notifies
        // it, and both would hit a null adapter otherwise.
        bindData();
        bindListener();
        sendRequest();
    }

    @Override
    protected void bindData() {
        etName = (EditText) findViewById(R.id.et_wjda_name);
        etContent = (EditText) findViewById(R.id.et_wjda_content);
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv_wjda_plans);
        planAdapter = new EngineeringPlanAllAdapter(plans);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setNestedScrollingEnabled(false);
        rv.setAdapter(planAdapter);
    }

    @Override
    protected void bindListener() {
        planAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the group's chilk flag flips; child selections are untouched, and only this
                // row is redrawn.
                EngineeringPlanItemBean item = planAdapter.getItem(position);
                item.setChilk(!item.isChilk());
                planAdapter.notifyItemChanged(position);
            }
        });
        findViewById(R.id.tv_wjda_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    public void back_bt(View view) {
        finish();
    }

    @Override
    protected void sendRequest() {
        HttpServiceUpdateManager.getRetrofit().getTypeList().compose(BaseCompose.<List<EngineeringPlanItemBean>>io_main(this))
                .subscribeWith(new BaseSubscriber<List<EngineeringPlanItemBean>>() {
                    @Override
                    public void handlerSuccess(List<EngineeringPlanItemBean> result) {
                        // Clearing before adding means a repeated load replaces the groups instead
                        // of appending to them, and a null result leaves an empty list.
                        plans.clear();
                        if (result != null) {
                            plans.addAll(result);
                        }
                        planAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void handlerError(String message) {
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void submit() {
        String name = etName.getText().toString().trim();
        // Name is the only required field; an empty content is sent as an empty string.
        if (StringUtil.isEmpty(name)) {
            Toast.makeText(mContext, "请填写名称！", Toast.LENGTH_SHORT).show();
            return;
        }
        StringBuilder typeIds = new StringBuilder();
        // Groups without children are skipped, and a group's own chilk state plays no part.
        // Example: group A has children 3 (selected) and 5, and group B has child 7 (selected);
        // typeIds becomes "3,7". With nothing selected, it is sent empty.
        for (EngineeringPlanItemBean plan : plans) {
            if (plan.getChild() == null) {
                continue;
            }
            for (EngineeringPlanItemBean.ChildBean child : plan.getChild()) {
                if (child.isSelect()) {
                    // The comma goes before every id except the first, so no leading or trailing
                    // comma appears.
                    if (typeIds.length() > 0) {
                        typeIds.append(",");
                    }
                    typeIds.append(child.getOrdinal());
                }
            }
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("workFlowId", workFlowId);
        map.put("name", name);
        map.put("content", etContent.getText().toString().trim());
        map.put("typeIds", typeIds.toString());
        HttpServiceUpdateManager.getRetrofit().goWjdApplication(map).compose(BaseCompose.<String>io_main(this))
                .subscribeWith(new BaseSubscriber<String>() {
                    @Override
                    public void handlerSuccess(String result) {
                        // Runs on the main thread because of io_main, so showing the toast and
                        // calling finish are allowed here.
                        Toast.makeText(mContext, "提交成功！", Toast.LENGTH_SHORT).show();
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
