/*
 * Lists the user's exams with paging, pull-to-refresh and four status tabs, and routes a tapped
 * exam to a message, a job-post dialog or the exam screen. bindData wires the adapter and
 * listeners and loads page 1; onResume loads page 1 again, and a tab change resets the page and
 * swaps the status filter. The page and tabType fields are shared by all these paths, and each
 * list response checks them against the values it was sent with, so a late reply cannot overwrite
 * a newer list. For an open exam the steps run in order: canExam asks the server for permission,
 * showJOBDialog collects a post name, and submitJobInformation sends it and, only on success,
 * opens FormalExamActivity in online mode.
 */
package study.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabItem;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import bean.CanExamBean;
import bean.ExamListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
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

import study.adapter.ExamListAdapter;

public class MyExamActivity extends ListActivity {
    private RelativeLayout appMainBg, rlBar;
    private LinearLayout llBack, linearNodata;
    private ImageView topleftButton;
    private TextView topTv;
    private TabLayout tl;
    private TabItem tabAll, tabProcessing, tabNotStart, tabOver;
    /**
     * Status filter sent with each list request: "" (tab 0) requests all exams, and tabs 1, 2 and
     * 3 send "1", "0" and "2".
     */
    private String tabType = "";
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rvRecycler;
    /**
     * 1-based page of the next request, and the fixed page size of 10.
     */
    private int page = 1, rows = 10;
    private List<ExamListBean.RowsBean> examList = new ArrayList<>();
    private ExamListAdapter examListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.setTm2(this);
        setContentView(R.layout.activity_my_exam);
        StringUtil.setBlackTitle(this);
        StringUtil.setStatusBarHeight(this, findViewById(R.id.app_main_bg));
        bindData();
    }

    @Override
    protected void bindData() {
        appMainBg = findViewById(R.id.app_main_bg);
        rlBar = findViewById(R.id.rl_bar);
        llBack = findViewById(R.id.ll_back);
        topleftButton = findViewById(R.id.topleftButton);
        topTv = findViewById(R.id.topTv);
        tl = findViewById(R.id.tl);
        tabAll = findViewById(R.id.tab_all);
        tabProcessing = findViewById(R.id.tab_processing);
        tabNotStart = findViewById(R.id.tab_not_start);
        tabOver = findViewById(R.id.tab_over);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        rvRecycler = findViewById(R.id.rv_recycler);
        linearNodata = findViewById(R.id.linear_nodata);

        examListAdapter = new ExamListAdapter(examList);
        rvRecycler.setLayoutManager(new LinearLayoutManager(MyExamActivity.this));
        rvRecycler.setAdapter(examListAdapter);
        bindListener();
        getExamListDetail();
    }

    @Override
    protected void bindListener() {

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                getExamListDetail();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getExamListDetail();
            }
        });

        tl.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tabItem) {
                // Each tab sets its filter and restarts at page 1, so the reply replaces the rows
                // from the previous tab; tapping the current tab again does nothing, since
                // onTabReselected is empty.
                int index = tabItem.getPosition();
                switch (index) {
                    case 0:
                        tabType = "";
                        page = 1;
                        getExamListDetail();
                        break;
                    case 1:
                        tabType = "1";
                        page = 1;
                        getExamListDetail();
                        break;
                    case 2:
                        tabType = "0";
                        page = 1;
                        getExamListDetail();
                        break;
                    case 3:
                        tabType = "2";
                        page = 1;
                        getExamListDetail();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        examListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The branch follows the row's status: 0 only shows "exam has not started", 1 may
                // start the exam, and any other value opens the submitted paper if an epid exists.
                final ExamListBean.RowsBean bean = (ExamListBean.RowsBean) examListAdapter.getItem(position);
                if (bean.getStatus() == 0) {
                    Toast.makeText(MyExamActivity.this, "考试未开始!", Toast.LENGTH_SHORT).show();
                } else if (bean.getStatus() == 1) {
                    // For an open exam, an epstatus of 1 means the paper was already submitted and
                    // 2 or more means the exam has ended, per the toasts; an empty epstatus or a
                    // value below 1 falls through to the permission check.
                    if (!bean.getEpstatus().isEmpty()) {
                        if (Integer.valueOf(bean.getEpstatus()) == 1) {
                            Toast.makeText(MyExamActivity.this, "试卷已提交，请等待考试结束!", Toast.LENGTH_SHORT).show();
                            return;
                        } else if (Integer.valueOf(bean.getEpstatus()) >= 2) {
                            Toast.makeText(MyExamActivity.this, "考试已结束!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    canExam(bean.getSceneid(), bean.getExamid(), bean.getId());

                } else {
                    if (bean.getEpid().isEmpty()) {
                        Toast.makeText(MyExamActivity.this, "未获取到您的考试试卷!", Toast.LENGTH_SHORT).show();
                    } else {
                        // Viewing mode: onlinExam "N" with the paper's epid, and sceneId and
                        // examid left empty.
                        Intent intent = new Intent();
                        intent.putExtra("onlinExam", "N");
                        intent.putExtra("epid", bean.getEpid());
                        intent.putExtra("sceneId", "");
                        intent.putExtra("examid", "");
                        intent.setClass(MyExamActivity.this, FormalExamActivity.class);
                        startActivity(intent);
                    }

                }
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
     * Asks the server whether this exam may be taken; only a canFlag of exactly "true" opens the
     * post dialog. Otherwise the reply's time field is shown as the number of study hours the user
     * has not yet reached.
     */
    private void canExam(final String sceneId, final String examid, final String id) {
        Map<String, String> map = new HashMap<>();
        map.put("examId", examid);
        HttpServiceUpdateManager.getRetrofit().canExam(map).compose(BaseCompose.io_main(this)).subscribeWith(new BaseSubscriber<CanExamBean>() {
            @Override
            public void handlerSuccess(CanExamBean result) {
                if (result.getCanFlag().equals("true")) {
                    //可进入考试
                    showJOBDialog(sceneId, examid, id);
                } else {
                    Toast.makeText(MyExamActivity.this, "学习时长未满" + result.getTime() + "小时，无法考试!", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void handlerError(String message) {
                Toast.makeText(MyExamActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 岗位信息提交
     */
    private void submitJobInformation(final String sceneId, final String examid, String id, String drjgw) {
        // Sends the record id with the typed text as postName; the reply body is ignored, and
        // success alone opens the exam.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("postName", drjgw);

        HttpServiceUpdateManager.getRetrofit().submitJobInformation(map).compose(BaseCompose.io_main(this)).subscribeWith(new BaseSubscriber<String>() {
            @Override
            public void handlerSuccess(String result) {

                Intent intent = new Intent();
                // onlinExam "Y" starts a live exam identified by sceneId and examid, with no epid.
                intent.putExtra("onlinExam", "Y");
                intent.putExtra("sceneId", sceneId);
                intent.putExtra("examid", examid);
                intent.setClass(MyExamActivity.this, FormalExamActivity.class);
                startActivity(intent);

            }

            @Override
            public void handlerError(String message) {
                Toast.makeText(MyExamActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getExamListDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("status", tabType);
        map.put("page", "" + page);
        map.put("rows", "" + rows);
        // Snapshot of the page and tab this request was made for, checked in both callbacks.
        final int reqPage = page;
        final String reqType = tabType;
        HttpServiceUpdateManager.getRetrofit().getMyExamList(map).compose(BaseCompose.io_main(this)).subscribeWith(new BaseSubscriber<ExamListBean>() {
            @Override
            public void handlerSuccess(ExamListBean result) {
                // Drops a reply if the page or tab changed since it was sent. For example, a
                // page-2 request on tab "1" that returns after the user switched to tab 0 (page 1,
                // type "") is ignored, so it neither appends rows nor closes the newer request's
                // indicator.
                if (reqPage != page || !reqType.equals(tabType)) {
                    return;
                }
                // The total here is read from the top level of the reply. A positive total
                // re-enables load-more through setNoMoreData(false) before the rows replace the
                // list (page 1) or append to it (later pages).
                if (result.getTotal() > 0) {
                    rvRecycler.setVisibility(View.VISIBLE);
                    linearNodata.setVisibility(View.GONE);
                    smartRefreshLayout.setNoMoreData(false);
                    if (page == 1) {
                        examListAdapter.setNewData(result.getRows());
                        smartRefreshLayout.finishRefresh();
                    } else {
                        examListAdapter.addData(result.getRows());
                        smartRefreshLayout.finishLoadMore();
                    }
                } else if (page == 1) {
                    smartRefreshLayout.finishRefresh();
                    rvRecycler.setVisibility(View.GONE);
                    linearNodata.setVisibility(View.VISIBLE);
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void handlerError(String message) {
                if (reqPage != page || !reqType.equals(tabType)) {
                    return;
                }
                if (page == 1) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    // A failed later page steps page back so the next load-more asks for it again;
                    // for example, failing page 3 leaves page at 2.
                    page--;
                    smartRefreshLayout.finishLoadMore();
                }
                // Unlike the success path, any error hides the list and shows the empty view, even
                // when earlier pages were loaded.
                rvRecycler.setVisibility(View.GONE);
                linearNodata.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 with the current tab whenever the screen returns to the front, such as
        // after leaving FormalExamActivity. On first start this follows the load in bindData, so
        // two identical page-1 requests go out, and whichever reply arrives last sets the rows.
        page = 1;
        getExamListDetail();

    }

    @Override
    protected void sendRequest() {

    }

    @Override
    protected void dataHandle(Object obj) {

    }

    private void showJOBDialog(final String sceneId, final String examid, final String id) {
        final Dialog dialog = new Dialog(this, R.style.DefaultDialog);
        View view = getLayoutInflater().inflate(R.layout.dialog_srgw_ts, null);
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        // The dialog is 80% of the screen width and wraps its content in height.
        int width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
        int height = (int) (d.getHeight() * 0.6); // 屏幕高度的0.6
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Touching outside closes the dialog, like the cancel button, with nothing sent.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view, params);
        dialog.show();
        TextView view1 = view.findViewById(R.id.customviewtvTitle);
        final EditText dilog_con = view.findViewById(R.id.dilog_con);
        final Button cancle = view.findViewById(R.id.cancle);
        final Button bt_sure = view.findViewById(R.id.bt_sure);

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty post name keeps the dialog open with a prompt. Otherwise the name is
                // submitted and the dialog closes at once, before the server replies, so a failure
                // shows only a toast.
                if (dilog_con.getText().toString().isEmpty()) {
                    ToastHelper.showToast(MyExamActivity.this, "请填写岗位信息！");
                    return;
                }
                submitJobInformation(sceneId, examid, id, dilog_con.getText().toString());
                dialog.dismiss();
            }
        });

    }

}
