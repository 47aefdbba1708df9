/*
 * Lists the user's messages in a RecyclerView with refresh and load-more. getMyMsg requests one
 * page using the page counter and a fixed row count of 10. It then either replaces the adapter
 * data (page 1) or appends to it, and it advances page whenever the reported total is positive.
 * Pulling to refresh resets page to 1 before requesting, while load-more sends the counter as it
 * stands, so after a successful load the counter names the next page to fetch. Tapping a row
 * passes its message content to MyMessageDetail.
 */
package galnevan.xjyt.zyxkC.settingActivity.activity;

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

import bean.MyMsgBean;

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
import galnevan.xjyt.zyxkC.settingActivity.adpter.MyMsgItemAdapter;

/**
 * 我的信息类
 */

public class MyMessageActivity extends ListActivity {

    private RelativeLayout rlBar;
    private LinearLayout llBack;
    private ImageView topleftButton;
    private TextView topTv;
    private LinearLayout appMainBg;
    private RecyclerView rvDbsx;
    private SmartRefreshLayout smartRefreshLayout;
    private LinearLayout linearNodata2;
    private MyMsgItemAdapter myMsgItemAdapter;
    /**
     * Next page to request. It starts at 1 and is advanced only when the response reports a
     * positive total.
     */
    private int page=1;
    private int row=10;
    /**
     * Initial backing list handed to the adapter; later pages arrive through setNewData and
     * addData.
     */
    private List<MyMsgBean.RowsBean> rowsBeans=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.setTm2(this);
        setContentView(R.layout.xml_my_mess_activity);
        StringUtil.setBlackTitle(this);
        StringUtil.setStatusBarHeight(this,findViewById(R.id.app_main_bg));
        bindData();
        bindListener();
        getMyMsg();
    }

    @Override
    protected void bindData() {
        appMainBg = (LinearLayout) findViewById(R.id.app_main_bg);
        rlBar = (RelativeLayout) findViewById(R.id.rl_bar);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        topleftButton = (ImageView) findViewById(R.id.topleftButton);
        topTv = (TextView) findViewById(R.id.topTv);
        smartRefreshLayout=findViewById(R.id.smartRefreshLayout);
        rvDbsx=findViewById(R.id.rv_dbsx);
        linearNodata2=findViewById(R.id.linear_nodata2);

        myMsgItemAdapter=new MyMsgItemAdapter(rowsBeans);
        rvDbsx.setLayoutManager(new LinearLayoutManager(this));
        rvDbsx.setItemAnimator(new DefaultItemAnimator());
        rvDbsx.setHasFixedSize(true);
        rvDbsx.setAdapter(myMsgItemAdapter);


    }

    /**
     * Sends page and rows as strings, for example page=2 and rows=10 for the second load.
     */
    private void getMyMsg() {
        Map<String,String> map=new HashMap<>();
        map.put("page",""+page);
        map.put("rows",""+row);
        HttpServiceUpdateManager.getRetrofit()
                .getMyMsg(map)
                .compose(BaseCompose.io_main(this))
                .subscribeWith(new BaseSubscriber<MyMsgBean>() {
                    @Override
                    public void handlerSuccess(MyMsgBean result) {
                            // Branches on the reported total, not on the size of getRows(). For
                            // example, a refresh loads page 1, replaces the data and leaves page
                            // at 2; load-more then fetches 2, appends, and leaves 3.
                            if(result.getTotal()>0){
                                smartRefreshLayout.setVisibility(View.VISIBLE);
                                linearNodata2.setVisibility(View.GONE);
                                // 第一页替换数据，其余页追加
                                if(page==1){
                                    myMsgItemAdapter.setNewData(result.getRows());
                                    smartRefreshLayout.finishRefresh();
                                }else {
                                    myMsgItemAdapter.addData(result.getRows());
                                    smartRefreshLayout.finishLoadMore();
                                }
                                page++;
                            }else {
                                // With a zero total, a first page shows the empty view; a later
                                // page only ends the load-more spinner.
                                if (page==1){
                                    smartRefreshLayout.setVisibility(View.GONE);
                                    linearNodata2.setVisibility(View.VISIBLE);
                                }else {
                                    smartRefreshLayout.finishLoadMore();
                                }

                            }

                    }

                    @Override
                    public void handlerError(String errorMsg) {
                        // Any error hides the list and shows the empty view, whichever page was
                        // being loaded.
                        smartRefreshLayout.setVisibility(View.GONE);
                        linearNodata2.setVisibility(View.VISIBLE);
                    }
                });


    }

    @Override
    protected void bindListener() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getMyMsg();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before the request so the success path takes the replace branch.
                page=1;
                getMyMsg();
            }
        });
        myMsgItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's item at the tapped position supplies msg_content, which is sent as
                // the contextMsg extra.
                MyMsgBean.RowsBean bean= (MyMsgBean.RowsBean) myMsgItemAdapter.getItem(position);
                Intent intent=new Intent(MyMessageActivity.this,MyMessageDetail.class);
                intent.putExtra("contextMsg",bean.getMsg_content());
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

    /**
     * Empty; loading goes through getMyMsg instead.
     */
    @Override
    protected void sendRequest() {

    }

    @Override
    protected void dataHandle(Object param) {

    }
}
