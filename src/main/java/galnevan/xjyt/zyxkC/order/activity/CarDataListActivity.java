/*
 * Shows a paged list of cars with pull-to-refresh and load-more, and opens the detail screen for a
 * tapped car. page holds the page being requested and row holds the page size of 10. onRefresh and
 * onResume reset page to 1, onLoadMore increments it, and each then calls getData. getData
 * requests that page through the Retrofit service. Its subscriber either replaces the adapter data
 * for page 1 or appends for later pages, switching between the list and the no-data layout.
 */
package galnevan.xjyt.zyxkC.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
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
import galnevan.xjyt.zyxkC.order.adapter.CarListIteamAdapter;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

public class CarDataListActivity extends ListActivity {

    private LinearLayout appMainBg, linearNodata, llList;
    private TextView topTv;

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rvSmartRefresh;
    private List<CarListBean.RowsBean> data = new ArrayList<>();
    private CarListIteamAdapter carListIteamAdapter;
    private Handler mHandler;
    private int page = 1, row = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.setTm2(this);
        setContentView(R.layout.xml_car_data_list_activity);
        StringUtil.setBlackTitle(this);
        StringUtil.setStatusBarHeight(this, findViewById(R.id.app_main_bg));
        mHandler = new Handler();
        bindData();

    }

    public void back_bt(View v) {
        finish();
    }

    @Override
    protected void sendRequest() {
    }

    @Override
    protected void dataHandle(Object object) {

    }

    @Override
    protected void bindData() {

        appMainBg = (LinearLayout) findViewById(R.id.app_main_bg);
        topTv = (TextView) findViewById(R.id.topTv);
        linearNodata = (LinearLayout) findViewById(R.id.linear_nodata);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        rvSmartRefresh = (RecyclerView) findViewById(R.id.rv_smart_refresh);
        llList = (LinearLayout) findViewById(R.id.ll_list);

        // The adapter is built on the data list. Later pages reach it through setNewData and
        // addData on the adapter, not through this field.
        carListIteamAdapter = new CarListIteamAdapter(data);
        rvSmartRefresh.setLayoutManager(new LinearLayoutManager(this));
        rvSmartRefresh.setItemAnimator(new DefaultItemAnimator());
        rvSmartRefresh.setHasFixedSize(true);
        rvSmartRefresh.setAdapter(carListIteamAdapter);

        // autoRefresh is asked for before bindListener attaches the refresh listener. The first
        // data load is started by onResume in any case, which runs after onCreate.
        smartRefreshLayout.autoRefresh();
        bindListener();
    }


    @Override
    protected void bindListener() {
        // One listener handles both gestures. Both paths end in getData, and the subscriber checks
        // page to finish the matching refresh or load-more state.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the request, so with pages 1 and 2 shown, a pull-up asks
                // for page 3 with 10 rows.
                page++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });

        carListIteamAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail screen gets the car id, a fixed viewFlag of 1 and the accept status
                // under the key type.
                CarListBean.RowsBean bean = (CarListBean.RowsBean) adapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("id", bean.getId());
                intent.putExtra("viewFlag", "1");
                intent.putExtra("type", bean.getAccept_status());
                intent.setClass(CarDataListActivity.this, CarDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    private void getData() {
        HttpServiceUpdateManager.getRetrofit().getCarList(page, row)
                .compose(BaseCompose.<CarListBean>io_main(this))
                .subscribeWith(new BaseSubscriber<CarListBean>() {
                    @Override
                    public void handlerSuccess(CarListBean result) {
                        // The branch is chosen on getTotal(), not on the number of rows returned.
                        // A later page that comes back with no rows while total is positive still
                        // appends nothing and leaves load-more enabled. setNoMoreData is only ever
                        // set to false here.
                        if (result.getTotal() > 0) {
                            llList.setVisibility(View.VISIBLE);
                            linearNodata.setVisibility(View.GONE);
                            smartRefreshLayout.setNoMoreData(false);
                            // Page 1 replaces the whole list, dropping rows from an earlier load;
                            // other pages append to what is shown.
                            if (page == 1) {
                                carListIteamAdapter.setNewData(result.getRows());
                                smartRefreshLayout.finishRefresh();
                            } else {
                                carListIteamAdapter.addData(result.getRows());
                                smartRefreshLayout.finishLoadMore();
                            }
                        } else {
                            // A zero total on a later page only ends the load-more spinner. page
                            // keeps its raised value and the rows already shown stay.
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
                    public void handlerError(String msg) {
                        // Any error hides the list, even when earlier pages are showing. Refresh
                        // or load-more is finished, and a failed load-more steps the page back.
                        if (page == 1) {
                            smartRefreshLayout.finishRefresh();
                        } else {
                            page--;
                            smartRefreshLayout.finishLoadMore();
                        }
                        llList.setVisibility(View.GONE);
                        linearNodata.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, and reloads the list from
        // page 1.
        page = 1;
        getData();
    }
}
