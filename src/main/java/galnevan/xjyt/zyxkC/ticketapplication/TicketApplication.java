/*
 * Shows a paged list of ticket applications that the user can filter by tab type, department, date
 * range and search code, and open, edit or delete. Each filter change resets the Page and calls
 * sendRequest, which builds the query from the current filter fields. The RegistData response is
 * handled in dataHandle, which fills the adapter and keeps one null entry at the end of its list.
 * A delete goes through delTicketApply and comes back as RegistDataO, after which dataHandle
 * re-queries every row loaded so far in a single page. bindData must run before bindListener,
 * because the listeners use the views that bindData looks up.
 */
package galnevan.xjyt.zyxkC.ticketapplication;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import bean.DepartmentListBean;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import edu.swu.pulltorefreshswipemenulistview.library.PullToRefreshSwipeMenuListView;
import edu.swu.pulltorefreshswipemenulistview.library.pulltorefresh.interfaces.IXListViewListener;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenu;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenuItem;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.interfaces.OnMenuItemClickListener;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.interfaces.SwipeMenuCreator;
import edu.swu.pulltorefreshswipemenulistview.library.util.RefreshTime;

import http.BaseCompose;
import http.BaseSubscriber;
import http.HttpServiceUpdateManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.homescreen.entity.RegistDataL;
import galnevan.xjyt.zyxkC.order.adapter.TecGuideChAdapter1;
import galnevan.xjyt.zyxkC.order.entity.ScreenUtils;
import galnevan.xjyt.zyxkC.order.view.TecGuideChView;
import galnevan.xjyt.zyxkC.pulltorefresh.PullToRefreshLayout;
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
import galnevan.xjyt.zyxkC.ticketapplication.adapter.TicketListAdapter;
import galnevan.xjyt.zyxkC.ticketapplication.entity.TicketInfo;

public class TicketApplication extends ListActivity implements IXListViewListener {

    /**
     * Built once in initTimePicker and shared by the start and end date fields; the view passed to
     * show() tells the callback which field to fill.
     */
    private TimePickerView timePickerView;
    /**
     * Date filter strings in yyyy-MM-dd form, sent as startDate and endDate; an empty string means
     * no date limit. Only the confirm button sets them, and the reset button clears them.
     */
    private String starTime = "";
    private String endTime = "";
    private LinearLayout llCarTime;

    private View contentViewTime;
    private LinearLayout llContent;
    private TextView tvTimeS;
    private TextView tvTimeE;
    private EditText inputNum;
    private LinearLayout customviewlayLink;
    private TextView tvTrue;
    private TextView tvExit;
    private TextView tvZysj;
    /**
     * Holds the dialog view that myBuilder inflated most recently; the delete confirmation looks
     * up its buttons here, so myBuilder must run before those lookups.
     */
    private View CustomView;
    // 列表下拉刷新，上拉加载相关声明
    private PullToRefreshSwipeMenuListView listview_order;
    private TicketListAdapter adapter;
    /**
     * Paging state whose parameters seed every list query; it is replaced with new Page(10)
     * whenever the list must start over.
     */
    private Page page = new Page(10);
    private Handler mHandler1;
    private LinearLayout linear_nodata;
    private AlertDialog.Builder exiDialog = null;
    /**
     * Picks which field a row tapped in the filter list overwrites: "1" workbill, "2" is_desc, "3"
     * status. It starts at "1".
     */
    private String sxFlag = "1";
    private String is_desc = "";
    private String status = "";
    /**
     * Tab type sent with each query; the tabs set "3" (gcgz), "2" (sbwx), "1" (bgsb) or "0"
     * (sgzy), and "0" matches the initially highlighted sgzy tab.
     */
    private String type = "0";
    private TextView tv_sgzy, tv_bgsb, tv_sbwx, tv_gcgz;
    private LinearLayout linear_sgzy, linear_bgsb, linear_sbwx, linear_gcgz;
    private TextView line_gcgz, line_sbwx, line_sgzy, line_bgsb;
    private EditText et_serch_con;
    private LinearLayout linearBmAll;
    private TextView tvBm;

    /**
     * Parallel lists: index 0 of both is the "全部" entry, and index n of bmNameList names
     * departList.get(n), so a picker index can be used in either list.
     */
    private List<String> bmNameList = new ArrayList<>();
    private List<DepartmentListBean.RowsBean> departList = new ArrayList<>();

    /**
     * Department id sent as deptId; an empty string is sent when "全部" is picked or nothing has
     * been picked yet.
     */
    private String bmId = "";

    private List<Object> listC;
    private List<Object> listL;
    private List<Object> listR;

    PullToRefreshLayout.OnRefreshListener re = new PullToRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    refreshFlag = 1;
                    adapter.getList().clear();
                    page = new Page(10);
                    sendRequest();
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
                    page.setPageNo(page.getPageNo() + 1);
                    sendRequest();
                }
            }.sendEmptyMessageDelayed(0, 3000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // bindData runs before bindListener, because the listeners dereference the views it finds.
        // The department request is started last, so the picker has no choices until that response
        // arrives.
        super.onCreate(savedInstanceState);
        StringUtil.setTm2(this);
        setContentView(R.layout.xml_main_ticket_list);
        StringUtil.setStatusBarHeight(this, findViewById(R.id.app_main_bg));
        // Exposes this instance through the static act field for code outside this class.
        act = this;
        bindData();
        bindListener();
        initTimePicker();
        getDepartmentList();
    }

    /**
     * Static reference to the current instance, assigned in onCreate.
     */
    public static TicketApplication act = null;
    private String sFlag;
    private String isInspect = "";

    public void back_bt(View v) {
        finish();
    }

    @Override
    protected void bindData() {
        tv_sgzy = (TextView) findViewById(R.id.tv_sgzy);
        line_sgzy = (TextView) findViewById(R.id.line_sgzy);
        tv_bgsb = (TextView) findViewById(R.id.tv_bgsb);
        line_bgsb = (TextView) findViewById(R.id.line_bgsb);
        tv_sbwx = (TextView) findViewById(R.id.tv_sbwx);
        tv_gcgz = (TextView) findViewById(R.id.tv_gcgz);
        line_gcgz = (TextView) findViewById(R.id.line_gcgz);
        line_sbwx = (TextView) findViewById(R.id.line_sbwx);
        linear_sgzy = (LinearLayout) findViewById(R.id.linear_sgzy);
        linear_bgsb = (LinearLayout) findViewById(R.id.linear_bgsb);
        linear_sbwx = (LinearLayout) findViewById(R.id.linear_sbwx);
        linear_gcgz = (LinearLayout) findViewById(R.id.linear_gcgz);
        linearBmAll = findViewById(R.id.linear_bm_all);
        tvBm = findViewById(R.id.tv_bm);

        linearZysj = findViewById(R.id.linear_zysj);
        tvZysj = findViewById(R.id.tv_zysj);

        // sFlag, isInspect and region are read from the launching intent and may be null if the
        // caller did not supply them.
        sFlag=getIntent().getStringExtra("sFlag");
        isInspect = getIntent().getStringExtra("isInspect");
//        区域
        region = getIntent().getStringExtra("region");

        // Shared-preferences value stored under "CBStId", sent as cid with every list query; it is
        // an empty string when unset.
        cid = SharedPrefsUtil.getStringValue(mContext, "CBStId", "");

        //筛选
        contentViewTime = LayoutInflater.from(mContext).inflate(R.layout.dialog_edit_select, null);
        llCarTime = contentViewTime.findViewById(R.id.ll_car_time);
        tvTimeS = contentViewTime.findViewById(R.id.tv_time_s);
        tvTimeE = contentViewTime.findViewById(R.id.tv_time_e);
        llContent = contentViewTime.findViewById(R.id.ll_content);
        inputNum = contentViewTime.findViewById(R.id.input_num);
        customviewlayLink = contentViewTime.findViewById(R.id.customviewlayLink);
        tvTrue = contentViewTime.findViewById(R.id.tv_true);
        tvExit = contentViewTime.findViewById(R.id.tv_exit);


        contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_sx_list, null);
        listview_sx = (ListView) contentView.findViewById(R.id.listview_sx_right);
        // Rows of the filter list get a click handler only when the list has an item at that
        // position. The handler closes the popup, stores the tapped row's id text in the field
        // chosen by sxFlag, and re-queries from a fresh Page.
        adaptersx = new TecGuideChAdapter1(mContext, TicketApplication.this) {
            public View getView(final int position, View convertView, ViewGroup parent) {
                convertView = super.getView(position, convertView, parent);
                if (listview_sx.getItemAtPosition(position) != null) {
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (popupWindow != null && popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                            TecGuideChView tcv = (TecGuideChView) v.getTag();
                            if ("1".equals(sxFlag)) {
                                workbill = tcv.getTgId().getText().toString();
                            } else if ("2".equals(sxFlag)) {
                                is_desc = tcv.getTgId().getText().toString();
                            } else if ("3".equals(sxFlag)) {
                                status = tcv.getTgId().getText().toString();
                            }
                            page = new Page(10);
                            sendRequest();
                        }
                    });
                }
                return convertView;
            }
        };
        listview_sx.setAdapter(adaptersx);

        linear_ybsx = (LinearLayout) findViewById(R.id.linear_ybsx);
        et_serch_con = (EditText) findViewById(R.id.et_search_con);
        linear_search = (LinearLayout) findViewById(R.id.linear_search);

        // 下拉刷新上拉加载列表
        linear_nodata = (LinearLayout) findViewById(R.id.linear_nodata1);
        // The list reports pull-to-refresh and load-more to this activity's onRefresh and
        // onLoadMore through the IXListViewListener interface.
        listview_order = (PullToRefreshSwipeMenuListView) findViewById(R.id.listview_order_check);
        listview_order.setXListViewListener(this);
        listview_order.setPullRefreshEnable(true);
        listview_order.setPullLoadEnable(true);
        mHandler1 = new Handler();
        // create a MenuCreator

        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "open" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                openItem.setBackground(new ColorDrawable(Color.rgb(0xF5, 0x72,
                        0x19)));
				/* set item width */
                openItem.setWidth(dp2px(50));
				/* set item title */
                openItem.setTitle("修改");
				/* set item title fontsize */
                openItem.setTitleSize(14);
				/* set item title font color */
                openItem.setTitleColor(Color.WHITE);
				/* add to menu */
                menu.addMenuItem(openItem);

                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
				 /* set item background */
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF7, 0x3F,
                        0x35)));
                 /* set item width */
                deleteItem.setWidth(dp2px(50));
				/* set item title fontsize */
                deleteItem.setTitleSize(14);
				/* set item title font color */
                deleteItem.setTitleColor(Color.WHITE);
				/* set item title */
                deleteItem.setTitle("删除");
                menu.addMenuItem(deleteItem);
            }
        };
		/* set creator */
        listview_order.setMenuCreator(creator);
		/* 滑动菜单点击事件 */
        listview_order.setOnMenuItemClickListener(new OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Swipe callback positions index the adapter list directly, unlike onItemClick
                // below, which subtracts one.
                switch (index) {

                    case 0://修改
                        TicketInfo af = (TicketInfo) adapter.getList().get(position);
                        // A non-empty flow_accept_status means the entry has been approved;
                        // approved entries are refused here with a toast and never reach an edit
                        // screen.
                        if (!StringUtil.isEmpty(af.getFlow_accept_status())) {
                            Toast.makeText(mContext, "已审批的不能修改！", Toast.LENGTH_SHORT).show();
                        } else {
                            // The editor is chosen by flow_type_sub: "4" opens TicketAdd4, "2"
                            // opens TicketAdd3, "3" opens TicketAdd2, and any other value,
                            // including "5" and null, opens TicketAdd. None of these intents
                            // carries the is_submit or dFlag extras that the item click adds.
                            if("4".equals(af.getFlow_type_sub()) ){
                                Intent intent = new Intent();
                                intent.putExtra("flow_type_sub", af.getFlow_type_sub());
                                intent.putExtra("itemId", af.getId());
                                intent.putExtra("itemName", af.getFlow_accept_status_name());
                                intent.putExtra("workFlowId", af.getWork_flow_id());
                                intent.setClass(TicketApplication.this, TicketAdd4.class);
                                startActivity(intent);
                            } else if("2".equals(af.getFlow_type_sub()) ){
                                Intent intent = new Intent();
                                intent.putExtra("flow_type_sub", af.getFlow_type_sub());
                                intent.putExtra("itemId", af.getId());
                                intent.putExtra("itemName", af.getFlow_accept_status_name());
                                intent.putExtra("workFlowId", af.getWork_flow_id());
                                intent.setClass(TicketApplication.this, TicketAdd3.class);
                                startActivity(intent);
                            }else if("3".equals(af.getFlow_type_sub()) ){
                                Intent intent = new Intent();
                                intent.putExtra("flow_type_sub", af.getFlow_type_sub());
                                intent.putExtra("itemId", af.getId());
                                intent.putExtra("itemName", af.getFlow_accept_status_name());
                                intent.putExtra("workFlowId", af.getWork_flow_id());
                                intent.setClass(TicketApplication.this, TicketAdd2.class);
                                startActivity(intent);
                            }else {
                                Intent intent = new Intent();
                                intent.putExtra("flow_type_sub", af.getFlow_type_sub());
                                intent.putExtra("itemId", af.getId());
                                intent.putExtra("itemName", af.getFlow_accept_status_name());
                                intent.putExtra("workFlowId", af.getWork_flow_id());
                                intent.setClass(TicketApplication.this, TicketAdd.class);
                                startActivity(intent);
                            }
                        }
                        break;
                    case 1://删除
                        final TicketInfo af1 = (TicketInfo) adapter.getList().get(position);
                        if (!StringUtil.isEmpty(af1.getFlow_accept_status())) {
                            Toast.makeText(mContext, "已审批的不能删除！", Toast.LENGTH_SHORT).show();
                        } else {
                            // builder.show() builds and shows the dialog. CustomView was replaced
                            // by myBuilder just before, so the button lookups below find this
                            // dialog's buttons.
                            final AlertDialog.Builder builder = myBuilder(TicketApplication.this);
                            final AlertDialog dialog = builder.show();
                            dialog.setCanceledOnTouchOutside(false);
                            Button bt_sure = (Button) CustomView.findViewById(R.id.bt_sure);
                            Button cancle = (Button) CustomView.findViewById(R.id.cancle);
                            TextView tv_content = (TextView) CustomView.findViewById(R.id.tv_content);
                            tv_content.setText("是否确认删除" + af1.getCode() + "？");
                            cancle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Any exception thrown while dismissing is swallowed, so the
                                    // cancel button never propagates an error.
                                    try {
                                        dialog.dismiss();
                                    } catch (Exception e) {

                                    }
                                }
                            });
                            bt_sure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        dialog.dismiss();
                                    } catch (Exception e) {

                                    }
                                    // The dialog is dismissed first, then the delete request is
                                    // posted; its RegistDataO reply is handled in dataHandle,
                                    // which reloads the list.
                                    delTicketApply(af1.getId(),af1.getFlow_type_sub());
                                }
                            });
                        }
                        break;
                }
            }
        });

        // The getView override only calls super and changes nothing about how rows are rendered.
        adapter = new TicketListAdapter(mContext, TicketApplication.this) {
            public View getView(final int position, View convertView, ViewGroup parent) {
                convertView = super.getView(position, convertView, parent);
                return convertView;
            }
        };
        listview_order.setAdapter(adapter);
        listview_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The clicked position is one greater than the adapter index, hence i - 1. The
                // trailing null entry that dataHandle appends yields af == null, and that click is
                // ignored.
                TicketInfo af = (TicketInfo) adapter.getList().get(i - 1);
                if (af == null) {
                    return;
                }
                // Same routing as the swipe edit for "4", "2" and "3", with is_submit and dFlag
                // set to "1". "5" goes to TicketAddDetailNewActivity, which receives the type and
                // id under the different keys flowTypeSub and id.
                if("4".equals(af.getFlow_type_sub()) ){
                    Intent intent = new Intent();
                    intent.putExtra("flow_type_sub", af.getFlow_type_sub());
                    intent.putExtra("itemId", af.getId());
                    intent.putExtra("itemName", af.getFlow_accept_status_name());
                    intent.putExtra("workFlowId", af.getWork_flow_id());
                    intent.putExtra("is_submit", "1");
                    intent.putExtra("dFlag", "1");
                    intent.setClass(TicketApplication.this, TicketAdd4.class);
                    startActivity(intent);
                }else if("2".equals(af.getFlow_type_sub()) ) {
                    Intent intent = new Intent();
                    intent.putExtra("flow_type_sub", af.getFlow_type_sub());
                    intent.putExtra("itemId", af.getId());
                    intent.putExtra("itemName", af.getFlow_accept_status_name());
                    intent.putExtra("workFlowId", af.getWork_flow_id());
                    intent.putExtra("is_submit", "1");
                    intent.putExtra("dFlag", "1");
                    intent.setClass(TicketApplication.this, TicketAdd3.class);
                    startActivity(intent);
                } else if ("3".equals(af.getFlow_type_sub())) {
                    Intent intent = new Intent();
                    intent.putExtra("flow_type_sub", af.getFlow_type_sub());
                    intent.putExtra("itemId", af.getId());
                    intent.putExtra("itemName", af.getFlow_accept_status_name());
                    intent.putExtra("workFlowId", af.getWork_flow_id());
                    intent.putExtra("is_submit", "1");
                    intent.putExtra("dFlag", "1");
                    intent.setClass(TicketApplication.this, TicketAdd2.class);
                    startActivity(intent);
                } else if ("5".equals(af.getFlow_type_sub())) {
                    Intent intent = new Intent();
                    intent.putExtra("flowTypeSub", af.getFlow_type_sub());
                    intent.putExtra("id", af.getId());
                    intent.putExtra("itemName", af.getFlow_accept_status_name());
                    intent.putExtra("workFlowId", af.getWork_flow_id());
                    intent.setClass(TicketApplication.this, TicketAddDetailNewActivity.class);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent();
                    intent.putExtra("flow_type_sub", af.getFlow_type_sub());
                    intent.putExtra("itemId", af.getId());
                    intent.putExtra("itemName", af.getFlow_accept_status_name());
                    intent.putExtra("workFlowId", af.getWork_flow_id());
                    intent.putExtra("is_submit","1");
                    intent.putExtra("dFlag","1");
                    intent.setClass(TicketApplication.this, TicketAdd.class);
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * Scales dp by the screen density; for example, 50 dp on a density 3.0 screen gives 150 px,
     * truncated to int.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    private String cid = "";

    /**
     * Inflates a new confirmation view on every call and stores it in CustomView as a side effect,
     * so callers find their buttons through that field rather than through the returned builder.
     */
    protected AlertDialog.Builder myBuilder(TicketApplication dialogWindows) {
        LayoutInflater inflater = getLayoutInflater();
        AlertDialog.Builder builder = new AlertDialog.Builder(dialogWindows, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
        CustomView = inflater.inflate(R.layout.dialog_sub_sure, null);
        builder.setView(CustomView);
        return builder;
    }

    /**
     * Shows the stored last-refresh time in the header, then stops both the refresh and the
     * load-more animations.
     */
    private void onLoad() {
        listview_order.setRefreshTime(RefreshTime.getRefreshTime(getApplicationContext()));
        listview_order.stopRefresh();
        listview_order.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        // After a 2 s delay, records the current time as "MM-dd HH:mm" for onLoad to display,
        // clears the adapter list and restarts paging. The indicators are stopped right after the
        // request is issued, not when dataHandle receives the rows.
        mHandler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
                RefreshTime.setRefreshTime(getApplicationContext(), df.format(new Date()));
                //刷新信息
                adapter.getList().clear();
                page = new Page(10);
                sendRequest();
                onLoad();
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        mHandler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                //加载更多信息
                page.setPageNo(page.getPageNo() + 1);
                sendRequest();
                onLoad();
            }
        }, 2000);
    }

    @Override
    protected void bindListener() {
        // All four tab handlers follow one pattern: highlight the clicked tab (#333333, 18 sp,
        // underline visible), dim the other three (#666666, 14 sp, underlines invisible), set
        // type, then clear the list and re-query from a fresh Page.
        linear_gcgz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                tv_gcgz.setTextColor(Color.parseColor("#333333"));
                tv_gcgz.setTextSize(18);
                line_gcgz.setVisibility(View.VISIBLE);
                line_sgzy.setVisibility(View.INVISIBLE);
                line_bgsb.setVisibility(View.INVISIBLE);
                line_sbwx.setVisibility(View.INVISIBLE);
                tv_sgzy.setTextColor(Color.parseColor("#666666"));
                tv_sgzy.setTextSize(14);
                tv_bgsb.setTextSize(14);
                tv_sbwx.setTextSize(14);
                tv_bgsb.setTextColor(Color.parseColor("#666666"));
                tv_sbwx.setTextColor(Color.parseColor("#666666"));
                type = "3";

                if (adapter.getList() != null) {
                    adapter.getList().clear();
                }
                page = new Page(10);
                sendRequest();
            }
        });
        linear_sbwx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                tv_sbwx.setTextColor(Color.parseColor("#333333"));
                tv_sbwx.setTextSize(18);
                line_sbwx.setVisibility(View.VISIBLE);
                line_sgzy.setVisibility(View.INVISIBLE);
                line_bgsb.setVisibility(View.INVISIBLE);
                line_gcgz.setVisibility(View.INVISIBLE);
                tv_sgzy.setTextColor(Color.parseColor("#666666"));
                tv_sgzy.setTextSize(14);
                tv_bgsb.setTextSize(14);
                tv_gcgz.setTextSize(14);
                tv_bgsb.setTextColor(Color.parseColor("#666666"));
                tv_gcgz.setTextColor(Color.parseColor("#666666"));
                type = "2";

                if (adapter.getList() != null) {
                    adapter.getList().clear();
                }
                page = new Page(10);
                sendRequest();
            }
        });
        linear_bgsb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                tv_bgsb.setTextColor(Color.parseColor("#333333"));
                tv_bgsb.setTextSize(18);
                line_bgsb.setVisibility(View.VISIBLE);
                line_sgzy.setVisibility(View.INVISIBLE);
                line_sbwx.setVisibility(View.INVISIBLE);
                line_gcgz.setVisibility(View.INVISIBLE);
                tv_sgzy.setTextColor(Color.parseColor("#666666"));
                tv_sgzy.setTextSize(14);
                tv_sbwx.setTextSize(14);
                tv_gcgz.setTextSize(14);
                tv_sbwx.setTextColor(Color.parseColor("#666666"));
                tv_gcgz.setTextColor(Color.parseColor("#666666"));
                type = "1";

                if (adapter.getList() != null) {
                    adapter.getList().clear();
                }

                page = new Page(10);
                sendRequest();
            }
        });
        linear_sgzy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                tv_sgzy.setTextColor(Color.parseColor("#333333"));
                tv_sgzy.setTextSize(18);
                line_sgzy.setVisibility(View.VISIBLE);
                line_bgsb.setVisibility(View.INVISIBLE);
                line_sbwx.setVisibility(View.INVISIBLE);
                line_gcgz.setVisibility(View.INVISIBLE);
                tv_bgsb.setTextColor(Color.parseColor("#666666"));
                tv_bgsb.setTextSize(14);
                tv_sbwx.setTextSize(14);
                tv_gcgz.setTextSize(14);
                tv_sbwx.setTextColor(Color.parseColor("#666666"));
                tv_gcgz.setTextColor(Color.parseColor("#666666"));
                type = "0";

                if (adapter.getList() != null) {
                    adapter.getList().clear();
                }
                page = new Page(10);
                sendRequest();
            }
        });

        linear_ybsx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Only users whose boolean preference "PZQX" is true can open TicketType; everyone
                // else gets a toast.
                if(SharedPrefsUtil.getBooleanValue(mContext, "PZQX", false)) {
                    startActivity(new Intent(TicketApplication.this, TicketType.class));
                } else {
                    Toast.makeText(mContext, "您没有该权限！", Toast.LENGTH_SHORT).show();
                }
            }
        });

        linear_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Makes the search field focusable and focused, then toggles the soft keyboard.
                // Because toggleSoftInput toggles, a second tap while the keyboard is open hides
                // it.
                et_serch_con.setFocusable(true);
                et_serch_con.requestFocus();
                et_serch_con.setFocusableInTouchMode(true);
                InputMethodManager inputManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

            }
        });

        et_serch_con.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both the keyboard's search action and IME_ACTION_UNSPECIFIED start a search. The
                // text is read in sendRequest as the code parameter, and returning true consumes
                // the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    InputMethodManager inputManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    if (adapter.getList() != null) {
                        adapter.getList().clear();
                    }
                    page = new Page(10);
                    sendRequest();
                    return true;
                }
                return false;
            }
        });

        //时间筛选
        linearZysj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Tapping the same control while the popup is open closes it. Otherwise the popup
                // is rebuilt with the date section visible and llContent hidden, which makes
                // tvTrue and tvExit take their date branches.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    llContent.setVisibility(View.GONE);
                    llCarTime.setVisibility(View.VISIBLE);
                    // The last argument makes the popup focusable. Together with
                    // setOutsideTouchable and a background drawable, this lets a touch outside the
                    // popup dismiss it.
                    popupWindow = new PopupWindow(contentViewTime, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    int[] windowPos = calculatePopWindowPos(findViewById(R.id.linear_sx_t), contentViewTime);
                    //点击弹窗外部,消失
                    popupWindow.setTouchable(true);
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    // START | TOP gravity makes the offsets absolute screen coordinates, matching
                    // the getLocationOnScreen values used by calculatePopWindowPos.
                    popupWindow.showAtLocation((View) findViewById(R.id.linear_sx_t), Gravity.START | Gravity.TOP, windowPos[0], windowPos[1]);
                }
            }
        });

        tvTimeS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing the tapped view lets the picker callback tell by v.getId() whether the
                // start or the end date was chosen.
                timePickerView.show(view);
            }
        });

        tvTimeE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timePickerView.show(view);
            }
        });
        tvTrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup closes first even when validation then fails, so the user has to
                // reopen it to fix an empty date.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

                // Both dates must be non-empty. Only then are they copied into starTime and
                // endTime, so a half-filled range never reaches a query.
                if (llCarTime.getVisibility() == View.VISIBLE) {
                    if (tvTimeS.getText().toString().isEmpty()) {
                        Toast.makeText(mContext, "开始时间不能为空！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (tvTimeE.getText().toString().isEmpty()) {
                        Toast.makeText(mContext, "结束时间不能为空！", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    starTime = tvTimeS.getText().toString();
                    endTime = tvTimeE.getText().toString();
                    page = new Page(10);
                    sendRequest();
                }
            }
        });

        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // Resets whichever section is visible: the number input, or both date labels and
                // both filter strings. The list is then re-queried from a fresh Page, which drops
                // the date filter.
                if (llContent.getVisibility() == View.VISIBLE) {
                    inputNum.setText("");
                } else {
                    tvTimeS.setText("");
                    tvTimeE.setText("");
                    starTime = "";
                    endTime = "";
                }

                page = new Page(10);
                sendRequest();
            }
        });

        //选择部门
        linearBmAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDWPicker();
            }
        });
    }

    /**
     * Asks for up to 999 kind-1 departments in a single page. On a non-zero total, both lists are
     * rebuilt with the "全部" entry first; on a zero total or an error, they stay as they were.
     */
    private void getDepartmentList() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("isAll", "1");
        map.put("rows", "999");

        map.put("kind", "1");
        HttpServiceUpdateManager.getRetrofit()
                .getDepartmentList(map)
                .compose(BaseCompose.io_main(this))
                .subscribeWith(new BaseSubscriber<DepartmentListBean>() {
                    @Override
                    public void handlerSuccess(DepartmentListBean result) {
                        if (result.getTotal() > 0) {
                            departList.clear();
                            bmNameList.clear();

                            DepartmentListBean.RowsBean rowsBean = new DepartmentListBean.RowsBean();
                            rowsBean.setName("全部");
                            bmNameList.add("全部");
                            departList.add(rowsBean);
                            // For example, rows [A, B] give bmNameList ["全部", A's name, B's name]
                            // and departList [empty bean, A, B], so both lists index the same
                            // entry.
                            for (DepartmentListBean.RowsBean bean : result.getRows()) {
                                bmNameList.add(bean.getName());
                                departList.add(bean);
                            }
                        }
                    }

                    @Override
                    public void handlerError(String message) {
                    }
                });
    }

    private void showDWPicker() {
        OptionsPickerView pickerView = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // If the department list never loaded, the lists are empty and the selection is
                // ignored.
                if (bmNameList.isEmpty()) {
                    return;
                }
                tvBm.setText(bmNameList.get(options1));

                // Picking "全部" clears the department filter; any other index reads the id from the
                // matching departList entry. For example, index 2 in the example above gives B's
                // id.
                if ("全部".equals(bmNameList.get(options1))) {
                    bmId = "";
                } else {
                    bmId = departList.get(options1).getId();
                }
                page = new Page(10);
                sendRequest();
            }
        }).setSelectOptions(0)
                .setOutSideCancelable(true)
                .build();

        // The picker is built anew on each tap and reads bmNameList at that moment, so names
        // loaded later are included the next time it opens.
        pickerView.setPicker(bmNameList);
        pickerView.show();
    }


    private void initTimePicker() {
        //Dialog 模式下，在底部弹出
        timePickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                switch (v.getId()) {
                    case R.id.tv_time_s:
                        // startDate takes the picked date only when it is accepted, and later
                        // comparisons use that stored value.
                        if (!tvTimeE.getText().toString().isEmpty()) {
                            if (compareDate(date, endDate) > 0) {
                                Toast.makeText(mContext, "请选择小于结束时间！", Toast.LENGTH_SHORT).show();
                            } else {
                                startDate = date;
                                tvTimeS.setText(getTime(date));
                            }
                        } else {
                            startDate = date;
                            tvTimeS.setText(getTime(date));
                        }
                        break;

                    case R.id.tv_time_e:
                        if (!tvTimeS.getText().toString().isEmpty()) {
                            // The end date must be strictly later than the stored startDate; a
                            // Date equal to it is refused. The start check above refuses only a
                            // start later than endDate, so a start equal to it is accepted.
                            if (compareDate(startDate, date) < 0) {
                                endDate = date;
                                tvTimeE.setText(getTime(date));
                            } else {
                                Toast.makeText(mContext, "请选择大于开始时间！", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            endDate = date;
                            tvTimeE.setText(getTime(date));
                        }
                        break;
                }

            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();

        // In dialog mode, the container is stretched to full width at the bottom, and the window
        // slides in from the bottom over a 0.3 dim.
        Dialog mDialog = timePickerView.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timePickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    private Date startDate;
    private Date endDate;

    /**
     * Returns a negative, zero or positive value, as Date.compareTo does.
     */
    private int compareDate(Date date1, Date date2) {
        return date1.compareTo(date2);
    }

    /**
     * Formats with the default locale's calendar as yyyy-MM-dd; this string becomes starTime or
     * endTime when the filter is confirmed.
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 根据anchorView的位置和其内容的高宽，动态计算弹窗显示的x,y坐标。
     * 如果下方空间不足，则向上弹出。
     *
     * @param anchorView  锚点View
     * @param contentView 弹窗内容
     * @return 弹窗左上角的x,y坐标
     */
    private static int[] calculatePopWindowPos(final View anchorView, final View contentView) {
        final int windowPos[] = new int[2];
        final int anchorLoc[] = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        // 获取屏幕的高宽
        final int screenHeight = ScreenUtils.getScreenHeight(anchorView.getContext());
        final int screenWidth = ScreenUtils.getScreenWidth(anchorView.getContext());
        // A measure spec of 0 is UNSPECIFIED mode, so the measured size is the content's natural
        // wrap size, not one constrained by a parent.
        contentView.measure(0, 0);
        // 计算contentView的高宽
        final int windowHeight = contentView.getMeasuredHeight();
        final int windowWidth = contentView.getMeasuredWidth();
        // 判断需要向上弹出还是向下弹出显示
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < windowHeight);
        if (isNeedShowUp) {
            // In both directions, x aligns the popup's right edge with the screen's right edge.
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] - windowHeight;
        } else {
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }

    private PopupWindow popupWindow;
    private LinearLayout linearZysj;

    private TecGuideChAdapter1 adaptersx;
    private Dialog noticeDialog;
    private String workbill = "";
    private String region;
    private View contentView;
    private ListView listview_sx;
    private LinearLayout linear_ybsx;
    private LinearLayout linear_search;

    private int refreshFlag;// 刷新标记
    private int loadmoreFlage;// 加载更多标记
    private PullToRefreshLayout pullToRefreshLayout;// 刷新对象
    private PullToRefreshLayout pullToRefreshLayoutT;// 刷新对象
    private PullToRefreshLayout pullToRefreshLayoutB;// 刷新对象

    private void sureOrder(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        DataDao.getInstance().requestData(TicketApplication.this, handler, ResultDataMethod.OBJECT,
                "/app/inventory", "confirmOrderyy", params,
                RequestMethod.POST, RegistDataL.class);
    }

    private void backgroundAlpha(float bgAlpha) {
    }

    //删除
    private void delTicketApply(String id, String flow_type_sub) {
        // Sends the entry id with its flowTypeSub; the reply type RegistDataO routes the result to
        // the delete branch of dataHandle.
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("flowTypeSub", flow_type_sub);
        DataDao.getInstance().requestData(TicketApplication.this, handler, ResultDataMethod.OBJECT,
                "/ticket/applyRecord", "delTicketApply", params,
                RequestMethod.POST, RegistDataO.class);
    }

    @Override
    protected void sendRequest() {
        // The four tabs are disabled while a query is in flight, and the RegistData branch of
        // dataHandle enables them again. This keeps a tab switch from overlapping a pending list
        // load.
        linear_gcgz.setEnabled(false);
        linear_sbwx.setEnabled(false);
        linear_bgsb.setEnabled(false);
        linear_sgzy.setEnabled(false);
        // Starts from the Page's own parameters and adds each filter. Unset filters go as empty
        // strings, not as omitted keys.
        Map<String, String> params = page.getPageParams();
        params.put("type", type);
        params.put("cid", cid);
        params.put("deptId", bmId);
        params.put("startDate", starTime);
        params.put("endDate", endTime);
        params.put("code", et_serch_con.getText().toString());
        // 执行查询
        DataDao.getInstance().requestData(TicketApplication.this, handler, ResultDataMethod.OBJECT,
                "/app/ticket", "queryRecordListType", params,
                RequestMethod.POST, RegistData.class);
    }

    @Override
    protected void dataHandle(Object data) {
        if (data == null) {
            return;
        }
        // RegistDataO is the delete reply. Every other non-null result is treated as the
        // RegistData list reply.
        if (data instanceof RegistDataO) {
            RegistDataO registData = (RegistDataO) data;
            if ("1".equals(registData.getSTATUS())) {
                try {
                    if("1".equals(registData.getSTATUS())){
                        // After a successful delete or confirm, every row already loaded is
                        // fetched again in one page of page 1. For example, with a page size of 10
                        // and pageNo 3, the size becomes 30 and pageNo 1.
                        if ("删除成功".equals(registData.getMSG())||"确认成功".equals(registData.getMSG())) {
                            if (adapter.getList() != null) {
                                adapter.getList().clear();
                            }
                            //分页情况,重新加载
                            page.setPageSize(page.getPageNo() * page.getPageSize());
                            page.setPageNo(1);
                            sendRequest();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            linear_gcgz.setEnabled(true);
            linear_sbwx.setEnabled(true);
            linear_bgsb.setEnabled(true);
            linear_sgzy.setEnabled(true);
            RegistData registData = (RegistData) data;
            // The reply counts as success when either success is "true" or STATUS is "1". Any
            // exception during parsing is printed and the list is left as it was.
            if ("true".equals(registData.getSuccess()) || "1".equals(registData.getSTATUS())) {
                try {
                    // A success without data is treated as the reply to a delete or confirm. On
                    // one of those two messages, the list is cleared and re-queried with the
                    // current page; otherwise nothing changes.
                    if (registData.getData() == null) {
                        if("1".equals(registData.getSTATUS())){
                            if ("删除成功".equals(registData.getMSG()) || "确认成功".equals(registData.getMSG())) {
                                if (adapter.getList() != null) {
                                    adapter.getList().clear();
                                }
                                sendRequest();
                            }
                        }
                        return;
                    }
                    JSONObject retCtnJsonObj = new JSONObject(registData.getData().toString());
                    TicketInfo ti = JSONParseUtil.reflectObject(TicketInfo.class, retCtnJsonObj);
                    // An empty rows value on page 1 shows the no-data view before the rows array
                    // is even read.
                    if(StringUtil.isEmpty(ti.getRows())&&page.getPageNo()==1){
                        linear_nodata.setVisibility(View.VISIBLE);
                    }
                    JSONArray array;
                    try {
                        // A missing or non-array rows value is read as an empty array, which falls
                        // through to the empty branch below.
                        array = retCtnJsonObj.getJSONArray("rows");
                    } catch (Exception e) {
                        array = new JSONArray();
                    }
                    if (array.length() > 0) {
                        listview_order.setVisibility(View.VISIBLE);
                        linear_nodata.setVisibility(View.GONE);
                        // Page 1 results replace the list. This covers callers that re-query
                        // without clearing first, such as onResume, the date confirm and the
                        // department picker.
                        if (page.getPageNo() == 1 && adapter.getList() != null) {
                            adapter.getList().clear();
                        }
                        List<Object> list = new ArrayList<Object>(array.length());
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            list.add(JSONParseUtil.reflectObject(TicketInfo.class, obj));
                        }
                        // Removes the single trailing null left by the previous load;
                        // List.remove(Object) drops only the first null, and this code never keeps
                        // more than one.
                        if (adapter.getList().contains(null)) {
                            adapter.getList().remove(null);
                        }
                        adapter.getList().addAll(list);
                        adapter.setHaveMore(false);
                        // The list always ends with one null entry after a non-empty load;
                        // onItemClick ignores clicks on it.
                        adapter.getList().add(null);
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty later page leaves the rows already shown in place; only an
                        // empty page 1 hides the list and shows the no-data view.
                        if (page.getPageNo() == 1) {
                            listview_order.setVisibility(View.GONE);
                            linear_nodata.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void shuaxin() {

    }

    @Override
    protected void onResume() {
        // Queries page 1 again on every resume. This includes the first start right after onCreate
        // and every return from the add, edit and type screens.
        super.onResume();
        //刷新数据
        page = new Page(10);
        // Like every list query, this disables the tabs until the list response is handled.
        sendRequest();
    }

}
