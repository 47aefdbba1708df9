/*
 * Drives one form screen with two jobs: creating, editing, viewing and approving a meeting-room
 * application, and saving or submitting a field record with photos and a location. onCreate binds
 * views and intent extras in bindData, attaches click handlers in bindListener, then asks the
 * server for the meeting base lists. Form requests go through DataDao with the inherited handler,
 * and dataHandle sorts the decoded replies by their type. Room choices and meeting times trigger
 * gotoCheckConflict whenever they change, and the save button checks every required field before
 * posting either an edit or a new application. Photos are picked or shot, scaled, uploaded on a
 * worker thread, and the returned id is merged into the shared list behind the picture grid, whose
 * ids are later joined into the ufId parameter.
 */
package galnevan.xjyt.zyxkC.visitrecords.activity;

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
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.demo.LocationApplication;
import com.baidu.location.service.LocationService;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.cookie.Cookie;
import org.json.JSONArray;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.leavemanagement.activity.LeaveSelectPersons;
import galnevan.xjyt.zyxkC.leavemanagement.entity.ApplyBaseInfo;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.DateTimePickDialogUtil2;
import galnevan.xjyt.zyxkC.sdk.util.HttpRequestUtil;
import galnevan.xjyt.zyxkC.sdk.util.ImageLoader;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.SharedPrefsUtil;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.settingActivity.entity.UserInfoClass;
import galnevan.xjyt.zyxkC.settingActivity.uploadpic.FileUtil;
import galnevan.xjyt.zyxkC.settingActivity.uploadpic.NetUtil;
import galnevan.xjyt.zyxkC.settingActivity.uploadpic.SelectPicPopupWindow;
import galnevan.xjyt.zyxkC.specialtopic.entity.PeasantList;
import galnevan.xjyt.zyxkC.stock.adapter.StockConsumeAdapter;
import galnevan.xjyt.zyxkC.stock.entity.StockConsumeClass;
import galnevan.xjyt.zyxkC.visitrecords.adapter.PicListAdapter;
import galnevan.xjyt.zyxkC.visitrecords.entity.CheckConflict;
import galnevan.xjyt.zyxkC.visitrecords.entity.GPSLocationListener;
import galnevan.xjyt.zyxkC.visitrecords.entity.GPSLocationManager;
import galnevan.xjyt.zyxkC.visitrecords.entity.MeetingApplyBaseInfo;
import galnevan.xjyt.zyxkC.visitrecords.entity.MeetingDetail;
import galnevan.xjyt.zyxkC.visitrecords.entity.PicClass;
import galnevan.xjyt.zyxkC.visitrecords.entity.VisitExperience;
import galnevan.xjyt.zyxkC.visitrecords.view.PicView;

/**
 * Builds on ListActivity: mContext and handler used below are not declared here, and bindData,
 * bindListener, sendRequest and dataHandle override its hooks. Most fields are view references
 * looked up in bindData or values copied there from the launching intent.
 */
public class VisitRecordsAdd extends ListActivity {
    private ImageLoader imageLoader;
    /**
     * Only checked for emptiness in setPicToView before an upload starts; the address actually
     * posted to is built from URL_BASE inside uploadImageRunnable.
     */
    private String imgUrl = "http://";
    /**
     * Scaled bitmap from the latest decode in setPicToView; uploadImageRunnable reads it on the
     * worker thread.
     */
    private Bitmap bitmapcach;
    /**
     * Holds the same bitmap as bitmapcach; initpic stores it in the picture entry it adds or
     * replaces, so it must be set before handler1 calls initpic.
     */
    private Bitmap photo;
    /**
     * Written by the upload thread and read by handler1 once the 0x6e message arrives, so the
     * handler always parses the reply of the latest run.
     */
    private String resultStr = "";// 服务器返回结果
    private GridView grid_pic;
    private SelectPicPopupWindow menuWindow;
    private PicListAdapter adapter;
    /**
     * Holds either the server id of the picture just uploaded (set in handler1 and stored by
     * initpic) or, right before a save, the comma-joined ids of every picture; editInterview and
     * sendRequest rebuild it from list first.
     */
    private String ufId;
    /**
     * Working list behind the picture grid, in insertion order. An entry with an empty id is the
     * add-picture slot; the save checks, the id joining and initpic all skip or handle that slot
     * by testing for an empty id.
     */
    private List<PicClass> list = new ArrayList<PicClass>();
    /**
     * Reversed copy of list, rebuilt before each display so the newest picture appears first in
     * the grid.
     */
    private List<PicClass> list2 = new ArrayList<PicClass>();
    /**
     * Set to 1 by the grid delete button so the next initpic removes picId instead of adding or
     * replacing; initpic puts it back to 0.
     */
    private int delPic = 0;
    /**
     * Id of the grid picture being replaced or deleted. When empty, the next upload is appended as
     * a new picture; when set, handler1 deletes the old picture on the server and initpic swaps in
     * the new bitmap.
     */
    private String picId;
    private String picId1;
    private ImageView img_pic1;
    private LinearLayout linear_del_pic1;
    private TextView userName;
    private TextView liveAddress;
    private TextView createDate;
    private TextView LocationResult;
    private EditText et_content;
    private EditText et_assistResidentUser;
    private EditText et_phone;
    private EditText et_problemSolve;
    private EditText et_boardwages;
    private EditText et_spreson;
    private EditText et_remark;
    private EditText et_meetingRemark;

    private EditText et_name;
    private EditText et_compere;

    private LinearLayout linear_bottombt;
    private String itemId;
    private String roomId;
    /**
     * "0" for save and "1" for submit; the two buttons set it right before calling editInterview
     * or sendRequest, which send it as isSubmit.
     */
    private String isSubmit;
    private String cjType; // 获取的采集类型id
    private TextView tv_save;
    private TextView tv_submit;
    private TextView tv_query;
    private TextView tv_delete;
    private String urlpath; // 图片本地路径
    private String live_address;
    private String place_map_xy;
    private String deviation_distance;
    private String peasantId;
    private String peasantName;
    private String peasantIdCard;
    private String peasantType;
    /**
     * Submission state from the intent; "1" hides the per-picture delete buttons, blocks replacing
     * a picture and leaves out the add-picture slot when pictures are loaded.
     */
    private String is_submit;
    private TextView topTv;
    private GPSLocationManager gpsLocationManager;
    private LocationService locationService;
    private LinearLayout linear_state;
    private TextView is_audit;
    private TextView audit_date;
    private TextView audit_opinion;
    private TextView tv_chr;
    private String auditDate;
    private String isAudit;
    private String auditOpinion;
    private String boardWages;
    private String peasant_type_show;
    private String phone;
    /**
     * Gather-type choices built in bindData as PeasantList entries; listPar_str holds their names
     * in the same order for the spinner adapter, and cjType is found by matching the shown name
     * back to this list.
     */
    private List<Object> listPar;
    private static String[] listPar_str;
    private Spinner spiner_ck;
    private ArrayAdapter<String> adapterspin_listPar;
    private ListView list_spjl;
    private StockConsumeAdapter adaptersp;
    private TextView tv_shls;
    private LinearLayout linear_sub;
    private LinearLayout linear_wdsp;
    private Spinner spinnerMYSP;
    private ArrayAdapter<String> adapterMYSP;
    /**
     * Fixed approval choices with ids "1" and "2"; listMYSPstr holds their texts in the same order
     * for spinnerMYSP.
     */
    private List<Object> listMYSP;
    private static String[] listMYSPstr;
    /**
     * Approval context: currentStepId and acceptUserId come from the intent when doFlag is "0",
     * and acceptStatus is the id of the choice picked in spinnerMYSP; doAccept posts all three.
     */
    private String currentStepId;
    private String acceptUserId;
    private String acceptStatus;
    private LinearLayout linear_sp;
    public static final int MIN_CLICK_DELAY_TIME = 900;
    /**
     * Workflow id used only by doAccept, read from the "work_flow_id" extra; the separate
     * workFlowId, read from "workFlowId", goes into the meeting save request instead.
     */
    private String work_flow_id;

    private TextView tv_hysname; //会议室名称
    private TextView tv_sphysname;//视频会议室名称
    private String meetingType;
    /**
     * Meeting uuid sent on save. When editing, the detail reply sets it; otherwise the base info
     * reply fills it, and it does so only while the field is still empty.
     */
    private String uuid;
    /**
     * Id of the meeting type picked in spinner_hylx, found by matching the shown name back to
     * listHYLX; sent as fixedId on save.
     */
    private String fixedId;
    private Spinner spinner_sf;     //是否视频会议
    private ArrayAdapter<String> adapterSF;
    private List<Object> listSF;
    private static String[] listSFstr;
    private Spinner spinner_hylx;     //会议类型
    private ArrayAdapter<String> adapterHYLX;
    private List<Object> listHYLX;
    private static String[] listHYLXstr;
    /**
     * "1" opens a read-only detail view; "0" sends the save to the edit endpoint, any other value
     * to the new-application endpoint.
     */
    private String viewFlag;
    private EditText tv_hykstime;//会议开始时间
    private EditText tv_hyjstime;//会议结束时间
    private LinearLayout linear_sphy;
    /**
     * Set from the yes/no spinner; only when it equals "1" are the video fields shown and added to
     * the save request.
     */
    private String myIsVideo;//是否视频会议

    private EditText tv_sphykstime;//视频会议开始时间
    private EditText tv_sphyjstime;//视频会议结束时间
    /**
     * Id of the chosen video room, from the picker with sType "15" or from the meeting detail; the
     * video time watchers check conflicts only once it is set.
     */
    private String videoRoomId;
    /**
     * Also read by the conflict reply in dataHandle to decide which room label to reset, so it
     * reflects the picker used most recently.
     */
    private String sType;//选择类型人 14为选择会议室，15为选择视频会议室，5为申请人选择
    private TextView tv_userName;//申请人
    private TextView tv_applyUserName;//申请人
    private TextView tv_names;//参会人员
    /**
     * Starts as the logged-in user's id read from stored preferences and is replaced when a person
     * is chosen through the picker with sType "5".
     */
    private String applyUserId;//申请人ID



    /**
     * Shared between setPicToView, which shows it before the upload thread starts, and handler1,
     * which dismisses it when the upload finishes.
     */
    private static ProgressDialog progressDialog;


    /**
     * Order matters: the layout must be set before bindData looks up views, and bindListener
     * attaches handlers to views that bindData has just found.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.setTm2(this);
        setContentView(R.layout.xml_visit_records_add);
        StringUtil.setStatusBarHeight(this, findViewById(R.id.app_main_bg));
        // Created once per screen with the activity context; kept for loading picture images.
        imageLoader = new ImageLoader(mContext);
        bindData();
        bindListener();
        // Requested last so the yes/no and meeting type spinners it fills already exist; its reply
        // also supplies uuid when the detail reply has not.
        getMeetingApplyBaseInfo();
    }

    public void back_bt(View view) {
        this.finish();
    }

    /**
     * Looks up every view, reads the intent extras that decide the screen mode, builds the fixed
     * spinner lists and the picture grid adapter, and starts location updates. The mode follows
     * from itemId (new or existing meeting), viewFlag ("1" read-only), is_submit with isAudit
     * (record fields locked or open) and doFlag ("0" approval).
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void bindData() {
        topTv= (TextView) findViewById(R.id.topTv);
        tv_userName= (TextView) findViewById(R.id.tv_userName);
        spinnerMYSP = (Spinner) findViewById(R.id.spinnerMYSP);
        spinnerMYSP.setOnItemSelectedListener(new SpinnerSelectedListener());
        et_spreson = (EditText) findViewById(R.id.et_spreson);
        linear_wdsp = (LinearLayout) findViewById(R.id.linear_wdsp);
        tv_applyUserName = (TextView) findViewById(R.id.tv_applyUserName);
        // The stored user info is a JSON string whose user field holds a second JSON string; both
        // are parsed to get the applicant id and name. If either parse fails, the exception is
        // printed and the applicant fields stay empty until a person is chosen.
        if (SharedPrefsUtil.getStringValue(mContext, "userInfo",null) != null) {
            try {
                @SuppressWarnings("unchecked")
                UserInfoClass uc = (UserInfoClass) JSONParseUtil.reflectObject(UserInfoClass.class, new JSONObject(
                        SharedPrefsUtil.getStringValue(mContext, "userInfo",
                                null)));
                @SuppressWarnings("unchecked")
                UserInfoClass ua = (UserInfoClass) JSONParseUtil.reflectObject(UserInfoClass.class,
                        new JSONObject(uc.getUser()));
                applyUserId=ua.getId();
                tv_applyUserName.setText(ua.getUserName());
                tv_userName.setText(ua.getUserName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        et_remark = (EditText) findViewById(R.id.et_remark);
        et_meetingRemark= (EditText) findViewById(R.id.et_meetingRemark);

        et_name= (EditText) findViewById(R.id.et_name);
        et_compere= (EditText) findViewById(R.id.et_compere);
        tv_sphyjstime= (EditText) findViewById(R.id.tv_sphyjstime);
        tv_sphykstime= (EditText) findViewById(R.id.tv_sphykstime);
        tv_hyjstime= (EditText) findViewById(R.id.tv_hyjstime);
        tv_hykstime= (EditText) findViewById(R.id.tv_hykstime);
        // Turning off touch focus means a tap reaches the click listeners that open the date-time
        // picker instead of placing a cursor and raising the keyboard.
        tv_hykstime.setFocusableInTouchMode(false);
        tv_hyjstime.setFocusableInTouchMode(false);
        tv_sphykstime.setFocusableInTouchMode(false);
        tv_sphyjstime.setFocusableInTouchMode(false);
        // Each time field gets its own watcher; after any change, including text set by the picker
        // or by dataHandle, the watcher re-runs the conflict check once both times of that pair
        // and the matching room are present.
        tv_hykstime.addTextChangedListener(watcher);
        tv_hyjstime.addTextChangedListener(watcher2);
        tv_sphykstime.addTextChangedListener(watcher3);
        tv_sphyjstime.addTextChangedListener(watcher4);
        tv_sphysname= (TextView) findViewById(R.id.tv_sphysname);
        tv_hysname= (TextView) findViewById(R.id.tv_hysname);
        tv_chr= (TextView) findViewById(R.id.tv_chr);
        linear_sphy= (LinearLayout) findViewById(R.id.linear_sphy);
        linear_state = (LinearLayout) findViewById(R.id.linear_state);
        linear_sub = (LinearLayout) findViewById(R.id.linear_sub);
        linear_sp = (LinearLayout) findViewById(R.id.linear_sp);
        tv_shls = (TextView)findViewById(R.id.tv_shls);
        is_audit = (TextView) findViewById(R.id.is_audit);
        audit_date = (TextView) findViewById(R.id.audit_date);
        tv_names = (TextView) findViewById(R.id.tv_names);
        audit_opinion = (TextView) findViewById(R.id.audit_opinion);
        et_boardwages = (EditText) findViewById(R.id.et_boardwages);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_assistResidentUser = (EditText) findViewById(R.id.et_assistResidentUser);
        et_problemSolve = (EditText) findViewById(R.id.et_problemSolve);
        Intent intent = getIntent();
        // These extras are read before the view states are set below, because the enable, disable
        // and visibility choices depend on them.
        viewFlag = intent.getStringExtra("viewFlag");
        meetingType = intent.getStringExtra("flow_type_sub");
        workFlowId = intent.getStringExtra("workFlowId");
        gatherType=intent.getStringExtra("gatherType");
        isAudit = intent.getStringExtra("is_audit");
        auditDate = intent.getStringExtra("audit_date");
        auditOpinion = intent.getStringExtra("audit_opinion");
        boardWages = intent.getStringExtra("board_wages");
        peasant_type_show = intent.getStringExtra("peasant_type_show");
        phone = intent.getStringExtra("phone");
        et_boardwages.setText(boardWages);
        list_spjl = (ListView) findViewById(R.id.inventory_check);
        adaptersp = new StockConsumeAdapter(mContext,this);
        list_spjl.setAdapter(adaptersp);
        // isAudit maps "0", "1" and "2" to their labels; any other non-empty value leaves the
        // label unchanged but still shows the audit panel. The values 0 and 8 passed to
        // setVisibility are View.VISIBLE and View.GONE.
        if (!StringUtil.isEmpty(isAudit)) {
            if ("0".equals(isAudit)) {
                is_audit.setText("未审核");
            } else if ("1".equals(isAudit)) {
                is_audit.setText("通过");
            } else if ("2".equals(isAudit)) {
                is_audit.setText("不通过");
            }

            linear_state.setVisibility(0);
        } else {
            linear_state.setVisibility(8);
        }

        if (!StringUtil.isEmpty(auditDate)) {
            // A literal "null" string in the extra is shown as blank rather than printed.
            if ("null".equals(auditDate)) {
                audit_date.setText("");
            } else {
                audit_date.setText(auditDate);
            }
        }

        if (!StringUtil.isEmpty(auditOpinion)) {
            audit_opinion.setText(auditOpinion);
        }
        spiner_ck = (Spinner) findViewById(R.id.spiner_ck);
        spiner_ck.setOnItemSelectedListener(new SpinnerSelectedListener());

        spinner_sf = (Spinner) findViewById(R.id.spinner_sf);
        spinner_sf.setOnItemSelectedListener(new SpinnerSelectedListener());

        spinner_hylx = (Spinner) findViewById(R.id.spinner_hylx);
        spinner_hylx.setOnItemSelectedListener(new SpinnerSelectedListener());

        // The "其他" entry gets id 7 and is inserted first, then ids 2 to 6 are appended in order,
        // so the spinner shows ids 7, 2, 3, 4, 5, 6; cjType is later found by name, not by
        // position.
        listPar = new ArrayList<Object>();
        PeasantList pl = new PeasantList();
        pl.setName("其他");
        pl.setId(7 + "");
        listPar.add(0, pl);
        for (int i = 2; i < 7; i++) {
            PeasantList pl1 = new PeasantList();
            pl1.setId(i + "");
            if (i == 2) {
                pl1.setName("社会维稳");
            }
            if (i == 3) {
                pl1.setName("医疗");
            }
            if (i == 4) {
                pl1.setName("扶贫");
            }
            if (i == 5) {
                pl1.setName("计划生育");
            }
            if (i == 6) {
                pl1.setName("意见建议");
            }
            listPar.add(pl1);
        }
        List<String> arrayList = new ArrayList<String>();
        for (int i = 0; i < listPar.size(); i++) {
            arrayList.add(((PeasantList) listPar.get(i)).getName());
        }
        // Names are copied into an array in the same order as listPar, so position i in the
        // spinner matches listPar entry i.
        listPar_str = arrayList.toArray(new String[arrayList.size()]);

        // 将数组内容放入ArrayAdapter,然后放入对应的spinner
        adapterspin_listPar = new ArrayAdapter<String>(this, R.layout.xml_spinner_item_2line, listPar_str);
        adapterspin_listPar.setDropDownViewResource(R.layout.drop_down_item);
        spiner_ck.setAdapter(adapterspin_listPar);
        //给spiner设置初始值
        if (!StringUtil.isEmpty(gatherType)) {

            setSpinnerItemSelectedByValue(spiner_ck, gatherType);
        }

        grid_pic = (GridView) findViewById(R.id.grid_pic);
        // Anonymous subclass that adds delete and replace actions to each grid cell. The trailing
        // null item that initpic and dataHandle append is skipped by the null check, so only real
        // entries get handlers.
        adapter = new PicListAdapter(mContext,this) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                if (grid_pic.getItemAtPosition(position) != null) {
                    final LinearLayout linear_del_pic = (LinearLayout) view
                            .findViewById(R.id.linear_del_pic);

                    // The cell's tag is a PicView holder, and its id view carries the picture id
                    // that delete and replace use.
                    final PicView pv = (PicView) view
                            .getTag();

                    // Pictures of a submitted record cannot be deleted, so their delete buttons
                    // are hidden.
                    if ("1".equals(is_submit)) {
                        linear_del_pic.setVisibility(View.GONE);
                    }

                    linear_del_pic
                            .setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // Deleting marks delPic, records the picture id, asks the
                                    // server to delete it and rebuilds the grid right away through
                                    // initpic, without waiting for the server reply.
                                    delPic = 1;
                                    if (adapter.getList() != null) {
                                        adapter.getList().clear();
                                    }
                                    picId = pv.getId().getText()
                                            .toString();
                                    delectItemPic(picId);
                                    initpic();

                                }
                            });

                    // Tapping a picture on an unsubmitted record remembers its id as picId, so the
                    // next upload replaces that picture instead of adding one, then opens the
                    // camera-or-album popup.
                    view.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (!"1".equals(is_submit)) {
                                if (adapter.getList() != null) {
                                    adapter.getList().clear();
                                }
                                picId = pv.getId().getText().toString();
                                menuWindow = new SelectPicPopupWindow(
                                        VisitRecordsAdd.this.mContext, itemsOnClick);
                                menuWindow.showAtLocation(findViewById(R.id.mainLayout),
                                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                                        0, 0);
                            }
                        }
                    });

                }
                return view;
            }

        };


        grid_pic.setAdapter(adapter);
        // getView reads is_submit when each cell is drawn, not when the adapter is built, so
        // reading it after adapter creation still affects every cell drawn afterwards.
        is_submit = intent.getStringExtra("is_submit");

        deviation_distance = intent.getStringExtra("deviation_distance");
        place_map_xy = intent.getStringExtra("place_map_xy");
        itemId = intent.getStringExtra("itemId");
        peasantId = intent.getStringExtra("farmerid");
        peasantName = intent.getStringExtra("farmername");
        peasantIdCard = intent.getStringExtra("id_card");
        peasantType = intent.getStringExtra("peasant_type");
        live_address = intent.getStringExtra("live_address");

        img_pic1 = (ImageView) findViewById(R.id.img_pic1);
        linear_del_pic1 = (LinearLayout) findViewById(R.id.linear_del_pic1);
        linear_bottombt = (LinearLayout) findViewById(R.id.linear_bottombt);
        et_content = (EditText) findViewById(R.id.et_content);
        tv_save = (TextView) findViewById(R.id.tv_save);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_query = (TextView) findViewById(R.id.tv_query);
        tv_delete = (TextView) findViewById(R.id.tv_delete);
        userName = (TextView) findViewById(R.id.userName);
        liveAddress = (TextView) findViewById(R.id.liveAddress);
        createDate = (TextView) findViewById(R.id.createDate);
        LocationResult = (TextView) findViewById(R.id.notice_content);
        LocationResult.setMovementMethod(ScrollingMovementMethod.getInstance());
        //获取locationservice实例
        locationService = ((LocationApplication) getApplication()).locationService;
        //注册监听
        locationService.registerListener(mListener);
        // An absent "from" extra reads as 0 and picks the default options, 1 picks getOption; any
        // other value keeps the options already set.
        int type = getIntent().getIntExtra("from", 0);
        if (type == 0) {
            locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        } else if (type == 1) {
            locationService.setLocationOption(locationService.getOption());
        }
        locationService.start();
        topTv.setText("会议新增");
        // A non-empty itemId means an existing meeting: its detail is requested, then viewFlag "1"
        // disables the fields and shows the approval history panel, while any other value keeps
        // everything editable and shows the save button.
        if (!StringUtil.isEmpty(itemId)) {
            getToMeetingDetail();
            if("1".equals(viewFlag)){
                topTv.setText("会议详情");
                linear_sub.setVisibility(View.GONE);
                linear_sp.setVisibility(View.VISIBLE);

                et_name.setEnabled(false);
                et_compere.setEnabled(false);
                et_meetingRemark.setEnabled(false);
                tv_chr.setVisibility(View.GONE);
                et_remark.setEnabled(false);
                tv_hykstime.setEnabled(false);
                tv_hyjstime.setEnabled(false);
                tv_hysname.setEnabled(false);
                spinner_sf.setEnabled(false);
                tv_userName.setEnabled(false);
            }else{
                topTv.setText("会议修改");
                linear_sub.setVisibility(View.VISIBLE);
                linear_sp.setVisibility(View.GONE);

                et_name.setEnabled(true);
                et_compere.setEnabled(true);
                et_meetingRemark.setEnabled(true);
                tv_chr.setVisibility(View.VISIBLE);
                et_remark.setEnabled(true);
                tv_hykstime.setEnabled(true);
                tv_hyjstime.setEnabled(true);
                tv_hysname.setEnabled(true);
                spinner_sf.setEnabled(true);
                tv_userName.setEnabled(true);
            }
        }
        if (!StringUtil.isEmpty(itemId)) {

        }
        // For a submitted record the record fields reopen only when isAudit is "2"; any other
        // audit state locks them and hides the bottom buttons. Unsubmitted records keep wages,
        // gather type and content editable.
        if ("1".equals(is_submit)) {
            if ("2".equals(isAudit)) {
                et_boardwages.setEnabled(true);
                spiner_ck.setEnabled(true);
                et_content.setEnabled(true);
                et_problemSolve.setEnabled(true);
                et_assistResidentUser.setEnabled(true);
                et_phone.setEnabled(true);
            } else {

                et_boardwages.setEnabled(false);
                spiner_ck.setEnabled(false);
                et_content.setEnabled(false);
                et_problemSolve.setEnabled(false);
                et_assistResidentUser.setEnabled(false);
                et_phone.setEnabled(false);

                linear_bottombt.setVisibility(View.GONE);
            }
        } else {
            et_boardwages.setEnabled(true);
            spiner_ck.setEnabled(true);

            et_content.setEnabled(true);
        }
        int sdkInt = Build.VERSION.SDK_INT;
        // These checks run after the itemId block, so doFlag overrides its visibility choices: "0"
        // shows the approval panel and turns the save button into the approval action, "1" hides
        // it.
        doFlag = intent.getStringExtra("doFlag");
        work_flow_id = intent.getStringExtra("work_flow_id");
        linear_wdsp.setVisibility(View.GONE);

        if ("0".equals(doFlag)) {
            currentStepId = getIntent().getStringExtra("currentStepId");
            acceptUserId = getIntent().getStringExtra("acceptUserId");
            linear_wdsp.setVisibility(View.VISIBLE);
            linear_sub.setVisibility(View.VISIBLE);
        } else if ("1".equals(doFlag)) {
            linear_sub.setVisibility(View.GONE);
        }

        // Approval choices are fixed here with ids "1" and "2"; SpinnerSelectedListener maps the
        // chosen text back to acceptStatus.
        listMYSP = new ArrayList<Object>(2);
        for (int i = 0; i < 2; i++) {
            ApplyBaseInfo ab = new ApplyBaseInfo();
            if (i == 0) {
                ab.setId("1");
                ab.setText("通过");
            } else {
                ab.setId("2");
                ab.setText("不通过");
            }
            listMYSP.add(ab);
        }
        arrayList = new ArrayList<String>();
        for (int i = 0; i < listMYSP.size(); i++) {
            arrayList.add(((ApplyBaseInfo) listMYSP.get(i)).getText());
        }
        listMYSPstr = arrayList.toArray(new String[arrayList.size()]);
        adapterMYSP = new ArrayAdapter<String>(this, R.layout.xml_spinner_item_2line, listMYSPstr);
        adapterMYSP.setDropDownViewResource(R.layout.drop_down_item);
        spinnerMYSP.setAdapter(adapterMYSP);
    }
    /**
     * Scans the adapter in order and selects the first item whose toString equals value, with
     * animation on; with no match the selection is left as it was. value must not be null, because
     * equals is called on it. Example: with the gather-type list, "扶贫" matches position 3 and
     * selects it.
     */
    public static void setSpinnerItemSelectedByValue(Spinner spinner,String value){
        SpinnerAdapter apsAdapter= spinner.getAdapter(); //得到SpinnerAdapter对象
        int k= apsAdapter.getCount();
        for(int i=0;i<k;i++){
            if(value.equals(apsAdapter.getItem(i).toString())){
                spinner.setSelection(i,true);// 默认选中项
                break;
            }
        }
    }
    /**
     * Attaches all click handlers. The main button either approves or saves a meeting; the pickers
     * return through onActivityResult; the save and submit buttons validate the record form before
     * sending it.
     */
    @Override
    protected void bindListener() {
        linear_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In approval mode only a non-empty opinion is needed before doAccept.
                if("0".equals(doFlag)) {
                    if(StringUtil.isEmpty(et_spreson.getText().toString())){
                        Toast.makeText(mContext, "审批意见不能为空！", Toast.LENGTH_SHORT).show();
                    }else {
                        doAccept();//审批
                    }
                }else {
                    // Checks run in a fixed order and only the first empty field is reported. Only
                    // when applicant, host, both times, name, room, participants and remark are
                    // all filled is the meeting saved; the video fields are not checked here.
                    if (StringUtil.isEmpty(tv_userName.getText().toString())) {
                        Toast.makeText(mContext, "请选择申请人！", Toast.LENGTH_SHORT).show();
                    } else if (StringUtil.isEmpty(et_compere.getText().toString())) {
                        Toast.makeText(mContext, "会议主持人不能为空！", Toast.LENGTH_SHORT).show();
                    } else if (StringUtil.isEmpty(tv_hykstime.getText().toString())) {
                        Toast.makeText(mContext, "请选择会议开始时间！", Toast.LENGTH_SHORT).show();
                    } else if (StringUtil.isEmpty(tv_hyjstime.getText().toString())) {
                        Toast.makeText(mContext, "请选择会议结束时间！", Toast.LENGTH_SHORT).show();
                    } else if (StringUtil.isEmpty(et_name.getText().toString())) {
                        Toast.makeText(mContext, "会议名称不能为空！", Toast.LENGTH_SHORT).show();
                    } else if (StringUtil.isEmpty(tv_hysname.getText().toString())) {
                        Toast.makeText(mContext, "请选择会议室！", Toast.LENGTH_SHORT).show();
                    } else if (StringUtil.isEmpty(tv_names.getText().toString())) {
                        Toast.makeText(mContext, "请选择参会人！", Toast.LENGTH_SHORT).show();
                    } else if (StringUtil.isEmpty(et_meetingRemark.getText().toString())) {
                        Toast.makeText(mContext, "参会说明不能为空！", Toast.LENGTH_SHORT).show();
                    } else {
                        gotoSaveMeetingRomApply();//保存会议
                    }
                }

            }
        });
        // The applicant, meeting room and video room pickers share request code 1199; the sType
        // sent here is returned with the result, which is how onActivityResult tells them apart.
        tv_userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("sType", "5");
                intent.setClass(VisitRecordsAdd.this, LeaveSelectPersons.class);
                startActivityForResult(intent, 1199);        }
        });

        // Each time field opens the same date-time picker bound to itself; the text it sets fires
        // that field's watcher, which may start a conflict check.
        tv_sphyjstime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateTimePickDialogUtil2 datepick = new DateTimePickDialogUtil2(
                        VisitRecordsAdd.this, null);
                datepick.dateTimePicKDialog(tv_sphyjstime, 4);
            }
        });
        tv_sphykstime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateTimePickDialogUtil2 datepick = new DateTimePickDialogUtil2(
                        VisitRecordsAdd.this, null);
                datepick.dateTimePicKDialog(tv_sphykstime, 4);
            }
        });
        tv_hyjstime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateTimePickDialogUtil2 datepick = new DateTimePickDialogUtil2(
                        VisitRecordsAdd.this, null);
                datepick.dateTimePicKDialog(tv_hyjstime, 4);
            }
        });
        tv_hykstime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateTimePickDialogUtil2 datepick = new DateTimePickDialogUtil2(
                        VisitRecordsAdd.this, null);
                datepick.dateTimePicKDialog(tv_hykstime, 4);
            }
        });
        tv_sphysname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("sType", "15");
                intent.setClass(VisitRecordsAdd.this, LeaveSelectPersons.class);
                startActivityForResult(intent, 1199);
            }
        });
        tv_hysname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("sType", "14");
                intent.setClass(VisitRecordsAdd.this, LeaveSelectPersons.class);
                startActivityForResult(intent, 1199);
            }
        });
        // Passes the current participant text so the picker can start from it; the chosen names
        // come back under request code 1198.
        tv_chr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("names", tv_names.getText()
                        .toString());
                intent.setClass(VisitRecordsAdd.this, SelectFarmers.class);
                startActivityForResult(intent, 1198);
            }
        });
        // Opens the approval history for this meeting using itemId; cbFlag is passed to that
        // screen as is.
        tv_shls.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("itemId", itemId);
                intent.putExtra("cbFlag", "11");
                intent.setClass(VisitRecordsAdd.this, VisitApproHIstory.class);
                startActivity(intent);
            }
        });
        linear_del_pic1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delectItemPic(picId1);
            }
        });
        // Opens the camera-or-album popup without setting picId, so the uploaded picture is
        // handled according to whatever picId currently holds.
        img_pic1.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {
                menuWindow = new SelectPicPopupWindow(
                        mContext, itemsOnClick);
                menuWindow.showAtLocation(findViewById(R.id.mainLayout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                        0, 0);
            }
        });
        tv_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Counts pictures with a non-empty id, so the add slot is not counted; for example [slot,
        // a1, b2] gives 2. Content, a location text and at least one picture are required; itemId
        // then chooses editInterview or sendRequest, both with isSubmit "0".
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int picsize = 0;
                for (int i = 0; i < list.size(); i++) {
                    PicClass pc = list.get(i);
                    if (!StringUtil.isEmpty(pc.getId())) {
                        picsize = picsize + 1;
                    }
                }
                if (StringUtil.isEmpty(et_content.getText().toString())) {
                    Toast.makeText(mContext, "内容不能为空！", Toast.LENGTH_SHORT)
                            .show();
                } else if (StringUtil.isEmpty(LocationResult.getText().toString())) {
                    Toast.makeText(mContext, "未获取到gps定位信息，请四处走动下！", Toast.LENGTH_SHORT)
                            .show();
                } else if (picsize < 1) {
                    Toast.makeText(mContext, "至少上传一张图片！", Toast.LENGTH_SHORT)
                            .show();
                } else if (!StringUtil.isEmpty(itemId)) {
                    isSubmit = "0";
                    editInterview();
                } else {
                    isSubmit = "0";
                    sendRequest();
                }

            }
        });
        // Same checks as the save button, but sends isSubmit "1".
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int picsize = 0;
                for (int i = 0; i < list.size(); i++) {
                    PicClass pc = list.get(i);
                    if (!StringUtil.isEmpty(pc.getId())) {
                        picsize = picsize + 1;
                    }
                }
                if (StringUtil.isEmpty(et_content.getText().toString())) {
                    Toast.makeText(mContext, "内容不能为空！", Toast.LENGTH_SHORT)
                            .show();
                } else if (StringUtil.isEmpty(LocationResult.getText().toString())) {
                    Toast.makeText(mContext, "未获取到gps定位信息，请四处走动下！", Toast.LENGTH_SHORT)
                            .show();
                } else if (picsize < 1) {
                    Toast.makeText(mContext, "至少上传一张图片！", Toast.LENGTH_SHORT)
                            .show();
                } else if (!StringUtil.isEmpty(itemId)) {
                    isSubmit = "1";
                    editInterview();
                } else {
                    isSubmit = "1";
                    sendRequest();
                }
            }
        });
    }


    /**
     * Shared by every photo popup. The popup is dismissed first, then the pressed button chooses
     * camera or album; both return to onActivityResult under their request codes.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            menuWindow.dismiss(); // 取消弹出框
            switch (v.getId()) {
                case R.id.takePhotoBtn: // 相机
                    Intent intent3 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera writes its full image to this file; onActivityResult reads it
                    // back from the same external path, so the name and directory used in both
                    // places must stay the same.
                    intent3.putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(VisitRecordsAdd.this, new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME)));
                    startActivityForResult(intent3, REQUESTCODE_TAKE);
                    break;
                case R.id.pickPhotoBtn: // 相册
                    Intent intent4 = new Intent(Intent.ACTION_PICK, null);
                    intent4.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent4, REQUESTCODE_PICK);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The request codes 0, 1 and 2 must stay distinct from each other and from the picker codes
     * 1198 and 1199 that onActivityResult also switches on.
     */
    private static final String IMAGE_FILE_NAME = "avatarImage.jpg";// 头像文件名称
    public static final int REQUESTCODE_PICK = 0; // 相册选图
    public static final int REQUESTCODE_TAKE = 1; // 相机拍图
    public static final int REQUESTCODE_CUTTING = 2; // 图片裁切
    /**
     * Read from the intent in bindData: gatherType preselects the gather-type spinner, doFlag
     * selects approval mode, and workFlowId is sent when a meeting is saved.
     */
    private String gatherType;
    private String doFlag;
    private String workFlowId;

    //获取单个图片的URI
    public static Uri getUriForFile(Context context, File file) {
        // Both arguments are required; a null context or file raises NullPointerException before
        // any URI is built.
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri;
        // From API 24 on, a content URI from FileProvider is returned, and its authority string
        // must match the provider declared in the manifest; older versions get a plain file URI.
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(), "galnevan.xjyt.zyxkC.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * Routes results by request code. Album and camera results go to setPicToView, 1198 fills the
     * participant list, and 1199 fills whichever field the returned sType names.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {

            case REQUESTCODE_PICK:// 直接从相册获取
                try {
                    // A cancelled pick returns a null intent; the NullPointerException from
                    // data.getData() is caught and printed and nothing is uploaded.
                    setPicToView(data.getData());
                } catch (NullPointerException en) {
                    en.printStackTrace();

                }
                break;
            case REQUESTCODE_TAKE:// 调用相机拍照
                // 0 is RESULT_CANCELED, so a cancelled capture is ignored; otherwise the image is
                // read from the same file the camera was told to write.
                if (resultCode != 0) {
                    File temp = new File(Environment.getExternalStorageDirectory() + "/" + IMAGE_FILE_NAME);

                    setPicToView(Uri.fromFile(temp));
                }
                break;
            // Empty returned names hide the participant label; a null intent leaves it unchanged.
            case 1198:
                if (data != null) {
                    if(!StringUtil.isEmpty(data.getStringExtra("names"))){
                        tv_names.setVisibility(View.VISIBLE);
                        tv_names.setText(data.getStringExtra("names"));
                    }else {
                        tv_names.setVisibility(View.GONE);
                    }
                }
                break;
            // sType "14" and "15" set a room name and id and check conflicts at once; "5" sets the
            // applicant. The id comes back in the "itemId" extra.
            case 1199:
                if (data != null) {
                    sType = data.getStringExtra("sType");
                    if("14".equals(sType)){
                        tv_hysname.setText(data.getStringExtra("name"));
                        roomId=data.getStringExtra("itemId");
                        gotoCheckConflict();
                    }else if("15".equals(sType)){
                        tv_sphysname.setText(data.getStringExtra("name"));
                        videoRoomId=data.getStringExtra("itemId");
                        gotoCheckConflict();
                    }else if("5".equals(sType)){
                        tv_userName.setText(data.getStringExtra("name"));
                        applyUserId=data.getStringExtra("itemId");
                    }
                }
                break;
        }

    }

    /**
     * 裁剪图片方法实现
     *
     * @param uri
     */
    public void startPhotoZoom(Uri uri) {
        // Sends the image to a crop activity asking for a square of aspect 1:1 and a 300 by 300
        // result returned as data in the reply intent, under REQUESTCODE_CUTTING.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUESTCODE_CUTTING);
    }

    /**
     * 按屏幕尺寸缩放选中的图片，保存后上传
     *
     * @param uri
     */
    @SuppressWarnings("deprecation")
    private void setPicToView(Uri uri) {

        // Decodes the chosen image at reduced size, saves it to a temp file and starts the upload
        // thread. A null URI does nothing; if decoding throws, the exception is printed and the
        // steps after the try still run with whatever photo holds.
        if (uri != null) {
            ContentResolver cr = this.getContentResolver();
            BitmapFactory.Options opts = null; //
            try {
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                float hh = dm.heightPixels;// 屏幕高
                float ww = dm.widthPixels;// 屏幕宽
                opts = new BitmapFactory.Options();
                // First pass reads only the image size, so no pixels are allocated before the
                // sample size is chosen.
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(cr.openInputStream(uri), null, opts);
                int w = opts.outWidth;
                int h = opts.outHeight;
                int size = 0;
                // Images no larger than half the screen in both directions get size 1. Otherwise
                // the longer side's ratio to the screen is rounded up to a power of two: a
                // 4000x3000 image on a 1080x1920 screen gives 4000/1080 ≈ 3.70, log2 ≈ 1.89,
                // ceiling 2, size 4.
                if (w <= ww / 2 && h <= hh / 2) {
                    size = 1;
                } else {
                    double scale = w >= h ? w / ww : h / hh;
                    double log = Math.log(scale) / Math.log(2);
                    double logCeil = Math.ceil(log);
                    size = (int) Math.pow(2, logCeil);
                }
                // The requested sample size is one above the computed size: 2 for a small image, 5
                // for the 4000x3000 example.
                opts.inSampleSize = size + 1;
                opts.inJustDecodeBounds = false;
                // The same scaled bitmap goes to both fields: bitmapcach for the upload thread and
                // photo for the grid entry built in initpic.
                bitmapcach = photo = BitmapFactory.decodeStream(cr.openInputStream(uri), null, opts);


            } catch (Exception e) {
                e.printStackTrace();
            }

            BitmapDrawable drawable = new BitmapDrawable(null, photo);
            // The bitmap is written to a temp file, and the upload thread sends that file, whose
            // path is kept in urlpath.
            urlpath = FileUtil.saveFile(mContext, "temphead.jpg", photo);

            // Shown before the thread starts; handler1 dismisses it when the upload finishes, and
            // the early return below dismisses it when no address is set.
            progressDialog = ProgressDialog.show(mContext, null, "正在上传图片，请稍候...");
            if (TextUtils.isEmpty(imgUrl)) {
                Toast.makeText(mContext, "还没有设置上传服务器的路径！", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
                return;
            } else {
                new Thread(uploadImageRunnable).start();
            }
        }
    }


    /**
     * 把图片转换成Base64
     *
     * @param bitmap
     * @return
     */
    public static String convertIconToString(Bitmap bitmap) {
        // Compresses the bitmap to PNG in memory and returns the bytes as Base64 text with the
        // DEFAULT flags.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);// 参数100表示不压缩
        byte[] bytes = baos.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * 使图片显示成椭圆
     *
     * @param bitmap
     * @return
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
        // Clips the bitmap to a rounded shape. The canvas matches the source size in both
        // branches, but the drawing rectangle is width by width, so only the top square of the
        // source is drawn and the rest stays transparent.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int l = width;
        int w = width;
        Bitmap output = null;
        if (width < 180 || height < 180) {
            output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);// 创建一个新的和SRC长度宽度一样的位图
        } else {
            output = Bitmap.createBitmap(l, height, Bitmap.Config.ARGB_8888);// 创建一个新的和SRC长度宽度一样的位图
        }

        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, w, l);
        RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        // The radius is three quarters of the square's diagonal: for width 200, sqrt(80000) ≈
        // 282.8, times 0.75 ≈ 212, which is more than half the side, so the rounded rectangle
        // fills as a full oval.
        int radius = (int) (Math.sqrt(w * w * 2.0) * 3.0 / 4.0);
        canvas.drawRoundRect(rectF, radius, radius, paint);

        // SRC_IN keeps source pixels only where the rounded shape was drawn, so the bitmap appears
        // cut to that shape on a transparent background.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * 上传图片
     */
    Runnable uploadImageRunnable = new Runnable() {
        // Request state kept on the runnable; each run reassigns all of it, so nothing from an
        // earlier upload is reused.
        HashMap<String, File> fileparams;
        String requestUrl;
        String picPath;
        URL url;
        Map<String, String> textParams;

        // Runs on a worker thread started by setPicToView and posts the saved image file as
        // multipart form data. Whatever happens, it ends by messaging handler1, which parses
        // resultStr on the UI thread.
        @SuppressWarnings({"unused"})
        @Override
        public void run() {
            resultStr = "";// 上传失败时不沿用上一次的返回
            textParams = new HashMap<String, String>();
            fileparams = new HashMap<String, File>();
            try {
                String string = convertIconToString(bitmapcach);

                picPath = "";
                requestUrl = http.URLConstant.URL_BASE + "app/desk/interviewPicUpload";
                url = new URL(requestUrl);
                textParams = new HashMap<String, String>();
                fileparams = new HashMap<String, File>();
                // The image part is the temp file written by setPicToView, sent under the field
                // name "image".
                File file = new File(urlpath);
                // 背景图片
                fileparams.put("image", file);

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // A connection that is not made within five seconds throws; the catch below
                // absorbs it and the handler still gets its message.
                conn.setConnectTimeout(5 * 1000);
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setUseCaches(false);

                conn.setRequestProperty("Charset", "UTF-8");
                conn.setRequestProperty("ser-Agent", "Fiddler");
                // The first stored cookie is sent as the session id, so the request is made under
                // the login session. An empty cookie store throws here; the catch prints it and
                // resultStr stays empty, which handler1 then fails to parse.
                String sessionValue=((Cookie) HttpRequestUtil.cookieStore.getCookies().get(0)).getValue();
                conn.setRequestProperty("Cookie", "JSESSIONID="+sessionValue);
                // The boundary named here must be the one NetUtil writes between the parts, or the
                // server cannot split the body.
                conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=--my_boundary--");
                OutputStream os = conn.getOutputStream();
                DataOutputStream ds = new DataOutputStream(os);
                NetUtil.writeStringParams(textParams, ds);
                NetUtil.writeFileParams(fileparams, ds);
                NetUtil.paramsEnd(ds);
                os.close();
                // 从返回的输入流读取响应信息
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    InputStream is = conn.getInputStream();
                    resultStr = NetUtil.readString(is);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, "请求URL失败！", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Sent on success and on failure alike, so the progress dialog is always dismissed.
            handler1.sendEmptyMessage(0x6e);
        }
    };
    /**
     * Built as a field of the activity, so it is tied to the main thread and handleMessage can
     * touch views and the adapter safely after the upload thread signals.
     */
    Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0x6e) {
                progressDialog.dismiss();
                try {
                    RegistData rd = (RegistData) JSONParseUtil.reflectObject(RegistData.class, new JSONObject(
                            resultStr));
                    // The reply's CONTENT is the server id of the new picture; initpic stores it
                    // when it appends a new entry. A parse failure is printed and skips everything
                    // below, including initpic.
                    ufId = rd.getCONTENT().toString();
                    // For a replacement the old picture is deleted on the server and removed from
                    // the adapter list before the grid is rebuilt.
                    if (!StringUtil.isEmpty(picId)) {
                        delectItemPic(picId);

                        for (int i = 0; i < adapter.getList().size(); i++) {
                            PicClass pc = (PicClass) adapter.getList().get(i);
                            if (pc.getId().equals(picId)) {
                                adapter.getList().remove(i);
                            }
                        }
                    }

                    initpic();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return false;
        }

    });

    /**
     * Applies the latest change to list and rebuilds the grid from it. Three cases: delete (delPic
     * 1), add (picId empty) and replace (picId set). At most five entries are kept, counting the
     * add slot while there is room.
     */
    protected void initpic() {

        if (delPic == 1) {
            delPic = 0;
            for (int i = 0; i < list.size(); i++) {
                PicClass pc = list.get(i);
                if (picId.equals(pc.getId())) {
                    list.remove(i);
                }
            }
            // After a delete leaves four entries and the first one is a real picture, meaning the
            // add slot had been dropped at the limit, the slot is put back at the front. Example:
            // five pictures, delete one, four remain, slot prepended, five entries again.
            if (list.size() == 4) {
                PicClass pc = list.get(0);
                if (!StringUtil.isEmpty(pc.getId())) {
                    PicClass pc1 = new PicClass();
                    pc1.setId("");
                    list.add(0, pc1);
                }
            }
        } else {
            // A new upload is appended with its bitmap and the id handler1 stored in ufId.
            if (StringUtil.isEmpty(picId)) {

                PicClass pc1 = new PicClass();
                pc1.setPic(photo);
                pc1.setId(ufId);
                list.add(pc1);
            } else {
                // A replacement keeps the entry's id but swaps in the new bitmap and clears the
                // url, so the entry no longer points at the remote image.
                for (int i = 0; i < list.size(); i++) {
                    PicClass pc = list.get(i);
                    if (picId.equals(pc.getId())) {
                        pc.setPic(photo);
                        pc.setUrl("");
                    }
                }
            }
            // Past five entries the add slot is dropped: the slot and four pictures make five, a
            // fifth upload makes six, and removing the slot leaves five pictures.
            if (list.size() > 5) {
                for (int i = 0; i < list.size(); i++) {
                    PicClass pc = list.get(i);
                    if (StringUtil.isEmpty(pc.getId())) {
                        list.remove(i);
                    }
                }
            }
        }
        // list keeps insertion order, with the slot at index 0 when present; reversing it puts the
        // newest picture first and the add slot last in the grid.
        list2 = new ArrayList<PicClass>();
        for (int i = list.size() - 1; i >= 0; i--) {
            PicClass pc = list.get(i);
            list2.add(pc);
        }
        adapter.getList().clear();
        adapter.getList().addAll(list2);
        adapter.setHaveMore(false);
        // A trailing null is the adapter's footer item; getView skips it, and dataHandle removes
        // it before appending, so it stays last.
        adapter.getList().add(null);
        adapter.notifyDataSetChanged();
    }

    /**
     * 百度定位结果回调，把经纬度显示到界面上
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        // Ignores null results and location type 167, and formats the rest as latitude,longitude
        // with six decimals, for example 30.1234567 becomes 30.123457.
        @Override
        public void onReceiveLocation(BDLocation location) {
            // 167为服务端定位失败
            if (location != null && location.getLocType() != 167) {
                StringBuffer sb = new StringBuffer(256);
                sb.append(new DecimalFormat("0.000000").format(location.getLatitude()));
                sb.append(",");
                sb.append(new DecimalFormat("0.000000").format(location.getLongitude()));
                logMsg(sb.toString());
            }
        }
    };

    /**
     * 在界面上显示定位结果
     */
    public void logMsg(final String str) {
        // Puts the coordinates on screen through the view's post queue, so the text is set on the
        // UI thread whichever thread called. This text is what save and submit require and what
        // sendRequest sends as gpsXY.
        final String s = str;
        try {
            if (LocationResult != null) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        LocationResult.post(new Runnable() {
                            @Override
                            public void run() {
                                LocationResult.setText(s);
                            }
                        });
                    }
                }).start();


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The location service belongs to the application and outlives this screen, so the listener is
     * unregistered and the service stopped before the activity goes away.
     */
    @Override
    protected void onDestroy() {
        // 取消监听函数
        if (locationService != null && mListener != null) {
            locationService.unregisterListener(mListener);
            locationService.stop();
        }
        super.onDestroy();
    }

    /**
     * GPS定位监听
     */
    class MyListener implements GPSLocationListener {
        /**
         * Shows a platform Location as longitude,latitude with six decimals; a null location
         * leaves the text unchanged.
         */
        @Override
        public void UpdateLocation(Location location) {
            if (location != null) {


                LocationResult.setText(new DecimalFormat("0.000000").format(location.getLongitude()) + "," + new DecimalFormat("0.000000").format(location.getLatitude()));// 用来显示坐标
            }
        }

        @Override
        public void UpdateStatus(String provider, int status, Bundle extras) {
            // Only status changes from the gps provider show a toast.
            if ("gps".equals(provider)) {
                Toast.makeText(VisitRecordsAdd.this, "定位类型：" + provider, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void UpdateGPSProviderStatus(int gpsStatus) {

        }
    }

    /**
     * One listener shared by four spinners, told apart by which spinner fired. Each branch maps
     * the selected text back to an id by scanning its list; if two entries share a name, the last
     * match wins.
     */
    class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            if (arg0 == spiner_ck) {
                for (int i = 0; i < listPar.size(); i++) {
                    if (arg0.getAdapter().getItem(arg2).equals(((PeasantList) listPar.get(i)).getName())) {
                        cjType = ((PeasantList) listPar.get(i)).getId();
                    }
                }
            } else if (arg0 == spinner_sf) {      //是否视频
                // listSF is filled only when the base info reply sets the spinner's adapter, so
                // selection events for this spinner come after the list exists.
                for (int i = 0; i < listSF.size(); i++) {
                    if (arg0.getAdapter().getItem(arg2).equals(((ApplyBaseInfo) listSF.get(i)).getText())) {
                        myIsVideo = ((ApplyBaseInfo) listSF.get(i)).getId();
                        // Choosing the item whose id is "1" shows the video section; any other
                        // choice hides it, though its fields keep their text.
                        if("1".equals(myIsVideo)){
                            linear_sphy.setVisibility(View.VISIBLE);
                        }else{
                            linear_sphy.setVisibility(View.GONE);
                        }
                    }
                }
            }  else if (arg0 == spinner_hylx) {
                for (int i = 0; i < listHYLX.size(); i++) {
                    if (arg0.getAdapter().getItem(arg2).equals(((MeetingApplyBaseInfo) listHYLX.get(i)).getName())) {
                        fixedId = ((MeetingApplyBaseInfo) listHYLX.get(i)).getId();
                    }
                }
            } else if (arg0 == spinnerMYSP) {
                for (int i = 0; i < listMYSP.size(); i++) {
                    if (arg0.getAdapter().getItem(arg2).equals(((ApplyBaseInfo) listMYSP.get(i)).getText())) {
                        acceptStatus = ((ApplyBaseInfo) listMYSP.get(i)).getId();
                    }
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    }

    /**
     * 获取会议详情
     */
    private void getToMeetingDetail() {
        // Requests the meeting by itemId; the reply is decoded as MeetingDetail and fills the form
        // in dataHandle.
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", itemId);
        DataDao.getInstance().requestData(VisitRecordsAdd.this, handler, ResultDataMethod.OBJECT,
                "/app/meeting","toMeetingDetail",
                params,RequestMethod.POST, MeetingDetail.class);
    }
    /**
     * 提交会议审批
     */
    protected void doAccept() {
        // Posts the approval decision for this meeting: step and user ids from the intent,
        // acceptStatus from spinnerMYSP and the typed opinion. A success message of "办理成功" closes
        // the screen in dataHandle.
        Map<String, String> params = new HashMap<String, String>();
        params.put("businessId",itemId);     //businessId
        params.put("workFlowId",work_flow_id);     //流程id
        params.put("currentStepId",currentStepId);     //流程节点id
        params.put("acceptUserId",acceptUserId);     //当前审批用户id
        params.put("acceptStatus",acceptStatus);      //审批状态
        params.put("acceptOpinion",et_spreson.getText().toString());     //意见
        DataDao.getInstance().requestData(VisitRecordsAdd.this, handler, ResultDataMethod.OBJECT,
                "/App/manage/jobs","doAccept",
                params,RequestMethod.POST, RegistData.class);
    }
    /**
     * 保存会议
     */
    protected void gotoSaveMeetingRomApply() {
        // Collects the meeting form into request parameters; name is sent both as name and as
        // theme. Video times and room are added only when myIsVideo is "1".
        Map<String, String> params = new HashMap<String, String>();
        params.put("applyUserName",tv_userName.getText()
                .toString());     //申请人
        params.put("applyUserId", applyUserId);     //申请人
        params.put("workFlowId", workFlowId);     //流程id
        params.put("uuid",uuid);
        params.put("meetingType",meetingType);
        params.put("fixedId",fixedId);    //选择类型
        params.put("name",et_name.getText()
                .toString());
        params.put("compere",et_compere.getText()
                .toString());     //主持人
        params.put("meetingRemark",et_meetingRemark.getText()
                .toString());     //会议说明
        params.put("participantRemark",tv_names.getText()
                .toString());     //参会人
        params.put("remark", et_remark.getText()
                .toString());
        params.put("startDate", tv_hykstime.getText()
                .toString());
        params.put("endDate", tv_hyjstime.getText()
                .toString());
        params.put("roomId",roomId);     //会议室
        params.put("theme",et_name.getText()
                .toString());     //议题
        params.put("roomName",tv_hysname.getText()
                .toString());     //会议室名称
        if ("1".equals(myIsVideo)) {
            params.put("videoStartDate", tv_sphykstime.getText()
                    .toString());
            params.put("videoEndDate", tv_sphyjstime.getText()
                    .toString());
            params.put("videoRoomId",videoRoomId);     //视频会议室
            params.put("videoRoomName",tv_sphysname.getText()
                    .toString());     //视频会议室
        }
        // viewFlag "0" posts to the edit endpoint; any other value, including none for a new
        // meeting, posts to the save endpoint. Both replies are decoded as RegistData.
        if ("0".equals(viewFlag)) {
            DataDao.getInstance().requestData(VisitRecordsAdd.this, handler, ResultDataMethod.OBJECT,
                    "/meeting/meetingApplyQuery","meetingApplyQueryEdit",
                    params,RequestMethod.POST, RegistData.class);
        } else {
            DataDao.getInstance().requestData(VisitRecordsAdd.this, handler, ResultDataMethod.OBJECT,
                    "/meeting/meetingRomInfo","saveMeetingRomApply",
                    params,RequestMethod.POST, RegistData.class);
        }
    }

    /**
     * 修改详情
     */
    protected void editInterview() {
        // Joins the ids of the real pictures in list order with commas, skipping the add slot:
        // [slot, a1, b2] gives "a1,b2". The record's itemId identifies what is being updated.
        ufId = "";
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                PicClass pc = list.get(i);
                if (!StringUtil.isEmpty(pc.getId())) {
                    if (StringUtil.isEmpty(ufId)) {
                        ufId = pc.getId();
                    } else {
                        ufId = ufId + "," + pc.getId();
                    }
                }
            }
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("id",itemId);     //记录id
        params.put("ufId", ufId);
        params.put("isSubmit",isSubmit);
        params.put("problemFound", et_content.getText().toString());
        params.put("assistResidentUser", et_assistResidentUser.getText().toString());
        params.put("assistUserTel", et_phone.getText().toString());
        params.put("problemSolve", et_problemSolve.getText().toString());
        // Empty board wages are sent as "0"; any other text is sent as typed.
        if (StringUtil.isEmpty(et_boardwages.getText().toString())) {
            params.put("boardWages", "0");
        } else {
            params.put("boardWages", et_boardwages.getText().toString());
        }
        params.put("gatherType", cjType);
        DataDao.getInstance().requestData(VisitRecordsAdd.this, handler, ResultDataMethod.OBJECT,
                "/app/desk","editInterview",
                params,RequestMethod.POST, RegistData.class);
    }
    /**
     * Watches the meeting start time. afterTextChanged also fires for text set in code, such as
     * the detail reply, so loading a meeting can start a conflict check once a room id is known.
     */
    TextWatcher watcher = new TextWatcher() {
        private String mBefore;
        private int mCursor;
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            mBefore = s.toString();
            mCursor = start;
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        @Override
        public void afterTextChanged(Editable s) {
            if(!StringUtil.isEmpty(tv_hykstime.getText().toString())&&!StringUtil.isEmpty(tv_hyjstime.getText().toString())&&!StringUtil.isEmpty(roomId)){
                gotoCheckConflict();
            }

        }
    };
    /**
     * Watches the meeting end time, with the same condition as the start time watcher.
     */
    TextWatcher watcher2 = new TextWatcher() {
        private String mBefore;
        private int mCursor;
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            mBefore = s.toString();
            mCursor = start;
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        @Override
        public void afterTextChanged(Editable s) {
            if(!StringUtil.isEmpty(tv_hykstime.getText().toString())&&!StringUtil.isEmpty(tv_hyjstime.getText().toString())&&!StringUtil.isEmpty(roomId)){
                gotoCheckConflict();
            }

        }
    };
    /**
     * Watches the video start time; it needs both video times and videoRoomId before it checks.
     */
    TextWatcher watcher3 = new TextWatcher() {
        private String mBefore;
        private int mCursor;
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            mBefore = s.toString();
            mCursor = start;
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        @Override
        public void afterTextChanged(Editable s) {
            if(!StringUtil.isEmpty(tv_sphykstime.getText().toString())&&!StringUtil.isEmpty(tv_sphyjstime.getText().toString())&&!StringUtil.isEmpty(videoRoomId)){
                gotoCheckConflict();
            }
        }
    };
    /**
     * Watches the video end time, with the same condition as the video start time watcher.
     */
    TextWatcher watcher4 = new TextWatcher() {
        private String mBefore;
        private int mCursor;
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            mBefore = s.toString();
            mCursor = start;
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        @Override
        public void afterTextChanged(Editable s) {
            if(!StringUtil.isEmpty(tv_sphykstime.getText().toString())&&!StringUtil.isEmpty(tv_sphyjstime.getText().toString())&&!StringUtil.isEmpty(videoRoomId)){
                gotoCheckConflict();
            }
        }
    };
    /**
     * 检查日期冲突
     */
    private void gotoCheckConflict() {
        // Sends the room and video parameters together whichever field changed; unset rooms and
        // times go as null or empty. The CheckConflict reply is handled in dataHandle.
        Map<String, String> params = new HashMap<String, String>();
        params.put("startDate",tv_hykstime.getText().toString());//会议开始时间
        params.put("endDate", tv_hyjstime.getText().toString());//会议结束时间
        params.put("roomId", roomId);//会议室ID
        /**视频会议参数*/
        params.put("videoStartDate", tv_sphykstime.getText().toString());
        params.put("videoEndDate", tv_sphyjstime.getText().toString());
        params.put("videoRoomId", videoRoomId);
        params.put("myIsVideo", myIsVideo);
        DataDao.getInstance().requestData(VisitRecordsAdd.this, handler, ResultDataMethod.OBJECT,
                "/meeting/meetingRomInfo","checkConflict",
                params,RequestMethod.POST, CheckConflict.class);
    }

    /**
     * Deletes one picture on the server by id; a "删除成功" reply shows a toast in dataHandle. The
     * grid itself is updated separately by initpic.
     */
    protected void delectItemPic(String picId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id",picId);
        DataDao.getInstance().requestData(VisitRecordsAdd.this, handler, ResultDataMethod.OBJECT,
                "/app/desk","deletePic",
                params,RequestMethod.POST, RegistData.class);
    }
    /**
     * 获取会议基础信息
     */
    private void getMeetingApplyBaseInfo() {
        // Sends no parameters; the MeetingApplyBaseInfo reply fills the yes/no and meeting type
        // spinners and, for a new meeting, uuid.
        DataDao.getInstance().requestData(VisitRecordsAdd.this, handler, ResultDataMethod.OBJECT,
                "/app/meeting","meetingApplyBaseInfo",
                null,RequestMethod.POST, MeetingApplyBaseInfo.class);

    }
    /**
     * Requests the record by itemId; a reply carrying VisitExperience content goes through the
     * generic branch of dataHandle, which fills the record fields and pictures.
     */
    private void getItemInfo() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id",itemId);
        DataDao.getInstance().requestData(VisitRecordsAdd.this, handler, ResultDataMethod.OBJECT,
                "/app/desk","queryVisitExperience",
                params,RequestMethod.POST, RegistData.class);
    }
    /**
     * Sends a new record. Farmer, place and deviation values come from the intent, gpsXY from the
     * on-screen location text, and ufId from the pictures joined as in editInterview.
     */
    @Override
    protected void sendRequest() {
        ufId = "";
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                PicClass pc = list.get(i);
                if (!StringUtil.isEmpty(pc.getId())) {
                    if (StringUtil.isEmpty(ufId)) {
                        ufId = pc.getId();
                    } else {
                        ufId = ufId + "," + pc.getId();
                    }
                }
            }
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("placeMapXY", place_map_xy);
        params.put("deviationDistance", deviation_distance);
        params.put("peasantId", peasantId);
        params.put("peasantName", peasantName);
        params.put("peasantIdCard", peasantIdCard);
        params.put("peasantType", peasantType);
        params.put("problemFound", et_content.getText().toString());
        params.put("gpsXY", LocationResult.getText().toString());
        params.put("assistResidentUser", et_assistResidentUser.getText().toString());
        params.put("assistUserTel", et_phone.getText().toString());
        params.put("problemSolve", et_problemSolve.getText().toString());
        params.put("ufId", ufId);
        params.put("theme", et_name.getText().toString());
        params.put("gatherType", cjType);
        params.put("isSubmit", isSubmit);
        if (StringUtil.isEmpty(et_boardwages.getText().toString())) {
            params.put("boardWages", "0");
        } else {
            params.put("boardWages", et_boardwages.getText().toString());
        }
        DataDao.getInstance().requestData(VisitRecordsAdd.this, handler, ResultDataMethod.OBJECT,
                "/app/desk","saveInterview",
                params,RequestMethod.POST, RegistData.class);
    }


    /**
     * Sorts replies by their decoded type: meeting detail, conflict check, meeting base info, and
     * everything else as RegistData. A null reply is ignored.
     */
    @Override
    protected void dataHandle(Object data) {
        if (data == null) {
            return;
        } else if (data instanceof MeetingDetail) {
            MeetingDetail md = (MeetingDetail) data;

            // The detail's data field is a JSON string whose baseInfo is a second JSON string and
            // whose stepList is a JSON array string; each is parsed separately.
            if (!StringUtil.isEmpty(md.getData())) {
                try {
                    @SuppressWarnings("unchecked")
                    MeetingDetail uc = (MeetingDetail) JSONParseUtil.reflectObject(MeetingDetail.class, new JSONObject(md.getData()));
                    if (!StringUtil.isEmpty(uc.getBaseInfo())) {
                        MeetingDetail ua = (MeetingDetail) JSONParseUtil.reflectObject(MeetingDetail.class, new JSONObject(uc.getBaseInfo()));
                        uuid = ua.getUuid();
                        meetingType=ua.getMeetingType();
                        tv_userName.setText(ua.getApplyUserName());
                        et_name.setText(ua.getName());
                        et_compere.setText(ua.getCompere());
                        et_meetingRemark.setText(ua.getMeetingRemark());
                        tv_names.setText(ua.getParticipantRemark());       //参会人
                        tv_names.setVisibility(View.VISIBLE);
                        et_remark.setText(ua.getRemark());
                        tv_hykstime.setText(ua.getStartDate());
                        tv_hyjstime.setText(ua.getEndDate());
                        tv_hysname.setText(ua.getRoomName());
                        roomId=ua.getRoomId();
                        // The detail reply may arrive before the base info reply has given
                        // spinner_sf its adapter; the check avoids calling
                        // setSpinnerItemSelectedByValue on a spinner without one.
                        if(!StringUtil.isEmpty(ua.getIsVideo()) && spinner_sf.getAdapter() != null){ //修改数据
                            setSpinnerItemSelectedByValue(spinner_sf, ua.getIsVideo());
                        }
                        if ("1".equals(ua.getIsVideo())){
                            tv_sphykstime.setText(ua.getVideoStartDate());
                            tv_sphyjstime.setText(ua.getVideoEndDate());
                            tv_sphysname.setText(ua.getVideoRoomName());
                            videoRoomId = ua.getVideoRoomId();
                        }
                    }
                    // Each approval step becomes a StockConsumeClass row in the history list.
                    if (!StringUtil.isEmpty(uc.getStepList())) {
                        JSONArray array2 = new JSONArray(uc.getStepList());
                        List<Object> list = new ArrayList<Object>(array2.length());
                        for (int i = 0; i < array2.length(); i++) {
                            JSONObject obj = array2.getJSONObject(i);
                            StockConsumeClass tcc = (StockConsumeClass) JSONParseUtil.reflectObject(StockConsumeClass.class, obj);
                            list.add(tcc);
                        }
                        // remove(null) takes out the existing footer so the new rows go before it;
                        // the footer is then added again at the end.
                        if (adaptersp.getList().contains(null)) {
                            adaptersp.getList().remove(null);
                        }
                        adaptersp.getList().addAll(list);
                        adaptersp.setHaveMore(false);
                        adaptersp.getList().add(null);
                        adaptersp.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (data instanceof CheckConflict) {
            CheckConflict cc = (CheckConflict) data;
            // Status "3" marks a conflict: the label of the room type picked last is reset to
            // "请选择" and the server message is shown. Status "1" leaves the form as it is.
            if ("3".equals(cc.getSTATUS())) {
                if("14".equals(sType)){
                    tv_hysname.setText("请选择");
                }else if("15".equals(sType)){
                    tv_sphysname.setText("请选择");
                }
                Toast.makeText(mContext, cc.getMSG(), Toast.LENGTH_SHORT).show();
            } else if ("1".equals(cc.getSTATUS())) {

            }
        } else if (data instanceof MeetingApplyBaseInfo) {
            MeetingApplyBaseInfo ma = (MeetingApplyBaseInfo) data;

            try {
                @SuppressWarnings("unchecked")
                MeetingApplyBaseInfo uc = (MeetingApplyBaseInfo) JSONParseUtil.reflectObject(MeetingApplyBaseInfo.class, new JSONObject(ma.getData()));
                // A uuid already set by the detail reply is kept.
                if (StringUtil.isEmpty(uuid)) {
                    uuid = uc.getUuid();
                }
                // YESNO is a JSON array of id/text pairs; their texts become the video spinner
                // entries in the same order as listSF.
                if (!StringUtil.isEmpty(uc.getYESNO())) {
                    JSONArray array = new JSONArray(uc.getYESNO());
                    listSF = new ArrayList<Object>(array.length());
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        ApplyBaseInfo ab = (ApplyBaseInfo) JSONParseUtil.reflectObject(ApplyBaseInfo.class, obj);
                        listSF.add(ab);
                    }
                    List<String> arrayList = new ArrayList<String>();
                    for (int i = 0; i < listSF.size(); i++) {
                        arrayList.add(((ApplyBaseInfo)listSF.get(i)).getText());
                    }
                    listSFstr = arrayList.toArray(new String[arrayList.size()]);
                    adapterSF = new ArrayAdapter<String>(this, R.layout.xml_spinner_item_2line, listSFstr);
                    adapterSF.setDropDownViewResource(R.layout.drop_down_item);
                    spinner_sf.setAdapter(adapterSF);
                }
                // fixedList is a JSON array of meeting types; their names fill spinner_hylx in the
                // same order as listHYLX.
                if (!StringUtil.isEmpty(uc.getFixedList())) {
                    JSONArray array = new JSONArray(uc.getFixedList());
                    listHYLX = new ArrayList<Object>(array.length());
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        MeetingApplyBaseInfo ab = (MeetingApplyBaseInfo) JSONParseUtil.reflectObject(MeetingApplyBaseInfo.class, obj);
                        listHYLX.add(ab);
                    }
                    List<String> arrayList = new ArrayList<String>();
                    for (int i = 0; i < listHYLX.size(); i++) {
                        arrayList.add(((MeetingApplyBaseInfo)listHYLX.get(i)).getName());
                    }
                    listHYLXstr = arrayList.toArray(new String[arrayList.size()]);
                    adapterHYLX = new ArrayAdapter<String>(this, R.layout.xml_spinner_item_2line, listHYLXstr);
                    adapterHYLX.setDropDownViewResource(R.layout.drop_down_item);
                    spinner_hylx.setAdapter(adapterHYLX);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Other replies are rebuilt with VisitExperience as the content type. Status "1"
            // either fills the record from the content or acts on the message; any other status
            // shows the server message.
            RegistData registData = new RegistData((RegistData) data, null, VisitExperience.class);

            if ("1".equals(registData.getSTATUS())) {
                // Record content fills the text fields; the farmer type, when present, is shown
                // after the name in angle brackets.
                if (registData.getRetCtnJsonObj() instanceof VisitExperience) {
                    VisitExperience ve = (VisitExperience) registData.getRetCtnJsonObj();
                    et_content.setText(ve.getProblemFound());
                    userName.setText(ve.getUserName());
                    liveAddress.setText(ve.getLiveAddress());
                    LocationResult.setText(ve.getGpsXY());
                    if (!StringUtil.isEmpty(ve.getCreateDate())) {
                        createDate.setText(ve.getCreateDate());
                    }
                    if (!StringUtil.isEmpty(ve.getProblemSolve())) {
                        et_problemSolve.setText(ve.getProblemSolve());
                    }
                    if (!StringUtil.isEmpty(ve.getPhone())) {
                        et_phone.setText(ve.getPhone());
                    }
                    if (!StringUtil.isEmpty(ve.getAssistResidentUser())) {
                        et_assistResidentUser.setText(ve.getAssistResidentUser());
                    }
                    if (!StringUtil.isEmpty(ve.getPeasantType())) {
                        userName.setText(ve.getUserName() + "   <" + ve.getPeasantType() + ">");
                    }
                    try {
                        JSONArray array2 = new JSONArray(ve.getPicInfo());
                        List<Object> list1 = new ArrayList<Object>(array2.length());
                        // Submitted records get their pictures only; unsubmitted ones get the add
                        // slot first, so after reversing it ends up last, just before the footer.
                        // Example: [slot, p1, p2] becomes [p2, p1, slot, null].
                        if ("1".equals(is_submit)) {
                            for (int i = 0; i < array2.length(); i++) {
                                JSONObject obj = array2.getJSONObject(i);
                                VisitExperience tcc = (VisitExperience) JSONParseUtil.reflectObject(VisitExperience.class, obj);
                                PicClass pc1 = new PicClass();
                                pc1.setId(tcc.getId());
                                pc1.setUrl(tcc.getPicUrl());
                                list.add(pc1);
                                list1.add(tcc);
                            }
                        } else {

                            PicClass pc = new PicClass();
                            pc.setId("");

                            list.add(pc);
                            for (int i = 0; i < array2.length(); i++) {
                                JSONObject obj = array2.getJSONObject(i);
                                VisitExperience tcc = (VisitExperience) JSONParseUtil.reflectObject(VisitExperience.class, obj);
                                PicClass pc1 = new PicClass();
                                pc1.setId(tcc.getId());
                                pc1.setUrl(tcc.getPicUrl());
                                list.add(pc1);
                                list1.add(tcc);
                            }
                        }
                        // Pictures are added to the shared list, so later uploads and deletes in
                        // initpic work on them as well.
                        list2 = new ArrayList<PicClass>();
                        for (int i = list.size() - 1; i >= 0; i--) {
                            PicClass pc = list.get(i);
                            list2.add(pc);
                        }
                        if (adapter.getList().contains(null)) {
                            adapter.getList().remove(null);
                        }
                        adapter.getList().addAll(list2);
                        adapter.setHaveMore(false);
                        adapter.getList().add(null);
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ("成功".equals(registData.getMSG())) {
                    this.finish();
                } else if ("删除成功".equals(registData.getMSG())) {
                    Toast.makeText(mContext, registData.getMSG(), Toast.LENGTH_SHORT).show();
                }
                // Checked separately from the chain above: "办理成功" after an approval or "保存成功"
                // after a save also closes the screen.
                if("办理成功".equals(registData.getMSG())){
                    this.finish();
                }else if("保存成功".equals(registData.getMSG())){
                    this.finish();
                }
            } else {
                Toast.makeText(mContext, registData.getMSG(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
