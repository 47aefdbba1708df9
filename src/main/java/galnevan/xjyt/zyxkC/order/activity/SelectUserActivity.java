/*
 * Shows a searchable user list, optionally narrowed by a department chosen from a second server
 * list, and returns the chosen users to the caller with result code 1199. onCreate reads the
 * launch extras, bindData wires views and adapter and fires both the user and the department
 * requests, and bindListener hooks up the back, item, search, department and OK actions. getDetail
 * reloads the whole list for the current search text and deptid, while getDepartmentList fills two
 * index-aligned lists that showDWPicker displays and maps back to a department id. Single choice
 * returns the tapped user at once; multiple choice toggles marks and OK gathers them.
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

import bean.DepartmentListBean;
import bean.ZYQUserList;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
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
import galnevan.xjyt.zyxkC.order.adapter.SelectUserItemAdapter;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

public class SelectUserActivity extends ListActivity {
    private LinearLayout appMainBg, llBack, llAdd, linearNodata,linearSearch,linearSelect,linearDw;
    private LinearLayout linearSqsj,linearZt;
    private RelativeLayout llTop;
    private TextView tvTitle,tvOk,tvDwSelect;
    private TextView tvTimeSelect,tvType;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rvList;
    /**
     * Department filter sent with every user request; starts from the "deptid" extra and is
     * replaced by the picker, where the "全部" entry sets it to empty.
     */
    private String deptid = "";
    /**
     * DWMC holds the "DWMC" extra, shown as the starting department label when the department row
     * is made visible.
     */
    private String selectIds = "", selectNames = "",DWMC="";
    /**
     * isShowDept comes from the "DW" extra and only controls whether the department row is shown;
     * getDetail sends deptid either way.
     */
    private boolean isMultipleChoice = false,isShowDept=false;
    private EditText etSearchCon;

    private SelectUserItemAdapter selectUserItemAdapter;
    private List<ZYQUserList.RowsBean> rowsBeans = new ArrayList<>();
    /**
     * bmNameList and departList are rebuilt together with a "全部" entry at index 0, so they keep
     * the same length and order and one picker position indexes both.
     */
    private List<String> bmNameList = new ArrayList<>();
    private List<DepartmentListBean.RowsBean> departList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.setTm2(this);
        setContentView(R.layout.xml_sdjd_list_activity);
        StringUtil.setBlackTitle(this);
        StringUtil.setStatusBarHeight(this, findViewById(R.id.app_main_bg));
        deptid = getIntent().getStringExtra("deptid");
        DWMC = getIntent().getStringExtra("DWMC");
        isMultipleChoice = getIntent().getBooleanExtra("DX", false);
        // All extras are read before bindData, which uses the two flags for visibility and whose
        // first getDetail call sends deptid.
        isShowDept = getIntent().getBooleanExtra("DW", false);
        bindData();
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
        linearSelect = findViewById(R.id.linear_select);
        linearDw = findViewById(R.id.linear_dw);
        tvDwSelect = findViewById(R.id.tv_dw_select);

        linearSqsj = findViewById(R.id.linear_sqsj);
        tvTimeSelect = findViewById(R.id.tv_time_select);
        linearZt = findViewById(R.id.linear_zt);
        tvType = findViewById(R.id.tv_type);

        tvTitle.setText("人员选择列表");
        if (isMultipleChoice) {
            tvOk.setVisibility(View.VISIBLE);
        }

        // Whether or not this row is shown, the deptid passed at launch still filters the first
        // request.
        if(isShowDept){
            linearSelect.setVisibility(View.VISIBLE);
            tvDwSelect.setText(DWMC);
        }

        selectUserItemAdapter = new SelectUserItemAdapter(rowsBeans);
        rvList.setLayoutManager(new LinearLayoutManager(this));//使用这行代码将RecyclerView的布局改为线性竖直排列
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setHasFixedSize(true);
        rvList.setAdapter(selectUserItemAdapter);


        // Both requests start here without waiting on each other; until the department reply
        // arrives, the picker has an empty list to show.
        getDetail();
        getDepartmentList();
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
                ZYQUserList.RowsBean bean = (ZYQUserList.RowsBean) selectUserItemAdapter.getItem(position);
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
                    Intent intent = new Intent();
                    Bundle mBundle = new Bundle();
                    // Single choice returns only the tapped row's user name and id, the same two
                    // keys the OK path fills.
                    mBundle.putString("itemNames", bean.getUser_name());
                    mBundle.putString("itemIds", bean.getId());
                    intent.putExtras(mBundle);
                    setResult(1199, intent);
                    finish();
                }

            }
        });

        etSearchCon.setOnEditorActionListener(new TextView.OnEditorActionListener(){

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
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

        linearDw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDWPicker();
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
     * Appends each marked row's id and user name followed by a comma, then trims the final comma.
     * Example: marked ids 7 and 9 build "7,9," and return "7,9". With nothing marked, two empty
     * strings are returned.
     */
    private void getSelectUserDetail() {
        selectIds = "";
        selectNames = "";
        for (ZYQUserList.RowsBean bean : selectUserItemAdapter.getData()) {
            if (bean.isSelect()) {
                selectIds +=  bean.getId() + ",";
                selectNames += bean.getUser_name() + ",";
            }
        }

        if (!selectIds.isEmpty()) {
            selectIds = selectIds.substring(0, selectIds.length() - 1);
            selectNames = selectNames.substring(0, selectNames.length() - 1);
        }

        Intent intent = new Intent();
        Bundle mBundle = new Bundle();
        mBundle.putString("itemNames", selectNames);
        mBundle.putString("itemIds", selectIds);
        intent.putExtras(mBundle);
        setResult(1199, intent);
        finish();
    }

    /**
     * Builds a new picker on each tap from the current bmNameList, opening at the first entry; a
     * pick updates the label and deptid and reloads the users.
     */
    private void showDWPicker() {
        //弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (options1 < 0 || options1 >= bmNameList.size()) {
                    // Reached when the position is outside bmNameList, such as when the department
                    // reply has not arrived and the picker is empty; the label and filter then
                    // stay as they were.
                    return;
                }
                tvDwSelect.setText(bmNameList.get(options1));
                if (bmNameList.get(options1).equals("全部")) {
                    deptid = "";
                }else{
                    // Works because departList is filled in the same order as bmNameList. Example:
                    // a reply of [A, B] gives ["全部", A, B], so picking position 2 sets deptid to
                    // B's id.
                    deptid = departList.get(options1).getId();
                }
                getDetail();
            }
        })
                .setSelectOptions(0)
                .setOutSideCancelable(true).build();
        pvOptions.setPicker(bmNameList);
        pvOptions.show();
    }

    /**
     * Sends page 1 with up to 999 rows filtered by search text and deptid, replacing the whole
     * list; marks made before a new search or department change are not kept, since the rows are
     * replaced.
     */
    private void getDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("rows", "999");
        map.put("userName",etSearchCon.getText().toString());
        map.put("deptid",deptid);

        HttpServiceUpdateManager.getRetrofit().zyqUserList(map)
                .compose(BaseCompose.io_main(this))
                .subscribeWith(new BaseSubscriber<ZYQUserList>() {
                    @Override
                    public void handlerSuccess(ZYQUserList result) {
                        if (result.getTotal() > 0) {
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            linearNodata.setVisibility(View.GONE);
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

    private void getDepartmentList(){
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("isAll", "1");
        map.put("rows", "999");
        map.put("kind","1");

        HttpServiceUpdateManager.getRetrofit().getDepartmentList(map)
                .compose(BaseCompose.io_main(this))
                .subscribeWith(new BaseSubscriber<DepartmentListBean>() {
                    @Override
                    public void handlerSuccess(DepartmentListBean result) {
                        // Lists are rebuilt only when the reply has rows; with zero rows or an
                        // error the previous lists, possibly still empty, are kept.
                        if (result.getTotal() > 0) {
                            departList.clear();
                            bmNameList.clear();
                            // Placeholder bean with only a name keeps departList aligned with
                            // bmNameList; its id is never read, because picking "全部" clears deptid
                            // instead.
                            DepartmentListBean.RowsBean cBean = new DepartmentListBean.RowsBean();
                            cBean.setName("全部");
                            bmNameList.add("全部");
                            departList.add(cBean);
                            for (DepartmentListBean.RowsBean bean : result.getRows()) {
                                bmNameList.add(bean.getName());
                                departList.add(bean);
                            }
                        }
                    }

                    @Override
                    public void handlerError(String data) {

                    }
                });
    }

    @Override
    protected void dataHandle(Object data) {

    }
}
