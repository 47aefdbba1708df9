/*
 * Shows a paged, pull-to-refresh list of past trainings fetched from the server, and opens a
 * training's detail screen on tap. onCreate sets the layout and calls bindData, which builds the
 * adapter, sends the first page request and then attaches the listeners. One page counter drives
 * every request: refresh resets it to 1, load-more increments it, and a failed load-more steps it
 * back. The response callback uses that counter to decide whether rows replace the list or are
 * appended, and which refresh indicator to close.
 */
package study.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bean.TrainingListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import http.BaseCompose;
import http.BaseSubscriber;
import http.HttpServiceUpdateManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

import study.adapter.TrainingListAdapter;

public class HistoryTrainingListActivity extends ListActivity {
    private LinearLayout appMainBg, llBack, linearNodata;
    private ImageView topleftButton;
    private TextView topTv, tvHistory;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rvPxgl;
    private TrainingListAdapter trainingListAdapter;
    /**
     * page is the 1-based page the next request asks for; rows is the fixed page size of 10 sent
     * with every request.
     */
    private int page = 1, rows = 10;
    /**
     * Backing list handed to the adapter once; later pages reach the screen through the adapter's
     * setNewData and addData, not through this field.
     */
    private List<TrainingListBean.EgBean.RowsBean> beanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.setTm2(this);
        setContentView(R.layout.activity_training_list);
        StringUtil.setBlackTitle(this);
        StringUtil.setStatusBarHeight(this, findViewById(R.id.app_main_bg));
        bindData();
    }

    @Override
    protected void bindData() {
        appMainBg = findViewById(R.id.app_main_bg);
        llBack = findViewById(R.id.ll_back);
        topleftButton = findViewById(R.id.topleftButton);
        topTv = findViewById(R.id.topTv);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        rvPxgl = findViewById(R.id.rv_pxgl);
        linearNodata = findViewById(R.id.linear_nodata);
        tvHistory = findViewById(R.id.tv_history);

        topTv.setText("历史培训列表");
        tvHistory.setVisibility(View.GONE);

        trainingListAdapter = new TrainingListAdapter(beanList);
        rvPxgl.setLayoutManager(new LinearLayoutManager(this));
        rvPxgl.setAdapter(trainingListAdapter);

        getTrainingList();
        bindListener();
    }

    private void getTrainingList() {
        Map<String, Object> map = new HashMap<>();
        // Paging values are sent as strings, and the fixed history flag "1" selects the entries
        // shown under the history-list title.
        map.put("page", "" + page);
        map.put("rows", "" + rows);
        map.put("history", "1");

        HttpServiceUpdateManager.getRetrofit().getTrainingList(map).compose(BaseCompose.io_main(this)).subscribeWith(new BaseSubscriber<TrainingListBean>() {
            @Override
            public void handlerSuccess(TrainingListBean result) {
                // A null eg or a zero total counts as no data; on page 1 that swaps the list for
                // the empty view, while on a later page it only closes the load-more indicator and
                // keeps the rows already shown.
                if (result.getEg() != null && result.getEg().getTotal() > 0) {
                    linearNodata.setVisibility(View.GONE);
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                    // Page 1 means a first load or pull-to-refresh, so its rows replace the
                    // adapter data; higher pages append to it.
                    if (page == 1) {
                        trainingListAdapter.setNewData(result.getEg().getRows());
                        smartRefreshLayout.finishRefresh();
                    } else {
                        trainingListAdapter.addData(result.getEg().getRows());
                        smartRefreshLayout.finishLoadMore();
                    }
                } else if (page == 1) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.setVisibility(View.GONE);
                    linearNodata.setVisibility(View.VISIBLE);
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void handlerError(String message) {
                // A failure ends the running refresh or load-more; the empty view is shown only
                // when no rows are loaded.
                if (page == 1) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    // Stepping page back makes the next pull ask for the failed page again; for
                    // example, a failed page 3 leaves page at 2 and the retry sends 3.
                    page--;
                    smartRefreshLayout.finishLoadMore();
                }
                if (trainingListAdapter.getData().isEmpty()) {
                    smartRefreshLayout.setVisibility(View.GONE);
                    linearNodata.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    protected void bindListener() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more advances to the next page, and the response appends its rows.
                page++;
                getTrainingList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1, so the response replaces all rows.
                page = 1;
                getTrainingList();
            }
        });

        trainingListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped row's id to TrainingDetailActivity under the "id" key.
                TrainingListBean.EgBean.RowsBean bean = (TrainingListBean.EgBean.RowsBean) trainingListAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("id", bean.getId());
                intent.setClass(HistoryTrainingListActivity.this, TrainingDetailActivity.class);
                startActivity(intent);
            }
        });

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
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
