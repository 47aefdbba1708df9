/*
 * Shows one leave request that awaits approval and lets the approver accept or reject it. bindData
 * reads the to-do and business ids from the launching Intent and, if the business id is present,
 * posts askForLeaveView. dataHandle then fills the code, type, date, applicant, days and place
 * fields. The pass and reject buttons set acceptStatus and post a save request on the same
 * handler, and dataHandle closes the screen when that reply says 办理成功.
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
import galnevan.xjyt.zyxkC.dealtlist.entity.QueryAskForLeaveClass;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

/**
 * 请假审批详情
 */
public class LeaveApproval extends ListActivity {
	private TextView tv_code;//编号
	private TextView tv_askTypeNew;//请假类型
	private TextView tv_applyUserName;//请假人
	private TextView tv_applyDate;//请假日期
	private TextView tv_days;//天数
	private TextView tv_addressInfo;//地点
	private TextView subtitle;//查看审批进度
	/**
	 * Sent as "id" to load the leave detail and as "businessId" when saving; an empty value skips
	 * the load.
	 */
	private String itemId;//请假ID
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
		setContentView(R.layout.xml_leave_approval);
    	bindData();
    	bindListener();
	}
	
	/**
	 * 点击退出按钮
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
		tv_askTypeNew = (TextView) findViewById(R.id.tv_askTypeNew);
		tv_applyDate = (TextView) findViewById(R.id.tv_applyDate);
		tv_applyUserName = (TextView) findViewById(R.id.tv_applyUserName);
		tv_days = (TextView) findViewById(R.id.tv_days);
		tv_addressInfo = (TextView) findViewById(R.id.tv_addressInfo);
		tv_code = (TextView) findViewById(R.id.tv_code);
		subtitle = (TextView) findViewById(R.id.subtitle);
		// These extras must be read before sendRequest or any save, because both build their
		// parameters from them.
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
				// This screen passes flag 5 to the progress history; the other approval screens
				// pass different values.
				intent.putExtra("cbFlag", "5");
				intent.setClass(LeaveApproval.this, ApproProgressFeedbackHIstory.class);
				startActivity(intent);
			}
			
		});
		tv_pass.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// acceptStatus is set first because saveApproval copies it into the request.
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
		// The save reply arrives at dataHandle on the same handler as the detail reply.
		DataDao.getInstance().requestData(this, handler,
				ResultDataMethod.OBJECT,"/app/oa/waitfor","save",
				params,RequestMethod.POST, RegistData.class);
	}
	
	@Override
	protected void sendRequest() {
		Map<String,String> params = new HashMap<String,String>();
		params.put("id",itemId);
		DataDao.getInstance().requestData(this, handler,
				ResultDataMethod.OBJECT,"/app/oa/waitfor","askForLeaveView",
				params,RequestMethod.POST, RegistData.class);
	}

	@Override
	protected void dataHandle(Object data) {
		if(data==null){
			return;
		}
		@SuppressWarnings("unchecked")
		RegistData registData = new RegistData((RegistData) data,null,QueryAskForLeaveClass.class);
		// With status "1", 成功 and 删除成功 (after its toast) fall through to the content check, while
		// 办理成功 finishes the activity. Any other status shows the server message as a toast.
		if("1".equals(registData.getSTATUS())){
			if("成功".equals(registData.getMSG())){
				
			}else if("删除成功".equals(registData.getMSG())){
				Toast.makeText(mContext, registData.getMSG(), Toast.LENGTH_SHORT).show();
			}else if("办理成功".equals(registData.getMSG())){
				this.finish();
				return;
			}
			// Only parsed QueryAskForLeaveClass content updates the views; any other content
			// leaves them as they were.
			if(registData.getRetCtnJsonObj() instanceof QueryAskForLeaveClass){
				QueryAskForLeaveClass oavc = (QueryAskForLeaveClass) registData.getRetCtnJsonObj();
				tv_code.setText(oavc.getCode());
				tv_askTypeNew.setText(oavc.getAskTypeNew());
				tv_applyDate.setText(oavc.getApplyDate());
				tv_applyUserName.setText(oavc.getApplyUserName());
				tv_days.setText(oavc.getDays());
				tv_addressInfo.setText(oavc.getAddressInfo());
				return;
			}
		}else{
			Toast.makeText(mContext, registData.getMSG(), Toast.LENGTH_SHORT).show();
		}
	}

}
