/*
 * Shows a paged training list with pull-to-refresh and load-more. page and rows go into each
 * getTrainingList request: page 1 replaces the adapter data, and any later page appends to it.
 * Refresh resets page to 1, load-more increments it first, and a failed later page undoes that
 * increment. Tapping an item opens TrainingDetailActivity with its id, but only when its getCout()
 * is positive. The history button opens a separate list.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import http.BaseCompose;
import http.BaseSubscriber;
import http.HttpServiceUpdateManager;
import http.util.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

import study.adapter.TrainingListAdapter;

public class TrainingListActivity extends ListActivity {
    private LinearLayout appMainBg;
    private LinearLayout llBack;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rvPxgl;
    private LinearLayout linearNodata;
    private TextView tvHistory;

    /**
     * A 1-based page number; it always points at the page last requested, so success and error
     * handling can tell a refresh from a load-more.
     */
    private int page = 1;
    /**
     * The page size; it is sent as a string along with page.
     */
    private int rows = 10;
    private List<TrainingListBean.EgBean.RowsBean> beanList = new ArrayList<>();
    private ImageView topleftButton;
    private TextView topTv;
    private TrainingListAdapter trainingListAdapter;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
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

        trainingListAdapter = new TrainingListAdapter(beanList);
        rvPxgl.setLayoutManager(new LinearLayoutManager(this));
        rvPxgl.setAdapter(trainingListAdapter);

        // The first load runs with page still 1, so it replaces the adapter's empty starting list.
        getTrainingList();
        bindListener();
    }

    private void getTrainingList() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", "" + page);
        map.put("rows", "" + rows);
        HttpServiceUpdateManager.getRetrofit().getTrainingList(map)
                .compose(BaseCompose.io_main(this))
                .subscribeWith(new BaseSubscriber<TrainingListBean>() {
                    @Override
                    public void handlerSuccess(TrainingListBean result) {
                        // A missing "eg" block or a total of zero counts as no data. On page 1
                        // that shows the empty view; on later pages it only ends the load-more and
                        // keeps the rows already shown.
                        if (result.getEg() != null && result.getEg().getTotal() > 0) {
                            linearNodata.setVisibility(View.GONE);
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            if (page == 1) {
                                trainingListAdapter.setNewData(result.getEg().getRows());
                                smartRefreshLayout.finishRefresh();
                            } else {
                                trainingListAdapter.addData(result.getEg().getRows());
                                smartRefreshLayout.finishLoadMore();
                            }
                        } else {
                            if (page == 1) {
                                smartRefreshLayout.finishRefresh();
                                smartRefreshLayout.setVisibility(View.GONE);
                                linearNodata.setVisibility(View.VISIBLE);
                            } else {
                                smartRefreshLayout.finishLoadMore();
                            }
                        }
                    }

                    @Override
                    public void handlerError(String message) {
                        // A failed refresh hides the list only when nothing has been loaded, so
                        // rows from an earlier success stay visible.
                        if (page == 1) {
                            smartRefreshLayout.finishRefresh();
                            if (trainingListAdapter.getData().isEmpty()) {
                                smartRefreshLayout.setVisibility(View.GONE);
                                linearNodata.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Undoes the increment from onLoadMore, so after page 3 fails the
                            // value is 2 again and the next load-more asks for page 3 once more.
                            page--;
                            smartRefreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    @Override
    protected void bindListener() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request, so the response handler sees the new page.
                page++;
                getTrainingList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the response replace the list instead of appending to it.
                page = 1;
                getTrainingList();
            }
        });

        trainingListAdapter.setOnItemClickListener((adapter, view, position) -> {
            TrainingListBean.EgBean.RowsBean bean = trainingListAdapter.getItem(position);
            // A positive count opens the detail; zero or less shows the no-permission toast
            // instead.
            if (bean.getCout() > 0) {
                Intent intent = new Intent();
                intent.putExtra("id", bean.getId());
                intent.setClass(this, TrainingDetailActivity.class);
                startActivity(intent);
            } else {
                ToastHelper.showToast(mContext, "您无学习权限，如需学习请联系管理员！");
            }
        });

        // Opens HistoryTrainingListActivity, with no extras.
        tvHistory.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(this, HistoryTrainingListActivity.class);
            startActivity(intent);
        });

        llBack.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    protected void sendRequest() {

    }

    @Override
    protected void dataHandle(Object data) {

    }
}
