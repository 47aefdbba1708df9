/*
 * Shows a paged list of change orders loaded from the server and narrowed by a status choice, a
 * date range and a creator id read from shared preferences. Filter controls and the refresh layout
 * only update the shared fields (page, ztId, starTime, endTime) and call getChangeOrderList, which
 * builds the request from whatever those fields hold at that moment. Its success handler uses page
 * to decide between replacing and appending the adapter's rows. Views must be found in bindData
 * before bindListener attaches listeners to them. The first load comes from onResume, not from
 * onCreate.
 */
package galnevan.xjyt.zyxkC.changeorder;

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

import bean.ChangeOrderListBean;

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
import galnevan.xjyt.zyxkC.changeorder.adapter.ChangeOrderItemAdapter;
import galnevan.xjyt.zyxkC.order.entity.ScreenUtils;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.util.SharedPrefsUtil;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

public class ChangeOrderListActivity extends ListActivity {
    /**
     * Request filters sent as status, startDate and endDate; an empty string leaves that filter
     * unset for the server, which is how "all" and a cleared date range are expressed.
     */
    private String starTime = "", endTime = "", ztId = "";
    /**
     * Sent as the creator parameter on every request; read once in bindData, so a later change to
     * the stored preference is not seen until the activity is recreated.
     */
    private String CBStId = "";
    /**
     * One-based page number for the next request; reset to 1 by refresh and every filter change,
     * raised by load-more, and stepped back by the error handler.
     */
    private int page = 1;
    private int rows = 10;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rvList;
    private LinearLayout linearZt, linearSelect, linearSqsj, linearNodata, llAdd, appMainBg, llCarTime, llContent;
    private RelativeLayout llTop;
    private EditText inputNum;
    private TextView tvTimeS, tvTimeE, tvExit, tvTrue, topTv, tvTimeSelect, tvType;
    private LinearLayout llBack;
    private ChangeOrderItemAdapter changeOrderItemAdapter;
    /**
     * Backing list handed to the adapter; the adapter's setNewData and addData replace or extend
     * what is shown, so this field is not read again here.
     */
    private List<ChangeOrderListBean.RowsBean> rowsBeans = new ArrayList<>();
    /**
     * Labels for the status picker; their order matters because showZTPicker maps the picked index
     * back to a status id through these same strings.
     */
    private List<String> opinionStr = new ArrayList<>();
    /**
     * Dates last accepted by the time picker; used only to compare a newly picked date against the
     * other end of the range.
     */
    private Date startDate, endDate;
    private TimePickerView timePickerView;
    private PopupWindow popupWindow;
    private View contentViewTime;
    private LinearLayout customviewlayLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before bindData, whose findViewById calls would otherwise
        // return null and make bindListener fail.
        super.onCreate(savedInstanceState);
        StringUtil.setTm2(this);
        setContentView(R.layout.xml_change_order_list);
        StringUtil.setStatusBarHeight(this, findViewById(R.id.app_main_bg));
        bindData();
        bindListener();
        // The picker is only shown from the date fields' click handlers, so building it after the
        // listeners are attached is enough.
        initTimePicker();
    }

    @Override
    protected void sendRequest() {

    }

    @Override
    protected void bindData() {
        appMainBg = findViewById(R.id.app_main_bg);
        llTop = findViewById(R.id.ll_top);
        llBack = findViewById(R.id.ll_back);
        topTv = findViewById(R.id.topTv);
        llAdd = findViewById(R.id.ll_add);
        linearSelect = findViewById(R.id.linear_select);
        linearSqsj = findViewById(R.id.linear_sqsj);
        tvTimeSelect = findViewById(R.id.tv_time_select);
        linearZt = findViewById(R.id.linear_zt);
        tvType = findViewById(R.id.tv_type);
        linearNodata = findViewById(R.id.linear_nodata);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        rvList = findViewById(R.id.rv_list);
        // The popup content is inflated once and reused by every PopupWindow created later, so its
        // fields keep their text between openings.
        contentViewTime = LayoutInflater.from(mContext).inflate(R.layout.dialog_edit_select, null);
        llCarTime = contentViewTime.findViewById(R.id.ll_car_time);
        tvTimeS = contentViewTime.findViewById(R.id.tv_time_s);
        tvTimeE = contentViewTime.findViewById(R.id.tv_time_e);
        llContent = contentViewTime.findViewById(R.id.ll_content);
        inputNum = contentViewTime.findViewById(R.id.input_num);
        customviewlayLink = contentViewTime.findViewById(R.id.customviewlayLink);
        tvTrue = contentViewTime.findViewById(R.id.tv_true);
        tvExit = contentViewTime.findViewById(R.id.tv_exit);

        // Missing preference falls back to an empty string, which is then sent as an empty creator
        // value.
        CBStId = SharedPrefsUtil.getStringValue(mContext, "CBStId", "");

        opinionStr.add("全部");
        opinionStr.add("已通过");
        opinionStr.add("不通过");

        // The adapter is created before bindListener runs because that method registers the item
        // click listener on it.
        changeOrderItemAdapter = new ChangeOrderItemAdapter(rowsBeans);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setHasFixedSize(true);
        rvList.setAdapter(changeOrderItemAdapter);
    }

    @Override
    protected void bindListener() {
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChangeOrderListActivity.this, ChangeOrderProcessActivity.class);
                startActivity(intent);
            }
        });

        changeOrderItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position comes from the adapter, so the row read here is the one currently
                // displayed, including rows appended by load-more.
                ChangeOrderListBean.RowsBean bean = (ChangeOrderListBean.RowsBean) changeOrderItemAdapter.getItem(position);
                Intent intent = new Intent(ChangeOrderListActivity.this, ChangeOrderDetailActivity.class);
                intent.putExtra("id", bean.getId());
                intent.putExtra("workFlowId", bean.getWork_flow_id());
                intent.putExtra("swfbId", bean.getSwfbid());
                startActivity(intent);
            }
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Page is raised before the request; if the request fails, handlerError lowers it
                // again.
                page++;
                getChangeOrderList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getChangeOrderList();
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
                // A second tap on the date-range control closes an open popup instead of stacking
                // another one.
                if (null != popupWindow && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    // The shared popup layout holds both a text input section and a date section;
                    // only the date section is shown from here.
                    llContent.setVisibility(View.GONE);
                    llCarTime.setVisibility(View.VISIBLE);
                    // The popup is focusable and outside-touchable, and the background drawable
                    // set below lets a tap outside dismiss it.
                    popupWindow = new PopupWindow(contentViewTime, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                            true);
                    // Position is computed against the filter bar, not the tapped control, so the
                    // popup lines up under or above the whole bar.
                    int[] windowPos = calculatePopWindowPos(findViewById(R.id.linear_select), contentViewTime);
                    popupWindow.setTouchable(true);
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    popupWindow.showAtLocation((View) findViewById(R.id.linear_select), Gravity.START | Gravity.TOP, windowPos[0], windowPos[1]);
                }
            }
        });

        tvTimeS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped view is passed to show so that onTimeSelect can tell from its id
                // which of the two fields the date belongs to.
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
                // The popup is closed before validation, so a missing date shows its toast with
                // the popup already gone and sends no request.
                if (null != popupWindow && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                if (llCarTime.getVisibility() == View.VISIBLE) {
                    if (tvTimeS.getText().toString().isEmpty()) {
                        Toast.makeText(mContext, "开始时间不能为空！", Toast.LENGTH_SHORT).show();
                    } else if (tvTimeE.getText().toString().isEmpty()) {
                        Toast.makeText(mContext, "结束时间不能为空！", Toast.LENGTH_SHORT).show();
                    } else {
                        // Only after both fields have text are they copied into the request
                        // filters; until then the previous range stays in effect.
                        starTime = tvTimeS.getText().toString();
                        endTime = tvTimeE.getText().toString();
                        page = 1;
                        getChangeOrderList();
                    }
                }
            }
        });
        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != popupWindow && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // Clears the text input when that section is showing, otherwise clears both the
                // shown date range and the stored filter values; either way the list then reloads
                // from page 1.
                if (llContent.getVisibility() == View.VISIBLE) {
                    inputNum.setText("");
                } else {
                    tvTimeS.setText("");
                    tvTimeE.setText("");
                    starTime = "";
                    endTime = "";
                }
                page = 1;
                getChangeOrderList();
            }
        });
    }

    @Override
    protected void dataHandle(Object obj) {

    }

    private void showZTPicker() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the index into opinionStr; with setSelectOptions(0) the picker opens
                // on the first entry.
                tvType.setText(opinionStr.get(options1));
                // First entry clears the status filter, the second sends "2" and the third sends
                // "3"; any other label would leave ztId unchanged.
                switch (opinionStr.get(options1)) {
                    case "全部":
                        ztId = "";
                        break;
                    case "已通过":
                        ztId = "2";
                        break;
                    case "不通过":
                        ztId = "3";
                        break;
                }
                page = 1;
                getChangeOrderList();
            }
        }).setSelectOptions(0).setOutSideCancelable(true).build();
        pvOptions.setPicker(opinionStr);//添加数据源
        pvOptions.show();
    }

    private void getChangeOrderList() {
        Map<String, String> map = new HashMap<>();
        // With rows fixed at 10, page 3 asks the server for the third block of ten rows.
        map.put("page", page + "");
        map.put("rows", rows + "");
        map.put("status", ztId);
        map.put("creator", CBStId);
        map.put("startDate", starTime);
        map.put("endDate", endTime);
        HttpServiceUpdateManager.getRetrofit()
                .getChangeOrderList(map)
                .compose(BaseCompose.io_main(this))
                .subscribeWith(new BaseSubscriber<ChangeOrderListBean>() {
                    @Override
                    public void handlerSuccess(ChangeOrderListBean result) {
                        // The branch follows the total reported by the server, not the length of
                        // this page's rows.
                        if (result.getTotal() > 0) {
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            linearNodata.setVisibility(View.GONE);
                            // Clears any earlier no-more-data state so load-more stays available
                            // after a non-empty response.
                            smartRefreshLayout.setNoMoreData(false);
                            // Page 1 replaces the shown rows, so a new filter never mixes old and
                            // new results; later pages append.
                            if (page == 1) {
                                changeOrderItemAdapter.setNewData(result.getRows());
                                smartRefreshLayout.finishRefresh();
                            } else {
                                changeOrderItemAdapter.addData(result.getRows());
                                smartRefreshLayout.finishLoadMore();
                            }
                        } else {
                            // An empty first page hides the list and shows the empty view; an
                            // empty later page only ends the load-more animation and leaves the
                            // rows and page as they are.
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
                    public void handlerError(String msg) {
                        // A failed later page is stepped back so it is requested again. The empty
                        // view is shown only when no rows are loaded.
                        if (page > 1) {
                            page--;
                            smartRefreshLayout.finishLoadMore();
                        } else {
                            smartRefreshLayout.finishRefresh();
                            if (changeOrderItemAdapter.getData().isEmpty()) {
                                smartRefreshLayout.setVisibility(View.GONE);
                                linearNodata.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    private void initTimePicker() {
        timePickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // v is the view passed to show, so its id identifies the start or end field.
                int viewId = v.getId();
                switch (viewId) {
                    case R.id.tv_time_e:
                        if (!tvTimeS.getText().toString().isEmpty()) {
                            // compareDate is negative only when startDate is earlier, so an end
                            // date equal to the start is refused with the toast.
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
                    case R.id.tv_time_s:
                        if (!tvTimeE.getText().toString().isEmpty()) {
                            // Only a start date after the end date is refused, so a start equal to
                            // the end is accepted.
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
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();

        // The picker was built with isDialog(true), so it has a dialog whose container and window
        // are restyled here to sit full width at the bottom.
        Dialog mDialog = timePickerView.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            // Zero side margins with MATCH_PARENT width make the picker span the full width of the
            // dialog.
            timePickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                // Dims the screen behind the picker to 30 percent.
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    /**
     * Date.compareTo gives a negative, zero or positive result for earlier, equal or later; both
     * arguments must be non-null.
     */
    private int compareDate(Date date1, Date date2) {
        return date1.compareTo(date2);
    }

    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // The picker only shows year, month and day columns, so the text keeps only the
        // year-month-day part, and this text is what becomes startDate and endDate in the request.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Returns screen coordinates for the popup's top-left corner: directly below the anchor when
     * the popup fits there, otherwise directly above it, and in both cases right-aligned to the
     * screen.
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
        // Measuring with UNSPECIFIED gives the popup content its natural size before it is ever
        // shown, which the fit check needs.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // 计算contentView的高宽
        final int windowHeight = contentView.getMeasuredHeight();
        final int windowWidth = contentView.getMeasuredWidth();
        // 判断需要向上弹出还是向下弹出显示
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < windowHeight);
        if (isNeedShowUp) {
            // With a popup measured as wide as a 1080 pixel screen, x is 1080 - 1080 = 0.
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] - windowHeight;
        } else {
            windowPos[0] = screenWidth - windowWidth;
            // Otherwise the popup's top edge sits on the anchor's bottom edge.
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen returns, so changes made in activities started from here
        // show up. The request starts again from page 1 with whatever filters are current.
        page = 1;
        getChangeOrderList();
    }
}
