/*
 * Builds the home screen: it stores the staff number taken from the launch login parameter, logs
 * that user in, shows a paged list of pending items and a paged notice list, and opens the
 * matching screen when a tile or pending item is tapped. onCreate runs in a fixed order: it saves
 * staffNo in shared preferences before gotoLogin reads it back, and bindData creates the adapters
 * before getUpcomingData can put rows into them. Each list keeps its own page counter, which the
 * refresh listener resets to 1 and the load-more listener advances. The success and error
 * callbacks read the same counter to choose between replacing and appending rows. JPush alias and
 * registration ID setup runs last, and only when the notification check returns 1.
 */
package galnevan.xjyt.zyxkC.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import bean.CarListBean;
import bean.NotifyBean;

import cn.com.galnevan.oos.BSMCPBaseUtils;
import cn.jpush.android.api.JPushInterface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import http.BaseCompose;
import http.BaseSubscriber;
import http.HttpServiceUpdateManager;
import http.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.changeorder.ChangeOrderListActivity;
import galnevan.xjyt.zyxkC.cspg.MeasureDispatchingDetailActivity;
import galnevan.xjyt.zyxkC.cspg.MeasureDispatchingListActivity;
import galnevan.xjyt.zyxkC.order.adapter.NotifyItemAdapter;
import galnevan.xjyt.zyxkC.order.adapter.UpcomingItemAdapter;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.RegistDataO;
import galnevan.xjyt.zyxkC.sdk.util.SharedPrefsUtil;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.ticketapplication.TicketAdd;
import galnevan.xjyt.zyxkC.ticketapplication.TicketAdd2;
import galnevan.xjyt.zyxkC.ticketapplication.TicketAdd3;
import galnevan.xjyt.zyxkC.ticketapplication.TicketAdd4;
import galnevan.xjyt.zyxkC.ticketapplication.TicketAddDetailNewActivity;
import galnevan.xjyt.zyxkC.ticketapplication.TicketApplication;
import galnevan.xjyt.zyxkC.wjck.FileViewListActivity;
import galnevan.xjyt.zyxkC.wjd.TellTheTruthActivity;
import galnevan.xjyt.zyxkC.wjd.TellTheTruthDetailActivity;

import study.activity.TrainingListActivity;

public class NewHomeActivity extends ListActivity {

    /**
     * Static handle to the most recently created instance, assigned in onCreate.
     */
    public static NewHomeActivity actM = null;

    private TextView topTv, moreTzgg/*通知公告查看更多*/;

    private LinearLayout linearWddb/*我的待办*/, linearClsp/*车辆审批*/, linearPxgl/*培训管理*/, linearSyInfo;

    private TextView moreZsdt1;

    private RecyclerView rvDb;

    private SmartRefreshLayout smartRefreshLayout, smartRefreshLayoutTzgg;

    private LinearLayout linearNodata2, linearNodataTzgg;

    private UpcomingItemAdapter upcomingItemAdapter;

    /**
     * Current page of the pending-item list, starting at 1; onRefresh resets it, onLoadMore
     * increments it, and a failed load-more rolls it back by one.
     */
    private int page = 1;

    /**
     * Page size sent with every pending-item request alongside page.
     */
    private int row = 5;

    /**
     * Page counter and page size of the notice list, handled the same way as page and row but
     * driven by the second refresh layout.
     */
    private int tzgg_page = 1, tzgg_row = 10;

    private LinearLayout llMore;

    private RecyclerView rvTzgg;

    private LinearLayout linearZlbg;//资料报告

    private LinearLayout llWjck;

    private LinearLayout llPzcx;//票证查询

    private LinearLayout linearWjd;

    private LinearLayout llCspg;// 测试评估

    private LinearLayout appMainBg;

    /**
     * Initial backing list handed to upcomingItemAdapter; later results reach the adapter through
     * setNewData and addData, not through this field.
     */
    private List<CarListBean.RowsBean> data = new ArrayList<>();

    /**
     * Initial backing list handed to notifyItemAdapter, filled the same way through the adapter.
     */
    private List<NotifyBean.RowsBean> notifys = new ArrayList<>();

    private NotifyItemAdapter notifyItemAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.setTm2(this);
        setContentView(R.layout.xml_main_new_home);
        StringUtil.setBlackTitle(this);
        StringUtil.setStatusBarHeight(this, findViewById(R.id.app_main_bg));

        actM = this;
        // The returned string is the only source of the login parameter here; when it is empty no
        // staff number is saved, and gotoLogin below runs only if one was stored on an earlier
        // launch.
        String loginId = BSMCPBaseUtils.handleOpenURL(mContext);//获取登录ID
        if (!StringUtil.isEmpty(loginId)) {
            String LoginID = BSMCPBaseUtils.getParams("LoginID", loginId);
            // A LoginID such as "ptr\abc" (the Java literal holds one escaped backslash) is stored
            // as "abc", and a LoginID without that text is stored unchanged; replace removes every
            // occurrence, not only a leading one.
            if (LoginID.contains("ptr\\")) {
                String loginid = LoginID.replace("ptr\\", "");
                SharedPrefsUtil.putStringValue(mContext, "staffNo", loginid);
            } else {
                SharedPrefsUtil.putStringValue(mContext, "staffNo", LoginID);
            }
        } else {
            Log.e("首页登录提示---->", "登录ID未获取！");
        }

        // bindData must run before any request is sent, because the response callbacks write into
        // the adapters and refresh layouts that it looks up.
        bindData();
        bindListener();

        // Loads page 1 of the pending items at once; the notice list has no request here and loads
        // only through its refresh or load-more listener.
        getUpcomingData();
        // Reads back the staffNo saved above or by an earlier launch; with nothing stored, the
        // default makes isEmpty true and the login call is skipped.
        if (!StringUtil.isEmpty(SharedPrefsUtil.getStringValue(mContext, "staffNo", ""))) {
            gotoLogin();
        }

        // Branches on the JPush notification check: 0 opens the app's notification settings, 1
        // registers the alias and saves the registration ID, and any other value is only logged.
        int type = JPushInterface.isNotificationEnabled(mContext);
        if (type == 0) {
            JPushInterface.goToAppNotificationSettings(mContext);
        } else if (type == 1) {
            //设置推送ID
            String str = SharedPrefsUtil.getStringValue(mContext, "systemFlag", "")+"_"+SharedPrefsUtil.getStringValue(mContext, "UserSelectId", "");
            // The alias joins two stored values with an underscore, so systemFlag "A" and
            // UserSelectId "42" give "A_42", and a missing systemFlag gives "_42"; the same
            // sequence number 1 is passed to setAlias and getAlias.
            JPushInterface.setAlias(mContext, 1, str);
            JPushInterface.getAlias(mContext, 1);
            LogUtils.e("getRegistrationID=" + JPushInterface.getRegistrationID(mContext));
            //保存极光推送ID
            saveJpushId();
        } else {
            LogUtils.e("极光初始化失败=====");
        }
    }

    /**
     * Sends the JPush registration ID and the stored UserSelectId to bindAndUnbindID with flag
     * "1"; both outcomes are only logged, so a failed bind neither changes the screen nor retries.
     */
    private void saveJpushId() {
        Map<String, String> map = new HashMap<>();
        map.put("registrationID", JPushInterface.getRegistrationID(mContext));
        map.put("userId", SharedPrefsUtil.getStringValue(mContext, "UserSelectId", ""));
        map.put("flag", "1");
        HttpServiceUpdateManager.getRetrofit().bindAndUnbindID(map)
                .compose(BaseCompose.io_main(this))
                .subscribeWith(new BaseSubscriber<String>() {
                    @Override
                    public void handlerSuccess(String result) {
                        Log.e("极光推送ID绑定----->", result);
                    }

                    @Override
                    public void handlerError(String s) {
                        Log.e("极光推送ID绑定----->", s);
                    }
                });

    }

    @Override
    protected void bindData() {
        appMainBg = (LinearLayout) findViewById(R.id.app_main_bg);
        topTv = findViewById(R.id.topTv);
        linearWddb = findViewById(R.id.linear_wddb);
        linearClsp = findViewById(R.id.linear_clsp);
        linearPxgl = findViewById(R.id.linear_pxgl);
        linearSyInfo = findViewById(R.id.linear_sy_info);
        moreZsdt1 = findViewById(R.id.more_zsdt1);
        rvDb = findViewById(R.id.rv_dbsx);
        linearNodata2 = findViewById(R.id.linear_nodata2);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        moreTzgg = findViewById(R.id.more_tzgg);
        smartRefreshLayoutTzgg = findViewById(R.id.smartRefreshLayout_tzgg);
        rvTzgg = findViewById(R.id.rv_tzgg);
        linearNodataTzgg = findViewById(R.id.linear_nodata_tzgg);
        llMore = findViewById(R.id.ll_more);
        linearWjd = findViewById(R.id.linear_wjd);
        llCspg = findViewById(R.id.ll_cspg);
        llWjck = findViewById(R.id.ll_wjck);
        linearZlbg = findViewById(R.id.linear_zlbg);
        llPzcx = findViewById(R.id.ll_pzcx);

        // Each RecyclerView gets its own adapter over its own list, so the pending and notice
        // lists page independently of each other.
        upcomingItemAdapter = new UpcomingItemAdapter(data);
        rvDb.setLayoutManager(new LinearLayoutManager(this));
        rvDb.setItemAnimator(new DefaultItemAnimator());
        rvDb.setHasFixedSize(true);
        rvDb.setAdapter(upcomingItemAdapter);

        notifyItemAdapter = new NotifyItemAdapter(notifys);
        rvTzgg.setLayoutManager(new LinearLayoutManager(this));
        rvTzgg.setItemAnimator(new DefaultItemAnimator());
        rvTzgg.setHasFixedSize(true);
        rvTzgg.setAdapter(notifyItemAdapter);

        // Routes a tapped pending item by flow_type: JOB, WJD, CSSTEP, TICKET and four JOB_APPLY_
        // types each open their own screen, and any other value, null included, falls back to
        // CarDetailActivity. Each literal sits on the left of equals, so a null flow_type never
        // throws in these checks.
        upcomingItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem reads the adapter's current data, so position refers to whatever the
                // last setNewData or addData left in place.
                CarListBean.RowsBean bean = (CarListBean.RowsBean) adapter.getItem(position);    // 获取当前的item
                if ("JOB".equals(bean.getFlow_type())) {
                    Intent intent = new Intent();
                    intent.putExtra("id", bean.getBusiness_id());
                    intent.putExtra("wbid", bean.getWb_id());
                    // wfId goes out empty for JOB items, whereas the JOB_APPLY_ branch sends the
                    // work flow id under the same key.
                    intent.putExtra("wfId", "");
                    intent.setClass(NewHomeActivity.this, OrderDetail.class);
                    startActivity(intent);
                } else if ("WJD".equals(bean.getFlow_type())) {
                    Intent intent = new Intent();
                    intent.putExtra("id", bean.getBusiness_id());
                    intent.putExtra("workFlowId", bean.getWork_flow_id());
                    intent.putExtra("swfbId",bean.getSwbf_id());
                    intent.setClass(NewHomeActivity.this, TellTheTruthDetailActivity.class);
                    startActivity(intent);
                } else if ("CSSTEP".equals(bean.getFlow_type())) {//测试评估
                    Intent intent = new Intent();
                    intent.putExtra("id", bean.getBusiness_id());
                    intent.putExtra("workFlowId", bean.getWork_flow_id());
                    intent.putExtra("swfbId",bean.getSwbf_id());
                    intent.putExtra("spType", "1");
                    // WJDSP is added only for step ids "0" and "1"; for any other step the extra
                    // is absent rather than false.
                    if(bean.getBsd_stepid().equals("0")||bean.getBsd_stepid().equals("1")){
                        intent.putExtra("WJDSP", true);
                    }
                    intent.setClass(NewHomeActivity.this, MeasureDispatchingDetailActivity.class);
                    startActivity(intent);
                } else if ("TICKET".equals(bean.getFlow_type())) {
                    Intent intent = new Intent();
                    // The ticket flag travels as flow_type_sub, the business id as itemId, and the
                    // work flow id under two keys, together with the current step and the acceptor
                    // id.
                    intent.putExtra("flow_type_sub", bean.getFlag());
                    intent.putExtra("itemId", bean.getBusiness_id());
                    intent.putExtra("workFlowId", bean.getWork_flow_id());
                    intent.putExtra("work_flow_id", bean.getWork_flow_id());
                    intent.putExtra("currentStepId", bean.getBsd_stepid());
                    intent.putExtra("acceptUserId",bean.getUse_user_id());

                    // These three flags are set for every ticket screen, whatever the flag value.
                    intent.putExtra("dFlag", "1");
                    intent.putExtra("spFlag", "1");
                    intent.putExtra("is_submit", "1");
                    // The flag picks the ticket screen: "4" opens TicketAdd4, "2" opens
                    // TicketAdd3, "3" opens TicketAdd2, "5" opens TicketAddDetailNewActivity with
                    // the extra flowTypeSub and id keys, and any other value, null included, opens
                    // TicketAdd.
                    if ("4".equals(bean.getFlag())) {
                        intent.setClass(NewHomeActivity.this, TicketAdd4.class);
                        startActivity(intent);
                    } else if ("2".equals(bean.getFlag())) {
                        intent.setClass(NewHomeActivity.this, TicketAdd3.class);
                        startActivity(intent);
                    } else if ("3".equals(bean.getFlag())) {
                        intent.setClass(NewHomeActivity.this, TicketAdd2.class);
                        startActivity(intent);
                    } else if ("5".equals(bean.getFlag())) {
                        intent.putExtra("spFlag", "1");
                        intent.putExtra("flowTypeSub", bean.getFlag());
                        intent.putExtra("id",bean.getBusiness_id());
                        intent.setClass(NewHomeActivity.this, TicketAddDetailNewActivity.class);
                        startActivity(intent);
                    } else {
                        intent.setClass(NewHomeActivity.this, TicketAdd.class);
                        startActivity(intent);
                    }

                } else if ("JOB_APPLY_DEFER".equals(bean.getFlow_type()) ||
                        "JOB_APPLY_CANCEL".equals(bean.getFlow_type()) ||
                        "JOB_APPLY_OVER".equals(bean.getFlow_type()) ||
                        "JOB_APPLY_CLOSE".equals(bean.getFlow_type())) {

                    // kind tells JobDeferred2 the request type: DEFER gives "3", CLOSE "2", CANCEL
                    // "1" and OVER "0"; the outer condition already limits flow_type to these
                    // four, so the empty default is never sent.
                    String kind = "";
                    if ("JOB_APPLY_DEFER".equals(bean.getFlow_type())) {
                        kind = "3";
                    } else if ("JOB_APPLY_CLOSE".equals(bean.getFlow_type())) {
                        kind = "2";
                    } else if ("JOB_APPLY_CANCEL".equals(bean.getFlow_type())) {
                        kind = "1";
                    } else if ("JOB_APPLY_OVER".equals(bean.getFlow_type())) {
                        kind = "0";
                    }
                    Intent intent = new Intent();
                    intent.putExtra("id", bean.getBusiness_id());
                    // The business id goes out under both id and jobid.
                    intent.putExtra("jobid", bean.getBusiness_id());
                    intent.putExtra("wfId", bean.getWork_flow_id());
                    intent.putExtra("kind", kind);
                    intent.setClass(NewHomeActivity.this, JobDeferred2.class);
                    startActivity(intent);
                } else {
                    // Fallback for every other flow type: it sends the item's own id rather than
                    // business_id, with accept_status as type and viewFlag "1".
                    Intent intent = new Intent();
                    intent.putExtra("id", bean.getId());
                    intent.putExtra("viewFlag", "1");
                    intent.putExtra("type", bean.getAccept_status());
                    intent.setClass(NewHomeActivity.this, CarDetailActivity.class);
                    startActivity(intent);
                }
            }
        });


        bindListener();
    }

    @Override
    protected void bindListener() {
        // Each tile listener only starts its target screen without extras; llCspg is the one tile
        // that passes extras.
        linearWddb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(NewHomeActivity.this, ToDoItems.class);
                startActivity(intent);
            }
        });

        linearClsp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(NewHomeActivity.this, CarDataListActivity.class);
                startActivity(intent);
            }
        });

        linearPxgl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(NewHomeActivity.this, TrainingListActivity.class);
                startActivity(intent);
            }
        });



        // Pull-to-refresh resets page to 1 so the success callback replaces the list, and
        // load-more bumps it so the callback appends. Both paths share getUpcomingData, whose
        // callbacks read page when the response arrives, not when the call was made.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getUpcomingData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getUpcomingData();
            }
        });

        // Same paging scheme as the pending list, driven by tzgg_page and feeding the notice
        // adapter.
        smartRefreshLayoutTzgg.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                tzgg_page++;
                getNotifyData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                tzgg_page = 1;
                getNotifyData();
            }
        });

        llMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(NewHomeActivity.this, ToDoActivity.class);
                startActivity(intent);
            }
        });
        linearWjd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(NewHomeActivity.this, TellTheTruthActivity.class);
                startActivity(intent);
            }
        });
        //测试评估
        llCspg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // cspgType is put as an int extra while stepId is an empty string, so the
                // receiving screen must read them with matching types.
                intent.putExtra("cspgType",1);
                intent.putExtra("stepId","");
                intent.setClass(NewHomeActivity.this, MeasureDispatchingListActivity.class);
                startActivity(intent);
            }
        });

        // 文件查看
        llWjck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(NewHomeActivity.this, FileViewListActivity.class);
                startActivity(intent);
            }
        });
        //资料报告
        linearZlbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(NewHomeActivity.this, ChangeOrderListActivity.class);
                startActivity(intent);
            }
        });
        //  票证查询
        llPzcx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(NewHomeActivity.this, TicketApplication.class);
                startActivity(intent);
            }
        });

    }

    /**
     * 获取通知公告
     */
    private void getNotifyData() {
        // Requests notices with kind "2" and the current page and page size as strings; after a
        // refresh and two load-mores this sends page "3" and rows "10".
        Map<String, String> map = new HashMap<>();
        map.put("kind", "2");
        map.put("page", tzgg_page + "");
        map.put("rows", tzgg_row + "");
        HttpServiceUpdateManager.getRetrofit().getNotifyData(map)
                .compose(BaseCompose.<NotifyBean>io_main(this))
                .subscribeWith(new BaseSubscriber<NotifyBean>() {
                    @Override
                    public void handlerSuccess(NotifyBean result) {
                        // A positive total shows the list and hides the empty view; page 1
                        // replaces the rows and ends the refresh, while later pages append and end
                        // the load-more.
                        if (result.getTotal() > 0) {
                            smartRefreshLayoutTzgg.setVisibility(View.VISIBLE);
                            linearNodataTzgg.setVisibility(View.GONE);
                            if (tzgg_page == 1) {
                                notifyItemAdapter.setNewData(result.getRows());
                                smartRefreshLayoutTzgg.finishRefresh();
                            } else {
                                notifyItemAdapter.addData(result.getRows());
                                smartRefreshLayoutTzgg.finishLoadMore();
                            }
                        } else {
                            // With a zero total, page 1 replaces the list with the returned rows,
                            // ends the refresh and shows the empty view.
                            if (tzgg_page == 1) {
                                notifyItemAdapter.setNewData(result.getRows());
                                smartRefreshLayoutTzgg.finishRefresh();
                                linearNodataTzgg.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void handlerError(String s) {
                        // A failed load-more steps the counter back, so the next load-more asks
                        // for the same page again; a failure on page 3 leaves tzgg_page at 2 and
                        // keeps the rows already shown. Only a failed first page clears the list
                        // and shows the empty view.
                        if (tzgg_page > 1) {
                            tzgg_page--;
                            smartRefreshLayoutTzgg.finishLoadMore();
                            return;
                        }
                        notifyItemAdapter.setNewData(null);
                        smartRefreshLayoutTzgg.finishRefresh();
                        linearNodataTzgg.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Public, so callers beyond onCreate and the refresh listeners can reload the list; page and
     * row go as separate arguments, unlike the map used for notices.
     */
    public void getUpcomingData() {
        HttpServiceUpdateManager.getRetrofit().getUpcomingList(page, row)
                .compose(BaseCompose.<CarListBean>io_main(this))
                .subscribeWith(new BaseSubscriber<CarListBean>() {
                    @Override
                    public void handlerSuccess(CarListBean bean) {
                        // Same branching as the notice callback, applied to the pending-item
                        // adapter, smartRefreshLayout and linearNodata2.
                        if (bean.getTotal() > 0) {
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            linearNodata2.setVisibility(View.GONE);
                            if (page == 1) {
                                upcomingItemAdapter.setNewData(bean.getRows());
                                smartRefreshLayout.finishRefresh();
                            } else {
                                upcomingItemAdapter.addData(bean.getRows());
                                smartRefreshLayout.finishLoadMore();
                            }
                        } else {
                            if (page == 1) {
                                upcomingItemAdapter.setNewData(bean.getRows());
                                smartRefreshLayout.finishRefresh();
                                linearNodata2.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void handlerError(String s) {
                        // When page 2 or later fails, page drops by one so a retry asks for it
                        // again and the rows already shown stay; a failed page 1 empties the
                        // adapter with null and shows linearNodata2.
                        if (page > 1) {
                            page--;
                            smartRefreshLayout.finishLoadMore();
                            return;
                        }
                        upcomingItemAdapter.setNewData(null);
                        smartRefreshLayout.finishRefresh();
                        linearNodata2.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void gotoLogin() {
        // Sends the stored staffNo as loginCode to the doLogin method at /app/index by POST,
        // passing handler and RegistDataO.class; dataHandle is where RegistDataO results are acted
        // on.
        Map<String, String> params = new HashMap<>();
        params.put("loginCode", SharedPrefsUtil.getStringValue(mContext, "staffNo", ""));
        DataDao.getInstance()
                .requestData(this, handler, ResultDataMethod.OBJECT, "/app/index", "doLogin", params,
                        RequestMethod.POST, RegistDataO.class);
    }

    /**
     * Empty body, so the call from dataHandle after a successful login has no effect.
     */
    @Override
    protected void sendRequest() {

    }

    @Override
    protected void dataHandle(Object data) {
        // Null results are ignored, and so is any object that is not a RegistDataO.
        if (data == null) {
            return;
        }
        if (data instanceof RegistDataO) {
            RegistDataO rd = (RegistDataO) data;
            // STATUS "1" counts as success, and the same data string is saved under both extra and
            // userInfo. One exact failure message is replaced by a fixed toast text, and any other
            // message is shown as it is.
            if ("1".equals(rd.getSTATUS())) {
                SharedPrefsUtil.putStringValue(getApplicationContext(), "extra", rd.getData().toString());
                SharedPrefsUtil.putStringValue(getApplicationContext(), "userInfo", rd.getData().toString());
                sendRequest();
            } else if ("登录帐号不存在".equals(rd.getMsg())) {
                Toast.makeText(mContext, "非本系统学员不能进行系统！", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext, rd.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The identity check means that when an older instance is destroyed after a newer one has
        // started, the newer instance's reference is kept.
        if (actM == this) {
            actM = null;
        }
    }
}
