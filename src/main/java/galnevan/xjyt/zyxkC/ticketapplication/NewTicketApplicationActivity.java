/*
 * Shows a paged list of ticket detail rows in a RecyclerView inside a SmartRefreshLayout, with an
 * empty view for when nothing comes back. onCreate sets up the window, and bindData finds the
 * views, attaches the adapter and fires the first request. That request sends page, rows and a
 * fixed type to the Retrofit service. The callback either replaces or appends the adapter data
 * depending on whether page is 1, and switches between the list and the empty view.
 */
package galnevan.xjyt.zyxkC.ticketapplication;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bean.TicketDetailBean;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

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
import galnevan.xjyt.zyxkC.ticketapplication.adapter.NewTicketListAdapter;

/**
 * 票证领用详情
 */
public class NewTicketApplicationActivity extends ListActivity {

    private LinearLayout appMainBg;
    private LinearLayout llBack;
    private ImageView topleftButton;
    private TextView topTv;
    private LinearLayout linearNodata;
    private LinearLayout llList;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rvSmartRefresh;

    private NewTicketListAdapter newTicketListAdapter;

    /**
     * A 1-based page number: the callback treats page 1 as a fresh load that replaces adapter
     * data, and any other value as a load-more that appends.
     */
    private int page = 1;
    /**
     * The page size sent as the rows parameter, so each request asks for up to 10 rows.
     */
    private int rows = 10;

    /**
     * Passed to the adapter in bindData as its initial list. Later results go through setNewData
     * and addData on the adapter, not through this field.
     */
    private List<TicketDetailBean.RowsBean> beanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.setTm2(this);
        setContentView(R.layout.xml_ticket_application_activity);
        StringUtil.setBlackTitle(this);
        StringUtil.setStatusBarHeight(this, findViewById(R.id.app_main_bg));
        // bindData must run after setContentView, because it looks up views in that layout. It
        // also starts the first network request, so the list loads as soon as the screen is
        // created.
        bindData();

        bindListener();

    }

    @Override
    protected void sendRequest() {

    }

    @Override
    protected void dataHandle(Object data) {

    }

    @Override
    protected void bindData() {
        appMainBg = (LinearLayout) findViewById(R.id.app_main_bg);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        topleftButton = (ImageView) findViewById(R.id.topleftButton);
        topTv = (TextView) findViewById(R.id.topTv);
        linearNodata = (LinearLayout) findViewById(R.id.linear_nodata);
        llList = (LinearLayout) findViewById(R.id.ll_list);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        rvSmartRefresh = (RecyclerView) findViewById(R.id.rv_smart_refresh);

        // The adapter has to exist and be attached before getTicketApplicaDetail runs, because the
        // success callback writes its rows into it.
        newTicketListAdapter = new NewTicketListAdapter(beanList);
        rvSmartRefresh.setLayoutManager(new LinearLayoutManager(this));
        rvSmartRefresh.setItemAnimator(new DefaultItemAnimator());
        // setHasFixedSize(true) tells the RecyclerView that changes to its items do not change its
        // own size, so it can skip a full relayout when data changes.
        rvSmartRefresh.setHasFixedSize(true);
        rvSmartRefresh.setAdapter(newTicketListAdapter);

        getTicketApplicaDetail();
    }

    @Override
    protected void bindListener() {

    }

    /**
     * 接口加载数据
     */
    private void getTicketApplicaDetail() {
        Map<String, String> map = new HashMap<>();
        // All values are sent as strings, so the numbers are turned into text by string
        // concatenation. For example, page 1 becomes "1" and rows 10 becomes "10".
        map.put("page", page + "");
        map.put("rows", rows + "");
        map.put("type", "0");
        HttpServiceUpdateManager.getRetrofit().getTicketApplicaDetail(map)
                .compose(BaseCompose.<TicketDetailBean>io_main(NewTicketApplicationActivity.this))
                .subscribeWith(new BaseSubscriber<TicketDetailBean>() {
                    @Override
                    public void handlerSuccess(TicketDetailBean result) {
                        // getTotal decides which branch runs. A positive total shows the list and
                        // hides the empty view. It also clears any earlier no-more-data state so
                        // load-more can fire again.
                        if (result.getTotal() > 0) {
                            llList.setVisibility(View.VISIBLE);
                            linearNodata.setVisibility(View.GONE);
                            smartRefreshLayout.setNoMoreData(false);
                            // On page 1 the rows replace whatever the adapter holds and the
                            // pull-to-refresh spinner is closed. On later pages the rows are
                            // appended and the load-more spinner is closed instead.
                            if (page == 1) {
                                newTicketListAdapter.setNewData(result.getRows());
                                smartRefreshLayout.finishRefresh();
                            } else {
                                newTicketListAdapter.addData(result.getRows());
                                smartRefreshLayout.finishLoadMore();
                            }
                        } else {
                            // A zero total on page 1 means there is nothing to show, so the empty
                            // view replaces the list. On a later page the rows already shown stay
                            // visible and only the load-more spinner is stopped.
                            if (page == 1) {
                                smartRefreshLayout.finishRefresh();
                                llList.setVisibility(View.GONE);
                                linearNodata.setVisibility(View.VISIBLE);
                            } else {
                                smartRefreshLayout.finishLoadMore();
                            }
                        }
                    }

                    @Override
                    public void handlerError(String message) {
                        // On any error the list is hidden and the empty view shown, even if
                        // earlier pages had loaded. Neither refresh spinner is finished here.
                        llList.setVisibility(View.GONE);
                        linearNodata.setVisibility(View.VISIBLE);
                    }
                });
    }
}
