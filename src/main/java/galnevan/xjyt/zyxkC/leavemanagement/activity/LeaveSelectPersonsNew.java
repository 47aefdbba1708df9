/*
 * Lists vehicles from the getCarSelect service, ten rows per page, in a list the user can search,
 * pull to reload and scroll to load more. The user marks several rows, then the screen returns
 * their ids and plate numbers to the caller. onCreate runs bindData first, which reads the intent
 * extras and builds the views and adapter. It then runs bindListener, which needs those views, and
 * a first getCarList. Tapping a row toggles it at once when urgent_flag is "1"; otherwise it calls
 * getCheckVehicle, whose reply toggles the row. Search, reload and load-more all change the shared
 * page counter and call getCarList, and the confirm button joins the marked rows and finishes with
 * result code 1182.
 */
package galnevan.xjyt.zyxkC.leavemanagement.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import bean.SelectCarBean;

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
import galnevan.xjyt.zyxkC.noticebulletin.adapter.NewSelectPersonAdapter;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

public class LeaveSelectPersonsNew extends ListActivity {
    private RelativeLayout appMainBg;
    private ImageView topleftButton;
    private LinearLayout linearSearch;
    private EditText etSearchCon;
    private LinearLayout linearNodata;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rvUserInfo;
    private TextView tvSelectOk;
    private String deptQueryId;
    private String deptId;
    private String deptName;
    private String useType;
    private String roleId;
    private String roleName;
    private String sType;
    private String userName;
    private String provinceId;
    private String cid;


    private NewSelectPersonAdapter newSelectPersonAdapter;

    /**
     * Backing list handed to the adapter in bindData; rows later reach the adapter through its
     * setNewData and addData calls.
     */
    private List<SelectCarBean.RowsBean> selectCars = new ArrayList<>();
    /**
     * page is the 1-based page number sent with each list request and rows is its size, so the
     * first load sends page=1 and rows=10. Page 1 replaces the adapter data and any higher page
     * appends to it.
     */
    private int page = 1, rows = 10;
    /**
     * Comma-joined ids of the marked rows, built by the confirm button. It starts empty so the
     * first id gets no leading comma: marked rows with ids a and b give "a,b".
     */
    private String selUserIds = "";
    /**
     * Plate numbers of the same marked rows, joined in the same order as selUserIds.
     */
    private String selectCarNme = "";
    private SelectCarBean.RowsBean nowSelectItem;
    /**
     * Sent as "id" in the booking check; bindData replaces it with the "businessId" extra.
     */
    private String businessId = "";
    /**
     * bindData replaces it with the "urgent_flag" extra. The value "1" makes a row tap toggle the
     * row without the booking check.
     */
    private String urgent_flag = "";
    /**
     * bindData replaces it with an intent extra, and it is sent with each list request.
     */
    private String vehicleApplyType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.setTm2(this);
        setContentView(R.layout.xml_select_car);
        StringUtil.setStatusBarHeight(this, findViewById(R.id.app_main_bg));
        // bindData must run before bindListener, because the listeners are attached to views and
        // to the adapter created there.
        bindData();
        bindListener();
        getCarList();
    }

    public void back_bt(View v) {
        finish();
    }

    @Override
    protected void sendRequest() {

    }

    private String lxFlag = "0";

    @Override
    protected void bindData() {
        deptQueryId = getIntent().getStringExtra("deptQueryId");
        useType = getIntent().getStringExtra("useType");
        sType = getIntent().getStringExtra("sType");
        userName = getIntent().getStringExtra("userName");
        provinceId = getIntent().getStringExtra("provinceId");
        lxFlag = getIntent().getStringExtra("lxFlag");
        cid = getIntent().getStringExtra("cid");
        businessId = getIntent().getStringExtra("businessId");
        urgent_flag = getIntent().getStringExtra("urgent_flag");
        vehicleApplyType = getIntent().getStringExtra("vehicleApplyType");
        appMainBg = (RelativeLayout) findViewById(R.id.app_main_bg);
        topleftButton = (ImageView) findViewById(R.id.topleftButton);
        linearSearch = (LinearLayout) findViewById(R.id.linear_search);
        etSearchCon = (EditText) findViewById(R.id.et_search_con);
        linearNodata = (LinearLayout) findViewById(R.id.linear_nodata);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);

        rvUserInfo = (RecyclerView) findViewById(R.id.rv_user_info);
        tvSelectOk = (TextView) findViewById(R.id.tv_select_ok);
        // The confirm button reads each row's marked state back from this adapter's data.
        newSelectPersonAdapter = new NewSelectPersonAdapter(selectCars);
        rvUserInfo.setLayoutManager(new LinearLayoutManager(LeaveSelectPersonsNew.this));
        rvUserInfo.setItemAnimator(new DefaultItemAnimator());
        rvUserInfo.setHasFixedSize(true);
        rvUserInfo.setAdapter(newSelectPersonAdapter);
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected void bindListener() {
        tvSelectOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every row currently in the adapter is checked, so marks on rows appended by
                // load-more count too.
                for (SelectCarBean.RowsBean bean : newSelectPersonAdapter.getData()) {
                    if (bean.isSelect()) {
                        if (selUserIds.isEmpty()) {
                            selUserIds = bean.getId();
                        } else {
                            selUserIds = selUserIds + "," + bean.getId();
                        }
                        if (selectCarNme.isEmpty()) {
                            selectCarNme = bean.getPlate_number();
                        } else {
                            selectCarNme = selectCarNme + "," + bean.getPlate_number();
                        }
                    }
                }
                Intent intent = new Intent();
                Bundle mBundle = new Bundle();
                mBundle.putString("selUserIds", selUserIds);
                mBundle.putString("selectCarNme", selectCarNme);
                intent.putExtras(mBundle);
                // Returns both joined strings, which are empty when no row is marked.
                setResult(1182, intent);
                finish();
            }
        });
        newSelectPersonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Kept in a field so the asynchronous booking check can toggle this row when its
                // reply arrives. Each check keeps the row it was sent for.
                nowSelectItem = (SelectCarBean.RowsBean) newSelectPersonAdapter.getItem(position);
                // In the urgent case the tap simply flips the row's mark. Otherwise the mark
                // changes only once the booking check replies, so unmarking a row also waits for
                // the server.
                if (urgent_flag.equals("1")) {
                    if (nowSelectItem.isSelect()) {
                        nowSelectItem.setSelect(false);
                    } else {
                        nowSelectItem.setSelect(true);
                    }
                    newSelectPersonAdapter.notifyDataSetChanged();
                } else {
                    getCheckVehicle(nowSelectItem.getId());
                }
            }
        });
        etSearchCon.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // UNSPECIFIED is accepted too, so an Enter key or a keyboard without a search
                // action still runs the query. The query starts again from page 1.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    ((InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE)).
                                    toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    page = 1;
                    getCarList();
                    return true;
                }
                return false;
            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, and handlerError steps it back if this
                // load fails.
                page++;
                getCarList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down reload starts again from page 1, so the reply replaces the list
                // instead of appending to it.
                page = 1;
                getCarList();
            }
        });
    }

    @Override
    protected void dataHandle(Object obj) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * @Description 校验车辆是否被预定
     **/
    private void getCheckVehicle(String id) {
        // The check sends the tapped vehicle's id as "vid" and the business id from the intent as
        // "id".
        Map<String, String> map = new HashMap<>();
        map.put("vid", id);
        map.put("id", businessId);
        final SelectCarBean.RowsBean item = nowSelectItem;
        HttpServiceUpdateManager.getRetrofit()
                .getCheckVehicle(map)
                .compose(BaseCompose.io_main(LeaveSelectPersonsNew.this))
                .subscribeWith(new BaseSubscriber<String>() {
                    @Override
                    public void handlerSuccess(String result) {
                        // An empty reply leaves the row unchanged. Any other reply flips the row's
                        // mark. "0" flips it silently; any other value also shows a long toast
                        // warning that the vehicle is already reserved in the booking time, while
                        // still flipping the row so the user decides.
                        if (!result.isEmpty()) {
                            if (item.isSelect()) {
                                item.setSelect(false);
                            } else {
                                item.setSelect(true);
                            }
                            newSelectPersonAdapter.notifyDataSetChanged();
                            if (!result.equals("0")) {
                                Toast.makeText(mContext, "预定时间内车辆已被预约，请确认是否选择！", Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    @Override
                    public void handlerError(String message) {
                        // A failed check leaves the row's mark as it was and only shows the error
                        // message.
                        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                    }
                });
    }

    private void getCarList() {
        Map<String, String> map = new HashMap<>();
        // page and rows go as decimal strings; cid and vehicleApplyType go as read from the
        // intent.
        map.put("page", page + "");
        map.put("rows", rows + "");
        map.put("cid", cid);
        map.put("vehicleApplyType", vehicleApplyType);
        // The name filter is sent only when the search box has text, so an empty box asks for the
        // unfiltered list.
        if (!etSearchCon.getText().toString().isEmpty()) {
            map.put("name", etSearchCon.getText().toString());
        }
        HttpServiceUpdateManager.getRetrofit()
                .getCarSelect(map)
                .compose(BaseCompose.io_main(LeaveSelectPersonsNew.this))
                .subscribeWith(new BaseSubscriber<SelectCarBean>() {
                    @Override
                    public void handlerSuccess(SelectCarBean result) {
                        // The choice rests on the reported total, not on the number of rows in
                        // this reply. With a total above zero the list is shown: page 1 replaces
                        // the data and later pages append to it.
                        if (result.getTotal() > 0) {
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            linearNodata.setVisibility(View.GONE);
                            if (page == 1) {
                                newSelectPersonAdapter.setNewData(result.getRows());
                                smartRefreshLayout.finishRefresh();
                            } else {
                                newSelectPersonAdapter.addData(result.getRows());
                                smartRefreshLayout.finishLoadMore();
                            }
                        } else {
                            // With a total of zero, page 1 swaps the list for the empty view; a
                            // later page only ends the load-more and keeps what is already shown.
                            if (page == 1) {
                                smartRefreshLayout.setVisibility(View.GONE);
                                linearNodata.setVisibility(View.VISIBLE);
                                smartRefreshLayout.finishRefresh();
                            } else {
                                smartRefreshLayout.finishLoadMore();
                            }
                        }
                    }

                    @Override
                    public void handlerError(String message) {
                        // A request error shows the empty view only when no rows are loaded; a
                        // failed load-more steps the page back.
                        if (page == 1) {
                            smartRefreshLayout.finishRefresh();
                        } else {
                            page--;
                            smartRefreshLayout.finishLoadMore();
                        }
                        if (newSelectPersonAdapter.getData().isEmpty()) {
                            smartRefreshLayout.setVisibility(View.GONE);
                            linearNodata.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }
}
