/*
 * Shows a branch's structure: ten post labels and a list of group entries fetched from the server,
 * plus two switch images for fingerprint and face recognition. Each switch's on/off state is a 0/1
 * flag kept in shared preferences. onCreate sets up the window, then calls bindData and
 * bindListener in that order. The request built in sendRequest is answered in dataHandle: on
 * STATUS "1" it fills the labels and appends BranchStrucClass entries to the adapter list, and on
 * "0" it shows the no-data view. The pull-to-refresh listener waits three seconds, sets
 * refreshFlag or loadmoreFlage and stores the layout, so dataHandle can finish that gesture.
 */
package galnevan.xjyt.zyxkC.settingActivity.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.fingerprintmanager.FingerprintIdentify;
import galnevan.xjyt.zyxkC.fingerprintmanager.base.BaseFingerprint;
import galnevan.xjyt.zyxkC.pulltorefresh.PullToRefreshLayout;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.SharedPrefsUtil;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.settingActivity.adpter.BranchStructureAdapter;
import galnevan.xjyt.zyxkC.settingActivity.entity.BranchStrucClass;

/*
 * 支部结构
 */
public class BranchStructure extends ListActivity {
    private ImageView img_zw;
    private ImageView img_mb;
    /**
     * post1 to post10 are filled from the postInfo keys of the same names.
     */
    private TextView title_k,post1,post2,post3,post4,post5,post6,post7,post8,post9,post10;
    /**
     * Replaced by myBuilder each time a dialog is built; the fingerprint handler looks up the
     * dialog's buttons through it, so it must be read after myBuilder runs.
     */
    private View CustomView;
    private BranchStructureAdapter adapter;
    private ListView listview_bs;
    private FingerprintIdentify mFingerprintIdentify;
    /**
     * 1 means the switch is on; loaded from shared preferences under the same key names and
     * written back on each change.
     */
    private int zwFlag=0,mbFlag=0;
    private LinearLayout linear_nodata;

    /**
     * The T and B fields hold the layout passed to the last refresh or load-more callback, so
     * dataHandle can call refreshFinish or loadmoreFinish on it.
     */
    private PullToRefreshLayout pullToRefreshLayout,pullToRefreshLayoutT,pullToRefreshLayoutB;
    /**
     * Both flags are reset to 0 once dataHandle finishes the matching gesture.
     */
    private int refreshFlag,loadmoreFlage;//0没有下拉刷新，1：有下拉刷新。

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.setTm2(BranchStructure.this);
        setContentView(R.layout.xml_branch_structure);
        StringUtil.setStatusBarHeight(BranchStructure.this,findViewById(R.id.app_main_bg));
        StringUtil.setBlackTitle(this);
        // bindData must run first because the listeners attach to views and use the fingerprint
        // helper that it creates.
        bindData();
        bindListener();
    }
    public void back_bt(View v) {
        finish();
    }
    @Override
    protected void bindData() {
        // Exceptions reported by the fingerprint helper are dropped by the empty callback.
        mFingerprintIdentify = new FingerprintIdentify(this,
                new BaseFingerprint.FingerprintIdentifyExceptionListener() {
                    @Override
                    public void onCatchException(final Throwable exception) {

                    }
                });
        // A default of 0 means a switch with no stored value starts off.
        zwFlag=SharedPrefsUtil.getIntValue(mContext, "zwFlag", 0);
        mbFlag= SharedPrefsUtil.getIntValue(mContext, "mbFlag", 0);
        img_zw= (ImageView) findViewById(R.id.img_zw);
        img_mb= (ImageView) findViewById(R.id.img_mb);
        linear_nodata= (LinearLayout) findViewById(R.id.linear_nodata1);
        post1=(TextView) findViewById(R.id.post1);
        post2=(TextView) findViewById(R.id.post2);
        post3=(TextView) findViewById(R.id.post3);
        post4=(TextView) findViewById(R.id.post4);
        post5=(TextView) findViewById(R.id.post5);
        post6=(TextView) findViewById(R.id.post6);
        post7=(TextView) findViewById(R.id.post7);
        post8=(TextView) findViewById(R.id.post8);
        post9=(TextView) findViewById(R.id.post9);
        post10=(TextView) findViewById(R.id.post10);

        // Flag 1 shows the on image; any other value shows the off image.
        if (zwFlag==1){
            img_zw.setImageResource(R.drawable.icon_pic_anniu_o);
        }else{
            img_zw.setImageResource(R.drawable.icon_pic_anniu_c);
        }
        if (mbFlag==1){
            img_mb.setImageResource(R.drawable.icon_pic_anniu_o);
        }else{
            img_mb.setImageResource(R.drawable.icon_pic_anniu_c);
        }
    }

    @Override
    protected void bindListener() {
        img_zw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image and stored value are set off first while the zwFlag field keeps its
                // old value. Each failed hardware check below returns with the switch left off,
                // and only the later branches may turn it back on.
                img_zw.setImageResource(R.drawable.icon_pic_anniu_c);
                SharedPrefsUtil.putIntValue(mContext, "zwFlag", 0);
                if (!mFingerprintIdentify.isHardwareEnable()) {
                    Toast.makeText(BranchStructure.this, "设备硬件不支持指纹识别!", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!mFingerprintIdentify.isRegisteredFingerprint()) {
                    Toast.makeText(BranchStructure.this, "未注册指纹!", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!mFingerprintIdentify.isFingerprintEnable()) {
                    Toast.makeText(BranchStructure.this, "指纹识别不可用!", Toast.LENGTH_SHORT).show();
                    return;
                }

                // When the switch is already on, a dialog decides: the confirm button turns it
                // off, while the cancel button or the back key keep it on. When it is off, it is
                // switched on at once.
                if (zwFlag==1) {
                    AlertDialog.Builder builder = myBuilder(BranchStructure.this);
                    // show() builds and displays the dialog; the view inflated by myBuilder is now
                    // in CustomView for the button lookups below.
                    final AlertDialog dialog = builder.show();
                    // Touching outside cannot close it, so only the two buttons or the back key
                    // do.
                    dialog.setCanceledOnTouchOutside(false);
                    // The back key cancels the dialog; this restores the on state, the same as the
                    // cancel button.
                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface d) {
                            zwFlag = 1;
                            SharedPrefsUtil.putIntValue(mContext, "zwFlag", 1);
                            img_zw.setImageResource(R.drawable.icon_pic_anniu_o);
                        }
                    });
                    Button restart = (Button) CustomView.findViewById(R.id.bt_sure);
                    restart.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            try {
                                // A failing dismiss is ignored so the state update below still
                                // runs.
                                dialog.dismiss();
                            } catch (Exception ex) {
                            }
                            zwFlag = 0;
                            img_zw.setImageResource(R.drawable.icon_pic_anniu_c);
                            SharedPrefsUtil.putIntValue(mContext, "zwFlag", 0);
                        }
                    });
                    Button cancle = (Button) CustomView.findViewById(R.id.cancle);
                    cancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            try {
                                dialog.dismiss();
                            } catch (Exception ex) {
                            }
                            zwFlag = 1;
                            SharedPrefsUtil.putIntValue(mContext, "zwFlag", 1);
                            img_zw.setImageResource(R.drawable.icon_pic_anniu_o);
                        }
                    });
                }else {
                    Toast.makeText(BranchStructure.this,"指纹识别开启!",Toast.LENGTH_SHORT).show();
                    zwFlag=1;
                    SharedPrefsUtil.putIntValue(mContext, "zwFlag", 1);
                    img_zw.setImageResource(R.drawable.icon_pic_anniu_o);
                }
            }
        });
        img_mb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Face recognition cannot be enabled: every tap stores 0 and shows the off image.
                img_mb.setImageResource(R.drawable.icon_pic_anniu_c);
                SharedPrefsUtil.putIntValue(mContext, "mbFlag", 0);
                Toast.makeText(BranchStructure.this,"暂不支持面部识别!",Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**对话框*/
    protected AlertDialog.Builder myBuilder(BranchStructure dialogWindows) {
        LayoutInflater inflater = getLayoutInflater();
        AlertDialog.Builder builder = new android.app.AlertDialog.Builder(dialogWindows,4);
        // A new view is inflated on each call and replaces CustomView, so buttons of an earlier
        // dialog are no longer reachable through it.
        CustomView = inflater.inflate(R.layout.dialog_dk_sure_zw, null);
        builder.setView(CustomView);
        return builder;
    }

    PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener()
    {

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout)
        {
            // 下拉刷新操作
            new Handler()
            {
                @Override
                public void handleMessage(Message msg)
                {
                    // Runs three seconds after the pull; the adapter list is cleared so the reply
                    // replaces the shown entries instead of adding to them.
                    refreshFlag=1;
                    adapter.getList().clear();
                    sendRequest();
                    pullToRefreshLayoutT=pullToRefreshLayout;

                }
            }.sendEmptyMessageDelayed(0, 3000);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout)
        {
            // 加载操作
            new Handler()
            {
                @Override
                public void handleMessage(Message msg)
                {
                    // Load-more keeps the current entries, so the reply is appended after them.
                    pullToRefreshLayoutB=pullToRefreshLayout;
                    loadmoreFlage=1;
                    sendRequest();
                }
            }.sendEmptyMessageDelayed(0, 3000);
        }

    };

    @Override
    protected void sendRequest() {
        // No parameters are sent, so refresh and load-more send the same request and no page
        // position is passed.
        Map<String, String> params = new HashMap<String, String>();
        // POST to /app/mycenter with the name partyoCommitteeInfo, with the reply expected as a
        // RegistData object.
        DataDao.getInstance()
                .requestData(this, handler, ResultDataMethod.OBJECT,
                        "/app/mycenter", "partyoCommitteeInfo", params,
                        RequestMethod.POST, RegistData.class);
    }

    @Override
    protected void dataHandle(Object data) {
        // A null reply returns without touching the refresh flags or the views.
        if (data == null)
            return;

        if (data instanceof RegistData) {
            // No target classes are given; the code below parses getCONTENT itself rather than
            // using the converted fields.
            RegistData rd = new RegistData((RegistData) data, null, null);
            if ("1".equals(rd.getSTATUS())) {
                pullToRefreshLayout.setVisibility(View.VISIBLE);
                linear_nodata.setVisibility(View.GONE);
                try {
                    // CONTENT must be JSON text holding postInfo and a groupInfo array; postInfo
                    // is read as text and parsed again. Any missing key throws into the catch
                    // below.
                    JSONObject retCtnJsonObj=new JSONObject(rd.getCONTENT().toString());
                    JSONObject retCtnJsonObj1=new JSONObject(retCtnJsonObj.getString("postInfo"));
                    // A label is set only when its value is non-empty, otherwise it keeps its
                    // earlier text. A missing post key throws, so the group list is then skipped.
                    if (!StringUtil.isEmpty(retCtnJsonObj1.getString("post1"))){
                        post1.setText(retCtnJsonObj1.getString("post1"));
                    }
                    if (!StringUtil.isEmpty(retCtnJsonObj1.getString("post2"))){
                        post2.setText(retCtnJsonObj1.getString("post2"));
                    }
                    if (!StringUtil.isEmpty(retCtnJsonObj1.getString("post3"))){
                        post3.setText(retCtnJsonObj1.getString("post3"));
                    }
                    if (!StringUtil.isEmpty(retCtnJsonObj1.getString("post4"))){
                        post4.setText(retCtnJsonObj1.getString("post4"));
                    }
                    if (!StringUtil.isEmpty(retCtnJsonObj1.getString("post5"))){
                        post5.setText(retCtnJsonObj1.getString("post5"));
                    }
                    if (!StringUtil.isEmpty(retCtnJsonObj1.getString("post6"))){
                        post6.setText(retCtnJsonObj1.getString("post6"));
                    }
                    if (!StringUtil.isEmpty(retCtnJsonObj1.getString("post7"))){
                        post7.setText(retCtnJsonObj1.getString("post7"));
                    }
                    if (!StringUtil.isEmpty(retCtnJsonObj1.getString("post8"))){
                        post8.setText(retCtnJsonObj1.getString("post8"));
                    }
                    if (!StringUtil.isEmpty(retCtnJsonObj1.getString("post9"))){
                        post9.setText(retCtnJsonObj1.getString("post9"));
                    }
                    if (!StringUtil.isEmpty(retCtnJsonObj1.getString("post10"))){
                        post10.setText(retCtnJsonObj1.getString("post10"));
                    }
                    JSONArray array=retCtnJsonObj.getJSONArray("groupInfo");
                    // An empty page ends a pending refresh, or ends a pending load-more and tells
                    // the user there is no more data.
                    if (array.length()<=0){
                        if (refreshFlag==1){
                            refreshFlag=0;
                            pullToRefreshLayoutT.refreshFinish(0);
                        }
                        if (loadmoreFlage==1){
                            loadmoreFlage=0;
                            pullToRefreshLayoutB.loadmoreFinish(0);
                            Toast.makeText(mContext,"没有更多数据了！",Toast.LENGTH_SHORT).show();

                        }
                    }else {

                        // Each groupInfo element must be a JSON object; it is turned into a
                        // BranchStrucClass through reflection.
                        List<Object> list =new ArrayList<Object>(array.length());

                        for (int k=0;k<array.length();k++){
                            JSONObject obj=array.getJSONObject(k);
                            list.add(JSONParseUtil.reflectObject(BranchStrucClass.class,obj));
                        }
                        // The pending gesture is finished before the list changes, whichever one
                        // started the request.
                        if (refreshFlag==1){
                            refreshFlag=0;
                            pullToRefreshLayoutT.refreshFinish(0);
                        }
                        if (loadmoreFlage==1){
                            loadmoreFlage=0;
                            pullToRefreshLayoutB.loadmoreFinish(0);
                        }
                        // One null entry is kept last in the adapter list: it is removed before
                        // the new entries are added and put back after. For example, [a, b, null]
                        // plus [c] becomes [a, b, c, null].
                        if (adapter.getList().contains(null)){
                            adapter.getList().remove(null);
                        }
                        adapter.getList().addAll(list);
                        adapter.setHaveMore(false);
                        adapter.getList().add(null);
                        adapter.notifyDataSetChanged();
                    }

                } catch (Exception e) {
                    // On failure any pending refresh or load-more is finished.
                    e.printStackTrace();
                    if (refreshFlag==1){
                        refreshFlag=0;
                        pullToRefreshLayoutT.refreshFinish(0);
                        adapter.notifyDataSetChanged();
                    }
                    if (loadmoreFlage==1){
                        loadmoreFlage=0;
                        pullToRefreshLayoutB.loadmoreFinish(0);
                    }
                }
            }else if ("0".equals(rd.getSTATUS())){
                // STATUS "0" hides the list and shows the no-data view; any other STATUS leaves
                // the views as they were.
                pullToRefreshLayout.setVisibility(View.GONE);
                linear_nodata.setVisibility(View.VISIBLE);
            }
        }
    }
}
