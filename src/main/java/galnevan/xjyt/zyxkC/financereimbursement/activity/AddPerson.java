/*
 * Runs a screen that edits a person's record (name, phone, id number, birthday, sex, kind, face
 * photo) next to an application form with a list of expense rows, an approval step list and an
 * approver opinion box. onCreate finds the views, then asks the server for the kind options and
 * the department tree; once the kind options arrive and an itemId was passed in, the stored record
 * is fetched and spread into the fields, the row list and the step list. Replies to the DataDao
 * requests are picked up in dataHandle, which branches on the result class each request named. A
 * face capture in FaceDetectActivity is followed by a multipart upload on a background thread,
 * after which handler1 stores the returned portrait path with the person. The viewFlag and doFlag
 * intent extras decide which fields are editable and whether the submit button sends an
 * application or an approval decision.
 */
package galnevan.xjyt.zyxkC.financereimbursement.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.aip.fl.FaceDetectActivity;
import com.baidu.aip.fl.utils.ImageSaveUtil;

import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.cookie.Cookie;
import org.json.JSONArray;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.financereimbursement.adapter.FinanceReimbAddAdapter;
import galnevan.xjyt.zyxkC.financereimbursement.entity.CondoleApplyQueryInfo;
import galnevan.xjyt.zyxkC.financereimbursement.entity.FinanceDetailClass;
import galnevan.xjyt.zyxkC.financereimbursement.entity.KnowPoint;
import galnevan.xjyt.zyxkC.homescreen.entity.RegistDataL;
import galnevan.xjyt.zyxkC.learningplatform.adapter.CurTreeAdapter;
import galnevan.xjyt.zyxkC.learningplatform.entity.Node;
import galnevan.xjyt.zyxkC.learningplatform.entity.ShuJU;
import galnevan.xjyt.zyxkC.leavemanagement.entity.ApplyBaseInfo;
import galnevan.xjyt.zyxkC.noticebulletin.activity.SelectPersons;
import galnevan.xjyt.zyxkC.order.entity.JobsApplyNeedInfo;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.DateTimePickDialogUtil2;
import galnevan.xjyt.zyxkC.sdk.util.HttpRequestUtil;
import galnevan.xjyt.zyxkC.sdk.util.ImageLoaderCir;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.SharedPrefsUtil;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.settingActivity.entity.UserInfoClass;
import galnevan.xjyt.zyxkC.settingActivity.uploadpic.NetUtil;
import galnevan.xjyt.zyxkC.stock.adapter.StockConsumeAdapter;
import galnevan.xjyt.zyxkC.stock.entity.StockConsumeClass;

/**
 * Screen built on ListActivity, which supplies mContext, handler and the bindData, bindListener,
 * sendRequest and dataHandle hooks overridden below; each DataDao call hands over this.handler and
 * names the class its reply is parsed into.
 */
public class AddPerson extends ListActivity {
	private LinearLayout linear_zzadd,linear_addapplygood,linear_save,linear_sub,linear_sp,linear_wdsp;
	private EditText et_b_name2,et_phone,et_idcode,et_spreson,et_bills,et_refCost,et_surplus,
	et_cost,et_total,et_festivalName,et_condoleMain,et_reason,et_otherPerson,et_remark;
	private TextView tv_username,tv_tree,tv_totalMoney,code,tv_name,tv_birthday;
	private ImageView img_head_face,img_sex;                  
	private LinearLayout linear_head_face;
	private FinanceReimbAddAdapter adapter;
	private Spinner spinnerMYSP,spinnerLB;
	private ArrayAdapter<String> adapterMYSP,adapterLB;
	ListView listview_goods_apply,listView_sp,code_list;
	private TextView tv_save,tv_selectgoods,tv_sqr,tv_submit;
	private TextView tv_kstime,tv_jstime,tv_days,tv_applyDeptName,tv_applytype_s,tv_applytype_x,tv_b_name,tv_b_name2;
	private ImageLoaderCir imageLoader;
	/**
	 * bWorker_ID identifies the person being edited: it comes from the loaded record or the
	 * face-capture result and goes out with face capture, the photo save and saveContractorStaff.
	 * idCode is the id number handed to face detection, and resultStr carries the upload reply
	 * from the worker thread to handler1.
	 */
	private String currentStepId,acceptUserId,acceptStatus,deptName,itemId,nums,condoleApplyDetail,workFlowId,condoTotal,
	deptId,laborDayQuota,springQuota,viewFlag,work_flow_id,doFlag,oldBId,oldId,applyUserId,saveStatu,
	financeDetail,bWorker_ID,totalMoney,idCode,portrait,urlpath,resultStr="",sexStr,jobKind,typeId,typeName;
	/**
	 * Starts at "1", the value tied to the tv_applytype_s button; the two toggle buttons switch it
	 * between "1" and "2" and doAccept sends it as acceptStatus.
	 */
	private String applytype = "1";
	/**
	 * Rebuilt on each add-row, save or submit click from the adapter's non-null rows, so it only
	 * mirrors the list at the time of the last click.
	 */
	private List<FinanceDetailClass> listGoods =  new ArrayList<FinanceDetailClass>();
	/**
	 * Shown in onActivityResult right before the upload thread starts and dismissed by handler1
	 * when the thread reports back.
	 */
	private static ProgressDialog progressDialog;	
	/**
	 * Label arrays kept in the same order as listMYSP and listLB, so a spinner position and its
	 * ApplyBaseInfo entry line up; SpinnerSelectedListener maps a label back to its id by text.
	 */
	private static String[] listMYSPstr;
	private static String[] listLBstr;
	private List<Object> listMYSP;
	private List<Object> listLB;
	/**
	 * Each holds the view most recently inflated by myBuilder, myBuilder2 or myBuilder3; listeners
	 * look up their buttons and list in it, so it must be read right after the builder call that
	 * set it.
	 */
	private View CustomView,CustomView2,CustomView3;
	/**
	 * Replaced on every setTreeData call; every visible tree row, whatever its depth, is added
	 * straight under this node.
	 */
	private Node root=null;	
	AlertDialog.Builder builder ;
	 AlertDialog dialog;
	 private StockConsumeAdapter adaptersp;
	 /**
	  * Stays null until the department tree reply is parsed in dataHandle; the tv_tree click only
	  * builds a tree once it is set.
	  */
	 List<Object> treelist=null;
	/**
	 * bindData has to run before bindListener because the listeners use views and the CustomView3
	 * it sets up; the two requests then fill the kind spinner and the department tree when their
	 * replies arrive.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StringUtil.setTm2(this);
		setContentView(R.layout.xml_add_person);
		View v =  findViewById(R.id.app_main_bg);
		StringUtil.setStatusBarHeight(this,v);
		
		bindData();

		bindListener();       
		getWorkerNeedInfo();
		getNotAllDepartTree();
	}
	/**
	 * Closes the screen; it takes a View so it fits the click-handler signature.
	 */
	public void back_bt(View v){
		finish();
	}
	/**
	 * Finds every view, reads the signed-in user's name and department from stored preferences,
	 * sets the form to read-only or editable from the intent extras, and fills the fixed sex
	 * spinner.
	 */
	@Override
	protected void bindData() {
		imageLoader = new ImageLoaderCir(this.mContext);
		linear_zzadd=(LinearLayout)findViewById(R.id.linear_zzadd);
		img_head_face=(ImageView)findViewById(R.id.img_head_face);
		linear_head_face=(LinearLayout)findViewById(R.id.linear_head_face);
		img_sex=(ImageView)findViewById(R.id.img_sex);
		tv_name=(TextView)findViewById(R.id.tv_name);
		tv_birthday=(TextView)findViewById(R.id.tv_birthday);
		tv_b_name=(TextView)findViewById(R.id.tv_b_name);
		et_b_name2=(EditText)findViewById(R.id.et_b_name2);
		et_phone=(EditText)findViewById(R.id.et_phone);
		et_idcode=(EditText)findViewById(R.id.et_idcode);
		spinnerMYSP = (Spinner) this.findViewById(R.id.spinnerMYSP);
		spinnerMYSP.setOnItemSelectedListener(new SpinnerSelectedListener());
		spinnerLB = (Spinner) this.findViewById(R.id.spinnerLB);
		spinnerLB.setOnItemSelectedListener(new SpinnerSelectedListener());
		et_spreson=(EditText)findViewById(R.id.et_spreson);
		linear_wdsp=(LinearLayout)findViewById(R.id.linear_wdsp);
		linear_save=(LinearLayout)findViewById(R.id.linear_save);
		tv_username=(TextView)findViewById(R.id.tv_username);
		tv_tree=(TextView)findViewById(R.id.tv_tree);
		// The stored userInfo JSON holds a nested user JSON string, so it is parsed twice; if
		// parsing fails the user labels stay blank and deptId stays null until a department is
		// picked.
		if(SharedPrefsUtil.getStringValue(mContext, "userInfo", null)!=null){
			try {
				JSONObject retCtnJsonObj1 = new JSONObject(SharedPrefsUtil.getStringValue(this.mContext, "userInfo", null));
				UserInfoClass uc = (UserInfoClass)JSONParseUtil.reflectObject(UserInfoClass.class, retCtnJsonObj1);            						
				JSONObject retCtnJsonObj2 = new JSONObject(uc.getUser());
				UserInfoClass uc2 = (UserInfoClass)JSONParseUtil.reflectObject(UserInfoClass.class, retCtnJsonObj2);
				deptId = uc2.getDeptIdShow();
				tv_username.setText(uc2.getUserName());
				tv_tree.setText(uc2.getDeptName());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		tv_totalMoney=(TextView)findViewById(R.id.tv_totalMoney);
		et_bills=(EditText)findViewById(R.id.et_bills1);
		et_surplus=(EditText)findViewById(R.id.et_surplus);

		et_total=(EditText)findViewById(R.id.et_total);
		et_cost=(EditText)findViewById(R.id.et_cost);
		// This setting does not last: the viewFlag branch below enables or disables et_cost again.
		et_cost.setEnabled(false);
		et_festivalName=(EditText)findViewById(R.id.et_festivalName);
		et_condoleMain=(EditText)findViewById(R.id.et_condoleMain);
		tv_days=(TextView)findViewById(R.id.tv_days);
		tv_jstime=(TextView)findViewById(R.id.tv_jstime);
		tv_kstime=(TextView)findViewById(R.id.tv_kstime);
		tv_applyDeptName=(TextView)findViewById(R.id.tv_applyDeptName);
		code=(TextView)findViewById(R.id.code);
		tv_submit=(TextView)findViewById(R.id.tv_submit);
		tv_save=(TextView)findViewById(R.id.tv_save);
		tv_sqr=(TextView)findViewById(R.id.tv_sqr);
		linear_addapplygood=(LinearLayout)findViewById(R.id.linear_addapplygood);
		linear_sub=(LinearLayout)findViewById(R.id.linear_sub);
		linear_sp=(LinearLayout)findViewById(R.id.linear_sp);

		tv_applytype_s=(TextView)findViewById(R.id.tv_applytype_s);
		tv_applytype_x=(TextView)findViewById(R.id.tv_applytype_x);
		et_reason=(EditText)findViewById(R.id.et_reason);
		et_otherPerson=(EditText)findViewById(R.id.et_otherPerson);
		et_remark=(EditText)findViewById(R.id.et_remark);
		tv_selectgoods=(TextView)findViewById(R.id.tv_selectgoods);
		listview_goods_apply=(ListView)findViewById(R.id.listview_goods_apply);
		listView_sp=(ListView)findViewById(R.id.inventory_check);
		adaptersp=new StockConsumeAdapter(this.mContext, this);
		listView_sp.setAdapter(adaptersp);
		// myBuilder3 is called here so CustomView3 exists before code_list is looked up in it; the
		// tree reply later sets its adapter on this list.
		builder = myBuilder3(this);       
		code_list= (ListView) CustomView3.findViewById(R.id.code_list);
		adapter = new FinanceReimbAddAdapter(this.mContext,this);
		listview_goods_apply.setAdapter(adapter);

		Intent intent = getIntent();
		itemId = intent.getStringExtra("itemId");
		workFlowId = intent.getStringExtra("workFlowId");
		viewFlag = intent.getStringExtra("viewFlag");

		// Only "1" gives the read-only view with the approval steps shown; any other value,
		// including a missing extra, gives the editable form.
		if ("1".equals(viewFlag)) {
			// 查看
			linear_sub.setVisibility(View.GONE);
			linear_sp.setVisibility(View.VISIBLE);
			et_condoleMain.setEnabled(false);
			et_festivalName.setEnabled(false);
			tv_tree.setEnabled(false);
			et_cost.setEnabled(false);
			et_total.setEnabled(false);
			et_surplus.setEnabled(false);
			et_remark.setEnabled(false);
			linear_addapplygood.setVisibility(View.INVISIBLE);
		}else{
			// 新增或者修改
			linear_sp.setVisibility(View.GONE);
			linear_sub.setVisibility(View.VISIBLE);
			et_condoleMain.setEnabled(true);
			et_festivalName.setEnabled(true);
			tv_tree.setEnabled(true);
			et_cost.setEnabled(true);
			et_total.setEnabled(true);
			et_surplus.setEnabled(true);
			et_remark.setEnabled(true);
			linear_addapplygood.setVisibility(View.VISIBLE);
		}

		doFlag = intent.getStringExtra("doFlag");
		work_flow_id = intent.getStringExtra("work_flow_id");

		// doFlag is read after viewFlag, so it overrides linear_sub: "0" marks a pending approval
		// and shows the opinion box and submit, "1" hides submit, and other values keep viewFlag's
		// choice. For example viewFlag "1" with doFlag "0" still shows the submit bar.
		linear_wdsp.setVisibility(View.GONE);
		if ("0".equals(doFlag)) {
			currentStepId = getIntent().getStringExtra("currentStepId");
			acceptUserId = getIntent().getStringExtra("acceptUserId");
			linear_wdsp.setVisibility(View.VISIBLE);
			linear_sub.setVisibility(View.VISIBLE);
		} else if ("1".equals(doFlag)) {
			linear_sub.setVisibility(View.GONE);
		}



		// Two fixed entries: position 0 carries id "1", position 1 carries id "0"; dataHandle
		// later selects one by its label text.
		listMYSP = new ArrayList<Object>(2);

		for(int i=0;i<2;i++){
			ApplyBaseInfo ab = new ApplyBaseInfo();
			if(i==0){
				ab.setId("1");
				ab.setText("男");
			}else{
				ab.setId("0");
				ab.setText("女");
			}
			listMYSP.add(ab);
		}

		List<String> list2 = new ArrayList<String>();
		for(int i = 0; i<listMYSP.size(); i++) {
			list2.add( ((ApplyBaseInfo)listMYSP.get(i)).getText());
		}

		listMYSPstr = (String[])list2.toArray(new String[list2.size()]) ;
		adapterMYSP = new ArrayAdapter<String>(this, R.layout.xml_spinner_item_2line, listMYSPstr);
		adapterMYSP.setDropDownViewResource(R.layout.drop_down_item);
		spinnerMYSP.setAdapter(adapterMYSP);


	}
	/**
	 * Builds a watcher that keeps an amount field to a plain decimal with at most two fraction
	 * digits by rewriting the field's text; each setText fires the watcher again on the corrected
	 * text.
	 */
	private TextWatcher myTextWatcher(final EditText input_num){
		TextWatcher myTextWatcher=new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Cuts anything past two decimals: "12.345" has its dot at index 2 and length 6,
				// so 6-1-2 = 3 > 2 and the text becomes "12.34".
				if(s.toString().contains(".")) {
					if(s.length()-1-s.toString().indexOf(".")>2){
						s = s.toString().subSequence(0,s.toString().indexOf(".")+3);
						input_num.setText(s);
						input_num.setSelection(s.length());
					}
				}
				// A lone "." becomes "0." with the cursor after the dot.
				if(s.toString().trim().substring(0).equals(".")){
					s = "0"+s;
					input_num.setText(s);
					input_num.setSelection(2);
				}

				// If a second dot appears, the last character is removed, e.g. "1.2." becomes
				// "1.2".
				if(input_num.getText().toString().indexOf(".") >= 0){

					if (input_num.getText().toString().indexOf(".",input_num.getText().toString().indexOf(".") + 1) > 0){
						input_num.setText(input_num.getText().toString().substring(0, input_num.getText().toString().length() - 1));
						input_num.setSelection(input_num.getText().toString().length());
					}

				}

				// A leading zero may only be followed by a dot: "05" becomes "0", while "0.5" is
				// kept.
				if(s.toString().startsWith("0")&&s.toString().trim().length()>1&&!s.toString().substring(1, 2).equals(".")){
					input_num.setText(s.subSequence(0, 1));
					input_num.setSelection(1);
					return;
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		};
		return myTextWatcher;
	}
	
	/**
	 * Inflates a fresh dialog_tree view into CustomView3 and returns a builder that is not shown
	 * yet; each call makes a new view, so code_list has to be looked up again after it.
	 */
	protected AlertDialog.Builder myBuilder3(AddPerson dialogWindows) {  
        LayoutInflater inflater = getLayoutInflater();
        AlertDialog.Builder builder = new AlertDialog.Builder(dialogWindows, 4);  
        return builder.setView(CustomView3 = inflater.inflate(R.layout.dialog_tree, null)); 
    }
	
	/**
	 * Clears focus from the text fields before building the dialog_edit dialog, whose view goes
	 * into CustomView.
	 */
	protected AlertDialog.Builder myBuilder(AddPerson dialogWindows) {  
		et_reason.clearFocus();
		et_remark.clearFocus();
		et_otherPerson.clearFocus();
		et_bills.clearFocus();
        LayoutInflater inflater = getLayoutInflater();
        AlertDialog.Builder builder = new AlertDialog.Builder(dialogWindows, 4);  
        return builder.setView(CustomView = inflater.inflate(R.layout.dialog_edit, null)); 
    }   
	/**
	 * Same as myBuilder but for dialog_edit_text, whose view goes into CustomView2; the
	 * face-capture prompt reads its input and buttons from there.
	 */
	protected AlertDialog.Builder myBuilder2(AddPerson dialogWindows) {  
		et_reason.clearFocus();
		et_remark.clearFocus();
		et_otherPerson.clearFocus();
		et_bills.clearFocus();
        LayoutInflater inflater = getLayoutInflater();
        AlertDialog.Builder builder = new AlertDialog.Builder(dialogWindows, 4);  
        return builder.setView(CustomView2 = inflater.inflate(R.layout.dialog_edit_text, null)); 
    }

	/**
	 * Adds up the longDistanceFee of each non-null row as whole numbers and writes the sum into
	 * et_cost: rows "120", "35" and an empty one give "155". Text that is not an integer, such as
	 * "12.5", makes parseInt throw.
	 */
	private void TotalCalculation() {
		int money = 0;

		for (int i = 0; i < adapter.getList().size(); i++) {
			FinanceDetailClass deptinfo = (FinanceDetailClass) adapter.getList().get(i);
			if (deptinfo != null) {


				if (!StringUtil.isEmpty(deptinfo.getLongDistanceFee())) {
					money += Integer.parseInt(deptinfo.getLongDistanceFee());
				}

			}
		}

		et_cost.setText("" + money);
	}

	/**
	 * Wires every click and text listener; it reads views and CustomView3 set up by bindData, so
	 * it must run after it.
	 */
	@Override
	protected void bindListener() {
		linear_head_face.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				// Without a stored id number the user is first asked for one in a dialog; either
				// way FaceDetectActivity is started with request code 1199 and gets the number as
				// "name" and bWorker_ID as "itemId".
				if(StringUtil.isEmpty(idCode)){
					final AlertDialog.Builder builder2 = myBuilder2(AddPerson.this);
					final AlertDialog dialog2 =  builder2.show();
					dialog2.setCanceledOnTouchOutside(false);
					// CustomView2 was set by the myBuilder2 call just above, so these lookups find
					// the buttons of the dialog now showing.
					Button exit2 = (Button) CustomView2.findViewById(R.id.cancle);
					final EditText input_num = (EditText) CustomView2.findViewById(R.id.input_num);
					exit2.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							try {
								dialog2.dismiss(); 
							} catch (Exception e) {
							}
						}
					});
					
					Button restart2 = (Button) CustomView2.findViewById(R.id.exit);
					restart2.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Empty input keeps the dialog open and shows a toast; only a
							// non-empty number closes it and starts face capture.
							if(!StringUtil.isEmpty(input_num.getText().toString())){
								try {
									dialog2.dismiss(); 
								} catch (Exception e) {
								}				
								Intent intent = new Intent();
								intent.putExtra("name", input_num.getText().toString());
								intent.putExtra("itemId", bWorker_ID);
								intent.setClass(AddPerson.this, FaceDetectActivity.class);
								startActivityForResult(intent, 1199);
							}else{
								Toast.makeText(AddPerson.this.mContext, "请输入输入证件号！", Toast.LENGTH_SHORT).show();
							}
						}
					});																					
				}else{
					Intent intent = new Intent();
					intent.putExtra("name", idCode);
					intent.putExtra("itemId", bWorker_ID);
					intent.setClass(AddPerson.this, FaceDetectActivity.class);
					startActivityForResult(intent, 1199);					
				}
			}
	    });
		// Opens the detail screen for the person currently loaded, identified by bWorker_ID.
		linear_zzadd.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.putExtra("itemId", bWorker_ID);
				intent.setClass(AddPerson.this, FinanceReimbursementDetail.class);
				startActivity(intent);
			}
	    });   
		// Saves only the person fields through saveContractorStaff; the application form is not
		// sent.
		linear_save.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				saveContractorStaff();
			}
		});         
		linear_sub.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// With doFlag "0" this is an approval: an empty opinion shows a toast and nothing
				// is sent. Otherwise it is an application, which is sent only when et_condoleMain
				// has text and is silently dropped when it is empty.
				if ("0".equals(doFlag)) {
					// 待办审批
					if (StringUtil.isEmpty(et_spreson.getText().toString())) {
						Toast.makeText(AddPerson.this.mContext,
								"审批意见不能为空！", Toast.LENGTH_SHORT).show();
					} else {
						doAccept();
					}
				} else {
					// 申请提交
					if (!StringUtil.isEmpty(et_condoleMain.getText().toString())) {
						// Each non-null row is renamed into the server's item keys:
						// longDistanceFee to totalPrice, endAddress to units, subsidy to
						// unitPrice, startAddress to name and days to nums; the null footer row is
						// skipped.
						JSONArray iarray = new JSONArray();
						for (int i = 0; i < adapter.getList().size(); i++) {
							FinanceDetailClass deptinfo = (FinanceDetailClass) adapter.getList().get(i);
							JSONObject itemInfo = new JSONObject();
							if (deptinfo != null) {

								try {
									itemInfo.put("totalPrice", deptinfo.getLongDistanceFee());   									
									itemInfo.put("remark", deptinfo.getRemark());   	
									itemInfo.put("units", deptinfo.getEndAddress());  											
									itemInfo.put("unitPrice", deptinfo.getSubsidy());  
									itemInfo.put("name", deptinfo.getStartAddress());  														
									itemInfo.put("nums", deptinfo.getDays()); 										

									iarray.put(itemInfo);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
						// Stored in a field because sendRequest reads it from there, so it must be
						// set before that call.
						condoleApplyDetail = iarray.toString();


						sendRequest();
					}
				}
			}
		});
		
		tv_tree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A new dialog view is inflated on every click, so the tree adapter is attached to
				// this fresh code_list; the shown dialog is kept in dialog so a row click can
				// close it.
				builder = myBuilder3(AddPerson.this);
				code_list= (ListView) CustomView3.findViewById(R.id.code_list); 
				 // 部门树尚未加载时不构建树
				 if(treelist!=null){
					 
					 setTreeData(treelist);
				 }
					dialog =  builder.show();
					dialog.setCanceledOnTouchOutside(true); 
			
			}
          });  
		
		// Opens the shared date picker, which writes the chosen value into tv_birthday.
		tv_birthday.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				DateTimePickDialogUtil2 datepick = new DateTimePickDialogUtil2(AddPerson.this,null);
				 datepick.dateTimePicKDialog(tv_birthday,2);
			}
		});

		tv_jstime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				DateTimePickDialogUtil2 datepick = new DateTimePickDialogUtil2(AddPerson.this,null);
				datepick.dateTimePicKDialog(tv_jstime,2);
			}

		});
		// Fires when the end time text changes and the start time is already filled.
		tv_jstime.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				if (!StringUtil.isEmpty(tv_kstime.getText().toString())) {

					// Parses both texts as date only; parse reads just the leading date of a text
					// that also carries a time, so whole days come from integer division, e.g. 2
					// days and 6 hours apart gives "2".
					DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

					try {

						// Any text that does not start with a date throws, the exception is
						// swallowed, and tv_days keeps its old value.
						Date d1 = df.parse(tv_jstime.getText().toString());
						Date d2 = df.parse(tv_kstime.getText().toString());

						long days = (d1.getTime() - d2.getTime())
								/ (24 * 60 * 60 * 1000);
						tv_days.setText("" + days);

					} catch (Exception e) {
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// Fires when the start time changes and the end time is filled; unlike the watcher above
		// it needs both texts to include hour and minute.
		tv_kstime.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (!StringUtil.isEmpty(tv_jstime.getText().toString())) {
					SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
					try {
						Date d1 = df.parse(tv_jstime.getText().toString());
						Date d2 = df.parse(tv_kstime.getText().toString());

						long diff = d1.getTime()-d2.getTime();

						// Dividing by a double keeps fractions, which are shown with one decimal:
						// 36 hours apart gives "1.5".
						double days = diff/(1000 * 60 * 60 *24*1.0);
						tv_days.setText(""+new DecimalFormat("0.0").format(days));
					}catch(Exception e){
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// Makes tv_applytype_x the highlighted choice, swaps the colours of the two buttons and
		// sets applytype to "2".
		tv_applytype_x.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				tv_applytype_x.setTextColor(Color.WHITE);
				tv_applytype_x.setBackgroundResource(R.drawable.shape_bluecolor_bk);
				tv_applytype_s.setTextColor(Color.parseColor("#00A0E9"));
				tv_applytype_s.setBackgroundResource(R.drawable.shap_maincolor_bk);
				applytype = "2";
			}
		});


		// Makes tv_applytype_s the highlighted choice again and sets applytype back to "1".
		tv_applytype_s.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				tv_applytype_s.setTextColor(Color.WHITE);
				tv_applytype_s.setBackgroundResource(R.drawable.shape_bluecolor_bk);
				tv_applytype_x.setTextColor(Color.parseColor("#00A0E9"));
				tv_applytype_x.setBackgroundResource(R.drawable.shap_maincolor_bk);
				applytype = "1";
			}
		});

		// Appends one blank row to the detail list and redraws it.
		linear_addapplygood.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				et_condoleMain.clearFocus();
				et_festivalName.clearFocus();
				et_reason.clearFocus();
				et_remark.clearFocus();
				et_otherPerson.clearFocus();
				et_bills.clearFocus();

				// Copies the current non-null rows so the list can be rebuilt with the null footer
				// at its end.
				listGoods = new ArrayList<FinanceDetailClass>();

				for (int i = 0; i < adapter.getList().size(); i++) {
					FinanceDetailClass deptinfo = (FinanceDetailClass) adapter.getList().get(i);

					if (deptinfo != null) {

						listGoods.add(deptinfo);
					}
				}
				// The new row's id is the current time as yyyyMMddHHmmss, so rows added in
				// different seconds get different ids.
				Date currentTime = new Date();		                        	
				SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
				String dateString = formatter.format(currentTime);
				FinanceDetailClass fdc=new FinanceDetailClass();
				fdc.setId(dateString);
				listGoods.add(fdc);

				if (adapter.getList() != null)
					adapter.getList().clear();

				if (adapter.getList().contains(null)) {
					adapter.getList().remove(null);
				}

				// Rebuild order keeps one rule: real rows first, then exactly one null entry that
				// the adapter treats as its footer.
				adapter.getList().addAll(listGoods);

				adapter.setHaveMore(false);

				adapter.getList().add(null);

				adapter.notifyDataSetChanged();

			}
		});

		// Does the same as the add-row button: keeps the existing rows, appends one blank row with
		// a time-based id and puts the null footer back at the end.
		tv_selectgoods.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				listGoods = new ArrayList<FinanceDetailClass>();
				for (int i = 0; i < adapter.getList().size(); i++) {
					FinanceDetailClass deptinfo = (FinanceDetailClass) adapter.getList().get(i);

					if (deptinfo != null) {
						listGoods.add(deptinfo);
					}
				}

				Date currentTime = new Date();		                        	
				SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
				String dateString = formatter.format(currentTime);
				FinanceDetailClass fdc=new FinanceDetailClass();
				fdc.setId(dateString);
				listGoods.add(fdc);

				if (adapter.getList() != null)
					adapter.getList().clear();

				if (adapter.getList().contains(null)) {
					adapter.getList().remove(null);
				}

				adapter.getList().addAll(listGoods);

				adapter.setHaveMore(false);

				adapter.getList().add(null);

				adapter.notifyDataSetChanged();

			}
		});

		// Sends the form with saveStatu "1" and the rows in financeDetail format.
		tv_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				saveStatu = "1";
				// Each row's ksTime and jsTime must match yyyy-MM-dd HH:mm; a row whose time is
				// missing or in another shape throws, is logged and is left out of the JSON.
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				listGoods = new ArrayList<FinanceDetailClass>();

				JSONArray iarray = new JSONArray();
				for (int i = 0; i < adapter.getList().size(); i++) {
					FinanceDetailClass deptinfo = (FinanceDetailClass) adapter.getList().get(i);
					JSONObject itemInfo = new JSONObject();
					if (deptinfo != null) {

						Calendar calendar = Calendar.getInstance();

						try {
							Date pushDate = formatter.parse(deptinfo.getKsTime());
							calendar.setTime(pushDate);

							// Calendar months start at 0, hence the +1; HOUR is the 12-hour field,
							// so a start on the fifth day of the third month at 14:30 gives
							// startMonth "3", startDay "5", startHour "2".
							deptinfo.setStartDay(""+calendar.get(Calendar.DAY_OF_MONTH));
							deptinfo.setStartMonth(""+(calendar.get(Calendar.MONTH)+1));

							deptinfo.setStartHour(""+calendar.get(Calendar.HOUR));

							pushDate = formatter.parse(deptinfo.getJsTime());
							calendar.setTime(pushDate);

							deptinfo.setEndDay(""+calendar.get(Calendar.DAY_OF_MONTH));
							deptinfo.setEndMonth(""+(calendar.get(Calendar.MONTH)+1));

							deptinfo.setEndHour(""+calendar.get(Calendar.HOUR));



							itemInfo.put("startMonth", deptinfo.getStartMonth());   									
							itemInfo.put("startDay", deptinfo.getStartDay());   	
							itemInfo.put("startHour", deptinfo.getStartHour());  											
							itemInfo.put("startAddress", deptinfo.getStartAddress());  														
							itemInfo.put("endMonth", deptinfo.getEndMonth());

							itemInfo.put("endDay", deptinfo.getEndDay());		

							itemInfo.put("endHour", deptinfo.getEndHour());


							itemInfo.put("endAddress", deptinfo.getEndAddress());
							itemInfo.put("days", deptinfo.getDays());
							itemInfo.put("subsidy", deptinfo.getSubsidy());
							itemInfo.put("longDistanceFee", deptinfo.getLongDistanceFee());
							itemInfo.put("cityFee", deptinfo.getCityFee());
							itemInfo.put("hotelFee", deptinfo.getHotelFee());
							itemInfo.put("remark", deptinfo.getRemark());
							itemInfo.put("ksTime", deptinfo.getKsTime());
							itemInfo.put("jsTime", deptinfo.getJsTime());
							iarray.put(itemInfo);

							// listGoods collects only the rows that made it into the JSON.
							listGoods.add(deptinfo);

						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				}
				// Stored in a field because sendRequest reads it; condoleApplyDetail keeps
				// whatever value it held before.
				financeDetail = iarray.toString();

				sendRequest();

			}
		});

		// Same row conversion as tv_save but with saveStatu "0".
		tv_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				saveStatu = "0";
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				listGoods = new ArrayList<FinanceDetailClass>();

				JSONArray iarray = new JSONArray();
				for (int i = 0; i < adapter.getList().size(); i++) {
					FinanceDetailClass deptinfo = (FinanceDetailClass) adapter.getList().get(i);
					JSONObject itemInfo = new JSONObject();
					if (deptinfo != null) {

						Calendar calendar = Calendar.getInstance();

						try {
							Date pushDate = formatter.parse(deptinfo.getKsTime());
							calendar.setTime(pushDate);

							deptinfo.setStartDay(""+calendar.get(Calendar.DAY_OF_MONTH));
							deptinfo.setStartMonth(""+(calendar.get(Calendar.MONTH)+1));

							deptinfo.setStartHour(""+calendar.get(Calendar.HOUR));

							pushDate = formatter.parse(deptinfo.getJsTime());
							calendar.setTime(pushDate);

							deptinfo.setEndDay(""+calendar.get(Calendar.DAY_OF_MONTH));
							deptinfo.setEndMonth(""+(calendar.get(Calendar.MONTH)+1));

							deptinfo.setEndHour(""+calendar.get(Calendar.HOUR));



							itemInfo.put("startMonth", deptinfo.getStartMonth());   									
							itemInfo.put("startDay", deptinfo.getStartDay());   	
							itemInfo.put("startHour", deptinfo.getStartHour());  											
							itemInfo.put("startAddress", deptinfo.getStartAddress());  														
							itemInfo.put("endMonth", deptinfo.getEndMonth());

							itemInfo.put("endDay", deptinfo.getEndDay());		

							itemInfo.put("endHour", deptinfo.getEndHour());


							itemInfo.put("endAddress", deptinfo.getEndAddress());
							itemInfo.put("days", deptinfo.getDays());
							itemInfo.put("subsidy", deptinfo.getSubsidy());
							itemInfo.put("longDistanceFee", deptinfo.getLongDistanceFee());
							itemInfo.put("cityFee", deptinfo.getCityFee());
							itemInfo.put("hotelFee", deptinfo.getHotelFee());
							itemInfo.put("remark", deptinfo.getRemark());
							itemInfo.put("ksTime", deptinfo.getKsTime());
							itemInfo.put("jsTime", deptinfo.getJsTime());
							iarray.put(itemInfo);

							listGoods.add(deptinfo);

						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				}
				financeDetail = iarray.toString();

				sendRequest();
			}
		});



		// Opens the person picker with lxFlag "1"; its result comes back under request code 1178
		// and sets the applicant, deptId and deptName.
		tv_sqr.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();

				intent.putExtra("lxFlag", "1");
				intent.setClass(AddPerson.this, SelectPersons.class);
				startActivityForResult(intent, 1178);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Turns a spinner selection back into an id by comparing the selected label with each entry's
	 * text: the sex spinner sets sexStr and the kind spinner sets jobKind, both later sent by
	 * saveContractorStaff.
	 */
	class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener{


		/**
		 * The loop does not stop at a match, so with duplicate labels the last matching entry's id
		 * wins.
		 */
		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			if(arg0==spinnerMYSP){
				for (int j = 0; j < listMYSP.size(); j++) {
					if(arg0.getAdapter().getItem(arg2).equals(((ApplyBaseInfo)listMYSP.get(j)).getText())){
						sexStr = ((ApplyBaseInfo)listMYSP.get(j)).getId();
					}
			    }
			}else if(arg0==spinnerLB){
				for (int j = 0; j < listLB.size(); j++) {
					if(arg0.getAdapter().getItem(arg2).equals(((ApplyBaseInfo)listLB.get(j)).getText())){
						jobKind = ((ApplyBaseInfo)listLB.get(j)).getId();
					}
			    }
			}
			
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}

	}	
   
    
	/**
	 * Returns a copy of the bitmap masked to a rounded shape inside a square whose side is the
	 * source width.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
		int w;
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Bitmap output;
		// Both branches create an output the same size as the source and use the width as the side
		// w.
		if(width >= 180&&height >= 180){
			w = width;
		    output = Bitmap.createBitmap(w, height, Bitmap.Config.ARGB_8888);
		}else{
			output = Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
			w = width;
		}
		Canvas canvas = new Canvas(output);// 得到画布
		Paint paint = new Paint();
		int deltaX=0;
		// The mask square runs from (0,0) to (w,w), so in a bitmap taller than it is wide only the
		// top w×w part is kept.
		Rect rect = new Rect(deltaX, deltaX, w, w);
		RectF rectF = new RectF(rect);
		// 去锯齿
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		
		// The radius is three quarters of the square's diagonal: w = 200 gives sqrt(80000) × 0.75
		// ≈ 212, more than half the side.
		int radius=(int) (Math.sqrt(w*w*2.00)*3.0/4.0);
		canvas.drawRoundRect(rectF,radius, radius, paint);
		// SRC_IN keeps source pixels only where the rounded mask was drawn; everything else stays
		// transparent from drawARGB.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);// 将源图片绘制到这个圆角矩形上
		return output;
	}
	
	/**
	 * Builds the department tree as one flat run of nodes under root, each marked with a depth,
	 * then attaches an adapter that styles the rows and turns a row click into a department
	 * choice.
	 */
	private void setTreeData(List<Object> treelist) {
		String pid="-1";
		String rootid=pid;
		root = new Node("",String.valueOf(rootid),"");
		root.setCheckBox(false);
		KnowPoint map = new KnowPoint();
		// rootid is set to "-1" just above, so the first branch is the one taken.
		if(rootid.equals("-1")){
		for (int i = 0; i < treelist.size(); i++) {
			map = (KnowPoint) treelist.get(i);
			 pid = map.getPid();
			 // An item without a parent id is treated as top level by mapping its pid to "-1".
			 if(StringUtil.isEmpty(pid))pid="-1";
			if (rootid.equals(pid)) {
				Node node = new Node(map.getTitle(), map.getId(),"");
				node.setParent(root);
				BindNode(node, treelist,String.valueOf(rootid));
				node.setCheckBox(false);
				node.setDeepLevel(0);
				root.add(node);
			String	rootid1=map.getId();
			// Depth 1 holds the children of the top-level item, depth 2 their children, and deeper
			// levels are added through initlast.
			if (node.getHavingCh() == 1) {
			
			for (int j = 0; j < treelist.size(); j++) {
				map= (KnowPoint) treelist.get(j);
				 pid = map.getPid();
			if (String.valueOf(rootid1).equals(pid)) {
				
				Node node1 = new Node(map.getTitle(), map.getId(),"");
				node1.setParent(root);
				BindNode(node1, treelist,String.valueOf(rootid1));
				node1.setCheckBox(false);
				node1.setDeepLevel(1);
				root.add(node1); 
				String rootid2=map.getId();
				if (node.getHavingCh() == 1) {
					
					for (int k = 0; k < treelist.size(); k++) {
						map= (KnowPoint) treelist.get(k);
						pid = map.getPid();
						if (rootid2.equals(pid)) {
							Node node2 = new Node(map.getTitle(), map.getId(),"");
							node2.setParent(root);
							BindNode(node2, treelist,String.valueOf(rootid2));
							node2.setCheckBox(false);
							node2.setDeepLevel(2);
							root.add(node2); 
							
							// initlast receives the top-level node and the depth-2 item, so the
							// rows it adds start at depth 3.
							int lv=2;
							initlast(treelist,node,map,lv);
							  
						}
					}
				}
			  }
		  }
		 }
		}
	  }
		
		}else{
			// Here top-level items are those whose pid matches no item's id, as decided by isRoot.
			for (int i = 0; i < treelist.size(); i++) {
				map = (KnowPoint) treelist.get(i);
				 pid = map.getPid();
				 if (isRoot(pid, treelist)) { 
					 Node node = new Node(map.getTitle(), map.getId(),"");
						node.setParent(root);
						BindNode(node, treelist,null);
						node.setCheckBox(false);
						root.add(node);
				 }
			}
		}
		
		
		//自定义adapter树树适配器
				CurTreeAdapter ta = new CurTreeAdapter(AddPerson.this, root) {
					// Styles each row by the matching tree item: rows with children get the
					// chapter icon and 15sp text, leaves get the node icon, normal weight and
					// 14sp.
					@Override
					public View getView(final int position, View convertView,
							ViewGroup parent) {
						View view = super.getView(position, convertView, parent);
						 ImageView image1 = (ImageView) view.findViewById(R.id.image1);
						TextView text = (TextView) view.findViewById(R.id.text);
						final ShuJU shuju = (ShuJU) view.getTag();
						
						// Scans every item for the row's id, so drawing a row costs one pass over
						// the list.
						for (int i = 0; i < treelist.size(); i++) {
							 
							final KnowPoint pcc=(KnowPoint) treelist.get(i);
			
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
			           				
			           				// Bold is set on the shared text paint, so leaves switch it
			           				// off again because a reused row view may still carry it.
			           				TextPaint tp2 = text.getPaint(); 
			           			 	tp2.setFakeBoldText(false); 
					           			 image1.setImageResource(R.drawable.jiedian);
					           			 image1.setVisibility(View.VISIBLE); 
					           			text.setTextColor(Color.parseColor("#333333"));
					           			 text.setTextSize(14);
			           			
			           			 }
		 				}
		 
						}
						// A click on a row picks that department: the dialog closes, the name is
						// shown, deptId and deptName are set and the department's data is
						// requested.
						view.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								notifyDataSetChanged();
								final ShuJU shuju = (ShuJU) arg0.getTag();
								for (int i = 0; i < treelist.size(); i++) {
									 
									 final KnowPoint pcc=(KnowPoint) treelist.get(i);
					
				 				if(pcc.getId().equals(shuju.getId())){
									if(dialog!=null){
										dialog.dismiss();
									}
									tv_tree.setText(pcc.getText());
									 // Items without an id were given "-2" in dataHandle; choosing
									 // one clears deptId instead of sending "-2".
									 if("-2".equals(pcc.getId())){
										 deptId = "";
									 }else{
										 deptId = pcc.getId();
									 }
									 deptName = pcc.getText();
									 getDeptCondSituation();
				          			
				 					
								}
								}
							}
						});
						return view;
					}
				};

				code_list.setAdapter(ta);
	}
	/**
	 * Sets havingCh on the node from the first item that matches: 0 when the node's value equals
	 * rootid, 1 when some item's pid equals the node's value; with no match it is left untouched.
	 */
	private void BindNode(Node node, List<Object> datalist,String rootid) {

		KnowPoint map = new KnowPoint();
		for (int i = 0; i < datalist.size(); i++) {
			map = (KnowPoint) datalist.get(i);
			if (node.getValue().equals(map.getpid())|| node.getValue().equals(rootid)) {
				if(node.getValue().equals(rootid)){
					node.setHavingCh(0);
				}else{
					node.setHavingCh(1);
				}				break;
			}
		}
	}
	/**
	 * Adds every descendant of map under root, one level deeper per step, by finding items whose
	 * pid equals map's id and recursing into each one found.
	 */
	private void initlast(List<Object> treelist2,Node node,KnowPoint map,int lv) {
		int lv2=lv+1;
		String	rootid2=map.getId();
		
		// Whether to descend is decided by the node passed in, not by map, and the same node is
		// passed down each recursive call.
		if (node.getHavingCh() == 1) {
			
			for (int k = 0; k < treelist2.size(); k++) {
				map= (KnowPoint) treelist2.get(k);
				String pid = map.getPid();
				if (rootid2.equals(pid)) {
					Node node21 = new Node(map.getTitle(), map.getId(),"");
					node21.setParent(root);
					BindNode(node21, treelist2,String.valueOf(rootid2));
					node21.setCheckBox(false);
					node21.setDeepLevel(lv2);
					root.add(node21); 
					
					initlast( treelist2, node,map,lv2);
					  
				}
			}
		}
		
	}
	/**
	 * Returns true when pid2 equals no item's id; pid2 must not be null because equals is called
	 * on it.
	 */
	private boolean isRoot(String pid2, List<Object> treelist) {
		 KnowPoint map = new KnowPoint();
		 boolean flag=true;
		for (int i = 0; i < treelist.size(); i++) {
			map = (KnowPoint) treelist.get(i);
			String pid = map.getId();
			if (pid2.equals(pid)) {
				flag=false;
				break;
			}
		}
		return flag;
	}

	/**
	 * Handles the results of face capture (1199), the person picker (1178) and codes 1196 and
	 * 1198; every case ignores resultCode and acts only on non-null data.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(requestCode){
		case 1199:	
			if(data!=null){
				// The photo path is built from bWorker_ID as it stood when capture began, before
				// the result's "id" overwrites it.
				String facePath = ImageSaveUtil.loadCameraBitmapPath(AddPerson.this, bWorker_ID + ".jpg");
				 urlpath = facePath;
				idCode = data.getStringExtra("idCode");
		        bWorker_ID = data.getStringExtra("id");
		        progressDialog=ProgressDialog.show(mContext, null, "正在上传图片，请稍候...");
		        new Thread(uploadImageRunnable).start();
			}
			break;
		case 1178:
			if(data!=null){
				applyUserId = data.getStringExtra("leaderUserId");
				tv_sqr.setText(data.getStringExtra("leaderUserName"));
				tv_applyDeptName.setText(data.getStringExtra("deptName"));
				deptId = data.getStringExtra("deptId");
				deptName = data.getStringExtra("deptName");
			}
			break;
		case 1196:
			 if(data != null){
				 @SuppressWarnings("unchecked")
				List<Object> list = (List<Object>)data.getSerializableExtra("listObj");
			 }
			break;
		// Stores the chosen type id and name for later use.
		case 1198:
			if (data != null) {
				typeId = data.getStringExtra("typeId");
				typeName = data.getStringExtra("typeName");
			}
			break;
		}
	}

    /**
     * Runs on a separate thread: posts the captured photo as a multipart "image" part with the
     * session cookie, keeps the reply body in resultStr and then signals handler1.
     */
    Runnable uploadImageRunnable = new Runnable() {
        @SuppressWarnings("resource")
		@Override
        public void run() {
            resultStr = "";
            Map<String, String> textParams = new HashMap<String, String>();
            Map<String, File> fileparams = new HashMap<String, File>();
            // 创建一个URL对象
            String urlString = http.URLConstant.URL_BASE;
            StringBuilder buf = new StringBuilder(urlString)
                    .append("platform/upload/").append("---9527")
                    .append("uploadFile?folder=1---9527");
            // The marker text is removed, so the request goes to URL_BASE followed by
            // platform/upload/uploadFile?folder=1.
            urlString = buf.toString().replace("---9527", "");
            URL url;
            try {
                url = new URL(urlString);
                File file = new File(urlpath);
                fileparams.put("image", file);
                // 创建一个URL连接
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // 设置超时时间
                conn.setConnectTimeout(5000);

                conn.setDoOutput(true);// 允许连接提交信息
                conn.setRequestMethod("POST");// 网页提交方式“GET”、“POST”
                conn.setUseCaches(false);
                conn.setRequestProperty("Charset", "UTF-8");
                conn.setRequestProperty("ser-Agent", "Fiddler");
                // Takes the first stored cookie as the session id; with no cookies get(0) throws,
                // the catch logs it, and resultStr stays empty.
                String sessionVal = "JSESSIONID="+((Cookie)HttpRequestUtil.cookieStore.getCookies().get(0)).getValue();
                conn.setRequestProperty("Cookie", sessionVal);
                // The boundary named here has to match the one the NetUtil helpers write between
                // parts.
                conn.setRequestProperty("Content-Type",
                        "multipart/form-data; boundary=--my_boundary--");
                OutputStream os = conn.getOutputStream();
                DataOutputStream ds = new DataOutputStream(os);

                NetUtil.writeStringParams(textParams, ds);
                NetUtil.writeFileParams(fileparams, ds);
                NetUtil.paramsEnd(ds);
                // The body must be fully written and the stream closed before the response code is
                // read.
                os.close();

                if (conn.getResponseCode() == 200) {
                    InputStream is = conn.getInputStream();
                    resultStr = NetUtil.readString(is);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(AddPerson.this.mContext, "请求URL失败！", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Sent whether the upload succeeded, failed or threw, so the progress dialog is
            // dismissed in each of those cases.
            handler1.sendEmptyMessage(110);
        }
    };

    /**
     * Created as a field on the main thread, so handleMessage runs there and may touch views; it
     * only reacts to message 110 from the upload thread.
     */
    Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(msg.what==110){
                progressDialog.dismiss();
                try {
                    // An empty resultStr after a failed upload is not valid JSON; the exception is
                    // logged and the photo stays as it was.
                    RegistDataL rd = (RegistDataL)JSONParseUtil.reflectObject(RegistDataL.class, new JSONObject(resultStr));
                    if("1".equals(rd.getSTATUS())){
                        // 上传成功
                        portrait = rd.getUrl();
                        if(!StringUtil.isEmpty(portrait)){
                            uploadHeadImage();
                            // The stored path keeps its leading character off when joined to
                            // URL_BASE, so "/upload/a.jpg" is fetched as URL_BASE +
                            // "upload/a.jpg".
                            String menPicUrl = http.URLConstant.URL_BASE+portrait.substring(1);

                            imageLoader.DisplayImage(menPicUrl, AddPerson.this, img_head_face);
                        }else{
                            img_head_face.setImageResource(R.drawable.default_head);

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return false;
        }
    });
    
	/**
	 * Asks for the department tree; its KnowPoint reply is flattened and built into the tree in
	 * dataHandle.
	 */
	private void getNotAllDepartTree(){
		DataDao.getInstance().requestData(this,this.handler,ResultDataMethod.OBJECT,"/app/index","notAllDepartTree",null,RequestMethod.POST,KnowPoint.class);
	}

	/**
	 * Asks for the chosen department's figures; the RegistData reply goes through the same
	 * dataHandle branch as save replies.
	 */
	private void getDeptCondSituation() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("deptId", deptId);
		DataDao.getInstance().requestData(this, this.handler,
				ResultDataMethod.OBJECT, "/condole/set",
				"deptCondSituation", params, RequestMethod.POST,
				RegistData.class);
	}
	/**
	 * Saves the uploaded portrait path against the current person through the same
	 * saveContractorStaff call that saves the other fields.
	 */
	private void uploadHeadImage() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", bWorker_ID);
		params.put("portrait", portrait);
		DataDao.getInstance().requestData(this, this.handler,
				ResultDataMethod.OBJECT, "/APP/personal",
				"saveContractorStaff", params, RequestMethod.POST,
				RegistData.class);
	}

	/**
	 * Fetches the stored record for itemId; the CondoleApplyQueryInfo reply fills the person
	 * fields, the row list and the step list.
	 */
	private void getItemInfo() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("u_id", itemId);
		DataDao.getInstance().requestData(this, this.handler,
				ResultDataMethod.OBJECT, "/app/manage/Contractor", "workerLQuery",
				params, RequestMethod.POST, CondoleApplyQueryInfo.class);
	}
	/**
	 * Fetches the option lists; the ApplyBaseInfo reply fills the kind spinner and then triggers
	 * getItemInfo.
	 */
	private void getWorkerNeedInfo() {
		DataDao.getInstance().requestData(this, this.handler,
				ResultDataMethod.OBJECT, "/APP/personal", "workerNeedInfo",
				null, RequestMethod.POST, ApplyBaseInfo.class);
	}
	
	/**
	 * Sends the person fields; sexStr and jobKind hold whatever SpinnerSelectedListener last set,
	 * and bWorker_ID stays null until a record or face capture supplies it.
	 */
	protected void saveContractorStaff() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", bWorker_ID);
		params.put("birthday", tv_birthday.getText().toString());
		params.put("phone", et_phone.getText().toString());
		params.put("sex", sexStr);
		params.put("idcode", et_idcode.getText().toString());
		params.put("name", et_b_name2.getText().toString());
		params.put("kind_code", jobKind);
		DataDao.getInstance().requestData(this, this.handler,
				ResultDataMethod.OBJECT, "/APP/personal", "saveContractorStaff",
				params, RequestMethod.POST, RegistData.class);
	}

	/**
	 * Requests the office apply types; the reply is parsed as RegistData.
	 */
	private void getGoodsType() {
		DataDao.getInstance().requestData(this, this.handler,
				ResultDataMethod.OBJECT, "/app/oa/office", "officeApplyType",
				null, RequestMethod.POST, RegistData.class);
	}

	protected void doAccept() {
		// 同意 (tv_applytype_s) is "1", 不同意 (tv_applytype_x) is "2"
		acceptStatus = applytype;
		Map<String, String> params = new HashMap<String, String>();
		params.put("businessId", itemId);
		params.put("workFlowId", work_flow_id);
		params.put("currentStepId", currentStepId);
		params.put("acceptUserId", acceptUserId);
		params.put("acceptStatus", acceptStatus);
		params.put("acceptOpinion", et_spreson.getText().toString());
		
		DataDao.getInstance().requestData(this, this.handler,
				ResultDataMethod.OBJECT, "/App/manage/jobs", "doAccept", params,
				RequestMethod.POST, RegistData.class);
	}

	/**
	 * Sends the application; fields not set on this screen go into the map as null, and
	 * condoleApplyDetail and financeDetail each carry the value from the last click that set them.
	 */
	@Override
	protected void sendRequest() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("applyDeptId", deptId);
		params.put("applyDeptName", deptName);
		params.put("condoTotal", condoTotal);
		params.put("balance", et_surplus.getText().toString());
		params.put("thistimeQuota", et_cost.getText().toString());
		params.put("workFlowId", workFlowId);
		params.put("festivalName", et_festivalName.getText().toString());
		params.put("condoleMain", et_condoleMain.getText().toString());
		params.put("laborDayQuota", laborDayQuota);
		params.put("useTimes", nums);
		params.put("springQuota", springQuota);
		params.put("remark", et_remark.getText().toString());
		params.put("condoleApplyDetail", condoleApplyDetail);
		params.put("financeDetail", financeDetail);
		params.put("saveStatu", saveStatu);
		params.put("oldBId",oldBId );
		params.put("oldId",oldId );
		params.put("id", itemId);
		DataDao.getInstance().requestData(this, this.handler,
				ResultDataMethod.OBJECT, "/app/condole", "saveCondoleApply",
				params, RequestMethod.POST, RegistData.class);
	}
	
	/**
	 * Routes each parsed reply by its class: option lists, the department tree, save or approval
	 * results, or a stored record.
	 */
	@Override
	protected void dataHandle(Object data) {
		if (data == null) {
			return;
		}
		// Builds the kind spinner from the WORKER_KIND array; entries keep the server's order,
		// with title as label and code as id.
		if (data instanceof ApplyBaseInfo) {
			ApplyBaseInfo ab = (ApplyBaseInfo) data;
			JSONObject itemInfo;
			try {
				itemInfo = new JSONObject(ab.getData().toString());


			JSONArray array = itemInfo.getJSONArray("WORKER_KIND");
			if (array.length() > 0) {
				JSONObject obj;
				listLB = new ArrayList<Object>(array.length());
				for (int i = 0; i < array.length(); i++) {
					obj = array.getJSONObject(i);
					ApplyBaseInfo abi = new ApplyBaseInfo();
					JobsApplyNeedInfo jan = (JobsApplyNeedInfo)JSONParseUtil.reflectObject(JobsApplyNeedInfo.class, obj);
					abi.setText(jan.getTitle());
					abi.setId(jan.getCode());
					listLB.add(abi);
				}

				List<String> list2 = new ArrayList<String>();
				for(int i = 0; i<listLB.size(); i++) {
					list2.add( ((ApplyBaseInfo)listLB.get(i)).getText());
				}

				listLBstr = (String[])list2.toArray(new String[list2.size()]) ;
				adapterLB = new ArrayAdapter<String>(this, R.layout.xml_spinner_item_2line, listLBstr);
				adapterLB.setDropDownViewResource(R.layout.drop_down_item);
				spinnerLB.setAdapter(adapterLB);
			}
		}catch (Exception e) {
			e.printStackTrace();
			}
		// Requested only after the kind spinner is filled, so the record's kind can select an
		// entry; it runs even if parsing above failed.
		if (!StringUtil.isEmpty(itemId)) {
			getItemInfo();
		}
		
		}else if ((data instanceof KnowPoint)) {
			// Flattens the department tree reply into one list of KnowPoint items with parent
			// links.
			KnowPoint kp  =(KnowPoint)data;
			if (!StringUtil.isEmpty(kp.getData())) {

				try {
					JSONArray array;
					if (!StringUtil.isEmpty(kp.getData().toString())) {
						
						array = new JSONArray(kp.getData().toString());
					List<Object> list = new ArrayList<Object>();
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						KnowPoint kp1  =(KnowPoint)JSONParseUtil.reflectObject(KnowPoint.class, obj);
						kp1.setTitle(kp1.getText());
						// Items without an id get "-2" before their children are read, so those
						// children carry "-2" as their parent id.
						if(StringUtil.isEmpty(kp1.getId()))kp1.setId("-2");
						list.add(kp1);
						if (!StringUtil.isEmpty(kp1.getChildren())) {
							initnext(list,kp1);
						}
					}
					// Kept in treelist so later tv_tree clicks can rebuild the tree on a fresh
					// dialog view; the first build goes to the code_list set up in bindData.
					treelist=list;
					setTreeData(list);}
				} catch (Exception e) {
					e.printStackTrace();
				}
				}
		
			} else if (data instanceof RegistData) {
			// Matches known message texts first: only the first one returns right away; the others
			// call finish and still go on to the success check below, which toasts getMsg.
			RegistData registData = (RegistData) data;
			if ("办理成功".equals(registData.getMSG())) {
				finish();
				return;
			} else if ("删除成功".equals(registData.getMSG())) {
				Toast.makeText(mContext, registData.getMSG(), Toast.LENGTH_SHORT)
						.show();
			}else if("保存成功".equals(registData.getMSG())){
				// 退出当前
				finish();
			} else if("修改成功".equals(registData.getMSG())){
				// 退出当前
				finish();
			}
			// A success flag of "true" shows the message and closes the screen; any other value
			// shows it and stays.
			if ("true".equals(registData.getSuccess())) {
				Toast.makeText(mContext, registData.getMsg(), Toast.LENGTH_SHORT)
						.show();
				finish();
			} else {
				Toast.makeText(mContext, registData.getMsg(), Toast.LENGTH_SHORT)
						.show();
			}

		} else if (data instanceof CondoleApplyQueryInfo) {
			// The reply's data holds a JSON object with bu for the person, buls for the detail
			// rows and stepList for the approval steps; each part is filled only when present.
			CondoleApplyQueryInfo ca = (CondoleApplyQueryInfo) data;
			


			if (!StringUtil.isEmpty(ca.getData())) {

				try {
					CondoleApplyQueryInfo cai = (CondoleApplyQueryInfo)JSONParseUtil.reflectObject(CondoleApplyQueryInfo.class, new JSONObject(ca.getData()));



					if(!StringUtil.isEmpty(cai.getBu())){
					CondoleApplyQueryInfo caa = (CondoleApplyQueryInfo)JSONParseUtil.reflectObject(CondoleApplyQueryInfo.class, new JSONObject(cai.getBu()));
					tv_name.setText(caa.getName());
					tv_b_name.setText(caa.getB_name());
					bWorker_ID=caa.getId();
					et_b_name2.setText(caa.getName());
					et_phone.setText(caa.getPhone());
					et_idcode.setText(caa.getIdcode());
					idCode = caa.getIdcode();
					tv_birthday.setText(caa.getBirthday());
					// Sex "1" selects the first spinner label and the male icon; any other value,
					// including null, selects the female one.
					if("1".equals(caa.getSex())){
						img_sex.setImageResource(R.drawable.nan);
						setSpinnerItemSelectedByValue(spinnerMYSP, "男");
					}else{
						setSpinnerItemSelectedByValue(spinnerMYSP, "女");
						img_sex.setImageResource(R.drawable.nv);					
					
				    }
					// The kind spinner is selected by label text, so the stored kind must equal a
					// displayed title to be found.
					if(!StringUtil.isEmpty(caa.getKind())){
						setSpinnerItemSelectedByValue(spinnerLB, caa.getKind());
				    }
					if(!StringUtil.isEmpty(caa.getPortrait())){
						String menPicUrl = http.URLConstant.URL_BASE+caa.getPortrait().substring(1);
						imageLoader.DisplayImage(menPicUrl, this, img_head_face);
					}else{
						img_head_face.setImageResource(R.drawable.default_head);
				    }
					}
					if(!StringUtil.isEmpty(cai.getBuls())){
					 JSONArray array2 = new JSONArray(cai.getBuls());
					 List<Object> list = new ArrayList<Object>(array2.length());
					 for (int i = 0; i < array2.length(); i++) {
						 JSONObject obj1 = array2.getJSONObject(i);
						 FinanceDetailClass gsc =  (FinanceDetailClass)JSONParseUtil.reflectObject(FinanceDetailClass.class, obj1);

						 list.add(gsc);
					 }

					 // The old null footer is dropped, the loaded rows are added after any rows
					 // already there, and one null footer is put back at the end.
					 if (adapter.getList().contains(null)) {
						 adapter.getList().remove(null);
					 }
					 adapter.getList().addAll(list);
					 adapter.setHaveMore(false);
					 adapter.getList().add(null);
					 adapter.notifyDataSetChanged();
					
					}
					 // Approval steps fill the second list the same way, keeping one null footer
					 // at its end.
					 if(!StringUtil.isEmpty(cai.getStepList())){
						 JSONArray array = new JSONArray(cai.getStepList());
						 List<Object> list = new ArrayList<Object>(array.length());
						 for (int i = 0; i < array.length(); i++) {
							 JSONObject obj = array.getJSONObject(i);
							 StockConsumeClass sf =  (StockConsumeClass)JSONParseUtil.reflectObject(StockConsumeClass.class, obj);

							 list.add(sf);
						 }

						 if (adaptersp.getList().contains(null)) {
							 adaptersp.getList().remove(null);
						 }
						 adaptersp.getList().addAll(list);
						 adaptersp.setHaveMore(false);
						 adaptersp.getList().add(null);
						 adaptersp.notifyDataSetChanged();
						
					 }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Selects the first entry whose text equals value; with no match the selection is left as it
	 * is, and the spinner must already have an adapter.
	 */
	public static void setSpinnerItemSelectedByValue(Spinner spinner, String value) {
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
	 * Appends kp1's children depth first, each right after its parent and with pid set to the
	 * parent's id: A with child B, which has child C, yields A, B, C with B pointing to A and C to
	 * B.
	 */
	private void initnext(List<Object> list, KnowPoint kp1) {
		try {
			JSONArray array2 = new JSONArray(kp1.getChildren());
			for(int i1 = 0; i1 < array2.length(); i1++){
				JSONObject obj2 = array2.getJSONObject(i1);
				KnowPoint kp12  =(KnowPoint)JSONParseUtil.reflectObject(KnowPoint.class, obj2);
				kp12.setTitle(kp12.getText());
				kp12.setpid(kp1.getId());
				list.add(kp12);
				if(!StringUtil.isEmpty(kp12.getChildren()))initnext(list,kp12);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		
	}

}
