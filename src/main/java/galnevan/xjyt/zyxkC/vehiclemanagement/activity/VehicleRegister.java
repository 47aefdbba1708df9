/*
 * Records a vehicle return or pick-up against an existing registration, with the mode chosen by
 * the typeFlag extra: "1" for return, "2" for pick-up. bindData reads the business id,
 * registration id, flow subtype and starting person from the launching Intent, and relabels the
 * title, time caption, person caption and submit button for the mode. The user may set a date-time
 * and choose another person through SelectPersons, whose result replaces the stored person.
 * Submitting posts the fields to the /app/oa/vehicle service as returnVehicle or extractVehicle,
 * and dataHandle closes the screen when the reply's message reports success.
 */
package galnevan.xjyt.zyxkC.vehiclemanagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.noticebulletin.activity.SelectPersons;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.DateTimePickDialogUtil2;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;

/**
 * @Description: 车辆登记（提车、还车）
 */
public class VehicleRegister  extends ListActivity {
    private TextView tv_nametype,tv_submit,title,tv_dscrip,tv_kstime,tv_ycr;
  /**
   * typeFlag selects the mode. useUserId and useUserName are the person values that sendRequest
   * sends; they start from the write_user_* extras and are replaced by a SelectPersons pick.
   */
  private String typeFlag,useUserId,useUserName,flowTypeSub,itemId,vehicle_reg_id,write_user_id, write_user_name;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xml_vehicle_register);
        bindData();
        bindListener();
    }

    public void back_bt(View v){
        finish();
    }

    @Override
    protected void bindData() {
        tv_nametype=findViewById(R.id.tv_nametype);
        title=findViewById(R.id.title);
        tv_kstime=findViewById(R.id.tv_kstime);
        tv_dscrip=findViewById(R.id.tv_dscrip);
        tv_submit=findViewById(R.id.tv_submit);
        tv_ycr=findViewById(R.id.tv_ycr);

        // Any typeFlag other than "1" or "2", including a missing one, keeps the layout's default
        // texts, and sendRequest then posts nothing.
        typeFlag = getIntent().getStringExtra("typeFlag");
        flowTypeSub = getIntent().getStringExtra("flowTypeSub");
        itemId = getIntent().getStringExtra("itemId");
        vehicle_reg_id=getIntent().getStringExtra("vehicle_reg_id");
        // tv_ycr is not filled with this starting name here, so it shows the layout text until a
        // person is picked, even though this person is what gets sent.
        useUserId=getIntent().getStringExtra("write_user_id");
        useUserName=getIntent().getStringExtra("write_user_name");
        if("1".equals(typeFlag)){
            title.setText("还车登记");
            tv_dscrip.setText("还车时间");
            tv_submit.setText("确认还车");
            tv_nametype.setText("还车人");
        }else if("2".equals(typeFlag)){
            title.setText("提车登记");
            tv_dscrip.setText("提车时间");
            tv_submit.setText("确认提车");
            tv_nametype.setText("提车人");
        }
    }

    @Override
    protected void bindListener() {
        tv_kstime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is seeded with the field's current text and writes the chosen value
                // back into tv_kstime; that text is sent unchanged as the return or extract date.
                DateTimePickDialogUtil2 datepick = new DateTimePickDialogUtil2(VehicleRegister.this,tv_kstime.getText().toString());
                datepick.dateTimePicKDialog(tv_kstime, 3);
            }
        });
        tv_ycr.setOnClickListener(new View.OnClickListener() {
            @Override
    public void onClick(View v) {
            Intent intent = new Intent();
                    intent.putExtra("lxFlag", "1");
                    intent.setClass(VehicleRegister.this, SelectPersons.class);
                    // Request code 1178 must match the case in onActivityResult, which reads
                    // leaderUserId and leaderUserName from the returned Intent.
                    startActivityForResult(intent, 1178);
        }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
    public void onClick(View v) {
        sendRequest();
    }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code is checked, not the result code, so any returned Intent replaces
        // the person; a null Intent keeps the earlier choice.
        switch (requestCode) {
            case 1178:
                if (data != null) {
                    useUserId = data.getStringExtra("leaderUserId");
                    useUserName = data.getStringExtra("leaderUserName");
                    tv_ycr.setText(useUserName);
                }
                break;
            default:
                break;
        }
    }
    @Override
    protected void sendRequest() {
        //还车
        if("1".equals(typeFlag)){
            Map<String, String> params = new HashMap<String, String>();
            params.put("businessId", itemId);
            params.put("returnUserId",useUserId);
            params.put("returnUserName", useUserName);
            params.put("vehicleRegId", vehicle_reg_id);
            params.put("flowTypeSub", flowTypeSub);
            params.put("returnDate", tv_kstime.getText().toString());
            // RegistData is given as the result type, which is the type dataHandle casts the reply
            // to.
            DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/app/oa/vehicle", "returnVehicle", params, RequestMethod.POST, RegistData.class);
        }else if("2".equals(typeFlag)){//提车
            Map<String, String> params = new HashMap<String, String>();
            params.put("businessId", itemId);
            params.put("extractUserId",useUserId);
            params.put("extractUserName", useUserName);
            params.put("vehicleRegId", vehicle_reg_id);
            params.put("flowTypeSub", flowTypeSub);
            params.put("extractDate", tv_kstime.getText().toString());
            DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/app/oa/vehicle", "extractVehicle", params, RequestMethod.POST, RegistData.class);
        }

    }

    @Override
    protected void dataHandle(Object object) {
        if (object == null) {
            return;
        }
        RegistData rd = (RegistData) object;
        RegistData rd2 = new RegistData(rd, null, null);
        // A STATUS of "1" means the call went through, and the exact MSG text then picks the
        // action: "提车成功" or "还车成功" show a toast and close, "保存成功" closes without a toast, "删除成功"
        // only toasts, and "成功" or any other text does nothing.
        if ("1".equals(rd2.getSTATUS())) {
            rd2.getCONTENT();

            if("成功".equals(rd2.getMSG())){

            }else if ("删除成功".equals(rd2.getMSG())) {
                Toast.makeText(mContext, rd2.getMSG(), Toast.LENGTH_SHORT).show();
            }else if("保存成功".equals(rd2.getMSG())){
                finish();
            }else if("提车成功".equals(rd2.getMSG())){
                Toast.makeText(mContext, rd2.getMSG(), Toast.LENGTH_SHORT).show();
                finish();
            }else if("还车成功".equals(rd2.getMSG())){
                Toast.makeText(mContext, rd2.getMSG(), Toast.LENGTH_SHORT).show();
                finish();
            }

        } else {
            // Any other STATUS shows MSG for duration 0, the value of Toast.LENGTH_SHORT, and the
            // screen stays open for another try.
            Toast.makeText(mContext, rd2.getMSG(), 0).show();
        }
    }
}
