/*
 * Shows a paged, filterable list of job records fetched from the server, and sends taps on rows
 * and row buttons to the screens that handle them. getDetail builds each request from the page
 * counter, the search text and three filter codes. Its callback fills the adapter and also
 * rebuilds the option lists that the three pickers offer. Every picker choice, search submit,
 * pull-to-refresh and onResume sets page to 1 before calling getDetail, while load-more increments
 * it first and an error rolls it back.
 */
package galnevan.xjyt.zyxkC.order.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import bean.BillListBean;
import bean.JobQueryBean;
import bean.WorkStatusesBean;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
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
import galnevan.xjyt.zyxkC.mywebview.activity.BrowserActivity;
import galnevan.xjyt.zyxkC.order.adapter.ToDoItemsNewAdapter;
import galnevan.xjyt.zyxkC.order.entity.ScreenUtils;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

/**
 * Relies on ListActivity for mContext and for the bindData and bindListener overrides, which
 * onCreate calls itself in that order.
 */
public class ToDoItemsNew extends ListActivity {

    private LinearLayout appMainBg, linearYbsx, linearSearch, linearTopDb, linearSxAll, linearSxSdsx, linearSxBm, linearNodata, linearSxT, llBack;
    private ImageView tvAdd, topleftButton;
    private TextView topTv, tvTopDb, tvSxXx, lineSxQb, tvSxRz, lineSxSdsx, tvSxWx, lineSxBm;
    private EditText etSearchCon;
    private RecyclerView rvList;
    private ToDoItemsNewAdapter toDoItemsNewAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    private View customViewlzls;
    /**
     * page is 1-based and rows stays at 10. The value of page alone decides whether a response
     * replaces the list or appends to it.
     */
    private int page = 1, rows = 10;
    /**
     * Filter codes sent with every request. They start as empty strings and only change when a
     * picker selection assigns a code from the server's lists.
     */
    private String workbill = "", is_desc = "", status = "";
    /**
     * billListBeans and billNameBeans are parallel lists, as are workStatusesBeans and
     * workNameBeans. A picker index chosen on a name list is used directly on the bean list at the
     * same position.
     */
    private List<BillListBean> billListBeans = new ArrayList<>();
    private List<String> billNameBeans = new ArrayList<>();
    private List<WorkStatusesBean> workStatusesBeans = new ArrayList<>();
    private List<String> workNameBeans = new ArrayList<>();
    /**
     * Holds the two sort labels added in bindData. showTimePicker maps the first label to is_desc
     * "1" and any other label to "0".
     */
    private List<String> timeStr = new ArrayList<>();
    /**
     * The initial list handed to the adapter's constructor. Later loads go through setNewData and
     * addData.
     */
    private List<JobQueryBean.GridBean.RowsBean> jobQueryList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.setTm2(this);
        setContentView(R.layout.xml_main_order_list_new);
        StringUtil.setBlackTitle(this);
        // Looks up app_main_bg directly because bindData, which assigns appMainBg, has not run
        // yet.
        StringUtil.setStatusBarHeight(this, findViewById(R.id.app_main_bg));
        // bindData must come first, because bindListener attaches listeners to the views and the
        // adapter that bindData creates.
        bindData();
        bindListener();
    }

    @Override
    protected void bindData() {
        appMainBg = findViewById(R.id.app_main_bg);
        topTv = findViewById(R.id.topTv);
        linearYbsx = findViewById(R.id.linear_ybsx);
        topleftButton = findViewById(R.id.topleftButton);
        linearSearch = findViewById(R.id.linear_search);
        etSearchCon = findViewById(R.id.et_search_con);
        tvAdd = findViewById(R.id.tv_add);
        linearTopDb = findViewById(R.id.linear_top_db);
        tvTopDb = findViewById(R.id.tv_top_db);
        linearSxT = findViewById(R.id.linear_sx_t);
        linearSxAll = findViewById(R.id.linear_sx_all);
        tvSxXx = findViewById(R.id.tv_sx_xx);
        lineSxQb = findViewById(R.id.line_sx_qb);
        linearSxSdsx = findViewById(R.id.linear_sx_sdsx);
        tvSxRz = findViewById(R.id.tv_sx_rz);
        lineSxSdsx = findViewById(R.id.line_sx_sdsx);
        linearSxBm = findViewById(R.id.linear_sx_bm);
        tvSxWx = findViewById(R.id.tv_sx_wx);
        lineSxBm = findViewById(R.id.line_sx_bm);
        linearNodata = findViewById(R.id.linear_nodata);
        llBack = findViewById(R.id.ll_back);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        rvList = findViewById(R.id.rv_list);
        // These labels are matched by exact text in showTimePicker. Changing one here without
        // changing it there alters which choice yields is_desc "1".
        timeStr.add("正序时间排列");
        timeStr.add("倒序时间排列");
        toDoItemsNewAdapter = new ToDoItemsNewAdapter(jobQueryList);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setHasFixedSize(true);
        rvList.setAdapter(toDoItemsNewAdapter);
    }

    /**
     * Sends the current page, search text and filters to the job query endpoint. The subscriber
     * both fills the list and refreshes the picker option lists. It is the only place data is
     * loaded, and every caller sets page before invoking it.
     */
    private void getDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        map.put("rows", "" + rows);
        // The search text is read at call time. A load-more therefore keeps whatever is in the
        // box, even if it was never submitted.
        map.put("name", etSearchCon.getText().toString());
        map.put("is_bc", "1");
        map.put("workbill", workbill);
        map.put("is_desc", is_desc);
        map.put("status", status);
        HttpServiceUpdateManager.getRetrofit().getJobQueryList(map).compose(BaseCompose.io_main(this))
                .subscribeWith(new BaseSubscriber<JobQueryBean>() {
                    @Override
                    public void handlerSuccess(JobQueryBean result) {
                        // The old options are replaced only when the server returns a non-empty
                        // list. An empty list keeps the previous picker choices instead of wiping
                        // them.
                        if (result.getBill_List().size() > 0) {
                            billListBeans.clear();
                            billNameBeans.clear();
                            billListBeans.addAll(result.getBill_List());
                            // Names are added in the same order as the beans, which keeps index i
                            // of billNameBeans matched to index i of billListBeans.
                            for (BillListBean billListBean : billListBeans) {
                                billNameBeans.add(billListBean.getTitle());
                            }
                        }
                        if (result.getWorkStatuses().size() > 0) {
                            workStatusesBeans.clear();
                            workNameBeans.clear();
                            workStatusesBeans.addAll(result.getWorkStatuses());
                            for (WorkStatusesBean workStatusesBean : workStatusesBeans) {
                                workNameBeans.add(workStatusesBean.getTitle());
                            }
                        }
                        // Page 1 replaces the list and ends a refresh; later pages append and end
                        // a load-more. The no-more-data flag is set once the list holds the total.
                        if (result.getGrid().getTotal() > 0) {
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            linearNodata.setVisibility(View.GONE);
                            smartRefreshLayout.setNoMoreData(false);
                            if (page == 1) {
                                toDoItemsNewAdapter.setNewData(result.getGrid().getRows());
                                smartRefreshLayout.finishRefresh();
                            } else {
                                toDoItemsNewAdapter.addData(result.getGrid().getRows());
                                smartRefreshLayout.finishLoadMore();
                            }
                            // Worked example with rows 10 and a total of 25. Page 1 holds 10
                            // items, page 2 holds 20, and page 3 holds 25. Since 25 >= 25,
                            // no-more-data is set and load-more stops.
                            if (toDoItemsNewAdapter.getData().size() >= result.getGrid().getTotal()) {
                                smartRefreshLayout.setNoMoreData(true);
                            }
                        } else {
                            // A total of zero on page 1 swaps the list for the empty view. On a
                            // later page it only ends the load-more, and the rows already shown
                            // stay.
                            if (page == 1) {
                                smartRefreshLayout.finishRefresh();
                                smartRefreshLayout.setVisibility(View.GONE);
                                linearNodata.setVisibility(View.VISIBLE);
                            } else {
                                smartRefreshLayout.finishLoadMore();
                            }
                        }
                    }

                    @Override
                    public void handlerError(String message) {
                        // Both gestures are finished because the error path cannot tell whether a
                        // refresh or a load-more started the request.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        // Undoes the increment from onLoadMore, so the next load-more asks for the
                        // same page again. Page 1 never goes below 1.
                        if (page > 1) {
                            page--;
                        }
                        // The empty view replaces the list even when earlier pages had loaded
                        // rows.
                        smartRefreshLayout.setVisibility(View.GONE);
                        linearNodata.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Offers the work-bill titles from the last response. A selection stores that bill's code in
     * workbill and reloads from page 1.
     */
    private void showQBZYPicker() {
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The lists are empty until the first response arrives. Opening the picker before
                // then shows no options, and this guard keeps the get calls below from running.
                if (billNameBeans.isEmpty()) {
                    return;
                }
                tvSxXx.setText(billNameBeans.get(options1));
                // options1 indexes both parallel lists, which is why their order must match.
                workbill = billListBeans.get(options1).getCode();
                page = 1;
                getDetail();
            }
        }).setSelectOptions(0)
                .setOutSideCancelable(true)
                .build();
        pvOptions.setPicker(billNameBeans);
        pvOptions.show();
    }

    /**
     * Same flow as showQBZYPicker, but for work statuses. It writes the chosen code into status.
     */
    private void showZTPicker() {
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Returns early when no statuses have been received yet.
                if (workNameBeans.isEmpty()) {
                    return;
                }
                tvSxWx.setText(workNameBeans.get(options1));
                status = workStatusesBeans.get(options1).getCode();
                page = 1;
                getDetail();
            }
        }).setSelectOptions(0)
                .setOutSideCancelable(true)
                .build();
        pvOptions.setPicker(workNameBeans);
        pvOptions.show();
    }

    /**
     * Sort-order picker over timeStr. Any selection resets paging and reloads with the new
     * is_desc.
     */
    private void showTimePicker() {
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tvSxRz.setText(timeStr.get(options1));
                // The first label sets "1" and every other label sets "0". Only two labels exist,
                // so the result depends only on which of them was picked.
                if ("正序时间排列".equals(timeStr.get(options1))) {
                    is_desc = "1";
                } else {
                    is_desc = "0";
                }
                page = 1;
                getDetail();
            }
        }).setSelectOptions(0)
                .setOutSideCancelable(true)
                .build();
        pvOptions.setPicker(timeStr);
        pvOptions.show();
    }

    /**
     * Returns screen x,y for a popup anchored to anchorView. It opens below the anchor unless the
     * space left beneath it is less than the popup's measured height. Example: screen height 1920,
     * anchor top 1700, anchor height 100, popup height 300. The space below is 1920 - 1700 - 100 =
     * 120, and 120 < 300, so y = 1700 - 300 = 1400.
     */
    private static int[] calculatePopWindowPos(View anchorView, View contentView) {
        final int windowPos[] = new int[2];
        final int anchorLoc[] = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        // 获取屏幕的高宽
        final int screenHeight = ScreenUtils.getScreenHeight(anchorView.getContext());
        final int screenWidth = ScreenUtils.getScreenWidth(anchorView.getContext());

        // MeasureSpec.UNSPECIFIED passed as a spec means unspecified mode with size 0. The content
        // view therefore measures to its own wanted size before it is attached.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
// 计算contentView的高宽

        final int windowHeight = contentView.getMeasuredHeight();
        final int windowWidth = contentView.getMeasuredWidth();
// 判断需要向上弹出还是向下弹出显示

        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < windowHeight);
        if (isNeedShowUp) {
            // x is the same in both branches, so the popup's right edge always lines up with the
            // screen's right edge.
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] - windowHeight;
        } else {
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;

    }

    @Override
    protected void bindListener() {

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Refresh resets to page 1. Load-more advances page before requesting, and handlerError
        // takes it back on failure.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getDetail();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getDetail();
            }
        });

        toDoItemsNewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast assumes every adapter item is a RowsBean, as the adapter is built from
                // that list type.
                JobQueryBean.GridBean.RowsBean bean = (JobQueryBean.GridBean.RowsBean) toDoItemsNewAdapter.getItem(position);
                // Rows whose status_code is "0" open TaskAdd with itemId and wb_id. All other rows
                // open OrderDetail, which receives the same values under the keys id, wbid and
                // wfId.
                if ("0".equals(bean.getStatus_code())) {
                    Intent intent = new Intent();
                    intent.putExtra("itemId", bean.getId());
                    intent.putExtra("wb_id", bean.getWb_id());
                    intent.setClass(ToDoItemsNew.this, TaskAdd.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("id", bean.getId());
                    intent.putExtra("wbid", bean.getWb_id());
                    intent.putExtra("wfId", bean.getWf_id());
                    intent.setClass(ToDoItemsNew.this, OrderDetail.class);
                    startActivity(intent);
                }
            }
        });

        toDoItemsNewAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                JobQueryBean.GridBean.RowsBean bean = (JobQueryBean.GridBean.RowsBean) toDoItemsNewAdapter.getItem(position);
                Intent intent = new Intent();
                // One Intent is shared across the cases. Only the ids listed here react, and
                // clicks on any other child view do nothing.
                switch (view.getId()) {
                    case R.id.linear_aqjd://安全交底
                        // The safety screen opens only once the row has a sec_id. Otherwise a
                        // toast is shown and nothing starts.
                        if (!StringUtil.isEmpty(bean.getSec_id())) {
                            intent.putExtra("itemId", bean.getId());
                            intent.putExtra("sec_id", bean.getSec_id());
                            intent.putExtra("comfirm", bean.getComfirm());
                            intent.setClass(ToDoItemsNew.this, SafetyDisclosure.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(mContext, "请等待作业区端提交！", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.linear_gas://气体检测
                        intent.putExtra("jobid", bean.getId());
                        intent.setClass(ToDoItemsNew.this, GasDetection.class);
                        startActivity(intent);
                        break;
                    case R.id.linear_zypck://作业票查看
                        // The path is relative and is joined to URL_BASE. The row id is the only
                        // query parameter.
                        String url = "app/common/wordWelkin?id=" + bean.getId();
                        intent.putExtra("advUrl", http.URLConstant.URL_BASE + url);
                        intent.putExtra("advName", "作业票查看");
                        intent.setClass(ToDoItemsNew.this, BrowserActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.tv_btqx:
                        // can_id is added only when non-empty, so JobDeferred finds that extra
                        // missing rather than empty. The same applies to clo_id and delay_id
                        // below.
                        if (!StringUtil.isEmpty(bean.getCan_id())) {
                            intent.putExtra("can_id", bean.getCan_id());
                        }
                        intent.putExtra("jobid", bean.getId());
                        intent.putExtra("wid", bean.getWb_id());
                        intent.putExtra("kind", "1");
                        intent.setClass(ToDoItemsNew.this, JobDeferred.class);
                        startActivity(intent);
                        break;
                    // Same target as tv_btqx, but with kind "2" plus a type of "sp" and the row's
                    // workbill code as zyKind.
                    case R.id.tv_btqx2:
                        if (!StringUtil.isEmpty(bean.getClo_id())) {
                            intent.putExtra("clo_id", bean.getClo_id());
                        }
                        intent.putExtra("jobid", bean.getId());
                        intent.putExtra("wid", bean.getWb_id());
                        intent.putExtra("kind", "2");
                        intent.putExtra("type", "sp");
                        intent.putExtra("zyKind", bean.getWorkbill_code());
                        intent.setClass(ToDoItemsNew.this, JobDeferred.class);
                        startActivity(intent);
                        break;
                    case R.id.tv_btyq:
                        // Rows with workbill_code "1" and grade "1" or "2" are blocked with a
                        // toast. The return skips the launch entirely.
                        if (bean.getWorkbill_code().equals("1") && (bean.getGrade().equals("1") || bean.getGrade().equals("2"))) {
                            Toast.makeText(ToDoItemsNew.this, "作业级别特级或者一级不可延期！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (!StringUtil.isEmpty(bean.getDelay_id())) {
                            intent.putExtra("delay_id", bean.getDelay_id());
                        }

                        intent.putExtra("jobid", bean.getId());
                        intent.putExtra("wid", bean.getWb_id());
                        intent.putExtra("workbillCode", bean.getWorkbill_code());
                        intent.putExtra("beginTime", bean.getBegin_time());
                        intent.putExtra("endTime", bean.getEnd_time());
                        intent.putExtra("kind", "3");
                        intent.setClass(ToDoItemsNew.this, JobDeferred.class);
                        startActivity(intent);
                        break;
                    case R.id.tv_lzls://流转流水
                        // Opens the dialog of flow-record choices for this row instead of starting
                        // a screen directly.
                        showlcView(bean);
                        break;
                }
            }
        });

        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts TaskAdd with no extras, unlike a status "0" row, which passes itemId and
                // wb_id.
                startActivity(new Intent(ToDoItemsNew.this, TaskAdd.class));
            }
        });

        // The tapped filter label turns orange and the other two turn grey. This happens before
        // the picker opens, so the highlight stays even if the picker is cancelled.
        linearSxBm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSxXx.setTextColor(Color.parseColor("#666666"));
                tvSxWx.setTextColor(Color.parseColor("#F78338"));
                tvSxRz.setTextColor(Color.parseColor("#666666"));
                showZTPicker();
            }
        });

        linearSxSdsx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSxXx.setTextColor(Color.parseColor("#666666"));
                tvSxWx.setTextColor(Color.parseColor("#666666"));
                tvSxRz.setTextColor(Color.parseColor("#F78338"));
                showTimePicker();
            }
        });

        linearSxAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSxXx.setTextColor(Color.parseColor("#F78338"));
                tvSxWx.setTextColor(Color.parseColor("#666666"));
                tvSxRz.setTextColor(Color.parseColor("#666666"));
                showQBZYPicker();
            }
        });

        linearYbsx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ToDoItemsNew.this, DoneItems.class));
            }
        });

        linearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is requested before the keyboard is toggled, so the input goes to the
                // search box.
                etSearchCon.setFocusable(true);
                etSearchCon.requestFocus();
                etSearchCon.setFocusableInTouchMode(true);
                InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
                // toggleSoftInput toggles the keyboard. If it is already showing, this tap hides
                // it.
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

        etSearchCon.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // UNSPECIFIED is accepted as well as SEARCH, so an Enter key event also submits.
                // The search restarts from page 1 with the current filters.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    //隐藏软键盘
                    InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    page = 1;
                    getDetail();
                    // Returning true consumes the action, so the editor does not also run its
                    // default handling.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Calls myBuilderlzls first, because that call inflates the view stored in customViewlzls. The
     * buttons looked up afterwards belong to this dialog's fresh view. Each button opens
     * AuditRecord with the row id and closes the dialog.
     */
    private void showlcView(JobQueryBean.GridBean.RowsBean bean) {
        AlertDialog.Builder builder = myBuilderlzls(this);
        // builder.show creates the dialog and displays it. The listeners are attached after the
        // dialog is already visible.
        final AlertDialog dialog = builder.show();
        dialog.setCanceledOnTouchOutside(true);
        TextView tv_yq = customViewlzls.findViewById(R.id.tv_yq);
        TextView tv_qb = customViewlzls.findViewById(R.id.tv_qb);
        TextView tv_qx = customViewlzls.findViewById(R.id.tv_qx);
        TextView tv_gb = customViewlzls.findViewById(R.id.tv_gb);
        TextView tv_zz = customViewlzls.findViewById(R.id.tv_zz);
        // tv_qb passes no kind extra. The other four buttons pass kind values "97" through "100".
        tv_qb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("id", bean.getId());
                intent.setClass(ToDoItemsNew.this, AuditRecord.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        tv_yq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("kind", "97");
                intent.putExtra("id", bean.getId());
                intent.setClass(ToDoItemsNew.this, AuditRecord.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        tv_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("kind", "98");
                intent.putExtra("id", bean.getId());
                intent.setClass(ToDoItemsNew.this, AuditRecord.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        tv_gb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("kind", "99");
                intent.putExtra("id", bean.getId());
                intent.setClass(ToDoItemsNew.this, AuditRecord.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        tv_zz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("kind", "100");
                intent.putExtra("id", bean.getId());
                intent.setClass(ToDoItemsNew.this, AuditRecord.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
    }

    /**
     * Empty overrides of ListActivity hooks. Loading on this screen goes through getDetail
     * instead.
     */
    @Override
    protected void sendRequest() {

    }

    @Override
    protected void dataHandle(Object data) {

    }

    /**
     * Inflates a new dialog_sub_lzls view on each call and stores it in customViewlzls, replacing
     * the one from any earlier dialog. The parameter serves as the builder's context, and the
     * theme argument 3 is passed through unchanged.
     */
    protected AlertDialog.Builder myBuilderlzls(final ToDoItemsNew dialogWindows) {
        LayoutInflater inflater = getLayoutInflater();
        AlertDialog.Builder builder = new AlertDialog.Builder(dialogWindows, 3);
        customViewlzls = inflater.inflate(R.layout.dialog_sub_lzls, null);
        builder.setView(customViewlzls);
        return builder;
    }

    @Override
    protected void onResume() {
        // onCreate never requests data, so this call makes the first load. It also reloads from
        // page 1 with the current filters and search text each time the screen returns from
        // another one.
        super.onResume();
        page = 1;
        getDetail();
    }
}
