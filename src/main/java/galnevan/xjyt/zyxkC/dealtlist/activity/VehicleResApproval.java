/*
 * Shows one vehicle-use application for approval and sends a pass or fail decision on it. onCreate
 * sets the layout, then bindData looks up the views and reads itemId, flow_type, id and
 * flow_type_sub from the launching intent, and bindListener wires the clickable labels. The detail
 * fetch (sendRequest) and the decision (saveApproval) both post to "/app/oa/waitfor" through
 * DataDao with the shared handler, and differ only in method name and parameters. dataHandle reads
 * either reply: it fills the detail labels, shows the server message, or closes the screen once
 * the decision is accepted.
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
import galnevan.xjyt.zyxkC.dealtlist.entity.QueryVehicleUseApplyClass;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

/**
 * 车辆资源审批
 * 
 * 
 */
public class VehicleResApproval extends ListActivity{
	
	private EditText et_writenOpinion;
	private String itemId;
	private String flow_type;
	private String id;
	private String flow_type_sub;
	private TextView tv_unpass, tv_pass, subtitle;
	private String acceptStatus;
	private TextView tv_code, tv_useDate, tv_vehicleName, tv_applyReason,
	tv_jobContent, tv_estimatedMileage, tv_destination,
	tv_departSite,tv_peersWho,tv_useUserName,
	tv_useType,tv_applyUserName,tv_departType
	;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before bindData, because findViewById only finds views once the
		// content view exists; bindData must run before bindListener, whose listeners go on the
		// views it fetched.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_vehicle_res_approval);
		this.bindData();
		this.bindListener();
		
	}
	
	/**
	 * 返回方法
	 * 
	 * @param v
	 */
	public void back_bt(View v) {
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
		tv_applyReason = (TextView) findViewById(R.id.tv_applyReason);
		tv_jobContent = (TextView) findViewById(R.id.tv_jobContent);
		tv_estimatedMileage = (TextView) findViewById(R.id.tv_estimatedMileage);
		tv_destination = (TextView) findViewById(R.id.tv_destination);
		tv_departSite = (TextView) findViewById(R.id.tv_departSite);
		tv_peersWho = (TextView) findViewById(R.id.tv_peersWho);
		tv_useUserName = (TextView) findViewById(R.id.tv_useUserName);
		tv_useType = (TextView) findViewById(R.id.tv_useType);
		tv_applyUserName = (TextView) findViewById(R.id.tv_applyUserName);
		tv_departType = (TextView) findViewById(R.id.tv_departType);
		subtitle = (TextView) findViewById(R.id.subtitle);
		// Missing extras come back as null. itemId serves as the detail query id and, in
		// saveApproval, as businessId.
		itemId = getIntent().getStringExtra("itemId");
		flow_type = getIntent().getStringExtra("flow_type");
		id=getIntent().getStringExtra("id");
		flow_type_sub = getIntent().getStringExtra("flow_type_sub");
		
		// A null or empty itemId skips the detail fetch, so the labels keep their layout text.
		if (!StringUtil.isEmpty(itemId)) {
			this.sendRequest();
		}

	}

	@Override
	protected void bindListener() {
		subtitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("itemId", itemId);
				// The history screen gets this application's itemId plus a fixed cbFlag value.
				intent.putExtra("cbFlag", "7");
				intent.setClass(VehicleResApproval.this,
						ApproProgressFeedbackHIstory.class);
				startActivity(intent);
			}
		});
		tv_pass.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The field must be set before saveApproval runs, because saveApproval reads it.
				// Pass sends "1" and fail sends "2".
				acceptStatus = "1";
				saveApproval();
			}
		});
		tv_unpass.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				acceptStatus = "2";
				saveApproval();
			}
		});
	}
	/**
	 * 办理
	 */
	protected void saveApproval() {
		// Every value goes in as it is, including nulls from missing extras. The opinion is
		// whatever text was typed, possibly empty.
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		params.put("flowTypeSub", flow_type_sub);
		params.put("flowType", flow_type);
		params.put("businessId", itemId);
		params.put("acceptStatus", acceptStatus);
		params.put("writenOpinion", et_writenOpinion.getText().toString());
		// The request runs asynchronously: this method returns before the reply, which is handled
		// later in dataHandle.
		DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT,
				"/app/oa/waitfor", "save", params,
				RequestMethod.POST, RegistData.class);
		
	}
	
	@Override
	protected void sendRequest() {
		Map<String, String> params = new HashMap<String, String>();
		// Here itemId is sent under "id", while saveApproval sends the intent's own id under "id"
		// and itemId under "businessId".
		params.put("id", itemId);
		DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT,
				"/app/oa/waitfor", "vehicleUseApplyView", params,
				RequestMethod.POST, RegistData.class);
		
	}

	@Override
	protected void dataHandle(Object obj) {
		// A null reply is ignored and the screen is left as it is.
		if (obj == null) {
			return;
		}
		// The reply is rebuilt with QueryVehicleUseApplyClass as the expected content class. The
		// labels are filled only if the content really is of that type.
		RegistData result = new RegistData((RegistData) obj, null,
				QueryVehicleUseApplyClass.class);
		// Example: a save reply with STATUS "1" and MSG "办理成功" closes the screen and returns
		// before any label is touched. "删除成功" shows a toast and then still reaches the type check
		// below. Any STATUS other than "1" only toasts MSG.
		if ("1".equals(result.getSTATUS())) {
			if ("成功".equals(result.getMSG())) {
			} else if ("删除成功".equals(result.getMSG())) {
				Toast.makeText(mContext, result.getMSG(), Toast.LENGTH_SHORT).show();
			} else if ("办理成功".equals(result.getMSG())) {
				this.finish();
				return;
			}
			// Replies whose content is not application details, such as a save result, skip the
			// label filling.
			if (result.getRetCtnJsonObj() instanceof QueryVehicleUseApplyClass) {
				QueryVehicleUseApplyClass oavc = (QueryVehicleUseApplyClass) result
						.getRetCtnJsonObj();
				tv_code.setText(oavc.getCode());
				tv_useDate.setText(oavc.getUseDate());
				tv_vehicleName.setText(oavc.getVehicleName());
				tv_applyReason.setText(oavc.getApplyReason());
				tv_jobContent.setText(oavc.getJobContent());
				tv_estimatedMileage.setText(oavc.getEstimatedMileage());
				tv_destination.setText(oavc.getDestination());
				tv_departSite.setText(oavc.getDepartSite());
				tv_peersWho.setText(oavc.getPeersWho());
				tv_useUserName.setText(oavc.getUseUserName());
				tv_useType.setText(oavc.getUseType());
				tv_applyUserName.setText(oavc.getApplyUserName());
				tv_departType.setText(oavc.getDepartType());
				tv_useDate.setText(oavc.getUseDate());
			}

		} else {
			Toast.makeText(mContext, result.getMSG(), Toast.LENGTH_SHORT).show();
		}
	}

}
