/*
 * Shows a paged list of records fetched from the server and lets the user narrow it by department,
 * status and date range. Every filter change, pull-to-refresh and resume sets page to 1 and calls
 * getDetail, which sends page, rows, dwId, ztId, starTime and endTime together, so these fields
 * are the shared state behind each request. Load-more bumps page and appends, and a failed
 * load-more rolls it back. Department names are fetched once up front for a picker. Dates are
 * chosen in a popup that opens a bottom-sheet date picker. Tapping a row opens its detail screen,
 * and tapping its tv_qrk child opens a web view.
 */
package galnevan.xjyt.zyxkC.wjd;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import bean.DepartmentListBean;
import bean.TellTruthListBean;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import http.BaseCompose;
import http.BaseSubscriber;
import http.HttpServiceUpdateManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.mywebview.activity.BrowserActivity;
import galnevan.xjyt.zyxkC.order.entity.ScreenUtils;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.util.SharedPrefsUtil;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.wjd.adapter.TellTruthListIteamAdapter;

/**
 * Builds on ListActivity by overriding its bindData, bindListener, sendRequest and dataHandle
 * hooks; the list itself is driven by getDetail.
 */
public class TellTheTruthActivity extends ListActivity {
    private LinearLayout appMainBg;
    private RelativeLayout llTop;
    private LinearLayout llBack;
    private LinearLayout linearSearch;
    private EditText etSearchCon;
    private LinearLayout llAdd;
    private LinearLayout linearSelect;
    private LinearLayout linearDw;
    private TextView tvDwSelect;
    private LinearLayout linearSqsj;
    private TextView tvTimeSelect;
    private LinearLayout linearZt;
    private TextView tvType;
    private LinearLayout linearNodata;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rvList;
    /**
     * 1-based page index sent as "page"; reset to 1 on refresh, filter change and resume,
     * incremented by load-more.
     */
    private int page = 1;
    /**
     * Page size sent as "rows" with each list request.
     */
    private int rows = 10;
    private TellTruthListIteamAdapter tellTruthListIteamAdapter;
    private List<TellTruthListBean.RowsBean> tellList = new ArrayList<>();

    private LinearLayout llCarTime;
    private TextView tvTimeS;
    private TextView tvTimeE;
    private LinearLayout llContent;
    private EditText inputNum;
    private LinearLayout customviewlayLink;
    private TextView tvTrue;
    private TextView tvExit;

    /**
     * One inflated view reused by every date-filter popup; it holds a date-range section
     * (llCarTime) and an input section (llContent), shown one at a time by visibility.
     */
    private View contentViewTime;

    private TimePickerView timePickerView;
    /**
     * Last accepted start and end picks, kept as Date so a new pick can be compared against the
     * other bound.
     */
    private Date startDate;
    private Date endDate;
    private PopupWindow popupWindow;
    /**
     * Committed date filter as yyyy-MM-dd text, empty meaning no date filter; set only when the
     * popup is confirmed with both dates, so half-picked dates are never sent.
     */
    private String starTime = "";
    private String endTime = "";

    /**
     * Kept index-aligned with departList: index 0 of both is the '全部' placeholder, so a picker
     * index addresses both lists directly.
     */
    private List<String> bmNameList = new ArrayList<>();//部门名称列表
    private List<DepartmentListBean.RowsBean> departList = new ArrayList<>();
    /**
     * Order matters: showZTPicker maps the picked index back to a label here, and index 0 is
     * preselected.
     */
    private List<String> opinionStr = new ArrayList<>();
    /**
     * Empty string is sent when the department or status filter is not set.
     */
    private String dwId = "";
    private String ztId  = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.setTm2(TellTheTruthActivity.this);
        setContentView(R.layout.xml_wjd_activity);
        StringUtil.setBlackTitle(TellTheTruthActivity.this);
        //沉浸式，侵入布局
        StringUtil.setStatusBarHeight(this, findViewById(R.id.app_main_bg));

        // bindData must run before bindListener, because the listeners attach to views and the
        // adapter created there; the first list load comes from onResume.
        bindData();
        bindListener();
        initTimePicker();
        // Preloads department names so the department picker can open; if this yields nothing,
        // showDWPicker fetches again.
        getDepartmentList();//部门列表

    }

    @Override
    protected void bindData() {
        appMainBg = (LinearLayout) findViewById(R.id.app_main_bg);
        llTop = (RelativeLayout) findViewById(R.id.ll_top);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        linearSearch = (LinearLayout) findViewById(R.id.linear_search);
        etSearchCon = (EditText) findViewById(R.id.et_search_con);
        llAdd = (LinearLayout) findViewById(R.id.ll_add);
        linearSelect = (LinearLayout) findViewById(R.id.linear_select);
        linearDw = (LinearLayout) findViewById(R.id.linear_dw);
        tvDwSelect = (TextView) findViewById(R.id.tv_dw_select);
        linearSqsj = (LinearLayout) findViewById(R.id.linear_sqsj);
        tvTimeSelect = (TextView) findViewById(R.id.tv_time_select);
        linearZt = (LinearLayout) findViewById(R.id.linear_zt);
        tvType = (TextView) findViewById(R.id.tv_type);
        linearNodata = (LinearLayout) findViewById(R.id.linear_nodata);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        rvList = (RecyclerView) findViewById(R.id.rv_list);

        // Inflated once with no parent and not attached; it only becomes visible as PopupWindow
        // content.
        contentViewTime = LayoutInflater.from(mContext).inflate(
                R.layout.dialog_edit_select, null);
        llCarTime = (LinearLayout) contentViewTime.findViewById(R.id.ll_car_time);
        tvTimeS = (TextView) contentViewTime.findViewById(R.id.tv_time_s);
        tvTimeE = (TextView) contentViewTime.findViewById(R.id.tv_time_e);
        llContent = (LinearLayout) contentViewTime.findViewById(R.id.ll_content);
        inputNum = (EditText) contentViewTime.findViewById(R.id.input_num);
        customviewlayLink = (LinearLayout) contentViewTime.findViewById(R.id.customviewlayLink);
        tvTrue = (TextView) contentViewTime.findViewById(R.id.tv_true);
        tvExit = (TextView) contentViewTime.findViewById(R.id.tv_exit);

        opinionStr.add("全部");
        opinionStr.add("已通过");
        opinionStr.add("不通过");


        // The adapter starts from tellList; later pages reach it through setNewData and addData in
        // getDetail.
        tellTruthListIteamAdapter = new TellTruthListIteamAdapter(tellList);

        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setItemAnimator(new DefaultItemAnimator());
        //设置Item增加、移除动画
        rvList.setHasFixedSize(true);
        rvList.setAdapter(tellTruthListIteamAdapter);

    }

    @Override
    protected void bindListener() {
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(TellTheTruthActivity.this,TellTheTruthProcessActivity.class);
                startActivity(intent);
            }
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; handlerError in getDetail undoes this if the
                // page fails to load.
                page++;
                getDetail();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getDetail();
            }
        });

        tellTruthListIteamAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position comes from the adapter, so the cast assumes the adapter holds only
                // RowsBean items.
                TellTruthListBean.RowsBean rowsBean = (TellTruthListBean.RowsBean) tellTruthListIteamAdapter.getItem(position);
                Intent intent = new Intent();
                // The detail screen gets the row's id, work flow id and swfb id as string-keyed
                // extras.
                intent.putExtra("id",rowsBean.getId());
                intent.putExtra("workFlowId",rowsBean.getWork_flow_id());
                intent.putExtra("swfbId",rowsBean.getSwfb_id());
                intent.setClass(TellTheTruthActivity.this,TellTheTruthDetailActivity.class);
                startActivity(intent);
            }
        });

        tellTruthListIteamAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TellTruthListBean.RowsBean rowsBean = (TellTruthListBean.RowsBean) tellTruthListIteamAdapter.getItem(position);
                // Only the child view with id tv_qrk is handled; clicks on any other child id do
                // nothing.
                if (view.getId() == R.id.tv_qrk) {
                    // The row id is appended as a query parameter and the relative path is
                    // prefixed with URL_BASE before BrowserActivity loads it.
                    String rootUrl = "app/wjd/wordView?id=" + rowsBean.getId();
                    Intent intent = new Intent();
                    intent.putExtra("advUrl", http.URLConstant.URL_BASE + rootUrl);
                    intent.putExtra("advName", "五交底查看");
                    intent.setClass(TellTheTruthActivity.this, BrowserActivity.class);
                    startActivity(intent);
                }
            }
        });

        linearDw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showDWPicker();

            }
        });

        linearZt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showZTPicker();

            }
        });

        linearSqsj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the date filter toggles the popup: a second tap while it shows just
                // closes it.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {

                    // The shared content view also serves the input section, so it is switched to
                    // the date section before each show.
                    llContent.setVisibility(View.GONE);
                    llCarTime.setVisibility(View.VISIBLE);
                    // A new focusable PopupWindow is made on each open, wrapping the same content
                    // view.
                    popupWindow = new PopupWindow(contentViewTime,
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT, true);
                    final int[] windowPos = calculatePopWindowPos(findViewById(R.id.linear_select), contentViewTime);
                    popupWindow.setTouchable(true);
                    popupWindow.setOutsideTouchable(true);
                    // A background drawable is set because PopupWindow needs one for outside
                    // touches to dismiss it on older Android versions.
                    popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    // TOP|START gravity makes windowPos act as absolute screen offsets from the
                    // top-left corner.
                    popupWindow.showAtLocation((View) findViewById(R.id.linear_select), Gravity.TOP
                            | Gravity.START, windowPos[0], windowPos[1]);

                }

            }
        });

        tvTimeS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing the tapped view lets onTimeSelect tell start from end by switching on
                // v.getId().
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

                // The popup closes before validation, so a missing date closes it with a toast
                // while any picked text stays in the fields.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

                // Only the date section triggers a reload here; confirming while the input section
                // shows just closes the popup.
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
                    page = 1;
                    getDetail();
                }
            }
        });
        // Cancel clears whichever section is visible and then reloads from page 1. With a date
        // range set, it blanks both fields and starTime/endTime, so the next request sends empty
        // startDate and endDate.
        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                if (llContent.getVisibility() == View.VISIBLE) {
                    inputNum.setText("");
                } else {
                    tvTimeS.setText("");
                    tvTimeE.setText("");
                    starTime = "";
                    endTime = "";
                }
                page = 1;
                getDetail();
            }
        });

    }

    private void showDWPicker() {
        // If the department list is not loaded yet, this starts a fetch and returns without a
        // picker; the user must tap again once names arrive.
        if (bmNameList.isEmpty()) {
            getDepartmentList();
            return;
        }

        OptionsPickerView addressPicker = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Because of the placeholder at index 0, picking index 2 uses departList.get(2),
                // the second department returned by the server. The placeholder has no id and is
                // recognized by its name instead.
                tvDwSelect.setText(bmNameList.get(options1));
                if (bmNameList.get(options1).equals("全部")) {
                    dwId = "";
                } else {
                    dwId = departList.get(options1).getId();
                }
                page = 1;
                getDetail();
            }
        })
                .setSelectOptions(0)
                .setOutSideCancelable(true)
                .build();
        addressPicker.setPicker(bmNameList);//一级选择器
        addressPicker.show();

    }

    private void showZTPicker() {

        OptionsPickerView addressPicker = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tvType.setText(opinionStr.get(options1));
                // Turns the picked label into the status code sent as "status"; '全部' gives an
                // empty code, meaning no status filter. Picking index 1, '已通过', sets ztId to "2".
                switch (opinionStr.get(options1)) {
                    case "已通过":
                        ztId = "2";
                        break;
                    case "全部":
                        ztId = "";
                        break;
                    case "不通过":
                        ztId = "3";
                        break;
                    case "审批中":
                        ztId = "0";
                        break;
                }
                page = 1;
                getDetail();
            }
        })
                .setSelectOptions(0)
                .setOutSideCancelable(true)
                .build();
        addressPicker.setPicker(opinionStr);//一级选择器
        addressPicker.show();

    }

    private void getDepartmentList() {
        // Asks for a single first page of up to 999 rows, so departments beyond that count never
        // reach the picker.
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("isAll", "1");
        map.put("rows", "999");
        map.put("kind", "1");
        HttpServiceUpdateManager.getRetrofit().getDepartmentList(map)
                .compose(BaseCompose.io_main(this))
                .subscribeWith(new BaseSubscriber<DepartmentListBean>() {
                    @Override
                    public void handlerSuccess(DepartmentListBean result) {
                        // Both lists are rebuilt only when total is positive; on a zero total or
                        // error they keep their old contents, which stay empty before the first
                        // success and make showDWPicker retry.
                        if (result.getTotal()>0){
                            departList.clear();
                            bmNameList.clear();
                            // Placeholder entry holding just a name, so departList stays aligned
                            // with bmNameList.
                            DepartmentListBean.RowsBean rowsBeanList = new DepartmentListBean.RowsBean();
                            rowsBeanList.setName("全部");
                            bmNameList.add("全部");
                            departList.add(rowsBeanList);
                            for (DepartmentListBean.RowsBean rowsBean : result.getRows()){
                                bmNameList.add(rowsBean.getName());
                                departList.add(rowsBean);
                            }
                        }
                    }

                    @Override
                    public void handlerError(String error) {
                        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void getDetail() {
        // Every filter is sent on each call, as empty strings when unset, so the request always
        // reflects the current fields.
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("rows", rows + "");
        map.put("deptId", dwId);
        // cid comes from shared preferences under "CBStId", empty when never stored.
        map.put("cid", SharedPrefsUtil.getStringValue(mContext, "CBStId", ""));
        map.put("status", ztId);
        map.put("startDate", starTime);
        map.put("endDate", endTime);
        HttpServiceUpdateManager.getRetrofit().getTellTruthList(map)
                .compose(BaseCompose.io_main(this))
                .subscribeWith(new BaseSubscriber<TellTruthListBean>() {
                    @Override
                    public void handlerSuccess(TellTruthListBean result) {
                        // total, not the size of rows, decides between the list and the no-data
                        // view.
                        if (result.getTotal() > 0) {
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            linearNodata.setVisibility(View.GONE);
                            smartRefreshLayout.setNoMoreData(false);
                            // Page 1 replaces the adapter contents and ends the refresh spinner;
                            // later pages append and end the load-more spinner.
                            if (page == 1) {
                                tellTruthListIteamAdapter.setNewData(result.getRows());
                                smartRefreshLayout.finishRefresh();
                            } else {
                                tellTruthListIteamAdapter.addData(result.getRows());
                                smartRefreshLayout.finishLoadMore();
                            }
                        } else {
                            // An empty first page swaps in the no-data view; an empty later page
                            // only stops the load-more spinner and leaves the loaded rows showing.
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
                    public void handlerError(String error) {
                        // A failed later page decrements page, so the next load-more asks for the
                        // same page again: failing on page 3 leaves page at 2, and the next swipe
                        // retries 3.
                        if (page == 1) {
                            smartRefreshLayout.finishRefresh();
                        } else {
                            smartRefreshLayout.finishLoadMore();
                            page--;
                        }
                        // Any error hides the list and shows the no-data view, even when earlier
                        // pages were already loaded.
                        smartRefreshLayout.setVisibility(View.GONE);
                        linearNodata.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void initTimePicker() {
        // One picker serves both date fields; v is the view passed to show(), which selects the
        // branch.
        timePickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                switch (v.getId()) {
                    case R.id.tv_time_s:
                        // A start pick is rejected only when it is after the current end date, so
                        // a start equal to the end is accepted.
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
                        // An end pick is accepted only when strictly after the start, because
                        // compareTo returns 0 for equal dates and that case falls to the toast.
                        if (!tvTimeS.getText().toString().isEmpty()) {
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
                .setLineSpacingMultiplier(2f)
                .isAlphaGradient(true)
                .build();

        // The dialog exists because isDialog(true) was set; it is still null-checked before
        // styling.
        Dialog mDialog = timePickerView.getDialog();
        if (mDialog != null) {
            // The picker container is stretched to full width with zero side margins and pinned to
            // the bottom of the dialog.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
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

    /**
     * Returns Date.compareTo: negative, zero or positive. Callers only reach it when the other
     * field's text is set, which happens only after its Date field was assigned, so neither
     * argument is null there.
     */
    private int compareDate(Date startDate, Date endDate) {
        return startDate.compareTo(endDate);
    }

    /**
     * The yyyy-MM-dd string from this method is both displayed in the field and later sent as the
     * date filter, using the device's default time zone.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Places the popup below the anchor unless the space under the anchor's bottom edge is smaller
     * than the content height, in which case it goes above; x always right-aligns the content to
     * the screen edge. With a 1920 px screen, anchor top 300 and height 100, there are 1520 px
     * below, so a 600 px popup opens downward at y = 400.
     */
    private static int[] calculatePopWindowPos(final View anchorView, final View contentView) {
        final int anchorLoc[] = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        // 获取屏幕的高宽
        final int screenHeight = ScreenUtils.getScreenHeight(anchorView.getContext());
        final int screenWidth = ScreenUtils.getScreenWidth(anchorView.getContext());
        // UNSPECIFIED specs measure the content at its natural size, since it is not attached to
        // any parent yet.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // 计算contentView的高宽
        final int windowHeight = contentView.getMeasuredHeight();
        final int windowWidth = contentView.getMeasuredWidth();
        // 判断需要向上弹出还是向下弹出显示
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < windowHeight);
        final int[] windowPos = new int[2];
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
     * Left empty: list requests go through getDetail, and results are handled in its subscriber
     * instead of dataHandle.
     */
    @Override
    protected void sendRequest() {

    }

    @Override
    protected void dataHandle(Object bean) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this is the first load as well as the reload
        // from page 1 when coming back from another screen.
        page = 1;
        getDetail();
    }
}
