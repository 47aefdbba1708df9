/*
 * Shows one vehicle-use application and lets the current user approve or reject it with a chosen
 * car. onCreate reads id, viewFlag and type from the launching Intent, binds the views and the
 * pass/fail spinner, then requests the detail. The response fills the form, is kept in
 * carDetailBean, and its approval steps go into the list adapter. Picking a car opens a selection
 * screen whose result sets vehicleRegId and vehicleName, while the spinner sets acceptStatus. The
 * submit button validates these values and posts them with workflow ids from the stored detail,
 * closing the screen on success.
 */
package galnevan.xjyt.zyxkC.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import bean.CarDetailBean;
import bean.CarPostBean;

import http.BaseCompose;
import http.BaseSubscriber;
import http.HttpServiceUpdateManager;
import http.util.LogUtils;
import http.util.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.leavemanagement.entity.ApplyBaseInfo;
import galnevan.xjyt.zyxkC.leavemanagement.activity.LeaveSelectPersonsNew;
import galnevan.xjyt.zyxkC.order.adapter.StockCarAdapter;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.util.MyListView;
import galnevan.xjyt.zyxkC.sdk.util.SharedPrefsUtil;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

public class CarDetailActivity extends ListActivity {
    private RelativeLayout appMainBg;
    private ImageView topleftButton;
    private TextView topTv;
    private LinearLayout linearYbsx;
    private TextView subtitle;
    private ScrollView svOrderdetail;
    private TextView tvPurname;
    private TextView tvUserName;//申请人
    private TextView tvTbr;
    private LinearLayout linearAppoint;
    private TextView tvAppointer;
    private TextView tvApplyDeptName;
    private TextView tvYclx;
    private EditText etNum;
    private EditText etRemake;
    private EditText etWorkPlace;
    private TextView tvXzcl;
    private TextView dpnum;
    private TextView tvKstime;
    private TextView tvJstime;
    private TextView tvYcr;
    private TextView etJobContent;
    private MyListView listSpjl;
    private LinearLayout linearSub;
    private EditText etSpreson;
    private Spinner spSp;
    private LinearLayout linearWdsp;
    private TextView tvGzfl;
    private StockCarAdapter adapter;
    /**
     * Application id from the Intent; sent with viewFlag in the detail request.
     */
    private String id;
    /**
     * "0" turns the screen into an approval form in initData; any other value, including null,
     * leaves it read-only.
     */
    private String type;
    private String viewFlag;
    /**
     * Null until the detail request succeeds; the car click returns early while it is null, and
     * submitDetail reads its workflow ids.
     */
    private CarDetailBean carDetailBean;
    /**
     * Approval result sent on submit: "1" for pass and "2" for fail, taken from the ApplyBaseInfo
     * ids; it starts at "1" to match the first spinner entry.
     */
    private String acceptStatus = "1";
    //审批环节状态
    private static String[] listMYSPstr;
    /**
     * Two ApplyBaseInfo options whose index equals the spinner position, so position 1 maps to id
     * "2".
     */
    private List<Object> listMYSP;
    private ArrayAdapter<String> adapterMYSP;
    private String urgent_flag;
    /**
     * Stays empty unless the detail supplies a non-null value; it is passed on to the car picker.
     */
    private String vehicleApplyType="";
    /**
     * Empty until a car is picked; canSubmit requires it only when acceptStatus is "1".
     */
    private String vehicleRegId = "";
    private String vehicleName = "";
    private LinearLayout llSjSj;
    private TextView tvSjKstime;
    private TextView tvSjJstime;
    private TextView tvSfyjcl;
    private LinearLayout llCarReason;
    private TextView etCarReason;
    private String vehiclePlateNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.setTm2(this);
        setContentView(R.layout.xml_car_detail_activity);
        StringUtil.setBlackTitle(this);
        StringUtil.setStatusBarHeight(this,findViewById(R.id.app_main_bg));
        // All three extras may be null if the caller omits them; type null falls into the
        // read-only branch.
        id = getIntent().getStringExtra("id");
        viewFlag = getIntent().getStringExtra("viewFlag");
        type = getIntent().getStringExtra("type");
        // bindData must run before getDetail, because the success handler writes to the views and
        // the adapter created there.
        bindData();
        getDetail();
        bindListener();
    }
    public void back_bt(View v) {
        finish();
    }
    private void getDetail(){
        CarPostBean postBean = new CarPostBean();
        postBean.setId(id);
        postBean.setViewFlag(viewFlag);
        // The success handler fills the views first, then stores the bean, then adds the step list
        // to the adapter; errors are not handled, so the form stays blank.
        HttpServiceUpdateManager.getRetrofit().getCarDetail(id,viewFlag)
                .compose(BaseCompose.<CarDetailBean>io_main(this))
                .subscribeWith(new BaseSubscriber<CarDetailBean>() {
                    @Override
                    public void handlerSuccess(CarDetailBean result) {
                        initData(result);
                        carDetailBean = result;
                        // addAll appends to whatever the adapter list already holds rather than
                        // replacing it.
                        adapter.getList().addAll(result.getStepList());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void handlerError(String message) {

                    }
                });
    }
    private void submitDetail(){
        // Values are read at submit time; acceptUserId and cid fall back to "-1" when the
        // preference keys are missing.
        Map map = new HashMap();
        map.put("vid",vehicleRegId);
        map.put("vNames",vehicleName);
        // Reads the stored detail, so this depends on getDetail having succeeded.
        map.put("swfbId",carDetailBean.getSwfb().getId());
        map.put("businessId",carDetailBean.getSwfb().getBusinessId());
        map.put("workFlowId",carDetailBean.getSwfb().getWorkFlowId());
        map.put("currentStepId",carDetailBean.getSwfb().getCurrentStepId());
        map.put("acceptUserId",SharedPrefsUtil.getStringValue(mContext,"UserSelectId","-1"));
        map.put("acceptStatus",acceptStatus);
        map.put("acceptOpinion",etSpreson.getText().toString());
        map.put("cid",SharedPrefsUtil.getStringValue(mContext,"CBStId","-1"));
        map.put("applyReason",etCarReason.getText().toString());
        HttpServiceUpdateManager.getRetrofit().approvalSubmission(map)
                .compose(BaseCompose.<String>io_main(this))
                .subscribeWith(new BaseSubscriber<String>() {
                    @Override
                    public void handlerSuccess(String result) {
                        // The screen closes only on success; on failure the message is logged and
                        // the form stays open for another try.
                        ToastHelper.showToast(mContext,"提交成功！");
                        finish();
                    }

                    @Override
                    public void handlerError(String message) {
                        LogUtils.e(message);
                    }
                });
    }
    /**
     * Copies the application fields into the views and sets which parts are editable based on
     * type.
     */
    private void initData(CarDetailBean result){
        tvUserName.setText(result.getVehicleUseApply().getApply_user_name());
        tvTbr.setText(result.getVehicleUseApply().getWrite_user_name());
        tvApplyDeptName.setText(result.getVehicleUseApply().getApply_dept_name());
        tvYclx.setText(result.getVehicleUseApply().getUse_type_name());
        etNum.setText(result.getVehicleUseApply().getCar_number());
        etRemake.setText(result.getVehicleUseApply().getCar_remark());
        etWorkPlace.setText(result.getVehicleUseApply().getWork_address());
        tvKstime.setText(result.getVehicleUseApply().getStart_date());
        tvJstime.setText(result.getVehicleUseApply().getEnd_date());
        tvYcr.setText(result.getVehicleUseApply().getUse_user_name());
        etJobContent.setText(result.getVehicleUseApply().getJob_content());
        // Shows the stored vehicle_reg_id until a car is picked, after which onActivityResult
        // replaces it with the car name.
        tvXzcl.setText(result.getVehicleUseApply().getVehicle_reg_id());
        tvGzfl.setText(result.getVehicleUseApply().getWork_type_name());
        if (result.getVehicleUseApply().getApplyReason() !=null
                ) {
            etCarReason.setText(result.getVehicleUseApply().getApplyReason());
        }
        if (result.getVehicleUseApply().getVehicle_apply_type() !=null
                ) {
            vehicleApplyType = result.getVehicleUseApply().getVehicle_apply_type();
        }
        // The actual-time row becomes visible if either time is non-empty; with a start time but a
        // null end time the row shows and only the start is filled.
        if (result.getVehicleUseApply().getUse_start_time() != null && !result.getVehicleUseApply().getUse_start_time().isEmpty()) {
            llSjSj.setVisibility(View.VISIBLE);
            tvSjKstime.setText(result.getVehicleUseApply().getUse_start_time());
        }
        if (result.getVehicleUseApply().getUse_end_time() != null && !result.getVehicleUseApply().getUse_end_time().isEmpty()) {
            llSjSj.setVisibility(View.VISIBLE);
            tvSjJstime.setText(result.getVehicleUseApply().getUse_end_time());
        }
        // Only the exact value "1" shows 是; any other value shows 否.
        if (result.getVehicleUseApply().getUrgent_flag().equals("1")) {
            tvSfyjcl.setText("是");
        } else {
            tvSfyjcl.setText("否");
        }
        // Approval mode: the request fields stay locked, but car selection is clickable and the
        // opinion and submit sections are shown.
        if ("0".equals(type)) {
            etNum.setEnabled(false);
            etRemake.setEnabled(false);
            etWorkPlace.setEnabled(false);
            tvXzcl.setEnabled(true);
            linearWdsp.setVisibility(View.VISIBLE);
            linearSub.setVisibility(View.VISIBLE);
        }else{
            etNum.setEnabled(false);
            etRemake.setEnabled(false);
            etWorkPlace.setEnabled(false);
            tvXzcl.setEnabled(false);
            etWorkPlace.setEnabled(false);
            etCarReason.setEnabled(false);
            linearWdsp.setVisibility(View.GONE);
            linearSub.setVisibility(View.GONE);
        }
    }
    @Override
    protected void sendRequest() {

    }

    @Override
    protected void dataHandle(Object object) {

    }

    @Override
    protected void bindData() {
        appMainBg = (RelativeLayout) findViewById(R.id.app_main_bg);
        topleftButton = (ImageView) findViewById(R.id.topleftButton);
        topTv = (TextView) findViewById(R.id.topTv);
        linearYbsx = (LinearLayout) findViewById(R.id.linear_ybsx);
        subtitle = (TextView) findViewById(R.id.subtitle);
        svOrderdetail = (ScrollView) findViewById(R.id.sv_orderdetail);
        tvPurname = (TextView) findViewById(R.id.tv_purname);
        tvUserName = (TextView) findViewById(R.id.tv_userName);
        tvTbr = (TextView) findViewById(R.id.tv_tbr);
        linearAppoint = (LinearLayout) findViewById(R.id.linear_appoint);
        tvAppointer = (TextView) findViewById(R.id.tv_appointer);
        tvApplyDeptName = (TextView) findViewById(R.id.tv_applyDeptName);
        tvYclx = (TextView) findViewById(R.id.tv_yclx);
        etNum = (EditText) findViewById(R.id.et_num);
        etRemake = (EditText) findViewById(R.id.et_remake);
        etWorkPlace = (EditText) findViewById(R.id.et_work_place);
        tvXzcl = (TextView) findViewById(R.id.tv_xzcl);
        dpnum = (TextView) findViewById(R.id.dpnum);
        tvKstime = (TextView) findViewById(R.id.tv_kstime);
        tvJstime = (TextView) findViewById(R.id.tv_jstime);
        tvYcr = (TextView) findViewById(R.id.tv_ycr);
        etJobContent = (TextView) findViewById(R.id.et_jobContent);
        listSpjl = (MyListView) findViewById(R.id.list_spjl);
        linearSub = (LinearLayout) findViewById(R.id.linear_sub);
        etSpreson = (EditText) findViewById(R.id.et_spreson);
        spSp = (Spinner) findViewById(R.id.sp_sp);
        linearWdsp = (LinearLayout) findViewById(R.id.linear_wdsp);
        tvGzfl = (TextView) findViewById(R.id.tv_gzfl);
        llSjSj = (LinearLayout) findViewById(R.id.ll_sj_sj);
        tvSjKstime = (TextView) findViewById(R.id.tv_sj_kstime);
        tvSjJstime = (TextView) findViewById(R.id.tv_sj_jstime);
        tvSfyjcl = (TextView) findViewById(R.id.tv_sfyjcl);
        llCarReason = (LinearLayout) findViewById(R.id.ll_car_reason);
        etCarReason = (TextView) findViewById(R.id.et_car_reason);
        topTv.setText("详情");
        // The listener is attached before the adapter; it only updates acceptStatus.
        spSp.setOnItemSelectedListener(new SpinnerSelectedListener());

        // Builds the two fixed options: id "1" with text 通过 and id "2" with text 不通过.
        listMYSP = new ArrayList<Object>(2);
        for (int i = 0; i < 2; i++) {
            ApplyBaseInfo ai = new ApplyBaseInfo();
            if (i == 0) {
                ai.setId("1");
                ai.setText("通过");
            }else {
                ai.setId("2");
                ai.setText("不通过");
            }
            listMYSP.add(ai);
        }

        List<String> tempInfos = new ArrayList<String>();
        for (int i = 0; i < listMYSP.size(); i++) {
            tempInfos.add(((ApplyBaseInfo) listMYSP.get(i)).getText());
        }

        // listMYSPstr is static, so every instance shares it and each bindData call overwrites it
        // with the same two texts.
        listMYSPstr = (String[]) tempInfos
                .toArray(new String[tempInfos.size()]);

        adapterMYSP = new ArrayAdapter<String>(this,
                R.layout.xml_spinner_item_2line, listMYSPstr);
        adapterMYSP.setDropDownViewResource(R.layout.drop_down_item);
        spSp.setAdapter(adapterMYSP);

        // Created here so it exists before any detail response arrives.
        adapter =  new StockCarAdapter(mContext,this);
        listSpjl.setAdapter(adapter);
    }

    @Override
    protected void bindListener() {
        // Opens the car picker with the application's urgency, business id, apply type and the
        // stored cid, which defaults to empty here, unlike the "-1" used on submit.
        tvXzcl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (carDetailBean == null) {
                    return;
                }
                Intent ointent = new Intent();

                ointent.putExtra("sType", "17");

                ointent.putExtra("useType", "");
                ointent.putExtra("useTypeName","");
                ointent.putExtra("urgent_flag",carDetailBean.getVehicleUseApply().getUrgent_flag());
                ointent.putExtra("businessId", carDetailBean.getBusinessId());
                ointent.putExtra("vehicleApplyType",vehicleApplyType);
                ointent.putExtra("cid",SharedPrefsUtil.getStringValue(mContext,"CBStId",""));
                ointent.setClass(CarDetailActivity.this, LeaveSelectPersonsNew.class);
                // Request code 1199 must match the check in onActivityResult.
                startActivityForResult(ointent , 1199);
            }
        });
        linearSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission goes ahead only when every check in canSubmit passes.
                if (canSubmit()) {
                    submitDetail();
                }
            }
        });
    }
    /**
     * Checks run in order and stop at the first failure with a toast; for example, an empty work
     * place shows 请填写工作地点！ even if no car is chosen. With 不通过 selected, acceptStatus is "2", so a
     * missing car does not block submission.
     */
    private boolean canSubmit() {
        if (etNum.getText().toString().isEmpty()) {
            Toast.makeText(mContext,"请填写用车数量！",Toast.LENGTH_SHORT).show();
            return false;
        }
        if (etWorkPlace.getText().toString().isEmpty()) {
            Toast.makeText(mContext,"请填写工作地点！",Toast.LENGTH_SHORT).show();
            return false;
        }
        if (acceptStatus.equals("1")&&
                TextUtils.isEmpty(vehicleRegId)) {
            Toast.makeText(mContext,"请选择车辆！",Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return from request 1199 that carries data is accepted; a picker that returns no
        // Intent leaves the current selection unchanged.
        if (requestCode == 1199 && data != null) {
            tvXzcl.setText(data.getStringExtra("selectCarNme"));
            // The chosen car's id arrives under the key selUserIds, and its name under
            // selectCarNme is both shown and sent as vNames.
            vehicleRegId = data.getStringExtra("selUserIds");
            vehicleName = data.getStringExtra("selectCarNme");
        }
    }

    /**
     * Keeps acceptStatus in step with the spinner choice.
     */
    class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (parent==spSp) {
                for (int i = 0; i < listMYSP.size(); i++) {
                    // The loop variable is not used; each pass compares the spinner item at
                    // position with the option at the same index. For position 1, 不通过 matches, so
                    // acceptStatus becomes "2".
                    if (parent.getAdapter().getItem(position).equals(((ApplyBaseInfo)listMYSP.get(position)).getText())){
                        acceptStatus = ((ApplyBaseInfo)listMYSP.get(position)).getId();
                    }
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

}
