/*
 * Shows a paged list of records for the id passed in the "pgdId" extra, with pull-to-refresh and
 * load-more. onCreate binds the views in bindData before bindListener, because the listeners use
 * the views and adapter that bindData assigns. onResume, refresh and load-more all set the shared
 * page counter and then call getDetail. getDetail's subscriber either replaces the adapter data
 * (page 1) or appends to it, and steps page back when a later page is empty or fails. Tapping a
 * row hands its id and code back to the caller and closes; the add button opens
 * TellTheTruthProcessActivity.
 */
package galnevan.xjyt.zyxkC.wjd;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import bean.TellTruthListBean;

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
import galnevan.xjyt.zyxkC.wjd.adapter.TellTruthListIteamNewAdapter;

public class TellTheTruthListActivity extends ListActivity {

    private LinearLayout appMainBg,llBack,llAdd,linearNodata;
    private RecyclerView rvList;
    private RelativeLayout llTop;
    private SmartRefreshLayout smartRefreshLayout;
    private TellTruthListIteamNewAdapter tellTruthListIteamAdapter;

    /**
     * One-based page number sent with each request. It is moved by the refresh and load-more
     * listeners and by onResume, and it is stepped back by the response handlers.
     */
    private int page = 1;
    /**
     * Page size, sent as "rows" with every request.
     */
    private int rows = 10;
    /**
     * The list the adapter is built with. Page 1 results replace the adapter data and later pages
     * are appended to it.
     */
    private List<TellTruthListBean.RowsBean> tellList = new ArrayList<>();

    /**
     * Starts as an empty string but bindData overwrites it. getStringExtra returns null when the
     * "pgdId" extra is absent, and that null is then sent as "pid".
     */
    private String  pid ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.setTm2(this);
        setContentView(R.layout.xml_wjd_list_activity);
        StringUtil.setBlackTitle(this);
        StringUtil.setStatusBarHeight(this,findViewById(R.id.app_main_bg));
        bindData();
        bindListener();
    }

    /**
     * Does nothing here; all loading goes through getDetail.
     */
    @Override
    protected void sendRequest() {

    }

    @Override
    protected void dataHandle(Object baseResponse) {

    }

    @Override
    protected void bindData() {
        appMainBg = (LinearLayout) findViewById(R.id.app_main_bg);
        llTop = (RelativeLayout)findViewById(R.id.ll_top);
        llBack = (LinearLayout)findViewById(R.id.ll_back);
        llAdd = (LinearLayout)findViewById(R.id.ll_add);
        linearNodata = (LinearLayout)findViewById(R.id.linear_nodata);
        smartRefreshLayout = (SmartRefreshLayout)findViewById(R.id.smartRefreshLayout);

        rvList = (RecyclerView)findViewById(R.id.rv_list);

        // Read once in bindData, so every later request uses the id this activity was started
        // with.
        pid = getIntent().getStringExtra("pgdId");

        tellTruthListIteamAdapter = new TellTruthListIteamNewAdapter(tellList);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setHasFixedSize(true);
        rvList.setAdapter(tellTruthListIteamAdapter);

    }

    @Override
    protected void bindListener() {
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(TellTheTruthListActivity.this, TellTheTruthProcessActivity.class);
                startActivity(intent);
            }
        });

        //下拉刷新
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request. If that page comes back empty or fails,
                // the handler lowers it again, so the next load-more asks for the same page. For
                // example, an empty page 3 sets page back to 2, and the next pull requests 3
                // again.
                page++;
                getDetail();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the success handler take its replace branch instead of
                // appending.
                page=1;
                getDetail();
            }
        });

        tellTruthListIteamAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's id and code are returned under "wjdId" and "wjdNum".
                TellTruthListBean.RowsBean bean = tellTruthListIteamAdapter.getItem(position);
                Intent intent = new Intent();
                Bundle mBundle = new Bundle();
                mBundle.putString("wjdId",bean.getId());
                mBundle.putString("wjdNum",bean.getCode());
                intent.putExtras(mBundle);
                // The starting activity must check for result code 1199 to read these extras.
                setResult(1199,intent);
                finish();
            }
        });
    }

    /**
     * Builds the query from the current page, rows and pid and sends it. The subscriber updates
     * the views and the page counter, so callers only need to set page first.
     */
    private void getDetail(){
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("page", "" + page);
        paramsMap.put("rows","" + rows);
        paramsMap.put("pid",pid);//任务单Id
        // Every request sends the same fixed status value "2".
        paramsMap.put("status","2");
        HttpServiceUpdateManager
                .getRetrofit()
                .getTellTruthList(paramsMap)
                .compose(BaseCompose.io_main(this))
                .subscribeWith(new BaseSubscriber<TellTruthListBean>() {
                    @Override
                    public void handlerSuccess(TellTruthListBean baseResponse) {
                        // This checks the overall total, not this page's row count. A later page
                        // that comes back empty while total > 0 steps page back and turns
                        // no-more-data on.
                        if(baseResponse.getTotal() > 0) {
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            linearNodata.setVisibility(View.GONE);
                            // Cleared on each non-empty response, so a refresh after the end was
                            // reached turns load-more back on.
                            smartRefreshLayout.setNoMoreData(false);
                            if (page == 1){
                                // Page 1 replaces everything the adapter shows, which drops rows
                                // loaded by earlier load-mores.
                                tellTruthListIteamAdapter.setNewData(baseResponse.getRows());
                                smartRefreshLayout.finishRefresh();
                            }else if (baseResponse.getRows().isEmpty()) {
                                page--;
                                smartRefreshLayout.finishLoadMore();
                                smartRefreshLayout.setNoMoreData(true);
                            }else {
                                tellTruthListIteamAdapter.addData(baseResponse.getRows());
                                smartRefreshLayout.finishLoadMore();
                            }
                        }else {
                            // With a total of 0, only page 1 switches to the no-data view. A later
                            // page just stops its load-more spinner and leaves page as it is.
                            if (page == 1){
                                smartRefreshLayout.finishRefresh();
                                smartRefreshLayout.setVisibility(View.GONE);
                                linearNodata.setVisibility(View.VISIBLE);
                            }else {
                                smartRefreshLayout.finishLoadMore();
                            }

                        }
                    }

                    @Override
                    public void handlerError(String err) {
                        // On error the list is hidden behind the no-data view whatever page was
                        // asked for. The refresh and load-more spinners are finished here.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        // Keeps page at 1 or above, so a failed first load does not drive it to 0.
                        if (page > 1) {
                            page--;
                        }
                        smartRefreshLayout.setVisibility(View.GONE);
                        linearNodata.setVisibility(View.VISIBLE);
                     }

                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, first start included, so returning from the process screen
        // reloads. It resets the page to 1 so the list is replaced.
        page = 1;
        getDetail();
    }


}
