/*
 * Shows one vehicle-maintenance request that awaits approval and lets the approver accept or
 * reject it. bindData reads the to-do and business ids from the launching Intent and, if the
 * business id is present, posts vehicleRepairApplyView. dataHandle then fills the code, date,
 * vehicle, driver, cost and reason fields. The pass and reject buttons set acceptStatus and post a
 * save request on the same handler, and dataHandle finishes the screen when that reply says 办理成功.
 */
package galnevan.xjyt.zyxkC.dealtlist.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.dealtlist.entity.QueryVehicleRepairApplyClass;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

/**
 * 车辆维护审批详情
 */
public class VehicleRepApproval extends ListActivity {
	private TextView tv_code;//车辆维护编号
	private TextView tv_useDate;//维护日期
	private TextView tv_vehicleName;//车辆名称
	private TextView tv_driverUserName;//司机
	private TextView tv_upkeepCosts;//维护费用
	private TextView tv_repairReason;//维护说明
	private TextView subtitle;//查看审批进度
	/**
	 * Sent as "id" to load the maintenance detail and as "businessId" when saving; an empty value
	 * skips the load.
	 */
	private String itemId;//维护ID
	private String flow_type;//审批所属模块
	/**
	 * The to-do record id, used only by saveApproval.
	 */
	private String id;//待办ID
	private String flow_type_sub; // 审批所属子类型
	private TextView tv_pass;//同意
	private TextView tv_unpass;//拒绝
	private EditText et_writenOpinion;//审批意见
	private String acceptStatus;//同意或退回(1、同意 2、拒绝)
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_vehicle_rep_approval);
    	bindData();
    	bindListener();
	}
	
	/**
	 * 点击退出
	 * @param view
	 */
	public void back_bt(View view){
		finish();
	}

	@Override
	protected void bindData() {
		et_writenOpinion = (EditText) findViewById(R.id.et_writenOpinion);
		tv_unpass = (TextView) findViewById(R.id.tv_unpass);
		tv_pass = (TextView) findViewById(R.id.tv_pass);
		tv_code = (TextView) findViewById(R.id.tv_code);
		tv_useDate = (TextView) findViewById(R.id.tv_useDate);
		tv_vehicleName = (TextView) findViewById(R.id.tv_vehicleName);
		tv_driverUserName = (TextView) findViewById(R.id.tv_driverUserName);
		tv_upkeepCosts = (TextView) findViewById(R.id.tv_upkeepCosts);
		tv_repairReason = (TextView) findViewById(R.id.tv_repairReason);
		subtitle = (TextView) findViewById(R.id.subtitle);
		// These extras are read before sendRequest because every request built in this class takes
		// its parameters from these fields.
		itemId = getIntent().getStringExtra("itemId");
		flow_type = getIntent().getStringExtra("flow_type");
    	id = getIntent().getStringExtra("id");
    	flow_type_sub = getIntent().getStringExtra("flow_type_sub");
    	if(!StringUtil.isEmpty(itemId)){
    		sendRequest();
    	}
    	
		
	}

	@Override
	protected void bindListener() {
		subtitle.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.putExtra("itemId", itemId);
				// This screen passes flag 6 to the progress history; the leave and goods screens
				// pass other values.
				intent.putExtra("cbFlag", "6");
				intent.setClass(VehicleRepApproval.this, ApproProgressFeedbackHIstory.class);
				startActivity(intent);
			}
			
		});
		tv_pass.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// acceptStatus has to be set before saveApproval, which copies it into the request
				// unchanged.
				acceptStatus = "1";
				saveApproval();
			}
			
		});
		tv_unpass.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				acceptStatus = "2";
				saveApproval();
			}
			
		});
	}
	
	protected void saveApproval() {
		Map<String,String> params = new HashMap<String,String>();
		params.put("id",id);
		params.put("flowTypeSub",flow_type_sub);
		params.put("flowType",flow_type);
		params.put("businessId",itemId);
		params.put("acceptStatus", acceptStatus);
		// The opinion is sent exactly as typed, even when it is empty.
		params.put("writenOpinion",et_writenOpinion.getText().toString());
		// The reply is handled in dataHandle alongside the detail reply, so the message decides
		// which one it is.
		DataDao.getInstance().requestData(this, handler,
				ResultDataMethod.OBJECT,"/app/oa/waitfor","save",
				params,RequestMethod.POST, RegistData.class);
	}

	@Override
	protected void sendRequest() {
		Map<String,String> params = new HashMap<String,String>();
		params.put("id",itemId);
		DataDao.getInstance().requestData(this, handler,
				ResultDataMethod.OBJECT,"/app/oa/waitfor","vehicleRepairApplyView",
				params,RequestMethod.POST, RegistData.class);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void dataHandle(Object data) {
		if(data==null){
			return;
		}
		// The reply is wrapped again so that its content is parsed as
		// QueryVehicleRepairApplyClass.
		RegistData registData = new RegistData((RegistData) data,null,QueryVehicleRepairApplyClass.class);
		// With status "1", 成功 and 删除成功 (after its toast) fall through to the content check, and
		// 办理成功 ends the activity. Any other status shows the server message.
		if("1".equals(registData.getSTATUS())){
			if("成功".equals(registData.getMSG())){
				
			}else if("删除成功".equals(registData.getMSG())){
				Toast.makeText(mContext, registData.getMSG(), Toast.LENGTH_SHORT).show();
			}else if("办理成功".equals(registData.getMSG())){
				this.finish();
				return;
			}
			// Only parsed QueryVehicleRepairApplyClass content fills the fields; other content
			// leaves them unchanged.
			if(registData.getRetCtnJsonObj() instanceof QueryVehicleRepairApplyClass){
				QueryVehicleRepairApplyClass oavc = (QueryVehicleRepairApplyClass) registData.getRetCtnJsonObj();
				tv_code.setText(oavc.getCode());
				tv_useDate.setText(oavc.getUseDate());
				tv_vehicleName.setText(oavc.getVehicleName());
				tv_driverUserName.setText(oavc.getDriverUserName());
				// The cost is shown as the string the entity returns, with no unit or formatting
				// added.
				tv_upkeepCosts.setText(oavc.getUpkeepCosts());
				tv_repairReason.setText(oavc.getRepairReason());
				return;
			}
		}else{
			Toast.makeText(mContext, registData.getMSG(), Toast.LENGTH_SHORT).show();
		}
	}
}
