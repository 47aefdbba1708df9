/*
 * Creates, edits or displays a vehicle repair application. When an itemId is passed in, the record
 * is fetched with queryVehicleRepairApply, and dataHandle fills both the form and the cached
 * vehicle and driver fields from it. Without an itemId the form starts empty for a new entry.
 * Unless modifyFlag is "1", an existing record is view-only: save and submit are hidden, the two
 * text inputs are disabled, and a link to the approval history appears when status is not "1".
 * Vehicle and driver come back from VehicleSelect and SelectPersons through onActivityResult, and
 * both buttons post the whole form to saveVehicleRepairApply, differing only in saveStatus.
 */
package galnevan.xjyt.zyxkC.vehiclemanagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.dealtlist.activity.ApproProgressFeedbackHIstory;
import galnevan.xjyt.zyxkC.noticebulletin.activity.SelectPersons;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.DateTimePickDialogUtil2;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.vehiclemanagement.entity.QueryVehicleRepairApply;

/**
 * @Description: 车辆报修添加/查看
 */
public class VehicleRepair extends ListActivity {
    private TextView code,tv_kstime,tv_jstime,tv_submit,tv_ycr,tv_xzcl,tv_vehicleNum,tv_save,subtitle;
    /**
     * vehicleId, vehicleNum, vehicleName, useUserId and useUserName hold the values that are sent,
     * kept apart from the displayed text; the pickers or the loaded record set them. saveStatus is
     * set by the button pressed just before sendRequest.
     */
    private String typeFlag,itemId,useUserName,useUserId,modifyFlag,vehicleId,vehicleNum,vehicleName,status,saveStatus;
    private EditText et_repairReason,et_upkeepCosts;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xml_vehicle_repair);
        bindData();
        bindListener();
    }

    public void back_bt(View v){
        finish();
    }

    @Override
    protected void bindData() {
        code=findViewById(R.id.code);
        tv_kstime = findViewById(R.id.tv_kstime);
        tv_jstime = findViewById(R.id.tv_jstime);
        typeFlag=getIntent().getStringExtra("typeFlag");
        tv_save=findViewById(R.id.tv_save);
        tv_submit=findViewById(R.id.tv_submit);
        tv_ycr=findViewById(R.id.tv_ycr);
        tv_xzcl=findViewById(R.id.tv_xzcl);
        tv_vehicleNum=findViewById(R.id.tv_vehicleNum);
        subtitle=findViewById(R.id.subtitle);
        et_upkeepCosts=findViewById(R.id.et_upkeepCosts);
        et_repairReason=findViewById(R.id.et_repairReason);


        Intent intent = getIntent();
        itemId = intent.getStringExtra("itemId");
        modifyFlag = intent.getStringExtra("modifyFlag");
        status= intent.getStringExtra("status");
            // A non-empty itemId means an existing record: getItemInfo only starts the request,
            // and the fields are filled later, when the reply reaches dataHandle.
            if (!StringUtil.isEmpty(itemId)) {
              //控制按钮的显示与隐藏
                getItemInfo();
                // Any modifyFlag other than "1", including none, makes the record view-only. The
                // date, vehicle and driver fields still get their click listeners in bindListener,
                // so only the buttons and the two text inputs are locked.
                if (!"1".equals(modifyFlag)) {
                    tv_save.setVisibility(View.GONE);
                    tv_submit.setVisibility(View.GONE);
                    et_upkeepCosts.setEnabled(false);
                    et_repairReason.setEnabled(false);
                   // The history link is shown only for a view-only record whose status is not
                   // "1"; an editable record keeps the layout's default visibility for it.
                   if(!"1".equals(status)){
                       subtitle.setVisibility(View.VISIBLE);
                   }
                }

            } else {
                // A new entry has no approval history to open.
                subtitle.setVisibility(View.GONE);
            }

    }

    @Override
    protected void bindListener() {
        tv_kstime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateTimePickDialogUtil2 datepick = new DateTimePickDialogUtil2(VehicleRepair.this,tv_kstime.getText().toString());
                datepick.dateTimePicKDialog(tv_kstime, 3);
            }
        });
        tv_jstime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateTimePickDialogUtil2 datepick = new DateTimePickDialogUtil2(VehicleRepair.this,tv_jstime.getText().toString());
                datepick.dateTimePicKDialog(tv_jstime, 3);
            }
        });
        subtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Opens the approval history for this record with cbFlag "6"; no result is
                // expected back.
                intent.putExtra("itemId", itemId);
                intent.putExtra("cbFlag","6");
                intent.setClass(VehicleRepair.this, ApproProgressFeedbackHIstory.class);
                startActivity(intent);
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tv_submit sends saveStatus "0" and tv_save sends "1"; the field must be set
                // before sendRequest because sendRequest reads it directly.
                saveStatus="0";
                sendRequest();
            }
        });
       tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveStatus="1";
                sendRequest();
            }
        });
        tv_ycr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("lxFlag", "1");
                intent.setClass(VehicleRepair.this, SelectPersons.class);
                startActivityForResult(intent, 1178);
            }
        });
        tv_xzcl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(VehicleRepair.this, VehicleSelect.class);
                // Request code 1196 must match the case in onActivityResult; VehicleSelect returns
                // vehicleId, vehicleName and vehicleNum in its Intent.
                startActivityForResult(intent, 1196);
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are told apart only by request code, not by result code; a null Intent leaves
        // the earlier choice in place.
        switch (requestCode) {
            case 1178:
                if (data != null) {
                    useUserId = data.getStringExtra("leaderUserId");
                    useUserName = data.getStringExtra("leaderUserName");
                    tv_ycr.setText(useUserName);
                }
                break;
            case 1196:
                if (data != null) {
                    // The values are cached in fields because sendRequest reads these, not the
                    // TextViews; tv_xzcl shows the model name and tv_vehicleNum the plate number.
                    vehicleId = data.getStringExtra("vehicleId");
                    vehicleName = data.getStringExtra("vehicleName");
                    vehicleNum = data.getStringExtra("vehicleNum");
                    tv_xzcl.setText(vehicleName);
                    tv_vehicleNum.setText(vehicleNum);
                }
                break;
            default:
                break;
        }
    }
    private void getItemInfo() {
        // Fetches the record by its id. The reply goes to dataHandle like a save reply and is told
        // apart there by its MSG being "成功".
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", itemId);
        DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/app/oa/vehicle", "queryVehicleRepairApply", params, RequestMethod.POST, RegistData.class);
    }
    @Override
    protected void sendRequest() {
        // Every value is put into the map even when empty; anything not yet picked is still null.
        // For a new entry itemId is null, and for an existing one it carries the record id, so one
        // service call covers both cases.
        Map<String, String> params = new HashMap<String, String>();
        params.put("startDate", tv_kstime.getText().toString());
        params.put("endDate", tv_jstime.getText().toString());
        params.put("driverUserId",useUserId);
        params.put("driverUserName", useUserName);
        params.put("upkeepCosts",et_upkeepCosts.getText().toString());
        params.put("repairReason",et_repairReason.getText().toString());
        params.put("saveStatus",saveStatus);
        params.put("vehicleRegId", vehicleId);
        params.put("vehiclePlateNumber", vehicleNum);
        params.put("vehicleFactoryModel", vehicleName);
        params.put("id", itemId);
        DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/app/oa/vehicle", "saveVehicleRepairApply", params, RequestMethod.POST, RegistData.class);
    }

    @Override
    protected void dataHandle(Object object) {
        if (object == null) {
            return;
        }
        RegistData rd = (RegistData) object;
        // QueryVehicleRepairApply.class is given so the content can be read as that entity; the
        // instanceof check below fills the form only when it was.
        RegistData rd2 = new RegistData(rd, null, QueryVehicleRepairApply.class);
        if ("1".equals(rd2.getSTATUS())) {
            rd2.getCONTENT();

            // The MSG text picks the branch: "成功" is the load reply and fills the form, "保存成功" and
            // "修改成功" close the screen, "删除成功" only toasts, and any other text does nothing.
            if("成功".equals(rd2.getMSG())){
                if (rd2.getRetCtnJsonObj() instanceof QueryVehicleRepairApply) {
                    QueryVehicleRepairApply vlc = (QueryVehicleRepairApply) rd2.getRetCtnJsonObj();
                    // The cached fields are refreshed from the record, so saving an edit without
                    // picking again still sends the stored vehicle and driver.
                    vehicleId=vlc.getVehicleRegId();
                    vehicleNum=vlc.getVehiclePlateNumber();
                    vehicleName=vlc.getVehicleFactoryModel();
                    useUserId=vlc.getDriverUserId();
                    useUserName=vlc.getDriverUserName();
                    tv_ycr.setText(vlc.getDriverUserName());
                    tv_kstime.setText(vlc.getStartDate());
                    tv_jstime.setText(vlc.getEndDate());
                    tv_xzcl.setText(vlc.getVehicleFactoryModel());
                    tv_vehicleNum.setText(vlc.getVehiclePlateNumber());
                    et_upkeepCosts.setText(vlc.getUpkeepCosts());
                    et_repairReason.setText(vlc.getRepairReason());
                }

            }else if ("删除成功".equals(rd2.getMSG())) {
                Toast.makeText(mContext, rd2.getMSG(), Toast.LENGTH_SHORT).show();
            }else if("保存成功".equals(rd2.getMSG())){
                finish();
            }else if("修改成功".equals(rd2.getMSG())){
                finish();
            }

        } else {
            // A STATUS other than "1" shows MSG for duration 0, the value of Toast.LENGTH_SHORT,
            // and the screen stays open.
            Toast.makeText(mContext, rd2.getMSG(), 0).show();
        }
    }
}
