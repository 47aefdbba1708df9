/*
 * Shows one training item's progress and its study files, looked up by the "id" extra from the
 * launching intent. onCreate stores that id and calls bindData, which finds the views, attaches
 * the file adapter, starts the detail and practice-permission requests, and then wires the
 * listeners. The detail response fills the question, file and study-time labels, drives a
 * read-only progress bar through getBFB, and either fills the file list or shows the empty view.
 * The permission response sets allowPractice, which the practice button reads on every click, and
 * onResume fetches the detail again.
 */
package study.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.TrainingDetailBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import http.BaseCompose;
import http.BaseSubscriber;
import http.HttpServiceUpdateManager;
import http.util.ToastHelper;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

import study.adapter.TrainingFileListAdapter;
import study.view.MyHorizontalSeekBar;

public class TrainingDetailActivity extends ListActivity {
    private RelativeLayout appMainBg;
    private RelativeLayout rlBar;
    private LinearLayout llBack;
    private ImageView topleftButton;
    private TextView topTv;
    private ConstraintLayout clJdInfo;
    private TextView tvTklx;
    private TextView tvLxjd;
    private TextView tvZts;
    private TextView tvYlx;
    private MyHorizontalSeekBar seekBar;
    private TextView tvXxzl;
    private ConstraintLayout clZlInfo;
    private TextView tvZls;
    private TextView tvYlNum;
    private TextView tvWlNum;
    private ConstraintLayout clSjInfo;
    private TextView tvSc;
    private TextView tvScNum;
    private TextView tvXxzlMl;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rvDbsx;
    private LinearLayout linearNodata;
    private ImageView imgQlx;

    private TrainingFileListAdapter trainingFileListAdapter;
    /**
     * The adapter is built over this list while it is still empty; initView later hands the
     * response's own file list to setNewData.
     */
    private List<TrainingDetailBean.FilesBean> filesBeans = new ArrayList<>();
    /**
     * Used three ways: as the detail request argument, as "knowledgeId" for the permission request
     * and the practice screen, and as "cid" for every file viewer.
     */
    private String id;

    /**
     * Stays false until the permission response is exactly "1", and nothing sets it back, so a
     * failed or missing response leaves practice blocked.
     */
    private boolean allowPractice = false;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.setTm2(this);
        setContentView(R.layout.activity_training_detail);
        StringUtil.setBlackTitle(this);
        StringUtil.setStatusBarHeight(this, findViewById(R.id.app_main_bg));
        // getStringExtra yields null when the extra is absent, and that null is then sent in both
        // requests below.
        id = getIntent().getStringExtra("id");
        bindData();
    }

    @Override
    protected void bindData() {
        appMainBg = findViewById(R.id.app_main_bg);
        rlBar = findViewById(R.id.rl_bar);
        llBack = findViewById(R.id.ll_back);
        topleftButton = findViewById(R.id.topleftButton);
        topTv = findViewById(R.id.topTv);
        clJdInfo = findViewById(R.id.cl_jd_info);
        tvTklx = findViewById(R.id.tv_tklx);
        tvLxjd = findViewById(R.id.tv_lxjd);
        tvZts = findViewById(R.id.tv_zts);
        tvYlx = findViewById(R.id.tv_ylx);
        seekBar = findViewById(R.id.seek_bar);
        tvXxzl = findViewById(R.id.tv_xxzl);
        clZlInfo = findViewById(R.id.cl_zl_info);
        tvZls = findViewById(R.id.tv_zls);
        tvYlNum = findViewById(R.id.tv_yl_num);
        tvWlNum = findViewById(R.id.tv_wl_num);
        clSjInfo = findViewById(R.id.cl_sj_info);
        tvSc = findViewById(R.id.tv_sc);
        tvScNum = findViewById(R.id.tv_sc_num);
        tvXxzlMl = findViewById(R.id.tv_xxzl_ml);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        rvDbsx = findViewById(R.id.rv_dbsx);
        linearNodata = findViewById(R.id.linear_nodata);
        imgQlx = findViewById(R.id.img_qlx);

        trainingFileListAdapter = new TrainingFileListAdapter(filesBeans);
        rvDbsx.setLayoutManager(new LinearLayoutManager(this));
        rvDbsx.setAdapter(trainingFileListAdapter);

        // The two requests run independently, so their responses may arrive in either order.
        getDetail();
        permissionToPracticeData();
        // Must come after the adapter is created, because bindListener registers the item click on
        // trainingFileListAdapter.
        bindListener();
    }

    /**
     * A null body and a request error end the same way: the list is hidden and the empty view
     * shown.
     */
    private void getDetail() {
        HttpServiceUpdateManager.getRetrofit().getTrainingDetail(id)
                .compose(BaseCompose.io_main(this))
                .subscribeWith(new BaseSubscriber<TrainingDetailBean>() {
                    @Override
                    public void handlerSuccess(TrainingDetailBean result) {
                        if (result != null) {
                            initView(result);
                        } else {
                            smartRefreshLayout.setVisibility(View.GONE);
                            linearNodata.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void handlerError(String message) {
                        smartRefreshLayout.setVisibility(View.GONE);
                        linearNodata.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Every figure comes from the bean as a string; the progress bar and the file list are decided
     * separately below.
     */
    private void initView(TrainingDetailBean bean) {
        tvYlx.setText(bean.getExQNum());
        tvZts.setText("/" + bean.getAllQNum());
        tvWlNum.setText("/" + bean.getAllQNum());
        tvYlNum.setText(bean.getStFileNum());
        // This second assignment is the one that sticks, so tvWlNum shows "/" plus the total file
        // count.
        tvWlNum.setText("/" + bean.getAllFileNum());
        // The total duration string is parsed as whole seconds, so "3725" is shown as "01小时 \n02分钟
        // \n05秒".
        tvScNum.setText(timeConversion(Integer.valueOf(bean.getAllStDuration())));
        // An empty count in either field shows 0%, so getBFB is not reached with an unparsable
        // string.
        if (bean.getExQNum().isEmpty() || bean.getAllQNum().isEmpty() ) {
            seekBar.setProgress(0);
            seekBar.setProgressText("0%");
        } else {
            // A count of "0" also skips getBFB; otherwise, for example, 7 of 20 gives "35%", and
            // stripping "%" sets the bar to 35.
            if (!bean.getExQNum().equals("0")) {
                String jd =  getBFB(Integer.valueOf(bean.getExQNum()),Integer.valueOf(bean.getAllQNum()));
                seekBar.setProgressText(jd);
                seekBar.setProgress(Integer.valueOf(jd.replace("%", "")));
            } else {
                seekBar.setProgress(0);
                seekBar.setProgressText("0%");
            }
        }

        // A non-empty file list replaces the adapter data and shows the list; an empty one shows
        // the no-data view instead.
        if (bean.getFiles().size() > 0) {
            smartRefreshLayout.setVisibility(View.VISIBLE);
            linearNodata.setVisibility(View.GONE);
            trainingFileListAdapter.setNewData(bean.getFiles());
        } else {
            smartRefreshLayout.setVisibility(View.GONE);
            linearNodata.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns up/down into a whole-number percentage string, and throws when down is zero. The ratio
     * is rounded half-up to two decimals before the "#%" format scales it by 100, so 1 of 3 gives
     * 0.33 and then "33%". When up exceeds down, the result is over 100%.
     */
    public static String getBFB(int up, int down) {
        if (down == 0) {
            throw new RuntimeException("Divisor cannot be zero");
        }
        double value =  new BigDecimal((float) up / down).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        DecimalFormat df = new DecimalFormat("#%");
        return  df.format(value);
    }

    /**
     * Splits a count of seconds into hours, minutes and seconds, and pads each part to two digits
     * when it is below 10. Below 3600 there are no hours, so 125 gives "00小时 \n02分钟 \n05秒". An
     * hour value of 100 or more prints as is.
     */
    public String timeConversion(int time){
        int hour = 0;
        int minutes = 0;
        int sencond = 0;
        String  tempMsg;
        // The seconds left after whole hours; only the branch for an hour or more reads it.
        int temp = time%3600;

        if(time>=3600){
            hour = time/3600;
            // These nested checks only skip writing values that would be zero anyway, so 7200
            // gives 2 hours with zero minutes and seconds.
            if(temp!=0){
                if(temp>=60){
                    minutes = temp/60;
                    if(temp%60!=0){
                        sencond = temp%60;
                    }}else{
                    sencond = temp;
                }} }else{
            minutes = time/60;
            if(time%60!=0){
                sencond = time%60;
            }
        }
        // Each part is followed by its unit and a newline, so the text fills three lines.
        tempMsg = (hour<10?  "0"+hour : hour)+"小时 \n"
                + (minutes<10? "0"+minutes: minutes)+"分钟 \n"
                + (sencond<10? "0"+sencond:sencond)+"秒";
        return tempMsg;
    }

    @Override
    protected void bindListener() {
        // If the permission response has not arrived yet, allowPractice is still false, so the
        // click shows the no-permission toast.
        imgQlx.setOnClickListener(v -> {
            if (allowPractice) {
                Intent intent = new Intent();
                intent.putExtra("knowledgeId", id);
                intent.setClass(this, PracticeQuestionsActivity.class);
                startActivity(intent);
            } else {
                ToastHelper.showToast(mContext, "您无练习权限，如需练习请联系管理员！");
            }
        });

        // Picks a viewer by substring tests on the file path, checked in order. A path containing
        // "jpg" opens the web view, one containing "mp4" opens the video screen, and anything else
        // goes to the PDF viewer. The test is case-sensitive, so ".JPG" falls through to the PDF
        // branch.
        trainingFileListAdapter.setOnItemClickListener((adapter, view, position) -> {
            TrainingDetailBean.FilesBean file = trainingFileListAdapter.getItem(position);
            if (file.getFile_path().contains("jpg")) {
                Intent intent = new Intent();
                // substring(1) drops the path's first character before it is joined to URL_BASE,
                // so "/a/b.jpg" becomes URL_BASE + "a/b.jpg".
                intent.putExtra("liveUrl", http.URLConstant.URL_BASE + file.getFile_path().substring(1));
                intent.putExtra("webName", file.getTitle());
                intent.putExtra("cid", id);
                intent.putExtra("sid", file.getId());
                intent.putExtra("TYPE", "1");
                intent.setClass(this, WebviewActivity.class);
                startActivity(intent);
            } else if (file.getFile_path().contains("mp4")) {
                Intent intent = new Intent();
                intent.putExtra("videoUrl", http.URLConstant.URL_BASE + file.getFile_path().substring(1));
                intent.putExtra("videoName", file.getTitle());
                intent.putExtra("cid", id);
                intent.putExtra("sid", file.getId());
                intent.setClass(this, SwitchVideoActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent();
                // Here the path keeps its first character and is appended unencoded as the url
                // query value.
                intent.putExtra("liveUrl", http.URLConstant.URL_BASE + "app/common/pdfView?url=" + file.getFile_path());
                intent.putExtra("webName", file.getTitle());
                intent.putExtra("cid", id);
                intent.putExtra("sid", file.getId());
                intent.putExtra("TYPE", "1");
                intent.setClass(this, WebviewActivity.class);
                startActivity(intent);
            }
        });

        // Consume all touches so the progress bar cannot be dragged
        seekBar.setOnTouchListener((v, event) -> {
            return true;
        });
        // Closes only this screen.
        llBack.setOnClickListener(v -> {
            finish();
        });
    }

    /**
     * Sends the id as "knowledgeId". Only an exact "1" grants practice, and errors are ignored, so
     * allowPractice keeps its previous value.
     */
    private void permissionToPracticeData() {
        Map<String, String> map = new HashMap<>();
        map.put("knowledgeId", id);
        HttpServiceUpdateManager.getRetrofit().permissionToPractice(map)
                .compose(BaseCompose.io_main(this))
                .subscribeWith(new BaseSubscriber<String>() {
                    @Override
                    public void handlerSuccess(String result) {
                        if (result != null && result.equals("1")) {
                            allowPractice = true;
                        }
                    }

                    @Override
                    public void handlerError(String message) {
                    }
                });
    }

    /**
     * onResume also runs right after onCreate, so the first launch requests the detail twice.
     * Later it refreshes the figures each time the screen returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getDetail();
    }

    /**
     * Left empty; this screen's requests go through getDetail and permissionToPracticeData.
     */
    @Override
    protected void sendRequest() {

    }

    /**
     * Left empty; responses are handled inside the subscribers instead.
     */
    @Override
    protected void dataHandle(Object data) {

    }
}
