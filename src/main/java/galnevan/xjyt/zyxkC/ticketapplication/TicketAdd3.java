/*
 * Runs one repair-ticket screen that creates, edits, shows read-only or approves a ticket,
 * depending on the intent extras read in bindData (itemId, dFlag, spFlag, is_submit). onCreate
 * binds views and listeners, then queryBaseApply asks the server for option lists; dataHandle
 * fills the high-risk operation grid, the repair-type spinner and the department tree from that
 * reply and, when itemId is set, calls queryTicketDetail to fill the form, approval steps and
 * attached pictures. Picture taps open a camera/gallery popup; setPicToView downsamples and saves
 * the image, uploadImageRunnable posts it on a background thread, and handler1 passes the returned
 * ids to initpic2, which rebuilds the picture grid from listpic. The submit button opens a confirm
 * dialog that calls doAccept in approval mode or saveConstructTask otherwise, and dataHandle's
 * last branch reads that reply as RegistData and closes the screen when STATUS is "1".
 */
package galnevan.xjyt.zyxkC.ticketapplication;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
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
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.leavemanagement.entity.ApplyBaseInfo;
import galnevan.xjyt.zyxkC.financereimbursement.entity.KnowPoint;
import galnevan.xjyt.zyxkC.homescreen.entity.RegistDataL;
import galnevan.xjyt.zyxkC.learningplatform.adapter.CurTreeAdapter;
import galnevan.xjyt.zyxkC.learningplatform.entity.Node;
import galnevan.xjyt.zyxkC.learningplatform.entity.ShuJU;
import galnevan.xjyt.zyxkC.leavemanagement.activity.LeaveSelectPersons;
import galnevan.xjyt.zyxkC.order.activity.AuditRecord;
import galnevan.xjyt.zyxkC.order.activity.ShowPic;
import galnevan.xjyt.zyxkC.order.adapter.OrderDetailProductAdapter;
import galnevan.xjyt.zyxkC.order.entity.OrderProductInfo;
import galnevan.xjyt.zyxkC.order.view.OrderProductView;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.HttpRequestUtil;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.SharedPrefsUtil;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.settingActivity.entity.UserInfoClass;
import galnevan.xjyt.zyxkC.settingActivity.uploadpic.FileUtil;
import galnevan.xjyt.zyxkC.settingActivity.uploadpic.NetUtil;
import galnevan.xjyt.zyxkC.settingActivity.uploadpic.SelectPicPopupWindow;
import galnevan.xjyt.zyxkC.stock.adapter.StockConsumeAdapter;
import galnevan.xjyt.zyxkC.stock.entity.StockConsumeClass;
import galnevan.xjyt.zyxkC.ticketapplication.entity.TicketAddInfo;
import galnevan.xjyt.zyxkC.ticketapplication.entity.TicketDetailInfo;
import galnevan.xjyt.zyxkC.visitrecords.activity.SelectFarmers;
import galnevan.xjyt.zyxkC.visitrecords.adapter.PicListAdapter;
import galnevan.xjyt.zyxkC.visitrecords.entity.PicClass;
import galnevan.xjyt.zyxkC.visitrecords.entity.VisitExperience;
import galnevan.xjyt.zyxkC.visitrecords.view.PicView;

/**
 * Overrides the ListActivity hooks bindData, bindListener, sendRequest and dataHandle; mContext
 * and handler used below are not declared here, so they come from the parent, and replies to
 * DataDao requests sent with that handler arrive in dataHandle.
 */
public class TicketAdd3 extends ListActivity{
    public static final int MIN_CLICK_DELAY_TIME = 900;

    /**
     * Path of the temporary JPEG that setPicToView writes with FileUtil.saveFile;
     * uploadImageRunnable reads it to build the file part, so it must be set before that thread
     * starts.
     */
    private String urlpath;

    private ListView list_spjl;

    /**
     * Display texts for spiner_lx, in the same order as the ApplyBaseInfo entries in listLX;
     * SpinnerSelectedListener matches the selected text against listLX to find the code stored in
     * kind.
     */
    private static String[] listLXstr;
    private List<Object> listLX;

    private ArrayAdapter<String> adapterLX;

    /**
     * Texts for spinnerMYSP, built in bindData from the two fixed listMYSP entries; the chosen
     * entry's id ("1" or "2") becomes acceptStatus.
     */
    private static String[] listMYSPstr;
    private List<Object> listMYSP;

    private ArrayAdapter<String> adapterMYSP;

    /**
     * Master list of picture slots in the order they were added; entries with an empty id are
     * placeholders. initpic2 and the detail branch of dataHandle rebuild the grid from it, and
     * saveConstructTask reads each real entry's id and type.
     */
    private List<PicClass> listpic = new ArrayList<PicClass>();

    /**
     * Reversed copy of listpic handed to adapterpic, so the newest picture is shown first; it is
     * recreated on every rebuild rather than edited in place.
     */
    private List<PicClass> listpic2 = new ArrayList<PicClass>();

    private TextView topTv;

    /**
     * Holds the approval step records (StockConsumeClass) parsed from the detail reply's stepList,
     * followed by a null end marker.
     */
    private StockConsumeAdapter adaptersp;

    private LinearLayout linear_sub;

    private EditText et_remark;

    private EditText et_setUpInfo;

    private EditText et_setUpContent;

    private EditText et_contactsTel;

    private EditText et_repairAddress;

    /**
     * Shows the chosen department name; tapping it opens the department tree dialog, and a tree
     * row click writes back into it and into deptId and deptName.
     */
    private TextView tv_tree;

    /**
     * tv_fa_y and tv_fa_n form a yes/no pair: the tapped one gets the orange text and highlighted
     * background, and isManageUp becomes "1" or "0" to match.
     */
    private TextView tv_fa_y;

    private TextView tv_fa_n;

    /**
     * Id of an existing ticket from the intent; when non-empty the base reply triggers
     * queryTicketDetail, saveConstructTask uses the edit endpoint, and doAccept sends it as
     * businessId.
     */
    private String itemId;

    private String itemName;

    /**
     * Starts as the intent's workflow id and is sent with queryBaseApply and saveConstructTask;
     * the detail reply overwrites it with the equRepair record id.
     */
    private String workFlowId;

    /**
     * Read from the intent only in approval mode (spFlag "1") and sent as workFlowId by doAccept,
     * separately from workFlowId.
     */
    private String work_flow_id;

    /**
     * Sub-flow type from the intent, passed with queryTicketDetail and saveConstructTask.
     */
    private String flowTypeSub;

    private TextView tv_setUpPersonsId;

    /**
     * Applicant id sent as applyUserId: it defaults to the stored login user, and is replaced by
     * the person picker (request 1199) or by the detail reply.
     */
    private String setUpPersonsId;

    private Spinner spiner_lx;

    private PicListAdapter adapterpic;

    private GridView listView, grid_pic;

    /**
     * Code of the repair type chosen in spiner_lx, sent as equipmentRepairType; it stays null
     * until the spinner reports a selection.
     */
    private String kind;

    private SelectPicPopupWindow menuWindow;

    /**
     * Semicolon-joined picture type values built fresh by saveConstructTask on each submit; null
     * when no real picture exists.
     */
    private String ids;

    /**
     * builder, dialog and code_list belong to the department tree dialog; dialog is kept in a
     * field so a tree row click can dismiss it.
     */
    AlertDialog.Builder builder;

    AlertDialog dialog;

    ListView code_list;

    private View CustomView3;

    /**
     * Invisible root of the department tree, replaced on each setTreeData call; every visible node
     * is added directly under it, with deepLevel giving the indent.
     */
    private Node root = null;

    /**
     * Flattened list of every department KnowPoint, children included, each child carrying its
     * parent's id as pid; it stays null until a base reply with depts arrives, and the tree
     * adapter looks rows up in it.
     */
    List<Object> treelist = null;

    private String deptId;

    private String deptName;

    private TextView tv_appointer;

    private TextView tv_appointer2;

    private String updr;

    private LinearLayout linear_appoint;

    private LinearLayout linear_appoint2;

    public static final int REQUESTCODE_TAKE = 1; // 拍照

    public static final int REQUESTCODE_PICK = 0; // 相册选择

    public static final int REQUESTCODE_CUTTING = 2; // 图片裁切标记

    /**
     * The camera writes its photo to this name in the external storage root, and the
     * REQUESTCODE_TAKE result reads the same path back.
     */
    private static final String IMAGE_FILE_NAME = "avatarImage.jpg"; // 头像文件名称

    /**
     * "1" hides the picture delete buttons, turns picture taps into ShowPic viewing, and keeps the
     * add placeholder out of the grid built from the detail reply.
     */
    private String is_submit;

    /**
     * "1" is approval mode, showing the opinion spinner, the approval records and the submit
     * button; "2" only shows the audit-record link.
     */
    private String spFlag;

    private LinearLayout linear_add;

    /**
     * currentStepId and acceptUserId come from the intent in approval mode; both go to doAccept,
     * and currentStepId is also passed to the reviewer picker as stateId.
     */
    private String currentStepId;

    private String acceptUserId;

    private LinearLayout linear_spjl;

    private EditText et_spreson;

    /**
     * "1" (pass) or "2" (fail) from spinnerMYSP; doAccept requires a chosen reviewer only when
     * this is "1" and the reviewer row is visible.
     */
    private String acceptStatus;

    private Spinner spinnerMYSP;

    private LinearLayout linear_wdsp;

    private OrderDetailProductAdapter adapter;

    /**
     * High-risk operation items from the base reply as OrderProductInfo (title as spname, code as
     * proId); the detail reply reuses it to mark the previously chosen items.
     */
    List<Object> list = new ArrayList<Object>();

    /**
     * Rebuilt by the detail branch as the reverse of list, with the saved items checked, and then
     * shown in the high-risk grid.
     */
    List<Object> list2;

    /**
     * "1" makes the form read-only: inputs are disabled, submit is hidden, approval records are
     * shown, and row taps in the high-risk grid do nothing.
     */
    private String dFlag;

    /**
     * Comma-joined picture ids sent as files by saveConstructTask, e.g. two pictures "a" and "b"
     * give "a,b".
     */
    private String elses;

    private String workFlowId2;

    /**
     * Reviewer chosen through request 1197; sent by both saveConstructTask and doAccept, and
     * required when the matching reviewer row is visible.
     */
    private String specifyUserId;

    private String userName;

    /**
     * Content of the submit confirm dialog; myBuilder must run first because the submit handler
     * looks up bt_sure and cancle inside this view.
     */
    private View CustomView;

    private String deptID;

    private String stateId;

    /**
     * Comma-joined proIds of checked high-risk items, rebuilt on each submit, e.g. items "A" and
     * "C" checked gives "A,C".
     */
    private String safety;

    /**
     * Starts as "1", the same value the tv_fa_y tap sets; the detail reply may replace it with the
     * stored value.
     */
    private String isManageUp = "1";

    /**
     * 返回按钮
     * @param view
     */
    public void back_bt(View view){
        // Closes the screen without sending anything.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //界面状态的处理
        StringUtil.setTm2(this);
        setContentView(R.layout.xml_main_ticket_add3);
        StringUtil.setStatusBarHeight(this, findViewById(R.id.app_main_bg));
        // bindData must run first, since bindListener attaches to views it finds and
        // queryBaseApply's reply fills the adapters it creates.
        bindData();
        bindListener();
        queryBaseApply();
    }

    @Override
    protected void bindData() {
        tv_appointer = (TextView) findViewById(R.id.tv_appointer);
        tv_appointer2 = (TextView) findViewById(R.id.tv_appointer2);
        linear_appoint = (LinearLayout) findViewById(R.id.linear_appoint);
        linear_appoint2 = (LinearLayout) findViewById(R.id.linear_appoint2);
        linear_spjl = (LinearLayout) findViewById(R.id.linear_spjl);
        linear_add = (LinearLayout) findViewById(R.id.linear_add);
        linear_wdsp = (LinearLayout) findViewById(R.id.linear_wdsp);
        et_spreson = (EditText) findViewById(R.id.et_spreson);
        spinnerMYSP = (Spinner) findViewById(R.id.spinnerMYSP);
        spinnerMYSP.setOnItemSelectedListener(new SpinnerSelectedListener());

        // Extras are read before any adapter is built because the getView overrides below consult
        // dFlag and is_submit on each row.
        itemId=getIntent().getStringExtra("itemId");
        itemName=getIntent().getStringExtra("itemName");
        workFlowId=getIntent().getStringExtra("workFlowId");
        is_submit=getIntent().getStringExtra("is_submit");
        // Keeps the intent's workflow id for the reviewer picker, because the detail reply
        // overwrites workFlowId.
        workFlowId2=workFlowId;
        flowTypeSub=getIntent().getStringExtra("flow_type_sub");
        dFlag=getIntent().getStringExtra("dFlag");
        topTv=(TextView)findViewById(R.id.topTv);

        tv_setUpPersonsId = (TextView) findViewById(R.id.tv_setUpPersonsId);
        linear_sub = (LinearLayout) findViewById(R.id.linear_sub);
        et_remark = (EditText) findViewById(R.id.et_remark);
        et_setUpInfo = (EditText) findViewById(R.id.et_setUpInfo);
        et_setUpContent = (EditText) findViewById(R.id.et_setUpContent);
        et_contactsTel = (EditText) findViewById(R.id.et_contactsTel);
        et_repairAddress = (EditText) findViewById(R.id.et_repairAddress);
        tv_tree = (TextView) findViewById(R.id.tv_tree);
        tv_fa_n = (TextView) findViewById(R.id.tv_fa_n);
        tv_fa_y = (TextView) findViewById(R.id.tv_fa_y);
        topTv.setText(itemName);

        // Uses the stored login user as the default applicant; if the stored JSON fails to parse,
        // the error is printed and the applicant stays empty.
        if(SharedPrefsUtil.getStringValue(mContext, "userInfo", null)!=null){
            try {
                UserInfoClass uc2 = JSONParseUtil.reflectObject(UserInfoClass.class, new JSONObject(SharedPrefsUtil.getStringValue(mContext, "userInfo", null)));
                tv_setUpPersonsId.setText(uc2.getUserName());
                setUpPersonsId=uc2.getId();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        spiner_lx = (Spinner) findViewById(R.id.spiner_lx);
        spiner_lx.setOnItemSelectedListener(new SpinnerSelectedListener());

        listView = (GridView) findViewById(R.id.inventory_check);
        // In editable mode (dFlag not "1") each row tap flips isCheck between 0 and 1 on the list
        // item whose proId equals the text in the tapped row's proId view; saveConstructTask later
        // joins the checked proIds.
        adapter = new OrderDetailProductAdapter(mContext, this){
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view=super.getView(position, convertView, parent);

                if(!"1".equals(dFlag)){
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OrderProductView fiv =  (OrderProductView) v.getTag();
                            // Scans the whole list instead of using the position, so every entry
                            // sharing that proId flips together; null entries are skipped.
                            for (int i = 0; i < adapter.getList().size(); i++) {
                                OrderProductInfo df = (OrderProductInfo) adapter.getList().get(i);
                                if(df != null){
                                    if(fiv.getProId().getText().toString().equals(df.getProId())){
                                        if(((OrderProductInfo) adapter.getList().get(i)).getIsCheck()==1){
                                            ((OrderProductInfo) adapter.getList().get(i)).setIsCheck(0);
                                        }else{
                                            ((OrderProductInfo) adapter.getList().get(i)).setIsCheck(1);
                                        }
                                    }
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
                return view;
            }

        };
        listView.setAdapter(adapter);

        // Read-only mode disables every input and toggle; setEnabled and setFocusable are both set
        // on the EditTexts so they can't take focus or typing.
        if("1".equals(dFlag)){
            tv_setUpPersonsId.setEnabled(false);
            et_setUpInfo.setEnabled(false);
            et_setUpInfo.setFocusable(false);
            et_setUpContent.setFocusable(false);
            et_repairAddress.setFocusable(false);
            et_remark.setFocusable(false);
            et_contactsTel.setFocusable(false);
            et_setUpContent.setEnabled(false);
            et_repairAddress.setEnabled(false);
            et_remark.setEnabled(false);
            et_contactsTel.setEnabled(false);
            tv_tree.setEnabled(false);
            tv_fa_n.setEnabled(false);
            tv_fa_y.setEnabled(false);
            spiner_lx.setEnabled(false);
            linear_sub.setVisibility(View.GONE);
            linear_spjl.setVisibility(View.VISIBLE);
        }else{
            linear_spjl.setVisibility(View.GONE);
        }

        spFlag=getIntent().getStringExtra("spFlag");
        // Runs after the dFlag block, so with spFlag "1" the submit bar and approval records
        // become visible again even when dFlag hid them.
        if("1".equals(spFlag)){
            currentStepId=getIntent().getStringExtra("currentStepId");
            acceptUserId=getIntent().getStringExtra("acceptUserId");
            work_flow_id=getIntent().getStringExtra("work_flow_id");

            linear_wdsp.setVisibility(View.VISIBLE);
            linear_sub.setVisibility(View.VISIBLE);
            linear_spjl.setVisibility(View.VISIBLE);

        }else{
            linear_wdsp.setVisibility(View.GONE);
        }
        if("2".equals(spFlag)){
            linear_add.setVisibility(View.VISIBLE);
        }

        // Fixed approval choices: index 0 is id "1" (通过) and index 1 is id "2" (不通过); spinner
        // position matches list order.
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
        // This local list shadows the field list and only collects spinner texts.
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < listMYSP.size(); i++) {
            list.add(((ApplyBaseInfo) listMYSP.get(i)).getText());
        }
        listMYSPstr = (String[]) list.toArray(new String[list.size()]);
        adapterMYSP = new ArrayAdapter<String>(this,
                R.layout.xml_spinner_item_2line, listMYSPstr);
        adapterMYSP.setDropDownViewResource(R.layout.drop_down_item);
        spinnerMYSP.setAdapter(adapterMYSP);



        grid_pic=(GridView)findViewById(R.id.grid_pic);
        // Picture grid adapter: rows whose item is non-null get delete and tap handlers, while the
        // null end marker row gets none.
        adapterpic = new PicListAdapter(mContext, this){
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view=super.getView(position, convertView, parent);
                if(grid_pic.getItemAtPosition(position)!=null){
                    final LinearLayout linear_del_pic=(LinearLayout)view.findViewById(R.id.linear_del_pic);
                    final PicView pv=(PicView) view.getTag();
                    // Already-submitted tickets keep their pictures, so the delete control is
                    // hidden.
                    if("1".equals(is_submit)){
                        linear_del_pic.setVisibility(View.GONE);
                    }
                    linear_del_pic.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // delPic=1 switches initpic2 to its delete branch, which removes the
                            // listpic entries whose id equals picId; the adapter list is cleared
                            // first because initpic2 refills it.
                            delPic=1;
                            if(adapterpic.getList()!=null) {
                                adapterpic.getList().clear();
                            }
                            picId=pv.getId().getText().toString();
                            initpic2();
                        }
                    });
                    view.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // In editable mode a tap stores the tapped slot's id in picId2, so the
                            // upload result replaces that slot instead of adding one (for the
                            // empty placeholder the id is empty and a new slot is added), then
                            // opens the camera/gallery popup.
                            if(!"1".equals(is_submit)){
                                if(adapterpic.getList()!=null) {
                                    adapterpic.getList().clear();
                                }
                                picId2=pv.getId().getText().toString();
                                menuWindow = new SelectPicPopupWindow(mContext,itemsOnClick);
                                //显示窗口
                                menuWindow.showAtLocation(TicketAdd3.this
                                        .findViewById(R.id.app_main_bg), Gravity.BOTTOM| Gravity.CENTER_HORIZONTAL, 0, 0);
                            }else{
                                // In submitted mode a tap opens ShowPic with the picture URL, and
                                // only when the row has one.
                                if(!StringUtil.isEmpty(pv.getUrl().getText().toString())){
                                    Intent intent = new Intent();
                                    intent.putExtra("url", pv.getUrl().getText().toString());
                                    intent.setClass(TicketAdd3.this, ShowPic.class);
                                    startActivity(intent);
                                }
                            }
                        }
                    });
                }
                return view;
            }

        };
        grid_pic.setAdapter(adapterpic);
        // Seeds the grid with one empty add placeholder and the null end marker before any server
        // data arrives.
        initpic();

        list_spjl=(ListView)findViewById(R.id.inventory_check2);
        adaptersp=new StockConsumeAdapter(mContext, this);
        list_spjl.setAdapter(adaptersp);
    }

    /**
     * Throws NullPointerException on a null context or file. On API 24 and above it returns a
     * content URI through FileProvider under this app's authority, since file URIs handed to other
     * apps are rejected there; below that it returns a plain file URI.
     */
    public static Uri getUriForFile(Context context, File file) {
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(),"galnevan.xjyt.zyxkC.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Reviewer picker result: the name goes to both reviewer labels and the id to
            // specifyUserId; a null intent (back pressed) keeps the earlier choice.
            case 1197:
                //选择指定审核人的回调
                if(data!=null) {
                    tv_appointer.setText(data.getStringExtra("name"));
                    tv_appointer2.setText(data.getStringExtra("name"));
                    specifyUserId = data.getStringExtra("itemId");
                }
                break;
            // Applicant picker result, applied only when the returned sType is "17", the value
            // tv_setUpPersonsId sends.
            case 1199:
                //选择申请人的回调
                if(data!=null) {
                    String sType = data.getStringExtra("sType");
                    if (!"1".equals(sType)) {
                        if ("17".equals(sType)) {
                            tv_setUpPersonsId.setText(data.getStringExtra("name"));
                            setUpPersonsId = data.getStringExtra("itemId");
                        }
                    }
                }
                break;
            case REQUESTCODE_PICK:// 直接从相册获取
                // resultCode 0 is RESULT_CANCELED. With an empty picId, initpic2 adds an empty-id
                // slot that its filter then drops, so the call just refills the grid the tap
                // handler cleared.
                if (resultCode == 0 || data == null) {// 用户点击取消操作
                    picId = "";
                    picUrl = "";
                    initpic2();
                    break;
                }
                try {
                    // The gallery URI is read directly; a NullPointerException during decoding is
                    // printed and the pick is dropped.
                    setPicToView(data.getData());
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case REQUESTCODE_TAKE:// 调用相机拍照
                // The camera wrote the full image to the EXTRA_OUTPUT file, so that file is read
                // back instead of the result intent.
                if(resultCode != Activity.RESULT_CANCELED){
                    File temp = new File(Environment.getExternalStorageDirectory()
                            + "/" + IMAGE_FILE_NAME);
                    setPicToView(Uri.fromFile(temp));
                }else{
                    // Cancelled capture: clears the grid and rebuilds it from listpic, as in the
                    // gallery cancel case.
                    if(adapterpic.getList()!=null) {
                        adapterpic.getList().clear();
                    }
                    picId="";
                    picUrl="";
                    initpic2();
                }
                break;
            // Crop results are ignored here.
            case REQUESTCODE_CUTTING:
                break;

        }
    }

    /**
     * Starts the system crop activity on the image with a 1:1 aspect ratio and 300x300 output
     * returned inline; its result comes back as REQUESTCODE_CUTTING, which onActivityResult
     * ignores.
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUESTCODE_CUTTING);
    }

    private void setPicToView(Uri uri) {
        if (uri != null) {
            ContentResolver cr = getContentResolver();
            try {

                // Screen size in pixels is the yardstick for how far the image is downsampled.
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                float hh = dm.heightPixels;// 屏幕高（像素，如：800p）
                float ww = dm.widthPixels;// 屏幕宽（像素，如：480p）
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // First pass decodes only the bounds into opts.outWidth and outHeight, without
                // allocating pixels; the stream is closed and reopened because it is consumed.
                opts.inJustDecodeBounds = true;
                InputStream in = cr.openInputStream(uri);
                try {
                    BitmapFactory.decodeStream(in, null, opts);
                } finally {
                    in.close();
                }
                int w = opts.outWidth;
                int h = opts.outHeight;

                // size is 1 when both sides fit within half the screen; otherwise the larger side
                // is divided by the matching screen side and rounded up to a power of two. Example
                // on a 1080x1920 screen: a 4000x3000 photo gives 4000/1080 = 3.70, log2 = 1.89,
                // ceil 2, size 4, so inSampleSize is 5; a 400x300 image gives size 1 and
                // inSampleSize 2.
                int size = 0;
                if (w <= ww/2 && h <= hh/2) {
                    size = 1;
                } else {
                    double scale = w >= h ? w/ww :h/hh;
                    double log = Math.log(scale) / Math.log(2);
                    double logCeil = Math.ceil(log);
                    size = (int) Math.pow(2, logCeil);
                }
                opts.inSampleSize = size+1;
                opts.inJustDecodeBounds = false;
                InputStream in2 = cr.openInputStream(uri);
                try {
                    // Second pass decodes the pixels at the reduced sample size into photo.
                    photo = BitmapFactory.decodeStream(in2, null, opts);
                } finally {
                    in2.close();
                }
                // bitmapcach hands the same bitmap to the upload thread.
                bitmapcach=photo;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 上传至服务器
            BitmapDrawable drawable = new BitmapDrawable(null, photo);
            // The saved JPEG path is what the upload thread sends as the image part.
            urlpath = FileUtil.saveFile(mContext, "temphead.jpg", photo);

            // The progress dialog stays until handler1 receives message 110. Network work runs on
            // a new thread because Android forbids it on the main thread; an empty imgUrl stops
            // with a toast instead.
            pd=ProgressDialog.show(mContext, null, "正在上传图片，请稍候...");
            if(TextUtils.isEmpty(imgUrl)){
                Toast.makeText(mContext, "还没有设置上传服务器的路径！", 0).show();
                pd.dismiss();
                return;
            }
            new Thread(uploadImageRunnable).start();
        }
    }

    /**
     * Encodes the bitmap as PNG, where the quality argument has no effect because PNG is lossless,
     * and returns Base64 with DEFAULT flags, which wraps lines.
     */
    public static String convertIconToString(Bitmap bitmap)
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] appicon = baos.toByteArray();// 转为byte数组
        return Base64.encodeToString(appicon, Base64.DEFAULT);

    }

    /**
     * Clears a same-size ARGB_8888 canvas, draws an anti-aliased rounded rectangle as a mask, then
     * draws the source with SRC_IN so only pixels inside the mask survive. The mask and copy
     * rectangle are both width by width from the top-left. Radius example: width 200 gives
     * sqrt(80000) = 282.8, times 3/4 = 212.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
        Bitmap output = null;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        if (width >= 180 && height >= 180) {
            output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } else {
            output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, width, width);
        RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        int roundPx = (int) (Math.sqrt(width*width*2.0)*3/4);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * Any old null marker is removed before adding the new slots so that only one null stays at
     * the end of the adapter list.
     */
    private void initpic(){
        List<PicClass> list=new ArrayList<PicClass>();
        for (int i = 0; i < 1; i++) {
            PicClass pc1=new PicClass();
            pc1.setId("");
            list.add(0, pc1);
        }
        if(adapterpic.getList().contains(null))adapterpic.getList().remove(null);
        adapterpic.getList().addAll(list);
        adapterpic.setHaveMore(false);
        adapterpic.getList().add(null);
        adapterpic.notifyDataSetChanged();
    }

    /**
     * Id of the picture just uploaded (the reply's url field), or the id to delete when delPic is
     * 1; empty means no new picture.
     */
    private String picId;

    /**
     * Id of the slot being replaced; set when a grid picture is tapped in editable mode.
     */
    private String picId2;

    /**
     * Server id of the uploaded picture (the reply's id field), stored as the slot's type and sent
     * back in ids.
     */
    private String picUrl;

    private int delPic=0;

    /**
     * Applies one pending change to listpic (delete, replace, append, or a no-op slot), then
     * rebuilds the grid: listpic is reversed into listpic2, empty-id entries are dropped, and an
     * add placeholder is prepended while at most 8 pictures remain.
     */
    protected void initpic2() {
        if(delPic==1){
            // The flag is reset before removing, so the next call goes back to adding.
            delPic=0;
            for (int k = 0; k < listpic.size(); k++) {
                PicClass pc=listpic.get(k);
                if(picId.equals(pc.getId())){
                    listpic.remove(k);
                }
            }
        }else{
            // Empty picId means cancel or failure: the added slot has an empty id, so the filter
            // below drops it again.
            if(StringUtil.isEmpty(picId)){
                PicClass pc=new PicClass();
                pc.setPic(photo);
                pc.setId("");
                listpic.add(pc);
            }else{
                // Picture URL is the server base URL with the picture id appended.
                String urlStr = http.URLConstant.URL_BASE+picId;
                // A non-empty picId2 rewrites the url, type and id of the tapped slot in place;
                // otherwise a new slot is appended.
                if(!StringUtil.isEmpty(picId2)){
                    for (int k = 0; k < listpic.size(); k++) {
                        PicClass pc=listpic.get(k);
                        if(picId2.equals(pc.getId())){
                            pc.setUrl(urlStr);
                            pc.setType(picUrl);
                            pc.setId(picId);
                        }
                    }
                }else{
                    PicClass pc=new PicClass();
                    pc.setUrl(urlStr);
                    pc.setId(picId);
                    pc.setType(picUrl);
                    listpic.add(pc);
                }
            }
        }
        // Reversing puts the newest picture first in the grid.
        listpic2=new ArrayList<PicClass>();
        for (int k = listpic.size()-1; k >=0; k--) {
            PicClass pc=listpic.get(k);
            listpic2.add(pc);
        }
        if(adapterpic.getList()!=null) {
            adapterpic.getList().clear();
        }
        // Iterating backwards keeps indexes of unvisited entries stable while empty-id entries are
        // removed.
        for (int k = listpic2.size()-1; k >= 0; k--) {
            PicClass pc=listpic2.get(k);
            if(StringUtil.isEmpty(pc.getId())){
                listpic2.remove(k);
            }
        }
        // Example: 8 pictures get the add slot in front for 9 cells; a ninth picture leaves no add
        // slot, so no more can be added.
        if(listpic2.size()<=8){
            PicClass pc1=new PicClass();
            pc1.setId("");
            listpic2.add(0, pc1);
        }
        if(adapterpic.getList().contains(null))adapterpic.getList().remove(null);
        adapterpic.getList().addAll(listpic2);
        adapterpic.setHaveMore(false);
        adapterpic.notifyDataSetChanged();
    }

    @Override
    protected void bindListener() {
        // Both reviewer labels open SelectFarmers with dxFlag "2", the intent's workflow id, the
        // current department and the current step; the result returns under 1197.
        tv_appointer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("dxFlag","2");
                intent.putExtra("workFlowId",workFlowId2);
                intent.putExtra("deptID",deptId);
                intent.putExtra("stateId",currentStepId);
                intent.putExtra("updr","");
                intent.setClass(TicketAdd3.this, SelectFarmers.class);
                startActivityForResult(intent, 1197);
            }
        });
        tv_appointer2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("dxFlag","2");
                intent.putExtra("workFlowId",workFlowId2);
                intent.putExtra("deptID",deptId);
                intent.putExtra("stateId",currentStepId);
                intent.putExtra("updr","");
                intent.setClass(TicketAdd3.this, SelectFarmers.class);
                startActivityForResult(intent, 1197);
            }
        });

        // Opens the audit-record screen for this ticket with pzFlag "1".
        linear_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.putExtra("id", itemId);
                intent.putExtra("pzFlag", "1");
                intent.setClass(TicketAdd3.this, AuditRecord.class);
                startActivity(intent);
            }
        });

        // The yes/no pair only changes the display and isManageUp; nothing is sent until submit.
        tv_fa_y.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_fa_y.setTextColor(Color.parseColor("#E46E22"));
                tv_fa_n.setTextColor(Color.parseColor("#999999"));
                tv_fa_y.setBackgroundResource(R.drawable.shape_fbeee4_bk);
                tv_fa_n.setBackgroundResource(R.drawable.shape_gray_bk);
                isManageUp="1";
            }
        });
        tv_fa_n.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tv_fa_n.setTextColor(Color.parseColor("#E46E22"));
                tv_fa_y.setTextColor(Color.parseColor("#999999"));
                tv_fa_n.setBackgroundResource(R.drawable.shape_fbeee4_bk);
                tv_fa_y.setBackgroundResource(R.drawable.shape_gray_bk);
                isManageUp="0";
            }
        });

        linear_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // myBuilder inflates a new CustomView, so the buttons below are looked up after it
                // runs.
                AlertDialog.Builder builder = myBuilder(TicketAdd3.this);
                final AlertDialog dialog = builder.show();
                // Touches outside don't close the dialog, so the user must press confirm or
                // cancel.
                dialog.setCanceledOnTouchOutside(false);
                Button bt_sure = (Button) CustomView
                        .findViewById(R.id.bt_sure);
                Button cancle = (Button) CustomView
                        .findViewById(R.id.cancle);
                cancle.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Exceptions from dismissing the dialog are swallowed.
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                        }
                    }
                });
                bt_sure.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                        }
                        // Approval mode needs a non-empty opinion before doAccept; every other
                        // mode saves the ticket.
                        if("1".equals(spFlag)){
                            if(StringUtil.isEmpty(et_spreson.getText().toString())) {
                                Toast.makeText(mContext, "审批意见不能为空！", 0).show();
                            }else{
                                doAccept();
                            }
                        }else{
                            saveConstructTask();
                        }
                    }
                });
            }
        });

        tv_tree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //当点击TextView时显示PopupDialog
                builder = myBuilder3 ( TicketAdd3.this);

                code_list = (ListView)CustomView3.findViewById(R.id.code_list);
                setTreeData(treelist);

                dialog = builder.show();
                dialog.setCanceledOnTouchOutside(true);
            }
        });

        // sType "17" marks the applicant picker; the 1199 result is applied only when that same
        // value comes back.
        tv_setUpPersonsId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("sType", "17");
                intent.setClass(TicketAdd3.this, LeaveSelectPersons.class);
                startActivityForResult(intent, 1199);
            }
        });

    }

    /**
     * 提交确认
     * @param dialogWindows
     */
    @SuppressLint("InflateParams")
    protected  AlertDialog.Builder myBuilder(TicketAdd3 dialogWindows){
        // Inflates a new confirm layout on each call and keeps it in CustomView so the caller can
        // find its buttons; theme 4 is passed straight to the builder.
        LayoutInflater inflater = ( LayoutInflater) getLayoutInflater();
        AlertDialog.Builder builder = new AlertDialog.Builder(dialogWindows, 4);
        CustomView = (View) inflater.inflate(R.layout.dialog_sub_sure,  null);
        builder.setView(CustomView);
        return builder;

    }

    /**
     * 部门树
     * @param dialogWindows
     */
    @SuppressLint("InflateParams")
    protected  AlertDialog.Builder myBuilder3(TicketAdd3 dialogWindows){
        // Same as myBuilder but for the department tree layout, stored in CustomView3.
        LayoutInflater inflater = ( LayoutInflater) getLayoutInflater();
        AlertDialog.Builder builder = new AlertDialog.Builder(dialogWindows, 4);
        CustomView3 = (View) inflater.inflate(R.layout.dialog_tree,  null);
        builder.setView(CustomView3);
        return builder;

    }

    /**
     * Builds a flat list of nodes under root in depth-first order: each top-level department is
     * followed by its children, their children, and deeper levels through initlast, with deepLevel
     * giving the indent.
     */
    private void setTreeData(List<Object> list) {
        //设置折叠树
        String rootid="-1";
        root = new Node("",String.valueOf(rootid),"");
        root.setCheckBox(false);
        KnowPoint map=new KnowPoint();
        String pid;
        if (rootid.equals("-1")) {


            boolean index;
            for (int i = 0; i < list.size(); i++) {
                map = (KnowPoint)list.get(i);
                pid = map.getPid();
                // An empty pid counts as "-1", so departments with no parent become top-level
                // nodes.
                if(StringUtil.isEmpty(pid))pid="-1";
                index = rootid.equals(pid);
                if (index) {
                    Node node = new Node(map.getTitle(),map.getId(),"");
                    node.setParent(root);
                    //判断node结构下是否有儿子结构
                    BindNode(node, list, String.valueOf(rootid));
                    node.setCheckBox(false);
                    node.setDeepLevel(0);
                    root.add(node);

                    // Second level: entries whose pid equals this top-level id, added at deepLevel
                    // 1.
                    String rootid1 = map.getId();
                    if (node.getHavingCh() == 1) {

                        for (int j = 0; j < list.size(); j++) {
                            map = (KnowPoint)list.get(j);
                            pid = map.getPid();
                            if (!String.valueOf(rootid1).equals(pid)) {
                                continue;
                            }

                            Node node1 = new Node(map.getTitle(), map.getId(), "");
                            node1.setParent(root);
                            BindNode(node1, list, String.valueOf(rootid1));
                            node1.setCheckBox(false);
                            node1.setDeepLevel(1);
                            root.add(node1);

                            // Third level at deepLevel 2; initlast then adds deeper descendants
                            // starting at level 3.
                            String rootid2=map.getId();
                            if (node.getHavingCh() == 1) {
                                for (int k = 0; k < list.size(); k++) {
                                    map = (KnowPoint)list.get(k);
                                    pid = map.getPid();
                                    if (!rootid2.equals(pid)) {
                                        continue;
                                    }
                                    Node node2 = new Node(map.getTitle(), map.getId(), "");
                                    node2.setParent(root);
                                    BindNode(node2, list, String.valueOf(rootid2));
                                    node2.setCheckBox(false);
                                    node2.setDeepLevel(2);
                                    root.add(node2);
                                    initlast(list, node, map, 2);
                                }
                            }
                        }
                    }
                }
            }
        } else {

            boolean index1;
            for (int i = 0; i < list.size(); i++) {
                map = (KnowPoint)list.get(i);
                pid = map.getPid();
                index1 = isRoot(pid,list);
                if (index1) {
                    Node node = new Node(map.getTitle(),map.getId(),"");
                    node.setParent(root);
                    //判断node结构下是否有儿子结构
                    BindNode(node, list, null);
                    node.setCheckBox(false);
                    root.add(node);
                }

            }
        }

        //绑定适配器
        CurTreeAdapter ta = new CurTreeAdapter(this, root) {
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                View view1 = super.getView(position, view, parent);
                ImageView image1 = (ImageView) view1.findViewById(R.id.image1);
                final TextView text = (TextView) view1.findViewById(R.id.text);
                final ShuJU shuju = (ShuJU) view1.getTag();
                for (int i = 0; i < treelist.size(); i++) {
                    KnowPoint pcc = (KnowPoint)treelist.get(i);
                    if(pcc.getId().equals(shuju.getId())){
                        TextPaint tp = text.getPaint();
                        text.setTextSize(16);
                        tp.setFakeBoldText(true);
                        text.setTextColor(Color.parseColor("#9B9B9B"));
                        image1.setVisibility(View.GONE);
                        if("1".equals(shuju.getHavCh())){
                            image1.setImageResource(R.drawable.zhangjie_f);
                            image1.setVisibility(View.VISIBLE);
                            text.setTextSize(15);
                            text.setTextColor(Color.parseColor("#333333"));
                        }else{
                            TextPaint tp2 = text.getPaint();
                            tp2.setFakeBoldText(false);
                            image1.setImageResource(R.drawable.jiedian);
                            image1.setVisibility(View.VISIBLE);
                            text.setTextColor(Color.parseColor("#333333"));
                            text.setTextSize(14);
                        }
                    }
                }
                view1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        notifyDataSetChanged();
                        ShuJU shuju = (ShuJU) v.getTag();
                        for (int i = 0; i < treelist.size(); i++) {
                            KnowPoint pcc = (KnowPoint)treelist.get(i);
                            if(pcc.getId().equals(shuju.getId())){
                                if(dialog!=null){
                                    dialog.dismiss();
                                }
                                tv_tree.setText(pcc.getText());
                                if("-2".equals(pcc.getId())){
                                    deptId="";
                                }else{
                                    deptId=pcc.getId();
                                }
                                deptName=pcc.getText();
                            }
                        }
                    }
                });
                return view1;
            }
        };

        // code_list must already come from CustomView3, which the tv_tree click sets up before
        // calling this.
        code_list.setAdapter(ta);

    }

    /**
     * 此方法判断此结构下是否有儿子结构
     * @param node
     */
    private void BindNode(Node node, List<Object> list,String rootid) {
        KnowPoint map=new KnowPoint();
        String nid;
        for (int i = 0;i<list.size();i++) {
            map = (KnowPoint)list.get(i);
            nid = map.getpid();
            if (node.getValue().equals(nid)||node.getValue().equals(rootid)) {
                if(node.getValue().equals(rootid)){
                    node.setHavingCh(0);
                }else{
                    node.setHavingCh(1);
                }
                break;
            }
        }
    }

    /**
     * Adds the children of map's id one level deeper, each one followed at once by its own
     * descendants through recursion, so deeper levels come out depth-first; called with lv 2, the
     * first children get level 3.
     */
    private void initlast(List<Object> list,Node node,KnowPoint map,int lv){
        lv=lv+1;
        String rootid2;
        rootid2=map.getId();

        String pid;
        if (node.getHavingCh() == 1) {
            for (int k = 0; k < list.size(); k++) {
                map = (KnowPoint) list.get(k);
                pid = map.getPid();
                boolean index = rootid2.equals(pid);
                if (!index) {
                    continue;
                }
                Node node2 = new Node(map.getTitle(), map.getId(), "");
                node2.setParent(root);
                BindNode(node2, list, String.valueOf(rootid2));
                node2.setCheckBox(false);
                node2.setDeepLevel(lv);
                root.add(node2);
                initlast(list, node, map, lv);
            }
        }
    }

    /**
     * Returns true when no entry's id equals pid, meaning the parent is not in the list; the scan
     * stops at the first match.
     */
    private boolean isRoot(String pid,List<Object> list){
        boolean index1=true;
        KnowPoint map=new KnowPoint ();
        String id;
        for (int k = 0; k < list.size(); k++) {
            map = (KnowPoint)list.get(k);
            id = map.getId();
            if(pid.equals(id)){
                index1=false;
                break;
            }
        }
        return index1;
    }

    /**
     * When the reviewer row is visible and the choice is pass ("1"), a reviewer is required; the
     * result comes back as RegistData through dataHandle's last branch.
     */
    protected void doAccept() {
        if(linear_appoint2.getVisibility()==View.VISIBLE) {
            if (StringUtil.isEmpty(specifyUserId)&&"1".equals(acceptStatus)) {
                Toast.makeText(mContext, "请选择指定审核人！", 0).show();
                return;
            }
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("businessId", itemId);
        params.put("workFlowId", work_flow_id);
        params.put("currentStepId", currentStepId);
        params.put("acceptUserId", acceptUserId);
        params.put("acceptStatus", acceptStatus);
        params.put("acceptOpinion", et_spreson.getText().toString());
        params.put("specifyUserId",specifyUserId);

        DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT,
                "/ticket/waithandle", "doAccept", params,
                RequestMethod.POST, RegistData.class);
    }

    /**
     * 获取抢修申请基础信息
     */
    private void queryBaseApply() {
        // The TicketAddInfo reply fills the option lists and, for an existing ticket, starts the
        // detail request.
        Map<String, String> params = new HashMap<String, String>();
        params.put("workFlowId", workFlowId);
        DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT,
                "/app/ticket", "queryBaseApply", params,
                RequestMethod.POST, TicketAddInfo.class);
    }

    /**
     * 抢修记录查看
     */
    private void queryTicketDetail() {
        // The TicketDetailInfo reply fills the form, approval steps and pictures.
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", itemId);
        params.put("flowTypeSub", flowTypeSub);
        DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT,
                "/app/ticket", "queryTicketDetail", params,
                RequestMethod.POST, TicketDetailInfo.class);
    }

    private void saveConstructTask() {
        // A visible reviewer row makes the reviewer mandatory before anything is sent.
        if(linear_appoint.getVisibility()==View.VISIBLE) {
            if (StringUtil.isEmpty(specifyUserId)) {
                Toast.makeText(mContext, "请选择指定审核人！", 0).show();
                return;
            }
        }

        // Both strings are reset so a repeat submit does not append to the previous join.
        elses=null;
        ids=null;
        // Placeholders with an empty id are skipped. Example: pictures with ids "a","b" and types
        // "1","2" give files "a,b" and ids "1;2", so the two strings stay in matching order.
        if(listpic!=null){
            for (int i = 0; i < listpic.size(); i++) {
                PicClass pc=listpic.get(i);
                if(!StringUtil.isEmpty(pc.getId())){
                    if(StringUtil.isEmpty(elses)){
                        elses=pc.getId();
                        ids=pc.getType();
                    }else{
                        elses=elses+","+pc.getId();
                        ids=ids+";"+pc.getType();
                    }
                }
            }
        }

        // Null adapter entries are skipped; only rows with isCheck 1 contribute their proId.
        safety = "";
        for (int i = 0; i < adapter.getList().size(); i++) {
            OrderProductInfo df = (OrderProductInfo) adapter.getList().get(i);
            if(df != null){
                if(((OrderProductInfo) adapter.getList().get(i)).getIsCheck()==1){
                    if(StringUtil.isEmpty(safety)){
                        safety = ((OrderProductInfo) adapter.getList().get(i)).getProId();
                    }else{
                        safety = safety+ "," + ((OrderProductInfo) adapter.getList().get(i)).getProId();
                    }
                }
            }
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("highRiskOptsall",safety); //高风险作业活动列表
        params.put("applyDeptId", deptId);//申请单位id
        params.put("applyDeptName", deptName);//申请单位名称
        params.put("contactsTel", et_contactsTel.getText().toString());//联系电话
        params.put("isManageUp", isManageUp);//是否需要领导跟进
        params.put("equipmentRepairType", kind);//抢修类型
        params.put("remark", et_remark.getText().toString());//其他说明
        params.put("repairAddress", et_repairAddress.getText().toString());//抢修地址
        params.put("repairContent", et_setUpContent.getText().toString());//抢修内容
        params.put("repairReason", et_setUpInfo.getText().toString());//故障信息
        params.put("applyUserName", tv_setUpPersonsId.getText().toString());//申请人名字
        params.put("applyUserId", setUpPersonsId);//申请人id
        params.put("workFlowId", workFlowId);//抢修申请基础信息id
        params.put("flowTypeSub", flowTypeSub);//子流程类型
        params.put("ids", ids);
        params.put("files", elses);
        params.put("specifyUserId",specifyUserId);

        // An existing ticket is posted with its id to the edit endpoint; a new ticket goes to the
        // create endpoint; both replies are requested as strings.
        if(!StringUtil.isEmpty(itemId)){//编辑
            params.put("id", itemId);
            DataDao.getInstance().requestData(this, handler, ResultDataMethod.STRING,
                    "/ticket/applyRecord", "saveConstructTaskEdit", params,
                    RequestMethod.POST, RegistData.class);
        }else{
            DataDao.getInstance().requestData(this, handler, ResultDataMethod.STRING,
                    "/ticket/apply", "saveConstructTask", params,
                    RequestMethod.POST, RegistData.class);
        }

    }

    /**
     * Empty: each request is sent directly from the method that needs it.
     */
    @Override
    protected void sendRequest() {

    }

    @Override
    protected void dataHandle(Object data) {
        // Replies are told apart by runtime type: detail, base options, or any other save/approval
        // result.
        if (data == null) {
            return;
        }
        if (data instanceof TicketDetailInfo) {
            TicketDetailInfo td = (TicketDetailInfo) data;
            if(!StringUtil.isEmpty(td.getData())){
                try {
                    // The reply's data field is itself a JSON string, and equRepair inside it is
                    // another nested JSON string, so each is parsed separately.
                    TicketDetailInfo tdi=(TicketDetailInfo)JSONParseUtil.reflectObject(TicketDetailInfo.class, new JSONObject(td.getData()));
                    topTv.setText(tdi.getName());

                    if(!StringUtil.isEmpty(tdi.getEquRepair())){
                        TicketDetailInfo tdi2=(TicketDetailInfo)JSONParseUtil.reflectObject(TicketDetailInfo.class, new JSONObject(tdi.getEquRepair()));
                        // From here on workFlowId holds the repair record's id, which
                        // saveConstructTask then sends.
                        workFlowId=tdi2.getId();
                        setUpPersonsId=tdi2.getApplyUserId();
                        tv_setUpPersonsId.setText(tdi2.getApplyUserName());
                        et_setUpInfo.setText(tdi2.getRepairReason());
                        et_repairAddress.setText(tdi2.getRepairAddress());
                        et_setUpContent.setText(tdi2.getRepairContent());
                        et_remark.setText(tdi2.getRemark());
                        et_contactsTel.setText(tdi2.getContactsTel());
                        deptName=tdi2.getApplyDeptName();
                        tv_tree.setText(tdi2.getApplyDeptName());
                        deptId=tdi2.getApplyDeptId();

                        safety = tdi2.getHighRiskOpts();
                        // Any stored value other than "0", null included, highlights the yes
                        // option.
                        isManageUp = tdi2.getIsManageUp();
                        if("0".equals(isManageUp)){
                            tv_fa_n.setTextColor(Color.parseColor("#E46E22"));
                            tv_fa_y.setTextColor(Color.parseColor("#999999"));
                            tv_fa_n.setBackgroundResource(R.drawable.shape_fbeee4_bk);
                            tv_fa_y.setBackgroundResource(R.drawable.shape_gray_bk);
                        }else{
                            tv_fa_y.setTextColor(Color.parseColor("#E46E22"));
                            tv_fa_n.setTextColor(Color.parseColor("#999999"));
                            tv_fa_y.setBackgroundResource(R.drawable.shape_fbeee4_bk);
                            tv_fa_n.setBackgroundResource(R.drawable.shape_gray_bk);
                        }
                        // Rebuilds the grid from the base-reply list in reverse order, checking
                        // every item whose name occurs as a substring of the saved names; e.g.
                        // saved "A,B" checks items "A" and "B", and also an item named "A," if
                        // present.
                        list2 = new ArrayList<Object>();
                        for (int i = list.size(); i > 0; i--) {
                            OrderProductInfo op = (OrderProductInfo) list.get(i - 1);
                            if(!StringUtil.isEmpty(tdi2.getHighRiskOptsName())){
                                if(tdi2.getHighRiskOptsName().contains(op.getSpname())){
                                    op.setIsCheck(1);
                                }
                            }
                            list2.add(op);
                        }
                        if(adapter.getList()!=null) {
                            adapter.getList().clear();
                        }
                        if(adapter.getList().contains(null))adapter.getList().remove(null);
                        adapter.getList().addAll(list2);
                        adapter.setHaveMore(false);
                        adapter.notifyDataSetChanged();


                        // Both calls target spiner_lx, so when both names are present the repair
                        // type name decides the selection.
                        if(!StringUtil.isEmpty(tdi2.getProjectReformtTypeName())){
                            setSpinnerItemSelectedByValue(spiner_lx,tdi2.getProjectReformtTypeName());
                        }

                        if(!StringUtil.isEmpty(tdi2.getEquipmentRepairTypeName())){
                            setSpinnerItemSelectedByValue(spiner_lx,tdi2.getEquipmentRepairTypeName());
                        }
                    }


                    // Approval steps are appended with a null end marker, replacing an old marker
                    // first so only one stays at the end.
                    if(!StringUtil.isEmpty(tdi.getStepList())){
                        JSONArray array2 = new JSONArray(tdi.getStepList());
                        List<Object> list=new ArrayList<Object>(array2.length());
                        for (int i = 0; i < array2.length(); i++) {
                            StockConsumeClass tcc=JSONParseUtil.reflectObject(StockConsumeClass.class, array2.getJSONObject(i));
                            list.add(tcc);
                        }
                        if(adaptersp.getList().contains(null))adaptersp.getList().remove(null);
                        adaptersp.getList().addAll(list);
                        adaptersp.setHaveMore(false);
                        adaptersp.getList().add(null);
                        adaptersp.notifyDataSetChanged();
                    }

                    // With neither flag, linear_appoint follows isSpecify; with both flags,
                    // linear_appoint2 does; with only one flag set, neither row changes here.
                    if(StringUtil.isEmpty(spFlag)&&StringUtil.isEmpty(dFlag)){
                        if(!StringUtil.isEmpty(tdi.getIsSpecify())&&"true".equals(tdi.getIsSpecify())){
                            linear_appoint.setVisibility(View.VISIBLE);
                        }else{
                            linear_appoint.setVisibility(View.GONE);
                        }
                    }else{
                        if(!StringUtil.isEmpty(spFlag)&&!StringUtil.isEmpty(dFlag)){
                            if(!StringUtil.isEmpty(tdi.getIsSpecify())&&"true".equals(tdi.getIsSpecify())){
                                linear_appoint2.setVisibility(View.VISIBLE);
                            }else{
                                linear_appoint2.setVisibility(View.GONE);
                            }
                        }
                    }

                    // An empty or "[]" file list hides the picture grid. Each picture uses its
                    // download URL as id, the base URL plus that as url, and the server id as
                    // type, the same fields saveConstructTask sends back as files and ids.
                    if(!StringUtil.isEmpty(tdi.getFiles())&&!"[]".equals(tdi.getFiles())){
                        String urlStr = http.URLConstant.URL_BASE;
                        JSONArray array2 = new JSONArray(tdi.getFiles());
                        List<Object> list1=new ArrayList<Object>(array2.length());
                        // In submitted mode only real pictures are listed; otherwise an empty add
                        // placeholder goes first.
                        if("1".equals(is_submit)){
                            for (int i = 0; i < array2.length(); i++) {
                                VisitExperience tcc=JSONParseUtil.reflectObject(VisitExperience.class, array2.getJSONObject(i));
                                PicClass pc=new PicClass();
                                pc.setId(tcc.getDownloadUrl());
                                pc.setUrl(urlStr+tcc.getDownloadUrl());
                                pc.setType(tcc.getId());
                                listpic.add(pc);
                                list1.add(tcc);
                            }
                        }else{
                            PicClass pc1=new PicClass();
                            pc1.setId("");
                            listpic.add(pc1);
                            for (int i = 0; i < array2.length(); i++) {
                                VisitExperience tcc=JSONParseUtil.reflectObject(VisitExperience.class, array2.getJSONObject(i));
                                PicClass pc=new PicClass();
                                pc.setId(tcc.getDownloadUrl());
                                pc.setUrl(urlStr+tcc.getDownloadUrl());
                                pc.setType(tcc.getId());
                                listpic.add(pc);
                                list1.add(tcc);
                            }
                        }
                        // Reversing moves the placeholder from the front of listpic to the end;
                        // e.g. [placeholder, p1, p2] shows as [p2, p1, placeholder, null].
                        listpic2=new ArrayList<PicClass>();
                        for (int k = listpic.size()-1; k >=0; k--) {
                            PicClass pc=listpic.get(k);
                            listpic2.add(pc);
                        }
                        if(adapterpic.getList()!=null) {
                            adapterpic.getList().clear();
                        }
                        if(adapterpic.getList().contains(null))adapterpic.getList().remove(null);
                        adapterpic.getList().addAll(listpic2);
                        adapterpic.setHaveMore(false);
                        adapterpic.getList().add(null);
                        adapterpic.notifyDataSetChanged();
                    }else{
                        grid_pic.setVisibility(View.GONE);
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }


        } else if (data instanceof TicketAddInfo) {
            TicketAddInfo ta = (TicketAddInfo) data;
            if(!StringUtil.isEmpty(ta.getData())){
                // The detail request is sent before the options are parsed; its reply uses list
                // and spiner_lx filled below.
                if(!StringUtil.isEmpty(itemId)){//编辑
                    queryTicketDetail();
                }

                try {
                    TicketAddInfo uc=(TicketAddInfo)JSONParseUtil.reflectObject(TicketAddInfo.class, new JSONObject(ta.getData()));

                    // Only a new ticket (no spFlag, no dFlag) shows the reviewer row, and only
                    // when isSpecify is the string "true".
                    if(StringUtil.isEmpty(spFlag)&&StringUtil.isEmpty(dFlag)){
                        if(!StringUtil.isEmpty(uc.getIsSpecify())&&"true".equals(uc.getIsSpecify())){
                            linear_appoint.setVisibility(View.VISIBLE);
                        }else{
                            linear_appoint.setVisibility(View.GONE);
                        }
                    }
                    if(!StringUtil.isEmpty(uc.getHigh_risk_opts())){
                        JSONArray array = new JSONArray(uc.getHigh_risk_opts());
                        // Replaces the field list so a later detail reply marks checks on these
                        // same objects.
                        list = new ArrayList<Object>(array.length());
                        for (int i = 0; i < array.length(); i++) {
                            TicketAddInfo jan1 = JSONParseUtil.reflectObject(TicketAddInfo.class, array.getJSONObject(i));
                            OrderProductInfo op = new OrderProductInfo();
                            op.setSpname(jan1.getTitle());
                            op.setProId(jan1.getCode());
                            list.add(op);
                        }
                        if(adapter.getList().contains(null))adapter.getList().remove(null);
                        adapter.getList().addAll(list);
                        adapter.setHaveMore(false);
                        adapter.notifyDataSetChanged();
                    }
                    if(!StringUtil.isEmpty(uc.getEquipment_repair_type())){
                        JSONArray array = new JSONArray(uc.getEquipment_repair_type());
                        // Each type keeps title as display text and code as id; the spinner shows
                        // only the texts.
                        listLX = new ArrayList<Object>(array.length());
                        for (int i = 0; i < array.length(); i++) {
                            ApplyBaseInfo abi = new ApplyBaseInfo();
                            TicketAddInfo jan1 = JSONParseUtil.reflectObject(TicketAddInfo.class, array.getJSONObject(i));
                            abi.setText(jan1.getTitle());
                            abi.setId(jan1.getCode());
                            listLX.add(abi);
                        }
                        List<String> list = new ArrayList<String>();
                        for (int i = 0; i < listLX.size(); i++) {
                            list.add(((ApplyBaseInfo) listLX.get(i)).getText());
                        }
                        listLXstr = (String[]) list.toArray(new String[list.size()]);
                        adapterLX = new ArrayAdapter<String>(this,
                                R.layout.xml_spinner_item_2line, listLXstr);
                        adapterLX.setDropDownViewResource(R.layout.drop_down_item);
                        spiner_lx.setAdapter(adapterLX);
                    }

                    if(!StringUtil.isEmpty(uc.getDepts())){
                        JSONArray array = new JSONArray(uc.getDepts());
                        List<Object> list = new ArrayList<Object>();
                        for (int i = 0; i < array.length(); i++) {
                            KnowPoint kp1= JSONParseUtil.reflectObject(KnowPoint.class, array.getJSONObject(i));
                            kp1.setTitle(kp1.getText());
                            // The first department is preselected with its raw id, before any "-2"
                            // substitution.
                            if(i==0){
                                tv_tree.setText(kp1.getText());
                                deptId=kp1.getId();
                                deptName=kp1.getText();
                            }
                            // Departments without an id get "-2" so tree lookups have a key; the
                            // tree row click turns it back into an empty deptId.
                            if(StringUtil.isEmpty(kp1.getId()))kp1.setId("-2");
                            list.add(kp1);

                            if(!StringUtil.isEmpty(kp1.getChildren())){
                                initnext(list,kp1);
                            }
                        }
                        // treelist is set before setTreeData because the tree adapter's getView
                        // reads it.
                        treelist=list;
                        setTreeData(list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Save and approval replies: first parsed as JSON, then retried wrapped in braces
            // (e.g. "STATUS":"1","MSG":"ok"), then taken as a RegistData instance, else the raw
            // text becomes the message.
            RegistData registData;
            try {
                JSONObject js=new JSONObject(data.toString());
                registData = JSONParseUtil.reflectObject(RegistData.class, js);
            } catch (Exception e) {
                try {
                    JSONObject js=new JSONObject("{"+data.toString()+"}");
                    registData = JSONParseUtil.reflectObject(RegistData.class, js);
                } catch (Exception e2) {
                    if (data instanceof RegistData) {
                        registData = (RegistData) data;
                    } else {
                        registData = new RegistData();
                        registData.setMSG(data.toString());
                    }
                }
            }
            // STATUS "1" shows the message and closes the screen; anything else shows the message
            // and keeps the form for another try.
            if ("1".equals(registData.getSTATUS())) {
                Toast.makeText(mContext, registData.getMSG(), Toast.LENGTH_SHORT)
                        .show();
                finish();
            } else {
                Toast.makeText(mContext, registData.getMSG(), Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }
    /**
     * Flattens the children JSON depth-first into list, setting each child's pid to its parent's
     * id; a parse error stops only the level where it happens.
     */
    private void initnext(List<Object> list,KnowPoint kp1){
        try {
            JSONArray array2 = new JSONArray(kp1.getChildren());
            for (int i1 = 0; i1 < array2.length(); i1++) {
                KnowPoint kp2= JSONParseUtil.reflectObject(KnowPoint.class, array2.getJSONObject(i1));
                kp2.setTitle(kp2.getText());
                kp2.setpid(kp1.getId());
                list.add(kp2);
                if(!StringUtil.isEmpty(kp2.getChildren())){
                    initnext(list,kp2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 循环匹配修改下标位置
     * @param spinner 下拉组件
     * @param value 值
     */

    public static void setSpinnerItemSelectedByValue(Spinner spinner,String value){
        // Linear scan comparing each item's toString with value; the first match is selected, and
        // with no match the selection stays as it is.
        SpinnerAdapter apsAdapter = spinner.getAdapter(); //得到SpinnerAdapter对象
        int k = apsAdapter.getCount();
        for(int i=0;i<k;i++){
            if(value.equals(apsAdapter.getItem(i).toString())){
                spinner.setSelection(i,true);// 默认选中项
                break;
            }
        }
    }

    /**
     * photo is the latest decoded image and is also stored in the slot initpic2 adds when picId is
     * empty; bitmapcach is the same image for the upload thread.
     */
    private Bitmap photo;
    private Bitmap bitmapcach;
    /** 为弹出窗口实现监听类 */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The popup is dismissed before either action starts.
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.takePhotoBtn:// 拍照
                    Intent intentFromCapture = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera writes the full image to this file through the URI; the
                    // REQUESTCODE_TAKE result reads the same path back with Uri.fromFile.
                    intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(TicketAdd3.this,
                            new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME)
                    )); //android7.0文件保存适配

                    startActivityForResult(intentFromCapture,
                            REQUESTCODE_TAKE);
                    break;
                case R.id.pickPhotoBtn:// 相册选择图片
                    Intent intentFromGallery = new Intent(
                            Intent.ACTION_PICK,null);
                    // Restricts the picker to images in external media storage; the chosen URI
                    // arrives in the REQUESTCODE_PICK result.
                    intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"); //开启Pictures画面Type设定为image
                    startActivityForResult(intentFromGallery,
                            REQUESTCODE_PICK);
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Runs on a background thread and posts message 110 whatever the outcome, so handler1 always
     * gets to dismiss the progress dialog.
     */
    Runnable uploadImageRunnable=new Runnable() {
        @Override
        public void run() {
            // resultStr is cleared first, so a failed request leaves an empty string, which
            // handler1 fails to parse and skips.
            resultStr="";
            Map<String, String> textParams = new HashMap<String, String>();
            Map<String, File> fileparams = new HashMap<String, File>();
            String urlStr="";
            try {
                convertIconToString(bitmapcach);
                String pingjie = "";
                // Each placeholder token is replaced with pingjie, then saveMode=true is appended
                // to the upload URL.
                urlStr = http.URLConstant.URL_BASE
                        + "platform/upload/---9527uploadFile?folder=1---9527"
                        .replace("---9527", pingjie)+"&saveMode=true";
                URL url = new URL(urlStr);
                // One file part named "image" from urlpath; no text fields are added.
                File file =new File(urlpath);
                fileparams.put("image", file);
                HttpURLConnection conn = (HttpURLConnection) url.
                        openConnection();
                //设置连接超时为5秒
                conn.setConnectTimeout(5000);
                // 如果通过post提交数据，必须设置允许对外输出数据
                conn.setDoOutput(true);
                //请求方式
                conn.setRequestMethod("POST");
                //post请求不能使用缓存
                conn.setUseCaches(false);
                // 设置请求头参数
                conn.setRequestProperty("Charset", "UTF-8");
                conn.setRequestProperty("ser-Agent", "Fiddler");
                // Sends the first stored cookie's value as JSESSIONID to reuse the login session;
                // an empty cookie list throws, and the catch below handles it.
                conn.setRequestProperty("Cookie", "JSESSIONID="+HttpRequestUtil.cookieStore.getCookies().get(0).getValue());
                conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=--my_boundary--");
                OutputStream os = conn.getOutputStream();
                DataOutputStream ds = new DataOutputStream(os);
                NetUtil.writeStringParams(textParams, ds);
                NetUtil.writeFileParams(fileparams, ds);
                NetUtil.paramsEnd(ds);
                // Closing the stream ends the request body before the response code is read.
                os.close();
                // 从服务器获得回应的内容
                if (conn.getResponseCode() == 200) {

                    InputStream is = conn.getInputStream();
                    String result = NetUtil.readString(is);
                    resultStr=result;

                }else {
                    //请求失败！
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
            handler1.sendEmptyMessage(110);

        }

    };

    /**
     * Built as a field during construction on the main thread, so messages are handled there and
     * the grid can be updated directly.
     */
    Handler handler1=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what==110) {
                pd.dismiss();

                try {
                    Class<RegistDataL> c = RegistDataL.class;
                    JSONObject retCtnJsonObj1 = new JSONObject(resultStr);
                    RegistDataL rd=(RegistDataL) JSONParseUtil.reflectObject(c,retCtnJsonObj1);
                    if("1".equals(rd.getSTATUS())){
                        // The reply's url field becomes the picture id and its id field the type;
                        // any adapter entry with the same id is removed before initpic2 adds or
                        // replaces the slot.
                        picId=rd.getUrl();
                        picUrl=rd.getId();
                        if(!StringUtil.isEmpty(picId)){
                            for (int i = 0; i < adapterpic.getList().size(); i++) {
                                PicClass pc=(PicClass) adapterpic.getList().get(i);
                                if(pc.getId().equals(picId)){
                                    adapterpic.getList().remove(i);
                                }
                            }
                        }
                        initpic2();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    }) ;
    /**
     * Static, so one progress dialog reference is shared by every instance of this screen.
     */
    private static ProgressDialog pd;
    /**
     * Only tested for emptiness in setPicToView; the upload URL itself is built from the server
     * base URL.
     */
    private String imgUrl="http://";
    /**
     * Written by the upload thread and read by handler1 after message 110 arrives.
     */
    private String resultStr="";

    /**
     * One listener serves both spinners: it tells them apart by parent and maps the displayed text
     * back to its id; if texts repeat, the last match in the list wins.
     */
    class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (parent == spiner_lx) {
                for (int i = 0; i < listLX.size(); i++) {
                    if (parent.getAdapter().getItem(position).equals(((ApplyBaseInfo)listLX.get(i)).getText())) {
                        kind = ((ApplyBaseInfo)listLX.get(i)).getId();
                    }
                }
            }else if(parent == spinnerMYSP) {
                for (int i = 0; i < listMYSP.size(); i++) {
                    if (parent.getAdapter().getItem(position).equals(((ApplyBaseInfo)listMYSP.get(i)).getText())) {
                        acceptStatus = ((ApplyBaseInfo)listMYSP.get(i)).getId();
                    }
                }
            }
        }


        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

}
