/*
 * Lists job bills page by page in a pull-to-refresh list and opens a job's detail when a row is
 * tapped. onCreate binds views, then listeners, then sends the first request. Refresh resets page
 * to 1 and load-more increments it before calling sendRequest; the success and error callbacks
 * read the same page field to decide between replacing and appending rows, and to roll the counter
 * back.
 */
package galnevan.xjyt.zyxkC.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import bean.JobQueryBean;
import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.order.adapter.ToDoItemsNewAdapter;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import http.BaseCompose;
import http.BaseSubscriber;
import http.HttpServiceUpdateManager;

/**
 * 作业单 page of the main screen (page 1 of MainActivity): the server's job bills
 * (getJobQueryList, 10 a page, newest first), pulled down to reload and up for the next page; a
 * row opens the job detail.
 */
public class BillSales extends ListActivity {

    private SmartRefreshLayout smartRefreshLayout;
    private LinearLayout linearNodata;
    private ToDoItemsNewAdapter adapter;
    /**
     * Empty list the adapter starts with; rows arrive only through adapter.setNewData and addData
     * in the reply.
     */
    private final List<JobQueryBean.GridBean.RowsBean> rowsList = new ArrayList<JobQueryBean.GridBean.RowsBean>();
    /**
     * 1-based page sent to the server. It is raised before a load-more request and lowered again
     * if that page fails or comes back empty, so the next load-more asks for the same page.
     */
    private int page = 1;
    private final int rows = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xml_bill_sales_page);
        bindData();
        bindListener();
        sendRequest();
    }

    @Override
    protected void bindData() {
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_bill_sales);
        linearNodata = (LinearLayout) findViewById(R.id.ll_bill_sales_nodata);
        RecyclerView rvList = (RecyclerView) findViewById(R.id.rv_bill_sales);
        adapter = new ToDoItemsNewAdapter(rowsList);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
    }

    @Override
    protected void bindListener() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                sendRequest();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                sendRequest();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                JobQueryBean.GridBean.RowsBean bean = adapter.getItem(position);
                // A position outside the adapter's data gives null, and the tap is then ignored.
                if (bean == null) {
                    return;
                }
                Intent intent = new Intent(BillSales.this, OrderDetail.class);
                // OrderDetail reads id and wfId, and any status string among the extras makes that
                // screen view only.
                intent.putExtra("id", bean.getId());
                intent.putExtra("wbid", bean.getWb_id());
                intent.putExtra("wfId", bean.getWf_id());
                intent.putExtra("status", bean.getStatus());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void sendRequest() {
        Map<String, String> map = new HashMap<String, String>();
        // Both values go as strings; with page 3 and rows 10, the server is asked for the third
        // block of ten.
        map.put("page", "" + page);
        map.put("rows", "" + rows);
        map.put("is_bc", "1");
        map.put("is_desc", "0");
        HttpServiceUpdateManager.getRetrofit().getJobQueryList(map).compose(BaseCompose.<JobQueryBean>io_main(this))
                .subscribeWith(new BaseSubscriber<JobQueryBean>() {
                    @Override
                    public void handlerSuccess(JobQueryBean result) {
                        List<JobQueryBean.GridBean.RowsBean> got = result.getGrid() == null
                                ? null : result.getGrid().getRows();
                        // Page 1 means a first load or a pull-down refresh, so the list is
                        // replaced rather than appended.
                        if (page == 1) {
                            smartRefreshLayout.finishRefresh();
                            // A missing grid or rows list becomes an empty list, so the adapter
                            // never receives null, and the no-data view is shown.
                            adapter.setNewData(got == null ? new ArrayList<JobQueryBean.GridBean.RowsBean>() : got);
                            boolean empty = got == null || got.isEmpty();
                            linearNodata.setVisibility(empty ? View.VISIBLE : View.GONE);
                        } else {
                            smartRefreshLayout.finishLoadMore();
                            if (got == null || got.isEmpty()) {
                                // An empty later page marks the end: the counter goes back (for
                                // example from 3 to 2) and the footer stops offering more.
                                page--;
                                smartRefreshLayout.setNoMoreData(true);
                            } else {
                                adapter.addData(got);
                            }
                        }
                    }

                    @Override
                    public void handlerError(String message) {
                        // Both spinners are stopped because the failed call could have come from
                        // either gesture.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        // Only a failed later page is rolled back; page 1 stays 1.
                        if (page > 1) {
                            page--;
                        }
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
