/*
 * Lists work orders page by page from a server query filtered by step id, a contractor id and a
 * date range. Depending on how the screen was opened, it either hands a tapped order back to the
 * caller or opens that order's detail screen. onCreate inflates the layout, and bindData then
 * builds the filter popup, the status labels, the date picker and the adapter. bindListener
 * attaches the handlers that all end in getData. The fields page, stepId, startDate and endDate
 * are shared between the refresh, load-more, status-picker and date-popup handlers, and every
 * filter change resets page to 1 before it queries. The server's total decides whether rows
 * replace or extend the list, or whether the empty view is shown instead.
 */
package galnevan.xjyt.zyxkC.cspg;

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

import bean.MeasureListBean;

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
import galnevan.xjyt.zyxkC.cspg.adapter.MeasureIteamAdapter;
import galnevan.xjyt.zyxkC.order.entity.ScreenUtils;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.util.SharedPrefsUtil;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

public class MeasureDispatchingListActivity extends ListActivity {
    private LinearLayout llBack, llAdd;
    private RelativeLayout llTop;
    private TextView topTv;
    private LinearLayout appMainBg;
    private LinearLayout linearNodata;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rvList;


    /**
     * startDate and endDate stay empty strings until a date is picked, and they are sent as they
     * are. The cancel button in the popup sets both back to empty.
     */
    private String startDate = "", endDate = "", flowAcceptStatus = "";
    private LinearLayout linearSelect;
    private LinearLayout linearSqsj;
    private TextView tvTimeSelect;
    private LinearLayout linearZt;
    private TextView tvType;


    /**
     * page counts from 1. Load-more increases it, while refresh, each filter change and onResume
     * set it back to 1. A failed later page lowers it again. rows is the fixed page size sent with
     * every request.
     */
    private int page = 1;
    private int rows = 10;
    private List<MeasureListBean.RowsBean> measureList = new ArrayList<>();
    private MeasureIteamAdapter measureIteamAdapter;
    /**
     * If the intent carries no "cspgType" extra, this defaults to 1. A value of 0 makes an item
     * tap return the order to the caller, and any other value opens the detail screen. The adapter
     * also receives it.
     */
    private int cspgType = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.setTm2(this);
        setContentView(R.layout.xml_measure_dispatching_list);
        StringUtil.setStatusBarHeight(MeasureDispatchingListActivity.this, findViewById(R.id.app_main_bg));
        // bindData has to run before bindListener, because the listeners are attached to the
        // adapter, the popup views and the time picker, and bindData creates all of them.
        bindData();
        bindListener();
    }


    /**
     * The popup content is inflated only once, and each new PopupWindow reuses it, so a picked
     * date stays in its field between openings.
     */
    private View contentViewTime;
    private LinearLayout llContent, customviewlayLink;
    private TextView tvTimeS, tvTimeE, tvTrue, tvExit;
    private EditText inputNum;


    @Override
    protected void bindData() {
        appMainBg = findViewById(R.id.app_main_bg);
        llTop = findViewById(R.id.ll_top);
        llBack = findViewById(R.id.ll_back);
        topTv = findViewById(R.id.topTv);
        llAdd = findViewById(R.id.ll_add);
        linearNodata = findViewById(R.id.linear_nodata);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        rvList = findViewById(R.id.rv_list);

        linearSelect = findViewById(R.id.linear_select);
        linearSqsj = findViewById(R.id.linear_sqsj);
        tvTimeSelect = findViewById(R.id.tv_time_select);
        linearZt = findViewById(R.id.linear_zt);
        tvType = findViewById(R.id.tv_type);
        //弹框
        contentViewTime = LayoutInflater.from(mContext).inflate(R.layout.dialog_edit_select, null);
        tvTimeS = (TextView) contentViewTime.findViewById(R.id.tv_time_s);
        tvTimeE = contentViewTime.findViewById(R.id.tv_time_e);
        llContent = contentViewTime.findViewById(R.id.ll_content);
        inputNum = contentViewTime.findViewById(R.id.input_num);
        customviewlayLink = contentViewTime.findViewById(R.id.customviewlayLink);
        tvTrue = (TextView) contentViewTime.findViewById(R.id.tv_true);
        tvExit = (TextView) contentViewTime.findViewById(R.id.tv_exit);

        // The order of these labels matters: the status picker returns an index into this list,
        // and showSPPicker maps the label at that index to a stepId. The first label clears the
        // step filter.
        typeStr.add("全部");
        typeStr.add("派工单申请");
        typeStr.add("五交底申请");
        typeStr.add("承包商填写洗井情况");
        typeStr.add("属地班组验证结果");
        typeStr.add("油田工艺研究所填写建议");
        typeStr.add("五交底申请不通过");
        typeStr.add("结束");
        // The time picker must exist before bindListener runs, because the start and end fields
        // call show on it.
        initTimePicker();//初始化时间
        //数据进行赋值
        cspgType = getIntent().getIntExtra("cspgType", 1);
        cbsId = SharedPrefsUtil.getStringValue(mContext, "CBStId", "");
        stepId = getIntent().getStringExtra("stepId");

        // The adapter is built on measureList. Rows are then supplied through setNewData and
        // addData in getData.
        measureIteamAdapter = new MeasureIteamAdapter(measureList);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setHasFixedSize(true);
        rvList.setAdapter(measureIteamAdapter);

        measureIteamAdapter.setCspgType(cspgType);
    }


    @Override
    protected void bindListener() {
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //加载
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the query so that getData asks for the next page. If that
                // request fails, handlerError lowers it again.
                page++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });

        measureIteamAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MeasureListBean.RowsBean bean = (MeasureListBean.RowsBean) measureIteamAdapter.getItem(position);
                // A cspgType of 0 makes this screen act as a picker. The tapped order's fields go
                // back with result code 1193, the "itemZylx" extra is always empty, and the screen
                // then closes.
                if (cspgType == 0) {//选择后返回结果
                    Intent intent = new Intent();
                    intent.putExtra("itemId", bean.getId());//工单id
                    intent.putExtra("itemName", bean.getCode());//工单编号
                    intent.putExtra("itemPgr", bean.getUser_name());//评估员
                    intent.putExtra("itemPgrId", bean.getDis_user_id());//评估员id
                    intent.putExtra("itemZylx", "");//专业类型
                    intent.putExtra("itemPgdw", bean.getDept_name());//评估单位
                    intent.putExtra("itemSgdw", bean.getCname());//施工单位
                    setResult(1193, intent);
                    finish();
                } else {
                    //查看详情
                    Intent intent = new Intent();
                    intent.putExtra("id", bean.getId());
                    intent.putExtra("workFlowId", bean.getWork_flow_id());
                    intent.putExtra("swfbId", bean.getSwfbid());
                    // The detail screen always gets "0" as spType from here, along with the order
                    // id, its work-flow id and its swfbid.
                    intent.putExtra("spType", "0");
                    intent.setClass(MeasureDispatchingListActivity.this, MeasureDispatchingDetailActivity.class);
                    startActivity(intent);
                }

            }
        });


        //弹框
        linearSqsj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the date-range row toggles the popup: it closes one that is showing, or
                // else builds a new PopupWindow around the shared content view.
                if ((popupWindow != null && popupWindow.isShowing())) {
                    popupWindow.dismiss();
                } else {
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The last argument makes the
                    // window focusable, so the EditText inside it can take input.
                    popupWindow = new PopupWindow(contentViewTime, -1, -2, true);
                    int[] wp = calculatePopWindowPos(findViewById(R.id.linear_select), contentViewTime);
                    popupWindow.setTouchable(true);
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {

                        }
                    });
                    popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    // 8388659 equals Gravity.TOP | Gravity.START, so the wp values act as x and y
                    // offsets from the top-left of the screen.
                    popupWindow.showAtLocation((View) findViewById(R.id.linear_select), 8388659, wp[0], wp[1]);
                }
            }
        });


        //状态
        linearZt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSPPicker();
            }
        });

        tvTimeS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A single picker serves both date fields. Passing the tapped view lets
                // onTimeSelect tell from its id which date to set.
                timePickerView.show(v);
            }
        });

        tvTimeE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timePickerView.show(v);
            }
        });
        //确定
        tvTrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm closes the popup if it is open, then reloads from page 1 with the
                // current dates and stepId.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                page = 1;
                getData();
            }
        });
        //取消
        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel clears both fields and both dates and reloads from page 1. It does not
                // dismiss the popup.
                tvTimeS.setText("");
                tvTimeE.setText("");
                startDate = "";
                endDate = "";
                page = 1;
                getData();
            }
        });
    }


    private List<String> typeStr = new ArrayList<>();
    private String cbsId = "";
    private String stepId = "";//步骤id

    /**
     * Every filter value is sent as a string. A query on page 1 replaces the list, and any later
     * page appends to it, so the caller must set page before calling this. Refresh, load-more,
     * confirm, cancel, the status picker and onResume all call it.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        map.put("rows", "" + rows);
        map.put("stepid", stepId);
        map.put("cid", cbsId);
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        HttpServiceUpdateManager.getRetrofit().measureList(map)
                .compose(BaseCompose.<MeasureListBean>io_main(this))
                .subscribeWith(new BaseSubscriber<MeasureListBean>() {
                    @Override
                    public void handlerSuccess(MeasureListBean result) {
                        // A positive total re-enables load-more until every row is shown, and shows
                        // the list. A zero total on page 1 swaps to the empty view, while on a later
                        // page the load-more spinner is stopped and the rows already shown stay.
                        if (result.getTotal() > 0) {
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            linearNodata.setVisibility(View.GONE);
                            smartRefreshLayout.setNoMoreData(false);
                            if (page == 1) {
                                measureIteamAdapter.setNewData(result.getRows());
                                smartRefreshLayout.finishRefresh();
                            } else {
                                measureIteamAdapter.addData(result.getRows());
                                // For example, with a total of 23 and pages of 10 rows, page 2
                                // brings the adapter to 20 rows, so load-more stays on. Page 3
                                // brings it to 23, which is at least 23, so load-more switches
                                // off.
                                smartRefreshLayout.setNoMoreData(measureIteamAdapter.getData().size() >= result.getTotal());
                                smartRefreshLayout.finishLoadMore();
                            }
                        } else {
                            if (page == 1) {
                                smartRefreshLayout.finishRefresh();
                                smartRefreshLayout.setVisibility(View.GONE);
                                linearNodata.setVisibility(View.VISIBLE);
                            } else {
                                smartRefreshLayout.setNoMoreData(true);
                                smartRefreshLayout.finishLoadMore();
                            }
                        }
                    }

                    @Override
                    public void handlerError(String s) {
                        // An error on page 1 hides the list and shows the empty view. On a later
                        // page the page is rolled back and the rows already shown stay.
                        if (page == 1) {
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.setVisibility(View.GONE);
                            linearNodata.setVisibility(View.VISIBLE);
                        } else {
                            // Lowering page again means the next load-more asks for the same page
                            // that failed.
                            page--;
                            smartRefreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    @Override
    protected void sendRequest() {

    }

    @Override
    protected void dataHandle(Object o) {

    }

    /*弹框*/
    private PopupWindow popupWindow;
    private TextView tv_pt, tv_yj;

    private void showSPPicker() {
        OptionsPickerView build = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is an index into typeStr. Each label is compared in turn, and because
                // the labels are distinct, only one branch assigns. Indexes 0 to 7 map to stepId
                // "", "0", "1", "2", "3", "4", "9" and "5".
                tvType.setText(typeStr.get(options1));
                if ("派工单申请".equals(typeStr.get(options1))) {
                    stepId = "0";
                }
                if ("五交底申请".equals(typeStr.get(options1))) {
                    stepId = "1";
                }
                if ("承包商填写洗井情况".equals(typeStr.get(options1))) {
                    stepId = "2";
                }
                if ("属地班组验证结果".equals(typeStr.get(options1))) {
                    stepId = "3";
                }
                if ("油田工艺研究所填写建议".equals(typeStr.get(options1))) {
                    stepId = "4";
                }
                if ("五交底申请不通过".equals(typeStr.get(options1))) {
                    stepId = "9";
                }

                if ("结束".equals(typeStr.get(options1))) {
                    stepId = "5";
                }
                if ("全部".equals(typeStr.get(options1))) {
                    stepId = "";
                }
                // Whatever status is picked, the list restarts at page 1 under the new step
                // filter, with the current dates kept.
                page = 1;
                getData();
            }

        }).setSelectOptions(0).setOutSideCancelable(true).build();
        build.setPicker(typeStr);
        build.show();
    }

    private TimePickerView timePickerView;

    private void initTimePicker() {
        // The six flags stand for year, month, day, hour, minute and second, so only the date
        // wheels are shown.
        boolean[] booleans = {true, true, true, false, false, false};
        timePickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The id of the view passed to show picks the target field. A view with any other
                // id leaves both dates unchanged.
                switch (v.getId()) {
                    case R.id.tv_time_s:
                        tvTimeS.setText(getTime(date));
                        startDate = getTime(date);
                        break;
                    case R.id.tv_time_e:
                        tvTimeE.setText(getTime(date));
                        endDate = getTime(date);
                        break;
                }

            }
        }).setType(booleans).isDialog(true).setItemVisibleCount(5)
                .setLineSpacingMultiplier((float) 2).isAlphaGradient(true)       //条目行高
                .build();
        //修改Dialog
        Dialog mDialog = timePickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            timePickerView.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    /**
     * A new formatter is made on each call. It uses the default locale and time zone and returns
     * year-month-day with no time part. The same string fills both the label and the query field.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Returns screen coordinates for the popup's top-left corner, placing the content just below
     * the anchor or, when the space under the anchor is too small, just above it.
     */
    private static int[] calculatePopWindowPos(View anchorView, View contentView) {
        int[] windowPos = new int[2];
        int[] anchorLoc = new int[2];
        anchorView.getLocationOnScreen(anchorLoc);
        int anchorHeight = anchorView.getHeight();
        // 获取屏幕的高宽
        int screenHeight = ScreenUtils.getScreenHeight(anchorView.getContext());
        int screenWidth = ScreenUtils.getScreenWidth(anchorView.getContext());
        // 测量contentView
        contentView.measure(0, 0);
        // 计算contentView的高宽
        int windowHeight = contentView.getMeasuredHeight();
        int windowWidth = contentView.getMeasuredWidth();
        // 判断需要向上弹出还是向下弹出显示
        boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < windowHeight);
        if (isNeedShowUp) {
            // In both branches x right-aligns the measured content with the screen edge. The left
            // edge lands at screenWidth minus the content's width.
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] - windowHeight;
        } else {
            // 获取弹出在组件中的位置

            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }

    /**
     * Reloads on every return to the foreground, including the first start after onCreate. It starts
     * from page 1 with whatever stepId and date range are current at that moment.
     */
    @Override
    protected void onResume() {
        super.onResume();
        page = 1;
        getData();
    }
}
