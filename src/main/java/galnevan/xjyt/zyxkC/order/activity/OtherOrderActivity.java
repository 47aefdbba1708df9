/*
 * Shows a list of work orders created today, fetched from the server, and lets the user toggle
 * rows on and off. On confirm it hands the chosen rows back to the calling screen as comma-joined
 * strings, with result code 1199. onCreate sets up the window and layout, then runs bindData,
 * which wires the views and adapter and sends the request, and then bindListener, which hooks up
 * back, row toggle and confirm. Each row's selected state is stored on its list bean, which the
 * adapter holds, so getSelectData reads the selection back from the adapter's data.
 */
package galnevan.xjyt.zyxkC.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.JobQueryNewBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import http.BaseCompose;
import http.BaseSubscriber;
import http.HttpServiceUpdateManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.order.adapter.OtherOrderItemAdapter;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

/*其他作业*/

public class OtherOrderActivity extends ListActivity {

    private LinearLayout appMainBg;
    private RelativeLayout llTop;
    private LinearLayout llBack;
    private LinearLayout llAdd;
    private LinearLayout linearNodata;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rvList;
    /**
     * Starting list handed to the adapter. A first-page response replaces the adapter's data
     * through setNewData, so later reads go through the adapter, not this field.
     */
    private List<JobQueryNewBean.ListBean> rowsBeans = new ArrayList<>();
    private OtherOrderItemAdapter otherOrderItemAdapter;
    private TextView tvTitle;
    private TextView tvOk;
    /**
     * Sent as query parameters. The success callback also uses page to choose its path: page 1
     * replaces the list and finishes a refresh, while any other page appends rows and finishes a
     * load-more.
     */
    private int page = 1;
    private int rows = 10;
    /**
     * Four result accumulators. getSelectData resets all of them before each pass, so pressing
     * confirm twice never doubles the output.
     */
    private String nos = "";
    private String ids = "";
    private String bills = "";
    private String names = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.setTm2(this);
        setContentView(R.layout.xml_wjd_list_activity);
        StringUtil.setBlackTitle(this);
        StringUtil.setStatusBarHeight(this, findViewById(R.id.app_main_bg));
        bindData();
        bindListener();
    }


    @Override
    protected void bindData() {
        appMainBg = (LinearLayout) findViewById(R.id.app_main_bg);
        llTop = (RelativeLayout) findViewById(R.id.ll_top);
        llBack = findViewById(R.id.ll_back);
        llAdd = findViewById(R.id.ll_add);
        linearNodata = findViewById(R.id.linear_nodata);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        rvList = findViewById(R.id.rv_list);
        tvTitle = findViewById(R.id.tv_title);
        tvOk = findViewById(R.id.tv_ok);
        tvTitle.setText("其他作业列表");
        tvOk.setVisibility(View.VISIBLE);
        otherOrderItemAdapter = new OtherOrderItemAdapter(rowsBeans);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setHasFixedSize(true);
        rvList.setAdapter(otherOrderItemAdapter);
        // Sent only after the adapter is attached to the RecyclerView, so the success callback
        // always has a live adapter to fill.
        getDetail();
    }

    @Override
    protected void bindListener() {
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherOrderActivity.this.finish();
            }
        });

        // A tap flips the isSelect flag on the bean itself. notifyDataSetChanged then redraws
        // every row so the adapter can show the new state.
        otherOrderItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                JobQueryNewBean.ListBean bean = otherOrderItemAdapter.getItem(position);
                if (bean.isSelect()) {
                    bean.setSelect(false);
                } else {
                    bean.setSelect(true);
                }
                otherOrderItemAdapter.notifyDataSetChanged();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSelectData();
            }
        });

    }

    @Override
    protected void sendRequest() {

    }

    @Override
    protected void dataHandle(Object data) {

    }

    /**
     * Joins four fields of every selected bean, in list order, so the four strings stay
     * index-aligned. Example: two selected rows with sno A1 and A2 give nos "A1,A2", and the ids,
     * names and bills follow the same order. With nothing selected, all four come back as empty
     * strings and the screen still returns result 1199 and closes.
     */
    private void getSelectData(){
        nos = "";
        ids = "";
        bills = "";
        names = "";
        List<JobQueryNewBean.ListBean> list = otherOrderItemAdapter.getData();
        for (JobQueryNewBean.ListBean bean : list) {
            if (bean.isSelect()) {
                nos = nos + bean.getSno() + ",";
                ids = ids + bean.getId() + ",";
                names = names + bean.getWorkbill() + ",";
                bills = bills + bean.getWorkbill_code() + ",";
            }
        }
        // Removes the trailing comma. Checking nos alone is enough because all four strings get a
        // comma in the same loop step, so they are either all empty or all end in a comma.
        if (!nos.isEmpty()) {
            nos = nos.substring(0, nos.length() - 1);
            ids = ids.substring(0, ids.length() - 1);
            bills = bills.substring(0, bills.length() - 1);
            names = names.substring(0, names.length() - 1);
        }

        Intent intent = new Intent();
        Bundle mBundle = new Bundle();
        mBundle.putString("itemNos", nos);
        mBundle.putString("itemIds", ids);
        mBundle.putString("itemBills", bills);
        mBundle.putString("itemNames", names);
        intent.putExtras(mBundle);
        // The result uses code 1199 rather than RESULT_OK, so the caller must match on 1199.
        setResult(1199, intent);
        finish();
    }

    /**
     * Asks for one page of records: is_bc is fixed to "1", the name, workbill, is_desc and status
     * filters are empty, and creatDay is today's date from gainCurrenTime.
     */
    private void getDetail(){
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        map.put("rows", "" + rows);
        map.put("name", "" );
        map.put("is_bc", "1");
        map.put("workbill", "");
        map.put("is_desc", "");
        map.put("status", "");
        map.put("creatDay", gainCurrenTime());
        HttpServiceUpdateManager.getRetrofit().getMyJobscreatDay(map)
                .compose(BaseCompose.io_main(this))
                .subscribeWith(new BaseSubscriber<JobQueryNewBean>() {
                    @Override
                    public void handlerSuccess(JobQueryNewBean result) {
                        // For a non-empty list, the list view is shown and no-more-data is
                        // cleared. For an empty result, the no-data view replaces the list only on
                        // page 1; on later pages only the load-more spinner is stopped.
                        if (result.getList().size() > 0) {
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            linearNodata.setVisibility(View.GONE);
                            smartRefreshLayout.setNoMoreData(false);
                            if (page == 1) {
                                otherOrderItemAdapter.setNewData(result.getList());
                                smartRefreshLayout.finishRefresh();
                            } else {
                                otherOrderItemAdapter.addData(result.getList());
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
                        // On any error, the list is hidden and the no-data view is shown, whatever
                        // the page, and no refresh or load-more is finished here.
                        smartRefreshLayout.setVisibility(View.GONE);
                        linearNodata.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Formats the current time as a dash-separated four-digit year, two-digit month and two-digit
     * day, using the device's default time zone and locale.
     */
    private String gainCurrenTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        String str = formatter.format(curDate);
        return str;
    }
}
