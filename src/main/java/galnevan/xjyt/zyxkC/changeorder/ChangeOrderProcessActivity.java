/*
 * Shows a list of change-order workflow processes fetched from the server, and opens the
 * change-order add screen for the process the user taps. onCreate inflates the layout, then
 * bindData finds the views, wires the shared processList into the adapter and starts the request,
 * and bindListener attaches the back and item-click handlers. getProcess fills processList on
 * success and switches between the list container and the empty-state view, so the adapter and the
 * network callback share that one list.
 */
package galnevan.xjyt.zyxkC.changeorder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.ProcessBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import http.BaseCompose;
import http.BaseSubscriber;
import http.HttpServiceUpdateManager;

import java.util.ArrayList;
import java.util.List;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.wjd.adapter.TellTruthProcessAdapter;

public class ChangeOrderProcessActivity extends ListActivity {
    private LinearLayout appMainBg;
    private RelativeLayout llTop;
    private LinearLayout llBack;
    private TextView topTv;
    private LinearLayout llAdd;
    private LinearLayout linearNodata;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rvList;
    /**
     * The same list object is passed to the adapter in bindData and appended to in getProcess,
     * which then notifies the adapter to redraw.
     */
    private List<ProcessBean.RowsBean> processList = new ArrayList<>();
    private TellTruthProcessAdapter tellTruthProcessAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.setTm2(ChangeOrderProcessActivity.this);
        setContentView(R.layout.xml_tell_truth_process);
        // The root container is looked up directly here because bindData has not yet assigned
        // appMainBg.
        StringUtil.setStatusBarHeight(ChangeOrderProcessActivity.this, findViewById(R.id.app_main_bg));
        // bindData must run before bindListener, because the listeners are attached to llBack and
        // tellTruthProcessAdapter, which stay null until bindData assigns them.
        bindData();
        bindListener();
    }

    @Override
    protected void bindData() {
        appMainBg = (LinearLayout) findViewById(R.id.app_main_bg);
        llTop = (RelativeLayout) findViewById(R.id.ll_top);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        topTv = (TextView) findViewById(R.id.topTv);
        llAdd = (LinearLayout) findViewById(R.id.ll_add);
        linearNodata = (LinearLayout) findViewById(R.id.linear_nodata);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        rvList = (RecyclerView) findViewById(R.id.rv_list);
        topTv.setText("变更指令流程列表");
        // The adapter is created before the request starts, so the list shows no rows until the
        // response arrives.
        tellTruthProcessAdapter = new TellTruthProcessAdapter(processList);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setHasFixedSize(true);
        rvList.setAdapter(tellTruthProcessAdapter);
        // The network load starts only after the RecyclerView and adapter are fully set up, so the
        // success callback always has an adapter to notify.
        getProcess();
    }

    @Override
    protected void bindListener() {
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeOrderProcessActivity.this.finish();
            }
        });
        tellTruthProcessAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProcessBean.RowsBean bean = tellTruthProcessAdapter.getItem(position);
                Intent intent=new Intent(ChangeOrderProcessActivity.this,ChangeOrderAddActivity.class);
                // The tapped row's id is sent as the workFlowId extra, so the add screen receives
                // the chosen workflow.
                intent.putExtra("workFlowId",bean.getId());
                startActivity(intent);
            }
        });
    }


    private void getProcess() {
        HttpServiceUpdateManager.getRetrofit()
                .getChangeOrderApply()
                .compose(BaseCompose.io_main(this))
                .subscribeWith(new BaseSubscriber<ProcessBean>() {
                    @Override
                    public void handlerSuccess(ProcessBean result) {
                        // The branch depends on the reported total, not on the rows list: a total
                        // of 0 shows the empty view and leaves processList unchanged. Rows are
                        // appended, so calling getProcess again without clearing the list would
                        // repeat entries.
                        if (result.getTotal() > 0) {
                            smartRefreshLayout .setVisibility(View.VISIBLE);
                            linearNodata.setVisibility(View.GONE);
                            processList.addAll(result.getRows());
                            tellTruthProcessAdapter.notifyDataSetChanged();
                        } else {
                            smartRefreshLayout .setVisibility(View.GONE);
                            linearNodata.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void handlerError(String message) {
                        // A failed request is shown the same way as an empty result, and the error
                        // message is not displayed.
                        smartRefreshLayout .setVisibility(View.GONE);
                        linearNodata.setVisibility(View.VISIBLE);
                    }
                });
    }


    @Override
    protected void sendRequest() {

    }

    @Override
    protected void dataHandle(Object obj) {

    }
}
