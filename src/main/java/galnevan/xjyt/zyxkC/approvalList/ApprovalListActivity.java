/*
 * Shows a read-only list of approval steps passed in as JSON text in the "Detail" intent extra.
 * onCreate applies the StringUtil status-bar helpers around setContentView, then bindData parses
 * the extra into the adapter and bindListener wires the back button. No request is made, so
 * sendRequest and dataHandle have nothing to do. A null or empty extra shows the no-data view
 * instead of the list.
 */
package galnevan.xjyt.zyxkC.approvalList;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bean.TellTruthDetailBean;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

public class ApprovalListActivity extends ListActivity {

    private LinearLayout appMainBg;
    private ImageView topleftButton;
    private TextView topTv;
    private LinearLayout linearNodata;
    private RecyclerView rvSmartRefresh;
    private ApprovalItemAdapter approvalItemAdapter;
    private String approvals = "";
    /**
     * Starts empty so the adapter can be built before parsing; bindData later replaces this field
     * with the parsed list.
     */
    private List<TellTruthDetailBean.StepListBean> stepLists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.setTm2(this);
        setContentView(R.layout.xml_approval_list_activity);
        StringUtil.setBlackTitle(this); // 状态标题为黑色
        // Needs the layout inflated first, otherwise findViewById returns null for app_main_bg.
        StringUtil.setStatusBarHeight(this, findViewById(R.id.app_main_bg));
        // bindData must run before bindListener, because the listener uses topleftButton, which is
        // only assigned in bindData.
        bindData();
        bindListener();
    }

    @Override
    protected void bindData() {
        appMainBg = (LinearLayout) findViewById(R.id.app_main_bg);
        topleftButton = (ImageView) findViewById(R.id.topleftButton);
        topTv = (TextView) findViewById(R.id.topTv);
        linearNodata = (LinearLayout) findViewById(R.id.linear_nodata);
        rvSmartRefresh = (RecyclerView) findViewById(R.id.rv_smart_refresh);
        approvals = getIntent().getStringExtra("Detail");
        approvalItemAdapter = new ApprovalItemAdapter(stepLists);
        rvSmartRefresh.setLayoutManager(new LinearLayoutManager(this));
        rvSmartRefresh.setItemAnimator(new DefaultItemAnimator());
        rvSmartRefresh.setHasFixedSize(true);
        rvSmartRefresh.setAdapter(approvalItemAdapter);
        // Both null and empty extras take the same path: the RecyclerView is hidden and
        // linear_nodata is shown.
        if (approvals != null) {

            if (!approvals.isEmpty()) {
                rvSmartRefresh.setVisibility(View.VISIBLE);
                linearNodata.setVisibility(View.GONE);
                // The parsed list is a new object, so it has to be handed to the adapter with
                // setNewData; the adapter still holds the earlier empty list.
                stepLists = GsonUtils.fromJson(approvals, new TypeToken<List<TellTruthDetailBean.StepListBean>>() {
                }.getType());
                approvalItemAdapter.setNewData(stepLists);
            } else {
                rvSmartRefresh.setVisibility(View.GONE);
                linearNodata.setVisibility(View.VISIBLE);
            }

        } else {
            rvSmartRefresh.setVisibility(View.GONE);
            linearNodata.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empty because the whole list arrives through the intent extra.
     */
    @Override
    protected void sendRequest() {

    }

    @Override
    protected void dataHandle(Object data) {

    }

    @Override
    protected void bindListener() {
        topleftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
