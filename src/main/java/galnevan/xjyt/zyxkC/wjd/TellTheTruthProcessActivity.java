/*
 * Loads one unpaged list of processes when the screen is created and shows it. When the total is 0
 * or the request fails, it shows the no-data view instead. bindData builds the adapter around
 * processList and then calls getProcess, whose success handler appends into that list and notifies
 * the adapter. Tapping a row opens TellTheTruthApplicationActivity with that row's id. This class
 * sets no refresh or load-more listener, so the list loads once per creation.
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

public class TellTheTruthProcessActivity extends ListActivity {

    private LinearLayout appMainBg , linearNodata,llAdd,llBack;
    private RecyclerView rvList;
    private RelativeLayout llTop;
    private SmartRefreshLayout smartRefreshLayout;
    private TextView topTv;
    private TellTruthProcessAdapter tellTruthProcessAdapter;

    /**
     * getProcess appends into this list and then notifies the adapter built from it.
     */
    private List<ProcessBean.RowsBean> processList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.setTm2(this);
        setContentView(R.layout.xml_tell_truth_process);
        StringUtil.setStatusBarHeight(this,findViewById(R.id.app_main_bg));
        bindData();
        bindListener();
    }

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
        topTv = (TextView)findViewById(R.id.topTv);
        llAdd = (LinearLayout)findViewById(R.id.ll_add);
        linearNodata = (LinearLayout)findViewById(R.id.linear_nodata);
        smartRefreshLayout = (SmartRefreshLayout)findViewById(R.id.smartRefreshLayout);

        rvList = (RecyclerView)findViewById(R.id.rv_list);

        // The adapter is created before getProcess runs, so the response always has an adapter to
        // notify.
        tellTruthProcessAdapter = new TellTruthProcessAdapter(processList);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setHasFixedSize(true);
        rvList.setAdapter(tellTruthProcessAdapter);

        // The request is sent from bindData, once per onCreate, before bindListener has attached
        // the click handlers.
        getProcess();
    }

    @Override
    protected void bindListener() {
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tellTruthProcessAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem is cast to the row type before its id is read.
                ProcessBean.RowsBean  bean = (ProcessBean.RowsBean) tellTruthProcessAdapter.getItem(position);
                Intent to = new Intent(TellTheTruthProcessActivity.this,TellTheTruthApplicationActivity.class);
                // The chosen process id is passed on as "workFlowId".
                to.putExtra("workFlowId",bean.getId());
                startActivity(to);
            }
        });
    }

    private void getProcess(){
        HttpServiceUpdateManager
                .getRetrofit()
                .getProcess()
                .compose(BaseCompose.io_main(this))
                .subscribeWith(new BaseSubscriber<ProcessBean>() {
                    @Override
                    public void handlerSuccess(ProcessBean baseResponse) {
                        // This tests the reported total, not the size of the returned rows.
                        if(baseResponse.getTotal() > 0) {
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            linearNodata.setVisibility(View.GONE);
                            // New rows are appended and nothing is cleared first, so calling
                            // getProcess twice would list every row twice.
                            processList.addAll(baseResponse.getRows());
                            tellTruthProcessAdapter.notifyDataSetChanged();
                        }else {
                            smartRefreshLayout.setVisibility(View.GONE);
                            linearNodata.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void handlerError(String err) {
                        // A failure looks the same as an empty result, and no retry is started.
                        smartRefreshLayout.setVisibility(View.GONE);
                        linearNodata.setVisibility(View.VISIBLE);
                     }

                });
    }
}
