/*
 * Lists the rows returned by the upcoming-list request page by page and opens a matching detail
 * screen when a row is tapped. onCreate binds the views and the adapter in bindData, attaches
 * listeners in bindListener, and then loads the first page with getUpcomingData. The page field is
 * shared state: refresh resets it to 1, load-more increments it, and getUpcomingData reads it both
 * to build the request and to decide whether the response replaces the list or is appended. A tap
 * branches on the row's flow type, and for tickets also on its flag, to choose the target activity
 * and its extras.
 */
package galnevan.xjyt.zyxkC.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.CarListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import http.BaseCompose;
import http.BaseSubscriber;
import http.HttpServiceUpdateManager;

import java.util.ArrayList;
import java.util.List;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.cspg.MeasureDispatchingDetailActivity;
import galnevan.xjyt.zyxkC.order.adapter.UpcomingItemAdapter;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.ticketapplication.TicketAdd;
import galnevan.xjyt.zyxkC.ticketapplication.TicketAdd2;
import galnevan.xjyt.zyxkC.ticketapplication.TicketAdd3;
import galnevan.xjyt.zyxkC.ticketapplication.TicketAdd4;
import galnevan.xjyt.zyxkC.ticketapplication.TicketAddDetailNewActivity;
import galnevan.xjyt.zyxkC.wjd.TellTheTruthDetailActivity;

public class ToDoActivity extends ListActivity {

    private LinearLayout appMainBg;
    private RelativeLayout rlBar;
    private LinearLayout llBack;
    private ImageView topleftButton;
    private TextView topTv;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rvDbsx;
    private LinearLayout linearNodata2;
    /**
     * Starts at 1 so that the first response is handled as a refresh, replacing the list rather
     * than appending to it.
     */
    private int page = 1;
    /**
     * Page size sent as the second request argument; nothing in this class changes it.
     */
    private int row = 10;
    /**
     * The adapter is built on this list, so it starts empty. Later updates go through the
     * adapter's setNewData and addData.
     */
    private List<CarListBean.RowsBean> data = new ArrayList<>();
    private UpcomingItemAdapter upcomingItemAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.setTm2(this);
        setContentView(R.layout.xml_to_do_activity);
        StringUtil.setBlackTitle(this);
        StringUtil.setStatusBarHeight(this, findViewById(R.id.app_main_bg));
        // bindData must run first because bindListener sets a listener on the adapter that
        // bindData creates. The first load comes last so the refresh layout and the no-data view
        // are already found when its response arrives.
        bindData();
        bindListener();
        getUpcomingData();
    }

    @Override
    protected void sendRequest() {

    }

    @Override
    protected void dataHandle(Object bean) {

    }

    @Override
    protected void bindData() {
        appMainBg = (LinearLayout) findViewById(R.id.app_main_bg);
        rlBar = (RelativeLayout) findViewById(R.id.rl_bar);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        topleftButton = (ImageView) findViewById(R.id.topleftButton);
        topTv = (TextView) findViewById(R.id.topTv);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        rvDbsx = (RecyclerView) findViewById(R.id.rv_dbsx);
        linearNodata2 = (LinearLayout) findViewById(R.id.linear_nodata2);
        upcomingItemAdapter = new UpcomingItemAdapter(data);
        rvDbsx.setLayoutManager(new LinearLayoutManager(this));
        rvDbsx.setItemAnimator(new DefaultItemAnimator());
        rvDbsx.setHasFixedSize(true);
        rvDbsx.setAdapter(upcomingItemAdapter);

    }

    @Override
    protected void bindListener() {
        upcomingItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns the row at the tapped position in the adapter's current data,
                // which may include rows appended by load-more.
                CarListBean.RowsBean rowsBean = (CarListBean.RowsBean) adapter.getItem(position);
                Intent intent;
                // Each flow type is compared with the constant first, so a null flow type matches
                // no branch and falls through to the final else, which opens CarDetailActivity.
                if ("JOB".equals(rowsBean.getFlow_type())) {
                    intent = new Intent();
                    intent.putExtra("id", rowsBean.getBusiness_id());
                    intent.putExtra("wbid", rowsBean.getWb_id());
                    // wfId is sent empty for this type, unlike the apply branches below, which
                    // pass the work flow id.
                    intent.putExtra("wfId", "");
                    intent.setClass(ToDoActivity.this, OrderDetail.class);
                    startActivity(intent);
                } else if ("WJD".equals(rowsBean.getFlow_type())) {
                    intent = new Intent();
                    intent.putExtra("id", rowsBean.getBusiness_id());
                    intent.putExtra("workFlowId", rowsBean.getWork_flow_id());
                    intent.putExtra("swfbId", rowsBean.getSwbf_id());
                    intent.setClass(ToDoActivity.this, TellTheTruthDetailActivity.class);
                    startActivity(intent);
                } else if ("CSSTEP".equals(rowsBean.getFlow_type())) {
                    intent = new Intent();
                    intent.putExtra("id", rowsBean.getBusiness_id());
                    intent.putExtra("workFlowId", rowsBean.getWork_flow_id());
                    intent.putExtra("swfbId", rowsBean.getSwbf_id());
                    intent.putExtra("spType", "1");
                    // Step ids "0" and "1" add the WJDSP flag; any other step id opens the same
                    // screen without it.
                    if (rowsBean.getBsd_stepid().equals("0") || rowsBean.getBsd_stepid().equals("1")) {
                        intent.putExtra("WJDSP", true);

                    }
                    intent.setClass(ToDoActivity.this, MeasureDispatchingDetailActivity.class);
                    startActivity(intent);
                } else if ("TICKET".equals(rowsBean.getFlow_type())) {
                    intent = new Intent();
                    // All ticket screens receive these shared extras. Only the target class
                    // depends on the flag, except flag "5", which adds more extras.
                    intent.putExtra("flow_type_sub", rowsBean.getFlag());
                    intent.putExtra("itemId", rowsBean.getBusiness_id());
                    intent.putExtra("workFlowId", rowsBean.getWork_flow_id());
                    intent.putExtra("work_flow_id", rowsBean.getWork_flow_id());
                    intent.putExtra("currentStepId", rowsBean.getBsd_stepid());
                    intent.putExtra("acceptUserId", rowsBean.getUse_user_id());
                    intent.putExtra("dFlag", "1");
                    intent.putExtra("spFlag", "1");
                    intent.putExtra("is_submit", "1");
                    // Flag routing is "4" to TicketAdd4, "2" to TicketAdd3, "3" to TicketAdd2, "5"
                    // to TicketAddDetailNewActivity, and any other flag, including null, to
                    // TicketAdd.
                    if ("4".equals(rowsBean.getFlag())) {
                        intent.setClass(ToDoActivity.this, TicketAdd4.class);
                        startActivity(intent);
                    } else if ("2".equals(rowsBean.getFlag())) {
                        intent.setClass(ToDoActivity.this, TicketAdd3.class);
                        startActivity(intent);
                    } else if ("3".equals(rowsBean.getFlag())) {
                        intent.setClass(ToDoActivity.this, TicketAdd2.class);
                        startActivity(intent);
                    } else if ("5".equals(rowsBean.getFlag())) {
                        // spFlag is put again with the value it already has. flowTypeSub and id
                        // carry the flag and the business id a second time under other keys.
                        intent.putExtra("spFlag", "1");
                        intent.putExtra("flowTypeSub", rowsBean.getFlag());
                        intent.putExtra("id", rowsBean.getBusiness_id());
                        intent.setClass(ToDoActivity.this, TicketAddDetailNewActivity.class);
                        startActivity(intent);
                    } else {
                        intent.setClass(ToDoActivity.this, TicketAdd.class);
                        startActivity(intent);
                    }
                } else if ("JOB_APPLY_DEFER".equals(rowsBean.getFlow_type())
                        || "JOB_APPLY_CANCEL".equals(rowsBean.getFlow_type())
                        || "JOB_APPLY_OVER".equals(rowsBean.getFlow_type())
                        || "JOB_APPLY_CLOSE".equals(rowsBean.getFlow_type())) {
                    // Each apply type maps to a kind code for JobDeferred2: DEFER to "3", CLOSE to
                    // "2", CANCEL to "1" and OVER to "0". The empty default never reaches the
                    // intent, because the outer condition admits only these four types.
                    String kind = "";
                    if ("JOB_APPLY_DEFER".equals(rowsBean.getFlow_type())) {
                        kind = "3";
                    } else if ("JOB_APPLY_CLOSE".equals(rowsBean.getFlow_type())) {
                        kind = "2";
                    } else if ("JOB_APPLY_CANCEL".equals(rowsBean.getFlow_type())) {
                        kind = "1";
                    } else if ("JOB_APPLY_OVER".equals(rowsBean.getFlow_type())) {
                        kind = "0";
                    }
                    intent = new Intent();
                    intent.putExtra("id", rowsBean.getBusiness_id());
                    // The business id is sent twice, once as id and once as jobid.
                    intent.putExtra("jobid", rowsBean.getBusiness_id());
                    intent.putExtra("wfId", rowsBean.getWork_flow_id());
                    intent.putExtra("kind", kind);
                    intent.setClass(ToDoActivity.this, JobDeferred2.class);
                    startActivity(intent);
                } else {
                    // Rows that match no known flow type pass the row's own id instead of its
                    // business id, with its accept status as the type extra.
                    intent = new Intent();
                    intent.putExtra("id", rowsBean.getId());
                    intent.putExtra("viewFlag", "1");
                    intent.putExtra("type", rowsBean.getAccept_status());
                    intent.setClass(ToDoActivity.this, CarDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request so that getUpcomingData asks for the
                // next page. handlerError steps it back if that request fails.
                page++;
                getUpcomingData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting the page to 1 makes handlerSuccess replace the list instead of
                // appending to it.
                page = 1;
                getUpcomingData();
            }
        });
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Requests page number page with row rows per page and applies BaseCompose.io_main to the call
     * before subscribing the callbacks below. It is called from onCreate, on refresh and on
     * load-more, and reads page at call time.
     */
    public void getUpcomingData() {
        HttpServiceUpdateManager.getRetrofit()
                .getUpcomingList(
                        page,
                        row
                )
                .compose(BaseCompose.<CarListBean>io_main(this))
                .subscribeWith(new BaseSubscriber<CarListBean>() {

                    @Override
                    public void handlerSuccess(CarListBean upcomingListEntity) {
                        // The check uses the overall total, not this page's rows. A later page
                        // that returns no rows while the total is positive still goes to addData.
                        if (upcomingListEntity.getTotal() > 0) {
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            linearNodata2.setVisibility(View.GONE);
                            // Page 1 replaces the list, for example after a pull-to-refresh, while
                            // later pages append. With 10-row pages, loading up to page 3 leaves
                            // at most 30 rows shown.
                            if (page == 1) {
                                upcomingItemAdapter.setNewData(upcomingListEntity.getRows());
                                smartRefreshLayout.finishRefresh();
                            } else {
                                upcomingItemAdapter.addData(upcomingListEntity.getRows());
                                smartRefreshLayout.finishLoadMore();
                            }
                        } else {
                            // With a zero total, only page 1 changes the views: the refresh ends,
                            // the list is hidden and the no-data view is shown.
                            if (page == 1) {
                                smartRefreshLayout.finishRefresh();
                                smartRefreshLayout.setVisibility(View.GONE);
                                linearNodata2.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void handlerError(String error) {
                        // An error on page 1 hides the list and shows the no-data view; an error
                        // on a later page keeps the loaded rows and steps the page back.
                        if (page == 1) {
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.setVisibility(View.GONE);
                            linearNodata2.setVisibility(View.VISIBLE);
                        } else {
                            page--;
                            smartRefreshLayout.finishLoadMore();
                        }
                    }
                });

    }
}
