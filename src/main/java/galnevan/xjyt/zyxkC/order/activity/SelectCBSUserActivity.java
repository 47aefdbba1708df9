/*
 * Shows a searchable list of users fetched from the server and returns the chosen ones to the
 * calling screen with result code 1199. onCreate reads the launch extras, bindData wires the views
 * and adapter and fires the first request, and bindListener hooks up the back, item, search and OK
 * actions. getDetail reloads the whole list for the current search text and re-marks users whose
 * user ids came in at launch. In single-choice mode a tap returns one user at once; in
 * multiple-choice mode taps toggle marks and OK gathers every marked row into comma-joined
 * strings.
 */
package galnevan.xjyt.zyxkC.order.activity;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.UserInfoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import http.BaseCompose;
import http.BaseSubscriber;
import http.HttpServiceUpdateManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.order.adapter.SelectCBSUserItemAdapter;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

public class SelectCBSUserActivity extends ListActivity {
    private LinearLayout appMainBg, llBack, llAdd, linearNodata,linearSearch;
    private RelativeLayout llTop;
    private TextView tvTitle,tvOk;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rvList;
    private String deptid = "";
    /**
     * selectUserIds starts as the comma-separated "selectIds" launch extra and is matched against
     * each row's user id to pre-mark rows; getSelectUserDetail rebuilds it, with the other three,
     * from the marked rows just before returning.
     */
    private String selectIds = "",selectUserIds = "", selectNames = "",selectDHCodes="";
    /**
     * Set from the "DX" extra: true makes taps toggle a mark and OK return them, false makes a tap
     * return that single user.
     */
    private boolean isMultipleChoice = false;
    private EditText etSearchCon;

    private SelectCBSUserItemAdapter selectUserItemAdapter;
    private List<UserInfoBean.RowsBean> rowsBeans = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.setTm2(this);
        setContentView(R.layout.xml_wjd_new_list_activity);
        StringUtil.setBlackTitle(this);
        StringUtil.setStatusBarHeight(this, findViewById(R.id.app_main_bg));
        // Extras must be read before bindData, because it checks isMultipleChoice and its first
        // getDetail call reads selectUserIds to pre-mark rows.
        isMultipleChoice = getIntent().getBooleanExtra("DX", false);
        selectUserIds = getIntent().getStringExtra("selectIds");
        bindData();
        // Runs after bindData, since the listeners attach to views and to the adapter that
        // bindData creates.
        bindListener();
    }

    @Override
    protected void sendRequest() {

    }

    @Override
    protected void bindData() {
        appMainBg = findViewById(R.id.app_main_bg);
        llTop = findViewById(R.id.ll_top);
        llBack = findViewById(R.id.ll_back);
        llAdd = findViewById(R.id.ll_add);
        linearNodata = findViewById(R.id.linear_nodata);

        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        rvList = findViewById(R.id.rv_list);
        tvTitle = findViewById(R.id.tv_title);
        tvOk = findViewById(R.id.tv_ok);

        linearSearch = findViewById(R.id.linear_search);
        etSearchCon = findViewById(R.id.et_search_con);


        tvTitle.setText("人员选择列表");
        if (isMultipleChoice) {
            tvOk.setVisibility(View.VISIBLE);
        }


        selectUserItemAdapter = new SelectCBSUserItemAdapter(rowsBeans);
        rvList.setLayoutManager(new LinearLayoutManager(this));//使用这行代码将RecyclerView的布局改为线性竖直排列
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setHasFixedSize(true);
        rvList.setAdapter(selectUserItemAdapter);


        getDetail();
    }

    @Override
    protected void bindListener() {

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        selectUserItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserInfoBean.RowsBean bean = (UserInfoBean.RowsBean) selectUserItemAdapter.getItem(position);
                if (isMultipleChoice) {
                    if (bean.isSelect()) {
                        bean.setSelect(false);
                    } else {
                        bean.setSelect(true);
                    }
                    // Redraws the rows so the toggled mark shows; nothing is returned until OK is
                    // pressed.
                    selectUserItemAdapter.notifyDataSetChanged();
                }else{
                    // Single choice returns the tapped row's name, id and user id at once; unlike
                    // the OK path, no itemDHCodes extra is put.
                    Intent intent = new Intent();
                    Bundle mBundle = new Bundle();
                    mBundle.putString("itemNames", bean.getName());
                    mBundle.putString("itemIds", bean.getId());
                    mBundle.putString("itemUserIds",bean.getUser_id());
                    intent.putExtras(mBundle);
                    setResult(1199, intent);
                    finish();
                }

            }
        });

        etSearchCon.setOnEditorActionListener(new TextView.OnEditorActionListener(){

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // UNSPECIFIED is accepted as well, so an Enter key that does not report the search
                // action still runs the search; returning true consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getApplicationContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0,
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    getDetail();
                    return true;
                }
                return false;
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSelectUserDetail();
            }
        });
    }


    /**
     * Appends each marked row's id, name, user id and DH codes, each followed by a comma, so the
     * four strings stay aligned by position. Example: marked rows with ids 12 and 15 build
     * "12,15," which the trim below turns into "12,15".
     */
    private void getSelectUserDetail() {
        selectIds = "";
        selectNames = "";
        selectUserIds = "";
        selectDHCodes="";
        for (UserInfoBean.RowsBean bean : selectUserItemAdapter.getData()) {
            if (bean.isSelect()) {
                selectIds +=  bean.getId() + ",";
                selectNames += bean.getName() + ",";
                selectUserIds += bean.getUser_id() + ",";
                if(bean.getDh_codes()!=null && !bean.getDh_codes().isEmpty()){
                    selectDHCodes += bean.getDh_codes() + ",";
                }else{
                    // Rows without DH codes still add a placeholder entry, so position n in
                    // itemDHCodes matches position n in the other lists.
                    selectDHCodes += " 无数据,";
                }

            }
        }

        // Every marked row adds to all four strings, so checking selectIds alone shows each ends
        // in a comma to cut. With nothing marked, four empty strings are returned.
        if (!selectIds.isEmpty()) {
            selectIds = selectIds.substring(0, selectIds.length() - 1);
            selectNames = selectNames.substring(0, selectNames.length() - 1);
            selectUserIds = selectUserIds.substring(0, selectUserIds.length() - 1);
            selectDHCodes = selectDHCodes.substring(0, selectDHCodes.length() - 1);
        }

        Intent intent = new Intent();
        Bundle mBundle = new Bundle();
        mBundle.putString("itemNames", selectNames);
        mBundle.putString("itemIds", selectIds);
        mBundle.putString("itemUserIds",selectUserIds);
        mBundle.putString("itemDHCodes",selectDHCodes);
        intent.putExtras(mBundle);
        setResult(1199, intent);
        finish();
    }

    /**
     * Always asks for page 1 with up to 999 rows, so the list is loaded in one go and replaced on
     * each search rather than paged.
     */
    private void getDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("rows", "999");
        map.put("flag", "1");
        map.put("user_name",etSearchCon.getText().toString());

        HttpServiceUpdateManager.getRetrofit().getUserInfoList(map)
                .compose(BaseCompose.io_main(this))
                .subscribeWith(new BaseSubscriber<UserInfoBean>() {
                    @Override
                    public void handlerSuccess(UserInfoBean result) {
                        if (result.getTotal() > 0) {
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            linearNodata.setVisibility(View.GONE);
                            // Ids from the launch extra are split on commas and compared as exact
                            // strings with each row's user id. Because the response rows replace
                            // the list, marks made by tapping before a new search are not carried
                            // over; only these launch ids are re-marked.
                            if(selectUserIds!=null && !selectUserIds.isEmpty()){
                                String[] selectuserids = selectUserIds.split(",");
                                for (UserInfoBean.RowsBean bean : result.getRows()) {
                                    for(int i=0;i<selectuserids.length;i++){
                                        if(bean.getUser_id().equals(selectuserids[i])){
                                            bean.setSelect(true);
                                        }
                                    }
                                }
                            }
                            selectUserItemAdapter.setNewData(result.getRows());
                        } else {
                            // On zero results or an error the list is only hidden; the adapter
                            // keeps its previous rows behind the empty-state view.
                            smartRefreshLayout.setVisibility(View.GONE);
                            linearNodata.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void handlerError(String data) {
                        smartRefreshLayout.setVisibility(View.GONE);
                        linearNodata.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    protected void dataHandle(Object data) {

    }

}
