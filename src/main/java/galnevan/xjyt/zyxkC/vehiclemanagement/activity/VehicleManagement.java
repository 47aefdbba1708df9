/*
 * Shows a searchable, paged list of vehicle application records, and lets the user view, edit,
 * register or delete them through row buttons, a swipe menu and two dialogs. Every fetch goes
 * through sendRequest, which posts the page parameters and any search code; dataHandle turns the
 * reply's rows into VehicleListClass objects and appends them to the adapter's list. Refresh,
 * search, delete and onResume all clear that list and reset page before requesting, while
 * load-more only advances the page number, so rows build up across pages. The shared deleteFlag
 * makes the reply that follows a delete trigger a fresh first-page reload instead of being parsed
 * as list data.
 */
package galnevan.xjyt.zyxkC.vehiclemanagement.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import edu.swu.pulltorefreshswipemenulistview.library.PullToRefreshSwipeMenuListView;
import edu.swu.pulltorefreshswipemenulistview.library.pulltorefresh.interfaces.IXListViewListener;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenu;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenuItem;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.interfaces.OnMenuItemClickListener;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.interfaces.OnSwipeListener;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.interfaces.SwipeMenuCreator;
import edu.swu.pulltorefreshswipemenulistview.library.util.RefreshTime;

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
import galnevan.xjyt.zyxkC.leavemanagement.activity.LeaveSelectPersons;
import galnevan.xjyt.zyxkC.pulltorefresh.PullToRefreshLayout;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.base.Page;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.vehiclemanagement.adapter.VehicleManageAdapter;
import galnevan.xjyt.zyxkC.vehiclemanagement.entity.VehicleListClass;
import galnevan.xjyt.zyxkC.vehiclemanagement.view.VehicleListView;

/**
 * Implements IXListViewListener so the swipe-menu list's own pull-down and pull-up gestures reach
 * onRefresh and onLoadMore below.
 */
public class VehicleManagement extends ListActivity implements IXListViewListener {
    /**
     * Posts the delayed refresh and load-more work for the list's own gestures; it is created in
     * bindData, so those callbacks rely on bindData having run first.
     */
    private Handler mHandler1;
    /**
     * Remember which PullToRefreshLayout started a refresh (T) or a load-more (B), so dataHandle
     * can tell that same layout to finish once a reply is parsed.
     */
    private PullToRefreshLayout pullToRefreshLayoutT,pullToRefreshLayoutB;
    /**
     * Each is set to 1 when a refresh or load-more comes from a PullToRefreshLayout; dataHandle
     * resets each to 0 after finishing the matching layout.
     */
    private int refreshFlag,loadmoreFlage;
    private EditText et_search_con;
    private LinearLayout linear_search;
    private PullToRefreshSwipeMenuListView listview_vehiclemanagement;
    private LinearLayout linear_nodata;
    /**
     * Paging state shared by every request; a new Page(10) restarts paging with ten rows per page,
     * and load-more only raises the page number on the same object.
     */
    private Page page = new Page(10);
    private VehicleManageAdapter adapter;
    /**
     * Holds the view last inflated by myBuilder; the swipe delete confirmation finds its text and
     * buttons here, so those lookups must come after myBuilder runs.
     */
    private View CustomView;
    private TextView tv_clyd,tv_clwx;
    /**
     * The confirmation dialog opened by a row's delete button; it is replaced on each click, and
     * its cancel button dismisses whichever dialog is stored here.
     */
    private Dialog noticeDialog;
    private AlertDialog.Builder exiDialog = null;
    /**
     * Set just before a delete request so that the next dataHandle call reloads the first page
     * instead of parsing the delete reply.
     */
    private boolean deleteFlag;

    /**
     * Handles PullToRefreshLayout gestures; each callback waits three seconds on a new Handler
     * before doing its work.
     */
    PullToRefreshLayout.OnRefreshListener re = new PullToRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
            // 下拉刷新操作
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Marks the refresh so dataHandle later calls refreshFinish on the layout
                    // saved below.
                    refreshFlag=1;
                    adapter.getList().clear();
                    // A fresh Page keeps the reload from continuing at the last loaded page
                    // number.
                    page = new Page(10);
                    sendRequest();
                    // The layout is stored after sendRequest is called; dataHandle reads this
                    // field when the reply arrives.
                    pullToRefreshLayoutT = pullToRefreshLayout;
                }
            }.sendEmptyMessageDelayed(0, 3000);


        }

        @Override
        public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
            // 加载操作
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Saved so dataHandle can call loadmoreFinish on the layout that started this
                    // load.
                    pullToRefreshLayoutB = pullToRefreshLayout;
                    loadmoreFlage = 1;
                    // Advances one page; dataHandle appends the new rows after those already in
                    // the list.
                    page.setPageNo(page.getPageNo() + 1);
                    sendRequest();
                }
            }.sendEmptyMessageDelayed(0, 3000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.setTm2(this);
        setContentView(R.layout.xml_vehicle_management);
        StringUtil.setStatusBarHeight(VehicleManagement.this, findViewById(R.id.app_main_bg));
        // bindData must run before bindListener, which attaches listeners to views bindData looks
        // up; the first data load comes from onResume, which follows onCreate.
        bindData();
        bindListener();
    }
    public void back_bt(View v){
        finish();
    }
    @Override
    protected void bindData() {
        tv_clyd = findViewById(R.id.tv_clyd);
        tv_clwx = findViewById(R.id.tv_clwx);
        linear_nodata = (LinearLayout)findViewById(R.id.linear_nodata1);
        et_search_con = (EditText) findViewById(R.id.et_search_con);
        linear_search = (LinearLayout) findViewById(R.id.linear_search);

        listview_vehiclemanagement = (PullToRefreshSwipeMenuListView) findViewById(R.id.listview_vehiclemanagement);
        // Routes the list's own pull gestures to this activity's onRefresh and onLoadMore.
        listview_vehiclemanagement.setXListViewListener(this);
        listview_vehiclemanagement.setPullRefreshEnable(true);
        listview_vehiclemanagement.setPullLoadEnable(true);
        // Posts to the thread that runs onCreate, so the delayed refresh work touches the list on
        // that same thread.
        mHandler1 = new Handler();

        // 实例化滑动菜单创建对象
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            // Every row gets the same two swipe buttons; the order they are added fixes the index
            // values handled in onMenuItemClick: 0 for edit, 1 for delete.
            @Override
            public void create(SwipeMenu menu) {

                // 创建打开条目
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getApplicationContext());
                // 设置条目背景
                openItem.setBackground(new ColorDrawable(Color.rgb(0xF5, 0x72,
                        0x19)));
                // 设置条目的宽
                openItem.setWidth(dp2px(50));
                // 设置条目的标题
                openItem.setTitle("修改");
                // 设置标题大小
                openItem.setTitleSize(14);
                // 设置颜色
                openItem.setTitleColor(Color.WHITE);

                // 添加打开条目
                menu.addMenuItem(openItem);
                // 创建删除条目
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // Same width, size and text colour as the edit button, with a different background
                // colour.
                deleteItem.setBackground(
                        new ColorDrawable(
                                Color.rgb(0xF7, 0x3F, 0x35)));
                deleteItem.setWidth(dp2px(50));
                deleteItem.setTitleSize(14);
                // 设置颜色
                deleteItem.setTitleColor(Color.WHITE);
                deleteItem.setTitle("删除");

                // 添加删除条目
                menu.addMenuItem(deleteItem);
            }
        };

        // 把创建好的滑动菜单对象设置给listView
        listview_vehiclemanagement.setMenuCreator(creator);
        listview_vehiclemanagement.setOnMenuItemClickListener(new OnMenuItemClickListener() {

            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // index is the button's position in the swipe menu built above.
                switch (index) {
                    case 0:
                        //第一个条目
                        final VehicleListClass sf = (VehicleListClass) adapter.getList().get(position);
                        // A non-empty isaccept value marks a record as approved, and approved
                        // records are not opened for editing.
                        if (!StringUtil.isEmpty(sf.getIsaccept())) {
                            Toast.makeText(mContext, "已审批的记录不能修改！", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("itemId", sf.getId());
                            // viewFlag 0 opens VehicleReservation on the edit path, while the row
                            // click below passes 1; relate_id is sent along with the record id.
                            intent.putExtra("viewFlag", "0");
                            intent.putExtra("relate_id", sf.getRelate_id());
                            intent.setClass(VehicleManagement.this, VehicleReservation.class);
                            startActivity(intent);
                        }
                        break;
                    case 1:
                        final VehicleListClass sf2 = (VehicleListClass) adapter.getList().get(position);

                        // myBuilder inflates a fresh CustomView, so the lookups below find this
                        // dialog's own text and buttons rather than an earlier one's.
                        final AlertDialog.Builder builder2 = myBuilder(VehicleManagement.this);
                        final AlertDialog dialog2 =builder2.show();
                        // Outside taps do not close the dialog, so the user must pick one of its
                        // two buttons.
                        dialog2.setCanceledOnTouchOutside(false);
                        TextView tv_content = CustomView.findViewById(R.id.tv_content);
                        tv_content.setText("是否删除此项？");
                        //获取返回按钮并添加其点击事件
                        Button exit = CustomView.findViewById(R.id.cancle);
                        exit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Any exception from dismiss is swallowed so the click handler
                                // does not crash.
                                try {
                                    dialog2.dismiss();
                                } catch (Exception e) {
                                }
                            }
                        });
                        Button restart = CustomView.findViewById(R.id.bt_sure);
                        restart.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    dialog2.dismiss();
                                } catch (Exception e) {
                                }
                                // The approval check runs after the dialog closes, so an approved
                                // record still shows the prompt and then only gets a toast.
                                if (!StringUtil.isEmpty(sf2.getIsaccept())) {
                                    Toast.makeText(mContext, "已审批的记录不能删除！", Toast.LENGTH_SHORT).show();
                                } else {
                                    // Passes the record id, then relate_id and subtype; the method
                                    // sends these under different request keys than their names
                                    // suggest.
                                    gotoRemoveVehicleApplyInfo(sf2.getId(), sf2.getRelate_id(), sf2.getFlow_type_sub());
                                }
                            }

                        });

                        break;
                }
            }
        });
        listview_vehiclemanagement.setOnSwipeListener(new OnSwipeListener() {

            @Override
            public void onSwipeStart(int position) {
            }

            @Override
            public void onSwipeEnd(int position) {
            }
        });
        adapter = new VehicleManageAdapter(mContext, this) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The base adapter builds or reuses the row view; this override only adds click
                // listeners to it.
                View view = super.getView(position, convertView, parent);
                // Rows whose item is null get no listeners; getItemAtPosition counts header views,
                // so the header count is added to reach this adapter position.
                if(listview_vehiclemanagement.getItemAtPosition(position + listview_vehiclemanagement.getHeaderViewsCount()) != null){
                    TextView item_modify = (TextView) view.findViewById(R.id.item_modify);
                    TextView item_delect = (TextView) view.findViewById(R.id.item_delect);
                    TextView tv_hcdj = view.findViewById(R.id.tv_hcdj);
                    TextView tv_tcdj = view.findViewById(R.id.tv_tcdj);
                    // The row's tag is its VehicleListView holder, whose text views carry the
                    // record's fields; the listeners below read their values from it at click
                    // time.
                    final VehicleListView afllv = (VehicleListView) view.getTag();

                    item_modify.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Subtype 1 opens VehicleReservation and subtype 2 opens
                            // VehicleRepair, both with modifyFlag 1; any other subtype does
                            // nothing.
                            if ("1".equals(afllv.getFlow_type_sub().getText().toString())) {
                                Intent intent = new Intent();
                                intent.putExtra("itemId",
                                        afllv.getId().getText().toString());
                                intent.putExtra("modifyFlag", "1");
                                intent.setClass(
                                        VehicleManagement.this,
                                        VehicleReservation.class);
                                startActivity(intent);
                            } else if ("2".equals(afllv.getFlow_type_sub().getText().toString())) {
                                Intent intent = new Intent();
                                intent.putExtra("itemId",
                                        afllv.getId().getText().toString());
                                intent.putExtra("modifyFlag", "1");
                                intent.setClass(
                                        VehicleManagement.this,
                                        VehicleRepair.class);
                                startActivity(intent);
                            }
                        }
                    });
                    // Both register buttons open VehicleRegister with the same record fields and
                    // differ only in typeFlag: 2 here, 1 for tv_hcdj.
                    tv_tcdj.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.putExtra("itemId",
                                    afllv.getId().getText().toString());
                            intent.putExtra("flowTypeSub", afllv.getFlow_type_sub().getText().toString());
                            intent.putExtra("vehicle_reg_id", afllv.getVehicle_reg_id().getText().toString());
                            intent.putExtra("write_user_id", afllv.getWrite_user_id().getText().toString());
                            intent.putExtra("write_user_name", afllv.getWrite_user_name().getText().toString());
                            intent.putExtra("typeFlag", "2");
                            intent.setClass(
                                    VehicleManagement.this,
                                    VehicleRegister.class);
                            startActivity(intent);
                        }
                    });
                    tv_hcdj.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.putExtra("itemId",
                                    afllv.getId().getText().toString());
                            intent.putExtra("flowTypeSub", afllv.getFlow_type_sub().getText().toString());
                            intent.putExtra("vehicle_reg_id", afllv.getVehicle_reg_id().getText().toString());
                            intent.putExtra("write_user_id", afllv.getWrite_user_id().getText().toString());
                            intent.putExtra("write_user_name", afllv.getWrite_user_name().getText().toString());
                            intent.putExtra("typeFlag", "1");
                            intent.setClass(
                                    VehicleManagement.this,
                                    VehicleRegister.class);
                            startActivity(intent);
                        }
                    });

                    item_delect.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Uses a plain AlertDialog rather than the custom layout; the neutral
                            // button confirms the delete.
                            exiDialog = new AlertDialog.Builder(VehicleManagement.this).setTitle("提示：");
                            exiDialog.setMessage("确定删除？");
                            // 设置Yes键 和监听器
                            exiDialog.setNeutralButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Deletes through delectItem, which posts to a different
                                    // endpoint and keys than the swipe menu's delete.
                                    delectItem(afllv.getId().getText().toString(), afllv.getFlow_type_sub().getText().toString());
                                }

                            });
                            // 设置No键和监听器
                            exiDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface arg0, int arg1) {
                                    // Dismisses the dialog held in noticeDialog, which is the one
                                    // created just below in this same click.
                                    noticeDialog.dismiss();
                                }
                            });
                            // Stored in the field so the cancel listener above can reach the
                            // dialog after it is created.
                            noticeDialog = exiDialog.create();
                            noticeDialog.setCanceledOnTouchOutside(false);
                            noticeDialog.show();
                        }
                    });

                }
                return view;
            }
        };

        listview_vehiclemanagement.setAdapter(adapter);
        listview_vehiclemanagement.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Subtracts one from the list position to skip the header row ahead of the data
                // rows; viewFlag 1 opens the record in VehicleReservation instead of the edit
                // path's 0.
                final VehicleListClass sf = (VehicleListClass) adapter.getList().get(i - 1);
                Intent intent = new Intent();
                intent.putExtra("itemId", sf.getId());
                intent.putExtra("viewFlag", "1");
                intent.setClass(VehicleManagement.this, VehicleReservation.class);
                startActivity(intent);
            }
        });    }

    //弹出窗口
    protected AlertDialog.Builder myBuilder(VehicleManagement editPhoneDialog) {
        // Inflates dialog_sub_sure as the builder's view and stores it in CustomView, replacing
        // any earlier one; the parameter supplies the context and 4 is passed as the theme
        // argument.
        LayoutInflater inflater = getLayoutInflater();
        // 通过LayoutInflater来加载一个xml的布局文件作为一个View对象
        AlertDialog.Builder builder=new AlertDialog.Builder(editPhoneDialog,4);
        CustomView = inflater.inflate(R.layout.dialog_sub_sure, null);
        return builder.setView(CustomView);
    }
    /**
     * Converts dp to pixels with the screen's display metrics and truncates the result; at density
     * 2.0, dp2px(50) gives 100.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }


    /**
     * Stamps the list header with the last saved refresh time and stops both the refresh and the
     * load-more indicators.
     */
    private void onLoad() {
        listview_vehiclemanagement.setRefreshTime(RefreshTime.getRefreshTime(getApplicationContext()));
        listview_vehiclemanagement.stopRefresh();
        listview_vehiclemanagement.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        // After two seconds on mHandler1, saves the current time as MM-dd HH:mm, clears the rows,
        // restarts paging and requests page one.
        mHandler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm",
                        Locale.getDefault());
                // 记录下刷新的时间
                RefreshTime.setRefreshTime(
                        getApplicationContext(), df.format(new Date()));
                adapter.getList().clear();
                page = new Page(10);
                sendRequest();
                // onLoad runs right after the request is issued, so the indicator stops before the
                // reply has been handled.
                onLoad();
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        mHandler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Moves to the next page on the shared Page; the reply's rows are appended by
                // dataHandle.
                page.setPageNo(page.getPageNo() + 1);
                sendRequest();
                onLoad();
            }
        }, 2000);
    }
    @Override
    protected void bindListener() {
        linear_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Makes the search box focusable and focused before forcing the soft keyboard open
                // for it.
                et_search_con.setFocusable(true);
                et_search_con.requestFocus();
                et_search_con.setFocusableInTouchMode(true);
                InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
            }
        });

        et_search_con.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL covers the enter key on keyboards that send no search action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    //收起键盘
                    InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // toggleSoftInput flips the keyboard's current state, which here hides the
                    // keyboard that the search bar click opened.
                    imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                    // The rows are cleared and page is reset, so the search asks for the first
                    // page.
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

        tv_clyd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // sType 9 and request code 1199 identify this selection when LeaveSelectPersons
                // returns a result.
                intent.putExtra("sType", "9");
                intent.setClass(VehicleManagement.this, LeaveSelectPersons.class);
                startActivityForResult(intent, 1199);
            }
        });

        tv_clwx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(VehicleManagement.this, VehicleRepair.class);
                startActivity(intent);
            }
        });
    }
    /**
     * 根据id删除相关信息
     */
    private void gotoRemoveVehicleApplyInfo(String id, String relate_id, String flow_type_sub) {
        // The record's relate_id goes out under the key id, and the record's own id under
        // businessId.
        Map<String, String> params = new HashMap<>();
        params.put("id", relate_id);
        params.put("businessId", id);
        params.put("flow_type_sub", flow_type_sub);

        // The flag makes the reply to this request trigger a full first-page reload in dataHandle.
        deleteFlag = true;
        DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/dues/duesApplyRecordQuery", "removeVehicleApplyInfo", params, RequestMethod.POST, RegistData.class);
    }
    /**
     *  删除Item
     * @param applyId
     * @param flowTypeSub
     */
    private void delectItem(String applyId, String flowTypeSub) {
        Map<String,String> params = new HashMap<>();
        // Here the record id goes out under id, and the subtype under flowTypeSub rather than
        // flow_type_sub.
        params.put("id",applyId);
        params.put("flowTypeSub",flowTypeSub);
        // Same reload rule as the other delete: the next reply resets the list to page one.
        deleteFlag = true;
        DataDao.getInstance().requestData(VehicleManagement.this, handler, ResultDataMethod.OBJECT, "/app/oa/vehicle", "deleteVehicle", params, RequestMethod.POST, RegistData.class);
    }

    @Override
    protected void sendRequest() {
        // Starts from the page's paging parameters and adds code only when the search box has
        // text, so an empty box lists all records.
        Map<String, String> params = page.getPageParams();
        if (!StringUtil.isEmpty(et_search_con.getText().toString())) {
            params.put("code", et_search_con.getText().toString());
        }
        DataDao.getInstance().requestData(VehicleManagement.this,
                handler,
                ResultDataMethod.OBJECT,
                "/app/vehicle",
                "queryVehicleApplyList",
                params,
                RequestMethod.POST,
                RegistData.class);
    }

    @Override
    protected void dataHandle(Object data) {
        // After a delete, the reply is not inspected; success or failure, the list is cleared and
        // page one fetched again, and that next reply is parsed normally because the flag is now
        // false.
        if (deleteFlag) {
            deleteFlag = false;
            adapter.getList().clear();
            page = new Page(10);
            sendRequest();
            return;
        }
        if (data == null) {
            return;
        }
        RegistData registData = (RegistData) data;
        // success is compared as the string true; any other value leaves the list and views
        // unchanged.
        if ("true".equals(registData.getSuccess())) {
            if (registData.getData() != null) {
                try {
                    Class<VehicleListClass> c =  VehicleListClass.class;
                    // The data field is itself a JSON object string; its rows field is a JSON
                    // array string read below.
                    JSONObject retCtnJsonObj = new JSONObject(registData.getData());// 内容

                    VehicleListClass  ca  = (VehicleListClass) JSONParseUtil.reflectObject(c,retCtnJsonObj);

                    // The pull layouts are finished only on a parsed success; a failed or unparsed
                    // reply leaves their indicators running.
                    if (refreshFlag == 1) {
                        refreshFlag = 0;
                        pullToRefreshLayoutT.refreshFinish(0);
                    }
                    if (loadmoreFlage == 1) {
                        loadmoreFlage = 0;
                        pullToRefreshLayoutB.loadmoreFinish(0);
                    }

                    linear_nodata.setVisibility(View.GONE);
                    listview_vehiclemanagement.setVisibility(View.VISIBLE);
                    // An empty rows string on page one shows the no-data view; the JSONArray
                    // constructor then throws on that empty text and the catch ends handling.
                    if(StringUtil.isEmpty(ca.getRows())
                            &&page.getPageNo() == 1){
                        listview_vehiclemanagement.setVisibility(View.GONE);
                        linear_nodata.setVisibility(View.VISIBLE);
                    }
                    JSONArray array = new JSONArray(ca.getRows());
                    // An empty array on a later page keeps the rows already shown and leaves both
                    // views as set above.
                    if(array.length()<=0){
                        if(page.getPageNo() == 1){
                            listview_vehiclemanagement.setVisibility(View.GONE);
                            linear_nodata.setVisibility(View.VISIBLE);
                        }
                    }else{
                        listview_vehiclemanagement.setVisibility(View.VISIBLE);
                        linear_nodata.setVisibility(View.GONE);
                        // Each element is mapped into a VehicleListClass by reflection, in reply
                        // order.
                        List<Object> list = new ArrayList<>(array.length());
                        for (int i = 0; i < array.length(); i++) {
                            Class<VehicleListClass> c1 =  VehicleListClass.class;
                            JSONObject obj = array.getJSONObject(i);
                            VehicleListClass tcc = (VehicleListClass) JSONParseUtil.reflectObject(c1,obj);
                            list.add(tcc);
                        }
                        // remove(null) drops only the first null entry before the new rows are
                        // appended.
                        if (adapter.getList().contains(null)) {
                            adapter.getList().remove(null);
                        }
                        // Rows are appended, not replaced, so every caller that wants a fresh list
                        // clears it first.
                        adapter.getList().addAll(list);
                        adapter.setHaveMore(false);
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    // Parse errors are only printed; the list and views keep whatever state was
                    // set before the failure.
                    e.printStackTrace();
                }
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and after returning from any opened screen. Instead of refetching
        // page by page, it asks for everything loaded so far in one page: after two pages of 10,
        // pageSize becomes 20 and pageNo 1, and that larger size stays for later load-more
        // requests.
        if (adapter.getList() != null) {
            adapter.getList().clear();
            page.setPageSize(page.getPageNo() * page.getPageSize());
            page.setPageNo(1);
        }
        // Issued even when the list is null, without clearing rows or changing the page.
        sendRequest();
    }
}
