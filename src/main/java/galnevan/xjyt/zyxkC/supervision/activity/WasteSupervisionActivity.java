/*
 * Shows a paged list of waste supervision records and lets the user filter them or act on a row.
 * Filter state lives in fields (deptId, jobAddress, startDate, endDate, taskStatus, and the search
 * box text), and sendRequest copies all of these into each list request next to the paging values
 * held in page. Every request passes the same handler, and the result class and message of each
 * reply decide which branch of dataHandle rebuilds the list or the department tree. onCreate must
 * run bindData before bindListener and sendRequest, because those read the adapter, popup views
 * and search box that bindData creates. Delete and distribute requests only reach the server; the
 * list changes once their reply arrives and a fresh query is sent.
 */
package galnevan.xjyt.zyxkC.supervision.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import galnevan.xjyt.zyxkC.financereimbursement.entity.KnowPoint;
import galnevan.xjyt.zyxkC.homescreen.entity.RegistDataL;
import galnevan.xjyt.zyxkC.learningplatform.adapter.CurTreeAdapter;
import galnevan.xjyt.zyxkC.learningplatform.entity.Node;
import galnevan.xjyt.zyxkC.learningplatform.entity.ShuJU;
import galnevan.xjyt.zyxkC.leavemanagement.activity.LeaveSelectPersons;
import galnevan.xjyt.zyxkC.order.entity.ScreenUtils;
import galnevan.xjyt.zyxkC.pulltorefresh.PullToRefreshLayout;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.base.Page;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.DateTimePickDialogUtil2;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.supervision.adapter.WasteSupervisionAdapter;
import galnevan.xjyt.zyxkC.supervision.entity.SuperviseTaskListClass;
import galnevan.xjyt.zyxkC.supervision.view.SuperviseTaskListView;

/**
 * Lists waste supervision records with pull-to-refresh and load-more. Rows can be filtered by
 * department tree, time range, address, task status tab and search text. All replies reach dataHandle and are told apart by
 * their result class.
 */
public class WasteSupervisionActivity extends ListActivity implements IXListViewListener {
    private WasteSupervisionAdapter adapter;
    private PullToRefreshSwipeMenuListView listview_supervision;
    private Handler mHandler1;
    /**
     * Paging state read by sendRequest. Refresh replaces it with a new Page(10), load-more raises
     * its page number, and filter changes reset it to page 1 and may enlarge its size.
     */
    private Page page = new Page(10);
    private LinearLayout linear_nodata;
    private PullToRefreshLayout pullToRefreshLayout, pullToRefreshLayoutT, pullToRefreshLayoutB;
    /**
     * Set to 1 by the delayed refresh in re and cleared in dataHandle once a non-empty page
     * arrives, which then finishes the layout saved in pullToRefreshLayoutT.
     */
    private int refreshFlag;
    /**
     * Load-more counterpart of refreshFlag, set in re and cleared in dataHandle, which then
     * finishes the layout saved in pullToRefreshLayoutB.
     */
    private int loadmoreFlage;
    /**
     * Delete and list replies both arrive as RegistData, so this flag, set by delectItem and
     * cleared by the next successful reply not marked as a distribution, is what lets dataHandle
     * reload instead of parsing rows.
     */
    private boolean deletePending;
    /**
     * Inflated once in bindData and reused as the content of each new PopupWindow, so text typed
     * or picked in them stays after the popup closes.
     */
    private View contentViewET, contentViewTime;
    private TextView tv_sx_xx, tv_sx_wx, tv_sx_rz;
    private EditText et_address;
    private TextView tv_sure_et, tv_time_s, tv_time_e, tv_qk_time, tv_sure_time;
    /**
     * Holds at most one filter popup at a time; tapping a filter tab while a popup shows closes it
     * instead of opening another.
     */
    private PopupWindow popupWindow;
    /**
     * Stays null until the address popup is confirmed, and sendRequest sends whatever value it
     * holds.
     */
    private String jobAddress;

    private LinearLayout linear_sx_all, linear_sx_sdsx, linear_sx_bm;//筛选菜单栏
    private TextView tv_ywc_line, tv_wwc_line, tv_ywc, tv_wwc;//已完成。未完成
    private LinearLayout linear_ywc, linear_wwc, linear_search;//已完成。未完成
    private EditText et_search_con;
    private View CustomView;
    /**
     * "0" matches the 未完成 tab shown first; the 已完成 tab sets "1". The value goes into every list
     * request.
     */
    private String taskStatus = "0";
    private AlertDialog.Builder exiDialog = null;
    /**
     * Kept in a field so the 取消 button of the row delete dialog can dismiss the dialog built from
     * exiDialog.
     */
    private Dialog noticeDialog;
    private TextView topTv, subtitle;

    //部门
    AlertDialog.Builder builder;
    /**
     * Replaced by each myBuilder3 call; the department tree list is looked up inside it.
     */
    private View CustomView3;
    ListView code_list;
    AlertDialog dialog;
    /**
     * Rebuilt from scratch on every setTreeData call, with every department node added straight
     * under it.
     */
    private Node root = null;
    /**
     * Flat list of KnowPoint entries from the department tree reply, null until that reply
     * arrives. The tree adapter matches each row's id against it to style the row and to pick a
     * department.
     */
    List<Object> treelist = null;
    List<Object> list2, list;
    /**
     * An empty deptId sends no department filter. It takes the first tree entry's id when the tree
     * arrives and the picked entry's id later, with "-2" turned back into "".
     */
    private String deptId = "", deptName;
    /**
     * Both stay empty until the time popup is confirmed; clearing the popup sets them back to
     * empty.
     */
    private String startDate = "", endDate = "";

    /**
     * Each pull waits 3000 ms through a fresh Handler before requesting. The layout is stored so
     * dataHandle can end its refresh or load-more animation once rows arrive.
     */
    PullToRefreshLayout.OnRefreshListener re = new PullToRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
            // A Handler made here binds to the calling thread's Looper, so handleMessage runs on
            // that thread after the delay.
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    refreshFlag = 1;
                    // The old rows are cleared before the first page is fetched again, otherwise
                    // dataHandle would append the new first page after them.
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
                    // Load-more asks for the next page and keeps the rows already shown; for
                    // example page 1 of 10 rows becomes page 2, and dataHandle appends its rows.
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
        setContentView(R.layout.xml_supervision);
        StringUtil.setBlackTitle(this);
        StringUtil.setStatusBarHeight(this, findViewById(R.id.app_main_bg));
        // bindData must come first: it creates the adapter, the popup views and the search box
        // that bindListener and sendRequest use.
        bindData();
        bindListener();
        sendRequest();
        // The department tree is requested after the list, and the two replies reach dataHandle in
        // whatever order the server answers.
        getDeptTree();

    }

    /**
     * Has the public void (View) signature that a layout's android:onClick attribute calls; it
     * just closes this screen.
     */
    public void back_bt(View view) {
        this.finish();
    }

    @Override
    protected void bindData() {
        // Inflated with no parent because the view later becomes a PopupWindow's content, and the
        // popup constructor supplies its width and height.
        contentViewET = LayoutInflater.from(mContext).inflate(R.layout.dialog_edit_text_address, null);
        et_address = (EditText) contentViewET.findViewById(R.id.input_num);
        tv_sure_et = (TextView) contentViewET.findViewById(R.id.exit);

        contentViewTime = LayoutInflater.from(mContext).inflate(R.layout.dialog_edit_text_time, null);
        tv_sure_time = (TextView) contentViewTime.findViewById(R.id.cancle);//确定
        tv_qk_time = (TextView) contentViewTime.findViewById(R.id.exit);//清空
        tv_time_s = (TextView) contentViewTime.findViewById(R.id.tv_time_s);
        tv_time_e = (TextView) contentViewTime.findViewById(R.id.tv_time_e);

        tv_wwc_line = (TextView) findViewById(R.id.tv_wwc_line);
        tv_ywc_line = (TextView) findViewById(R.id.tv_ywc_line);
        tv_wwc = (TextView) findViewById(R.id.tv_wwc);
        tv_ywc = (TextView) findViewById(R.id.tv_ywc);
        linear_ywc = (LinearLayout) findViewById(R.id.linear_ywc);
        linear_wwc = (LinearLayout) findViewById(R.id.linear_wwc);
        linear_nodata = (LinearLayout) findViewById(R.id.linear_nodata1);

        et_search_con = (EditText) findViewById(R.id.et_search_con);
        linear_search = (LinearLayout) findViewById(R.id.linear_search);

        linear_sx_all = (LinearLayout) findViewById(R.id.linear_sx_all);
        linear_sx_sdsx = (LinearLayout) findViewById(R.id.linear_sx_sdsx);
        linear_sx_bm = (LinearLayout) findViewById(R.id.linear_sx_bm);

        tv_sx_wx = (TextView) findViewById(R.id.tv_sx_wx);
        tv_sx_rz = (TextView) findViewById(R.id.tv_sx_rz);
        tv_sx_xx = (TextView) findViewById(R.id.tv_sx_xx);

        subtitle = (TextView) findViewById(R.id.subtitle);
        /**
         * 给下拉刷新控件注册一个监听器
         */
        listview_supervision = (PullToRefreshSwipeMenuListView) findViewById(R.id.listview_supervision);
        //使下拉刷新和加载更多可用
        listview_supervision.setXListViewListener(this); //设置上下拉刷新的监听器 == 自定义类实现了IXListViewListener接口，所以可以用一个引用直接指向自定义的listener
        // With both enabled, the list view calls this activity's onRefresh and onLoadMore, since
        // the activity was set as its listener just above.
        listview_supervision.setPullRefreshEnable(true);
        listview_supervision.setPullLoadEnable(true);
        // Used by onRefresh and onLoadMore to run their work 2000 ms later on the thread that
        // created it.
        mHandler1 = new Handler();

        //创建菜单
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {

                SwipeMenuItem openItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                openItem.setBackground(new ColorDrawable(Color.rgb(245, 114, 25)));
                // set item width
                openItem.setWidth(dp2px(50));
                // set item title
                openItem.setTitle("修改");
                // set item title fontsize
                openItem.setTitleSize(14);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);

                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(247, 63,
                        53)));
                // set item width
                deleteItem.setWidth(dp2px(50));
                // set item title fontsize
                deleteItem.setTitleSize(14);
                // set item title font color
                deleteItem.setTitleColor(Color.WHITE);
                deleteItem.setTitle("删除");
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };

        listview_supervision.setOnMenuItemClickListener(new OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // index is the menu item's position in the order the creator added them, not the
                // row position.
                switch (index) {
                    case 0:
                        final SuperviseTaskListClass sf = (SuperviseTaskListClass) adapter.getList().get(position);
                        //已完成的点击修改，提示不能修改
                        if (!StringUtil.isEmpty(sf.getIsaccept())) {
                            Toast.makeText(mContext, "已审批的记录不能修改！", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("itemId", sf.getId());
                            // viewFlag "0" goes to the editor; a plain row tap opens the detail
                            // screen with viewFlag "1".
                            intent.putExtra("viewFlag", "0");
                            intent.setClass(WasteSupervisionActivity.this,
                                    SupervisionAdd.class);
                            startActivity(intent);
                        }
                        break;
                    case 1:
                        final SuperviseTaskListClass sfo = (SuperviseTaskListClass) adapter.getList().get(position);
                        //删除
                        final AlertDialog.Builder myBuilderDialout = myBuilder(WasteSupervisionActivity.this);
                        final AlertDialog dialog = myBuilderDialout.show();
                        dialog.setCanceledOnTouchOutside(false);
                        TextView tv_content = (TextView) CustomView.findViewById(R.id.tv_content);
                        tv_content.setText("是否删除此项？");
                        Button exit = (Button) CustomView.findViewById(R.id.cancle);
                        exit.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Any exception from dismiss is swallowed, so the button never
                                // crashes the screen.
                                try {
                                    dialog.dismiss();
                                } catch (Exception e) {
                                }
                            }
                        });
                        Button restart = (Button) CustomView.findViewById(R.id.bt_sure);
                        restart.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                try {
                                    dialog.dismiss();
                                } catch (Exception e) {
                                }
                                // The approval check runs again when the user confirms, on the
                                // same record sfo captured when the menu was clicked.
                                if (!StringUtil.isEmpty(sfo.getIsaccept())) {
                                    Toast.makeText(mContext, "已审批的记录不能删除！", Toast.LENGTH_SHORT).show();
                                } else {
                                    // delectItem sets deletePending, so the reply reloads the list
                                    // rather than being read as rows.
                                    delectItem(sfo.getId());
                                }
                            }
                        });
                        break;
                }
            }
        });

        listview_supervision.setOnSwipeListener(new OnSwipeListener() {

            @Override
            public void onSwipeStart(int position) {
                // swipe start
            }

            @Override
            public void onSwipeEnd(int position) {
                // swipe end
            }
        });

        // The anonymous subclass rewires the row's buttons on every getView call. A recycled row
        // view gets new listeners, so each button acts on the record currently shown in that row.
        adapter = new WasteSupervisionAdapter(mContext, this) {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // The base adapter builds or reuses the row view; the cast of getTag below relies
                // on it leaving a SuperviseTaskListView holder as the tag.
                convertView = super.getView(position, convertView, parent);
                // A null item gets no button listeners. dataHandle removes a null from the list
                // before appending rows.
                if (getItem(position) != null) {
                    TextView tv_delect = (TextView) convertView.findViewById(R.id.tv_delect);
                    TextView tv_pf = (TextView) convertView.findViewById(R.id.tv_pf);
                    TextView tv_jdfk = (TextView) convertView.findViewById(R.id.tv_jdfk);
                    TextView tv_ps = (TextView) convertView.findViewById(R.id.tv_ps);
                    TextView tv_cb = (TextView) convertView.findViewById(R.id.tv_cb);
                    TextView tv_modify = (TextView) convertView.findViewById(R.id.tv_modify);

                    // The id is read from the holder's id TextView when the button is clicked, not
                    // when the row is bound, so it follows whatever record the recycled row shows
                    // at that moment.
                    final SuperviseTaskListView afllv = (SuperviseTaskListView) convertView.getTag();
                    tv_cb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //催办
                            Intent intent = new Intent();
                            // 催办 opens SupervisionUrge with only the record id.
                            intent.putExtra("itemId", afllv.getId().getText().toString());
                            intent.setClass(WasteSupervisionActivity.this,
                                    SupervisionUrge.class);
                            startActivity(intent);
                        }
                    });
                    tv_ps.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //  批示
                            Intent intent = new Intent();
                            // 批示 opens SupervisionBatch with only the record id.
                            intent.putExtra("itemId", afllv.getId().getText().toString());
                            intent.setClass(WasteSupervisionActivity.this,
                                    SupervisionBatch.class);
                            startActivity(intent);
                        }
                    });
                    tv_jdfk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //  进度反馈
                            Intent intent = new Intent();
                            // 进度反馈 opens ProgressFeedback with only the record id.
                            intent.putExtra("itemId", afllv.getId().getText().toString());
                            intent.setClass(WasteSupervisionActivity.this,
                                    ProgressFeedback.class);
                            startActivity(intent);
                        }
                    });
                    tv_delect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A new builder is made on each click, so the dialog never keeps
                            // listeners from an earlier row.
                            exiDialog = new AlertDialog.Builder(WasteSupervisionActivity.this).setTitle("提示：");
                            exiDialog.setMessage("确定删除？");
                            // The confirm action sits on the neutral button; an AlertDialog
                            // dismisses itself after any of its buttons is clicked.
                            exiDialog.setNeutralButton("确定",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // 删除当前数据
                                            delectItem(afllv.getId().getText().toString());
                                        }
                                    });
                            //处理
                            exiDialog.setNegativeButton("取消",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            noticeDialog.dismiss();
                                        }
                                    });
                            noticeDialog = exiDialog.create();
                            noticeDialog.setCanceledOnTouchOutside(false);
                            noticeDialog.show();
                        }
                    });
                    //派发
                    tv_pf.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Distribution is sent at once with no confirmation; a reply whose
                            // message is 派发成功 makes dataHandle reload the list.
                            distributeSuperviseTask(afllv.getId().getText().toString());
                        }
                    });
                    //修改（查看详情结果与修改界面）
                    tv_modify.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.putExtra("itemId", afllv.getId().getText().toString());
                            // modifyFlag "1" opens SupervisionAdd from the row button, while the
                            // swipe menu's 修改 passes viewFlag "0" instead.
                            intent.putExtra("modifyFlag", "1");
                            intent.setClass(WasteSupervisionActivity.this,
                                    SupervisionAdd.class);
                            startActivity(intent);
                        }
                    });
                }
                return convertView;
            }
        };
        listview_supervision.setAdapter(adapter);
        listview_supervision.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
                // The pull-to-refresh list counts its header row in position, so 1 is subtracted
                // to reach the adapter index; tapping the first record gives position 1 and index
                // 0.
                final SuperviseTaskListClass sf = (SuperviseTaskListClass) adapter.getList().get(position - 1);
                Intent intent = new Intent();
                intent.putExtra("itemId", sf.getId());
                intent.putExtra("itemName", sf.getKind_name());
                intent.putExtra("itemKind", sf.getKind());
                intent.putExtra("viewFlag", "1");
                intent.setClass(WasteSupervisionActivity.this,
                        WasteSupervisionDeatil.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Each call inflates a new dialog_sub_sure layout into CustomView and returns a builder using
     * it; callers look up the dialog's buttons through CustomView after calling this. The second
     * constructor argument is passed as a theme id.
     */
    protected AlertDialog.Builder myBuilder(WasteSupervisionActivity dialogWindows) {
        LayoutInflater inflater = getLayoutInflater();
        AlertDialog.Builder builder = new AlertDialog.Builder(dialogWindows, 4);
        builder.setView(CustomView = inflater.inflate(R.layout.dialog_sub_sure,
                null));
        return builder;
    }

    /**
     * Converts dp to whole pixels by truncation; 50 dp at density 2.75 is 137.5, which becomes
     * 137.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /**
     * 上拉刷新|加载更多调用 == 抽取的共有方法
     */
    private void onLoad() {
        // Runs right after sendRequest queues the request, so both indicators stop without waiting
        // for the reply.
        listview_supervision.setRefreshTime(RefreshTime.getRefreshTime(getApplicationContext()));
        listview_supervision.stopRefresh();
        listview_supervision.stopLoadMore();
    }

    /**
     * 执行下拉刷新的抽取方法
     */
    @Override
    public void onRefresh() {
        // After a 2000 ms delay it stores the current time as month-day hour:minute, resets to the
        // first page of 10 and requests again.
        mHandler1.postDelayed(new Runnable() {

            @Override
            public void run() {
                //刷新时间
                SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()); // 设置日期格式
                RefreshTime.setRefreshTime(getApplicationContext(), df.format(new Date()));
                //获取下拉刷新的数据
                adapter.getList().clear();
                page = new Page(10);
                sendRequest();
                onLoad();
            }
        }, 2000);
    }

    /**
     * 执行加载更多的抽取方法
     */
    @Override
    public void onLoadMore() {
        mHandler1.postDelayed(new Runnable() {

            @Override
            public void run() {
                //获取加载更多的数据
                page.setPageNo(page.getPageNo() + 1);
                sendRequest();
                onLoad();
            }
        }, 2000);
    }

    @Override
    protected void bindListener() {
        tv_time_s.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DateTimePickDialogUtil2 datepick = new DateTimePickDialogUtil2(
                        WasteSupervisionActivity.this, null);
                // The picker writes the chosen time into tv_time_s; startDate takes it only when
                // 确定 is tapped.
                datepick.dateTimePicKDialog(tv_time_s, 2);
            }
        });
        tv_time_e.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DateTimePickDialogUtil2 datepick = new DateTimePickDialogUtil2(
                        WasteSupervisionActivity.this, null);
                datepick.dateTimePicKDialog(tv_time_e, 2);
            }
        });
        // Clearing empties both fields, copies the empty text back into startDate and endDate, and
        // reloads without a time range.
        tv_qk_time.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                tv_time_s.setText("");
                tv_time_e.setText("");
                startDate = tv_time_s.getText().toString();
                endDate = tv_time_e.getText().toString();

                if (adapter.getList() != null) {
                    adapter.getList().clear();
                    // The page size becomes everything loaded so far and the number goes back to
                    // 1; after three pages of 10 the next request asks for page 1 with 30 rows,
                    // and later loads keep size 30.
                    page.setPageSize(page.getPageNo() * page.getPageSize());
                    page.setPageNo(1);
                }
                sendRequest();

            }
        });
        tv_sure_time.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // The dates are sent exactly as the picker left them in the two fields; an
                // unpicked side is sent as empty.
                startDate = tv_time_s.getText().toString();
                endDate = tv_time_e.getText().toString();
                if (adapter.getList() != null) {
                    adapter.getList().clear();
                    page.setPageSize(page.getPageNo() * page.getPageSize());
                    page.setPageNo(1);
                }
                sendRequest();
            }

        });
        tv_sure_et.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // The address is taken when 确定 is tapped; an empty field sends an empty address.
                jobAddress = et_address.getText().toString();
                if (adapter.getList() != null) {
                    adapter.getList().clear();
                    page.setPageSize(page.getPageNo() * page.getPageSize());
                    page.setPageNo(1);
                }
                sendRequest();
            }
        });
        // This tab opens the time popup and turns tv_sx_wx orange; tapping it again while the
        // popup shows closes it, and the dismiss listener greys all three labels.
        linear_sx_bm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tv_sx_xx.setTextColor(Color.parseColor("#666666"));
                tv_sx_wx.setTextColor(Color.parseColor("#F78338"));
                tv_sx_rz.setTextColor(Color.parseColor("#666666"));

                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    // The focusable popup takes touches and the back key. Together with the
                    // outside-touch flag and the background drawable set below, a touch outside
                    // closes it.
                    popupWindow = new PopupWindow(contentViewTime, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    // The popup is placed against linear_sx_t, right-aligned with the screen,
                    // below it or above it when there is too little room below.
                    int[] windowPos = calculatePopWindowPos(findViewById(R.id.linear_sx_t), contentViewTime);
                    popupWindow.setTouchable(true);
                    popupWindow.setOutsideTouchable(true);
                    backgroundAlpha((float) 0.4);//0.0-1.0
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            backgroundAlpha(1f);
                            tv_sx_xx.setTextColor(Color.parseColor("#666666"));
                            tv_sx_wx.setTextColor(Color.parseColor("#666666"));
                            tv_sx_rz.setTextColor(Color.parseColor("#666666"));
                        }
                    });
                    popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    popupWindow.showAtLocation((View) findViewById(R.id.linear_sx_t)
                            , Gravity.START | Gravity.TOP, windowPos[0], windowPos[1]);
                }

            }
        });
        // This tab opens the address popup and turns tv_sx_rz orange, with the same toggle and
        // dismiss behaviour as the time popup.
        linear_sx_sdsx.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tv_sx_xx.setTextColor(Color.parseColor("#666666"));
                tv_sx_wx.setTextColor(Color.parseColor("#666666"));
                tv_sx_rz.setTextColor(Color.parseColor("#F78338"));
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    popupWindow = new PopupWindow(contentViewET, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    int[] windowPos = calculatePopWindowPos(findViewById(R.id.linear_sx_t), contentViewET);
                    popupWindow.setTouchable(true);
                    popupWindow.setOutsideTouchable(true);
                    backgroundAlpha((float) 0.4);//0.0-1.0
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            backgroundAlpha(1f);
                            tv_sx_xx.setTextColor(Color.parseColor("#666666"));
                            tv_sx_wx.setTextColor(Color.parseColor("#666666"));
                            tv_sx_rz.setTextColor(Color.parseColor("#666666"));
                        }
                    });
                    popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    popupWindow.showAtLocation((View) findViewById(R.id.linear_sx_t)
                            , Gravity.START | Gravity.TOP, windowPos[0], windowPos[1]);
                }


            }
        });

        linear_sx_all.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (treelist == null) {
                    return;
                }
                // myBuilder3 must run first, because code_list is looked up inside the CustomView3
                // it inflates.
                builder = myBuilder3(WasteSupervisionActivity.this);
                code_list = (ListView) CustomView3
                        .findViewById(R.id.code_list);
                // treelist stays null until the department tree reply arrives, and setTreeData
                // reads its size. The dialog is therefore not opened before that reply has come in.
                setTreeData(treelist);
                // Kept in the dialog field so that picking a department in the tree can close it.
                dialog = builder.show();
                dialog.setCanceledOnTouchOutside(true);

            }
        });


        linear_search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The search box gets focus before toggleSoftInput, so the keyboard that appears
                // types into it.
                et_search_con.setFocusable(true);
                et_search_con.requestFocus();
                et_search_con.setFocusableInTouchMode(true);
                //通过InputMethodManager管理器智能显示或者隐藏键盘。
                InputMethodManager imm = (InputMethodManager) getApplicationContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        et_search_con.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Besides the search action, actionId 0 (EditorInfo.IME_NULL) is accepted, which
                // is what an Enter key press delivers.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == 0) {
                    InputMethodManager imm = (InputMethodManager) getApplicationContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    // Search clears the rows and restarts from the first page, keeping the page size.
                    if (adapter.getList() != null) {
                        adapter.getList().clear();
                    }
                    page.setPageNo(1);
                    sendRequest();
                    return true;
                }
                return false;
            }
        });
        // Switches to the 已完成 tab: taskStatus "1", its underline shown, and the list restarted
        // from page 1 with the current page size.
        linear_ywc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tv_ywc.setTextColor(Color.parseColor("#333333"));
                tv_wwc.setTextColor(Color.parseColor("#929292"));
                tv_ywc_line.setVisibility(View.VISIBLE);
                tv_wwc_line.setVisibility(View.GONE);
                taskStatus = "1";
                if (adapter.getList() != null) {
                    adapter.getList().clear();
                }
                page.setPageNo(1);
                sendRequest();

            }
        });
        // Switches back to the 未完成 tab with taskStatus "0", the default this screen starts with.
        linear_wwc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tv_wwc.setTextColor(Color.parseColor("#333333"));
                tv_ywc.setTextColor(Color.parseColor("#929292"));
                tv_wwc_line.setVisibility(View.VISIBLE);
                tv_ywc_line.setVisibility(View.GONE);
                taskStatus = "0";
                if (adapter.getList() != null) {
                    adapter.getList().clear();
                }
                page.setPageNo(1);
                sendRequest();

            }
        });

        subtitle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // sType "7" is passed to the person picker, and its result comes back under
                // request code 1199.
                intent.putExtra("sType", "7");
                intent.setClass(WasteSupervisionActivity.this,
                        LeaveSelectPersons.class);
                startActivityForResult(intent, 1199);
            }
        });
    }

    /**
     * Each call inflates a fresh dialog_tree into CustomView3 and returns a builder for it, so a
     * new tree list view is used every time the department dialog opens.
     */
    protected AlertDialog.Builder myBuilder3(WasteSupervisionActivity dialogWindows) {
        LayoutInflater inflater = getLayoutInflater();
        AlertDialog.Builder builder = new AlertDialog.Builder(dialogWindows, 4);
        builder.setView(CustomView3 = inflater
                .inflate(R.layout.dialog_tree, null));
        return builder;
    }

    /**
     * Flattens the KnowPoint list into Node rows under one invisible root and sets each row's
     * depth. Entries with an empty pid are top level at depth 0, their children depth 1,
     * grandchildren depth 2, and deeper levels come from initlast. For entries A (pid empty), B
     * (pid A.id) and C (pid B.id), A gets depth 0, B depth 1 and C depth 2, added in that order.
     */
    private void setTreeData(List<Object> list) {
        /* 根节点 */
        String rootid = "-1";
        root = new Node("", String.valueOf(rootid), "");
        root.setCheckBox(false); /* 设置没有checkbox */
        KnowPoint map = new KnowPoint();
        String pid = "";
        if (rootid.equals("-1")) {
            /* 循环列表，找到所有根节点 */
            for (int i = 0; i < list.size(); i++) {
                map = (KnowPoint) list.get(i);
                pid = map.getPid();
                // An empty pid is treated as "-1", the root id, so entries without a parent become
                // top-level rows.
                if (StringUtil.isEmpty(pid)) {
                    pid = "-1";
                }
                if (rootid.equals(pid)) {

                    Node node = new Node(map.getTitle(), map.getId(), "");
                    node.setParent(root);

                    // BindNode marks whether the node has children; the nested loops below only
                    // descend when it is marked 1.
                    BindNode(node, list, String.valueOf(rootid));

                    node.setCheckBox(false); /* 设置没有checkbox */
                    node.setDeepLevel(0);
                    root.add(node);
                    String rootid1 = map.getId();
                    if (node.getHavingCh() == 1) {
                        /* 循环列表，找到该节点的子节点 */
                        for (int j = 0; j < list.size(); j++) {
                            map = (KnowPoint) list.get(j);
                            pid = map.getPid();
                            if (String.valueOf(rootid1).equals(pid)) {
                                Node node1 = new Node(map.getTitle(), map.getId(), "");
                                node1.setParent(root);

                                BindNode(node1, list, String.valueOf(rootid1));
                                node1.setCheckBox(false); /* 设置没有checkbox */
                                node1.setDeepLevel(1);
                                root.add(node1);
                                String rootid2 = map.getId();
                                if (node.getHavingCh() == 1) {
                                    /* 循环列表，找到该节点的子节点 */
                                    for (int k = 0; k < list.size(); k++) {
                                        map = (KnowPoint) list.get(k);
                                        pid = map.getPid();
                                        if (rootid2.equals(pid)) {
                                            Node node2 = new Node(map.getTitle(), map.getId(), "");
                                            node2.setParent(root);

                                            BindNode(node2, list, String.valueOf(rootid2));
                                            node2.setCheckBox(false); /* 设置没有checkbox */
                                            node2.setDeepLevel(2);
                                            root.add(node2);
                                            int lv = 2;
                                            // Passes the top-level node and the depth-2 entry, so
                                            // initlast continues from depth 3 through that entry's
                                            // descendants.
                                            initlast(list, node, map, lv);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            /* 循环列表，找到所有根节点 */
            for (int i = 0; i < list.size(); i++) {
                map = (KnowPoint) list.get(i);
                pid = map.getPid();
                if (isRoot(pid, list)) {
                    Node node = new Node(map.getTitle(), map.getId(), "");
                    node.setParent(root);

                    BindNode(node, list, null);
                    node.setCheckBox(false); /* 设置没有checkbox */
                    root.add(node);
                }
            }
        }
        // The anonymous adapter styles each row and handles picking. Rows are matched to KnowPoint
        // entries by id through a full scan of treelist; entries with children get the zhangjie_f
        // icon at size 15, the rest the jiedian icon at size 14 without bold.
        CurTreeAdapter ta = new CurTreeAdapter(this, root) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                convertView = super.getView(position, convertView, parent);
                final ImageView image1 = (ImageView) convertView.findViewById(R.id.image1);
                TextView text = (TextView) convertView.findViewById(R.id.text);
                ShuJU shuju = (ShuJU) convertView.getTag();
                for (int i = 0; i < treelist.size(); i++) {
                    KnowPoint pcc = (KnowPoint) treelist.get(i);
                    if (pcc.getId().equals(shuju.getId())) {
                        TextPaint tp = text.getPaint();
                        text.setTextSize(16);
                        tp.setFakeBoldText(true);
                        text.setTextColor(Color.parseColor("#9B9B9B"));
                        image1.setVisibility(View.GONE);
                        if ("1".equals(shuju.getHavCh())) {
                            image1.setImageResource(R.drawable.zhangjie_f);
                            image1.setVisibility(View.VISIBLE);
                            text.setTextSize(15);
                            text.setTextColor(Color.parseColor("#333333"));
                        } else {
                            TextPaint tp2 = text.getPaint();
                            tp2.setFakeBoldText(false);
                            image1.setImageResource(R.drawable.jiedian);
                            image1.setVisibility(View.VISIBLE);
                            text.setTextColor(Color.parseColor("#333333"));
                            text.setTextSize(14);
                        }
                    }
                }
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The adapter is notified before the pick is applied; the dialog closes
                        // below once the clicked id is found.
                        notifyDataSetChanged();
                        ShuJU shuju = (ShuJU) v.getTag();
                        for (int i = 0; i < treelist.size(); i++) {
                            KnowPoint pcc = (KnowPoint) treelist.get(i);
                            if (pcc.getId().equals(shuju.getId())) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                tv_sx_xx.setText(pcc.getText());
                                // "-2" is the id dataHandle gives entries that came without one,
                                // and turning it back into "" sends the request with no department
                                // filter.
                                if ("-2".equals(pcc.getId())) {
                                    deptId = "";
                                } else {
                                    deptId = pcc.getId();
                                }
                                deptName = pcc.getText();
                                if (adapter.getList() != null) {
                                    adapter.getList().clear();
                                    // Same reset as the other filters: page 1 with a size covering
                                    // all rows loaded so far.
                                    page.setPageSize(page.getPageNo() * page.getPageSize());
                                    page.setPageNo(1);
                                }
                                sendRequest();
                            }
                        }
                    }
                });
                return convertView;
            }
        };
        code_list.setAdapter(ta);
    }

    /**
     * Sets HavingCh to 1 when some entry's getpid equals the node's value, or to 0 when the node's
     * value equals rootid, stopping at the first match; when nothing matches, HavingCh keeps its
     * earlier value. For a node whose value is "7", an entry with pid "7" marks it 1.
     */
    private void BindNode(Node node, List<Object> list, String rootid) {
        KnowPoint map;
        map = new KnowPoint();
        for (int i = 0; i < list.size(); i++) {
            map = (KnowPoint) list.get(i);
            if (node.getValue().equals(map.getpid()) || node.getValue().equals(rootid)) {
                if (node.getValue().equals(rootid)) {
                    node.setHavingCh(0);/* 设置有没有子节点 */
                } else {
                    node.setHavingCh(1);/* 1表示有 */
                }
                break;
            }
        }
    }

    //初始化多层

    private void initlast(List<Object> list, Node node, KnowPoint map, int lv) {
        int i = lv + 1;
        String rootid2 = map.getId();
        if (node.getHavingCh() == 1) {
            /* 循环列表，找到该节点的子节点 */
            for (int k = 0; k < list.size(); k++) {
                map = (KnowPoint) list.get(k);
                String pid = map.getPid();
                if (rootid2.equals(pid)) {
                    Node node2 = new Node(map.getTitle(), map.getId(), "");
                    node2.setParent(root);
                    BindNode(node2, list, String.valueOf(rootid2));

                    node2.setCheckBox(false); /* 设置没有checkbox */
                    node2.setDeepLevel(i);
                    root.add(node2);
                    initlast(list, node, map, i);
                }
            }
        }
    }

    /**
     * Returns true when pid equals no entry's id, meaning the parent is absent from the list.
     */
    private boolean isRoot(String pid, List<Object> list) {
        boolean flag = true;
        KnowPoint map = new KnowPoint();
        for (int i = 0; i < list.size(); i++) {
            map = (KnowPoint) list.get(i);
            if (pid.equals(map.getId())) {
                flag = false;
                break;
            }
        }
        return flag;
    }

    /**
     * 计算出来的位置，y方向就在anchorView的上面和下面对齐显示，x方向就是与屏幕右边对齐显示 如果anchorView的位置有变化，就可以适当自己额外加入偏移来修正
     *
     * @param anchorView  呼出window的view
     * @param contentView window的内容布局
     * @return window显示的左上角的xOff, yOff坐标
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
        // measure(0, 0) passes an unspecified spec both ways, so the measured size is what the
        // content wants on its own, not limited by any parent.
        contentView.measure(0, 0);
        // 计算contentView的高宽
        final int windowHeight = contentView.getMeasuredHeight();
        final int windowWidth = contentView.getMeasuredWidth();
        // 判断需要向上弹出还是向下弹出显示
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < windowHeight);
        if (isNeedShowUp) {
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] - windowHeight;
        } else {
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }

    /**
     * 屏幕背景透明度（当前不做处理）
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    private void backgroundAlpha(float bgAlpha) {
    }

    /**
     * 删除请求
     */
    private void gotoDuesApplyRecordDelete(String id) {
        Map<String, String> params = new HashMap<>();

        params.put("id", id);

        DataDao.getInstance().requestData(
                this,
                handler,
                ResultDataMethod.OBJECT,
                "/dues/duesApplyRecordQuery",
                "duesApplyRecordDelete",
                params,
                RequestMethod.POST, RegistData.class);

    }

    /**
     * Posts the id to distributeSuperviseTask; dataHandle recognises the reply by its 派发成功 message
     * and reloads.
     */
    private void distributeSuperviseTask(String id) {
        Map<String, String> params = new HashMap<>();

        params.put("id", id);

        DataDao.getInstance().requestData(
                this,
                handler,
                ResultDataMethod.OBJECT,
                "/app/oa/supervise",
                "distributeSuperviseTask",
                params,
                RequestMethod.POST, RegistData.class);

    }

    /**
     * The flag is raised before sending, so the RegistData reply is treated as a finished delete
     * and reloads the list.
     */
    private void delectItem(String id) {
        deletePending = true;
        Map<String, String> params = new HashMap<>();

        params.put("id", id);

        DataDao.getInstance().requestData(
                this,
                handler,
                ResultDataMethod.OBJECT,
                "/app/oa/supervise",
                "deleteSuperviseTask",
                params,
                RequestMethod.POST, RegistData.class);

    }

    @Override
    protected void sendRequest() {
        // Paging values come from page, and every filter is added on each call, so a request
        // always reflects the whole current filter state. jobAddress is null until the address
        // popup has been confirmed once.
        Map<String, String> params = page.getPageParams();


        params.put("deptId", deptId);
        params.put("jobAddress", jobAddress);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("taskStatus", taskStatus);
        params.put("name", et_search_con.getText().toString());
        DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT,
                "/app/waste", "query",
                params, RequestMethod.POST, RegistData.class);
    }

    /**
     * 获取部门树
     */
    public void getDeptTree() {
        // isAll "1" is sent with the request; the reply is typed RegistDataL, which is how
        // dataHandle tells it from list replies.
        Map<String, String> params2 = new HashMap<>();
        params2.put("isAll", "1");
        DataDao.getInstance().requestData(
                this,
                handler,
                ResultDataMethod.OBJECT,
                "/app/common",
                "deptTree",
                params2,
                RequestMethod.POST, RegistDataL.class);
    }

    @Override
    protected void dataHandle(Object data) {
        if (data == null) {
            return;
        }
        if (data instanceof RegistDataL) {
            RegistDataL rdl = (RegistDataL) data;
            // Only a non-empty data string is parsed. Any JSON or cast error is printed and the
            // earlier treelist stays as it was.
            if (!StringUtil.isEmpty(rdl.getData().toString())) {
                try {
                    JSONArray array = new JSONArray(rdl.getData().toString());
                    List<Object> list = new ArrayList<Object>();
                    KnowPoint zbean = null;
                    for (int i = 0; i < array.length(); i++) {
                        Class<KnowPoint> c = KnowPoint.class;//代表类类型，对象是类的对象
                        JSONObject obj = array.getJSONObject(i);
                        zbean = (KnowPoint) JSONParseUtil.reflectObject(c, obj);
                        zbean.setTitle(zbean.getText());
                        // The first entry's text and id become the department label and filter as
                        // soon as the tree arrives, before the empty-id check below; the list
                        // request sent in onCreate used the earlier deptId.
                        if(i==0){
                            tv_sx_xx.setText(zbean.getText());
                            deptId = zbean.getId();
                        }
                        // Entries without an id get "-2", so the id comparisons in the tree
                        // adapter have a string to compare, and a pick of such an entry is turned
                        // back into an empty filter.
                        if (StringUtil.isEmpty(zbean.getId())) {
                            zbean.setId("-2");
                        }
                        list.add(zbean);
                        // Children are stored as a JSON string and added depth-first right after
                        // their parent, so the flat list reads parent, child, grandchild, then the
                        // next child.
                        if (!StringUtil.isEmpty(zbean.getChildren())) {
                            initnext(list, zbean);
                        }
                    }
                    // treelist is assigned before setTreeData because the tree adapter scans it
                    // while drawing and handling clicks.
                    treelist = list;
                    setTreeData(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Three kinds of reply share RegistData and are checked in order: distribution by its
        // message, delete by deletePending, and otherwise a page of rows in data.
        if (data instanceof RegistData) {
            RegistData losingC = (RegistData) data;
            if ("true".equals(losingC.getSuccess())) {
                try {
                    if ("派发成功".equals(losingC.getMSG())) {
                        if (adapter.getList() != null) {
                            adapter.getList().clear();
                            // After distribution the list is reloaded from page 1 with a size
                            // covering all rows loaded so far, so the changed record shows with
                            // its new state.
                            page.setPageSize(page.getPageNo() * page.getPageSize());
                            page.setPageNo(1);
                        }
                        sendRequest();
                        return;
                    }
                    if (deletePending) {
                        deletePending = false;
                        if (adapter.getList() != null) {
                            adapter.getList().clear();
                            page.setPageSize(page.getPageNo() * page.getPageSize());
                            page.setPageNo(1);
                        }
                        sendRequest();
                        return;
                    }
                    if (losingC.getData() != null) {
                        Class<SuperviseTaskListClass> c = SuperviseTaskListClass.class;//代表类类型，对象是类的对象
                        JSONObject retCtnJsonObj = new JSONObject(
                                losingC.getData());
                        SuperviseTaskListClass ca = (SuperviseTaskListClass) JSONParseUtil
                                .reflectObject(c, retCtnJsonObj);
                        // An empty rows value on the first page shows the no-data view; on later
                        // pages an empty result leaves the rows already shown.
                        if (StringUtil.isEmpty(ca.getRows()) && page.getPageNo() == 1) {
                            listview_supervision.setVisibility(View.GONE);
                            linear_nodata.setVisibility(View.VISIBLE);
                        }
                        JSONArray array2 = new JSONArray(ca.getRows());
                        if (array2.length() <= 0) {
                            if (page.getPageNo() == 1) {
                                listview_supervision.setVisibility(View.GONE);
                                linear_nodata.setVisibility(View.VISIBLE);
                            }
                        } else {
                            listview_supervision.setVisibility(View.VISIBLE);
                            linear_nodata.setVisibility(View.GONE);

                            // The pull animations end only here, inside the non-empty branch, so
                            // they finish only when the page has rows.
                            if (refreshFlag == 1) {
                                refreshFlag = 0;
                                pullToRefreshLayoutT.refreshFinish(0);
                            }
                            if (loadmoreFlage == 1) {
                                loadmoreFlage = 0;
                                pullToRefreshLayoutB.loadmoreFinish(0);
                            }

                            List<Object> list = new ArrayList<>(array2.length());
                            for (int i = 0; i < array2.length(); i++) {
                                Class<SuperviseTaskListClass> c1 = SuperviseTaskListClass.class;//代表类类型，对象是类的对象
                                JSONObject obj = array2.getJSONObject(i);
                                SuperviseTaskListClass tcc = (SuperviseTaskListClass) JSONParseUtil.reflectObject(c1, obj);
                                list.add(tcc);
                            }
                            // List.remove(Object) drops only the first null, and it happens before
                            // the new rows are appended after the existing ones.
                            if (adapter.getList().contains(null)) {
                                adapter.getList().remove(null);
                            }
                            adapter.getList().addAll(list);
                            // Marked as having no more after every append, whatever the server
                            // returned.
                            adapter.setHaveMore(false);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Recursively adds every descendant of zbean to list and sets each child's pid to its parent's
     * id, because children in the reply carry no parent link of their own. A JSON error at any
     * level is printed and that level's remaining children are skipped.
     */
    private void initnext(List<Object> list, KnowPoint zbean) {
        KnowPoint zbean2;
        try {
            JSONArray array2 = new JSONArray(zbean.getChildren());
            for (int i1 = 0; i1 < array2.length(); i1++) {
                Class<KnowPoint> c = KnowPoint.class;//代表类类型，对象是类的对象
                JSONObject obj2 = array2.getJSONObject(i1);
                zbean2 = (KnowPoint) JSONParseUtil
                        .reflectObject(c, obj2);
                zbean2.setTitle(zbean2.getText());
                zbean2.setpid(zbean.getId());
                list.add(zbean2);
                if (!StringUtil.isEmpty(zbean2.getChildren())) {
                    initnext(list, zbean2);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only defers to the base class, so coming back from an editor or detail screen leaves the
     * loaded rows as they were.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

}
