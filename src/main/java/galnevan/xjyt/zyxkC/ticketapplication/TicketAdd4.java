/*
 * Activity screen for filling in, editing, viewing or approving a ticket application, with its
 * mode chosen by intent extras. onCreate binds views and reads the extras, wires the listeners,
 * then calls queryBaseApply; every server reply comes back through dataHandle, which branches on
 * the reply's type. A TicketAddInfo reply fills the high-risk option grid, the category labels and
 * the department tree, and when an itemId was passed it then calls queryTicketDetail, whose
 * TicketDetailInfo reply fills the form, the approval history and the photos. Any other reply is
 * read as the result of a save or an approval, and the screen closes when its status is "1".
 * Photos go from the popup choice to the camera or gallery, then onActivityResult, setPicToView, a
 * background upload and handler1, which calls initpic2 to rebuild the grid from listpic; picId,
 * picId2 and delPic carry state between those steps.
 */
package galnevan.xjyt.zyxkC.ticketapplication;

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
import galnevan.xjyt.zyxkC.sdk.util.DateTimePickDialogUtil2;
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
 * Extends ListActivity and overrides its bindData, sendRequest and dataHandle hooks; mContext,
 * used throughout, is inherited from it because this class never declares it.
 */
public class TicketAdd4 extends  ListActivity {

    /**
     * The camera writes to this file name in external storage, and the REQUESTCODE_TAKE branch of
     * onActivityResult reads the photo back from the same path, so both places must keep the same
     * name.
     */
    private static final String IMAGE_FILE_NAME = "avatarImage.jpg";
    public static final int MIN_CLICK_DELAY_TIME = 900;
    /**
     * The request codes below are matched in onActivityResult; the person pickers use the literal
     * codes 1197 and 1199 instead.
     */
    public static final int REQUESTCODE_CUTTING = 2;
    public static final int REQUESTCODE_PICK = 0;
    public static final int REQUESTCODE_TAKE = 1;

    private EditText et_spreson,et_setUpInfo, et_setUpContent;
    private TextView tv_tree, tv_setUpPersonsId;
    private TextView tv_applyDate, topTv;
    private TextView tv_fa_n, tv_fa_y,tv_9g,tv_appointer,tv_appointer2;
    private LinearLayout linear_sub,linear_add,linear_appoint,linear_appoint2;
    private LinearLayout lineaar_spxz;//审批相关
    private LinearLayout linear_spjl;//审批意见
    private LinearLayout linear_wdsp;//审批与否
    private EditText et_repairAddress,et_remark;
    private EditText et_wxfy;
    private EditText et_wxdw;

    private StockConsumeAdapter adaptersp;
    private ListView list_spjl;
    private OrderDetailProductAdapter adapter;
    private GridView listView;
    private ArrayAdapter<String> adapterLX,adapterMYSP;
    private Spinner spiner_lx,spinnerMYSP;//工程分类
    /**
     * itemId decides between edit and new: saveConstructTask calls the edit endpoint when it is
     * non-empty. dFlag "1" makes the form read-only, spFlag "1" switches to approval mode and
     * spFlag "2" shows the audit-record link.
     */
    private String itemId, flowTypeSub, workFlowId,work_flow_id,workFlowId2, is_submit, itemName, dFlag,ids,elses,deptId,deptName,kind,
                   spFlag,currentStepId,acceptUserId,acceptStatus,safety;
    private String setUpPersonsId, deptID, stateId, ufId, userName;
    /**
     * Static so that setPicToView can show it and handler1 can dismiss it after the upload thread
     * finishes; the upload thread always sends message 110, so the dialog is closed on both
     * success and failure.
     */
    private static   ProgressDialog pd;
    /**
     * Filled only from the 1197 picker result. doAccept and saveConstructTask refuse to submit
     * without it while their appoint row is visible.
     */
    private  String specifyUserId;
    private   String updr;
    private SelectPicPopupWindow menuWindow;

    /**
     * list holds the high-risk option rows built from the base-apply reply; dataHandle later
     * copies them into list2 in reverse order and marks the ones the saved record selected.
     */
    List<Object> list = new ArrayList<Object>(),list2;//高发


    private View CustomView, CustomView3;
    AlertDialog.Builder builder;
    AlertDialog dialog;
    ListView code_list;
    private List<Object> listLX,listMYSP;
    /***********************right tree **********/
    private  String  isManageUp="1";
    /**
     * Synthetic tree root with value "-1"; setTreeData rebuilds it each time and attaches every
     * node straight to it, with depth kept in deepLevel.
     */
    private Node root = null;
    /**
     * Flat department list, with nested children flattened by initnext. The tree adapter searches
     * it by id both to style rows and to resolve a clicked row into deptId and deptName.
     */
    List<Object> treelist = null;
    /**
     * listpic keeps photos in the order they were added, and saveConstructTask reads it. listpic2
     * is the reversed display copy that initpic2 and dataHandle hand to the grid adapter.
     */
    private List<PicClass> listpic = new ArrayList<PicClass>();
    private List<PicClass> listpic2 = new ArrayList<PicClass>();
    private GridView grid_pic;
    private PicListAdapter adapterpic;
    /**
     * Set to 1 by a tile's delete button so that the next initpic2 call removes picId instead of
     * adding a photo; initpic2 resets it to 0 at once.
     */
    private int delPic = 0;/*=0未删除；=1已删除*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.setTm2(this);
        setContentView(R.layout.xml_main_ticket_add4);
        StringUtil.setStatusBarHeight(this,findViewById(R.id.app_main_bg));
        // bindData must run first because it reads the intent extras, including workFlowId, which
        // queryBaseApply sends.
        bindData();
        bindListener();
       // Starts the request chain: the reply reaches dataHandle as TicketAddInfo, and only from
       // there is the detail request made.
       queryBaseApply();
    }

    public void back_bt(View view) {
        finish();
    }

    @Override
    protected void bindData() {
        tv_9g = (TextView) findViewById(R.id.tv_9g);
        tv_appointer = (TextView) findViewById(R.id.tv_appointer);
        tv_appointer2 = (TextView) findViewById(R.id.tv_appointer2);
        linear_appoint = (LinearLayout) findViewById(R.id.linear_appoint);
        linear_appoint2 = (LinearLayout) findViewById(R.id.linear_appoint2);
        linear_spjl = (LinearLayout) findViewById(R.id.linear_spjl);
        lineaar_spxz = (LinearLayout) findViewById(R.id.lineaar_spxz);
        linear_add = (LinearLayout) findViewById(R.id.linear_add);
        linear_wdsp = (LinearLayout) findViewById(R.id.linear_wdsp);
        et_spreson = (EditText) findViewById(R.id.et_spreson);
        spinnerMYSP=(Spinner)findViewById(R.id.spinnerMYSP);
        spinnerMYSP.setOnItemSelectedListener(new SpinnerSelectedListener());
        itemId = getIntent().getStringExtra("itemId");
        itemName =getIntent().getStringExtra("itemName");
        workFlowId = getIntent().getStringExtra("workFlowId");
        is_submit = getIntent().getStringExtra("is_submit");
        // Keeps the workFlowId from the intent, because dataHandle overwrites workFlowId with the
        // saved record's office id; the person pickers always receive this original value.
        workFlowId2=workFlowId;
        flowTypeSub = getIntent().getStringExtra("flow_type_sub");
        dFlag = getIntent().getStringExtra("dFlag");
        topTv=(TextView)findViewById(R.id.topTv);

        tv_setUpPersonsId = (TextView) findViewById(R.id.tv_setUpPersonsId);
        linear_sub = (LinearLayout) findViewById(R.id.linear_sub);
        et_remark = (EditText) findViewById(R.id.et_remark);
        et_setUpInfo = (EditText) findViewById(R.id.et_setUpInfo);
        et_setUpContent = (EditText) findViewById(R.id.et_setUpContent);
        et_repairAddress=(EditText)findViewById(R.id.et_repairAddress);
        et_wxfy=(EditText)findViewById(R.id.et_wxfy);
        et_wxdw=(EditText)findViewById(R.id.et_wxdw);
        tv_tree = (TextView) findViewById(R.id.tv_tree);
        tv_fa_n = (TextView) findViewById(R.id.tv_fa_n);
        tv_fa_y = (TextView) findViewById(R.id.tv_fa_y);
        tv_applyDate = (TextView) findViewById(R.id.tv_applyDate);
        topTv.setText(itemName);

        // Prefills the applicant with the logged-in user from the stored userInfo JSON; if parsing
        // fails the field stays blank and setUpPersonsId stays null.
        if (SharedPrefsUtil.getStringValue(mContext, "userInfo", null) != null) {
            try {
                UserInfoClass uc = (UserInfoClass) JSONParseUtil.reflectObject(UserInfoClass.class, new JSONObject(
                      SharedPrefsUtil.getStringValue(mContext, "userInfo", null)));
                tv_setUpPersonsId.setText(uc.getUserName());
                setUpPersonsId=uc.getId();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        listView=(GridView)findViewById(R.id.inventory_check);
        // Tapping a high-risk cell flips isCheck between 0 and 1 on every row whose proId equals
        // the tapped view's proId, then redraws; saveConstructTask later reads those flags.
        adapter = new OrderDetailProductAdapter(mContext, this) {
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                view.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        OrderProductView fiv = (OrderProductView) v.getTag();
                        for (int i = 0; i < adapter.getList().size(); i++) {
                            OrderProductInfo df = (OrderProductInfo) adapter.getList().get(i);
                            if (df != null) {
                                if (fiv.getProId().getText().toString().equals(df.getProId())) {
                                    if (((OrderProductInfo) adapter.getList().get(i)).getIsCheck() == 1) {
                                        ((OrderProductInfo) adapter.getList().get(i)).setIsCheck(0);
                                    } else {
                                        ((OrderProductInfo) adapter.getList().get(i)).setIsCheck(1);
                                    }
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
                return view;
            }
        };
        listView.setAdapter(adapter);
        // Read-only mode: inputs and pickers are disabled, the submit and approval-choice sections
        // are hidden and the approval history is shown.
        if ("1".equals(dFlag)) {
            tv_setUpPersonsId.setEnabled(false);
            et_setUpInfo.setEnabled(false);
            et_setUpInfo.setFocusable(false);
            et_setUpContent.setFocusable(false);
            et_repairAddress.setFocusable(false);
            et_remark.setFocusable(false);
            et_setUpContent.setEnabled(false);
            et_repairAddress.setEnabled(false);
            et_remark.setEnabled(false);

            tv_tree.setEnabled(false);
            tv_fa_n.setEnabled(false);
            tv_fa_y.setEnabled(false);
            tv_applyDate.setEnabled(false);
            linear_sub.setVisibility(View.GONE);
            lineaar_spxz.setVisibility(View.GONE);
            linear_spjl.setVisibility(View.VISIBLE);
        }else{
            linear_spjl.setVisibility(View.GONE);
        }
        spFlag = getIntent().getStringExtra("spFlag");
        // Approval mode runs after the dFlag block, so it shows the submit button and the approval
        // sections again even when dFlag "1" hid them.
        if ("1".equals(spFlag)) {
            currentStepId = getIntent().getStringExtra("currentStepId");
            acceptUserId = getIntent().getStringExtra("acceptUserId");
            work_flow_id = getIntent().getStringExtra("work_flow_id");
            linear_wdsp.setVisibility(View.VISIBLE);
            linear_sub.setVisibility(View.VISIBLE);
            lineaar_spxz.setVisibility(View.VISIBLE);
            linear_spjl.setVisibility(View.VISIBLE);
        }else{
            linear_wdsp.setVisibility(View.GONE);
        }
        // Only "2" shows the button that opens AuditRecord for this itemId.
        if("2".equals(spFlag)){
            linear_add.setVisibility(View.VISIBLE);
        }


        // Fixed approval outcomes, id "1" for pass and id "2" for fail. The spinner shows only the
        // text, and SpinnerSelectedListener maps the chosen text back to the id stored in
        // acceptStatus.
        listMYSP = new ArrayList<Object>(2);
        for (int i = 0; i < 2; i++) {
            ApplyBaseInfo ab=new ApplyBaseInfo();
            if(i==0){
                ab.setId("1");

                ab.setText("通过");
            }else{
                ab.setId("2");
                ab.setText("不通过");
            }

            listMYSP.add(ab);
        }
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < listMYSP.size(); i++) {
            list.add(((ApplyBaseInfo) listMYSP.get(i)).getText());
        }
        listMYSPstr = (String[]) list.toArray(new String[list.size()]);
        adapterMYSP = new ArrayAdapter<String>(this, R.layout.xml_spinner_item_2line, listMYSPstr);
        adapterMYSP.setDropDownViewResource(R.layout.drop_down_item);
        spinnerMYSP.setAdapter(adapterMYSP);

        grid_pic = (GridView) findViewById(R.id.grid_pic);
        // Photo grid cells; positions that hold the trailing null entry appended by initpic and
        // dataHandle get no listeners.
        adapterpic = new PicListAdapter(mContext, this) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                if (grid_pic.getItemAtPosition(position) != null) {
                    final LinearLayout linear_del_pic = (LinearLayout) view.findViewById(R.id.linear_del_pic);
                    final PicView pv = (PicView) view.getTag();
                    // A submitted record ("1") hides the delete button, and tapping a tile then
                    // opens the full image instead of the photo chooser.
                    if ("1".equals(is_submit)) {
                        linear_del_pic.setVisibility(View.GONE);
                    }
                    linear_del_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Delete path: the adapter list is cleared, picId takes the tile's id
                            // and initpic2 removes every listpic entry with that id, then rebuilds
                            // the grid.
                            delPic = 1;
                            if(adapterpic.getList()!=null){
                                adapterpic.getList().clear();
                            }
                            picId=pv.getId().getText().toString();
                            initpic2();
                        }
                    });
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Replace/add path: picId2 remembers which tile was tapped, and the
                            // empty-id placeholder tile gives an empty picId2. After upload,
                            // initpic2 updates the entry with that id in place, or appends a new
                            // entry when picId2 is empty. The adapter list is cleared here, so
                            // each camera or gallery outcome must rebuild it.
                            if (!"1".equals(is_submit)) {
                                if(adapterpic.getList()!=null){
                                    adapterpic.getList().clear();
                                }
                                picId2=pv.getId().getText().toString();
                                menuWindow = new SelectPicPopupWindow(mContext, itemsOnClick);
                                menuWindow.showAtLocation(findViewById(R.id.app_main_bg), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            } else {
                                if (!StringUtil.isEmpty(pv.getUrl().getText().toString())) {
                                    Intent intent = new Intent();
                                    intent.putExtra("url", pv.getUrl().getText().toString());
                                    intent.setClass(TicketAdd4.this, ShowPic.class);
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
        // Seeds the grid with one empty-id placeholder tile for adding a photo.
        initpic();

        // Approval history list, filled from the detail reply's stepList.
        list_spjl=(ListView)findViewById(R.id.inventory_check2);
         adaptersp = new StockConsumeAdapter(mContext, this) ;
        list_spjl.setAdapter(adaptersp);
    }

    /**
     * On API 24 and above, the URI comes from FileProvider under the app's authority string; below
     * that, a plain file URI is used. A null context or file throws NullPointerException before
     * either branch.
     */
    public  static  Uri getUriForFile(Context context, File file) {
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


    /**
     * Launches the system crop action for a square 300x300 result returned as data.
     * onActivityResult takes REQUESTCODE_CUTTING without further handling.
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

    /**
     * Decodes in two passes: the first reads only the image bounds, the second decodes with a
     * sample size chosen from the image size compared with the screen, so a large photo is not
     * loaded at full size.
     */
    private void setPicToView(Uri uri) {
        if (uri != null) {
            ContentResolver cr = this.getContentResolver();
            try {
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                float hh = dm.heightPixels; // 屏幕高（像素，如：800p）
                float ww = dm.widthPixels; // 屏幕宽（像素，如：480px）

                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                InputStream in = cr.openInputStream(uri);
                try {
                    BitmapFactory.decodeStream(in, null, opts);
                } finally {
                    in.close();
                }

                // 获得图片的宽高
                int w = opts.outWidth;
                int h = opts.outHeight;
                int size = 1;
                // Images within half the screen in both directions keep size 1. Otherwise the
                // larger side is divided by the matching screen side and rounded up to a power of
                // two. Example: a 1920x1080 image on a 480x800 screen gives scale 1920/480 = 4,
                // log2 = 2, size 4, so inSampleSize becomes 5; a 200x300 image on the same screen
                // fits within 240x400, so inSampleSize becomes 2.
                if (w <= ww / 2 && h <= hh / 2) {
                    size = 1;
                } else {
                    double scale = w >= h ? w / ww : h / hh;
                    double log = Math.log(scale) / Math.log(2);
                    double logCeil = Math.ceil(log);
                    size = (int) Math.pow(2, logCeil);
                }
                opts.inSampleSize = size + 1;
                opts.inJustDecodeBounds = false;
                // The stream from the bounds pass is already consumed and closed, so the second
                // pass must open the URI again.
                InputStream in2 = cr.openInputStream(uri);
                try {
                    photo = BitmapFactory.decodeStream(in2, null, opts);
                } finally {
                    in2.close();
                }

                // The upload thread reads bitmapcach, so it must be assigned before that thread
                // starts.
                bitmapcach=photo;
            } catch (Exception e) {
                e.printStackTrace();
            }
            new BitmapDrawable(null, photo);
            // The decoded bitmap is saved as temphead.jpg; urlpath is the file the upload thread
            // posts.
            urlpath = FileUtil.saveFile(mContext, "temphead.jpg", photo);
            pd = ProgressDialog.show(mContext, null, "正在上传图片，请稍候...");
            // imgUrl is checked before the thread starts, so if it is empty no upload runs and the
            // dialog is dismissed here.
            if (TextUtils.isEmpty(imgUrl)) {
                Toast.makeText(mContext, "还没有设置上传服务器的路径！", 0).show();
                pd.dismiss();
                return;
            }
            // The upload runs off the main thread because Android rejects network calls on it; the
            // result comes back through handler1.
            new Thread(uploadImageRunnable).start();
        }
    }

    // 将bitmap转成base64字符串
    public static String convertIconToString(Bitmap bitmap) {
        // 将Bitmap转换成字符串
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bytes = baos.toByteArray();
        // 转成base64
        String string = Base64.encodeToString(bytes, Base64.DEFAULT);
        return string;
    }

    // 切割图片为圆形
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap output;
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
        // The radius is about 1.06 times the width; for width 200, sqrt(80000) is about 282.8 and
        // 3/4 of that is 212. That is more than half the side, so the rounded rectangle becomes a
        // circle mask.
        int radius = (int) (Math.sqrt(width * width * 2.0) * 3.0 / 4);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        // SRC_IN keeps the bitmap's pixels only where the mask was drawn and leaves the corners
        // transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * Handles the photo popup: the camera writes to IMAGE_FILE_NAME through a URI from
     * getUriForFile, and the gallery returns the chosen image's URI. Either result arrives in
     * onActivityResult under its request code.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.takePhotoBtn:
                    Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // 存储照片文件
                    intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(TicketAdd4.this, new File(Environment
                          .getExternalStorageDirectory(), IMAGE_FILE_NAME)));
                    startActivityForResult(intentFromCapture, REQUESTCODE_TAKE);
                    break;
                case R.id.pickPhotoBtn:
                    Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
                    intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intentFromGallery, REQUESTCODE_PICK);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * picUrl and picId are filled from the upload reply in handler1: picId receives the reply's
     * url and picUrl its id. initpic2 then stores them as a photo's id and type.
     */
    private String picUrl, resultStr = "", imgUrl = "http://", urlpath,picId,picId2;
    private Bitmap photo,bitmapcach;
    Runnable uploadImageRunnable = new Runnable() {
        public void run() {
            // Reset before each upload, so a failed request leaves handler1 an empty string;
            // parsing it throws, the exception is caught, and the grid is left as it was.
            resultStr = "";
            Map<String, String> textParams = new HashMap<String, String>();
            Map<String, File> fileparams = new HashMap<String, File>();
            try {
                convertIconToString(bitmapcach);
                // Removing the marker text yields the base URL plus
                // platform/upload/uploadFile?folder=1&saveMode=true.
                String RequestURL = http.URLConstant.URL_BASE + "platform/upload/---9527uploadFile?folder=1---9527".replace(
                      "---9527", "") + "&saveMode=true";
                URL url = new URL(RequestURL);
                textParams = new HashMap<String, String>();
                fileparams = new HashMap<String, File>();
                // The saved temphead.jpg is sent as the multipart part named image; no text
                // parameters are added.
                File file = new File(urlpath);
                fileparams.put("image", file);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(5000);
                conn.setDoOutput(true);// 允许输出
                conn.setRequestMethod("POST");
                conn.setUseCaches(false);// 不使用Cache
                conn.setRequestProperty("Charset", "UTF-8");
                conn.setRequestProperty("ser-Agent", "Fiddler");
                // Reuses the session from HttpRequestUtil's first cookie. If the cookie store is
                // empty, get(0) throws, the catch block logs it, and message 110 is still sent.
                conn.setRequestProperty("Cookie", "JSESSIONID=" + HttpRequestUtil.cookieStore.getCookies().get(0).getValue());
                conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=--my_boundary--");
                OutputStream os = conn.getOutputStream();
                DataOutputStream ds = new DataOutputStream(os);
                NetUtil.writeStringParams(textParams, ds);
                NetUtil.writeFileParams(fileparams, ds);
                NetUtil.paramsEnd(ds);
                os.close();
                // Only HTTP 200 reads the body into resultStr. Other codes show a toast on the UI
                // thread, because Toast cannot be shown from this worker thread.
                if (conn.getResponseCode() == 200) {
                    InputStream is = conn.getInputStream();
                    resultStr = NetUtil.readString(is);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, "请求URL失败！", 0).show();
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Sent after the try block, so the handler runs and dismisses the progress dialog on
            // success and on failure alike.
            handler1.sendEmptyMessage(110);
        }
    };

    /**
     * Runs on the main thread. A reply with STATUS "1" takes the stored file's url and id, removes
     * any grid entry already showing that id, then rebuilds through initpic2.
     */
    Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 110) {
                pd.dismiss();
                try {
                    RegistDataL rd = (RegistDataL) JSONParseUtil.reflectObject(RegistDataL.class, new JSONObject(resultStr));
                    if ("1".equals(rd.getSTATUS())) {
                        picId = rd.getUrl();
                        picUrl = rd.getId();
                        if(!StringUtil.isEmpty(picId)){
                            for (int i = 0; i < adapterpic.getList().size(); i++) {
                            PicClass pc = (PicClass) adapterpic.getList().get(i);
                            if (pc.getId().equals(picId)) {
                                adapterpic.getList().remove(i);
                            }
                        }}
                        initpic2();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return false;
        }
    });

    /**
     * Loads one empty-id placeholder tile followed by a null trailing entry, after removing an
     * earlier null so the trailer is not duplicated.
     */
    private void initpic() {
        List<PicClass> list = new ArrayList<PicClass>();
        for (int i = 0; i < 1; i++) {
            PicClass pc1 = new PicClass();
            pc1.setId("");
            list.add(0, pc1);
        }
        if (adapterpic.getList().contains(null)) {
            adapterpic.getList().remove(null);
        }
        adapterpic.getList().addAll(list);
        adapterpic.setHaveMore(false);
        adapterpic.getList().add(null);
        adapterpic.notifyDataSetChanged();
    }
    /**
     * Works in three cases. With delPic set, it removes entries whose id equals picId. With picId
     * empty (picker cancelled), it adds a photo-only entry with an empty id, which the filter
     * below keeps out of the display. Otherwise it either updates the entry whose id equals picId2
     * or appends a new uploaded entry.
     */
    protected void initpic2() {
        if (delPic == 1) {
            delPic = 0;/*删除完后设置未删除*/
            for (int i = 0; i <  listpic.size(); i++) {
                PicClass pc =  listpic.get(i);
                if (picId.equals(pc.getId())) {
                    listpic.remove(i);
                }
            }
        } else {/*无删除情况*/
            if (StringUtil.isEmpty(picId)) {
                PicClass pc = new PicClass();
                pc.setPic(photo);
                pc.setId("");
                listpic.add(pc);
            } else {/*有拍照后*/
                String urlStr = http.URLConstant.URL_BASE + picId;
                if (!StringUtil.isEmpty(picId2)) {
                    for (int i = 0; i < listpic.size(); i++) {
                        PicClass pc =  listpic.get(i);
                        if (picId2.equals(pc.getId())) {
                            pc.setUrl(urlStr);
                            pc.setId(picId);
                            pc.setType(picUrl);
                        }
                    }
                }else {
                    PicClass pc = new PicClass();
                    pc.setUrl(urlStr);
                    pc.setId(picId);//用于删除时
                    pc.setType(picUrl);
                    listpic.add(pc);
                }
            }
        }

        // The reversed copy puts the newest photo first in the grid.
        listpic2 = new ArrayList<PicClass>();
        for (int i = listpic.size() -1; i >= 0; i--) {/*倒序填充*/
            PicClass pc =  listpic.get(i);
            listpic2.add(pc);
        }
        if(adapterpic.getList()!=null){
            adapterpic.getList().clear();
        }
        // Removes empty-id entries from the display copy only; listpic keeps them, and
        // saveConstructTask skips them when it builds the save parameters.
        for (int k = listpic2.size() - 1; k >= 0; k--) {
            PicClass pc =  listpic2.get(k);
            if (StringUtil.isEmpty(pc.getId())) {
                listpic2.remove(k);
            }
        }
        // The add placeholder is kept only while 8 or fewer photos are shown. Example: 8 photos
        // plus the placeholder make 9 tiles, while 9 photos show no placeholder, so no more can be
        // added.
        if (listpic2.size()<=8) {
            PicClass pc1 = new PicClass();
            pc1.setId("");
            listpic2.add(0, pc1);
        }
        if (adapterpic.getList().contains(null)) {
            adapterpic.getList().remove(null);
        }
        adapterpic.getList().addAll(listpic2);
        adapterpic.setHaveMore(false);
        adapterpic.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The tile tap cleared the adapter list before the popup opened, so every branch here
        // either rebuilds the grid with initpic2 or continues into the upload path that ends in
        // initpic2.
        switch (requestCode) {
            case REQUESTCODE_PICK:// 直接从相册获取
                // resultCode 0 is RESULT_CANCELED. The photo ids are cleared, so initpic2 takes
                // its no-new-photo path and only redraws the existing photos.
                if (resultCode == 0 || data == null) {// 用户点击取消操作
                    picId = "";
                    picUrl = "";
                    initpic2();
                    break;
                }
                try {
                    setPicToView(data.getData());
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case REQUESTCODE_TAKE:// 调用相机拍照
                // The camera returns no data URI when EXTRA_OUTPUT was set, so the photo is read
                // back from the file it was told to write.
                if (resultCode != 0) {
                    File temp = new File(Environment.getExternalStorageDirectory() + "/" + IMAGE_FILE_NAME);
                    setPicToView(Uri.fromFile(temp));

                } else {
                    if(adapterpic.getList()!=null){
                        adapterpic.getList().clear();
                    }
                    picId="";
                    picUrl="";
                    initpic2();
                }
                break;
            case REQUESTCODE_CUTTING:// 取得裁剪后的图片
                break;
            // Reply from SelectFarmers: the same name goes into both appointer labels, because
            // either the new-form row or the approval row may be visible.
            case 1197:
                if (data != null) {
                    tv_appointer.setText(data.getStringExtra("name"));
                    tv_appointer2.setText(data.getStringExtra("name"));
                    specifyUserId=data.getStringExtra("itemId");
                }
                break;
            case 1199:
                if (data != null) {
                    String sType = data.getStringExtra("sType");
                    // Only applicant selection ("17") is handled; sType "1" does nothing.
                    if ("1".equals(sType)) {

                    } else if ("17".equals(sType)) {
                        tv_setUpPersonsId.setText(data.getStringExtra("name"));
                        setUpPersonsId=data.getStringExtra("itemId");
                    }
                }
                break;
        }
    }
    protected void bindListener() {
        // Both appointer labels open the same picker with the original workflow id, the selected
        // department and the current step, and both report back under 1197.
        tv_appointer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("dxFlag", "2");
                intent.putExtra("workFlowId", workFlowId2);
                intent.putExtra("deptID", deptId);
                intent.putExtra("stateId", currentStepId);
                intent.putExtra("updr","");
                intent.setClass(TicketAdd4.this, SelectFarmers.class);
                startActivityForResult(intent, 1197);
            }
        });
        tv_appointer2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("dxFlag", "2");
                intent.putExtra("workFlowId", workFlowId2);
                intent.putExtra("deptID", deptId);
                intent.putExtra("stateId", currentStepId);
                intent.putExtra("updr","");
                intent.setClass(TicketAdd4.this, SelectFarmers.class);
                startActivityForResult(intent, 1197);
            }
        });

        linear_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.putExtra("id", itemId);
                i.putExtra("pzFlag", "1");
                i.setClass(TicketAdd4.this, AuditRecord.class);
                startActivity(i);
            }
        });
        // The two labels act as a yes/no pair: the chosen one gets the highlight colour and
        // background, the other is greyed out, and isManageUp becomes "1" or "0".
        tv_fa_y.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_fa_y.setTextColor(Color.parseColor("#E46E22"));
                tv_fa_n.setTextColor(Color.parseColor("#999999"));
                tv_fa_y.setBackgroundResource(R.drawable.shape_fbeee4_bk);
                tv_fa_n.setBackgroundResource(R.drawable.shape_gray_bk);
                isManageUp= "1";
            }
        });
        tv_fa_n.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_fa_n.setTextColor(Color.parseColor("#E46E22"));
                tv_fa_y.setTextColor(Color.parseColor("#999999"));
                tv_fa_n.setBackgroundResource(R.drawable.shape_fbeee4_bk);
                tv_fa_y.setBackgroundResource(R.drawable.shape_gray_bk);
                isManageUp= "0";
            }
        });
        // Asks for confirmation first. In approval mode an approval opinion is required before
        // doAccept is called; in any other mode the confirm button calls saveConstructTask.
        linear_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = myBuilder(TicketAdd4.this);
                final AlertDialog dialog = builder.show();
                dialog.setCanceledOnTouchOutside(false);
                // The buttons are looked up in CustomView, which myBuilder has just replaced with
                // a newly inflated layout, so this lookup must come after myBuilder.
                Button bt_sure = (Button) CustomView.findViewById(R.id.bt_sure);
                Button cancle = (Button) CustomView.findViewById(R.id.cancle);
                cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
                        if ("1".equals(spFlag)) {
                            if (StringUtil.isEmpty(et_spreson.getText().toString())) {
                                Toast.makeText(mContext, "审批意见不能为空！", Toast.LENGTH_SHORT).show();
                            } else {
                                doAccept();
                            }
                        } else {
                            saveConstructTask();
                        }
                    }
                });
            }
        });
        tv_tree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // code_list must be taken from the newly inflated CustomView3 before setTreeData,
                // because setTreeData attaches its adapter to code_list; dialog is stored so a
                // tree click can dismiss it.
                builder = myBuilder3(TicketAdd4.this);
                code_list = (ListView) CustomView3.findViewById(R.id.code_list);
                setTreeData(treelist);
                dialog = builder.show();
                dialog.setCanceledOnTouchOutside(true);
            }
        });
        tv_setUpPersonsId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 申请人选择
                Intent intent = new Intent();
                // sType "17" marks an applicant choice; onActivityResult reads it back under
                // request code 1199.
                intent.putExtra("sType", "17");//申请人
                intent.setClass(TicketAdd4.this, LeaveSelectPersons.class);
                startActivityForResult(intent, 1199);
            }
        });
        tv_applyDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateTimePickDialogUtil2 datepick = new DateTimePickDialogUtil2(TicketAdd4.this, null);
                datepick.dateTimePicKDialog(tv_applyDate, 4);
            }
        });
    }

    /**
     * Stores the inflated view in CustomView so the caller can find its buttons after the dialog
     * is shown.
     */
    protected AlertDialog.Builder myBuilder(TicketAdd4 dialogWindows) {
        LayoutInflater inflater = this.getLayoutInflater();
        AlertDialog.Builder builder = new AlertDialog.Builder(dialogWindows, 4);
        CustomView = inflater.inflate(R.layout.dialog_sub_sure, null);
        builder.setView(CustomView);
        return builder;
    }

    protected AlertDialog.Builder myBuilder3(TicketAdd4 dialogWindows) {
        LayoutInflater inflater = this.getLayoutInflater();
        AlertDialog.Builder builder = new AlertDialog.Builder(dialogWindows, 4);
        CustomView3 = inflater.inflate(R.layout.dialog_tree, null);
        builder.setView(CustomView3);

        return builder;
    }

    /*选择树*/
    private void setTreeData(final List<Object> list) {
        String rootid = "-1";
        root = new Node("", String.valueOf(rootid), "");
        root.setCheckBox(false);
        KnowPoint map = new KnowPoint();
        String rootid1, rootid2, pid;
        if (rootid.equals("-1")) {
            for (int i = 0; i < list.size(); i++) {
                map = (KnowPoint) list.get(i);
                pid = map.getPid();
                if (StringUtil.isEmpty(pid)) {
                    pid = "-1";
                }
                if (rootid.equals(pid)) {
                    Node e = new Node(map.getTitle(), map.getId(), "");
                    e.setParent(root);
                    BindNode(e, list, String.valueOf(rootid));
                    e.setCheckBox(false);
                    e.setDeepLevel(0);
                    root.add(e);
                    rootid1 = map.getId();
                    if (e.getHavingCh() == 1) {/*是否含子节点*/
                        for (int j = 0; j < list.size(); j++) {
                            map = (KnowPoint) list.get(j);
                            pid = map.getPid();
                            if (String.valueOf(rootid1).equals(pid)) {
                                Node e2 = new Node(map.getTitle(), map.getId(), "");
                                e2.setParent(root);
                                BindNode(e2, list, String.valueOf(rootid1));
                                e2.setCheckBox(false);
                                e2.setDeepLevel(1);
                                root.add(e2);
                                rootid2 = map.getId();
                                if (e.getHavingCh() == 1) {/*是否含子节点*/
                                    for (int k = 0; k < list.size(); k++) {
                                        map = (KnowPoint) list.get(k);
                                        pid = map.getPid();
                                        if (rootid2.equals(pid)) {
                                            Node e3 = new Node(map.getTitle(), map.getId(), "");
                                            e3.setParent(root);
                                            BindNode(e3, list, String.valueOf(rootid2));
                                            e3.setCheckBox(false);
                                            e3.setDeepLevel(2);
                                            root.add(e3);
                                            initlast(list, e, map, 2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            for (int i = 0; i < list.size(); i++) {
                map = (KnowPoint) list.get(i);
                pid = map.getPid();
                if (isRoot(pid, list)) {
                    Node e = new Node(map.getTitle(), map.getId(), "");
                    e.setParent(root);
                    BindNode(e, list, null);
                    e.setCheckBox(false);
                    root.add(e);
                }
            }
        }
        // Rows whose id is in treelist are styled by havCh: "1" gets the folder icon, 15sp text
        // and bold; other rows get the node icon, 14sp text and no bold.
        CurTreeAdapter ta = new CurTreeAdapter(this, root) {
            public View getView(int position, View view, ViewGroup parent) {
                View view1 = super.getView(position, view, parent);
                ImageView image1 = (ImageView) view1.findViewById(R.id.image1);
                TextView text = (TextView) view1.findViewById(R.id.text);
                final ShuJU shuju = (ShuJU) view1.getTag();
                for (int i = 0; i < treelist.size(); i++) {
                    KnowPoint pcc = (KnowPoint) treelist.get(i);
                    if (pcc.getId().equals(shuju.getId())) {
                        TextPaint tp = text.getPaint();
                        text.setTextSize(16);
                        tp.setFakeBoldText(true);
                        text.setTextColor(Color.parseColor("#9B9B9B"));
                        image1.setVisibility(View.GONE);
                        if ("1".equals(shuju.getHavCh())) {
                            image1.setImageResource(R.drawable.zhangjie_f);
                            image1.setVisibility(View.VISIBLE);
                            text.setTextSize(15);
                            text.setTextColor(Color.parseColor("#333333"));
                        } else {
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
                    public void onClick(View v) {
                        notifyDataSetChanged();
                        ShuJU shuju = (ShuJU) v.getTag();
                        for (int i = 0; i < treelist.size(); i++) {
                            KnowPoint pcc = (KnowPoint) treelist.get(i);
                            // A click sets the department label and deptName, and maps the
                            // placeholder id "-2" back to an empty deptId; dataHandle assigns "-2"
                            // to departments that arrive with no id.
                            if (pcc.getId().equals(shuju.getId())) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                tv_tree.setText(pcc.getText());
                                if("-2".equals(pcc.getId())){
                                    deptId="";
                                }else {
                                    deptId = pcc.getId();
                                }
                                deptName=pcc.getText();
                            }
                        }
                    }
                });
                return view1;
            }
        };
        code_list.setAdapter(ta);
    }

    /**
     * Sets havingCh to 0 at once if the node's value equals rootid. Otherwise it scans for any
     * item whose getpid() equals the node's value and sets havingCh to 1 at the first match. If
     * nothing matches, havingCh is left unchanged.
     */
    private void BindNode(Object ee, List<Object> list, String rootid) {
        KnowPoint psf = new KnowPoint();
        for (int i = 0; i < list.size(); i++) {
            psf = (KnowPoint) list.get(i);
            if (((Node) ee).getValue().equals(rootid)) {/*根节点*/
                ((Node) ee).setHavingCh(0);
                break;
            } else if (((Node) ee).getValue().equals(psf.getpid())) {
                ((Node) ee).setHavingCh(1);
                break;
            }
        }
    }

    /**
     * Recursive step below level 2: each call raises lv by one and adds every item whose pid
     * equals the current id. The check on havingCh always uses the top-level node e passed down
     * from setTreeData.
     */
    private void initlast(List<Object> list, Node e, KnowPoint map, int lv) {
        lv = lv + 1;
        String rootid2, pid;
        rootid2 = map.getId();
        if (e.getHavingCh() == 1) {
            for (int k = 0; k < list.size(); k++) {
                map = (KnowPoint) list.get(k);
                pid = map.getPid();
                if (rootid2.equals(pid)) {
                    Node e3 = new Node(map.getTitle(), map.getId(), "");
                    e3.setParent(root);
                    BindNode(e3, list, String.valueOf(rootid2));
                    e3.setCheckBox(false);
                    e3.setDeepLevel(lv);
                    root.add(e3);
                    initlast(list, e, map, lv);
                }
            }
        }
    }

    /**
     * True when pid matches no id in the list, i.e. the item's parent is absent from the list; the
     * loop stops at the first match.
     */
    private boolean isRoot(String pid, final List<Object> list) {
        boolean mark = true;
        KnowPoint map = new KnowPoint();
        for (int i = 0; i < list.size(); i++) {
            map = (KnowPoint) list.get(i);
            String id = map.getId();
            if (pid.equals(id)) {
                mark = false;
                break;
            }
        }
        return mark;
    }

    /**
     * Maps the selected label back to its id by comparing text with each entry; if two entries
     * share a text, the later one wins.
     */
    class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {

        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

            if ((Spinner) arg0 == spiner_lx) {
                for (int i = 0; i < listLX.size(); i++) {
                    if (arg0.getAdapter().getItem(arg2).equals(((ApplyBaseInfo) listLX.get(i)).getText())) {
                        kind = ((ApplyBaseInfo) listLX.get(i)).getId();

                    }

                }
            } else  if ((Spinner) arg0 == spinnerMYSP) {
                for (int i = 0; i < listMYSP.size(); i++) {
                    if (arg0.getAdapter().getItem(arg2).equals(((ApplyBaseInfo) listMYSP.get(i)).getText())) {
                        acceptStatus = ((ApplyBaseInfo) listMYSP.get(i)).getId();
                    }

                }
            }
        }

        public void onNothingSelected(AdapterView<?> arg0) {
        }
    }

    /**
     * 审批接口
     */
    protected  void doAccept(){
        // Checked only while the approval appoint row is visible; a named reviewer is required
        // when the outcome is pass ("1"), not when it is fail.
        if (linear_appoint2.getVisibility() == View.VISIBLE) {
        if (StringUtil.isEmpty(specifyUserId) && "1".equals(acceptStatus)) {
            Toast.makeText(mContext, "请选择指定审核人！", Toast.LENGTH_SHORT).show();
            return;
        } }
        Map<String, String> params = new HashMap<String, String>();
        params.put("businessId", itemId);
        params.put("workFlowId", work_flow_id);
        params.put("currentStepId", currentStepId);
        params.put("acceptUserId",acceptUserId);
        params.put("acceptStatus", acceptStatus);
        params.put("acceptOpinion", et_spreson.getText().toString());
        params.put("repairCost",et_wxfy.getText().toString());
        params.put("repairDeptName",et_wxdw.getText().toString());
        params.put("isOfficeRepair","1");
        params.put("specifyUserId", specifyUserId);
        // Posts the approval with the ids taken from the intent in approval mode. isOfficeRepair
        // is always "1". The reply comes back to dataHandle as RegistData and lands in its final
        // branch.
        DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/ticket/waithandle", "doAccept", params,  RequestMethod.POST,  RegistData.class);
    }

    /*获取申请填写需要的基础信息*/
    private void queryBaseApply(){
        Map<String, String> params = new HashMap<String, String>();
        params.put("workFlowId",workFlowId);
        DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/app/ticket", "queryBaseApply", params,  RequestMethod.POST,  TicketAddInfo.class);
    }
    /**
     * Called only from dataHandle after the base-apply reply, so the high-risk rows already exist
     * when the detail reply marks the saved selections.
     */
    private void queryTicketDetail(){
        Map<String, String> params = new HashMap<String, String>();
        params.put("id",itemId);
        params.put("flowTypeSub",flowTypeSub);
        DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/app/ticket", "queryTicketDetail", params,  RequestMethod.POST,  TicketDetailInfo.class);
    }
    /**
     * 开工接口
     */
    private void saveConstructTask() {
        // The new-form appoint row is shown only when the base-apply or detail reply has isSpecify
        // set to "true"; while it is visible, a reviewer must have been chosen.
        if (linear_appoint.getVisibility() == View.VISIBLE) {
        if (StringUtil.isEmpty(specifyUserId)) {
            Toast.makeText(mContext, "请选择指定审核人！", Toast.LENGTH_SHORT).show();
            return;
        }}
        // Photo ids are joined with commas into files, and their types with semicolons into ids.
        // Example: photos with id u1 and type 7 and id u2 and type 8 give files "u1,u2" and ids
        // "7;8". With no real photos, both stay null.
        elses = null;
        ids = null;
        if (listpic != null) {
            for (int i = 0; i < listpic.size(); i++) {
                PicClass pc = listpic.get(i);
                if (!StringUtil.isEmpty(pc.getId())) {
                    if (StringUtil.isEmpty(elses)) {
                        elses = pc.getId();
                        ids = pc.getType();
                    } else {
                        elses += "," + pc.getId();
                        ids += ";" + pc.getType();
                    }
                }
            }
        }
        // Collects the proIds of the checked high-risk rows into safety, joined with commas.
        safety="";
        for (int i = 0; i < adapter.getList().size(); i++) {
            OrderProductInfo df = (OrderProductInfo) adapter.getList().get(i);
            if (df != null) {
                if (((OrderProductInfo) adapter.getList().get(i)).getIsCheck() == 1) {
                    if(StringUtil.isEmpty(safety)){
                        safety=((OrderProductInfo) adapter.getList().get(i)).getProId();
                    }else {
                        safety+=","+((OrderProductInfo) adapter.getList().get(i)).getProId();
                    }
                }
            }
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("applyDeptId",deptId);
        params.put("applyDeptName",deptName);
        params.put("isManageUp",isManageUp);
        params.put("applyDate",tv_applyDate.getText().toString());
        params.put("remark",et_remark.getText().toString());
        params.put("repairAddress",et_repairAddress.getText().toString());
        params.put("repairContent", et_setUpContent.getText().toString());
        params.put("description", et_setUpInfo.getText().toString());
        params.put("applyUserName", tv_setUpPersonsId.getText().toString());
        params.put("applyUserId", setUpPersonsId);
        params.put("workFlowId",workFlowId);
        params.put("flowTypeSub",flowTypeSub);
        params.put("ids", ids);
        params.put("files", elses);
        params.put("specifyUserId", specifyUserId);
        // A non-empty itemId means an existing record: it is sent as id to the edit endpoint.
        // Otherwise the create endpoint is used. Both replies reach the final branch of
        // dataHandle.
        if (!StringUtil.isEmpty(itemId)) {
            params.put("id", itemId);
            DataDao.getInstance().requestData(this, handler, ResultDataMethod.STRING, "/ticket/applyRecord", "saveConstructTaskEdit", params,  RequestMethod.POST,  RegistData.class);
        } else {
            DataDao.getInstance().requestData(this, handler, ResultDataMethod.STRING, "/ticket/apply", "saveConstructTask", params,  RequestMethod.POST,  RegistData.class);
        }
    }

    /**
     * No-op; requests are made by queryBaseApply, queryTicketDetail, doAccept and
     * saveConstructTask instead.
     */
    @Override
    protected void sendRequest() {

    }

    @Override
    protected void dataHandle(Object data) {
        // 如果回传数据为空直接return
        if (data == null) {
            return;
        }
        List<Object> list1 = null;

        if (data instanceof TicketDetailInfo) {
            TicketDetailInfo  td = (TicketDetailInfo) data;
            if (!StringUtil.isEmpty(td.getData())) {
                try {
                    // The reply's data is itself a JSON string. Its office field holds another
                    // JSON string with the form values, and stepList and files are JSON array
                    // strings, so each is parsed separately.
                    TicketDetailInfo tdi = (TicketDetailInfo) JSONParseUtil.reflectObject(TicketDetailInfo.class,
                            new JSONObject(td.getData()));
                    topTv.setText(tdi.getName());

//业务详情
                if (!StringUtil.isEmpty(tdi.getOffice())) {
                    TicketDetailInfo tdi2 = (TicketDetailInfo) JSONParseUtil.reflectObject(TicketDetailInfo.class,
                            new JSONObject(tdi.getOffice()));
                    // workFlowId is overwritten with the record's office id here, and
                    // saveConstructTask sends this value as workFlowId.
                    workFlowId=tdi2.getId();
                    setUpPersonsId=tdi2.getApplyUserId();
                    tv_setUpPersonsId.setText(tdi2.getApplyUserName());
                    et_setUpInfo.setText(tdi2.getDescription());
                    et_repairAddress.setText(tdi2.getRepairAddress());
                    et_setUpContent.setText(tdi2.getRepairContent());
                    et_remark.setText(tdi2.getRemark());
                    tv_applyDate.setText(tdi2.getApplyDate());
                    deptName=tdi2.getApplyDeptName();
                    tv_tree.setText(tdi2.getApplyDeptName());
                    deptId=tdi2.getApplyDeptId();
                    safety=tdi2.getHighRiskOpts();
                    // A repair cost or repair unit already present in the record is shown and
                    // locked; an empty one stays editable.
                    if(!StringUtil.isEmpty(tdi2.getRepairCost())) {
                        et_wxfy.setText(tdi2.getRepairCost());
                        et_wxfy.setEnabled(false);
                    } if (!StringUtil.isEmpty(tdi2.getRepairDeptName())){
                        et_wxdw.setText(tdi2.getRepairDeptName());
                        et_wxdw.setEnabled(false);
                    }

                     // Any value other than "0", including an empty one, shows the yes choice.
                     if ("0".equals(tdi2.getIsManageUp())) {
                        tv_fa_n.setTextColor(Color.parseColor("#E46E22"));
                        tv_fa_y.setTextColor(Color.parseColor("#999999"));
                        tv_fa_n.setBackgroundResource(R.drawable.shape_fbeee4_bk);
                        tv_fa_y.setBackgroundResource(R.drawable.shape_gray_bk);
                    } else {
                        tv_fa_y.setTextColor(Color.parseColor("#E46E22"));
                        tv_fa_n.setTextColor(Color.parseColor("#999999"));
                        tv_fa_y.setBackgroundResource(R.drawable.shape_fbeee4_bk);
                        tv_fa_n.setBackgroundResource(R.drawable.shape_gray_bk);
                    }
                     this.isManageUp= tdi2.getIsManageUp();

                    list2 = new ArrayList<Object>();
                    // Marks a high-risk row as checked when the record's option-name text contains
                    // the row's name. This is a substring match, so a row named Fire is also
                    // marked when the text holds only Fireworks. The rows are copied in reverse
                    // order.
                    for (int i = list.size(); i > 0; i--) {/*倒序填充*/
                        OrderProductInfo op = (OrderProductInfo) list.get(i - 1);
                        if (!StringUtil.isEmpty(tdi2.getHighRiskOptsName())) {
                            if (tdi2.getHighRiskOptsName().contains(op.getSpname())) {
                                op.setIsCheck(1);
                            }
                        }
                        list2.add(op);
                    }
                    if (adapter.getList() != null) {
                        adapter.getList().clear();
                    }
                    if (adapter.getList().contains(null)) {
                        adapter.getList().remove(null);
                    }
                    adapter.getList().addAll(list2);
                    adapter.setHaveMore(false);
                    adapter.notifyDataSetChanged();

                    StringUtil.isEmpty(tdi2.getProjectReformtTypeName());
                }
//审批记录
                if (!StringUtil.isEmpty(tdi.getStepList())) {
                    JSONArray array2 = new JSONArray(tdi.getStepList());
                    list1 = new ArrayList<Object>(array2.length());
                    // Each step becomes a StockConsumeClass row; a null trailing entry is appended
                    // after removing any earlier one.
                    for (int i1 = 0; i1 < array2.length(); i1++) {
                        JSONObject obj2 = array2.getJSONObject(i1);
                        StockConsumeClass tcc = (StockConsumeClass) JSONParseUtil.reflectObject(
                              StockConsumeClass.class, obj2);
                        list1.add(tcc);
                    }
                    if (adaptersp.getList().contains(null)) {
                        adaptersp.getList().remove(null);
                    }
                    adaptersp.getList().addAll(list1);
                    adaptersp.setHaveMore(false);
                    adaptersp.getList().add(null); // 加一组空值
                    adaptersp.notifyDataSetChanged();
                }

                // The new/edit screen (both flags empty) uses linear_appoint, and the approval
                // screen (both flags set) uses linear_appoint2; with only one flag set, neither
                // row is changed here.
                if (StringUtil.isEmpty(spFlag) && StringUtil.isEmpty(dFlag)) {
                    if (!StringUtil.isEmpty(tdi.getIsSpecify()) && "true".equals(tdi.getIsSpecify())) {
                        linear_appoint.setVisibility(View.VISIBLE);
                    } else {
                        linear_appoint.setVisibility(View.GONE);
                    }
                } else if (!StringUtil.isEmpty(spFlag) && !StringUtil.isEmpty(dFlag)) {
                    if (!StringUtil.isEmpty(tdi.getIsSpecify()) && "true".equals(tdi.getIsSpecify())) {
                        linear_appoint2.setVisibility(View.VISIBLE);
                    } else {
                        linear_appoint2.setVisibility(View.GONE);
                    }
                }
                //照片
                if (!StringUtil.isEmpty(tdi.getFiles()) && !"[]".equals(tdi.getFiles())) {
                    /*拼接开头*/
                    String urlStr = http.URLConstant.URL_BASE;

                    JSONArray array2 = new JSONArray(tdi.getFiles());
                    list1 = new ArrayList<Object>(array2.length());
                        // Each photo stores its download URL as id (used for deletion and sent as
                        // files) and the server id as type (sent as ids). A submitted record hides
                        // tv_9g and lists only real photos.
                        if ("1".equals(is_submit)) {
                            tv_9g.setVisibility(View.INVISIBLE);
                        for (int i1 = 0; i1 < array2.length(); i1++) {
                            JSONObject obj2 = array2.getJSONObject(i1);
                            VisitExperience tcc = (VisitExperience) JSONParseUtil.reflectObject(
                                  VisitExperience.class, obj2);


                            PicClass pc = new PicClass();
                            pc.setId(tcc.getDownloadUrl());/*用于删除*/
                            pc.setUrl(urlStr+tcc.getDownloadUrl());
                            pc.setType(tcc.getId());
                            listpic.add(pc);
                            list1.add(tcc);
                        }
                    } else {
                        // An editable record first adds an empty-id placeholder. Example: files
                        // [p1, p2] give listpic [blank, p1, p2], displayed as p2, p1, blank, then
                        // the null trailer.
                        PicClass pc2 = new PicClass();
                        pc2.setId("");/*第1张为空的情况*/
                        listpic.add(pc2);
                        for (int i1 = 0; i1 < array2.length(); i1++) {
                            JSONObject obj2 = array2.getJSONObject(i1);
                            VisitExperience tcc = (VisitExperience) JSONParseUtil.reflectObject(
                                  VisitExperience.class, obj2);

                            PicClass pc = new PicClass();
                            pc.setId(tcc.getDownloadUrl());/*用于删除*/
                            pc.setUrl(urlStr+tcc.getDownloadUrl());
                            pc.setType(tcc.getId());
                            listpic.add(pc);
                            list1.add(tcc);
                        }
                    }
                    listpic2 = new ArrayList<PicClass>();
                    for (int i2 = listpic.size() - 1; i2 >= 0; i2--) {/*倒序填充*/
                        PicClass pc = (PicClass) listpic.get(i2);
                        listpic2.add(pc);
                    }
                    if (adapterpic.getList() != null) {
                        adapterpic.getList().clear();
                    }
                    if (adapterpic.getList().contains(null)) {
                        adapterpic.getList().remove(null);
                    }
                    adapterpic.getList().addAll(listpic2);
                    adapterpic.setHaveMore(false);
                    adapterpic.getList().add(null); // 加一组空值
                    adapterpic.notifyDataSetChanged();
                }else {
                    // With no stored photos the grid is hidden entirely.
                    grid_pic.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }else if (data instanceof TicketAddInfo) {
            TicketAddInfo ta = (TicketAddInfo) data;
            if (!StringUtil.isEmpty(ta.getData())) {
                // The detail request is made before this reply is parsed, but its reply is handled
                // on a later callback, so the lists built below exist when it arrives.
                if (!StringUtil.isEmpty(itemId)) {
                    queryTicketDetail();
                }
                try {
                    TicketAddInfo uc = (TicketAddInfo) JSONParseUtil.reflectObject(TicketAddInfo.class,
                            new JSONObject(ta.getData()));
                    if (StringUtil.isEmpty(spFlag) && StringUtil.isEmpty(dFlag)) {
                        if (!StringUtil.isEmpty(uc.getIsSpecify()) && "true".equals(uc.getIsSpecify())) {
                            linear_appoint.setVisibility(View.VISIBLE);
                        } else {
                            linear_appoint.setVisibility(View.GONE);
                        }
                    }
                    // Each option object gives a title, used as the row name, and a code, used as
                    // proId and later sent in the checked list.
                    if (!StringUtil.isEmpty(uc.getHigh_risk_opts())) {
                        JSONArray array = new JSONArray(uc.getHigh_risk_opts());
                        list = new ArrayList<Object>(array.length());
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            TicketAddInfo jan1 = (TicketAddInfo) JSONParseUtil.reflectObject(TicketAddInfo.class, obj);
                            OrderProductInfo op = new OrderProductInfo();
                            op.setSpname(jan1.getTitle());
                            op.setProId(jan1.getCode());
                            list.add(op);
                        }
                        if (adapter.getList().contains(null)) {
                            adapter.getList().remove(null);
                        }
                        adapter.getList().addAll(list);
                        adapter.setHaveMore(false);
                        adapter.notifyDataSetChanged();
                    }

                    // Builds the category labels and their adapter; the labels map back to codes
                    // through listLX.
                    if (!StringUtil.isEmpty(uc.getProject_reformt_type())) {
                        JSONArray array = new JSONArray(uc.getProject_reformt_type());
                        listLX = new ArrayList<Object>(array.length());
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            ApplyBaseInfo abi=new ApplyBaseInfo();
                            TicketAddInfo jan1 = (TicketAddInfo) JSONParseUtil.reflectObject(TicketAddInfo.class, obj);
                            abi.setText(jan1.getTitle());
                            abi.setId(jan1.getCode());

                            listLX.add(abi);
                        }
                        List<String> list = new ArrayList<String>();
                        for (int i = 0; i < listLX.size(); i++) {
                            list.add(((ApplyBaseInfo) listLX.get(i)).getText());
                        }
                        listLXstr = (String[]) list.toArray(new String[list.size()]);
                        adapterLX = new ArrayAdapter<String>(this, R.layout.xml_spinner_item_2line, listLXstr);
                        adapterLX.setDropDownViewResource(R.layout.drop_down_item);
                     }
                     if (!StringUtil.isEmpty(uc.getDepts())) {
                        JSONArray array = new JSONArray(uc.getDepts());
                        List<Object> list = new ArrayList<Object>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            KnowPoint kp1 = (KnowPoint) JSONParseUtil.reflectObject(KnowPoint.class, obj);
                            kp1.setTitle(kp1.getText());
                            // The first department becomes the default selection, and its id is
                            // read before the "-2" substitution below, so an empty first id stays
                            // empty in deptId.
                            if(i==0) {
                                tv_tree.setText(kp1.getText());
                                deptId= kp1.getId();
                                deptName= kp1.getText();
                            }
                            if(StringUtil.isEmpty(kp1.getId())){
                                kp1.setId("-2");
                            }
                            list.add(kp1);
                            // Children are added straight after their parent, depth-first, so the
                            // list is flat with parent links held in pid.
                            if (!StringUtil.isEmpty(kp1.getChildren())) {
                                initnext(list, kp1);
                            }
                        }
                        treelist = list;
                        setTreeData(list);
                     }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }else {
            // Parses the reply as JSON, then wrapped in braces. If both fail, it uses the object
            // itself when it is a RegistData, or else shows its text as the message. STATUS "1"
            // shows the message and closes the screen; any other status only shows it.
            RegistData registData;
            try {
                registData = (RegistData) JSONParseUtil.reflectObject(RegistData.class, new JSONObject(data.toString()));
            }catch (Exception e) {
                try {
                    registData = (RegistData) JSONParseUtil.reflectObject(RegistData.class, new JSONObject("{" + data.toString() + "}"));
                } catch (Exception e2) {
                    if (data instanceof RegistData) {
                        registData = (RegistData) data;
                    } else {
                        registData = new RegistData();
                        registData.setMSG(data.toString());
                    }
                }
            }
            if ("1".equals(registData.getSTATUS())) {
                Toast.makeText(mContext, registData.getMSG(), 0).show();
                finish();
            } else {
                Toast.makeText(mContext, registData.getMSG(), 0).show();
            }
        }
    }

    /**
     * Label arrays for the category and approval-outcome spinners. Being static, they are shared
     * by every instance of this screen.
     */
    private static String[] listLXstr,listMYSPstr;
    /**
     * Recurses into each children array and sets every child's pid to its parent's id so
     * setTreeData can link the levels. A parse error ends the remaining siblings at that level,
     * but entries already added stay in the list.
     */
    private void initnext(List<Object> list, KnowPoint kp1) {
        try {
            JSONArray array2 = new JSONArray(kp1.getChildren());
            for (int i1 = 0; i1 < array2.length(); i1++) {
                JSONObject obj2 = array2.getJSONObject(i1);
                KnowPoint kp12 = (KnowPoint) JSONParseUtil.reflectObject(KnowPoint.class, obj2);
                kp12.setTitle(kp12.getText());
                kp12.setpid(kp1.getId());
                list.add(kp12);
                if (!StringUtil.isEmpty(kp12.getChildren())) {
                    initnext(list, kp12);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
