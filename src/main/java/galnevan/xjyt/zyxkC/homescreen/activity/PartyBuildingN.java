/*
 * Runs the app's home screen. On launch it takes a login ID from BSMCPBaseUtils.handleOpenURL,
 * saves it as the staffNo preference and, when one is stored, posts a doLogin request. A
 * successful login rebuilds the views and requests the home data, which dataHandle splits into a
 * slideshow, a channel bar, a child channel bar, the two latest messages, video categories, papers
 * and shortcut menus. Tapping a channel switches between home mode and channel mode, and
 * linear_sy_info's visibility records which mode is active. Refresh, load more and shuaxin read
 * that visibility to choose between sendRequest and getcontentList, sharing page, childNewsId,
 * childFlag and the pending flags.
 */
package galnevan.xjyt.zyxkC.homescreen.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.galnevan.oos.BSMCPBaseUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.eventacquisition.activity.EventAcquisition;
import galnevan.xjyt.zyxkC.financereimbursement.activity.FinanceReimbursement;
import galnevan.xjyt.zyxkC.homescreen.adapter.Adapter_c;
import galnevan.xjyt.zyxkC.homescreen.adapter.Adapter_m;
import galnevan.xjyt.zyxkC.homescreen.adapter.MenuNameAdapter;
import galnevan.xjyt.zyxkC.homescreen.adapter.NoticeBulletinAdapter;
import galnevan.xjyt.zyxkC.homescreen.adapter.PartyBuildingNAdapter;
import galnevan.xjyt.zyxkC.homescreen.entity.AdvInfoUrl;
import galnevan.xjyt.zyxkC.homescreen.entity.CycleShowView;
import galnevan.xjyt.zyxkC.homescreen.entity.IndexDate;
import galnevan.xjyt.zyxkC.homescreen.entity.NoticeData;
import galnevan.xjyt.zyxkC.homescreen.entity.Test1;
import galnevan.xjyt.zyxkC.homescreen.entity.TreasuryCategoryClass;
import galnevan.xjyt.zyxkC.homescreen.view.NoticeDataView;
import galnevan.xjyt.zyxkC.homescreen.view.TreasuryCategoryView;
import galnevan.xjyt.zyxkC.learningplatform.activity.VideoListActivity;
import galnevan.xjyt.zyxkC.learningplatform.fragment.FolderStructureFragment;
import galnevan.xjyt.zyxkC.leavemanagement.activity.LeaveManagement;
import galnevan.xjyt.zyxkC.login.activity.LoginActivity;
import galnevan.xjyt.zyxkC.messagecenter.activity.PerMessagecenter;
import galnevan.xjyt.zyxkC.messagecenter.entity.MessagecenterClass;
import galnevan.xjyt.zyxkC.order.activity.ToDoItems;
import galnevan.xjyt.zyxkC.pulltorefresh.PullToRefreshLayout;
import galnevan.xjyt.zyxkC.schedule.activity.AttendanceRecord;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.base.Page;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.RegistDataO;
import galnevan.xjyt.zyxkC.sdk.util.SharedPrefsUtil;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.specialtopic.activity.SpecialTopic;
import galnevan.xjyt.zyxkC.specialtopic.activity.SpecialTopicItemDetail;
import galnevan.xjyt.zyxkC.stock.activity.StockActivity;
import galnevan.xjyt.zyxkC.supervision.activity.WasteSupervisionActivity;
import galnevan.xjyt.zyxkC.vehiclemanagement.activity.VehicleManagement;
import galnevan.xjyt.zyxkC.visitrecords.activity.VisitRecords;

/**
 * 首页
 *
 */
@SuppressWarnings("deprecation")
public class PartyBuildingN extends ListActivity {
    private TextView LocationResult;
    private LinearLayout linear_szh, linear_msg, linear_sy_info, linear_tzgg, linear_dwgk, linear_rcap, linear_nodata1,
            linear_dyjy, linear_dfjn, linear_wddb;
    private GridView listview_cgnh_top5, listview_cy;
    private PartyBuildingNAdapter adapter;
    private MenuNameAdapter adaptercy;
    private TextView tv_msg1, tv_msg2, tv_msg_time1, tv_msg_time2;
    View view;
    /**
     * Holds the most recently created instance, set in onCreate, so the running screen can be
     * reached through a static field.
     */
    public static PartyBuildingN act = null;
    private RecyclerView recyclerView, recyclerView2;

    private Adapter_m adapter_m;

    private Adapter_c adapter_c;
    /**
     * Same list object that adapter_m displays (taken from adapter_m.getList()), so changing it
     * changes the channel bar directly; each Test1 carries a channel name in its date field and an
     * id.
     */
    private List<Test1> list;
    /**
     * Same list object that adapter_c displays; filled from the childList section of a home
     * response.
     */
    private List<Test1> list_c;
    private TextView more_zsdt, tv_intro;
    /**
     * Each is 1 while a pull-to-refresh or load-more is waiting for its response, and is reset to
     * 0 when the matching layout is told to finish.
     */
    private int refreshFlag, loadmoreFlage;
    /**
     * pullToRefreshLayoutT and pullToRefreshLayoutB keep the layouts handed to the refresh and
     * load-more callbacks, so that refreshFinish or loadmoreFinish can be called on them once data
     * arrives.
     */
    private PullToRefreshLayout pullToRefreshLayout, pullToRefreshLayoutT, pullToRefreshLayoutB;
    /**
     * Paging parameters with 10 as the constructor argument; replaced by a fresh Page(10) whenever
     * the mode or channel changes or a refresh starts, and its page number is raised by one on
     * each load-more.
     */
    private Page page = new Page(10);

    /**
     * Slideshow entries. Once non-null, later home responses skip rebuilding the slideshow, so it
     * is built at most once per instance.
     */
    private List<AdvInfoUrl> listObj;
    /**
     * Channel id sent as channelId by getcontentList; set from the tapped channel or child channel
     * item.
     */
    private String childNewsId;
    /**
     * 1 after a child channel item is tapped, 0 after a main channel is tapped. While it is 1,
     * home responses leave the child channel bar untouched.
     */
    private int childFlag = 0;
    private String advId;
    private ListView listpp;
    private NoticeBulletinAdapter adapterpp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.xml_main_partybuilding_n);
        // Reads a login string from BSMCPBaseUtils.handleOpenURL. When it is empty, the staffNo
        // saved by an earlier launch is kept, and only a toast is shown.
        String loginId=BSMCPBaseUtils.handleOpenURL(mContext);
        if(!StringUtil.isEmpty(loginId)){
            String LoginID=BSMCPBaseUtils.getParams("LoginID",loginId);
            // The Java literal "ptr\\" is ptr followed by one backslash, so for example ptr\12345
            // is stored as 12345, while any other ID is stored unchanged.
            if(LoginID.contains("ptr\\")){
                String loginid =LoginID.replace("ptr\\","");
                SharedPrefsUtil.putStringValue(mContext, "staffNo",loginid);
            }else{
                SharedPrefsUtil.putStringValue(mContext, "staffNo",LoginID );
            }
        }else{
            Toast.makeText(mContext,"登录ID未获取！",Toast.LENGTH_SHORT).show();
        }
        // Pads the screen's top view by the status bar height via StringUtil.
        StringUtil.setStatusBarHeight(this, findViewById(R.id.app_main_bg));
        act = this;
        // Views and adapters must be bound before gotoLogin, because the login response clears
        // those adapters and calls bindData again.
        bindData();
        bindListener();
        // Logs in whenever a staffNo is stored, whether it came from this launch or from an
        // earlier one.
        if (!StringUtil.isEmpty(SharedPrefsUtil.getStringValue(mContext, "staffNo", ""))) {
         gotoLogin();
        }
    }

    /**
     * Looks up every view and creates fresh adapters and click listeners. It is called again after
     * a successful login and on each refresh, so the adapters are replaced each time and any
     * earlier adapter lists are left behind.
     */
    @Override
    protected void bindData() {
        tv_msg1 = (TextView) findViewById(R.id.tv_msg1);
        tv_msg2 = (TextView) findViewById(R.id.tv_msg2);
        tv_msg_time1 = (TextView) findViewById(R.id.tv_msg_time1);
        tv_msg_time2 = (TextView) findViewById(R.id.tv_msg_time2);
        linear_wddb = (LinearLayout) findViewById(R.id.linear_wddb);
        linear_rcap = (LinearLayout) findViewById(R.id.linear_rcap);
        more_zsdt = (TextView) findViewById(R.id.more_zsdt1);
        linear_msg = (LinearLayout) findViewById(R.id.linear_msg);
        linear_szh = (LinearLayout) findViewById(R.id.linear_szh);
        linear_sy_info = (LinearLayout) findViewById(R.id.linear_sy_info);
        linear_tzgg = (LinearLayout) findViewById(R.id.linear_tzgg);
        linear_dwgk = (LinearLayout) findViewById(R.id.linear_dwgk);

        linear_dyjy = (LinearLayout) findViewById(R.id.linear_dyjy);
        linear_dfjn = (LinearLayout) findViewById(R.id.linear_dfjn);
        linear_nodata1 = (LinearLayout) findViewById(R.id.linear_nodata1);
        listview_cgnh_top5 = (GridView) findViewById(R.id.listview_cgnh_top5);
        listview_cy = (GridView) findViewById(R.id.listview_cy);
        // Shortcut menu grid: each non-null cell opens a screen chosen by the code text stored in
        // its NoticeDataView tag.
        adaptercy = new MenuNameAdapter(mContext, PartyBuildingN.this) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                if (listview_cy.getItemAtPosition(position) != null) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NoticeDataView nv = (NoticeDataView) v.getTag();
                            Intent intent = new Intent();
                            // Codes 1 to 9 each map to one screen, for example code 4 opens
                            // FinanceReimbursement. Any other code returns without starting
                            // anything.
                            if ("1".equals(nv.getCode().getText().toString())) {
                                intent.setClass(PartyBuildingN.this, LeaveManagement.class);
                            } else if ("2".equals(nv.getCode().getText().toString())) {
                                intent.setClass(PartyBuildingN.this, AttendanceRecord.class);
                            } else if ("3".equals(nv.getCode().getText().toString())) {
                                intent.setClass(PartyBuildingN.this, StockActivity.class);
                            } else if ("4".equals(nv.getCode().getText().toString())) {
                                intent.setClass(PartyBuildingN.this, FinanceReimbursement.class);
                            } else if ("5".equals(nv.getCode().getText().toString())) {
                                intent.setClass(PartyBuildingN.this, WasteSupervisionActivity.class);
                            } else if ("6".equals(nv.getCode().getText().toString())) {
                                intent.setClass(PartyBuildingN.this, VehicleManagement.class);
                            } else if ("7".equals(nv.getCode().getText().toString())) {
                                intent.setClass(PartyBuildingN.this, VisitRecords.class);
                            } else if ("8".equals(nv.getCode().getText().toString())) {
                                intent.setClass(PartyBuildingN.this, EventAcquisition.class);
                            } else if ("9".equals(nv.getCode().getText().toString())) {
                                intent.setClass(PartyBuildingN.this, SpecialTopic.class);
                            } else {
                                return;
                            }
                            startActivity(intent);
                        }
                    });
                }
                return view;
            }
        };
        listpp = (ListView) findViewById(R.id.listview_paper);
        adapterpp = new NoticeBulletinAdapter(mContext, PartyBuildingN.this) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // Only non-null rows get the listeners below; both listeners do nothing when
                // clicked.
                if (listpp.getItemAtPosition(position) != null) {
                    LinearLayout linear_sub;
                    linear_sub = (LinearLayout) view.findViewById(R.id.linear_sub);
                    NoticeDataView tag = (NoticeDataView) view.getTag();
                    linear_sub.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });

                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }
                return view;
            }
        };
        listpp.setAdapter(adapterpp);
        listview_cy.setAdapter(adaptercy);
        adapter = new PartyBuildingNAdapter(mContext, PartyBuildingN.this) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // Non-null video category cells open VideoListActivity, passing the id text from
                // the TreasuryCategoryView tag as itemId.
                if (listview_cgnh_top5.getItemAtPosition(position) != null) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TreasuryCategoryView ndv = (TreasuryCategoryView) v.getTag();
                            Intent intent = new Intent();
                            intent.putExtra("itemId", ndv.getId().getText().toString());
                            intent.setClass(PartyBuildingN.this, VideoListActivity.class);
                            startActivity(intent);
                        }
                    });
                }
                return view;
            }
        };
        listview_cgnh_top5.setAdapter(adapter);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView2 = (RecyclerView) findViewById(R.id.recyclerView2);
        // Both channel bars scroll horizontally, each with its own LinearLayoutManager, because a
        // layout manager serves only one RecyclerView.
        LinearLayoutManager linear1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linear1);
        LinearLayoutManager linear2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView2.setLayoutManager(linear2);
        adapter_m = new Adapter_m(this);
        adapter_c = new Adapter_c(this);
        recyclerView.setAdapter(adapter_m);
        recyclerView2.setAdapter(adapter_c);
        list = adapter_m.getList();
        list_c = adapter_c.getList();
        // Tapping a main channel marks only that item selected and deselects all others. A channel
        // named 首页 switches to home mode, and any other name switches to channel mode.
        adapter_m.setOnClikListener(new Adapter_m.OnClikListener() {
            @Override
            public void clikListener(int position, View view) {
                if (list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        if (i == position) {
                            if (list.get(position) == null) return;
                            list.get(position).setOnclick(true);
                            // Home mode: shows linear_sy_info and requests the home data again.
                            // Clearing adapter_m's list also empties list, which ends the loop,
                            // and the response's channelList refills it with its first item
                            // selected.
                            if ("首页".equals(list.get(position).getDate())) {
                                childFlag = 0;
                                linear_sy_info.setVisibility(View.VISIBLE);
                                pullToRefreshLayout.setrefreshShow(true);
                                pullToRefreshLayout.setloadmoreShow(true);
                                childNewsId = list.get(position).getId();
                                if (adapter_m.getList() != null) {
                                    adapter_m.getList().clear();
                                }
                                if (adapter.getList() != null) {
                                    adapter.getList().clear();
                                }
                                page = new Page(10);
                                sendRequest();
                            } else {
                                childFlag = 0;
                                pullToRefreshLayout.setrefreshShow(true);
                                pullToRefreshLayout.setloadmoreShow(true);
                                linear_nodata1.setVisibility(View.VISIBLE);
                                if (adapter.getList() != null) {
                                    adapter.getList().clear();
                                }
                                linear_sy_info.setVisibility(View.GONE);
                                childNewsId = list.get(position).getId();
                                page = new Page(10);
                                getcontentList();
                            }


                        } else {
                            if (list.get(position) == null) return;
                            list.get(i).setOnclick(false);
                        }
                    }
                }
                adapter_m.notifyDataSetChanged();
            }
        });
        // Tapping a child channel marks only that item selected and sets childFlag to 1, so the
        // child bar is neither cleared nor hidden by later responses. Its content then loads in
        // channel mode.
        adapter_c.setOnClikListener(new Adapter_c.OnClikListener() {
            @Override
            public void clikListener(int position, View view) {
                if (list.size() > 0) {
                    for (int i = 0; i < list_c.size(); i++) {
                        if (list_c.get(position) == null) return;
                        if (i == position) {
                            list_c.get(position).setOnclick(true);
                            pullToRefreshLayout.setrefreshShow(true);
                            pullToRefreshLayout.setloadmoreShow(true);
                            if (adapter.getList() != null) {
                                adapter.getList().clear();
                            }

                            linear_nodata1.setVisibility(View.VISIBLE);
                            listview_cgnh_top5.setVisibility(View.GONE);
                            childFlag = 1;
                            linear_sy_info.setVisibility(View.GONE);
                            childNewsId = list_c.get(position).getId();
                            page = new Page(10);

                            getcontentList();

                        } else {
                            if (list_c.get(position) == null) return;
                            list_c.get(i).setOnclick(false);
                        }
                    }
                }
                adapter_c.notifyDataSetChanged();
            }
        });

        // Assigned after the channel listeners above, which only read this field when tapped, by
        // which time it is set.
        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        pullToRefreshLayout.setrefreshShow(true);
        pullToRefreshLayout.setOnRefreshListener(refreshListener);
        pullToRefreshLayout.setloadmoreShow(true);

    }

    /**
     * Builds two parallel arrays, image URLs and titles, in listObj order, so the index the
     * slideshow reports maps straight back to its listObj entry. Example: with 3 entries, tapping
     * slide 2 opens listObj.get(2).
     */
    private void initAdvInfo() {
        List<String> list = new ArrayList<>();
        List<String> list2 = new ArrayList<>();

        for (int i = 0; i < listObj.size(); i++) {
            list.add(listObj.get(i).getAdvUrl());
            list2.add(listObj.get(i).getAdvInfo());
        }
        String[] newsUrl = new String[list.size()];
        String[] newsUrl2 = new String[list2.size()];
        list.toArray(newsUrl);
        list2.toArray(newsUrl2);
        CycleShowView cycleView = (CycleShowView) findViewById(R.id.cycle_view1);
        cycleView.setTextData(newsUrl2);
        cycleView.setData(newsUrl);
        // Playback starts before the click listener is attached; taps only act once the listener
        // is set on the following line.
        cycleView.startPlay();
        cycleView.setMyPageOnClickItemListener(new CycleShowView.MyPageOnClickItemListener() {
            @Override
            public void curSelect(int select) {
                // Opens SpecialTopicItemDetail with the slide's file URL, title, id and release
                // date as extras.
                AdvInfoUrl aiu = listObj.get(select);
                Intent intent = new Intent();
                intent.putExtra("file_url", aiu.getAdvUrl());
                intent.putExtra("title", aiu.getAdvInfo());
                intent.putExtra("contentId", aiu.getId());
                intent.putExtra("release_date", aiu.getRelease_date());
                intent.setClass(PartyBuildingN.this, SpecialTopicItemDetail.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Makes the location text scroll inside its own bounds; called only once, after the slideshow
     * is first built.
     */
    private void initLocation() {
        LocationResult = (TextView) findViewById(R.id.location);
        LocationResult.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    protected void bindListener() {
        linear_szh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PartyBuildingN.this, SignInDetail.class));
            }
        });

        linear_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PartyBuildingN.this, PerMessagecenter.class));
            }
        });
        linear_wddb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PartyBuildingN.this, ToDoItems.class));
            }
        });
        linear_rcap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        more_zsdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PartyBuildingN.this, FolderStructureFragment.class));
            }
        });

        linear_dfjn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fee payment needs the isLogin preference to be exactly 1. A missing value
                // defaults to 0, which sends the user to LoginActivity instead.
                if (!"1".equals(SharedPrefsUtil.getStringValue(mContext, "isLogin", "0"))) {
                    Intent in = new Intent();
                    in.setClass(PartyBuildingN.this, LoginActivity.class);
                    startActivity(in);
                } else {
                    startActivity(new Intent(PartyBuildingN.this, PayFee.class));
                }
            }
        });

        linear_dyjy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Launches another installed app through an explicit main-activity component. If
                // that package is not found, a toast is shown instead of starting anything.
                if (isAppInstalled(mContext, "cn.apppark.ckj10608965")) {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    ComponentName componentName = new ComponentName("cn.apppark.ckj10608965",
                            "cn.apppark.ckj10608965.Main");
                    intent.setComponent(componentName);
                    startActivity(intent);
                } else {
                    Toast.makeText(mContext, "您未安装阿克苏党员教育！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        linear_dwgk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(PartyBuildingN.this, AffairOpen.class);
                startActivity(intent);
            }
        });

        linear_tzgg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(PartyBuildingN.this, NoticeBulletin.class);
                startActivity(intent);
            }
        });
    }

    // 在已安装应用的包名列表中查找
    public boolean isAppInstalled(Context context, String packageName) {
        // Flag 0 asks for basic package info only. The method collects every package name and
        // checks whether the given one is among them, and returns false when the list is null.
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        List<String> packageNames = new ArrayList<>();
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String name = packageInfos.get(i).packageName;
                packageNames.add(name);
            }
        }
        return packageNames.contains(packageName);
    }

    /**
     * Posts the stored staffNo as loginCode to /app/index doLogin. dataHandle treats RegistDataO
     * results as the answer to this call.
     */
    private void gotoLogin() {
        Map<String, String> params = new HashMap<>();
        params.put("loginCode", SharedPrefsUtil.getStringValue(mContext, "staffNo", ""));
        DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT,
                "/app/index", "doLogin", params, RequestMethod.POST, RegistDataO.class);

    }
    //获取下级节点资源

    protected void getcontentList() {
        // Requests one page of the channel named by childNewsId from /app/index contentList. The
        // response arrives as RegistData and is parsed by the same branch of dataHandle as the
        // home data.
        Map<String, String> params = page.getPageParams();
        params.put("channelId", childNewsId);
        DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/app/index", "contentList",
                params, RequestMethod.POST, RegistData.class);
    }

    @Override
    protected void sendRequest() {
        // Requests the home data from /app/home index with only the paging parameters; unlike
        // getcontentList, no channel id is sent.
        Map<String, String> params = page.getPageParams();
        DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/app/home", "index",
                params, RequestMethod.POST, RegistData.class);
    }


    @Override
    protected void dataHandle(Object data) {
        if (null == data) {
            return;
        }
        // Login result: STATUS 1 stores the returned data under both extra and userInfo, empties
        // the three lists, rebinds the views and requests the home data. Any other status shows
        // the server's message, with one specific message replaced by a fixed toast.
        if (data != null && (data instanceof RegistDataO)) {
            RegistDataO rd = (RegistDataO) data;
            if ("1".equals(rd.getSTATUS())) {
                SharedPrefsUtil.putStringValue(getApplicationContext(), "extra", rd.getData().toString());
                SharedPrefsUtil.putStringValue(getApplicationContext(), "userInfo", rd.getData().toString());
                if (adapter.getList() != null) {
                    adapter.getList().clear();
                }
                if (adapterpp.getList() != null) {
                    adapterpp.getList().clear();
                }
                if (adaptercy.getList() != null) {
                    adaptercy.getList().clear();
                }
                bindData();
                sendRequest();
            } else {
                if ("登录帐号不存在".equals(rd.getMsg())) {
                    Toast.makeText(mContext, "非本系统学员不能进行系统！", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, rd.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }


        }
        // Home or channel content result. Each section is parsed only when its JSON string is
        // non-empty. Any exception stops the remaining sections but still reaches finishPending.
        if (data instanceof RegistData) {//home页面数据请求
            RegistData registData = (RegistData) data;
            if ("true".equals(registData.getSuccess())) {
                try {
                    IndexDate indexdate = (IndexDate) JSONParseUtil.reflectObject(IndexDate.class,
                            new JSONObject(registData.getData()));
                    // The slideshow is skipped when the section is empty or listObj already
                    // exists, so refreshes do not rebuild it.
                    if (StringUtil.isEmpty(indexdate.getSlideshowList()) || listObj != null) {

                    } else {
                        JSONArray array1 = new JSONArray(indexdate.getSlideshowList());
                        listObj = new ArrayList<>();
                        for (int i = 0; i < array1.length(); i++) {
                            AdvInfoUrl sc = (AdvInfoUrl) JSONParseUtil.reflectObject(AdvInfoUrl.class,
                                    array1.getJSONObject(i));
                            AdvInfoUrl adinfo = new AdvInfoUrl();
                            adinfo.setAdvInfo(sc.getTitle());
                            adinfo.setAdvUrl(sc.getFile_url());
                            adinfo.setId(sc.getId());
                            adinfo.setRelease_date(sc.getRelease_date());
                            listObj.add(adinfo);
                        }
                        initAdvInfo();
                        initLocation();
                    }
                    if (StringUtil.isEmpty(indexdate.getChannelList())) {

                    } else {
                        // The channel bar is rebuilt from scratch each time and the first channel
                        // is marked selected; its name is kept in Test1's date field, which the
                        // tap handler compares with 首页.
                        list.clear();
                        JSONArray array = new JSONArray(indexdate.getChannelList());
                        for (int i = 0; i < array.length(); i++) {
                            Test1 sc = (Test1) JSONParseUtil.reflectObject(Test1.class, array.getJSONObject(i));
                            Test1 test1 = new Test1();
                            Date date2 = new Date(i * 86400000 + System.currentTimeMillis());
                            SimpleDateFormat sd = new SimpleDateFormat("MM/dd");
                            sd.format(date2);

                            if (i == 0) {
                                test1.setOnclick(true);
                            }

                            test1.setDate(sc.getName());
                            test1.setId(sc.getId());

                            list.add(test1);
                        }

                        adapter_m.notifyDataSetChanged();
                    }
                    // With childFlag 1 the child bar stays as the user left it. With childFlag 0
                    // and an empty section, the bar is hidden; otherwise it is cleared, refilled
                    // and shown only if the array has items.
                    if (StringUtil.isEmpty(indexdate.getChildList()) || childFlag == 1) {
                        if (childFlag == 0) {
                            recyclerView2.setVisibility(View.GONE);
                        }

                    } else {
                        if (adapter_c.getList() != null) {
                            adapter_c.getList().clear();
                        }
                        recyclerView2.setVisibility(View.VISIBLE);
                        JSONArray array = new JSONArray(indexdate.getChildList());

                        if (array.length() > 0) {
                            recyclerView2.setVisibility(View.VISIBLE);
                        } else {
                            recyclerView2.setVisibility(View.GONE);
                        }
                        for (int i = 0; i < array.length(); i++) {
                            Test1 sc = (Test1) JSONParseUtil.reflectObject(Test1.class, array.getJSONObject(i));
                            Test1 test1 = new Test1();
                            Date date2 = new Date(System.currentTimeMillis() + i * 86400000);
                            SimpleDateFormat sd = new SimpleDateFormat("MM/dd");
                            sd.format(date2);


                            test1.setDate(sc.getName());
                            test1.setId(sc.getId());
                            list_c.add(test1);
                        }
                        adapter_c.notifyDataSetChanged();
                    }


                    if (StringUtil.isEmpty(indexdate.getMsg())) {

                    } else {
                        // Only the first two messages are shown. Their ages are given in seconds
                        // and rendered in whole units, for example 7500 becomes 7500/3600 = 2
                        // hours, 150 becomes 2 minutes, and 3600 is not over 3600, so it becomes
                        // 60 minutes.
                        JSONArray array2 = new JSONArray(indexdate.getMsg());
                        @SuppressWarnings("unused")
                        List<Object> list = new ArrayList<Object>(array2.length());
                        for (int i = 0; i < array2.length(); i++) {
                            MessagecenterClass tcc = (MessagecenterClass) JSONParseUtil.reflectObject(
                                    MessagecenterClass.class, array2.getJSONObject(i));
                            if (i == 0) {
                                tv_msg1.setText(tcc.getMsg_content());
                                if (StringUtil.isEmpty(tcc.getSecond())) {

                                } else {
                                    if (Integer.parseInt(tcc.getSecond()) > 3600) {
                                        tv_msg_time1.setText(Integer.parseInt(tcc.getSecond()) / 3600 + "小时前");
                                    } else if (Integer.parseInt(tcc.getSecond()) > 60) {
                                        tv_msg_time1.setText(Integer.parseInt(tcc.getSecond()) / 60 + "分钟前");
                                    } else {
                                        tv_msg_time1.setText(Integer.parseInt(tcc.getSecond()) + "秒前");
                                    }
                                }

                            } else if (i == 1) {
                                tv_msg2.setText(tcc.getMsg_content());
                                if (StringUtil.isEmpty(tcc.getSecond())) {

                                } else if (Integer.parseInt(tcc.getSecond()) > 3600) {
                                    tv_msg_time2.setText(Integer.parseInt(tcc.getSecond()) / 3600 + "小时前");
                                } else if (Integer.parseInt(tcc.getSecond()) > 60) {
                                    tv_msg_time2.setText(Integer.parseInt(tcc.getSecond()) / 60 + "分钟前");
                                } else {
                                    tv_msg_time2.setText(Integer.parseInt(tcc.getSecond()) + "秒前");
                                }
                            }

                        }
                    }
                    if (StringUtil.isEmpty(indexdate.getKpList())) {
                    } else {
                        JSONArray array2 = new JSONArray(indexdate.getKpList());
                        // Items present: the video grid replaces the no-data view and any pending
                        // refresh or load-more is finished. An empty page during load-more
                        // finishes it with a no-more-data toast, and the grid is left as it was.
                        if (array2.length() > 0) {
                            linear_nodata1.setVisibility(View.GONE);
                            listview_cgnh_top5.setVisibility(View.VISIBLE);
                            if (refreshFlag == 1) {
                                refreshFlag = 0;
                                pullToRefreshLayoutT.refreshFinish(0);
                            }
                            if (loadmoreFlage == 1) {
                                loadmoreFlage = 0;
                                pullToRefreshLayoutB.loadmoreFinish(0);
                            }
                        } else {
                            if (loadmoreFlage == 1) {
                                loadmoreFlage = 0;
                                pullToRefreshLayoutB.loadmoreFinish(0);
                                Toast.makeText(mContext, "没有更多数据了！", Toast.LENGTH_SHORT).show();
                            }
                        }


                        if (array2.length() > 0) {
                            List<Object> list = new ArrayList<Object>(array2.length());
                            for (int i = 0; i < array2.length(); i++) {
                                TreasuryCategoryClass tcc = (TreasuryCategoryClass) JSONParseUtil.reflectObject(
                                        TreasuryCategoryClass.class, array2.getJSONObject(i));
                                list.add(tcc);
                            }
                            // remove(null) drops one null entry before the new page is appended,
                            // so items from successive load-more pages accumulate in order.
                            if (adapter.getList().contains(null)) {
                                adapter.getList().remove(null);
                            }
                            adapter.getList().addAll(list);
                            adapter.setHaveMore(true);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    if (StringUtil.isEmpty(indexdate.getTestPaper())) {

                    } else {
                        JSONArray array2 = new JSONArray(indexdate.getTestPaper());
                        if (array2.length() > 0) {

                            List<Object> list = new ArrayList<Object>(array2.length());
                            for (int i = 0; i < array2.length(); i++) {
                                NoticeData tcc = (NoticeData) JSONParseUtil.reflectObject(
                                        NoticeData.class, array2.getJSONObject(i));
                                list.add(tcc);
                            }
                            if (adapterpp.getList().contains(null)) {
                                adapterpp.getList().remove(null);
                            }
                            adapterpp.getList().addAll(list);
                            // After appending, one null is added at the end; the remove before the
                            // next append keeps just one trailing null, and getView gives that
                            // null row no click listeners.
                            adapterpp.setHaveMore(false);
                            adapterpp.getList().add(null);
                            adapterpp.notifyDataSetChanged();
                        }
                    }
                    if (StringUtil.isEmpty(indexdate.getMenus())) {

                    } else {
                        JSONArray array2 = new JSONArray(indexdate.getMenus());
                        List<Object> list = new ArrayList<Object>(array2.length());
                        // At most four menus are shown: for example 6 menus in the response give
                        // Math.min(4, 6) = 4 cells.
                        for (int i = 0; i < Math.min(4, array2.length()); i++) {
                            NoticeData tcc = (NoticeData) JSONParseUtil.reflectObject(
                                    NoticeData.class, array2.getJSONObject(i));
                            list.add(tcc);
                        }
                        if (adaptercy.getList().contains(null)) {
                            adaptercy.getList().remove(null);
                        }
                        adaptercy.getList().addAll(list);
                        adaptercy.setHaveMore(false);
                        adaptercy.notifyDataSetChanged();

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
            // Runs for every RegistData result, successful or not, so a pending refresh or
            // load-more always gets finished even when parsing failed or no kpList section was
            // present.
            finishPending();
        }


    }

    /**
     * Finishes the pending pull-to-refresh or load-more and clears its flag, so a second call does
     * nothing.
     */
    private void finishPending() {
        if (refreshFlag == 1) {
            refreshFlag = 0;
            pullToRefreshLayoutT.refreshFinish(0);
        }
        if (loadmoreFlage == 1) {
            loadmoreFlage = 0;
            pullToRefreshLayoutB.loadmoreFinish(0);
        }
    }

    //刷新数据
    public void shuaxin() {
        // Reloads only in channel mode, which is when linear_sy_info is hidden; in home mode
        // nothing happens.
        if (linear_sy_info.getVisibility() == View.GONE) {
            if (adapter.getList() != null) {
                adapter.getList().clear();
            }
            getcontentList();
        }
    }

    PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
            // Waits 3000 ms before acting. Then it clears the three lists, rebinds the views,
            // restarts paging and reloads the home or channel data depending on linear_sy_info's
            // visibility.
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    refreshFlag = 1;
                    if (adapter.getList() != null) {
                        adapter.getList().clear();
                    }
                    if (adapterpp.getList() != null) {
                        adapterpp.getList().clear();
                    }
                    if (adaptercy.getList() != null) {
                        adaptercy.getList().clear();
                    }
                    bindData();
                    page = new Page(10);
                    if (linear_sy_info.getVisibility() == View.VISIBLE) {
                        sendRequest();
                    } else {
                        getcontentList();
                    }

                    // Saves the layout so the response handling can call refreshFinish on it.
                    pullToRefreshLayoutT = pullToRefreshLayout;
                }
            }.sendEmptyMessageDelayed(0, 3000);
        }

        @Override
        public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    pullToRefreshLayoutB = pullToRefreshLayout;
                    loadmoreFlage = 1;
                    // Moves to the next page. For example, after the first page has loaded, the
                    // next request asks for page number plus one; the page is reset only by a
                    // refresh or a mode change.
                    page.setPageNo(page.getPageNo() + 1);
                    if (linear_sy_info.getVisibility() == View.VISIBLE) {
                        sendRequest();
                    } else {
                        getcontentList();
                    }

                }
            }.sendEmptyMessageDelayed(0, 3000);
        }
    };

}
