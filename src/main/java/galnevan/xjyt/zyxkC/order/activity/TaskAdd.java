/*
 * Drives a form for creating or editing a job task, then hands it to TaskAdd2 as the next step. On
 * start it builds the views, loads picker options and, when an itemId is given, the saved job;
 * dataHandle fills both in. Picking a ticket in the grid sets workbill and workTypeNum. Those two
 * values decide which extra rows show, which checks run before a draft save or the next step, and
 * the longest allowed gap between start and end time. Photos are scaled, saved to a temp file and
 * uploaded on a background thread; handler1 then rebuilds the picture grid or the dispatch image,
 * depending on pgFlag.
 */
package galnevan.xjyt.zyxkC.order.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import bean.ApprovalNodeBean;
import bean.JobTypeBean;
import bean.SelectJobTypeBean;
import bean.TaskAddObjBean;
import bean.TellTruthListBean;
import bean.WJDDetailBean;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.GsonUtils;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.reflect.TypeToken;
import com.seltatro.flowlayouttags.FlowlayoutTags;

import http.BaseCompose;
import http.BaseSubscriber;
import http.HttpServiceUpdateManager;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.homescreen.entity.RegistDataL;
import galnevan.xjyt.zyxkC.leavemanagement.activity.LeaveSelectPersons;
import galnevan.xjyt.zyxkC.order.adapter.FcgzyItemAdapter;
import galnevan.xjyt.zyxkC.order.adapter.OrderDetailProductAdapter;
import galnevan.xjyt.zyxkC.order.entity.JobsApplyNeedInfo;
import galnevan.xjyt.zyxkC.order.entity.OrderProductInfo;
import galnevan.xjyt.zyxkC.order.view.OrderProductView;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.SharedPrefsUtil;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.settingActivity.entity.UserInfoClass;
import galnevan.xjyt.zyxkC.settingActivity.uploadpic.FileUtil;
import galnevan.xjyt.zyxkC.settingActivity.uploadpic.ImageUtils;
import galnevan.xjyt.zyxkC.settingActivity.uploadpic.NetUtil;
import galnevan.xjyt.zyxkC.settingActivity.uploadpic.SelectPicPopupWindow;
import galnevan.xjyt.zyxkC.visitrecords.activity.SelectFarmers;
import galnevan.xjyt.zyxkC.visitrecords.adapter.PicListAdapter;
import galnevan.xjyt.zyxkC.visitrecords.entity.PicClass;
import galnevan.xjyt.zyxkC.visitrecords.view.PicView;
import galnevan.xjyt.zyxkC.wjd.TellTheTruthListActivity;

/**
 * Overrides the ListActivity hooks bindData, bindListener, sendRequest and dataHandle. sendRequest
 * and SaveDraft pass the inherited handler to DataDao, and dataHandle picks its branch from the
 * runtime type of the result object.
 */
public class TaskAdd extends ListActivity {
    /**
     * The camera writes its full-size output to this name on the external storage root, and the
     * REQUESTCODE_TAKE branch reads the same path back, so the two must match.
     */
    private static final String IMAGE_FILE_NAME = "avatarImage.jpg";// 头像文件
    /**
     * These request codes share one switch in onActivityResult with the numeric codes 1192 to
     * 1205, so each value must stay unique among them.
     */
    public static final int REQUESTCODE_PICK = 0;        // 相册选图标记
    public static final int REQUESTCODE_TAKE = 1;        // 相机拍照标记
    public static final int REQUESTCODE_CUTTING = 2;    // 图片裁切标记

    public static final int MIN_CLICK_DELAY_TIME = 900;

    /**
     * Set in onCreate to the most recently created instance; nothing in this class clears it.
     */
    public static TaskAdd act;
    /**
     * Shared by both upload paths: shown before the upload thread starts and dismissed by handler1
     * once the thread reports back.
     */
    private static ProgressDialog pd;

    private LinearLayout linear_savedraft;
    private LinearLayout linear_sub;

    private TimePickerView timePickerView;

    private ScrollView sv_orderdetail;
    private EditText et_address;
    private EditText et_content;
    private EditText et_name;
    private EditText et_carNo;
    private TextView tv_sno;
    private TextView tv_names;
    private TextView tv_jstime;
    private TextView tv_kstime;
    private TextView tv_workRegionQuery;
    private TextView tv_deptQuery;
    private TextView tv_dutier;
    private TextView tv_deptname;
    private TextView tv_pgd;
    private TextView tv_address_lat;
    private TextView tvWjd;
    private TextView tvSdjd;
    private TextView tvQtbh;
    private ImageView img_pgd;

    private RecyclerView rvFcgzy;
    private LinearLayout llSdjd;
    private LinearLayout llQtxkz;
    private LinearLayout llSjqt;
    private LinearLayout llDhbw;
    private LinearLayout llJhry;
    private LinearLayout llSxkjmc;
    private LinearLayout llDtZyfw;
    private LinearLayout llGxZylx;
    private EditText tvDhbw;
    private EditText etSxkjmc;
    private EditText etDtZyfw;
    private LinearLayout llSjxgdw;
    private LinearLayout llDlyy;
    private LinearLayout llDlxgsm;
    private LinearLayout llZydd;
    private LinearLayout llCh;
    private LinearLayout llWjd;
    private TextView tvJhry;
    private TextView tvGxZylx;
    private TextView tvSjxgdw;
    private EditText etDlyy;
    private EditText etDlxgsm;
    private LinearLayout llLevel;
    private TextView tvLevel;

    private TextView tvZyddName;

    private GridView listView;
    private OrderDetailProductAdapter adapter;

    /**
     * The working list of attached pictures in insertion order; initpic2 edits it and builds the
     * displayed copy from it, and the comma-joined ids become the "elses" value sent with a draft
     * or the next step.
     */
    private List<PicClass> list = new ArrayList<PicClass>();
    /**
     * Rebuilt on every initpic2 call as a reversed copy of list plus an optional add tile; it is
     * what the grid adapter actually shows.
     */
    private List<PicClass> list2 = new ArrayList<PicClass>();

    private GridView grid_pic;
    private PicListAdapter adapterpic;
    private GridView grid_pic2;
    private PicListAdapter adapterpic2;
    /**
     * One-shot flag: the delete button sets it to 1 so the next initpic2 removes the picture named
     * by picId instead of adding one, and initpic2 resets it to 0.
     */
    private int delPic = 0;
    private FlexboxLayout flZyp;
    private SelectPicPopupWindow menuWindow;

    /**
     * Empty for a new form; set from the launching intent when editing, or from workingBill.jobId
     * after the first successful draft save, and forwarded to TaskAdd2 when present.
     */
    private String itemId;
    private String wb_id;
    private String nextData;
    private String grade;
    private String userId;
    private String kind;
    private String elses;
    private String jobid;
    private String ids;
    private String names;
    private String deptQueryId;
    private String workRegionQueryId;
    private String sType;
    private String creatTime;
    private String addressloca;
    private String deptId;
    /**
     * Holds either the id returned by the dispatch-sheet picker (1192) or the uploaded path of the
     * dispatch image (pgFlag "2"), whichever happened last; both go out under the "dispatch" key.
     */
    private String dispatch;
    private String latlungname;

    /**
     * Path of the temp JPEG written by FileUtil.saveFile; the upload thread sends that file, not
     * the bitmap.
     */
    private String urlpath;
    private Bitmap bitmapcach;
    private Bitmap photo;
    /**
     * Only checked for emptiness before an upload starts; the request URL itself is built from
     * URLConstant.URL_BASE inside uploadImageRunnable.
     */
    private String imgUrl = "http://";
    /**
     * Path of the picture just uploaded or marked for deletion; an empty value makes initpic2
     * append a local-bitmap entry instead of a URL entry.
     */
    private String picId;
    /**
     * Id of the grid tile the user tapped before picking a photo: empty for the add tile, so the
     * upload appends, or an existing id, so the upload replaces that tile's URL and id.
     */
    private String picId2;
    private String ufId;
    private String resultStr = "";
    /**
     * When "1", grid tiles hide their delete button and ignore taps.
     */
    private String is_submit;
    /**
     * Chooses where handler1 applies an upload result: "1" updates the picture grid, "2" sets
     * dispatch and loads the dispatch image.
     */
    private String pgFlag = "1";
    private LocationClient mLocClient;
    private LatLng mLatLng;
    private BaiduMap mBaiduMap = null;
    private String wjdId = "";
    private String otherNos = "";   // 其它编号
    private String otherIds = "";   // 其它工单ID
    private String otherBills = "";  // 作业类型Code（workbill）
    private String otherJobBillName = ""; // 作业类型中文名称
    /**
     * Ids of the on-site supervisors; both submit paths require them while the supervisor row is
     * visible, and choosing another unit clears them.
     */
    private String sdjdIds = "";
    private String jhryIds = "";
    private String sdjdNames = "";
    private String sjxgdwNames = "";
    private String sjxgdwIds = "";
    /**
     * Node and workflow ids fetched by getFCGApprovalNode for ticket "11"; the guardian picker
     * passes them on for that ticket only, and they stay empty if the fetch fails.
     */
    private String fcgPointNodeId = "";
    private String fcgworkFlowId = "";
    /**
     * Code of the checked ticket; it decides which optional rows show, which extra checks the next
     * step runs, and whether the supervisor picker may select by unit.
     */
    private String workbill;

    /**
     * Holds the ticket code as an integer, or 20, 19 or 9 once a level is picked; initTimePicker
     * turns these into hour limits, for example 9 gives 8 hours and 20 gives 15.
     */
    private int workTypeNum = 0; // 用于限制结束时间与开始时间的最大间隔
    /**
     * Lets the first location fix always fill in the coordinates; after that, fixes only fill them
     * while no address string has been received.
     */
    boolean isFirstLoc = true;

    /**
     * Shows selectJobTypeBeans (from JOB_OTHER) as wrapping chips; onActivityResult 1201 and
     * dataHandle mark chips selected by matching titles.
     */
    private FcgzyItemAdapter fcgzyItemAdapter;
    private FcgzyItemAdapter zypItemAdapter;
    private List<SelectJobTypeBean> selectJobTypeBeans = new ArrayList<>();
    /**
     * gxTypeList and gxJobTypeBeans are filled in the same loop, so a picker index into the titles
     * also indexes the matching bean and its code.
     */
    private List<SelectJobTypeBean> gxJobTypeBeans = new ArrayList<>();
    private List<String> gxTypeList = new ArrayList<>();
    private String gxTypeStr = "";
    private List<SelectJobTypeBean> zypSelectJobTypeBeans = new ArrayList<>();

    /**
     * jobLevelStr holds the titles of jobLevels in the same order, so showJBPicker can read the
     * code at the index the user picked.
     */
    private List<JobTypeBean> jobLevels = new ArrayList<>();
    private List<String> jobLevelStr = new ArrayList<>();

    // 选择图片弹窗的点击事件
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            menuWindow.dismiss();
            // The popup is dismissed first, so either button leaves it closed before the next
            // activity starts.
            int id = v.getId();
            if (id == R.id.pickPhotoBtn) {
                // Gallery pick: the result intent's data Uri goes to setPicToView2 under
                // REQUESTCODE_PICK.
                Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
                pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(pickIntent, REQUESTCODE_PICK);
            } else if (id == R.id.takePhotoBtn) {
                // With EXTRA_OUTPUT set, the camera writes the image to the given file, so the
                // REQUESTCODE_TAKE branch reads that file rather than the result intent.
                Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                takeIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        getUriForFile(TaskAdd.this, new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME)));
                startActivityForResult(takeIntent, REQUESTCODE_TAKE);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.setTm2(this);
        setContentView(R.layout.xml_taskadd);
        StringUtil.checkForPermission(mContext);
        // Published before bindData so the instance is reachable while the rest of setup runs.
        TaskAdd.act = this;
        StringUtil.setStatusBarHeight(this, findViewById(R.id.app_main_bg));
        // Order matters: bindData reads itemId and creates the adapters that dataHandle later
        // fills, bindListener needs the timePickerView from initTimePicker, and sendRequest
        // fetches the saved job only if bindData found an itemId.
        bindData();
        initTimePicker();
        bindListener();
        sendRequest();
        initLocation();
    }

    /**
     * Replaces all tags in the given layout with the given strings, with the unchecked-colour
     * animation turned off.
     */
    public void refreshCategorys(FlowlayoutTags flowlayoutTags, List<String> list) {
        flowlayoutTags.removeAllViews();
        flowlayoutTags.setTags(list);
        flowlayoutTags.setTagsUncheckedColorAnimal(false);
    }

    /**
     * 返回
     *
     * @param view
     */
    public void back_bt(View view) {
        finish();
    }

    @Override
    protected void bindData() {
        // itemId and wb_id come from the launching intent; both are null for a new task.
        img_pgd = (ImageView) findViewById(R.id.img_pgd);

        itemId = getIntent().getStringExtra("itemId");
        wb_id = getIntent().getStringExtra("wb_id");

        et_address = (EditText) findViewById(R.id.et_address);
        et_content = (EditText) findViewById(R.id.et_content);
        et_name = (EditText) findViewById(R.id.et_name);
        et_carNo = (EditText) findViewById(R.id.et_carNo);
        tv_sno = (TextView) findViewById(R.id.tv_sno);
        tv_names = (TextView) findViewById(R.id.tv_names);
        tv_jstime = (TextView) findViewById(R.id.tv_jstime);
        tv_kstime = (TextView) findViewById(R.id.tv_kstime);
        tv_workRegionQuery = (TextView) findViewById(R.id.tv_workRegionQuery);
        tv_deptQuery = (TextView) findViewById(R.id.tv_deptQuery);
        tv_dutier = (TextView) findViewById(R.id.tv_dutier);
        tv_deptname = (TextView) findViewById(R.id.tv_deptname);
        tv_pgd = (TextView) findViewById(R.id.tv_pgd);
        tv_address_lat = findViewById(R.id.tv_address_lat);

        llWjd = findViewById(R.id.ll_wjd);
        tvWjd = findViewById(R.id.tv_wjd);
        tvSdjd = findViewById(R.id.tv_sdjd);
        tvQtbh = findViewById(R.id.tv_qtbh);
        llQtxkz = findViewById(R.id.ll_qtxkz);
        llSdjd = findViewById(R.id.ll_sdjd);
        tvZyddName = findViewById(R.id.tv_zydd_name);
        rvFcgzy = findViewById(R.id.rv_fcgzy);
        llSjqt = findViewById(R.id.ll_sjqt);
        llDhbw = findViewById(R.id.ll_dhbw);
        tvDhbw = findViewById(R.id.tv_dhbw);
        llJhry = findViewById(R.id.ll_jhry);
        tvJhry = findViewById(R.id.tv_jhry);
        llSxkjmc = findViewById(R.id.ll_sxkjmc);
        etSxkjmc = findViewById(R.id.et_sxkjmc);
        llDtZyfw = findViewById(R.id.ll_dt_zyfw);
        etDtZyfw = findViewById(R.id.et_dt_zyfw);
        llGxZylx = findViewById(R.id.ll_gx_zylx);
        tvGxZylx = findViewById(R.id.tv_gx_zylx);
        llSjxgdw = findViewById(R.id.ll_sjxgdw);
        tvSjxgdw = findViewById(R.id.tv_sjxgdw);
        llDlyy = findViewById(R.id.ll_dlyy);
        etDlyy = findViewById(R.id.et_dlyy);
        llDlxgsm = findViewById(R.id.ll_dlxgsm);
        etDlxgsm = findViewById(R.id.et_dlxgsm);
        llCh = findViewById(R.id.ll_ch);
        llZydd = findViewById(R.id.ll_zydd);
        llLevel = findViewById(R.id.ll_level);
        tvLevel = findViewById(R.id.tv_level);

        // The signed-in user's unit name and id are read from the stored
        // "userInfo" JSON (the flat user object). A missing or malformed value leaves them unset.
        if (SharedPrefsUtil.getStringValue(mContext, "userInfo", null) != null) {
            try {
                UserInfoClass uc = (UserInfoClass) JSONParseUtil.reflectObject(UserInfoClass.class, new JSONObject(SharedPrefsUtil.getStringValue(mContext, "userInfo", null)));
                tv_deptname.setText(uc.getDeptName());
                deptId = uc.getDeptid();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Chips flow left to right and wrap onto new rows as the screen fills.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP);
        fcgzyItemAdapter = new FcgzyItemAdapter(selectJobTypeBeans);
        rvFcgzy.setLayoutManager(manager);
        rvFcgzy.setAdapter(fcgzyItemAdapter);

        //点击提交
        linear_savedraft = (LinearLayout) findViewById(R.id.linear_savedraft);
        linear_sub = (LinearLayout) findViewById(R.id.linear_sub);
        sv_orderdetail = (ScrollView) findViewById(R.id.sv_orderdetail);
        listView = (GridView) findViewById(R.id.inventory_check);
        // Each ticket tile gets a click handler that checks this tile, unchecks every other one,
        // and reshapes the form for the chosen ticket.
        adapter = new OrderDetailProductAdapter(mContext, this) {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrderProductView tag = (OrderProductView) v.getTag();
                        final OrderProductInfo orderProductInfo = (OrderProductInfo) adapter.getItem(position);

                        // Tiles are matched by proId, so a tile with a duplicate code would be
                        // checked along with the clicked one.
                        for (int i = 0; i < adapter.getList().size(); i++) {
                            OrderProductInfo df = (OrderProductInfo) adapter.getList().get(i);
                            if (df != null) {
                                if (orderProductInfo.getProId().equals(df.getProId())) {
                                    // Codes are parsed as integers: ticket "7" gives workTypeNum
                                    // 7, which initTimePicker limits to 168 hours.
                                    workTypeNum = Integer.valueOf(df.getProId());
                                    workbill = df.getProId();
                                    ((OrderProductInfo) adapter.getList().get(i)).setIsCheck(1);
                                    // Changing ticket clears any earlier level choice and hides
                                    // every optional row; the branches below then show only the
                                    // rows this ticket uses.
                                    grade = "";
                                    tvLevel.setText("无");
                                    llLevel.setVisibility(View.GONE);  // 改变作业等级同时默认为“无”,并且隐藏掉作业等级选择框
                                    llQtxkz.setVisibility(View.GONE);
                                    llSdjd.setVisibility(View.GONE);
                                    llSjqt.setVisibility(View.GONE);
                                    llDhbw.setVisibility(View.GONE);
                                    llJhry.setVisibility(View.GONE);
                                    llSxkjmc.setVisibility(View.GONE);
                                    llDtZyfw.setVisibility(View.GONE);
                                    llGxZylx.setVisibility(View.GONE);
                                    llSjxgdw.setVisibility(View.GONE);
                                    llDlyy.setVisibility(View.GONE);
                                    llDlxgsm.setVisibility(View.GONE);
                                    tvZyddName.setText("作业地点");

                                    // For example, ticket "7" first shows the permit, other-number
                                    // and supervisor rows, then hides the supervisor row and shows
                                    // the work-scope field; tickets outside this list keep all
                                    // optional rows hidden.
                                    if ("5".equals(workbill) || "1".equals(workbill) || "2".equals(workbill) ||
                                            "4".equals(workbill) || "7".equals(workbill) || "9".equals(workbill)
                                            || "8".equals(workbill) || "11".equals(workbill)) {
                                        tvZyddName.setText("作业地点");
                                        llQtxkz.setVisibility(View.VISIBLE);
                                        llSjqt.setVisibility(View.VISIBLE);
                                        llSdjd.setVisibility(View.VISIBLE);
                                        if ("5".equals(workbill) || "4".equals(workbill)) {
                                            tvZyddName.setText("作业地点、部位");
                                            if ("4".equals(workbill)) {
                                                llJhry.setVisibility(View.VISIBLE);
                                            }
                                        }
                                        if ("1".equals(workbill)) {
                                            llDhbw.setVisibility(View.VISIBLE);
                                            llJhry.setVisibility(View.VISIBLE);
                                            llLevel.setVisibility(View.VISIBLE);
                                        }
                                        if ("2".equals(workbill)) {
                                            llJhry.setVisibility(View.VISIBLE);
                                            llSxkjmc.setVisibility(View.VISIBLE);
                                        }
                                        if ("7".equals(workbill)) {
                                            llSdjd.setVisibility(View.GONE);
                                            llDtZyfw.setVisibility(View.VISIBLE);
                                        }
                                        if ("9".equals(workbill)) {
                                            llSdjd.setVisibility(View.GONE);
                                            llGxZylx.setVisibility(View.VISIBLE);
                                        }
                                        if ("8".equals(workbill)) {
                                            llSjxgdw.setVisibility(View.VISIBLE);
                                            llDlyy.setVisibility(View.VISIBLE);
                                            llDlxgsm.setVisibility(View.VISIBLE);
                                            llJhry.setVisibility(View.VISIBLE);
                                            llZydd.setVisibility(View.GONE);
                                            llCh.setVisibility(View.GONE);

                                        }
                                        // Ticket "11" also fetches the approval node and workflow
                                        // ids that the guardian picker needs for this ticket.
                                        if ("11".equals(workbill)) {
                                            tvZyddName.setText("作业地点、部位");
                                            llJhry.setVisibility(View.VISIBLE);
                                            llDtZyfw.setVisibility(View.VISIBLE);
                                            getFCGApprovalNode();
                                        }
                                    }
                                } else {
                                    ((OrderProductInfo) adapter.getList().get(i)).setIsCheck(0);
                                }
                            }
                        }
                        // One refresh after the loop redraws the checked state of every tile.
                        adapter.notifyDataSetChanged();
                    }
                });
                return view;
            }
        };

        listView.setAdapter(adapter);


        grid_pic = (GridView) findViewById(R.id.grid_pic);
        // Every grid cell, the add tile included, gets tap and delete handlers unless is_submit is
        // "1".
        adapterpic = new PicListAdapter(mContext, this) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                if (grid_pic.getItemAtPosition(position) != null) {
                    final LinearLayout linear_del_pic = (LinearLayout) view.findViewById(R.id.linear_del_pic);
                    final PicView pv = (PicView) view.getTag();

                    if ("1".equals(is_submit)) {
                        linear_del_pic.setVisibility(View.GONE);
                    }

                    linear_del_pic.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The grid is emptied here and rebuilt by initpic2; with delPic set,
                            // the picture whose id matches this tile is removed from list.
                            delPic = 1;
                            if (adapterpic.getList() != null) {
                                adapterpic.getList().clear();
                            }
                            picId = pv.getId().getText().toString();
                            initpic2();
                        }
                    });
                    view.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (!"1".equals(is_submit)) {
                                if (adapterpic.getList() != null) {
                                    adapterpic.getList().clear();
                                }

                                // Tapping a tile sends the next upload to the picture grid, not
                                // the dispatch image.
                                pgFlag = "1";

                                // The add tile has an empty id, so picId2 becomes empty and the
                                // next upload is appended; tapping an existing picture makes the
                                // upload replace it.
                                picId2 = pv.getId().getText().toString();
                                menuWindow = new SelectPicPopupWindow(mContext, itemsOnClick);
                                //显示窗口
                                menuWindow.showAtLocation(findViewById(R.id.mainLayout),
                                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
                            }
                        }
                    });
                }
                return view;

            }
        };
        grid_pic.setAdapter(adapterpic);
        // Starts the grid with only the add tile.
        initpic();

    }


    public void initLocation() {
        // The client keeps reporting every 1000 ms until onDestroy stops it, and
        // MyLocationListenner decides which fixes to keep.
        mLocClient = new LocationClient(this); // 定位服务声明
        MyLocationListenner myListener = new MyLocationListenner();
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        // Results use Baidu's bd09ll coordinate system, and that is the form in which the
        // coordinates land in tv_address_lat.
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setIsNeedAddress(true);
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    @Override
    protected void onDestroy() {
        // Stopping here ends periodic location updates once the screen closes.
        if (mLocClient != null) {
            mLocClient.stop();
        }
        super.onDestroy();
    }

    private void initpic() {
        //此步骤是为了让添加图片的按钮在第一位
        List<PicClass> list = new ArrayList<PicClass>();
        // Runs once, so exactly one empty-id entry, the add tile, is put at index 0.
        for (int i = 0; i < 1; i++) {
            PicClass pc1 = new PicClass();
            pc1.setId("");
            list.add(0, pc1);
        }

        // List.remove(Object) drops only the first null, so at most one null entry is cleared per
        // call.
        if(adapterpic.getList().contains(null)){
            adapterpic.getList().remove(null);
        }


        adapterpic.getList().addAll(list);
        adapterpic.setHaveMore(false);
        adapterpic.notifyDataSetChanged();
    }

    @Override
    protected void bindListener() {
        // The dispatch-sheet picker returns under 1192 with the sheet id and its display name.
        tv_pgd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(TaskAdd.this, DispatchSheet.class);
                startActivityForResult(intent, 1192);
            }
        });


        img_pgd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A photo picked from here is uploaded as the dispatch image instead of going into
                // the picture grid.
                pgFlag = "2";
                menuWindow = new SelectPicPopupWindow(mContext, itemsOnClick);
                //显示窗口
                menuWindow.showAtLocation(findViewById(R.id.mainLayout),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
            }
        });


        //点击保存草稿
        linear_savedraft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A draft needs fewer fields than the next step: level, location and
                // ticket-specific fields are not checked here.
                if (StringUtil.isEmpty(deptQueryId)) {
                    Toast.makeText(mContext, "请选择属地单位！", Toast.LENGTH_SHORT).show();
                } else if (StringUtil.isEmpty(et_name.getText().toString())) {
                    Toast.makeText(mContext, "请填写作业任务名称！", Toast.LENGTH_SHORT).show();
                } else if (StringUtil.isEmpty(workRegionQueryId)) {
                    Toast.makeText(mContext, "请选择作业区域！", Toast.LENGTH_SHORT).show();
                } else if (StringUtil.isEmpty(userId)) {
                    Toast.makeText(mContext, "请选择负责人！", Toast.LENGTH_SHORT).show();

                } else if (StringUtil.isEmpty(tv_kstime.getText().toString())) {
                    Toast.makeText(mContext, "请选择计划开始时间！", Toast.LENGTH_SHORT).show();
                } else if (StringUtil.isEmpty(tv_jstime.getText().toString())) {
                    Toast.makeText(mContext, "请选择计划结束时间！", Toast.LENGTH_SHORT).show();
                } else if (StringUtil.isEmpty(workbill)) {
                    Toast.makeText(mContext, "请选择作业票！", Toast.LENGTH_SHORT).show();
                } else if (llSdjd.getVisibility() == View.VISIBLE && sdjdIds.isEmpty()) {
                    Toast.makeText(mContext, "请选择属地监督人员！", Toast.LENGTH_SHORT).show();
                } else {
                    SaveDraft();
                }
            }
        });

        //点击结束时间
        tv_jstime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The end picker opens only after a start time exists, because the end is checked
                // against the start and against the hour limit.
                if (StringUtil.isEmpty(tv_kstime.getText().toString())) {
                    Toast.makeText(mContext, "请先选择开始时间！", Toast.LENGTH_SHORT).show();
                } else {
                    timePickerView.show(v);
                }

            }
        });

        //点击开始时间
        tv_kstime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timePickerView.show(v);
            }
        });

        //点击作业区域
        tv_workRegionQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A unit must be chosen first because the region picker is scoped to it.
                if (StringUtil.isEmpty(deptQueryId)) {
                    Toast.makeText(mContext, "请选择属地单位！", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    // The unit and region pickers both return under 1199; the returned "sType"
                    // ("1" or "2") tells onActivityResult which field to fill.
                    intent.putExtra("sType", "2");
                    intent.putExtra("deptQueryId", deptQueryId);
                    intent.setClass(TaskAdd.this, LeaveSelectPersons.class);
                    startActivityForResult(intent, 1199);
                }
            }
        });

        //点击属地单位
        tv_deptQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("sType", "1");
                intent.setClass(TaskAdd.this, LeaveSelectPersons.class);
                startActivityForResult(intent, 1199);
            }
        });

        //点击负责人
        tv_dutier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The person-in-charge and worker pickers share SelectFarmers and return under
                // 1197 and 1198.
                Intent intent = new Intent();
                intent.putExtra("dxFlag", "1");
                intent.putExtra("ids", ids);
                intent.setClass(TaskAdd.this, SelectFarmers.class);
                startActivityForResult(intent, 1197);
            }
        });

        //点击作业人
        tv_names.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("names", "");
                intent.putExtra("ids", ids);
                intent.setClass(TaskAdd.this, SelectFarmers.class);
                startActivityForResult(intent, 1198);
            }
        });

        //点击下一步提交
        linear_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order and only the first failure is reported; the level check
                // comes first and only counts while the level row is visible.
                if (llLevel.getVisibility() == View.VISIBLE && grade.isEmpty()) {
                    Toast.makeText(mContext, "请选择作业等级！", Toast.LENGTH_SHORT).show();
                } else if (StringUtil.isEmpty(deptQueryId)) {
                    Toast.makeText(mContext, "请选择属地单位！", Toast.LENGTH_SHORT).show();
                } else if (StringUtil.isEmpty(et_name.getText().toString())) {
                    Toast.makeText(mContext, "请填写作业任务名称！", Toast.LENGTH_SHORT).show();
                } else if (StringUtil.isEmpty(workRegionQueryId)) {
                    Toast.makeText(mContext, "请选择作业区域！", Toast.LENGTH_SHORT).show();
                } else if (StringUtil.isEmpty(userId)) {
                    Toast.makeText(mContext, "请选择负责人！", Toast.LENGTH_SHORT).show();

                } else if (StringUtil.isEmpty(tv_kstime.getText().toString())) {
                    Toast.makeText(mContext, "请选择计划开始时间！", Toast.LENGTH_SHORT).show();
                } else if (StringUtil.isEmpty(tv_jstime.getText().toString())) {
                    Toast.makeText(mContext, "请选择计划结束时间！", Toast.LENGTH_SHORT).show();
                } else if (StringUtil.isEmpty(workbill)) {
                    Toast.makeText(mContext, "请选择作业票！", Toast.LENGTH_SHORT).show();
                } else if (llZydd.getVisibility() == View.VISIBLE && et_address.getText().toString().isEmpty()) {
                    Toast.makeText(mContext, "请填写作业地点！", Toast.LENGTH_SHORT).show();
                } else if (llSdjd.getVisibility() == View.VISIBLE && sdjdIds.isEmpty()) {
                    Toast.makeText(mContext, "请选择属地监督人员！", Toast.LENGTH_SHORT).show();
                } else if ("2".equals(workbill) && etSxkjmc.getText().toString().isEmpty()) {
                    Toast.makeText(mContext, "请填写受限空间名称！", Toast.LENGTH_SHORT).show();
                } else if ("9".equals(workbill) && tvGxZylx.getText().toString().isEmpty()) {
                    Toast.makeText(mContext, "请选择作业类型！", Toast.LENGTH_SHORT).show();
                } else if ("1".equals(workbill) && tvDhbw.getText().toString().isEmpty()) {
                    Toast.makeText(mContext, "请输入动火部位！", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    // Once a draft has been saved, the save response in nextData is forwarded
                    // as-is and the form fields are not read again for it.
                    if (!StringUtil.isEmpty(nextData)) {
                        intent.putExtra("nextData", nextData);
                    } else {

                        // Ids of uploaded pictures are comma-joined in list order, skipping empty
                        // ids; pictures "a", "b" and "c" give "a,b,c".
                        elses = "";
                        if (list != null) {
                            for (int i = 0; i < list.size(); i++) {
                                PicClass pc = (PicClass) list.get(i);
                                if (!StringUtil.isEmpty(pc.getId())) {
                                    if (StringUtil.isEmpty(elses)) {
                                        elses = pc.getId();
                                    } else {
                                        elses = elses + "," + pc.getId();
                                    }

                                }
                            }
                        }
                        // Several keys here differ from the ones SaveDraft uses for the same
                        // fields (sdjdNames versus sdjdName, dhbw versus dhBw), so each path must
                        // keep its own names.
                        try {
                            JSONObject params = new JSONObject();
                            params.put("address", et_address.getText().toString());
                            params.put("content", et_content.getText().toString());
                            params.put("carSno", et_carNo.getText().toString());
                            params.put("dangers", "");
                            params.put("dutier", userId);
                            params.put("enableEndDate", "");
                            params.put("enableStartDate", "");
                            params.put("endDate", tv_jstime.getText().toString());
                            params.put("gas", "");
                            params.put("grade", grade);
                            params.put("gradeCode", tvLevel.getText().toString());
                            params.put("jobId", "");
                            params.put("kind", kind);
                            params.put("wjdId", wjdId);
                            params.put("name", et_name.getText().toString());
                            params.put("orgid", deptQueryId);
                            params.put("region", workRegionQueryId);
                            params.put("safety", "");
                            params.put("startDate", tv_kstime.getText().toString());
                            params.put("status", "0");
                            params.put("wbId", wb_id);
                            params.put("workbill", workbill);
                            params.put("workerIds", ids);
                            params.put("workers", names);
                            params.put("elses", elses);
                            params.put("dispatch", dispatch);
                            params.put("latlung", tv_address_lat.getText().toString());
                            params.put("jobid", jobid);
                            params.put("otherNos", otherNos);
                            params.put("otherIds", otherIds);
                            params.put("otherBills", otherBills);
                            params.put("otherNames", otherJobBillName);
                            params.put("sdjdIds", sdjdIds);
                            params.put("sdjdNames", tvSdjd.getText().toString());
                            params.put("dhbw", tvDhbw.getText().toString());
                            params.put("dhjhrname", tvJhry.getText().toString());
                            params.put("dhjhrid", jhryIds);
                            params.put("sxkjmc", etSxkjmc.getText().toString());
                            params.put("workRemark", etDtZyfw.getText().toString());
                            params.put("dlyy", etDlyy.getText().toString());
                            params.put("sjxgdwmc", sjxgdwNames);
                            params.put("sjxgdwid", sjxgdwIds);
                            params.put("dlddxgsm", etDlxgsm.getText().toString());
                            params.put("gxType", gxTypeStr);  // 作业类型编码
                            params.put("workTypeNum", workTypeNum);  // 时长限制类型
                            params.put("gxTypeName", tvGxZylx.getText().toString());  // 作业类型名称
                            // If building the JSON throws, the catch only prints the error and
                            // TaskAdd2 still starts, without nextData2.
                            intent.putExtra("nextData2", params.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // itemId and wb_id are added only for a job that already exists, whether
                    // opened for editing or saved as a draft.
                    if (!StringUtil.isEmpty(itemId)) {
                        intent.putExtra("itemId", itemId);
                        intent.putExtra("wb_id", wb_id);
                    }
                    intent.putExtra("workbill", workbill);
                    intent.setClass(TaskAdd.this, TaskAdd2.class);
                    startActivity(intent);
                }
            }

        });


        //点击五交底
        llWjd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The briefing list is filtered by the current dispatch value and returns under
                // 1200 with an id and a display number.
                intent.putExtra("pgdId", dispatch);
                intent.setClass(TaskAdd.this, TellTheTruthListActivity.class);
                startActivityForResult(intent, 1200);
            }
        });

        // 点属地监督人员
        tvSdjd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isEmpty(deptQueryId)) {
                    Toast.makeText(mContext, "请选择属地单位！", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("deptid", deptQueryId);
                    intent.putExtra("DX", false);
                    // For these tickets the supervisor picker may also select by unit, and it gets
                    // the current unit name for that.
                    if ("1".equals(workbill) || "2".equals(workbill) || "4".equals(workbill) ||
                            "8".equals(workbill) || "11".equals(workbill)) {  // 这些作业票可按单位选择
                        intent.putExtra("DW", true);
                        intent.putExtra("DWMC", tv_deptQuery.getText().toString());
                    }
                    intent.setClass(TaskAdd.this, SelectUserActivity.class);
                    startActivityForResult(intent, 1202);
                }
            }
        });

        tvQtbh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Other related job numbers return under 1201 along with their ids, ticket codes
                // and ticket names.
                Intent intent = new Intent();
                intent.setClass(TaskAdd.this, OtherOrderActivity.class);
                startActivityForResult(intent, 1201);
            }
        });

        // 点击监护人员
        tvJhry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ticket "11" picks guardians through the approval flow (1203) using the ids
                // fetched earlier; every other ticket uses the contractor-user picker (1205).
                if ("11".equals(workbill)) {
                    Intent intent = new Intent();
                    intent.putExtra("dxFlag", "2");
                    intent.putExtra("workFlowId", fcgworkFlowId);
                    intent.putExtra("deptID", "");
                    intent.putExtra("stateId", "");
                    intent.putExtra("updr", "");
                    intent.putExtra("pointNode", fcgPointNodeId);
                    intent.setClass(TaskAdd.this, SelectFarmers.class);
                    startActivityForResult(intent, 1203);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("DX", false);
                    intent.setClass(TaskAdd.this, SelectCBSUserActivity.class);
                    startActivityForResult(intent, 1205);
                }
            }

        });

        // 点击作业类型
        tvGxZylx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGXZYLXPicker();
            }
        });

        // 选择停电受限部门
        llSjxgdw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Affected units return under 1204 as names and ids.
                Intent intent = new Intent();
                intent.putExtra("sType", "18");
                intent.setClass(TaskAdd.this, LeaveSelectPersons.class);
                startActivityForResult(intent, 1204);
            }
        });

        // 点击作业等级选择
        tvLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showJBPicker();
            }
        });

    }

    /**
     * Asks for the approval setup of the current workbill; on success the first node, if any, and
     * the workflow id are stored for the guardian picker.
     */
    private void getFCGApprovalNode() {
        Map<String, String> params = new HashMap<>();
        params.put("workbill", workbill);
        HttpServiceUpdateManager.getRetrofit().getApprovalNode(params).compose(BaseCompose.io_main(this)).subscribeWith(new BaseSubscriber<ApprovalNodeBean>() {
            @Override
            public void handlerSuccess(ApprovalNodeBean result) {
                if (result.getNodeList().size() > 0) {
                    fcgPointNodeId = result.getNodeList().get(0).getId();
                }
                // Runs even when the node list is empty, so the workflow id can be set while the
                // node id stays empty.
                fcgworkFlowId = result.getSysWorkFlow().getId();
            }

            @Override
            public void handlerError(String message) {

            }
        });
    }

    /**
     * Lists gxTypeList and writes the chosen title to the type field and its code to gxTypeStr.
     */
    private void showGXZYLXPicker() {
        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tvGxZylx.setText(gxTypeList.get(options1));
                gxTypeStr = gxJobTypeBeans.get(options1).getCode();
            }
        }).setSelectOptions(0)
                .setOutSideCancelable(true)
                .build();
        optionsPickerView.setPicker(gxTypeList);
        optionsPickerView.show();
    }

    // 生成Uri
    public static Uri getUriForFile(Context context, File file) {
        // Both arguments are required; a null argument throws before any Uri is built.
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(), "galnevan.xjyt.zyxkC.fileprovider", file);

        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the camera branch checks resultCode; the others rely on data being null when
        // nothing was returned.
        switch (requestCode) {
            case 1192:
                if (data != null) {
                    dispatch = data.getStringExtra("itemId");
                    tv_pgd.setText(data.getStringExtra("itemName"));
                    // After a dispatch sheet is chosen, its briefing list is checked and a toast
                    // appears if it has none.
                    getWJDDetail();
                }
                break;
            case REQUESTCODE_PICK:// 直接从相册获取
                try {
                    // 从相册返回的data为空时
                    if (data == null) {
                        if (adapterpic.getList() != null) {
                            adapterpic.getList().clear();
                        }
                        picId = "";
                        initpic2();
                        Toast.makeText(mContext, "获取照片失败，请重新添加！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    setPicToView2(data.getData());
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case REQUESTCODE_TAKE:// 调用相机拍照
                // 0 is Activity.RESULT_CANCELED, so any other result reads the photo the camera
                // wrote to IMAGE_FILE_NAME.
                if (resultCode != 0) {

                    File temp = new File(Environment.getExternalStorageDirectory() + "/" + IMAGE_FILE_NAME);
                    setPicToView2(Uri.fromFile(temp));
                } else {
                    Toast.makeText(mContext, "获取照片失败，请重新添加！", Toast.LENGTH_SHORT).show();
                    if (adapterpic.getList() != null) {
                        adapterpic.getList().clear();
                    }
                    picId = "";
                    initpic2();

                }
                break;
            case REQUESTCODE_CUTTING:// 取得裁剪后的图片
                if (data != null) {
                    setPicToView(data);
                }
                break;

            // 1203 returns a single "name"/"itemId" pair from the approval-flow picker, while 1205
            // returns "itemNames"/"itemIds" from the contractor picker; both fill the same
            // guardian field.
            case 1203: // 获得监护人信息
                if (data != null) {
                    String jhrNames = data.getStringExtra("name");
                    jhryIds = data.getStringExtra("itemId");
                    tvJhry.setText(jhrNames);
                }
                break;

            case 1205: // 获得监护人信息
                if (data != null) {
                    String jhrNames = data.getStringExtra("itemNames");
                    jhryIds = data.getStringExtra("itemIds");
                    tvJhry.setText(jhrNames);
                }
                break;

            case 1204: // 获得停电受限部门信息
                if (data != null) {
                    sjxgdwNames = data.getStringExtra("selectDeptNme");
                    sjxgdwIds = data.getStringExtra("selUserIds");
                    tvSjxgdw.setText(sjxgdwNames);
                }
                break;

            case 1202:// 获得属地监督人员
                if (data != null) {
                    sdjdNames = data.getStringExtra("itemNames");
                    sdjdIds = data.getStringExtra("itemIds");
                    tvSdjd.setText(sdjdNames);
                }
                break;

            case 1201: // 其它关联编号
                if (data != null) {
                    otherIds = data.getStringExtra("itemIds");
                    otherNos = data.getStringExtra("itemNos");
                    otherBills = data.getStringExtra("itemBills");
                    otherJobBillName = data.getStringExtra("itemNames");
                    tvQtbh.setText(otherNos);

                    // All chips are cleared first, then any chip whose title appears in the
                    // comma-separated ticket names is selected again; names "A,B" select chips
                    // titled A and B.
                    for (SelectJobTypeBean b : selectJobTypeBeans) {
                        b.setSelect(false);
                    }

                    // When no ticket codes come back, chips stay cleared and the adapter is not
                    // refreshed, so the display updates on its next redraw.
                    if (!otherBills.isEmpty()) {
                        String[] bills = otherJobBillName.split(",");
                        for (int i = 0; i < bills.length; i++) {
                            for (SelectJobTypeBean bean : selectJobTypeBeans) {
                                if (bean.getTitle().equals(bills[i])) {
                                    bean.setSelect(true);
                                }
                            }
                        }
                        fcgzyItemAdapter.notifyDataSetChanged();
                    }
                }
                break;

            case 1200: // 五交底
                if (data != null) {
                    wjdId = data.getStringExtra("wjdId");
                    tvWjd.setText(data.getStringExtra("wjdNum"));
                }
                break;

            case 1199:
                if (data != null) {
                    sType = data.getStringExtra("sType");
                    // Supervisors are chosen within a unit, so changing the unit discards the
                    // current supervisor choice.
                    if ("1".equals(sType)) {
                        tv_deptQuery.setText(data.getStringExtra("name"));
                        deptQueryId = data.getStringExtra("itemId");
                        tvSdjd.setText("");
                        sdjdNames = "";
                        sdjdIds = "";
                    } else if ("2".equals(sType)) {
                        tv_workRegionQuery.setText(data.getStringExtra("name"));
                        workRegionQueryId = data.getStringExtra("itemId");
                    }
                }
                break;
            case 1198:
                if (data != null) {
                    // An empty name list leaves the earlier workers unchanged.
                    if (!StringUtil.isEmpty(data.getStringExtra("names"))) {
                        names = data.getStringExtra("names");
                        ids = data.getStringExtra("ids");
                        tv_names.setText(data.getStringExtra("names"));
                    }

                }
                break;
            case 1197:
                if (data != null) {
                    tv_dutier.setText(data.getStringExtra("name"));
                    userId = data.getStringExtra("itemId");
                }
                break;

        }
    }

    public void startPhotoZoom(Uri uri) {
        // With return-data true the crop result comes back as a small bitmap in the "data" extra,
        // which setPicToView reads under REQUESTCODE_CUTTING.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("return-data", true);

        startActivityForResult(intent, REQUESTCODE_CUTTING);
    }

    // 按屏幕尺寸缩放所选图片并上传
    private void setPicToView2(Uri uri) {

        // Scales the image against the screen, saves it to a temp file and starts the upload; any
        // read failure rebuilds the grid and shows a toast instead.
        BitmapDrawable drawable = null;
        if (uri != null) {
            ContentResolver cr = this.getContentResolver();
            try {
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                float hh = dm.heightPixels;// 屏幕高
                float ww = dm.widthPixels;// 屏幕宽
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // The first pass reads only the image size, so no pixels are loaded.
                opts.inJustDecodeBounds = true;
                InputStream in = cr.openInputStream(uri);
                try {
                    BitmapFactory.decodeStream(in, null, opts);
                } finally {
                    in.close();
                }

                int w = opts.outWidth;
                int h = opts.outHeight;
                int size = 0;
                // On a 1080x1920 screen a 500x800 image fits within half the screen, so size is 1
                // and inSampleSize 2. A 4000x3000 image gives scale 4000/1080 ≈ 3.70, log2 ≈ 1.89,
                // rounded up to 2, so size is 4 and inSampleSize 5.
                if (w <= ww / 2.0f && h <= hh / 2.0f) {
                    size = 1;
                } else {
                    double scale = 1;
                    if (w >= h) {
                        scale = w / ww;
                    } else {
                        scale = h / hh;
                    }
                    double log = Math.log(scale) / Math.log(2);
                    double logCeil = Math.ceil(log);
                    size = (int) Math.pow(2, logCeil);
                }
                opts.inSampleSize = size + 1;
                opts.inJustDecodeBounds = false;

                in = cr.openInputStream(uri);
                try {
                    bitmapcach = BitmapFactory.decodeStream(in, null, opts);
                } finally {
                    in.close();
                }
                photo = bitmapcach;
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(mContext, "获取照片失败，请重新添加！", Toast.LENGTH_SHORT).show();
                if (adapterpic.getList() != null) {
                    adapterpic.getList().clear();
                }
                picId = "";
                initpic2();
                return;
            }
            drawable = new BitmapDrawable(null, photo);

            // The scaled bitmap is written to "temphead.jpg", and the upload thread sends that
            // file.
            urlpath = FileUtil.saveFile(mContext, "temphead.jpg", photo);
            pd = ProgressDialog.show(mContext, null, "正在上传图片，请稍候...");

            // 新线程后台上传服务端

            if (TextUtils.isEmpty(imgUrl)) {
                Toast.makeText(mContext, "还没有设置上传服务器的路径！", Toast.LENGTH_SHORT).show();
                pd.dismiss();
                return;
            }
            new Thread(uploadImageRunnable).start();


        }
    }

    // 取出裁剪后的图片并上传
    private void setPicToView(Intent picdata) {

        // Handles a cropped image: the bitmap from the "data" extra is saved and uploaded the same
        // way setPicToView2 uploads a scaled one.
        Bundle extras = picdata.getExtras();
        if (extras != null) {

            Bitmap photo = extras.getParcelable("data");
            BitmapDrawable drawable = new BitmapDrawable(null, photo);
            bitmapcach = photo;

            urlpath = FileUtil.saveFile(mContext, "temphead.jpg", photo);

            pd = ProgressDialog.show(mContext, null, "正在上传图片，请稍候...");

            // 新线程后台上传服务端
            if (TextUtils.isEmpty(imgUrl)) {
                Toast.makeText(mContext, "还没有设置上传服务器的路径！", Toast.LENGTH_SHORT).show();
                pd.dismiss();
                return;
            }

            new Thread(uploadImageRunnable).start();

        }

    }


    //把Bitmap转成Base64字符串
    public static String convertIconToString(Bitmap bitmap) {
        // Encodes the bitmap as PNG (the quality value is ignored for PNG) and returns Base64 in
        // DEFAULT mode, which wraps lines.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] appicon = baos.toByteArray();// 转为byte数组
        return Base64.encodeToString(appicon, Base64.DEFAULT);

    }


    Runnable uploadImageRunnable = new Runnable() {
        @Override
        public void run() {
            // Cleared first so a failed request never leaves an older response for handler1 to
            // parse.
            TaskAdd.this.resultStr = "";
            Map<String, String> params = new HashMap<String, String>();
            Map<String, File> files = new HashMap<String, File>();
            try {
                TaskAdd.convertIconToString(bitmapcach);
                // The multipart body has no text fields and one file part named "image", built
                // from the temp file at urlpath.
                String requestURL = http.URLConstant.URL_BASE + "platform/upload/uploadFile?folder=1";
                URL url = new URL(requestURL);
                Map<String, String> textParams = new HashMap<String, String>();
                Map<String, File> fileparams = new HashMap<String, File>();
                // 服务端接收文件的字段名是image
                File file = new File(urlpath);
                fileparams.put("image", file);
                // 创建一个URL连接
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // Connecting gives up after 5000 ms; a failure lands in the catch and still
                // reaches the message below.
                conn.setConnectTimeout(5000);
                conn.setDoOutput(true);//允许输出流
                conn.setRequestMethod("POST");//请求方式
                conn.setUseCaches(false);//不允许使用缓存
                conn.setRequestProperty("Charset", "UTF-8");//设置编码
                conn.setRequestProperty("ser-Agent", "Fiddler");
                conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=--my_boundary--");
                // 获取Output流
                OutputStream os = conn.getOutputStream();
                DataOutputStream ds = new DataOutputStream(os);
                // 上传文本参数
                NetUtil.writeStringParams(textParams, ds);
                // 上传文件
                NetUtil.writeFileParams(fileparams, ds);
                NetUtil.paramsEnd(ds);
                // 关闭流
                os.close();

                //处理返回信息,这里是一个json字符串
                if (conn.getResponseCode() == 200) {
                    InputStream is = conn.getInputStream();
                    TaskAdd.this.resultStr = NetUtil.readString(is);
                    is.close();
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, "请求URL失败！", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                conn.disconnect();

            } catch (Exception e1) {
                e1.printStackTrace();
            }
            // 0x6e is 110, the value handler1 checks, so the dialog is dismissed whether the
            // upload worked or not.
            TaskAdd.this.handler1.sendEmptyMessage(0x6e);//发送消息，通知UI线程更新消息;
        }
    };

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs on the
     * main thread and may touch views.
     */
    Handler handler1 = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            if (msg.what == 110) {
                pd.dismiss();
                try {
                    // resultStr is parsed as JSON; an empty body throws and goes to the catch
                    // below.
                    RegistDataL rd = (RegistDataL) JSONParseUtil.reflectObject(RegistDataL.class, new JSONObject(TaskAdd.this.resultStr));
                    if ("1".equals(rd.getSTATUS())) {
                        if ("1".equals(pgFlag)) {
                            picId = rd.getUrl();
                            if (!StringUtil.isEmpty(picId)) {
                                // Removes any grid entry already holding the returned path, so the
                                // same picture is not listed twice.
                                for (int l = 0; l < adapterpic.getList().size(); l++) {
                                    PicClass pc = (PicClass) adapterpic.getList().get(l);
                                    if (picId.equals(pc.getId())) {
                                        adapterpic.getList().remove(l);
                                    }

                                }
                            }
                            initpic2();
                        } else if ("2".equals(pgFlag)) {
                            // In dispatch mode the uploaded path replaces the dispatch id and the
                            // image is loaded from it.
                            dispatch = rd.getUrl();
                            initUrlImg(img_pgd, dispatch);
                        }


                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // A failed upload leaves resultStr empty. The grid, emptied when its tile was
                    // tapped, is rebuilt without a new picture.
                    if ("1".equals(pgFlag)) {
                        picId = "";
                        initpic2();
                    }
                }
            }
            // Returning false lets the Handler also run its own handleMessage, which does nothing
            // here.
            return false;
        }
    });


    /**
     * Applies the pending change to list (remove when delPic is 1, otherwise append or replace
     * using picId and picId2), then rebuilds the grid: list reversed, empty-id entries dropped,
     * and an add tile put first while there are eight pictures or fewer.
     */
    protected void initpic2() {
        if (delPic == 1) {
            delPic = 0;
            for (int l = 0; l < list.size(); l++) {
                PicClass pc = (PicClass) list.get(l);
                // Removal matches by id, so deleting needs picId to be set from the tile
                // beforehand.
                if (picId.equals(pc.getId())) {
                    list.remove(l);
                }

            }
        } else {
            PicClass pc;
            if (StringUtil.isEmpty(picId)) {
                pc = new PicClass();
                pc.setPic(photo);
                pc.setId(ufId);
                list.add(pc);
            } else {
                // The first character of the path is dropped before appending to URL_BASE: a path
                // "/x.jpg" gives URL_BASE + "x.jpg".
                String urlStr = http.URLConstant.URL_BASE + picId.substring(1);
                // A non-empty picId2 means an existing tile was tapped, so its entry takes the new
                // URL and id instead of a new entry being added.
                if (!StringUtil.isEmpty(picId2)) {
                    for (int l = 0; l < list.size(); l++) {
                        pc = (PicClass) list.get(l);
                        if (picId2.equals(pc.getId())) {
                            pc.setUrl(urlStr);
                            pc.setId(picId);
                        }

                    }
                } else {
                    pc = new PicClass();
                    pc.setUrl(urlStr);
                    pc.setId(picId);
                    list.add(pc);
                }
            }
        }
        list2 = new ArrayList<PicClass>();
        PicClass pc;
        // Reversing puts the newest picture first: list [A, B, C] gives list2 [C, B, A].
        for (int k = list.size() - 1; k >= 0; k--) {
            pc = (PicClass) list.get(k);
            list2.add(pc);
        }
        if (adapterpic.getList() != null) {
            adapterpic.getList().clear();
        }
        // Iterating from the end keeps the remaining indexes valid as entries are removed.
        for (int k = list2.size() - 1; k >= 0; k--) {
            pc = (PicClass) list2.get(k);
            if (StringUtil.isEmpty(pc.getId())) {
                list2.remove(k);
            }
        }

        // With 8 pictures the add tile makes 9 cells; at 9 pictures no add tile is shown, so no
        // more can be added.
        if (list2.size() <= 8) {
            PicClass pc1 = new PicClass();
            pc1.setId("");
            list2.add(0, pc1);
        }

        if(adapterpic.getList().contains(null)){
            adapterpic.getList().remove(null);
        }

        adapterpic.getList().addAll(list2);
        adapterpic.setHaveMore(false);
        adapterpic.notifyDataSetChanged();
    }

    protected void initUrlImg(final ImageView img_title, String pic) {
        // The URL is built by the same first-character rule as initpic2; a malformed URL is
        // printed and nothing loads.
        String urlStr = http.URLConstant.URL_BASE + pic.substring(1);
        if (!StringUtil.isEmpty(pic) && !"null".equals(pic)) {
            URL url = null;
            try {
                url = new URL(urlStr);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // The URL with every "/" removed serves as the cache key for ImageUtils; the image is
            // set only if a bitmap comes back.
            ImageUtils.onLoadImage(urlStr.replace("/", ""), url, new ImageUtils.OnLoadImageListener() {

                @Override
                public void OnLoadImage(Bitmap bitmap, String bitmapPath) {
                    if (bitmap != null) {
                        img_title.setImageBitmap(bitmap);
                    }
                }
            });
        }
    }


    /**
     * 把bitmap转换成圆形的
     *
     * @param bitmap
     * @return
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
        // Clips the top-left w×w square to a rounded rectangle whose corner radius is 3/4 of the
        // square's diagonal. For w = 200 that is √80000 ≈ 282.8, so d = 212, more than half the
        // side, which makes the corners fully round.
        int w;
        int h;
        Bitmap output;
        w = bitmap.getWidth();
        h = bitmap.getHeight();
        if (w < 180 || h < 180) {
            output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        } else {
            output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        int deltaX = 0;
        final Paint paint = new Paint();
        final Rect rect = new Rect(deltaX, deltaX, w, w);

        final RectF rectF = new RectF(rect);
        Canvas canvas = new Canvas(output);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setAntiAlias(true);
        double l = Math.sqrt(w * w * 2.0);
        int d = (int) (l * 3.0D / 4.0D);
        canvas.drawRoundRect(rectF, d, d, paint);
        // SRC_IN keeps the bitmap's pixels only where the rounded shape was drawn.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    protected void SaveDraft() {
        // Joins the uploaded picture ids the same way the next-step path does.
        elses = "";
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                PicClass pc = (PicClass) list.get(i);
                if (!StringUtil.isEmpty(pc.getId())) {
                    if (StringUtil.isEmpty(elses)) {
                        elses = pc.getId();
                    } else {
                        elses = elses + "," + pc.getId();
                    }

                }
            }
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("address", et_address.getText().toString());
        params.put("content", et_content.getText().toString());
        params.put("carSno", et_carNo.getText().toString());
        params.put("dangers", "");
        params.put("dutier", userId);
        params.put("enableEndDate", "");
        params.put("enableStartDate", "");
        params.put("endDate", tv_jstime.getText().toString());
        params.put("gas", "");
        params.put("grade", grade);
        // Sends itemId as jobId, so saving after the first draft addresses the same job;
        // dataHandle stores the new id when the first save succeeds.
        params.put("jobId", itemId);
        params.put("kind", "");
        params.put("name", et_name.getText().toString());
        params.put("orgid", deptQueryId);
        params.put("region", workRegionQueryId);
        params.put("safety", "");
        params.put("startDate", tv_kstime.getText().toString());
        params.put("status", "0");
        params.put("wbId", wb_id);
        params.put("workbill", workbill);
        params.put("workerIds", ids);
        params.put("workers", names);
        params.put("elses", elses);
        params.put("dispatch", dispatch);
        params.put("wjdId", wjdId);

        params.put("sxkjName", etSxkjmc.getText().toString()); // 受限空间名称
        params.put("sdjd", sdjdIds); // 属地监督人员
        params.put("sdjdName", tvSdjd.getText().toString()); // 属地监督人员
        params.put("otherSno", otherNos); // 其它单号名称
        params.put("otherJobId", otherIds); // 其它工单ID
        params.put("otherJobBill", otherBills); // 其它Code（workbill）
        params.put("otherJobBillName", otherJobBillName); // 其它中文名称
        params.put("dhBw", tvDhbw.getText().toString()); // 动火部位
        params.put("jhrId", jhryIds); // 监护人Ids
        params.put("sxkjGuardian", tvJhry.getText().toString()); // 监护人名称

        params.put("workRemark", etDtZyfw.getText().toString()); // 作业范围


        params.put("dlReason", etDlyy.getText().toString()); // 停电原因
        params.put("dlXgbmIds", sjxgdwIds); // 停电受限部门IDs
        params.put("dlXgbmNames", sjxgdwNames); // 停电受限部门names
        params.put("dlRemark", etDlxgsm.getText().toString()); // 停电受限部门说明

        // The result comes back as a RegistData and is handled by the draft branch of dataHandle.
        DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT,
                "/App/manage/jobs", "saveJobs", params, RequestMethod.POST, RegistData.class);
    }

    @Override
    protected void sendRequest() {
        // The options request always goes out; the job detail is requested only when editing.
        // dataHandle handles either arrival order: the ticket grid and chips check workbill and
        // otherBills if those are already set.
        Map<String, String> params = new HashMap<String, String>();

        DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT,
                "/App/manage/jobs", "jobsApplyNeedInfo", params, RequestMethod.POST, JobsApplyNeedInfo.class);


        if (!StringUtil.isEmpty(itemId)) {
            Map<String, String> params2 = new HashMap<String, String>();
            params2.put("id", itemId);
            DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT,
                    "/App/manage/jobs", "jobs_view", params2, RequestMethod.POST, RegistDataL.class);
        }

    }

    private void getWJDDetail() {
        // Only the first page of ten briefings is requested; only the total count is used.
        Map<String, String> map = new HashMap<String, String>();
        map.put("page", "1");
        map.put("rows", "10");
        map.put("pid", dispatch);
        HttpServiceUpdateManager.getRetrofit().getTellTruthList(map).compose(BaseCompose.io_main(this)).subscribeWith(new BaseSubscriber<TellTruthListBean>() {
            @Override
            public void handlerSuccess(TellTruthListBean result) {
                if (result.getTotal() == 0) {

                    Toast.makeText(mContext, "此派工单没有五交底工单！", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void handlerError(String message) {

            }
        });
    }

    private void showJBPicker() {
        // Applies the chosen level; "无" clears grade, and the level code also decides the end-time
        // limit.
        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tvLevel.setText(jobLevelStr.get(options1));
                if (jobLevelStr.get(options1).equals("无")) {
                    grade = "";
                } else {
                    grade = jobLevels.get(options1).getCode();
                }
                // Grade "1" or "2" gives 20 (15-hour limit), "3" gives 19 (72 hours), and anything
                // else, including no level, gives 9 (8 hours).
                if (grade.equals("1") || grade.equals("2")) {
                    workTypeNum = 20;
                } else if (grade.equals("3")) {
                    workTypeNum = 19;
                } else {
                    workTypeNum = 9;
                }
                // The end time is cleared so it has to be picked again under the new limit.
                tv_jstime.setText("");
            }
        }).setSelectOptions(0)
                .setOutSideCancelable(true)
                .setContentTextSize(30)
                .build();
        optionsPickerView.setPicker(jobLevelStr);
        optionsPickerView.show();
    }

    @Override
    protected void dataHandle(Object data) {
        // A null result is ignored; each block below runs only for its result type.
        if (data == null) {
            return;
        }

        if (data instanceof RegistDataL) {
            RegistDataL rl = (RegistDataL) data;
            try {
                // Every field is read with getString, so if any key is missing the whole fill
                // stops at that point and the catch prints the error.
                JSONObject retCtnJsonObj = new JSONObject(rl.getData().toString());

                //填充作业任务单详情
                et_address.setText(retCtnJsonObj.getJSONObject("obj").getString("address"));
                et_content.setText(retCtnJsonObj.getJSONObject("obj").getString("content"));
                String userId1 = retCtnJsonObj.getJSONObject("obj").getString("dutier");
                tv_jstime.setText(retCtnJsonObj.getJSONObject("obj").getString("end_time"));
                et_name.setText(retCtnJsonObj.getJSONObject("obj").getString("name"));
                et_carNo.setText(retCtnJsonObj.getJSONObject("obj").getString("car_sno"));
                deptQueryId = (retCtnJsonObj.getJSONObject("obj").getString("orgid"));
                workRegionQueryId = retCtnJsonObj.getJSONObject("obj").getString("region");
                tv_kstime.setText(retCtnJsonObj.getJSONObject("obj").getString("begin_time"));
                workbill = retCtnJsonObj.getJSONObject("obj").getString("workbill_code");
                names = retCtnJsonObj.getJSONObject("obj").getString("workers");
                tv_sno.setText(retCtnJsonObj.getJSONObject("obj").getString("sno"));
                tv_deptQuery.setText(retCtnJsonObj.getJSONObject("obj").getString("org_name"));
                tv_workRegionQuery.setText(retCtnJsonObj.getJSONObject("obj").getString("region_name"));
                tv_dutier.setText(retCtnJsonObj.getJSONObject("obj").getString("user_name"));
                kind = retCtnJsonObj.getJSONObject("obj").getString("kind_code");
                grade = retCtnJsonObj.getJSONObject("obj").getString("grade_code");
                // Starts from the ticket code; for ticket "1" with a stored grade the level rule
                // replaces it, so grade "3" gives 19 and a 72-hour limit.
                workTypeNum = Integer.valueOf(workbill);
                if ("1".equals(workbill) && !StringUtil.isEmpty(grade)) {
                    workTypeNum = (grade.equals("1") || grade.equals("2")) ? 20 : (grade.equals("3") ? 19 : 9);
                }


                tv_names.setText(names);
                if (!StringUtil.isEmpty(userId1)) {
                    userId = userId1;
                }
                ids = retCtnJsonObj.getJSONObject("obj").getString("workerIds");
                dispatch = retCtnJsonObj.getJSONObject("obj").getString("dispatch");
                tv_pgd.setText(retCtnJsonObj.getJSONObject("obj").getString("tct_code"));
                elses = retCtnJsonObj.getJSONObject("obj").getString("elses");
                jobid = retCtnJsonObj.getJSONObject("obj").getString("id");

                String workbill_code = retCtnJsonObj.getJSONObject("obj").getString("workbill_code");
                retCtnJsonObj.getJSONObject("obj").getString("workbill");

                TaskAddObjBean taskAddObjBean = (TaskAddObjBean) JSONParseUtil.reflectObject(TaskAddObjBean.class,
                        retCtnJsonObj.getJSONObject("obj"));

                // The briefing id and number come from the separate "wjd" object in the same
                // response.
                WJDDetailBean wjdDetailBean = (WJDDetailBean) JSONParseUtil.reflectObject(WJDDetailBean.class,
                        retCtnJsonObj.getJSONObject("wjd"));
                wjdId = wjdDetailBean.getId();
                tvWjd.setText(wjdDetailBean.getCode());

                // Each block restores the rows and values that the ticket-click handler would show
                // for that ticket, filled from the saved job.
                if ("1".equals(workbill_code)) {
                    llLevel.setVisibility(View.VISIBLE);
                    llQtxkz.setVisibility(View.VISIBLE);
                    llSjqt.setVisibility(View.VISIBLE);
                    llDhbw.setVisibility(View.VISIBLE);
                    llJhry.setVisibility(View.VISIBLE);
                    llSdjd.setVisibility(View.VISIBLE);
                    tvDhbw.setText(taskAddObjBean.getDh_bw());
                    tvJhry.setText(taskAddObjBean.getSxkj_guardian());
                    tvSdjd.setText(taskAddObjBean.getSdjd_name());
                    tvQtbh.setText(taskAddObjBean.getOther_sno());

                    otherIds = taskAddObjBean.getOther_job_id();
                    otherNos = taskAddObjBean.getOther_sno();
                    otherBills = taskAddObjBean.getOther_job_bill();
                    otherJobBillName = taskAddObjBean.getOther_job_bill_name();
                    sdjdIds = taskAddObjBean.getSdjd();
                    jhryIds = taskAddObjBean.getJhr_id();
                }

                if ("11".equals(workbill_code)) {
                    llQtxkz.setVisibility(View.VISIBLE);
                    llSjqt.setVisibility(View.VISIBLE);
                    llJhry.setVisibility(View.VISIBLE);
                    llSdjd.setVisibility(View.VISIBLE);
                    tvJhry.setText(taskAddObjBean.getSxkj_guardian());
                    tvSdjd.setText(taskAddObjBean.getSdjd_name());
                    tvQtbh.setText(taskAddObjBean.getOther_sno());

                    otherIds = taskAddObjBean.getOther_job_id();
                    otherNos = taskAddObjBean.getOther_sno();
                    otherBills = taskAddObjBean.getOther_job_bill();
                    otherJobBillName = taskAddObjBean.getOther_job_bill_name();
                    sdjdIds = taskAddObjBean.getSdjd();
                    jhryIds = taskAddObjBean.getJhr_id();
                }

                if ("2".equals(workbill_code)) {
                    llQtxkz.setVisibility(View.VISIBLE);
                    llSjqt.setVisibility(View.VISIBLE);
                    llSxkjmc.setVisibility(View.VISIBLE);
                    llJhry.setVisibility(View.VISIBLE);
                    llSdjd.setVisibility(View.VISIBLE);
                    etSxkjmc.setText(taskAddObjBean.getSxkj_name());
                    tvJhry.setText(taskAddObjBean.getSxkj_guardian());
                    tvSdjd.setText(taskAddObjBean.getSdjd_name());
                    tvQtbh.setText(taskAddObjBean.getOther_sno());

                    otherIds = taskAddObjBean.getOther_job_id();
                    otherNos = taskAddObjBean.getOther_sno();
                    otherBills = taskAddObjBean.getOther_job_bill();
                    otherJobBillName = taskAddObjBean.getOther_job_bill_name();
                    sdjdIds = taskAddObjBean.getSdjd();
                    jhryIds = taskAddObjBean.getJhr_id();
                }

                if ("4".equals(workbill_code)) {
                    llQtxkz.setVisibility(View.VISIBLE);
                    llSjqt.setVisibility(View.VISIBLE);
                    llJhry.setVisibility(View.VISIBLE);
                    llSdjd.setVisibility(View.VISIBLE);
                    tvJhry.setText(taskAddObjBean.getSxkj_guardian());
                    tvSdjd.setText(taskAddObjBean.getSdjd_name());
                    tvQtbh.setText(taskAddObjBean.getOther_sno());

                    otherIds = taskAddObjBean.getOther_job_id();
                    otherNos = taskAddObjBean.getOther_sno();
                    otherBills = taskAddObjBean.getOther_job_bill();
                    otherJobBillName = taskAddObjBean.getOther_job_bill_name();
                    sdjdIds = taskAddObjBean.getSdjd();
                    jhryIds = taskAddObjBean.getJhr_id();
                }

                if ("5".equals(workbill_code)) {
                    llQtxkz.setVisibility(View.VISIBLE);
                    llSjqt.setVisibility(View.VISIBLE);
                    llSdjd.setVisibility(View.VISIBLE);
                    tvSdjd.setText(taskAddObjBean.getSdjd_name());
                    tvQtbh.setText(taskAddObjBean.getOther_sno());

                    otherIds = taskAddObjBean.getOther_job_id();
                    otherNos = taskAddObjBean.getOther_sno();
                    otherBills = taskAddObjBean.getOther_job_bill();
                    otherJobBillName = taskAddObjBean.getOther_job_bill_name();
                    sdjdIds = taskAddObjBean.getSdjd();
                    tvZyddName.setText("作业地点、部位");

                }

                if ("7".equals(workbill_code)) {
                    llQtxkz.setVisibility(View.VISIBLE);
                    llSjqt.setVisibility(View.VISIBLE);
                    llDtZyfw.setVisibility(View.VISIBLE);
                    tvQtbh.setText(taskAddObjBean.getOther_sno());

                    otherIds = taskAddObjBean.getOther_job_id();
                    otherNos = taskAddObjBean.getOther_sno();
                    otherBills = taskAddObjBean.getOther_job_bill();
                    otherJobBillName = taskAddObjBean.getOther_job_bill_name();

                    etDtZyfw.setText(taskAddObjBean.getWork_remark());
                }

                if ("8".equals(workbill_code)) {
                    llSjxgdw.setVisibility(View.VISIBLE);
                    llDlyy.setVisibility(View.VISIBLE);
                    llDlxgsm.setVisibility(View.VISIBLE);
                    llJhry.setVisibility(View.VISIBLE);
                    llZydd.setVisibility(View.GONE);
                    llCh.setVisibility(View.GONE);

                    llSdjd.setVisibility(View.VISIBLE);
                    llQtxkz.setVisibility(View.VISIBLE);
                    llSjqt.setVisibility(View.VISIBLE);
                    tvSdjd.setText(taskAddObjBean.getSdjd_name());
                    tvJhry.setText(taskAddObjBean.getSxkj_guardian());

                    etDlxgsm.setText(taskAddObjBean.getDl_remark());
                    etDlyy.setText(taskAddObjBean.getDl_reason());
                    tvSjxgdw.setText(taskAddObjBean.getDl_xgbm_names());
                    sjxgdwNames = taskAddObjBean.getDl_xgbm_names();
                    sjxgdwIds = taskAddObjBean.getDl_xgbm_ids();

                    tvQtbh.setText(taskAddObjBean.getOther_sno());
                    otherIds = taskAddObjBean.getOther_job_id();
                    otherNos = taskAddObjBean.getOther_sno();
                    otherBills = taskAddObjBean.getOther_job_bill();
                    otherJobBillName = taskAddObjBean.getOther_job_bill_name();
                    sdjdIds = taskAddObjBean.getSdjd();
                    jhryIds = taskAddObjBean.getJhr_id();
                }

                if ("9".equals(workbill_code)) {
                    llQtxkz.setVisibility(View.VISIBLE);
                    llSjqt.setVisibility(View.VISIBLE);
                    tvQtbh.setText(taskAddObjBean.getOther_sno());

                    otherIds = taskAddObjBean.getOther_job_id();
                    otherNos = taskAddObjBean.getOther_sno();
                    otherBills = taskAddObjBean.getOther_job_bill();
                    otherJobBillName = taskAddObjBean.getOther_job_bill_name();
                }

                // A stored dispatch value is treated as an image path and loaded into the dispatch
                // image.
                if (!StringUtil.isEmpty(dispatch)) {
                    initUrlImg(img_pgd, dispatch);
                }

                // Saved picture paths replace list; a single path without commas gives one entry,
                // and "a,b" gives two.
                if (!StringUtil.isEmpty(elses)) {
                    list = new ArrayList<PicClass>();
                    if (elses.contains(",")) {
                        String[] pics = elses.split(",");
                        for (int i = 0; i < pics.length; i++) {
                            PicClass pc = new PicClass();
                            pc.setUrl(http.URLConstant.URL_BASE + pics[i].substring(1));
                            pc.setId(pics[i]);
                            list.add(pc);
                        }
                    } else {
                        PicClass pc = new PicClass();
                        pc.setUrl(http.URLConstant.URL_BASE + elses.substring(1));
                        pc.setId(elses);
                        list.add(pc);
                    }

                    if (adapterpic.getList() != null) {
                        adapterpic.getList().clear();
                    }

                    // Same add-tile rule as initpic2, but the saved order is kept rather than
                    // reversed.
                    if (list.size() <= 8) {
                        PicClass pc = new PicClass();
                        pc.setId("");
                        list.add(0, pc);
                    }

                    if(adapterpic.getList().contains(null)){
                        adapterpic.getList().remove(null);
                    }

                    adapterpic.getList().addAll(list);
                    adapterpic.setHaveMore(false);
                    adapterpic.notifyDataSetChanged();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

        // The extra type check keeps a job-detail result out of the draft-save branch.
        if (data instanceof RegistData && !(data instanceof RegistDataL)) { // 保存草稿 (RegistDataL is the job's detail)
            RegistData rd = (RegistData) data;
            if ("true".equals(rd.getSuccess())) {
                // Storing nextData makes the next step forward this response instead of the form
                // fields.
                nextData = rd.getData();

                try {
                    JSONObject retCtnJsonObj = new JSONObject(rd.getData().toString());
                    // The first successful save supplies the job id, so later saves and the next
                    // step refer to the same job; a parse error leaves itemId unchanged.
                    if (StringUtil.isEmpty(itemId)) {
                        itemId = retCtnJsonObj.getJSONObject("workingBill").getString("jobId");
                    }
                } catch (JSONException e) {
                }

                Toast.makeText(mContext, "保存成功！", Toast.LENGTH_SHORT).show();
            }

        }

        if (data instanceof JobsApplyNeedInfo) {
            JobsApplyNeedInfo jan = (JobsApplyNeedInfo) data;
            if (!StringUtil.isEmpty(jan.getData())) {
                try {
                    org.json.JSONObject retCtnJsonObj = new org.json.JSONObject(jan.getData().toString());

                    // WORK_BILL becomes the ticket grid, with each title shown and each code as
                    // the tile's proId.
                    JSONArray array = retCtnJsonObj.getJSONArray("WORK_BILL");

                    List<Object> list = new ArrayList<Object>(array.length());
                    for (int i = 0; i < array.length(); i++) {
                        JobsApplyNeedInfo jan1 = (JobsApplyNeedInfo) JSONParseUtil.reflectObject(JobsApplyNeedInfo.class,
                                array.getJSONObject(i));

                        OrderProductInfo op = new OrderProductInfo();
                        op.setSpname(jan1.getTitle());
                        op.setProId(jan1.getCode());
                        // If the saved job arrived first, its ticket is pre-checked here.
                        if (workbill != null && !workbill.isEmpty()) {
                            if (jan1.getCode().equals(workbill)) {
                                op.setIsCheck(1);
                            }
                        }
                        list.add(op);
                    }
                    // The grid is filled only while empty, so a repeated response does not add
                    // duplicate tiles.
                    if (adapter.getList().size() == 0) {
                        if(adapter.getList().contains(null)){
                            adapter.getList().remove(null);
                        }

                        adapter.getList().addAll(list);
                        adapter.setHaveMore(false);
                        adapter.notifyDataSetChanged();

                    }

                    // The same WORK_BILL array is also kept as SelectJobTypeBean objects.
                    if (retCtnJsonObj.has("WORK_BILL") && !retCtnJsonObj.getString("WORK_BILL").isEmpty()) {
                        zypSelectJobTypeBeans.clear();
                        JSONArray arrayFcg = retCtnJsonObj.getJSONArray("WORK_BILL");
                        for (int i = 0; i < arrayFcg.length(); i++) {
                            SelectJobTypeBean selectJobTypeBean = GsonUtils.fromJson(
                                    arrayFcg.getJSONObject(i).toString(), SelectJobTypeBean.class);
                            zypSelectJobTypeBeans.add(selectJobTypeBean);
                        }
                    }

                    if (retCtnJsonObj.has("JOB_OTHER") && !retCtnJsonObj.getString("JOB_OTHER").isEmpty()) {
                        selectJobTypeBeans.clear();
                        JSONArray arrayFcg = retCtnJsonObj.getJSONArray("JOB_OTHER");
                        for (int i = 0; i < arrayFcg.length(); i++) {
                            SelectJobTypeBean selectJobTypeBean = GsonUtils.fromJson(
                                    arrayFcg.getJSONObject(i).toString(), SelectJobTypeBean.class);

                            // Chips are pre-selected by title from otherJobBillName, but only when
                            // otherBills is already set.
                            if (otherBills != null && !otherBills.isEmpty()) {
                                String[] bills = otherJobBillName.split(",");
                                for (int j = 0; j < bills.length; j++) {
                                    if (selectJobTypeBean.getTitle().equals(bills[j])) {
                                        selectJobTypeBean.setSelect(true);
                                    }
                                }
                            }

                            selectJobTypeBeans.add(selectJobTypeBean);
                        }
                        fcgzyItemAdapter.notifyDataSetChanged();
                    }

                    // Titles go into gxTypeList and beans into gxJobTypeBeans in the same loop,
                    // which keeps their indexes aligned for showGXZYLXPicker.
                    if (retCtnJsonObj.has("GX_JOB_TYPE") && !retCtnJsonObj.getString("GX_JOB_TYPE").isEmpty()) {
                        gxJobTypeBeans.clear();
                        JSONArray arrayGX = retCtnJsonObj.getJSONArray("GX_JOB_TYPE");
                        for (int i = 0; i < arrayGX.length(); i++) {
                            SelectJobTypeBean selectJobTypeBean = GsonUtils.fromJson(
                                    arrayGX.getJSONObject(i).toString(), SelectJobTypeBean.class);
                            gxTypeList.add(selectJobTypeBean.getTitle());
                            gxJobTypeBeans.add(selectJobTypeBean);
                        }
                    }

                    // Both level lists are cleared before refilling, so they stay aligned by
                    // index.
                    if (retCtnJsonObj.has("JOB_LEVEL") && !retCtnJsonObj.getString("JOB_LEVEL").isEmpty()) {
                        jobLevelStr.clear();
                        jobLevels.clear();

                        JSONArray arrayLevel = new JSONArray(retCtnJsonObj.getString("JOB_LEVEL"));
                        for (int i = 0; i < arrayLevel.length(); i++) {
                            JSONObject obj = arrayLevel.getJSONObject(i);
                            JobTypeBean jobTypeBean = GsonUtils.fromJson(obj.toString(), new TypeToken<JobTypeBean>() {
                            }.getType());
                            jobLevels.add(jobTypeBean);
                        }

                        for (JobTypeBean bean : jobLevels) {
                            jobLevelStr.add(bean.getTitle());
                            // If a grade is already known from the saved job, its title is shown
                            // in the level field.
                            if (grade != null && !grade.isEmpty()) {
                                if (bean.getCode().equals(grade)) {
                                    tvLevel.setText(bean.getTitle());
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {
        /**
         * Receives each location fix from the client started in initLocation.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null){
                return;
            }
            MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(location.getDirection())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();

            // The first fix always writes "latitude,longitude" to tv_address_lat and keeps the
            // address string.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                mLatLng = ll;
                tv_address_lat.setText(location.getLatitude() + "," + location.getLongitude());
                latlungname = location.getAddrStr();
            } else {
                // Later fixes only fill in while no address string has been received; once one
                // arrives, the shown coordinates stop changing.
                if (StringUtil.isEmpty(latlungname)) {
                    latlungname = location.getAddrStr();
                    LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                    mLatLng = ll;
                    tv_address_lat.setText(location.getLatitude() + "," + location.getLongitude());
                }
            }
        }
    }

    private void initTimePicker() {
        timePickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // One picker serves both time fields; the view passed to show() tells which field
                // is being set.
                switch (v.getId()) {

                    case R.id.tv_kstime:
                        if (!tv_jstime.getText().toString().isEmpty()) {
                            try {
                                // A start later than the current end is rejected. Only the order
                                // is checked here; the hour limit is applied when the end is
                                // picked.
                                if (compareDate(date, getDate(tv_jstime.getText().toString())) > 0) {
                                    Toast.makeText(mContext, "请选择小于结束时间！", Toast.LENGTH_SHORT).show();
                                } else {
                                    tv_kstime.setText(getTime(date));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            tv_kstime.setText(getTime(date));
                        }
                        break;

                    case R.id.tv_jstime:
                        if (!tv_kstime.getText().toString().isEmpty()) {
                            try {
                                // The end must be strictly after the start; an equal time is
                                // rejected with the "greater than start" toast.
                                if (compareDate(getDate(tv_kstime.getText().toString()), date) < 0) {

                                    if (!tv_kstime.getText().toString().isEmpty()) {
                                        try {
                                            // Limits by workTypeNum: 9 → 8 h, 20 → 15 h, 19 or 11
                                            // → 72 h, 7 or 4 → 168 h, 2 or 5 → 24 h, 6 → 720 h.
                                            // Any other value has no limit, and an over-limit pick
                                            // leaves the field unchanged.
                                            if (workTypeNum == 9 && !judgmentMaxNumDate(tv_kstime.getText().toString(), getTime(date), 8)) {
                                                Toast.makeText(TaskAdd.this, "结束时间不能超过开始时间8小时！", Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                            if (workTypeNum == 20 && !judgmentMaxNumDate(tv_kstime.getText().toString(), getTime(date), 15)) {
                                                Toast.makeText(TaskAdd.this, "结束时间不能超过开始时间15小时！", Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                            if (workTypeNum == 19 || workTypeNum == 11) {
                                                if (!judgmentMaxNumDate(tv_kstime.getText().toString(), getTime(date), 72)) {
                                                    Toast.makeText(TaskAdd.this, "结束时间不能超过开始时间72小时！", Toast.LENGTH_SHORT).show();
                                                    return;
                                                }
                                            }
                                            if (workTypeNum == 7 || workTypeNum == 4) {
                                                if (!judgmentMaxNumDate(tv_kstime.getText().toString(), getTime(date), 168)) {
                                                    Toast.makeText(TaskAdd.this, "结束时间不能超过开始时间7天！", Toast.LENGTH_SHORT).show();
                                                    return;
                                                }
                                            }
                                            if (workTypeNum == 2 || workTypeNum == 5) {
                                                if (!judgmentMaxNumDate(tv_kstime.getText().toString(), getTime(date), 24)) {
                                                    Toast.makeText(TaskAdd.this, "结束时间不能超过开始时间24小时！", Toast.LENGTH_SHORT).show();
                                                    return;
                                                }
                                            }
                                            // 720 hours is 30 days of 24 hours, matching the
                                            // toast.
                                            if (workTypeNum == 6) {
                                                if (!judgmentMaxNumDate(tv_kstime.getText().toString(), getTime(date), 720)) {
                                                    Toast.makeText(TaskAdd.this, "结束时间不能超过开始时间30天！", Toast.LENGTH_SHORT).show();
                                                    return;
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    tv_jstime.setText(getTime(date));
                                } else {
                                    Toast.makeText(mContext, "请选择大于开始时间！", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            tv_jstime.setText(getTime(date));
                        }
                        break;
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, false})// 年月日时分，不显示秒
                .isDialog(true)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();

        // The dialog is pinned to the bottom at full width, slides in with the picker animation
        // and dims the screen behind it at 0.3.
        Dialog mDialog = timePickerView.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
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

    // 判断开始时间是否大于结束时间
    private int compareDate(Date start, Date end) {
        // Returns a positive value when start is later than end, zero when they are equal, and a
        // negative value when start is earlier.
        return start.compareTo(end);
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // This pattern is also the one getDate parses, so field text can be read back for
        // comparisons.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    private Date getDate(String time) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.parse(time);
    }

    /*
     * 计算结束时间与开始时间相差的小时数，判断是否超过maxNum小时
     */
    public static boolean judgmentMaxNumDate(String date1, String date2, int maxNum) throws Exception {
        // Single-letter M and d still parse two-digit values, so text in the picker's "yyyy-MM-dd
        // HH:mm" form parses here.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d HH:mm");
        Date d1 = sdf.parse(date1); // 开始日期
        Date d2 = sdf.parse(date2); // 结束日期
        long cha = d2.getTime() - d1.getTime(); // 计算时间差
        // An end before the start fails the check.
        if (cha < 0) { // 结束时间早于开始时间，不合法
            return false;
        }

        // For a start at 08:00 and an end at 17:30 on the same day the difference is 9.5 hours;
        // with maxNum 8 the result is false, and exactly 8.0 would pass.
        double result = cha * 1.0 / (1000 * 60 * 60); // 毫秒转换成小时
        return !(result > maxNum);
    }


}
