/*
 * A vehicle-use application form that serves three cases chosen by intent extras: a new
 * application, an existing one opened by "itemId" for viewing or editing, and an approval step
 * when "doFlag" is "0". onCreate finds the views and reads the extras, wires the click handlers,
 * then requests the base info that fills the use-type and depart-type spinners. Picker screens
 * report back through onActivityResult, which stores ids in fields and names in views. sendRequest
 * and doAccept build parameter maps from those fields and views, and dataHandle branches on the
 * type of each returned object to fill the form, build the spinners or react to a save or
 * approval.
 */
package galnevan.xjyt.zyxkC.vehiclemanagement.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.dealtlist.activity.ApproProgressFeedbackHIstory;
import galnevan.xjyt.zyxkC.leavemanagement.activity.LeaveSelectPersons;
import galnevan.xjyt.zyxkC.leavemanagement.entity.ApplyBaseInfo;
import galnevan.xjyt.zyxkC.noticebulletin.activity.SelectPersons;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.DateTimePickDialogUtil2;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.SharedPrefsUtil;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.settingActivity.entity.UserInfoClass;
import galnevan.xjyt.zyxkC.stock.adapter.StockConsumeAdapter;
import galnevan.xjyt.zyxkC.stock.entity.StockConsumeClass;
import galnevan.xjyt.zyxkC.vehiclemanagement.entity.QueryVehicleUseApplyClass;
import galnevan.xjyt.zyxkC.vehiclemanagement.entity.UseApprovaDetail;
import galnevan.xjyt.zyxkC.vehiclemanagement.entity.VehicleApplyBaseInfo;

/**
 * Overrides the bindData, bindListener, sendRequest and dataHandle hooks of ListActivity, and uses
 * its mContext and handler for every request.
 */
public class VehicleReservation extends ListActivity {

	/**
	 * The tv_peersWho and tv_departSite inputs are filled only from a "成功" response, while
	 * sendRequest reads et_peersWho and et_departSite, so each pair must be kept apart when
	 * editing either path.
	 */
	private EditText et_jobContent,et_applyReason,et_estimatedMileage
	,et_destination,tv_peersWho,et_peersWho,et_departSite,tv_departSite,et_spreson;
	/**
	 * spinner_lb shows depart types and spinner_lx shows use types, both from the base-info
	 * response; spinnerMYSP shows the two fixed approval choices.
	 */
	private Spinner spinner_lb,spinner_lx,spinnerMYSP;
	/**
	 * Each list holds ApplyBaseInfo entries parallel to its adapter's strings, so a displayed text
	 * can be mapped back to its id in SpinnerSelectedListener.
	 */
	private List<Object> listLB, listLX, listMYSP;
	private ArrayAdapter<String> adapterLB,adapterLX,adapterMYSP;
	/**
	 * These arrays are static, so every instance of this activity shares them and each rebuild
	 * replaces the previous arrays.
	 */
	private static String[] listLBstr,listLXstr,listMYSPstr;
	/**
	 * tv_ycr is filled by the SelectPersons picker and by a "成功" response, whereas tv_ycr1 is
	 * filled by the user picker and the loaded detail, and only tv_ycr1 is validated and sent.
	 */
	private TextView tv_kstime,tv_jstime,tv_gotype_s,tv_gotype_x,tv_vehtype_s,tv_vehtype_x,tv_userName,
	tv_xzcl,tv_submit,tv_tbr,tv_applyDeptName,tv_vehicleNum,tv_save,tv_ycr,code,subtitle;
	private LinearLayout linear_sub,linear_sp,linear_wdsp;
	/**
	 * Ids taken from the spinner selections; useType is passed to the vehicle picker, and neither
	 * value is what sendRequest sends under the same keys.
	 */
	private String useType, departType;
	/**
	 * vehicleRegId and vehiclePlateNumber are what sendRequest sends; vehicleId and vehicleNum are
	 * only set from request 1196 and the "成功" response.
	 */
	private String vehicleId,vehicleName,vehicleNum,useUserId,writeUserId,workFlowId;
	private String applyUserId,applyDeptId,vehicleRegId;
	private String useUserName;
	private String userName;
	private String writeUserName;
	private String applyDeptName,relate_id;
	/**
	 * work_flow_id, currentStepId and acceptUserId come from the intent for the approval request,
	 * apart from workFlowId, which sendRequest uses.
	 */
	private String work_flow_id,currentStepId,acceptUserId,doFlag,vehiclePlateNumber,acceptStatus;
	/**
	 * viewFlag "1" makes the form read-only and "0" selects the alternate save endpoint;
	 * saveStatus is set to "0" or "1" right before each sendRequest.
	 */
	private String typeFlag,viewFlag,modifyFlag,oldBId,oldId,status,saveStatus;
	private String itemId;
	private String sType;
	private TextView tv_ycr1;
	private StockConsumeAdapter adapter;
	private ListView list_spjl;
	/**
	 * Both defaults are "1", matching the toggle sides that set "1", and are sent as useType and
	 * departType unless a tap or a loaded record changes them.
	 */
	private String vehtype ="1";
	private String gotype = "1";
	    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StringUtil.setTm2(this);
		setContentView(R.layout.xml_vehicle_reservation);
		StringUtil.setStatusBarHeight(this,findViewById(R.id.app_main_bg));
		// bindData must run first, because bindListener attaches to views it finds; bindData may
		// already have started the detail request, so the detail can arrive before the base info
		// and find spinners without adapters.
		bindData();
		bindListener();
		getVehicleApplyBaseInfo();
	}

	/**
	 * Public, with a single View parameter, which is the form a layout's android:onClick attribute
	 * requires.
	 */
	public void back_bt(View v) {
		finish();
	}

	@Override
	protected void bindData() {
		spinnerMYSP = (Spinner) findViewById(R.id.spinnerMYSP);
		spinnerMYSP.setOnItemSelectedListener(new SpinnerSelectedListener());
		et_spreson = (EditText) findViewById(R.id.et_spreson);
		linear_wdsp = (LinearLayout) findViewById(R.id.linear_wdsp);
		tv_tbr = (TextView) findViewById(R.id.tv_tbr);
		tv_applyDeptName = (TextView) findViewById(R.id.tv_applyDeptName);
		tv_userName = (TextView) findViewById(R.id.tv_userName);
		// Without a stored "userInfo" string the writer and applicant fields stay null until a
		// picker or loaded record fills them.
		if (SharedPrefsUtil.getStringValue(mContext, "userInfo", null) != null) {
			try {
				JSONObject retCtnJsonObj = null;
				retCtnJsonObj = new JSONObject(SharedPrefsUtil.getStringValue(
						mContext, "userInfo", null));
				UserInfoClass uc = (UserInfoClass) JSONParseUtil.reflectObject(UserInfoClass.class,
						retCtnJsonObj);
				JSONObject retCtnJsonObj2 = null;
				// The stored user info carries its user record as a nested JSON string under
				// getUser(), so it is parsed a second time to reach the id, name and department.
				retCtnJsonObj2 = new JSONObject(uc.getUser());
				uc = (UserInfoClass) JSONParseUtil.reflectObject(UserInfoClass.class,
						retCtnJsonObj2);
				writeUserId = uc.getId();
				writeUserName = uc.getUserName();
				applyDeptName = uc.getDeptName();
				tv_tbr.setText(writeUserName);
				tv_userName.setText(writeUserName);
				// The logged-in user starts as both writer and applicant; the applicant can later
				// be changed through the picker with sType "5".
				applyUserId = uc.getId();
				userName = writeUserName;
				tv_applyDeptName.setText(applyDeptName);
				// The department id comes from getDeptIdShow, not from a field paired with
				// getDeptName.
				applyDeptId = uc.getDeptIdShow();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		linear_sub = (LinearLayout) findViewById(R.id.linear_sub);
		linear_sp = (LinearLayout) findViewById(R.id.linear_sp);
		tv_ycr1 = (TextView) findViewById(R.id.tv_ycr1);
		typeFlag = getIntent().getStringExtra("typeFlag");
		workFlowId = getIntent().getStringExtra("workFlowId");
		viewFlag = getIntent().getStringExtra("viewFlag");
		relate_id = getIntent().getStringExtra("relate_id");
		code = (TextView) findViewById(R.id.code);
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		tv_save = (TextView) findViewById(R.id.tv_save);
		tv_ycr = (TextView) findViewById(R.id.tv_ycr);
		tv_vehicleNum = (TextView) findViewById(R.id.tv_vehicleNum);
		tv_xzcl = (TextView) findViewById(R.id.tv_xzcl);
		subtitle = findViewById(R.id.subtitle);
		tv_vehtype_s = findViewById(R.id.tv_vehtype_s);
		tv_vehtype_x = findViewById(R.id.tv_vehtype_x);
		tv_gotype_x = findViewById(R.id.tv_gotype_x);
		tv_gotype_s = findViewById(R.id.tv_gotype_s);
		tv_kstime = (TextView) findViewById(R.id.tv_kstime);
		tv_jstime = (TextView) findViewById(R.id.tv_jstime);
		tv_peersWho = (EditText) findViewById(R.id.tv_peersWho);
		et_peersWho= (EditText) findViewById(R.id.et_peersWho);
		et_jobContent= (EditText) findViewById(R.id.et_jobContent);
		tv_departSite = (EditText) findViewById(R.id.tv_departSite);
		et_destination = (EditText) findViewById(R.id.et_destination);
		et_departSite = (EditText) findViewById(R.id.et_departSite);
		et_estimatedMileage = (EditText) findViewById(R.id.et_estimatedMileage);
		et_jobContent = (EditText) findViewById(R.id.et_jobContent);
		et_applyReason = (EditText) findViewById(R.id.et_applyReason);
		spinner_lb = (Spinner) findViewById(R.id.spinner_lb);
		spinner_lb.setOnItemSelectedListener(new SpinnerSelectedListener());
		spinner_lx = (Spinner) findViewById(R.id.spinner_lx);
		spinner_lx.setOnItemSelectedListener(new SpinnerSelectedListener());
		list_spjl = (ListView) findViewById(R.id.inventory_check);
		adapter = new StockConsumeAdapter(mContext, this);
		list_spjl.setAdapter(adapter);
		Intent intent = getIntent();
		itemId = intent.getStringExtra("itemId");
		modifyFlag = intent.getStringExtra("modifyFlag");
		status = intent.getStringExtra("status");
		// An itemId means an existing application, so its detail is fetched; without one the form
		// is new and the history link is hidden, since that link needs an itemId.
		if (!StringUtil.isEmpty(itemId)) {
			getItemInfo();
			// Only viewFlag "1" locks the inputs and swaps the submit bar for the approval-history
			// list; any other value, null included, leaves the form editable.
			if ("1".equals(viewFlag)) {
				linear_sub.setVisibility(View.GONE);
				linear_sp.setVisibility(View.VISIBLE);
				spinner_lb.setEnabled(false);
				spinner_lx.setEnabled(false);
				tv_jstime.setEnabled(false);
				tv_kstime.setEnabled(false);
				tv_xzcl.setEnabled(false);
				tv_userName.setEnabled(false);
				et_destination.setEnabled(false);
				et_departSite.setEnabled(false);
				et_estimatedMileage.setEnabled(false);
				et_peersWho.setEnabled(false);
				et_jobContent.setEnabled(false);
				et_applyReason.setEnabled(false);
			} else {
				linear_sub.setVisibility(View.VISIBLE);
				linear_sp.setVisibility(View.GONE);
				spinner_lb.setEnabled(true);
				spinner_lx.setEnabled(true);
				tv_jstime.setEnabled(true);
				tv_kstime.setEnabled(true);
				tv_xzcl.setEnabled(true);
				tv_userName.setEnabled(true);
				et_destination.setEnabled(true);
				et_departSite.setEnabled(true);
				et_estimatedMileage.setEnabled(true);
				et_peersWho.setEnabled(true);
				et_jobContent.setEnabled(true);
				et_applyReason.setEnabled(true);
			}
		} else {
			subtitle.setVisibility(View.GONE);
		}
		// This block runs after the viewFlag block and so overrides it: doFlag "0" shows the
		// approval section and the submit bar again, even in read-only view, and "1" hides the
		// bar.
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
		// The approval spinner has two fixed entries, id "1" for the first text and "2" for the
		// second; acceptStatus stays null until the listener reports a selection.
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
		List<String> list= new ArrayList<String>();
		for (int i=0; i<listMYSP.size(); i++) {	
			list.add(((ApplyBaseInfo)listMYSP.get(i)).getText());		
		}
		// The target array is sized to the list, so toArray fills and returns that same array.
		listMYSPstr = (String[]) list.toArray(new String[listMYSP.size()]);
		adapterMYSP = new ArrayAdapter<String>(VehicleReservation.this,
				R.layout.xml_spinner_item_2line,listMYSPstr);
		adapterMYSP.setDropDownViewResource(R.layout.drop_down_item);
		spinnerMYSP.setAdapter(adapterMYSP);
	}

	@Override
	protected void bindListener() {
		// The bar sends an approval when doFlag is "0", otherwise it submits with saveStatus "0"
		// after checking the required fields in order.
		linear_sub.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if ("0".equals(doFlag)) {
					// An approval needs a non-empty opinion; acceptStatus itself is not checked
					// before doAccept runs.
					if (StringUtil.isEmpty(et_spreson.getText().toString())) {
						Toast.makeText(mContext, "审批意见不能为空！", Toast.LENGTH_SHORT).show();// Toast--Warning
					} else {
						doAccept();
					}
				} else {
					// The first empty field shows its toast and stops; estimated mileage and peers
					// are not checked. Example: with the applicant set but tv_ycr1 empty, only the
					// user-choice toast appears and nothing is sent.
					if (StringUtil.isEmpty(tv_userName.getText().toString())) {
						Toast.makeText(mContext, "请选择申请人！", Toast.LENGTH_SHORT).show();// Toast--Warning
					} else if (StringUtil.isEmpty(tv_ycr1.getText().toString())) {
						Toast.makeText(mContext, "请选择用车人！", Toast.LENGTH_SHORT).show();// Toast--Warning
					} else if (StringUtil.isEmpty(tv_kstime.getText().toString())) {
						Toast.makeText(mContext, "请选择使用开始时间！", Toast.LENGTH_SHORT).show();// Toast--Warning
					} else if (StringUtil.isEmpty(tv_jstime.getText().toString())) {
						Toast.makeText(mContext, "请选择使用结束时间！", Toast.LENGTH_SHORT).show();// Toast--Warning
					} else if (StringUtil.isEmpty(tv_xzcl.getText().toString())) {
						Toast.makeText(mContext, "请选择车辆！", Toast.LENGTH_SHORT).show();// Toast--Warning
					} else if (StringUtil.isEmpty(et_destination.getText().toString())) {
						Toast.makeText(mContext, "请输入目的地！", Toast.LENGTH_SHORT).show();// Toast--Warning
					} else if (StringUtil.isEmpty(et_departSite.getText().toString())) {
						Toast.makeText(mContext, "请输入出发地！", Toast.LENGTH_SHORT).show();// Toast--Warning
					} else if (StringUtil.isEmpty(et_jobContent.getText().toString())) {
						Toast.makeText(mContext, "请输入工作内容！", Toast.LENGTH_SHORT).show();// Toast--Warning
					} else if (StringUtil.isEmpty(et_applyReason.getText().toString())) {
						Toast.makeText(mContext, "请输入申请原因！", Toast.LENGTH_SHORT).show();// Toast--Warning
					} else {
						saveStatus = "0";
						sendRequest();
					}
				}
			}
		});
		// The vehicle picker gets sType "10" and the current use-type id; all three
		// LeaveSelectPersons pickers share request code 1199 and are told apart by the sType
		// returned with the result.
		tv_xzcl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("sType", "10");
				intent.putExtra("useType", useType);
				intent.setClass(VehicleReservation.this, LeaveSelectPersons.class);
				startActivityForResult(intent, 1199);
				}
		});
		// sType "11" asks for the person who will use the vehicle; the result fills tv_ycr1,
		// useUserName and useUserId.
		tv_ycr1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("sType", "11");
				intent.putExtra("userName", userName);
				intent.setClass(VehicleReservation.this,
						LeaveSelectPersons.class);
				startActivityForResult(intent, 1199);
			}
		});
		// sType "5" asks for the applicant; the result also replaces the department name and id.
		tv_userName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("sType", "5");
				intent.putExtra("userName", userName);
				intent.setClass(VehicleReservation.this,LeaveSelectPersons.class);
				startActivityForResult(intent, 1199);
			}
		});
		tv_kstime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The picker gets tv_kstime as its target, and that view's text is what validation
				// and sendRequest read as the start time.
				DateTimePickDialogUtil2 datepick = new DateTimePickDialogUtil2(VehicleReservation.this, null);
				datepick.dateTimePicKDialog(tv_kstime, 3);
			}
		});
		tv_jstime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DateTimePickDialogUtil2 datepick = new DateTimePickDialogUtil2(VehicleReservation.this, null);
				datepick.dateTimePicKDialog(tv_jstime, 3);
			}
		});
		// The gotype and vehtype views each form a two-state pair: tapping one side highlights it,
		// resets the other, and sets the code. Here tv_gotype_x gives "1" and tv_gotype_s gives
		// "2"; the "成功" branch of dataHandle repeats this styling, so the two must change
		// together.
		tv_gotype_x.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tv_gotype_x.setTextColor(Color.WHITE);
				tv_gotype_x.setBackgroundResource(R.drawable.shape_bluecolor_bk);
				tv_gotype_s.setTextColor(Color.parseColor("#00A0E9"));
				tv_gotype_s.setBackgroundResource(R.drawable.shap_maincolor_bk);
				gotype = "1";
			}
		});
		tv_gotype_s.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tv_gotype_s.setTextColor(Color.WHITE);
				tv_gotype_s.setBackgroundResource(R.drawable.shape_bluecolor_bk);
				tv_gotype_x.setTextColor(Color.parseColor("#00A0E9"));
				tv_gotype_x.setBackgroundResource(R.drawable.shap_maincolor_bk);
				gotype = "2";
			}
		});
		// tv_vehtype_s gives vehtype "1" and tv_vehtype_x gives "2".
		tv_vehtype_s.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tv_vehtype_s.setTextColor(Color.WHITE);
				tv_vehtype_s.setBackgroundResource(R.drawable.shape_bluecolor_bk);
				tv_vehtype_x.setTextColor(Color.parseColor("#00A0E9"));
				tv_vehtype_x.setBackgroundResource(R.drawable.shap_maincolor_bk);
				vehtype = "1";
			}
		});
		tv_vehtype_x.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tv_vehtype_x.setTextColor(Color.WHITE);
				tv_vehtype_x.setBackgroundResource(R.drawable.shape_bluecolor_bk);
				tv_vehtype_s.setTextColor(Color.parseColor("#00A0E9"));
				tv_vehtype_s.setBackgroundResource(R.drawable.shap_maincolor_bk);
				vehtype = "2";
			}
		});
		// Shown only when an itemId exists; opens the approval history for this application with
		// cbFlag "7".
		subtitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("itemId", itemId);
				intent.putExtra("cbFlag", "7");
				intent.setClass(VehicleReservation.this,ApproProgressFeedbackHIstory.class);
				startActivity(intent);
			}
		});
		// Unlike the bar's click handler, both buttons call sendRequest without the required-field
		// checks; they differ only in saveStatus.
		tv_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveStatus = "0";
				sendRequest();
			}
		});
		tv_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveStatus = "1";
				sendRequest();
			}
		});
		// This picker uses its own request code 1178 and returns leaderUserId and leaderUserName,
		// which overwrite the same useUserId and useUserName that the sType "11" picker sets.
		tv_ycr.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("lxFlag", "1");
				intent.setClass(VehicleReservation.this, SelectPersons.class);
				startActivityForResult(intent, 1178);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results are filtered only by data being non-null; resultCode is not checked, so a picker
		// that returns data with a cancel code still updates the form.
		switch (requestCode) {
		case 1178:
			if (data != null) {
				useUserId = data.getStringExtra("leaderUserId");
				useUserName = data.getStringExtra("leaderUserName");
				tv_ycr.setText(useUserName);
			}
			break;
		// The returned sType picks the fields to fill. Example: a result with sType "10" puts its
		// "name" in tv_xzcl and its "itemId" in vehicleRegId; an unknown sType changes nothing
		// apart from sType itself.
		case 1199:
			if (data != null) {
				sType = data.getStringExtra("sType");
				if ("5".equals(sType)) {
					tv_userName.setText(data.getStringExtra("name"));
					applyUserId = data.getStringExtra("itemId");
					userName = data.getStringExtra("name");
					tv_applyDeptName.setText(data.getStringExtra("dept_name"));
					applyDeptId = data.getStringExtra("dept_id");
				} else if ("10".equals(sType)) {
					tv_xzcl.setText(data.getStringExtra("name"));
					vehicleRegId = data.getStringExtra("itemId");
					vehiclePlateNumber = data.getStringExtra("vehiclePlateNumber");
					vehicleName = data.getStringExtra("name");
				} else if ("11".equals(sType)) {
					tv_ycr1.setText(data.getStringExtra("name"));
					useUserName = data.getStringExtra("name");
					useUserId = data.getStringExtra("itemId");
				}
			}
			break;
		/*
		 * 选择车辆
		 */
		case 1196:
			// Fills vehicleId, vehicleName and vehicleNum and both vehicle views, not
			// vehicleRegId, which sendRequest sends.
			if (data != null) {
				vehicleId = data.getStringExtra("vehicleId");
				vehicleName = data.getStringExtra("vehicleName");
				vehicleNum = data.getStringExtra("vehicleNum");
				tv_xzcl.setText(vehicleName);
				tv_vehicleNum.setText(vehicleNum);
			}
			break;
		}
	}

	private void getVehicleApplyBaseInfo() {
		// Sends no parameters; the VehicleApplyBaseInfo result is handled in dataHandle, which
		// builds the use-type and depart-type spinners.
		DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT,
				"/app/vehicle", "vehicleApplyBaseInfo",
				null, RequestMethod.POST, VehicleApplyBaseInfo.class);
	}

	/**
	 * The UseApprovaDetail result carries the application and its approval steps, both unpacked in
	 * dataHandle.
	 */
	private void getItemInfo() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", itemId);
		params.put("viewFlag", viewFlag);
		DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT,
				"/app/vehicle", "toUseApprovaDetail",
				params, RequestMethod.POST, UseApprovaDetail.class);
	}

	/**
	 * Sends the decision for the current workflow step; a "办理成功" reply closes the screen and any
	 * non-success status shows the server message.
	 */
	protected void doAccept() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("businessId", itemId);
		params.put("workFlowId", work_flow_id);
		params.put("currentStepId", currentStepId);
		params.put("acceptUserId", acceptUserId);
		// acceptStatus is the id of the chosen approval entry, "1" or "2", as set by
		// SpinnerSelectedListener.
		params.put("acceptStatus", acceptStatus);
		params.put("acceptOpinion", et_spreson.getText().toString());
		DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT,
				"/App/manage/jobs", "doAccept",
				params, RequestMethod.POST, RegistData.class);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	protected void sendRequest() {
		Map<String, String> params = new HashMap<String, String>();
		// The toggle codes, not the spinner-derived useType and departType fields, are sent under
		// these keys.
		params.put("useType", vehtype);
		params.put("departType", gotype);
		// The date texts are sent exactly as the picker wrote them, with no parsing or ordering
		// check between start and end.
		params.put("startTime_back",tv_kstime.getText().toString());
		params.put("endTime_back",tv_jstime.getText().toString());
		params.put("applyUserId", applyUserId);// 申请人
		params.put("writeUserId",writeUserId);
		params.put("writeUserName",writeUserName);
		params.put("applyUserName",userName);// 申请人姓名
		params.put("workFlowId",workFlowId);
		params.put("applyDeptId",applyDeptId);
		params.put("applyDeptName",tv_applyDeptName.getText().toString());// 申请部门名称
		params.put("workFlowId",workFlowId);
		params.put("peersWho",et_peersWho.getText().toString());
		params.put("departSite",et_departSite.getText().toString());
		params.put("destination",et_destination.getText().toString());
		params.put("estimatedMileage",et_estimatedMileage.getText().toString());
		params.put("jobContent",et_jobContent.getText().toString());
		params.put("applyReason",et_applyReason.getText().toString());
		params.put("useUserId", useUserId);
		// The user name is read from tv_ycr1's text while the id comes from the field, so both
		// must have been set by the same picker for them to match.
		params.put("useUserName", tv_ycr1.getText().toString());
		params.put("vehicleRegId", vehicleRegId);
		params.put("vehiclePlateNumber", vehiclePlateNumber);
		// tv_xzcl holds the chosen vehicle's name, which is sent as the factory model.
		params.put("vehicleFactoryModel" ,tv_xzcl.getText().toString());// 车辆类型工厂型号
		params.put("id", itemId);
		params.put("oldBId", oldBId);
		params.put("oldId", oldId);
		params.put("saveStatus", saveStatus);// “0”：提交，“1”：保存
		// Only viewFlag exactly "0" selects the record-query endpoint and adds relate_id; null, as
		// on a new form, or any other value uses the plain apply endpoint.
		if("0".equals(viewFlag)){
			params.put("relate_id", relate_id);
			DataDao.getInstance().requestData(this, handler,
					ResultDataMethod.OBJECT, "/vehicle/vehicleApplyRecordQuery",
					"saveVehicleApplyInfo", params,
					RequestMethod.POST, RegistData.class);
		}else{
			DataDao.getInstance().requestData(this, handler,
					ResultDataMethod.OBJECT, "/vehicle/vehicleApply",
					"saveVehicleApplyInfo", params,
					RequestMethod.POST, RegistData.class);
		}
	}

	@Override
	protected void dataHandle(Object data) {
		// A null result is ignored; otherwise the class of the object decides the branch: detail,
		// base info, or anything else treated as a RegistData reply.
		if (data == null) {
			return;
		}
		if (data instanceof UseApprovaDetail) {
			UseApprovaDetail ud = (UseApprovaDetail) data;
			// The detail wraps its payload as a JSON string in getData(), and the application
			// inside it is another JSON string, so each level is parsed separately.
			if (!StringUtil.isEmpty(ud.getData())) {
				JSONObject retCtnJsonObj;
				try {
					retCtnJsonObj = new JSONObject(ud.getData());
					UseApprovaDetail uc = (UseApprovaDetail) JSONParseUtil.reflectObject(
							UseApprovaDetail.class, retCtnJsonObj);
					if (!StringUtil.isEmpty(uc.getVehicleUseApply())) {
						JSONObject retCtnJsonObj2 = null;
						retCtnJsonObj2 = new JSONObject(uc.getVehicleUseApply());
						UseApprovaDetail ua = (UseApprovaDetail) JSONParseUtil
								.reflectObject(UseApprovaDetail.class,
										retCtnJsonObj2);
						tv_userName.setText(ua.getApply_user_name());
						applyUserId = ua.getApply_user_id();// 申请人
						tv_tbr.setText(ua.getWrite_user_name());
						writeUserId = ua.getWrite_user_id();
						tv_ycr1.setText(ua.getUse_user_name());
						useUserId = ua.getUse_user_id();
						tv_applyDeptName.setText(ua.getApply_dept_name());
						applyDeptId = ua.getApply_dept_id();
						tv_kstime.setText(ua.getStart_date());
						tv_jstime.setText(ua.getEnd_date());
						tv_xzcl.setText(ua.getVehicle_factory_model());
						vehiclePlateNumber = ua.getVehicle_plate_number();
						vehicleRegId = ua.getVehicle_reg_id();
						et_destination.setText(ua.getDestination());
						et_departSite.setText(ua.getDepart_site());
						et_estimatedMileage.setText(ua.getEstimated_mileage());
						et_peersWho.setText(ua.getPeers_who());
						et_jobContent.setText(ua.getJob_content());
						et_applyReason.setText(ua.getApply_reason());
						// The server id replaces itemId, so a later save or approval refers to the
						// loaded record.
						itemId = ua.getId(); // 用车申请单id
						// sendRequest sends the toggles, so the matching ones are tapped first, read
						// as in the "成功" branch.
						("普通用车".equals(ua.getUse_type()) ? tv_vehtype_s : tv_vehtype_x).performClick();
						("市区".equals(ua.getDepart_type()) ? tv_gotype_x : tv_gotype_s).performClick();
						// The spinners are matched by displayed text, so a spinner that does not
						// yet hold its adapter from the base-info response is skipped. The stored
						// use_type and depart_type have to equal an item's text, not its id.
						if (!StringUtil.isEmpty(ua.getUse_type()) && spinner_lx.getAdapter() != null) {
							// Selection is by displayed text, so a saved value that equals no
							// item's text leaves the spinner at its current position.
							setSpinnerItemSelectedByValue(spinner_lx,
									ua.getUse_type());
						}
						if (!StringUtil.isEmpty(ua.getDepart_type()) && spinner_lb.getAdapter() != null) {
							setSpinnerItemSelectedByValue(spinner_lb,
									ua.getDepart_type());
						}
					}
					// Each step becomes a StockConsumeClass row for the approval-history list.
					if (!StringUtil.isEmpty(uc.getStepList())) {
						JSONArray array;
						array = new JSONArray(uc.getStepList());
						List<Object> list = new ArrayList<Object>(array.length());
						for (int i = 0; i < array.length(); i++) {
							JSONObject obj = array.getJSONObject(i);
							StockConsumeClass tcc = (StockConsumeClass) JSONParseUtil.reflectObject(
											StockConsumeClass.class, obj);
							list.add(tcc);
						}
						// The adapter list keeps one trailing null entry; the old one is removed
						// before appending and a new one added after. Example: [a, b, null] plus
						// [c] becomes [a, b, c, null].
						if (adapter.getList().contains(null)) {
							adapter.getList().remove(null);
						}
						adapter.getList().addAll(list);
						adapter.setHaveMore(false);
						adapter.getList().add(null);
						adapter.notifyDataSetChanged();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		else if (data instanceof VehicleApplyBaseInfo) {
			VehicleApplyBaseInfo abi = (VehicleApplyBaseInfo) data;
			try {
				JSONObject retCtnJsonObj = null;
				// A parse failure here is caught below, leaving both spinners without adapters and
				// listLX and listLB null.
				retCtnJsonObj = new JSONObject(abi.getData());
				VehicleApplyBaseInfo uc = (VehicleApplyBaseInfo) JSONParseUtil.reflectObject(
						VehicleApplyBaseInfo.class, retCtnJsonObj);
				// Each use-type entry becomes an ApplyBaseInfo whose text is shown and whose id
				// the listener reports; an empty field leaves spinner_lx without an adapter.
				if (!StringUtil.isEmpty(uc.getVEHICLE_USE_TYPE())) {
					JSONArray array = new JSONArray(uc.getVEHICLE_USE_TYPE());
					listLX = new ArrayList<Object>(array.length());
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						listLX.add(JSONParseUtil.reflectObject(
								ApplyBaseInfo.class, obj));
					}
					List<String> list= new ArrayList<String>();
					for (int i=0; i<listLX.size(); i++) {
						ApplyBaseInfo applybaseinfo = (ApplyBaseInfo)listLX.get(i);			
						list.add(((ApplyBaseInfo)listLX.get(i)).getText());
					}
					// listLXstr is built from listLX in the same order, so position i in the
					// spinner matches entry i in the list.
					listLXstr = (String[]) list.toArray(new String[listLX.size()]);
					adapterLX = new ArrayAdapter<String>(VehicleReservation.this,
							R.layout.xml_spinner_item_2line,listLXstr);
					adapterLX.setDropDownViewResource(R.layout.drop_down_item);
					spinner_lx.setAdapter(adapterLX);
				}
				// Depart types follow the same steps for listLB and spinner_lb.
				if (!StringUtil.isEmpty(uc.getVEHICLE_DEPART_TYPE())) {
					JSONArray array;
					array = new JSONArray(uc.getVEHICLE_DEPART_TYPE());
					listLB = new ArrayList<Object>(array.length());
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						listLB.add(JSONParseUtil.reflectObject(
								ApplyBaseInfo.class, obj));
					}
					List<String> list= new ArrayList<String>();
					for (int i=0; i<listLB.size(); i++) {
						ApplyBaseInfo baseinfo = (ApplyBaseInfo)listLB.get(i);			
						list.add(((ApplyBaseInfo)listLB.get(i)).getText());
					}
					listLBstr = (String[]) list.toArray(new String[listLB.size()]);
					adapterLB = new ArrayAdapter<String>(VehicleReservation.this,
							R.layout.xml_spinner_item_2line,listLBstr);
					adapterLB.setDropDownViewResource(R.layout.drop_down_item);
					spinner_lb.setAdapter(adapterLB);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Any other reply is wrapped as a RegistData that parses into
			// QueryVehicleUseApplyClass; on STATUS "1" the exact MSG text decides the action, and
			// an unrecognised MSG does nothing.
			RegistData registData = new RegistData((RegistData) data, null,
					QueryVehicleUseApplyClass.class);
			if ("1".equals(registData.getSTATUS())) {
				registData.getCONTENT();
				if ("成功".equals(registData.getMSG())) {
					// The instanceof check keeps the cast from failing when the reply carries no
					// parsed record.
					if (registData.getRetCtnJsonObj() instanceof QueryVehicleUseApplyClass) {
						QueryVehicleUseApplyClass vlc = (QueryVehicleUseApplyClass) registData
								.getRetCtnJsonObj();
						useUserId = vlc.getUseUserId();
						vehicleId = vlc.getVehicleRegId();
						useUserName = vlc.getApplyUserName();
						vehicleNum = vlc.getVehiclePlateNumber();
						vehicleName = vlc.getVehicleFactoryModel();
						// Appending "" turns the code into text; a null code shows as "null".
						code.setText(vlc.getCode() + "");
						tv_kstime.setText(vlc.getStartDate());
						tv_jstime.setText(vlc.getEndDate());
						tv_ycr.setText(vlc.getApplyUserName());
						tv_peersWho.setText(vlc.getPeersWho());
						tv_departSite.setText(vlc.getDepartSite());
						et_destination.setText(vlc.getDestination());
						et_estimatedMileage.setText(vlc.getEstimatedMileage());
						et_jobContent.setText(vlc.getJobContent());
						et_applyReason.setText(vlc.getApplyReason());
						tv_xzcl.setText(vlc.getVehicleFactoryModel());
						tv_vehicleNum.setText(vlc.getVehiclePlateNumber());
						// Only the exact text "普通用车" selects vehtype "1"; any other value, null
						// included, gives "2".
						if ("普通用车".equals(vlc.getUseType())) {
							tv_vehtype_s.setTextColor(Color.WHITE);
							tv_vehtype_s.setBackgroundResource(R.drawable.shape_bluecolor_bk);
							tv_vehtype_x.setTextColor(Color.parseColor("#00A0E9"));
							tv_vehtype_x.setBackgroundResource(R.drawable.shap_maincolor_bk);
							vehtype = "1";
						} else {
							tv_vehtype_x.setTextColor(Color.WHITE);
							tv_vehtype_x.setBackgroundResource(R.drawable.shape_bluecolor_bk);
							tv_vehtype_s.setTextColor(Color.parseColor("#00A0E9"));
							tv_vehtype_s.setBackgroundResource(R.drawable.shap_maincolor_bk);
							vehtype = "2";
						}
						// Only the exact text "市区" selects gotype "1"; anything else gives "2".
						if ("市区".equals(vlc.getDepartType())) {
							tv_gotype_x.setTextColor(Color.WHITE);
							tv_gotype_x.setBackgroundResource(R.drawable.shape_bluecolor_bk);
							tv_gotype_s.setTextColor(Color.parseColor("#00A0E9"));
							tv_gotype_s.setBackgroundResource(R.drawable.shap_maincolor_bk);
							gotype = "1";
						} else {
							tv_gotype_s.setTextColor(Color.WHITE);
							tv_gotype_s.setBackgroundResource(R.drawable.shape_bluecolor_bk);
							tv_gotype_x.setTextColor(Color.parseColor("#00A0E9"));
							tv_gotype_x.setBackgroundResource(R.drawable.shap_maincolor_bk);
							gotype = "2";
						}

					}
				} else if ("删除成功".equals(registData.getMSG())) {
					// This message is shown but the screen stays open, unlike the three replies
					// below that close it.
					Toast.makeText(mContext, registData.getMSG(),Toast.LENGTH_SHORT).show();
				} else if ("保存成功".equals(registData.getMSG())) {
					finish();
				} else if ("办理成功".equals(registData.getMSG())) {
					finish();
				} else if ("修改成功".equals(registData.getMSG())) {
					finish();
				}
			} else {
				// A STATUS other than "1" shows the server's message and leaves the form as it
				// was.
				Toast.makeText(mContext, registData.getMSG(),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Scans the adapter in order and selects the first item whose toString equals value. The
	 * spinner must already have an adapter and value must be non-null, which the callers check.
	 * Example: items ["A", "B"] and value "B" give setSelection(1, true); with no match the
	 * selection stays unchanged.
	 */
	public static void setSpinnerItemSelectedByValue(Spinner spinner,String value) {
		SpinnerAdapter apsAdapter = spinner.getAdapter();
		int k = apsAdapter.getCount();
		for (int i = 0; i < k; i++) {
			if (value.equals(apsAdapter.getItem(i).toString())) {	
				spinner.setSelection(i, true);// 默认选中项
				break;
			}
		}
	}

	/**
	 * Maps a selected position to an id by comparing the item text with each list entry's text;
	 * the loops do not break, so if two entries share a text, the last one's id wins. Example:
	 * listLX [{id "3", text "T"}] and selecting "T" set useType "3".
	 */
	class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {
		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
								   long arg3) {
			//arg2 为选中的项  
			if (arg0 == spinner_lb) {
				// listLB and listLX are built before their adapters are set, so they are non-null
				// whenever spinner_lb or spinner_lx can report a selection.
				for (int i = 0; i < listLB.size(); i++) {
					if (arg0.getAdapter().getItem(arg2).equals(((ApplyBaseInfo)listLB.get(i)).getText())) {
						departType = ((ApplyBaseInfo)listLB.get(i)).getId();
					}
				}
			} else if (arg0 == spinner_lx) {
				for (int i = 0; i < listLX.size(); i++) {
					if (arg0.getAdapter().getItem(arg2).equals(((ApplyBaseInfo)listLX.get(i)).getText())) {
						useType = ((ApplyBaseInfo)listLX.get(i)).getId();
					}
				}
			}else if (arg0 == spinnerMYSP) {
				for (int i = 0; i < listMYSP.size(); i++) {
					if (arg0.getAdapter().getItem(arg2).equals(((ApplyBaseInfo)listMYSP.get(i)).getText())) {
						acceptStatus = ((ApplyBaseInfo)listMYSP.get(i)).getId();
					}
				}
			}
		}
		/**
		 * No selection leaves the previously stored id unchanged.
		 */
		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}
	}
}
