/*
 * A reusable picker screen whose list contents and tap behaviour depend on the "sType" intent
 * extra. The list can hold people, work regions, provinces or cities, vehicles, meeting rooms,
 * apartment rooms, pending applications or apply types. onCreate reads the extras, builds the
 * adapter, wires the listeners and sends the first request. sendRequest chooses the endpoint from
 * sType, and dataHandle turns the reply into UserListClass rows that end in a null footer. A tap
 * either returns result 1199, opens a follow-up form, or (for types 17 and 18) toggles a check
 * that the confirm button returns as result 1182. Department and role pickers and a search box
 * narrow the query, and two flags link pull gestures to the reply that ends them.
 */
package galnevan.xjyt.zyxkC.leavemanagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.financereimbursement.activity.AddPerson;
import galnevan.xjyt.zyxkC.noticebulletin.activity.SelectDept;
import galnevan.xjyt.zyxkC.noticebulletin.activity.SelectRole;
import galnevan.xjyt.zyxkC.noticebulletin.adapter.SelectPersonAdapter;
import galnevan.xjyt.zyxkC.noticebulletin.entity.UserListClass;
import galnevan.xjyt.zyxkC.noticebulletin.view.UserListClassView;
import galnevan.xjyt.zyxkC.pulltorefresh.PullToRefreshLayout;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.base.Page;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.supervision.activity.SupervisionAdd;
import galnevan.xjyt.zyxkC.vehiclemanagement.activity.VehicleReservation;
import galnevan.xjyt.zyxkC.vehiclemanagement.entity.VehicleList;
import galnevan.xjyt.zyxkC.visitrecords.activity.VisitRecordsAdd;
import galnevan.xjyt.zyxkC.visitrecords.entity.FarmersInfo;

/**
 * Paging comes from the Page object, filters from roleId, deptId and the search box, and the mode
 * from sType. Every reload goes through sendRequest and every reply through dataHandle.
 */
public class LeaveSelectPersons extends ListActivity {
    /**
     * Rows are UserListClass objects followed by one null entry that marks the footer. Click
     * handling and the confirm loop both skip that null.
     */
    private SelectPersonAdapter adapter;
    private LinearLayout app_main_bg2;
    private String cid;
    private String deptId;
    private String deptName;
    private String deptNames;
    private String deptQueryId;
    private EditText et_serch_con;
    private LinearLayout linear_nodata;
    private LinearLayout linear_search;
    private LinearLayout linear_sx;
    private ListView listview_kc;
    private LinearLayout llQd;
    /**
     * Set to 1 when a load-more gesture fires and reset to 0 by dataHandle, which then calls
     * loadmoreFinish on pullToRefreshLayoutB.
     */
    private int loadmoreFlage;
    private String provinceId;
    private PullToRefreshLayout pullToRefreshLayout;
    /**
     * The layout passed to the last onLoadMore call, kept so dataHandle can end its load-more
     * animation.
     */
    private PullToRefreshLayout pullToRefreshLayoutB;
    /**
     * The layout passed to the last onRefresh call, kept so dataHandle can end its refresh
     * animation.
     */
    private PullToRefreshLayout pullToRefreshLayoutT;
    /**
     * Set to 1 when a pull-down refresh fires and reset to 0 by dataHandle, which then calls
     * refreshFinish on pullToRefreshLayoutT.
     */
    private int refreshFlag;
    private String roleId;
    private String roleName;
    private String sType;
    /**
     * Comma-joined ids of the checked rows, built only when the confirm button is tapped and
     * returned under "selUserIds".
     */
    private String selUserIds;
    /**
     * Comma-joined display names for multi-select type 17 and any other non-18 type. For 17 these
     * are the plate numbers that dataHandle stores in ask_for_leave_flow_name.
     */
    private String selectCarNme;
    private TextView title_k;
    private TextView tv_dept;
    private TextView tv_role;
    private TextView tv_submit;
    private String useType;
    private String userName;
    /**
     * Paging state. It is replaced with a new Page(10) on refresh and on search, and its page
     * number decides whether dataHandle clears the list first.
     */
    private Page page = new Page(10);
    private String lxFlag = "0";
    /**
     * Both callbacks post a Handler message delayed by 3000 ms, so the reload starts three seconds
     * after the gesture. Because the Handler is created here, it runs on the thread that delivers
     * the gesture callback.
     */
    PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() {
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
            new Handler() {
                public void handleMessage(Message msg) {
                    // The flag is set before the request goes out so that dataHandle knows to call
                    // refreshFinish on the stored layout.
                    LeaveSelectPersons.this.refreshFlag = 1;
                    // Refresh throws away every loaded row, including the null footer, and starts
                    // paging again from a new Page.
                    LeaveSelectPersons.this.adapter.getList().clear();
                    LeaveSelectPersons.this.page = new Page(10);
                    LeaveSelectPersons.this.sendRequest();
                    LeaveSelectPersons.this.pullToRefreshLayoutT = pullToRefreshLayout;
                }
            }.sendEmptyMessageDelayed(0, 3000);
        }

        public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
            new Handler() {
                public void handleMessage(Message msg) {
                    LeaveSelectPersons.this.pullToRefreshLayoutB = pullToRefreshLayout;
                    // Load-more keeps the current rows and asks for the next page number. Example:
                    // after page 1, this requests page 2, and dataHandle appends to the list
                    // instead of clearing it.
                    LeaveSelectPersons.this.loadmoreFlage = 1;
                    LeaveSelectPersons.this.page.setPageNo(LeaveSelectPersons.this.page.getPageNo() + 1);
                    LeaveSelectPersons.this.sendRequest();
                }
            }.sendEmptyMessageDelayed(0, 3000);
        }
    };

    /**
     * Setup runs in order: views and the adapter must exist before listeners are attached, and
     * listeners before the first request. This is because dataHandle and the click handlers read
     * the adapter and views.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.setTm2(this);
        setContentView(R.layout.xml_select_persons);
        StringUtil.setStatusBarHeight(this, findViewById(R.id.app_main_bg));
        bindData();
        bindListener();
        sendRequest();
    }

    public void back_bt(View v) {
        finish();
    }

    /**
     * Reads the mode and query extras, finds the views and installs the adapter. Missing extras
     * stay null. A null sType falls through to the apply-type list in sendRequest and to the
     * LeaveManagementAdd branch on tap.
     */
    protected void bindData() {
        this.deptQueryId = getIntent().getStringExtra("deptQueryId");
        this.useType = getIntent().getStringExtra("useType");
        this.sType = getIntent().getStringExtra("sType");
        this.userName = getIntent().getStringExtra("userName");
        this.provinceId = getIntent().getStringExtra("provinceId");
        this.lxFlag = getIntent().getStringExtra("lxFlag");
        this.cid = getIntent().getStringExtra("cid");
        this.tv_dept = (TextView) findViewById(R.id.tv_dept);
        this.tv_role = (TextView) findViewById(R.id.tv_role);
        this.tv_submit = (TextView) findViewById(R.id.tv_submit);
        this.app_main_bg2 = (LinearLayout) findViewById(R.id.app_main_bg2);
        this.linear_nodata = (LinearLayout) findViewById(R.id.linear_nodata1);
        this.et_serch_con = (EditText) findViewById(R.id.et_search_con);
        this.linear_search = (LinearLayout) findViewById(R.id.linear_search);
        this.linear_sx = (LinearLayout) findViewById(R.id.linear_sx);
        this.listview_kc = (ListView) findViewById(R.id.listview_kc_check);
        this.llQd = (LinearLayout) findViewById(R.id.ll_qd);
        // A missing "sType" extra (the new-leave entry) means the leave-type list. Only the
        // multi-select types 17 and 18 show the confirm bar (0 is View.VISIBLE).
        if ("17".equals(this.sType) || "18".equals(this.sType)) {
            this.llQd.setVisibility(0);
            this.tv_submit.setVisibility(0);
        }
        // The adapter is subclassed only to attach a click listener to each non-footer row. The
        // listener reads the row's ids and names back from the UserListClassView held in the
        // view's tag.
        this.adapter = new SelectPersonAdapter(mContext, this) {
            public View getView(int position, View convertView, ViewGroup parent) {
                View mView = super.getView(position, convertView, parent);
                // The trailing null footer has no item, so it gets no click listener and cannot be
                // selected.
                if (LeaveSelectPersons.this.listview_kc.getItemAtPosition(position) != null) {
                    mView.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // The clicked row is matched to list entries by comparing the id text
                            // shown in the row with each entry's getId().
                            UserListClassView fiv = (UserListClassView) v.getTag();
                            // types 17 and 18 toggle items (multi-select); other types select a single item
                            for (int i = 0; i < LeaveSelectPersons.this.adapter.getList().size(); i++) {
                                UserListClass df = (UserListClass) LeaveSelectPersons.this.adapter.getList().get(i);
                                if (df != null) {
                                    if ("17".equals(LeaveSelectPersons.this.sType) || "18".equals(LeaveSelectPersons.this.sType)) {
                                        // Multi-select flips only the entry whose id matches. If
                                        // two entries share that id, both flip.
                                        if (fiv.getId().getText().toString().equals(df.getId())) {
                                            if (((UserListClass) LeaveSelectPersons.this.adapter.getList().get(i)).getIsCheck() == 1) {
                                                ((UserListClass) LeaveSelectPersons.this.adapter.getList().get(i)).setIsCheck(0);
                                            } else {
                                                ((UserListClass) LeaveSelectPersons.this.adapter.getList().get(i)).setIsCheck(1);
                                            }
                                        }
                                    } else if (fiv.getId().getText().toString().equals(df.getId())) {
                                        ((UserListClass) LeaveSelectPersons.this.adapter.getList().get(i)).setIsCheck(1);
                                    } else {
                                        ((UserListClass) LeaveSelectPersons.this.adapter.getList().get(i)).setIsCheck(0);
                                    }
                                }
                            }
                            // The list is redrawn before any result is returned or activity
                            // started, so the check marks are current.
                            LeaveSelectPersons.this.adapter.notifyDataSetChanged();
                            // Multi-select stops here. The selection is only delivered through the
                            // confirm button's handler.
                            if ("17".equals(LeaveSelectPersons.this.sType) || "18".equals(LeaveSelectPersons.this.sType)) {
                                return;
                            }
                            // These types return the tapped row to the caller with result code
                            // 1199 and close the screen. The bundle carries id, name, department
                            // name and id, flow_type_sub and id card number, all read from the row
                            // views.
                            if ("1".equals(LeaveSelectPersons.this.sType) || "2".equals(LeaveSelectPersons.this.sType) || "8".equals(LeaveSelectPersons.this.sType) || "10".equals(LeaveSelectPersons.this.sType) || "14".equals(LeaveSelectPersons.this.sType) || "15".equals(LeaveSelectPersons.this.sType)) {
                                Intent intent = new Intent();
                                Bundle mBundle = new Bundle();
                                mBundle.putString("sType", LeaveSelectPersons.this.sType);
                                mBundle.putString("itemId", fiv.getId().getText().toString());
                                mBundle.putString("name", fiv.getName().getText().toString());
                                mBundle.putString("dept_name", fiv.getDept_name2().getText().toString());
                                mBundle.putString("dept_id", fiv.getDept_id2().getText().toString());
                                mBundle.putString("flow_type_sub", fiv.getDept_id().getText().toString());
                                mBundle.putString("id_card_no", fiv.getId_card_no().getText().toString());
                                // Only vehicle type 10 adds a plate number, taken from the row's
                                // dept_name view.
                                if ("10".equals(LeaveSelectPersons.this.sType)) {
                                    mBundle.putString("vehiclePlateNumber", fiv.getDept_name().getText().toString());
                                }
                                intent.putExtras(mBundle);
                                // 1199 is the result code the calling screen receives with the
                                // single-selection bundle.
                                LeaveSelectPersons.this.setResult(1199, intent);
                                LeaveSelectPersons.this.finish();
                            } else if (!"3".equals(LeaveSelectPersons.this.sType) && !"4".equals(LeaveSelectPersons.this.sType) && !"5".equals(LeaveSelectPersons.this.sType) && !"11".equals(LeaveSelectPersons.this.sType) && !"12".equals(LeaveSelectPersons.this.sType) && !"16".equals(LeaveSelectPersons.this.sType)) {
                                // Types 6, 7, 9 and 13 open their own add screen with the tapped
                                // id as "workFlowId". Example: sType "6" and a row id of "42"
                                // start AddPerson with workFlowId "42", name and flow_type_sub.
                                // This screen stays open underneath.
                                if ("6".equals(LeaveSelectPersons.this.sType)) {
                                    Intent intent2 = new Intent();
                                    Bundle mBundle2 = new Bundle();
                                    mBundle2.putString("sType", LeaveSelectPersons.this.sType);
                                    mBundle2.putString("workFlowId", fiv.getId().getText().toString());
                                    mBundle2.putString("name", fiv.getName().getText().toString());
                                    mBundle2.putString("flow_type_sub", fiv.getDept_id().getText().toString());
                                    intent2.putExtras(mBundle2);
                                    intent2.setClass(LeaveSelectPersons.this, AddPerson.class);
                                    LeaveSelectPersons.this.startActivity(intent2);
                                } else if ("7".equals(LeaveSelectPersons.this.sType)) {
                                    Intent intent3 = new Intent();
                                    Bundle mBundle3 = new Bundle();
                                    mBundle3.putString("sType", LeaveSelectPersons.this.sType);
                                    mBundle3.putString("workFlowId", fiv.getId().getText().toString());
                                    mBundle3.putString("name", fiv.getName().getText().toString());
                                    mBundle3.putString("flow_type_sub", fiv.getDept_id().getText().toString());
                                    intent3.putExtras(mBundle3);
                                    intent3.setClass(LeaveSelectPersons.this, SupervisionAdd.class);
                                    LeaveSelectPersons.this.startActivity(intent3);
                                } else if ("9".equals(LeaveSelectPersons.this.sType)) {
                                    Intent intent4 = new Intent();
                                    Bundle mBundle4 = new Bundle();
                                    mBundle4.putString("sType", LeaveSelectPersons.this.sType);
                                    mBundle4.putString("workFlowId", fiv.getId().getText().toString());
                                    mBundle4.putString("name", fiv.getName().getText().toString());
                                    mBundle4.putString("flow_type_sub", fiv.getDept_id().getText().toString());
                                    intent4.putExtras(mBundle4);
                                    intent4.setClass(LeaveSelectPersons.this, VehicleReservation.class);
                                    LeaveSelectPersons.this.startActivity(intent4);
                                } else if ("13".equals(LeaveSelectPersons.this.sType)) {
                                    Intent intent5 = new Intent();
                                    Bundle mBundle5 = new Bundle();
                                    mBundle5.putString("sType", LeaveSelectPersons.this.sType);
                                    mBundle5.putString("workFlowId", fiv.getId().getText().toString());
                                    mBundle5.putString("name", fiv.getName().getText().toString());
                                    mBundle5.putString("flow_type_sub", fiv.getDept_id().getText().toString());
                                    intent5.putExtras(mBundle5);
                                    intent5.setClass(LeaveSelectPersons.this, VisitRecordsAdd.class);
                                    LeaveSelectPersons.this.startActivity(intent5);
                                } else {
                                    // Any other sType, including a missing one, opens
                                    // LeaveManagementAdd with only the name and flow_type_sub. No
                                    // sType or id is passed.
                                    Intent intent6 = new Intent();
                                    Bundle mBundle6 = new Bundle();
                                    mBundle6.putString("name", fiv.getName().getText().toString());
                                    mBundle6.putString("flow_type_sub", fiv.getDept_id().getText().toString());
                                    intent6.putExtras(mBundle6);
                                    intent6.setClass(LeaveSelectPersons.this, LeaveManagementAdd.class);
                                    LeaveSelectPersons.this.startActivity(intent6);
                                }
                            } else {
                                // Same single-selection result as the first branch, for types 3,
                                // 4, 5, 11, 12 and 16, without a plate number.
                                Intent intent7 = new Intent();
                                Bundle mBundle7 = new Bundle();
                                mBundle7.putString("sType", LeaveSelectPersons.this.sType);
                                mBundle7.putString("itemId", fiv.getId().getText().toString());
                                mBundle7.putString("name", fiv.getName().getText().toString());
                                mBundle7.putString("dept_name", fiv.getDept_name2().getText().toString());
                                mBundle7.putString("dept_id", fiv.getDept_id2().getText().toString());
                                mBundle7.putString("flow_type_sub", fiv.getDept_id().getText().toString());
                                mBundle7.putString("id_card_no", fiv.getId_card_no().getText().toString());
                                intent7.putExtras(mBundle7);
                                LeaveSelectPersons.this.setResult(1199, intent7);
                                LeaveSelectPersons.this.finish();
                            }
                        }
                    });
                }
                return mView;
            }
        };
        // Pull-down refresh starts hidden and load-more starts shown. sendRequest hides load-more
        // again for the deptQuery types, which fetch everything at once.
        this.listview_kc.setAdapter(this.adapter);
        this.pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        this.pullToRefreshLayout.setrefreshShow(false);
        this.pullToRefreshLayout.setOnRefreshListener(this.refreshListener);
        this.pullToRefreshLayout.setloadmoreShow(true);
        if ("10".equals(this.sType)) {
            // 8 is View.GONE, so app_main_bg2 is hidden after binding.
            this.app_main_bg2.setVisibility(8);
        } else {
            this.app_main_bg2.setVisibility(8);
        }
    }

    private Collection<? extends Object> getData() {
        List<FarmersInfo> vrclist = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            FarmersInfo vrc = new FarmersInfo();
            vrc.setFarmerid("1122" + i);
            vrc.setFarmerlocal("地点位置" + i);
            vrc.setFarmername("农户姓名" + i);
            vrclist.add(vrc);
        }
        return vrclist;
    }

    /**
     * Wires the confirm button for multi-select, the department and role pickers, the search row
     * and the keyboard search action.
     */
    protected void bindListener() {
        this.tv_submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Scans every row in list order and collects the checked ones. The null footer is
                // skipped by the null check. Example: rows with ids "3" and "7" checked give
                // selUserIds "3,7".
                for (int i = 0; i < LeaveSelectPersons.this.adapter.getList().size(); i++) {
                    UserListClass deptinfo = (UserListClass) LeaveSelectPersons.this.adapter.getList().get(i);
                    if (deptinfo != null && deptinfo.getIsCheck() == 1) {
                        // The first checked id starts the string and each later id is appended
                        // after a comma.
                        if (StringUtil.isEmpty(LeaveSelectPersons.this.selUserIds)) {
                            LeaveSelectPersons.this.selUserIds = deptinfo.getId();
                        } else {
                            LeaveSelectPersons.this.selUserIds = LeaveSelectPersons.this.selUserIds + "," + deptinfo.getId();
                        }
                        // Type 18 collects getName() values into deptNames. Other types collect
                        // plate numbers (type 17) or user names into selectCarNme.
                        if ("18".equals(LeaveSelectPersons.this.sType)) {
                            if (StringUtil.isEmpty(LeaveSelectPersons.this.deptNames)) {
                                LeaveSelectPersons.this.deptNames = deptinfo.getName();
                            } else {
                                LeaveSelectPersons.this.deptNames = LeaveSelectPersons.this.deptNames + "," + deptinfo.getName();
                            }
                        } else if (StringUtil.isEmpty(LeaveSelectPersons.this.selectCarNme)) {
                            if ("17".equals(LeaveSelectPersons.this.sType)) {
                                LeaveSelectPersons.this.selectCarNme = deptinfo.getAsk_for_leave_flow_name();
                            } else {
                                LeaveSelectPersons.this.selectCarNme = deptinfo.getUser_name();
                            }
                        } else if ("17".equals(LeaveSelectPersons.this.sType)) {
                            LeaveSelectPersons.this.selectCarNme = LeaveSelectPersons.this.selectCarNme + "," + deptinfo.getAsk_for_leave_flow_name();
                        } else {
                            LeaveSelectPersons.this.selectCarNme = LeaveSelectPersons.this.selectCarNme + "," + deptinfo.getUser_name();
                        }
                    }
                }
                // If nothing is checked, the bundle still goes back, with a null selUserIds and a
                // null name string.
                Intent intent = new Intent();
                Bundle mBundle = new Bundle();
                mBundle.putString("selUserIds", LeaveSelectPersons.this.selUserIds);
                // Type 18 returns names under "selectDeptNme"; every other type returns them under
                // "selectCarNme".
                if ("18".equals(LeaveSelectPersons.this.sType)) {
                    mBundle.putString("selectDeptNme", LeaveSelectPersons.this.deptNames);
                } else {
                    mBundle.putString("selectCarNme", LeaveSelectPersons.this.selectCarNme);
                }
                intent.putExtras(mBundle);
                // 1182 is the result code for the multi-selection bundle.
                LeaveSelectPersons.this.setResult(1182, intent);
                LeaveSelectPersons.this.finish();
            }
        });
        // Opens the department picker with request code 1180. onActivityResult stores the chosen
        // deptId and reloads the list.
        this.tv_dept.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("lxFlag", "1");
                intent.setClass(LeaveSelectPersons.this, SelectDept.class);
                LeaveSelectPersons.this.startActivityForResult(intent, 1180);
            }
        });
        // Opens the role picker with request code 1181. The chosen roleId then filters every
        // request.
        this.tv_role.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("lxFlag", "1");
                intent.setClass(LeaveSelectPersons.this, SelectRole.class);
                LeaveSelectPersons.this.startActivityForResult(intent, 1181);
            }
        });
        // Tapping the search row focuses the search box and toggles the soft keyboard.
        // "input_method" is Context.INPUT_METHOD_SERVICE, and flag 2 is
        // InputMethodManager.HIDE_NOT_ALWAYS.
        this.linear_search.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LeaveSelectPersons.this.et_serch_con.setFocusable(true);
                LeaveSelectPersons.this.et_serch_con.requestFocus();
                LeaveSelectPersons.this.et_serch_con.setFocusableInTouchMode(true);
                ((InputMethodManager) LeaveSelectPersons.this.getApplicationContext().getSystemService("input_method")).toggleSoftInput(0, 2);
            }
        });
        this.et_serch_con.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 3 is EditorInfo.IME_ACTION_SEARCH and 0 is IME_ACTION_UNSPECIFIED, which a plain
                // Enter key reports. Other actions return false so the system handles them.
                if (actionId != 3 && actionId != 0) {
                    return false;
                }
                ((InputMethodManager) LeaveSelectPersons.this.getApplicationContext().getSystemService("input_method")).toggleSoftInput(0, 2);
                // A search clears the rows and paging, then reloads. sendRequest reads the search
                // text straight from the box, so no other state is needed.
                if (LeaveSelectPersons.this.adapter.getList() != null) {
                    LeaveSelectPersons.this.adapter.getList().clear();
                }
                LeaveSelectPersons.this.page = new Page(10);
                LeaveSelectPersons.this.sendRequest();
                return true;
            }
        });
    }

    /**
     * Null data (for example, the picker was closed with Back) leaves the current filter and list
     * untouched.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1180:
                if (data != null) {
                    // The chosen department replaces the previous one, is shown on the button and
                    // goes into the next request as "deptId".
                    this.deptId = data.getStringExtra("deptId");
                    this.deptName = data.getStringExtra("deptName");
                    this.tv_dept.setText(this.deptName);
                    if (this.adapter.getList() != null) {
                        this.adapter.getList().clear();
                    }
                    // The list is cleared before reloading so the filtered rows do not mix with
                    // the old ones. The current Page object is kept.
                    sendRequest();
                    return;
                }
                return;
            case 1181:
                if (data != null) {
                    this.roleId = data.getStringExtra("roleId");
                    this.roleName = data.getStringExtra("roleName");
                    this.tv_role.setText(this.roleName);
                    if (this.adapter.getList() != null) {
                        this.adapter.getList().clear();
                    }
                    sendRequest();
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Builds the query and sends it through DataDao with this.handler. The reply arrives later in
     * dataHandle. The endpoint, the search key and the expected reply class all depend on sType.
     */
    protected void sendRequest() {
        Map<String, String> params = this.page.getPageParams();
        // roleId and deptId go into the paged params; the deptQuery branch below builds its own
        // map and sends them too.
        if (!StringUtil.isEmpty(this.roleId)) {
            params.put("roleId", this.roleId);
        }
        if (!StringUtil.isEmpty(this.deptId)) {
            params.put("deptId", this.deptId);
        }
        // People and department lookups for these types skip paging. They ask for page 1 with 999
        // rows in one call and hide load-more, so the list holds at most 999 entries.
        if ("1".equals(this.sType) || "5".equals(this.sType) || "11".equals(this.sType) || "16".equals(this.sType) || "8".equals(this.sType) || "18".equals(this.sType)) {
            PullToRefreshLayout pullToRefreshLayout2 = this.pullToRefreshLayout;
            if (pullToRefreshLayout2 != null) {
                pullToRefreshLayout2.setloadmoreShow(false);
            }
            Map<String, String> params2 = new HashMap<>();
            params2.put("page", "1");
            params2.put("rows", "999");
            if (!StringUtil.isEmpty(this.roleId)) {
                params2.put("roleId", this.roleId);
            }
            if (!StringUtil.isEmpty(this.deptId)) {
                params2.put("deptId", this.deptId);
            }
            // The search text is sent as "name" for type 1 and as "userName" for the other
            // deptQuery types.
            if (!StringUtil.isEmpty(this.et_serch_con.getText().toString())) {
                if ("1".equals(this.sType)) {
                    params2.put("name", this.et_serch_con.getText().toString());
                } else {
                    params2.put("userName", this.et_serch_con.getText().toString());
                }
            }
            // kind and isAll are fixed at "1" for every deptQuery call.
            params2.put("kind", "1");
            params2.put("isAll", "1");
            DataDao.getInstance().requestData(this, this.handler, ResultDataMethod.OBJECT, "/app/common", "deptQuery", params2, RequestMethod.POST, UserListClass.class);
        } else if ("2".equals(this.sType)) {
            if (!StringUtil.isEmpty(this.et_serch_con.getText().toString())) {
                params.put("userName", this.et_serch_con.getText().toString());
            }
            // Type 2 lists entries under the parent id passed in as the "deptQueryId" extra.
            params.put("pid", this.deptQueryId);
            DataDao.getInstance().requestData(this, this.handler, ResultDataMethod.OBJECT, "/app/common", "workRegionQuery", params, RequestMethod.POST, UserListClass.class);
        } else if ("3".equals(this.sType)) {
            if (!StringUtil.isEmpty(this.et_serch_con.getText().toString())) {
                params.put("name", this.et_serch_con.getText().toString());
            }
            // Province and city replies are requested as STRING with no reply class, so they reach
            // the last branch of dataHandle.
            DataDao.getInstance().requestData(this, this.handler, ResultDataMethod.STRING, "/app/askForLeave", "provinceData", params, RequestMethod.POST, null);
        } else if ("4".equals(this.sType)) {
            if (!StringUtil.isEmpty(this.et_serch_con.getText().toString())) {
                params.put("name", this.et_serch_con.getText().toString());
            }
            // The city list is limited to the province id passed in by the caller.
            params.put("provinceId", this.provinceId);
            DataDao.getInstance().requestData(this, this.handler, ResultDataMethod.STRING, "/app/askForLeave", "cityData", params, RequestMethod.POST, null);
        } else if ("6".equals(this.sType)) {
            if (!StringUtil.isEmpty(this.et_serch_con.getText().toString())) {
                params.put("name", this.et_serch_con.getText().toString());
            }
            DataDao.getInstance().requestData(this, this.handler, ResultDataMethod.OBJECT, "/condole/apply", "queryCondoleApply", params, RequestMethod.POST, UserListClass.class);
        } else if ("7".equals(this.sType)) {
            if (!StringUtil.isEmpty(this.et_serch_con.getText().toString())) {
                params.put("name", this.et_serch_con.getText().toString());
            }
            DataDao.getInstance().requestData(this, this.handler, ResultDataMethod.OBJECT, "/dues/duesApply", "queryDuesApplyList", params, RequestMethod.POST, UserListClass.class);
        } else if ("9".equals(this.sType)) {
            if (!StringUtil.isEmpty(this.et_serch_con.getText().toString())) {
                params.put("name", this.et_serch_con.getText().toString());
            }
            DataDao.getInstance().requestData(this, this.handler, ResultDataMethod.OBJECT, "/vehicle/vehicleApply", "queryVehicleApplyList", params, RequestMethod.POST, UserListClass.class);
        } else if ("10".equals(this.sType) || "17".equals(this.sType)) {
            if (!StringUtil.isEmpty(this.et_serch_con.getText().toString())) {
                params.put("name", this.et_serch_con.getText().toString());
            }
            params.put("useType", this.useType);
            params.put("cid", this.cid);
            // Vehicle types 10 and 17 pass the caller's useType and cid, and expect a VehicleList
            // reply, which dataHandle maps into UserListClass rows.
            DataDao.getInstance().requestData(this, this.handler, ResultDataMethod.OBJECT, "/app/vehicle", "toVehicleSel", params, RequestMethod.POST, VehicleList.class);
        } else if ("13".equals(this.sType)) {
            if (!StringUtil.isEmpty(this.et_serch_con.getText().toString())) {
                // The meeting-room application list filters by "flowName" instead of "name".
                params.put("flowName", this.et_serch_con.getText().toString());
            }
            DataDao.getInstance().requestData(this, this.handler, ResultDataMethod.OBJECT, "/meeting/meetingRomInfo", "queryMeetingRomApplyList", params, RequestMethod.POST, UserListClass.class);
        } else if ("14".equals(this.sType) || "15".equals(this.sType)) {
            if (!StringUtil.isEmpty(this.et_serch_con.getText().toString())) {
                params.put("name", this.et_serch_con.getText().toString());
            }
            // Meeting rooms for types 14 and 15 also come back as a VehicleList.
            DataDao.getInstance().requestData(this, this.handler, ResultDataMethod.OBJECT, "/app/meeting", "toMeetingRomeSel", params, RequestMethod.POST, VehicleList.class);
        } else if ("12".equals(this.sType)) {
            if (!StringUtil.isEmpty(this.et_serch_con.getText().toString())) {
                params.put("name", this.et_serch_con.getText().toString());
            }
            // Apartment rooms for type 12 come back as a VehicleList whose data object holds a
            // rows array.
            DataDao.getInstance().requestData(this, this.handler, ResultDataMethod.OBJECT, "/app/apartment", "getRoomList", params, RequestMethod.POST, VehicleList.class);
        } else {
            if (!StringUtil.isEmpty(this.et_serch_con.getText().toString())) {
                params.put("name", this.et_serch_con.getText().toString());
            }
            // The fallback for a missing or unlisted sType is the apply-type list.
            DataDao.getInstance().requestData(this, this.handler, ResultDataMethod.OBJECT, "/app/askForLeave", "applyTypeList", params, RequestMethod.POST, UserListClass.class);
        }
    }

    /**
     * Handles each reply. The branch is chosen by the runtime type of data: VehicleList,
     * UserListClass, or anything else, which is treated as the raw string reply. Each branch ends
     * any running refresh or load-more animation, clears the list on page 1, appends the parsed
     * rows and re-adds the null footer. Any JSON error is caught and printed, and in that case the
     * adapter is not notified.
     */
    protected void dataHandle(Object data) {
        if (data != null) {
            if (data instanceof VehicleList) {
                VehicleList afl = (VehicleList) data;
                try {
                    // Each flag is checked and cleared so that finish is called once per gesture.
                    // The stored layout is only used when its gesture actually fired.
                    if (this.refreshFlag == 1) {
                        this.refreshFlag = 0;
                        this.pullToRefreshLayoutT.refreshFinish(0);
                    }
                    if (this.loadmoreFlage == 1) {
                        this.loadmoreFlage = 0;
                        this.pullToRefreshLayoutB.loadmoreFinish(0);
                    }
                    this.linear_nodata.setVisibility(8);
                    this.listview_kc.setVisibility(0);
                    this.pullToRefreshLayout.setVisibility(0);
                    JSONArray array2 = null;
                    // Where the rows array sits depends on the type. Type 12 uses data.rows, type
                    // 14 uses data.meetRomeList, and the others (10, 15, 17) read "rows" directly
                    // from the data object.
                    if ("12".equals(this.sType)) {
                        array2 = new JSONArray(((VehicleList) JSONParseUtil.reflectObject(VehicleList.class, new JSONObject(afl.getData()))).getRows());
                    } else if ("14".equals(this.sType)) {
                        array2 = new JSONArray(((VehicleList) JSONParseUtil.reflectObject(VehicleList.class, new JSONObject(afl.getData()))).getMeetRomeList());
                    } else {
                        array2 = new JSONArray(new JSONObject(afl.getData()).getString("rows"));
                    }
                    // Page 1 replaces the list. Later pages append to what is already loaded.
                    if (this.page.getPageNo() == 1 && this.adapter.getList() != null) {
                        this.adapter.getList().clear();
                    }
                    // An empty first page swaps the list and refresh layout for the no-data view.
                    // An empty later page just adds nothing.
                    if (array2.length() <= 0 && this.page.getPageNo() == 1) {
                        this.linear_nodata.setVisibility(0);
                        this.listview_kc.setVisibility(8);
                        this.pullToRefreshLayout.setVisibility(8);
                    }
                    List<Object> list = new ArrayList<>(array2.length());
                    for (int i = 0; i < array2.length(); i++) {
                        JSONObject obj = array2.getJSONObject(i);
                        UserListClass tcc = new UserListClass();
                        // Each vehicle-style row is copied into a UserListClass so one adapter can
                        // show every type.
                        VehicleList vl = (VehicleList) JSONParseUtil.reflectObject(VehicleList.class, obj);
                        tcc.setId(vl.getId());
                        if ("12".equals(this.sType)) {
                            tcc.setName(vl.getName());
                            // Room rows show the live count plus the "人" suffix in the flow-name
                            // slot, and the room size in the phone slot. Example: live_num 4 shows
                            // as "4人".
                            tcc.setAsk_for_leave_flow_name(vl.getLive_num() + "人");
                            tcc.setPhone(vl.getRoom_size());
                        } else if ("14".equals(this.sType)) {
                            tcc.setName(vl.getName());
                        } else {
                            // Vehicle rows show the factory model as the name, the plate number in
                            // the flow-name slot, and vehicle_type followed directly by
                            // vehicle_type_name in the phone slot.
                            tcc.setName(vl.getFactory_model());
                            tcc.setAsk_for_leave_flow_name(vl.getPlate_number());
                            tcc.setPhone(vl.getVehicle_type() + vl.getVehicle_type_name());
                        }
                        list.add(tcc);
                    }
                    // The old footer is removed before appending. remove(Object) removes the first
                    // null, and one null is added per reply, so the list keeps a single trailing
                    // footer.
                    if (this.adapter.getList().contains(null)) {
                        this.adapter.getList().remove(null);
                    }
                    this.adapter.getList().addAll(list);
                    this.adapter.setHaveMore(false);
                    // The footer is added back at the end after every successful reply.
                    this.adapter.getList().add(null);
                    this.adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (data instanceof UserListClass) {
                // Replies for the people, region, application and apply-type lists carry a JSON
                // data string whose rows array maps straight to UserListClass.
                UserListClass afl2 = (UserListClass) data;
                try {
                    if (this.refreshFlag == 1) {
                        this.refreshFlag = 0;
                        this.pullToRefreshLayoutT.refreshFinish(0);
                    }
                    if (this.loadmoreFlage == 1) {
                        this.loadmoreFlage = 0;
                        this.pullToRefreshLayoutB.loadmoreFinish(0);
                    }
                    this.linear_nodata.setVisibility(8);
                    this.listview_kc.setVisibility(0);
                    this.pullToRefreshLayout.setVisibility(0);
                    // The reply's data string is parsed again into a UserListClass to reach its
                    // rows field.
                    UserListClass afl3 = (UserListClass) JSONParseUtil.reflectObject(UserListClass.class, new JSONObject(afl2.getData()));
                    if (this.page.getPageNo() == 1 && this.adapter.getList() != null) {
                        this.adapter.getList().clear();
                    }
                    JSONArray array22 = new JSONArray(afl3.getRows());
                    if (array22.length() <= 0 && this.page.getPageNo() == 1) {
                        this.linear_nodata.setVisibility(0);
                        this.listview_kc.setVisibility(8);
                        this.pullToRefreshLayout.setVisibility(8);
                    }
                    List<Object> list2 = new ArrayList<>(array22.length());
                    for (int i2 = 0; i2 < array22.length(); i2++) {
                        list2.add((UserListClass) JSONParseUtil.reflectObject(UserListClass.class, array22.getJSONObject(i2)));
                    }
                    if (this.adapter.getList().contains(null)) {
                        this.adapter.getList().remove(null);
                    }
                    this.adapter.getList().addAll(list2);
                    this.adapter.setHaveMore(false);
                    this.adapter.getList().add(null);
                    this.adapter.notifyDataSetChanged();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else {
                // Province and city replies are string replies. This branch neither shows the
                // no-data view nor toggles the refresh layout, even when the array is empty.
                try {
                    if (this.refreshFlag == 1) {
                        this.refreshFlag = 0;
                        this.pullToRefreshLayoutT.refreshFinish(0);
                    }
                    if (this.loadmoreFlage == 1) {
                        this.loadmoreFlage = 0;
                        this.pullToRefreshLayoutB.loadmoreFinish(0);
                    }
                    this.linear_nodata.setVisibility(8);
                    this.listview_kc.setVisibility(0);
                    if (this.page.getPageNo() == 1 && this.adapter.getList() != null) {
                        this.adapter.getList().clear();
                    }
                    // string responses come without outer braces
                    JSONArray array23 = new JSONArray(((RegistData) JSONParseUtil.reflectObject(RegistData.class, new JSONObject("{" + data.toString() + "}"))).getData());
                    // RegistData's data field holds the JSON array of rows, and each entry maps
                    // straight to UserListClass.
                    List<Object> list3 = new ArrayList<>(array23.length());
                    for (int i3 = 0; i3 < array23.length(); i3++) {
                        list3.add((UserListClass) JSONParseUtil.reflectObject(UserListClass.class, array23.getJSONObject(i3)));
                    }
                    if (this.adapter.getList().contains(null)) {
                        this.adapter.getList().remove(null);
                    }
                    this.adapter.getList().addAll(list3);
                    this.adapter.setHaveMore(false);
                    this.adapter.getList().add(null);
                    this.adapter.notifyDataSetChanged();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        }
    }
}
