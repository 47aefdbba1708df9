/*
 * Runs one form screen for an activity cost application. The screen can create a new application,
 * show a saved one, or approve one. onCreate fills the views from the cached user profile and the
 * launching intent, then asks the server for the department's cost figure and, when an item id was
 * passed, the saved record. Every DataDao reply arrives in dataHandle, which branches on the
 * reply's type to fill the totals, the budget rows or the approval steps, or to close the screen.
 * Budget rows live in adapterwp and are edited through per-row dialogs that recompute each row's
 * cost and the summed use cost. Pictures are picked, decoded, uploaded on a worker thread and
 * shown through list, list2 and adapter.
 */
package galnevan.xjyt.zyxkC.supervision.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import java.math.BigDecimal;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.fileexplorer.FileViewActivity;
import galnevan.xjyt.zyxkC.financereimbursement.entity.FinanceDetailClass;
import galnevan.xjyt.zyxkC.financereimbursement.view.FinanceDetailView;
import galnevan.xjyt.zyxkC.leavemanagement.activity.LeaveSelectPersons;
import galnevan.xjyt.zyxkC.leavemanagement.entity.ApplyBaseInfo;
import galnevan.xjyt.zyxkC.noticebulletin.activity.SelectPersons;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.DateTimePickDialogUtil2;
import galnevan.xjyt.zyxkC.sdk.util.HttpRequestUtil;
import galnevan.xjyt.zyxkC.sdk.util.ImageLoader;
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
import galnevan.xjyt.zyxkC.supervision.adapter.DuesApplyRecordAddAdapter;
import galnevan.xjyt.zyxkC.supervision.entity.DeptAllCost;
import galnevan.xjyt.zyxkC.supervision.entity.DuesApplyInfo;
import galnevan.xjyt.zyxkC.supervision.entity.SuperviseTaskViewClass;
import galnevan.xjyt.zyxkC.visitrecords.adapter.PicListAdapter;
import galnevan.xjyt.zyxkC.visitrecords.entity.PicClass;
import galnevan.xjyt.zyxkC.visitrecords.entity.VisitExperience;
import galnevan.xjyt.zyxkC.visitrecords.view.PicView;

/**
 * 监督管理-新增
 *
 */
public class SupervisionAdd extends ListActivity {
	private ImageView img_filepic,img_filezxj,img_file,img_pic1;
	private TextView tv_code,tv_time,tv_submit,tv_save,tv_type,tv_zrn;
	public static final int MIN_CLICK_DELAY_TIME = 900;
	/* 请求识别码 */
	public static final int REQUESTCODE_PICK = 0;// 相册选图标记
	/**
	 * REQUESTCODE_TAKE, REQUESTCODE_CUTTING and REQUESTCODE_PICK are case labels in
	 * onActivityResult next to the literals 1178, 1198, 1199 and 11991. Every code in that switch
	 * must stay distinct, or the switch will not compile.
	 */
	public static final int REQUESTCODE_TAKE = 1;// 相机拍照标记
	public static final int REQUESTCODE_CUTTING = 2;// 图片裁切标记
	// 照片保存名字
	private static final String IMAGE_FILE_NAME = "avatarImage.jpg";
	private ImageLoader imageLoader;
	/*弹出选择框*/
	private SelectPicPopupWindow menuWindow; 
	/*图片ID*/
	private String ufId;
	/**
	 * Last decoded picture. The upload runnable reads it on its worker thread, so it must be set
	 * before that thread is started.
	 */
	private Bitmap bitmapcach;
	/*路径*/
	private String imgUrl = "http://";
	/**
	 * Bitmap decoded by setPicToView or setPicToView2. initpic stores it into the PicClass entry
	 * it appends or replaces.
	 */
	private Bitmap photo;
	/**
	 * Path of the file the upload runnable posts as its image part. It is either the chosen file's
	 * own path or the temp file written from the decoded bitmap.
	 */
	private String urlpath;
	/**
	 * Static, so a single dialog reference is shared by all instances of this class. It is shown
	 * when an upload starts and dismissed in handler1 when the worker reports back.
	 */
	private static ProgressDialog pd;
	/*返回结果*/
	private String resultStr="";
	/*照片集合*/
	private List<PicClass> list=new ArrayList<PicClass>();
	/**
	 * Reversed copy of list, rebuilt on each grid refresh, so the newest entry is drawn first and
	 * the first entry of list is drawn last.
	 */
	private List<PicClass> list2=new ArrayList<PicClass>();
	/*删除图片标记*/
	private int delPic = 0;
	/**
	 * Adapter for the picture grid. Its list holds the PicClass entries from list2 and then one
	 * trailing null, which is removed before and re-added after every bulk change.
	 */
	private PicListAdapter adapter;
	private GridView grid_pic;
	/*审批类型类型名称 编码*/
	private String typeName,typeCode,typeId;
	/*值日领导*/
	private String dutyUserId,dutyUserName;
	private EditText et_name,et_phone,et_remark;
	/*手机号*/
	private String phone;
	/*保存状态*/
	private String saveStatu;
	/*申请人 申请部门*/
	private String applyUserId,deptId;
	private TextView tv_username; 
	private String modifyFlag;/*modify新增类型*/
	/**
	 * viewFlag "1" puts the form in read-only view and approval mode: row delete buttons are
	 * hidden, no row editors are attached, and the value is also sent with getItemInfo.
	 */
	private String viewFlag,itemId;
	/**
	 * picId is the id of the picture being replaced or deleted. It is empty when a new picture is
	 * being added, and initpic uses that to choose between appending and replacing.
	 */
	private String picId,oldId,oldBId;
	private EditText et_spreson;
	/*待我审批*/
	private LinearLayout linear_wdsp,linear_sub,linear_sp,linear_addapplygood;
	/*workFlowId:待我审批*/
	private String doFlag,work_flow_id,currentStepId,acceptUserId,acceptStatus;
	/**
	 * Workflow id from the launching intent, sent unchanged by sendRequest.
	 */
	private String workFlowId;
	private Spinner spinnerMYSP;
	private ArrayAdapter<String> adapterMYSP;
	/**
	 * Display texts of the approval choices, built from listMYSP in bindData and handed to
	 * adapterMYSP.
	 */
	private static String[] listMYSPstr;
	/**
	 * Holds the two ApplyBaseInfo choices, "1" for pass and "2" for fail. SpinnerSelectedListener
	 * looks up the selected text here to set acceptStatus.
	 */
	private List<Object> listMYSP;
	/*审批意见Adapter*/
	private StockConsumeAdapter adaptersp;
	/**
	 * listView_sp shows the approval steps from the loaded record. listview_goods_apply shows the
	 * editable budget rows.
	 */
	private ListView listView_sp,listview_goods_apply;
	/**
	 * Holds the budget rows as FinanceDetailClass items followed by a trailing null. Every loop
	 * over its list checks for null before reading a row.
	 */
	private DuesApplyRecordAddAdapter adapterwp;
	private String is_submit;//is_submit是否提交
	private EditText et_basicInfo,et_activityProgramme;
	private EditText et_activityName,et_activitySite;
	/**
	 * JSON array text of the budget rows. The linear_sub handler builds it just before calling
	 * sendRequest; tv_save and tv_submit call sendRequest without rebuilding it.
	 */
	private String dadlBean;
	/**
	 * Scratch list used by the add-row handler to rebuild the rows together with one new row.
	 */
	private List<FinanceDetailClass> listGoods=new ArrayList<FinanceDetailClass>();
	private TextView tv_hdkstime,tv_hdjstime,tv_surplusCost,tv_allCost;
	private TextView tv_sbr,tv_applyDeptName;
	/**
	 * Shows the sum of every row's computed cost, written by TotalCalculation and sent as useCost.
	 */
	private TextView tv_useCost;
	/**
	 * Content view of the numeric dialog built most recently. myBuilder replaces it on each call,
	 * so each click handler reads its buttons right after calling myBuilder and before any other
	 * dialog is built.
	 */
	private View CustomView;
	/**
	 * Content view of the text dialog built most recently, replaced by each call to myBuilder2 in
	 * the same way.
	 */
	private View CustomView2;
	private String sType;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// bindData must run before getdeptAllCost, because it reads deptId from the stored
		// profile. bindListener needs the views that bindData looks up.
		super.onCreate(savedInstanceState);
		StringUtil.setTm2(this);
		setContentView(R.layout.xml_supervision_add);
		StringUtil.setStatusBarHeight(this, findViewById(R.id.app_main_bg));
		bindData();
		bindListener();
		getdeptAllCost();
	}
	/**
	 * 返回按钮
	 * @param view
	 */
	public void back_bt(View view) {
		// Closes the screen without saving or sending anything.
		finish();
	}
	/**
	 * Looks up the views, fills the applicant and department from the cached profile, and reads
	 * the launch flags. It then builds both list adapters with their per-row handlers, switches
	 * between read-only and editable mode, starts the record query when an item id was given, and
	 * fills the approval spinner.
	 */
	@Override
	protected void bindData() {
		spinnerMYSP = (Spinner) findViewById(R.id.spinnerMYSP);
		// The listener records the id of the chosen pass or fail option in acceptStatus, which
		// doAccept sends.
		spinnerMYSP.setOnItemSelectedListener(new SpinnerSelectedListener());
		et_spreson = (EditText) findViewById(R.id.et_spreson);
		linear_wdsp = (LinearLayout) findViewById(R.id.linear_wdsp);
		et_activityProgramme = (EditText) findViewById(R.id.et_activityProgramme);
		et_basicInfo = (EditText) findViewById(R.id.et_basicInfo);
		et_activitySite = (EditText) findViewById(R.id.et_activitySite);
		et_activityName = (EditText) findViewById(R.id.et_activityName);
		linear_sub = (LinearLayout) findViewById(R.id.linear_sub);
		linear_sp = (LinearLayout) findViewById(R.id.linear_sp);
		linear_addapplygood = (LinearLayout) findViewById(R.id.linear_addapplygood);
		tv_surplusCost = (TextView) findViewById(R.id.tv_surplusCost);
		tv_username = (TextView) findViewById(R.id.tv_username);
		tv_sbr = (TextView) findViewById(R.id.tv_sbr);
		tv_applyDeptName = (TextView) findViewById(R.id.tv_applyDeptName);
		tv_hdkstime = (TextView) findViewById(R.id.tv_hdkstime);
		tv_hdjstime = (TextView) findViewById(R.id.tv_hdjstime);
		tv_allCost = (TextView) findViewById(R.id.tv_allCost);
		tv_useCost = (TextView) findViewById(R.id.tv_useCost);
		
		// The stored profile JSON carries a second JSON object as text in its user field, so it is
		// parsed twice, and the inner object supplies the name, id and department. Any parse
		// failure is only logged, which leaves applyUserId and deptId null.
		if (SharedPrefsUtil.getStringValue(mContext, "userInfo", null)!= null) {
			try {
	            JSONObject retCtnJsonObj;
	            JSONObject retCtnJsonObj1;
				retCtnJsonObj = new JSONObject(SharedPrefsUtil.getStringValue(mContext, "userInfo", null));
				UserInfoClass uc=(UserInfoClass) JSONParseUtil.reflectObject(UserInfoClass.class, retCtnJsonObj);
				retCtnJsonObj1 = new JSONObject(uc.getUser());
				UserInfoClass uc2=(UserInfoClass) JSONParseUtil.reflectObject(UserInfoClass.class, retCtnJsonObj1);
				tv_username.setText(uc2.getUserName());
				tv_sbr.setText(uc2.getUserName());
				tv_applyDeptName.setText(uc2.getDeptName());
				applyUserId=uc2.getId();
				deptId=uc2.getDeptIdShow();
	        } catch (Exception e) {
	            e.printStackTrace();
	        }	
		}
		img_filepic = (ImageView) findViewById(R.id.img_filepic);
		img_filezxj = (ImageView) findViewById(R.id.img_filezxj);
		img_file = (ImageView) findViewById(R.id.img_file);
		tv_code = (TextView) findViewById(R.id.tv_code);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		tv_save = (TextView) findViewById(R.id.tv_save);
		tv_type = (TextView) findViewById(R.id.tv_type);
		tv_zrn = (TextView) findViewById(R.id.tv_zrn);
		et_name = (EditText) findViewById(R.id.et_name);
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_remark = (EditText) findViewById(R.id.et_remark);
		listView_sp=(ListView) findViewById(R.id.inventory_check);
		// StockConsumeAdapter here shows the approval steps; its rows are filled from the record's
		// step list in dataHandle.
		adaptersp = new StockConsumeAdapter(mContext, this);
		listView_sp.setAdapter(adaptersp);
		Intent intent=getIntent();
		// The launch extras choose the mode: workFlowId is sent on save, viewFlag makes the form
		// read-only, itemId loads a saved record, and modifyFlag is stored.
		workFlowId=intent.getStringExtra("workFlowId");
		viewFlag=intent.getStringExtra("viewFlag");
		itemId=intent.getStringExtra("itemId");
		modifyFlag=intent.getStringExtra("modifyFlag");
		
		grid_pic = (GridView) findViewById(R.id.grid_pic);
		listview_goods_apply = (ListView) findViewById(R.id.listview_goods_apply);
		// Subclasses the budget-row adapter so that each bound row gets handlers that edit the
		// matching FinanceDetailClass in the adapter's list. Rows are matched by the id text held
		// in the row's FinanceDetailView tag, not by position, so edits still hit the right row
		// after a row is deleted.
		adapterwp = new DuesApplyRecordAddAdapter(mContext, this) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				// The trailing null entry has no row data, so handlers are attached only to real
				// rows.
				if (listview_goods_apply.getItemAtPosition(position) != null) {
					final TextView num=(TextView)view.findViewById(R.id.num);
					final TextView item_delect=(TextView)view.findViewById(R.id.item_delect);
					final TextView tv_kstime=(TextView)view.findViewById(R.id.tv_kstime);
					final TextView tv_jstime=(TextView)view.findViewById(R.id.tv_jstime);
					final TextView startAddress=(TextView)view.findViewById(R.id.startAddress);
					final TextView endAddress=(TextView)view.findViewById(R.id.endAddress);
					final TextView bznum=(TextView)view.findViewById(R.id.bznum);
					final TextView view1=(TextView)view.findViewById(R.id.ctfnum);
					final TextView zsnum=(TextView)view.findViewById(R.id.zsnum);
					final TextView snfnum=(TextView)view.findViewById(R.id.snfnum);
					final TextView qtnum=(TextView)view.findViewById(R.id.qtnum);
					final TextView remark=(TextView)view.findViewById(R.id.remark);
					
					final FinanceDetailView gsv = (FinanceDetailView) view.getTag();
					// In view mode the delete button is hidden and no editor is attached, so the
					// rows can be read but not changed.
					if ("1".equals(viewFlag)) {
						item_delect.setVisibility(View.INVISIBLE);
					}else{
						item_delect.setVisibility(View.VISIBLE);
						tv_kstime.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {      
							         // The picker opens on the row's current text. Once the picked
							         // value is written back into the view, the watcher below
							         // copies it into the row object with the same id.
							         DateTimePickDialogUtil2 datepick = new DateTimePickDialogUtil2( SupervisionAdd.this,tv_kstime.getText().toString());
							         datepick.dateTimePicKDialog(tv_kstime, 3);
							         tv_kstime.addTextChangedListener(new TextWatcher() {
											@Override
											public void onTextChanged(CharSequence s, int start, int before, int count) {
												// Scans the whole list for the row whose id equals
												// this view's id and stores the new start time
												// there.
												for (int i = 0; i < adapterwp.getList().size(); i++) {
													FinanceDetailClass gsc = (FinanceDetailClass) adapterwp.getList().get(i);
													if (gsc != null) {
														if (gsc.getId().equals(gsv.getId().getText().toString())) {
															gsc.setKsTime(tv_kstime.getText().toString()+"");
														}
													}
												}
											}
											@Override
											public void beforeTextChanged(CharSequence s, int start, int count, int after) {
												
											}
											@Override
											public void afterTextChanged(Editable s) {
												
											}
										});
							             }  
						});
						
						tv_jstime.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {      
							         // The end time works the same way as the start time, stored
							         // with setJsTime.
							         DateTimePickDialogUtil2 datepick = new DateTimePickDialogUtil2( SupervisionAdd.this,tv_jstime.getText().toString());
							         datepick.dateTimePicKDialog(tv_jstime, 3);
							         tv_jstime.addTextChangedListener(new TextWatcher() {
											@Override
											public void onTextChanged(CharSequence s, int start, int before, int count) {
												for (int i = 0; i < adapterwp.getList().size(); i++) {
													FinanceDetailClass gsc = (FinanceDetailClass) adapterwp.getList().get(i);
													if (gsc != null) {
														if (gsc.getId().equals(gsv.getId().getText().toString())) {
															gsc.setJsTime(tv_jstime.getText().toString()+"");
														}
													}
												}
											}
											@Override
											public void beforeTextChanged(CharSequence s, int start, int count, int after) {
												
											}
											@Override
											public void afterTextChanged(Editable s) {
												
											}
										});
							             }  
						});
						item_delect.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
									// Removes the row whose id matches this view, then recomputes
									// the use cost before the list is redrawn.
									for (int i = 0; i < adapterwp.getList().size(); i++) {
										FinanceDetailClass gsc = (FinanceDetailClass) adapterwp.getList().get(i);
										if (gsc != null) {
											if (gsc.getId().equals(gsv.getId().getText().toString())) {
												adapterwp.getList().remove(i);
											}
										}
									}
									TotalCalculation();
								// Called without a qualifier inside adapterwp's own subclass, so
								// it refreshes adapterwp itself.
								notifyDataSetChanged();
							}
						});
						num.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// myBuilder inflates a fresh numeric layout into CustomView, so
								// the button and input lookups below reach the dialog that was
								// just shown.
								AlertDialog.Builder builder = myBuilder(SupervisionAdd.this);
								final AlertDialog dialog = builder.show();
								dialog.setCanceledOnTouchOutside(false);					
								//点击对话框中确认按钮的监听事件
								Button exit = (Button) CustomView.findViewById(R.id.exit);
								final EditText input_num= (EditText) CustomView.findViewById(R.id.input_num);
								// The watcher cuts the input to a plain decimal with at most two
								// digits after the point.
								input_num.addTextChangedListener(myTextWatcher(input_num));
								exit.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// An empty value shows a toast and keeps the dialog open,
										// since the dismiss is only reached in the else branch.
										if(StringUtil.isEmpty(input_num.getText().toString())){
											Toast.makeText(SupervisionAdd.this.mContext, "输入的数量不能为空！", Toast.LENGTH_SHORT).show();
										}
										else{
											// The quantity is stored with setDays. When a unit
											// price is already set, the row cost becomes price
											// times quantity, rounded half-up to two places with
											// trailing zeros stripped; for example, price 12.5 and
											// quantity 3 give "37.5".
											num.setText(""+input_num.getText().toString());
											for (int i = 0; i < adapterwp.getList().size(); i++) {
												FinanceDetailClass gsc = (FinanceDetailClass) adapterwp.getList().get(i);
												if (gsc != null) {
													if (gsc.getId().equals(gsv.getId().getText().toString())) {
														gsc.setDays(""+input_num.getText().toString());
														if(!StringUtil.isEmpty(gsc.getSubsidy())){
															gsc.setLongDistanceFee(new BigDecimal(gsc.getSubsidy()).multiply(new BigDecimal(gsc.getDays())).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
															adapterwp.notifyDataSetChanged();
														}
														// The total is recomputed even when no price is set
														// yet; in that case the row simply adds nothing.
														TotalCalculation();
													}
												}
											}
											// Dismissing can throw if the dialog's window is
											// already gone, so any exception is swallowed.
											try{
												dialog.dismiss();
											} catch (Exception e) {

											}
										}
									}
								});
								//点击对话框中取消按钮的监听事件
								Button cancle = (Button) CustomView.findViewById(R.id.cancle);
								cancle.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
									    try{
											dialog.dismiss();									    	
									    } catch (Exception e) {
										   
									    }
								   }					
								});
							}
						});
						bznum.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The unit-price dialog mirrors the quantity dialog but writes
								// setSubsidy.
								AlertDialog.Builder builder = myBuilder(SupervisionAdd.this);
								final AlertDialog dialog = builder.show();
								dialog.setCanceledOnTouchOutside(false);					
								//点击对话框中确认按钮的监听事件
								Button exit = (Button) CustomView.findViewById(R.id.exit);
								final EditText input_num= (EditText) CustomView.findViewById(R.id.input_num);
								input_num.addTextChangedListener(myTextWatcher(input_num));
								exit.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if(StringUtil.isEmpty(input_num.getText().toString())){
											Toast.makeText(SupervisionAdd.this.mContext, "输入的单价不能为空！", Toast.LENGTH_SHORT).show();
										}
										else{
											bznum.setText(""+input_num.getText().toString());
											for (int i = 0; i < adapterwp.getList().size(); i++) {
												FinanceDetailClass gsc = (FinanceDetailClass) adapterwp.getList().get(i);
												if (gsc != null) {
													if (gsc.getId().equals(gsv.getId().getText().toString())) {
														// When a quantity is already present the cost is
														// recomputed; for example, quantity 4 and price
														// 2.345 give 9.380, which is stored as "9.38".
														gsc.setSubsidy(""+input_num.getText().toString());
														if(!StringUtil.isEmpty(gsc.getDays())){
															gsc.setLongDistanceFee(new BigDecimal(gsc.getSubsidy()).multiply(new BigDecimal(gsc.getDays())).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
															adapterwp.notifyDataSetChanged();
														}
														TotalCalculation();
													}
												}
											}
											try{
												dialog.dismiss();
											} catch (Exception e) {

											}
										}
									}
								});
								//点击对话框中取消按钮的监听事件
								Button cancle = (Button) CustomView.findViewById(R.id.cancle);
								cancle.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
									    try{
											dialog.dismiss();									    	
									    } catch (Exception e) {
										   
									    }
								   }					
								});
							}
						});
						zsnum.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// This dialog stores its number through setHotelFee.
								// TotalCalculation sums only the computed cost field, so this
								// value leaves the total unchanged.
								AlertDialog.Builder builder = myBuilder(SupervisionAdd.this);
								final AlertDialog dialog = builder.show();
								dialog.setCanceledOnTouchOutside(false);					
								//点击对话框中确认按钮的监听事件
								Button exit = (Button) CustomView.findViewById(R.id.exit);
								final EditText input_num= (EditText) CustomView.findViewById(R.id.input_num);
								input_num.addTextChangedListener(myTextWatcher(input_num));
								exit.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if(StringUtil.isEmpty(input_num.getText().toString())){
											Toast.makeText(SupervisionAdd.this.mContext, "输入的数量不能为空！", Toast.LENGTH_SHORT).show();
										}
										else{
											zsnum.setText(""+input_num.getText().toString());
											for (int i = 0; i < adapterwp.getList().size(); i++) {
												FinanceDetailClass gsc = (FinanceDetailClass) adapterwp.getList().get(i);
												if (gsc != null) {
													if (gsc.getId().equals(gsv.getId().getText().toString())) {
														gsc.setHotelFee(""+input_num.getText().toString());
														TotalCalculation();
													}
												}
											}
											try{
												dialog.dismiss();
											} catch (Exception e) {

											}
										}
									}
								});
								//点击对话框中取消按钮的监听事件
								Button cancle = (Button) CustomView.findViewById(R.id.cancle);
								cancle.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
									    try{
											dialog.dismiss();									    	
									    } catch (Exception e) {
										   
									    }
								   }					
								});
							}
						});
						snfnum.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// This dialog stores its number through setCityFee; like the field
								// above, it does not feed into the total.
								AlertDialog.Builder builder = myBuilder(SupervisionAdd.this);
								final AlertDialog dialog = builder.show();
								dialog.setCanceledOnTouchOutside(false);					
								//点击对话框中确认按钮的监听事件
								Button exit = (Button) CustomView.findViewById(R.id.exit);
								final EditText input_num= (EditText) CustomView.findViewById(R.id.input_num);
								input_num.addTextChangedListener(myTextWatcher(input_num));
								exit.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if(StringUtil.isEmpty(input_num.getText().toString())){
											Toast.makeText(SupervisionAdd.this.mContext, "输入的数量不能为空！", Toast.LENGTH_SHORT).show();
										}
										else{
											snfnum.setText(""+input_num.getText().toString());
											for (int i = 0; i < adapterwp.getList().size(); i++) {
												FinanceDetailClass gsc = (FinanceDetailClass) adapterwp.getList().get(i);
												if (gsc != null) {
													if (gsc.getId().equals(gsv.getId().getText().toString())) {
														gsc.setCityFee(""+input_num.getText().toString());
														TotalCalculation();
													}
												}
											}
											try{
												dialog.dismiss();
											} catch (Exception e) {

											}
										}
									}
								});
								//点击对话框中取消按钮的监听事件
								Button cancle = (Button) CustomView.findViewById(R.id.cancle);
								cancle.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
									    try{
											dialog.dismiss();									    	
									    } catch (Exception e) {
										   
									    }
								   }					
								});
							}
						});
						qtnum.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// This dialog stores its number through setRemark, so it writes
								// into the same row field as the remark dialog; the total again
								// does not change.
								AlertDialog.Builder builder = myBuilder(SupervisionAdd.this);
								final AlertDialog dialog = builder.show();
								dialog.setCanceledOnTouchOutside(false);					
								//点击对话框中确认按钮的监听事件
								Button exit = (Button) CustomView.findViewById(R.id.exit);
								final EditText input_num= (EditText) CustomView.findViewById(R.id.input_num);
								input_num.addTextChangedListener(myTextWatcher(input_num));
								exit.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if(StringUtil.isEmpty(input_num.getText().toString())){
											Toast.makeText(SupervisionAdd.this.mContext, "输入的数量不能为空！", Toast.LENGTH_SHORT).show();
										}
										else{
											qtnum.setText(""+input_num.getText().toString());
											for (int i = 0; i < adapterwp.getList().size(); i++) {
												FinanceDetailClass gsc = (FinanceDetailClass) adapterwp.getList().get(i);
												if (gsc != null) {
													if (gsc.getId().equals(gsv.getId().getText().toString())) {
														gsc.setRemark(""+input_num.getText().toString());
														TotalCalculation();
													}
												}
											}
											try{
												dialog.dismiss();
											} catch (Exception e) {

											}
										}
									}
								});
								//点击对话框中取消按钮的监听事件
								Button cancle = (Button) CustomView.findViewById(R.id.cancle);
								cancle.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
									    try{
											dialog.dismiss();									    	
									    } catch (Exception e) {
										   
									    }
								   }					
								});
							}
						});
						remark.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// myBuilder2 builds a plain text dialog with no numeric watcher,
								// for the remark text.
								AlertDialog.Builder builder = myBuilder2(SupervisionAdd.this);
								final AlertDialog dialog = builder.show();
								dialog.setCanceledOnTouchOutside(false);					
								//点击对话框中确认按钮的监听事件
								Button exit = (Button) CustomView2.findViewById(R.id.exit);
								final EditText input_num= (EditText) CustomView2.findViewById(R.id.input_num);
								exit.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if(StringUtil.isEmpty(input_num.getText().toString())){
											Toast.makeText(SupervisionAdd.this.mContext, "输入的备注不能为空！", Toast.LENGTH_SHORT).show();
										}
										else{
											remark.setText(""+input_num.getText().toString());
											for (int i = 0; i < adapterwp.getList().size(); i++) {
												FinanceDetailClass gsc = (FinanceDetailClass) adapterwp.getList().get(i);
												if (gsc != null) {
													if (gsc.getId().equals(gsv.getId().getText().toString())) {
														gsc.setRemark(""+input_num.getText().toString());
													}
												}	
											}
											try{
												dialog.dismiss();
											} catch (Exception e) {

											}
										}
									}
								});
								//点击对话框中取消按钮的监听事件
								Button cancle = (Button) CustomView2.findViewById(R.id.cancle);
								cancle.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
									    try{
											dialog.dismiss();									    	
									    } catch (Exception e) {
										   
									    }
								   }					
								});
							}
						});
						startAddress.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The entered name is kept as startAddress and later sent as
								// itemName by the submit handler.
								AlertDialog.Builder builder = myBuilder2(SupervisionAdd.this);
								final AlertDialog dialog = builder.show();
								dialog.setCanceledOnTouchOutside(false);					
								//点击对话框中确认按钮的监听事件
								Button exit = (Button) CustomView2.findViewById(R.id.exit);
								final EditText input_num= (EditText) CustomView2.findViewById(R.id.input_num);
								exit.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if(StringUtil.isEmpty(input_num.getText().toString())){
											Toast.makeText(SupervisionAdd.this.mContext, "输入的慰问品名称不能为空！", Toast.LENGTH_SHORT).show();
										}
										else{
											startAddress.setText(""+input_num.getText().toString());
											for (int i = 0; i < adapterwp.getList().size(); i++) {
												FinanceDetailClass gsc = (FinanceDetailClass) adapterwp.getList().get(i);
												if (gsc != null) {
													if (gsc.getId().equals(gsv.getId().getText().toString())) {
														gsc.setStartAddress(""+input_num.getText().toString());
													}
												}	
											}
											try{
												dialog.dismiss();
											} catch (Exception e) {

											}
										}
									}
								});
								//点击对话框中取消按钮的监听事件
								Button cancle = (Button) CustomView2.findViewById(R.id.cancle);
								cancle.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
									    try{
											dialog.dismiss();									    	
									    } catch (Exception e) {
										   
									    }
								   }					
								});
							}
						});
						endAddress.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The entered unit is kept as endAddress and later sent as
								// prizeName by the submit handler.
								AlertDialog.Builder builder = myBuilder2(SupervisionAdd.this);
								final AlertDialog dialog = builder.show();
								dialog.setCanceledOnTouchOutside(false);					
								//点击对话框中确认按钮的监听事件
								Button exit = (Button) CustomView2.findViewById(R.id.exit);
								final EditText input_num= (EditText) CustomView2.findViewById(R.id.input_num);
								exit.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if(StringUtil.isEmpty(input_num.getText().toString())){
											Toast.makeText(SupervisionAdd.this.mContext, "输入的计量单位不能为空！", Toast.LENGTH_SHORT).show();
										}
										else{
											endAddress.setText(""+input_num.getText().toString());
											for (int i = 0; i < adapterwp.getList().size(); i++) {
												FinanceDetailClass gsc = (FinanceDetailClass) adapterwp.getList().get(i);
												if (gsc != null) {
													if (gsc.getId().equals(gsv.getId().getText().toString())) {
														gsc.setEndAddress(""+input_num.getText().toString());
													}
												}	
											}
											try{
												dialog.dismiss();
											} catch (Exception e) {

											}
										}
									}
								});
								//点击对话框中取消按钮的监听事件
								Button cancle = (Button) CustomView2.findViewById(R.id.cancle);
								cancle.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
									    try{
											dialog.dismiss();									    	
									    } catch (Exception e) {
										   
									    }
								   }					
								});
							}
						});
					}
				}
				return view;
			}
		};
		listview_goods_apply.setAdapter(adapterwp);
		
		// Subclasses the picture adapter so that each real picture cell can be deleted or tapped
		// for replacement; the trailing null cell gets no handlers.
		adapter = new PicListAdapter(mContext, this) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				if (grid_pic.getItemAtPosition(position) != null) {
					final LinearLayout linear_del_pic=(LinearLayout) view.findViewById(R.id.linear_del_pic);
					final PicView pv = (PicView) view.getTag();
					// is_submit "1" hides the delete control in view mode.
					if ("1".equals(is_submit)) {
						linear_del_pic.setVisibility(View.GONE);//已办查看隐藏
					}
					linear_del_pic.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// delPic 1 tells initpic to take the remove path instead of the add
							// path.
							delPic=1;
							if(adapter.getList()!=null){
								// The adapter's list is cleared because initpic appends the whole
								// rebuilt list; without this, entries would appear twice.
								adapter.getList().clear();
							}
							// The id is taken from the cell's PicView tag so that the server
							// delete and initpic both target this picture.
							picId=pv.getId().getText().toString();
							/*删除图片*/
							delectItemPic(picId);
							initpic();
						}
					});
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Tapping a cell opens the camera or gallery popup only when the form
							// is not in submitted view. picId is kept so that the upload result
							// replaces this picture instead of adding one.
							if (!"1".equals(is_submit)) {
								if(adapter.getList()!=null){
									adapter.getList().clear();
								}
								picId=pv.getId().getText().toString();
								// 实例化SelectPicPopupWindow
								menuWindow = new SelectPicPopupWindow(SupervisionAdd.this.mContext, itemsOnClick);
								// 显示窗口
								menuWindow.showAtLocation(findViewById(R.id.mainLayout),
										Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
							}
						}
					});
				}
				return view;
			}
		};
		grid_pic.setAdapter(adapter);
		//点击查看和审批
		if ("1".equals(viewFlag)) {
			// View mode hides the submit bar, shows the approval list, disables every input and
			// hides the add-row button.
			linear_sub.setVisibility(View.GONE);
			linear_sp.setVisibility(View.VISIBLE);
			et_activityProgramme.setEnabled(false);
			et_basicInfo.setEnabled(false);
			et_activitySite.setEnabled(false);
			et_activityName.setEnabled(false);
			tv_sbr.setEnabled(false);
			tv_hdkstime.setEnabled(false);
			tv_hdjstime.setEnabled(false);
			linear_addapplygood.setVisibility(View.INVISIBLE);
		}else {
			linear_sp.setVisibility(View.GONE);
			linear_sub.setVisibility(View.VISIBLE);
			et_activityProgramme.setEnabled(true);
			et_basicInfo.setEnabled(true);
			et_activitySite.setEnabled(true);
			et_activityName.setEnabled(true);
			tv_sbr.setEnabled(true);
			tv_hdkstime.setEnabled(true);
			tv_hdjstime.setEnabled(true);
			linear_addapplygood.setVisibility(View.VISIBLE);
		}
		// The saved record is fetched only when an item id was passed in; a new form starts empty.
		if (!StringUtil.isEmpty(itemId)) {
			getItemInfo();
		}
		doFlag=intent.getStringExtra("doFlag");
		work_flow_id=intent.getStringExtra("work_flow_id");
		// The approval panel starts hidden. doFlag "0" shows it together with the submit bar,
		// whose handler then sends doAccept; doFlag "1" hides the submit bar.
		linear_wdsp.setVisibility(View.GONE);
		if ("0".equals(doFlag)) {//待审批
			currentStepId=getIntent().getStringExtra("currentStepId");
			acceptUserId=getIntent().getStringExtra("acceptUserId");
			linear_wdsp.setVisibility(View.VISIBLE);
			linear_sub.setVisibility(View.VISIBLE);
		} else if("1".equals(doFlag)){//已办
			linear_sub.setVisibility(View.GONE);
		}
		// Builds the two approval choices in order, "1" with its pass text and "2" with its fail
		// text. The spinner's position therefore matches listMYSP's index.
		listMYSP = new ArrayList<Object>(2);
		for (int i=0; i < 2; i++) {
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
		List<String> list = new ArrayList<String>();
		for (int i = 0; i <listMYSP.size(); i++) {
			ApplyBaseInfo de = (ApplyBaseInfo)listMYSP.get(i);
			list.add(de.getText());
		}
		// The display strings are taken in the same order as listMYSP, so the spinner's text
		// lookup finds the right id.
		listMYSPstr = list.toArray(new String[list.size()]);
		adapterMYSP = new ArrayAdapter<String>(this,R.layout.xml_spinner_item_2line,listMYSPstr);
		adapterMYSP.setDropDownViewResource(R.layout.drop_down_item);
		spinnerMYSP.setAdapter(adapterMYSP);
	}
	/**
	 * Returns a watcher that normalises the input in place. It cuts digits beyond two after the
	 * point, turns a lone "." into "0.", drops a second point, and reduces a leading zero that is
	 * not followed by a point to just "0". For example, typing 1.234 leaves 1.23 and typing 05
	 * leaves 0.
	 */
	private TextWatcher myTextWatcher(final EditText input_num){
		TextWatcher myTextWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				if (s.toString().contains(".")) {
					// Counts the characters after the point; with more than two, the text is cut
					// to indexOf(".") + 3 characters and the cursor moves to the end.
					if (s.length() - 1 - s.toString().indexOf(".") > 2) {
						s = s.toString().subSequence(0,
								s.toString().indexOf(".") + 2 + 1);
						input_num.setText(s);
						input_num.setSelection(s.length());
					}
				}
				// substring(0) is the whole trimmed text, so only a lone point matches; it becomes
				// "0." with the cursor after the point.
				if (s.toString().trim().substring(0).equals(".")) {
					s = "0" + s;
					input_num.setText(s);
					input_num.setSelection(2);
				}
				// A second point found after the first one means the last typed character was that
				// point, so the final character is dropped.
				if (input_num.getText().toString().indexOf(".") >= 0) {
					if (input_num.getText().toString().indexOf(".", input_num.getText().toString().indexOf(".") + 1) > 0) {
						input_num.setText(input_num.getText().toString()
								.substring(0, input_num.getText().toString().length() - 1));
						input_num.setSelection(input_num.getText().toString().length());
					}
				}
				// A leading zero followed by anything but a point is cut back to "0", so "007"
				// cannot be entered.
				if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
					if (!s.toString().substring(1, 2).equals(".")) {
						input_num.setText(s.subSequence(0, 1));
						input_num.setSelection(1);
						return;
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
		};
		return myTextWatcher;
	}
	/**
	 *数量,单价等数字输入框
	 */
	protected AlertDialog.Builder myBuilder(final SupervisionAdd dialogWindows) {
		// Clears focus from the remark box first, then inflates a new numeric-entry layout into
		// CustomView and returns a dark-themed builder that uses it. Callers show the builder and
		// then read their buttons from CustomView.
		et_remark.clearFocus();
		LayoutInflater inflater = getLayoutInflater();
		AlertDialog.Builder builder = new AlertDialog.Builder(dialogWindows,AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		CustomView = inflater.inflate(R.layout.dialog_edit,null);
		return builder.setView(CustomView);
	}
	/**
	 *备注,慰问品名称,计量单位
	 */
	protected AlertDialog.Builder myBuilder2(final SupervisionAdd dialogWindows) {
		// Works like myBuilder but inflates the text-entry layout into CustomView2. It is used for
		// remarks, item names and units.
		et_remark.clearFocus();
		LayoutInflater inflater = getLayoutInflater();
		AlertDialog.Builder builder = new AlertDialog.Builder(dialogWindows,AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		CustomView2 = inflater.inflate(R.layout.dialog_edit_text,null);
		return builder.setView(CustomView2);
	}
	/**合计本次使用费用*/
	private void TotalCalculation() {
		// Sums the computed cost of every non-null row with BigDecimal and skips rows whose cost
		// is empty. For example, rows of 37.5 and 9.38 show 46.88; with no costed rows the field
		// shows "0".
		BigDecimal money2=BigDecimal.ZERO;
		for (int i = 0; i < adapterwp.getList().size(); i++) {
			FinanceDetailClass deptinfo = (FinanceDetailClass) adapterwp.getList().get(i);
			if (deptinfo != null) {
				if (!StringUtil.isEmpty(deptinfo.getLongDistanceFee())) {
					money2=money2.add(new BigDecimal(deptinfo.getLongDistanceFee()));
				}
			}
		}
		tv_useCost.setText(money2.stripTrailingZeros().toPlainString());
	}
	/**
	 * Routes each returning screen by its request code. The selection branches act only when data
	 * is present, and the camera branch only when resultCode is not 0, the canceled result.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUESTCODE_PICK:// 直接从相册获取
			try {
				setPicToView(data.getData());
			} catch (NullPointerException e) {
				e.printStackTrace();// 用户点击取消操作
			}
			break;
		case REQUESTCODE_TAKE:// 调用相机拍照
			if (resultCode != 0) {
				// The camera was told in itemsOnClick to write to IMAGE_FILE_NAME on external
				// storage, so the same path is read back here.
				File temp = new File(Environment.getExternalStorageDirectory()
						+ "/"
						+ IMAGE_FILE_NAME);
				setPicToView(Uri.fromFile(temp));
			}
			break;
		// No handling is attached for the crop result.
		case REQUESTCODE_CUTTING:// 图片裁切
			break;
		case 1178:// 值日领导
			if (data != null) {
				dutyUserId=data.getStringExtra("leaderUserId");
				dutyUserName=data.getStringExtra("leaderUserName");
				phone=data.getStringExtra("phone");
				tv_zrn.setText(dutyUserName);				
				// A phone value of the literal text "null" is treated like an empty one and clears
				// the field.
				if (StringUtil.isEmpty(phone)||"null".equals(phone)) {
					et_phone.setText("");
				} else {
					et_phone.setText(phone);
				}
			}
			break;
		case 1198:// 选择事项
			if (data != null) {
				typeId=data.getStringExtra("typeId");
				typeName=data.getStringExtra("typeName");
				typeCode=data.getStringExtra("typeCode");
				
				tv_type.setText(typeName);
				tv_code.setText(typeCode);
			}
			break;
		case 1199:// 选择上报人
			if (data != null) {
				/*sType 8*/
				sType=data.getStringExtra("sType");
				// Only sType "8", the value tv_sbr sends to the person picker, replaces the
				// applicant name, department and both ids.
				if ("8".equals(sType)) {
					tv_sbr.setText(data.getStringExtra("name"));
					tv_applyDeptName.setText(data.getStringExtra("dept_name"));
					applyUserId=data.getStringExtra("itemId");
					deptId=data.getStringExtra("dept_id");
				}
			}
			break;
		case 11991:// 选择文件图片
			if (data != null) {
				// The file browser returns a single path in its "paths" extra, which is decoded
				// and uploaded.
				String file=data.getStringExtra("paths");
				setPicToView2(file);
			}
			break;
		}
	}
	/**
	 * 拍照结束后
	 * 
	 * @param uri
	 */
	public void startPhotoZoom(Uri uri) {
		// Asks a crop activity for a 1:1 crop of 300 by 300 pixels, returned as data under
		// REQUESTCODE_CUTTING.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, REQUESTCODE_CUTTING);
	}
	/**
	 * 根据文件路径上传图片
	 * 
	 * @param path
	 */
	private void setPicToView2(String path) {
		// Decodes the file at path with a sample size chosen from the screen size and keeps the
		// bitmap in photo and bitmapcach. It then shows the progress dialog and starts the upload
		// thread, which posts the file itself as the image part.
		if (path != null) {
			ContentResolver cr = this.getContentResolver();
			try {
				   DisplayMetrics dm = new DisplayMetrics();  
				   this.getWindowManager().getDefaultDisplay().getMetrics(dm);  
				   InputStream is= cr.openInputStream(Uri.fromFile(new File(path)));
				   float hh = dm.heightPixels;// 屏幕高  
				   float ww = dm.widthPixels;// 屏幕宽  
				   BitmapFactory.Options opts = new BitmapFactory.Options();  
				   // The first pass reads only the image size. That stream has been consumed, so a
				   // second stream is opened for the real decode.
				   opts.inJustDecodeBounds = true;
				   BitmapFactory.decodeStream(is, null, opts);
				   int w = opts.outWidth;  
				   int h = opts.outHeight;  
				   int size = 0;  
				   // Images within half the screen in both directions get size 1, and larger ones
				   // get the power of two just above the ratio of their longer side to the screen.
				   // inSampleSize is size + 1: a 4000-pixel-wide image on a 1080-pixel-wide screen
				   // gives a ratio of about 3.7, log2 of about 1.89, size 4 and inSampleSize 5.
				   if (w <= ww / 2 && h <= hh / 2) {  
				    size = 1;  
				   } else {  
				    double scale = w >= h ? w / ww : h / hh;// 缩放  
				    double log = Math.log(scale) / Math.log(2);  
				    double logCeil = Math.ceil(log);   
				    size = (int) Math.pow(2, logCeil);  
				   }  
				   opts.inSampleSize = size + 1;  
				   opts.inJustDecodeBounds = false;
				   photo = BitmapFactory.decodeStream(cr.openInputStream(Uri.fromFile(new File(path))), null, opts);
				   bitmapcach=photo;
			} catch (Exception e) {
				e.printStackTrace();
			}
			new BitmapDrawable(null, photo);
			// The chosen file is uploaded as it is, not the decoded bitmap.
			urlpath=path;
			pd = ProgressDialog.show(mContext, null, "正在上传图片，请稍候...");
			if (TextUtils.isEmpty(imgUrl)) {
				Toast.makeText(mContext, "还没有设置上传服务器的路径！", Toast.LENGTH_SHORT).show();
				pd.dismiss();
				return;
			}
			// The network call runs off the main thread; handler1 brings the result back.
			new Thread(uploadImageRunnable).start();
		}
	}
	/**
	 * 保存所选图片并上传
	 * 
	 * @param uri
	 */
	private void setPicToView(Uri uri) {
		// Uses the same two-pass decode as setPicToView2 but reads from a content uri. It writes
		// the decoded bitmap to a temp file through FileUtil.saveFile, and that path becomes
		// urlpath for the upload.
		if (uri != null) {
			ContentResolver cr = this.getContentResolver();
			try {
				   DisplayMetrics dm = new DisplayMetrics();  
				   this.getWindowManager().getDefaultDisplay().getMetrics(dm);  
				   float hh = dm.heightPixels;// 屏幕高  
				   float ww = dm.widthPixels;// 屏幕宽  
				   BitmapFactory.Options opts = new BitmapFactory.Options();  
				   opts.inJustDecodeBounds = true;
				   BitmapFactory.decodeStream(cr.openInputStream(uri), null, opts);
				   int w = opts.outWidth;  
				   int h = opts.outHeight;  
				   int size = 0;  
				   if (w <= ww / 2 && h <= hh / 2) {  
				    size = 1;  
				   } else {  
				    double scale = w >= h ? w / ww : h / hh;// 缩放  
				    double log = Math.log(scale) / Math.log(2);  
				    double logCeil = Math.ceil(log);   
				    size = (int) Math.pow(2, logCeil);  
				   }  
				   opts.inSampleSize = size + 1;  
				   opts.inJustDecodeBounds = false;
				   // A fresh stream is opened from the resolver for the real decode, because the
				   // bounds pass has already read the first one.
				   photo = BitmapFactory.decodeStream(cr.openInputStream(uri), null, opts);
				   bitmapcach=photo;
			} catch (Exception e) {
				e.printStackTrace();
			}
			new BitmapDrawable(null, photo);
			/*临时文件:temphead.jpg*/
			urlpath=FileUtil.saveFile(mContext, "temphead.jpg", photo);
			pd = ProgressDialog.show(mContext, null, "正在上传图片，请稍候...");
			if (TextUtils.isEmpty(imgUrl)) {
				Toast.makeText(mContext, "还没有设置上传服务器的路径！", Toast.LENGTH_SHORT).show();
				pd.dismiss();
				return;
			}
			new Thread(uploadImageRunnable).start();
		}
	}
	/**
	 * 上传服务器
	 */
	Runnable uploadImageRunnable = new Runnable() {
		// Runs on a worker thread. It posts the file at urlpath as a multipart form with the
		// session cookie, keeps the response body in resultStr on HTTP 200, and otherwise shows a
		// toast through runOnUiThread. Whatever happens, it then sends message 110 to handler1 so
		// the progress dialog closes.
		@Override
		public void run() {
			// resultStr is reset so that a failed upload leaves it empty; handler1 then fails to
			// parse it and does not add a picture.
			resultStr="";// 上传失败时不沿用上一次的返回
			Map<String, String> params = new HashMap<String, String>();
			Map<String, String> params2 = new HashMap<String, String>();
			try {
				String imgBase = convertIconToString(bitmapcach);
				String path = http.URLConstant.URL_BASE + "app/oa/supervise/superviseUpload";
				URL url = new URL(path);
				Map<String, String> textParams = new HashMap<String, String>();
				Map<String, File> fileparams = new HashMap<String, File>();
				File file = new File(urlpath);
				fileparams.put("image", file);
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.setConnectTimeout(5000);
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setUseCaches(false);
				conn.setRequestProperty("Charset", "UTF-8");// 设置编码
				conn.setRequestProperty("ser-Agent", "Fiddler");
				// The session id comes from the first cookie in the shared store. With no cookies,
				// get(0) throws and the catch leaves resultStr empty.
				conn.setRequestProperty("Cookie", "JSESSIONID="+ HttpRequestUtil.cookieStore.getCookies().get(0).getValue());
				conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=--my_boundary--");
				OutputStream os = conn.getOutputStream();
				DataOutputStream ds = new DataOutputStream(os);
				NetUtil.writeStringParams(textParams, ds);
				NetUtil.writeFileParams(fileparams, ds);
				NetUtil.paramsEnd(ds);
				// The request body must be complete and closed before getResponseCode sends it and
				// reads the status.
				os.close();
				if (conn.getResponseCode() == 200) {
		            // 得到输入流
		            InputStream is = conn.getInputStream();
		            /*返回结果*/
		            resultStr=NetUtil.readString(is);
				} else {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(mContext, "请求URL失败！", Toast.LENGTH_SHORT).show();
						}
					});
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			handler1.sendEmptyMessage(110);
		}
	};
	/**
	 * Created while the activity is built on the main thread, so handleMessage runs there and may
	 * update views and dismiss the dialog.
	 */
	Handler handler1 = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == 110) {
				pd.dismiss();			
				try {
					RegistData rd;
					// Parses resultStr as the server reply, and its CONTENT becomes ufId, the new
					// picture's id. An empty or malformed reply throws here, so the grid is not
					// refreshed.
					JSONObject retCtnJsonObj1 = new JSONObject(resultStr);
					rd=(RegistData) JSONParseUtil.reflectObject(RegistData.class, retCtnJsonObj1);
					ufId=rd.getCONTENT().toString();
					// When a picture was being replaced, its old server copy is deleted and
					// dropped from the adapter's list before initpic swaps the new one into list.
					if (!StringUtil.isEmpty(picId)) {
						/*删除图片*/
						delectItemPic(picId);
						for (int i = 0; i < adapter.getList().size(); i++) {
							PicClass pc = (PicClass) adapter.getList().get(i);
							if (pc.getId().equals(picId)) {
								adapter.getList().remove(i);
							}
						}
					}
					initpic();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
			return false;
		}
	});
	/**
	 * 图片转Base64字符串
	 * 
	 * @param bitmap
	 * @return Base64字符串
	 */
	public static String convertIconToString(Bitmap bitmap) {
		// Compresses the bitmap losslessly to PNG and returns the bytes as Base64 text in the
		// DEFAULT flavour. A null bitmap throws.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();// outputstream
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] appicon = baos.toByteArray();// 转为byte数组
		return Base64.encodeToString(appicon, Base64.DEFAULT);
	}
	/**
	 * Draws a rounded rectangle on a transparent ARGB bitmap of the same size, then draws the
	 * source with SRC_IN so that only pixels inside the shape remain. The rectangle spans width by
	 * width from the top-left corner, and the corner radius is three quarters of that square's
	 * diagonal; for a width of 200 the radius is 212.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Bitmap output = null;
		if (width >= 180 && height >= 180) {
			output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		} else {
			output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		}
		Canvas canvas = new Canvas(output);
		final Paint paint = new Paint();
		final int deltaX = 0;
		final int deltaY = 0;
		final Rect rect = new Rect(deltaX, deltaY, width, width);
		final Rect rect2 = rect;
		final RectF rectF = new RectF(rect2);
		final int roundPx = (int) (Math.sqrt(width * width * 2.0) * 3 / 4);
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect2, paint);
		return output;
	}
	/** 为弹出窗口实现监听类 */
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {
		// Dismisses the popup first, then starts either the camera writing to IMAGE_FILE_NAME on
		// external storage or the gallery picker. The result returns to onActivityResult under
		// REQUESTCODE_TAKE or REQUESTCODE_PICK.
		@Override
		public void onClick(View v) {	
			menuWindow.dismiss();
			switch (v.getId()) {
			case R.id.takePhotoBtn:// 拍照
				Intent i = new Intent(
						android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
				i.putExtra(
						MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(new File(Environment
								.getExternalStorageDirectory(), IMAGE_FILE_NAME)));
				startActivityForResult(i, REQUESTCODE_TAKE);
				break;
			case R.id.pickPhotoBtn:// 相册选择图片
				Intent intent2 = new Intent(Intent.ACTION_PICK, null);
				intent2.setDataAndType(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				startActivityForResult(intent2, REQUESTCODE_PICK);
				break;
			default:
				break;
			}
		}
	};
	/*照片加入grindview*/
	protected void initpic() {
		//删除
		if (delPic==1) {
			// Rebuilds the picture grid from list. On the delete path, set by the grid's delete
			// handler, the flag is cleared and the entry whose id equals picId is removed from
			// list.
			delPic=0;
			for (int i = 0; i < list.size(); i++) {
				PicClass pc = list.get(i);
				if (picId.equals(pc.getId())) {
					list.remove(i);
				}
			}
			// With exactly four entries left and a real picture first, an empty-id placeholder is
			// put back at the front. For example, a placeholder plus five pictures makes six
			// entries, so the placeholder is dropped; deleting one picture leaves four, and the
			// placeholder returns at index 0.
			if (list.size()==4) {
				PicClass pc = list.get(0);
				if (!StringUtil.isEmpty(pc.getId())) {
					PicClass pc1 = new PicClass();
					pc1.setId("");
					list.add(0, pc1);
				}
			}
			/*添加*/
		} else {
			// An empty picId appends a new entry with photo and the uploaded ufId. Otherwise the
			// matching entry gets the new bitmap, an empty url and the new id.
			if (StringUtil.isEmpty(picId)) {
				/*image value*/
				PicClass pc = new PicClass();
				pc.setPic(photo);
				pc.setId(ufId);
				list.add(pc);
			} else {
				for (int i = 0; i < list.size(); i++) {
					PicClass pc = list.get(i);
					if (picId.equals(pc.getId())) {
						pc.setPic(photo);
						pc.setUrl("");
						pc.setId(ufId);
					}
				}
			}
			// Once list holds more than five entries, entries with an empty id are removed.
			if (list.size() > 5) {
				for (int i = 0; i < list.size(); i++) {
					PicClass pc = list.get(i);
					if (StringUtil.isEmpty(pc.getId())) {
						list.remove(i);
					}
				}
			}
		}
		// list is reversed into list2 and appended after the old trailing null is removed, and a
		// null is added back at the end. Callers clear the adapter's list first, because this
		// appends all of list2.
		list2=new ArrayList<PicClass>();
		for (int i = list.size()-1; i >=0; i--) {
			PicClass pc = list.get(i);
			list2.add(pc);
		}
		if (adapter.getList().contains(null)) {// 去掉上次的尾部加载触发因子
			adapter.getList().remove(null);
		}
		adapter.getList().addAll(list2);
		adapter.setHaveMore(false);
		adapter.getList().add(null);
		adapter.notifyDataSetChanged();
	}
	/**
	 * Wires the form's buttons. Only linear_sub builds dadlBean from the rows before sending;
	 * tv_save and tv_submit only set saveStatu and call sendRequest.
	 */
	@Override
	protected void bindListener() {
		//提交
		linear_sub.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When the screen is opened for approval (doFlag "0"), submitting sends the
				// decision, and an empty opinion is refused. Otherwise the fields are checked in
				// order, and the first empty one shows its toast and stops the submit.
				if ("0".equals(doFlag)) {
					/*待审批*/
					if (StringUtil.isEmpty(et_spreson.getText().toString())) {
						Toast.makeText(mContext, "审批意见不能为空！", Toast.LENGTH_SHORT).show();
					} else {
						doAccept();
					}
				} else {
					if (StringUtil.isEmpty(et_activityName.getText().toString())) {
						Toast.makeText(mContext, "活动名称不能为空！", Toast.LENGTH_SHORT).show();
					}else if (StringUtil.isEmpty(et_activitySite.getText().toString())) {
						Toast.makeText(mContext, "活动地点不能为空！", Toast.LENGTH_SHORT).show();
					}else if (StringUtil.isEmpty(tv_hdkstime.getText().toString())) {
						Toast.makeText(mContext, "活动开始时间不能为空！", Toast.LENGTH_SHORT).show();
					}else if (StringUtil.isEmpty(tv_hdjstime.getText().toString())) {
						Toast.makeText(mContext, "活动结束时间不能为空！", Toast.LENGTH_SHORT).show();
					}else if (StringUtil.isEmpty(et_basicInfo.getText().toString())) {
						Toast.makeText(mContext, "基本情况不能为空！", Toast.LENGTH_SHORT).show();
					}else if (StringUtil.isEmpty(et_activityProgramme.getText().toString())) {
						Toast.makeText(mContext, "活动方案不能为空！", Toast.LENGTH_SHORT).show();
					}
					else if (adapterwp.getList().size() <= 0) {
						Toast.makeText(mContext, "活动费用预算不能为空！", Toast.LENGTH_SHORT).show();
					} 
					else {
						// Each non-null row becomes one JSON object with the server's field names:
						// cost as allCost, unit as prizeName, price as winningNo, item name as
						// itemName and quantity as participateNo. A row whose put fails is logged
						// and left out.
						JSONArray financeDetails =new JSONArray();
						for (int i = 0; i < adapterwp.getList().size(); i++) {
							FinanceDetailClass deptinfo = (FinanceDetailClass) adapterwp.getList().get(i);
							JSONObject financeDetail = new JSONObject();
							if (deptinfo != null) {
								try {
									/*统计费用*/
									financeDetail.put("allCost", deptinfo.getLongDistanceFee());
									/*备注*/
									financeDetail.put("remark", deptinfo.getRemark());
									/*计量单位*/
									financeDetail.put("prizeName", deptinfo.getEndAddress());
									/*单价*/
									financeDetail.put("winningNo", deptinfo.getSubsidy());
									/*项目名称*/
									financeDetail.put("itemName", deptinfo.getStartAddress());
									/*数量*/
									financeDetail.put("participateNo", deptinfo.getDays());
									financeDetails.put(financeDetail);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
						// dadlBean must be set before sendRequest, because sendRequest reads it as
						// a field.
						dadlBean=financeDetails.toString();
						sendRequest();
					} 
				}
			}
		});
		//添加费用预算
		linear_addapplygood.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Copies the real rows out, appends a new FinanceDetailClass and refills the
				// adapter with the trailing null at the end. The new id is the current time
				// formatted as yyyyMMddHHmmss, and the row handlers use it to find this row.
				et_remark.clearFocus();
				// 清空数据，防止重复添加
				listGoods = new ArrayList<FinanceDetailClass>();
				for (int i = 0; i < adapterwp.getList().size(); i++) {
					FinanceDetailClass deptinfo = (FinanceDetailClass) adapterwp.getList().get(i);
					if (deptinfo != null)
						listGoods.add(deptinfo);
				}
				//生成时间戳做id
				Date currentTime = new Date();
				SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
				String dateString = formatter.format(currentTime);
				FinanceDetailClass fdc=new FinanceDetailClass();
				fdc.setId(dateString);
				listGoods.add(fdc);
				// The list is cleared before it is refilled, so rows are not doubled; the null
				// check after clearing finds nothing left to remove.
				if (adapterwp.getList() != null) {
					adapterwp.getList().clear();
				}
				if (adapterwp.getList().contains(null)) {
					adapterwp.getList().remove(null);
				}
				adapterwp.getList().addAll(listGoods);
				adapterwp.setHaveMore(false);
				adapterwp.getList().add(null);
				adapterwp.notifyDataSetChanged();
			}
		});
		//申请人
		tv_sbr.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// sType "8" is echoed back by the person picker; onActivityResult case 1199 needs
				// it to accept the result.
				Intent intent =new Intent();
				intent.putExtra("sType", "8"); 
				intent.setClass(SupervisionAdd.this, LeaveSelectPersons.class);
				startActivityForResult(intent, 1199);
			}
		});
		//活动开始时间
		tv_hdkstime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {      
			         // The picker starts with no initial value and writes the chosen time into
			         // tv_hdkstime; sendRequest reformats it through StringToDate.
			         DateTimePickDialogUtil2 datepick = new DateTimePickDialogUtil2( SupervisionAdd.this,null);
			         datepick.dateTimePicKDialog(tv_hdkstime, 3);
			         }  
		});
		//活动结束时间
		tv_hdjstime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {      
			         DateTimePickDialogUtil2 datepick = new DateTimePickDialogUtil2( SupervisionAdd.this,null);
			         datepick.dateTimePicKDialog(tv_hdjstime, 3);
			         }  
		});
		//选择时间
		tv_time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {      
			         DateTimePickDialogUtil2 datepick = new DateTimePickDialogUtil2( SupervisionAdd.this,null);
			         datepick.dateTimePicKDialog(tv_time, 3);
			         }  
		});
		//提交
		tv_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//保存状态: 0保存 1提交
				saveStatu="1";
				// Sends whatever dadlBean holds from the last linear_sub submit, or null if none
				// was built.
				sendRequest();
			}
		});
		//添加照片
		img_filepic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The adapter's list is cleared for initpic's full re-append, and an empty picId
				// makes the uploaded picture a new entry.
				if(adapter.getList()!=null){
					adapter.getList().clear();
				}
				// 实例化SelectPicPopupWindow
				picId="";
				menuWindow = new SelectPicPopupWindow(mContext, itemsOnClick);
				// 显示窗口
				menuWindow.showAtLocation(findViewById(R.id.mainLayout),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});
		//照相机
		img_filezxj.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(adapter.getList()!=null){
					adapter.getList().clear();
				}
				// 实例化SelectPicPopupWindow
				picId="";
				menuWindow = new SelectPicPopupWindow(mContext, itemsOnClick);
				// 显示窗口
				menuWindow.showAtLocation(findViewById(R.id.mainLayout),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});
		//选择文件
		img_file.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(adapter.getList()!=null){
					adapter.getList().clear();
				}
				// The file browser returns under 11991 and goes to setPicToView2 with the chosen
				// path.
				picId="";
				Intent intent1;
				intent1 = new Intent();
				intent1.setClass(SupervisionAdd.this,FileViewActivity.class);    
				startActivityForResult(intent1, 11991);
			}
		});
		//保存
		tv_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//保存状态: 0保存 1提交
				saveStatu="0";
				// Same as submit but with saveStatu "0"; the call itself is identical.
				sendRequest();
			}
		});
		//事项类型
		tv_type.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent =new Intent();
				// Opens the type picker; case 1198 copies back the id, name and code.
				intent.putExtra("lxFlag", "1"); 
				intent.setClass(SupervisionAdd.this, SupervisionSelectType.class);
				startActivityForResult(intent, 1198);
			}
		});
		//值日领导
		tv_zrn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent =new Intent();
				intent.putExtra("lxFlag", "1"); 
				// Opens the person picker for the duty leader; case 1178 copies back the id, name
				// and phone.
				intent.setClass(SupervisionAdd.this, SelectPersons.class);
				startActivityForResult(intent, 1178);
			}
		});	
	}
	/**
	 * 部门费用合计
	 */
	private void getdeptAllCost() {
		// Posts deptId to get the department's cost figure. dataHandle writes the DeptAllCost
		// CONTENT into both the total and the surplus fields. deptId is whatever bindData read
		// from the profile and may be null.
		Map<String, String> params = new HashMap<String, String>();
		params.put("deptId", deptId);
		DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT,
				"/dues/duesApply", "deptAllCost", params, RequestMethod.POST, DeptAllCost.class);
	}
	/**
	 * 查询事项
	 */
	private void getItemInfo() {
		// Loads the saved record for itemId and passes viewFlag along. dataHandle's DuesApplyInfo
		// branch fills the form, the budget rows and the approval steps from the reply.
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", itemId);
		params.put("viewFlag", viewFlag);
		DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT,
				"/app/dus", "toDuesApplyInfo", params, RequestMethod.POST, DuesApplyInfo.class);
	}
	/**
	 * 删除旧图片
	 * 
	 * @param picId
	 */
	protected void delectItemPic(String picId) {
		// Asks the server to delete the picture with this id. The RegistData reply reaches
		// dataHandle, whose delete-success branch shows the server's message.
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", picId);
		DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT,
				"/app/oa/supervise", "deleteFile", params, RequestMethod.POST,
				RegistData.class);
	}
	/**
	 * Reformats text in "yyyy-MM-dd HH:mm" form to "yyyy/MM/dd/ HH:mm", keeping the slash after
	 * the day. Empty or unparseable text is logged and gives null, and that null is then sent for
	 * the time.
	 */
	private String StringToDate(String time){
		String s = null;
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			Date date = format.parse(time);
			SimpleDateFormat format1 = new SimpleDateFormat("yyyy/MM/dd/ HH:mm");
			s = format1.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return s;
	}
	/**
	 * 审批提交
	 */
	protected void doAccept() {
		// Sends the approval decision: acceptStatus comes from the spinner listener ("1" pass, "2"
		// fail) and the opinion from et_spreson. On the handled-success reply, dataHandle closes
		// the screen.
		Map<String, String> params = new HashMap<String, String>();
		params.put("businessId", itemId);/*业务信息ID*/
		params.put("workFlowId", work_flow_id);
		params.put("currentStepId", currentStepId);
		params.put("acceptUserId",acceptUserId);
		params.put("acceptStatus", acceptStatus);
		params.put("acceptOpinion",et_spreson.getText().toString());
		DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT,
				"/App/manage/jobs", "doAccept", params, RequestMethod.POST,
				RegistData.class);
	}
	@Override
	protected void sendRequest() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("dadlBean",dadlBean);
		/*申请人Id*/
		params.put("applyUserId", applyUserId);
		/*填表人Id*/
		params.put("writeUserId", applyUserId);
		/*申请部门*/
		params.put("applyDeptId", deptId);
		/*申请人Name*/
		params.put("applyUserName",tv_sbr.getText().toString());
		/*申请部门*/
		params.put("applyDeptName",tv_applyDeptName.getText().toString());
		/*填表人*/
		params.put("writeUserName", tv_sbr.getText().toString());
		/*活动名称*/
		params.put("activityName",et_activityName.getText().toString());
		/*事项流程id*/
		params.put("workFlowId",workFlowId);
		/*活动地点*/
		params.put("activitySite",et_activitySite.getText().toString());
		String d1=StringToDate(tv_hdkstime.getText().toString());
		String d2=StringToDate(tv_hdjstime.getText().toString());
		/*活动开始时间*/
		params.put("startDateSub",d1);
		/*活动结束时间*/
		params.put("endDateSub",d2);
		/*合计费用*/
		params.put("allCost",tv_allCost.getText().toString());
		/*部门剩余费用预算*/
		params.put("surplusCost",tv_surplusCost.getText().toString());
		/*本次使用费用*/
		params.put("useCost",tv_useCost.getText().toString());
		/*基本情况*/
		params.put("basicInfo",et_basicInfo.getText().toString());
		/*活动方案*/
		params.put("activityProgramme",et_activityProgramme.getText().toString());
		/*旧事项id*/
		params.put("oldId",oldId);
		/*旧业务id*/
		params.put("oldBId", oldBId);
		/*id*/
		params.put("id", itemId);
		DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT,
				"/app/dus", "saveDuesApplyInfo", params, RequestMethod.POST,
				RegistData.class);
	}

	/**
	 * Receives every DataDao reply started by this screen and branches on its type: DeptAllCost,
	 * DuesApplyInfo, or anything else treated as RegistData. Null replies are ignored.
	 */
	@Override
	protected void dataHandle(Object data) {
		if (data == null) {
			return;
		}
		/*合计预算*/
		if (data instanceof DeptAllCost) {
			DeptAllCost da = (DeptAllCost) data;
			// The one CONTENT value fills both the surplus and the total; a loaded record later
			// overwrites both.
			tv_surplusCost.setText(da.getCONTENT());
			tv_allCost.setText(da.getCONTENT());
			/*查询事项*/
		}else if (data instanceof DuesApplyInfo) {
			DuesApplyInfo dai=(DuesApplyInfo)data; 
			// The record's data field is JSON text, and its baseInfo, applyDetailInfo and stepList
			// fields are again JSON text, so each level is parsed on its own.
			if (!StringUtil.isEmpty(dai.getData())) {
				try {
					DuesApplyInfo cai=(DuesApplyInfo) JSONParseUtil.reflectObject(DuesApplyInfo.class,new JSONObject(dai.getData()));
					if (!StringUtil.isEmpty(cai.getBaseInfo())) {
						DuesApplyInfo caa=(DuesApplyInfo) JSONParseUtil.reflectObject(DuesApplyInfo.class,new JSONObject(cai.getBaseInfo()));
						// The writer id from the record becomes applyUserId, which sendRequest
						// sends again as both the applicant and the writer.
						applyUserId=caa.getWriteUserId();
						tv_sbr.setText(caa.getApplyUserName());
						tv_applyDeptName.setText(caa.getApplyDeptName());
						/*活动名称*/
						et_activityName.setText(caa.getActivityName());
						/*活动地点*/
						et_activitySite.setText(caa.getActivitySite());
						/*基本情况*/
						et_basicInfo.setText(caa.getBasicInfo());
						/*活动方案*/
						et_activityProgramme.setText(caa.getActivityProgramme());
						/*活动开始时间*/
						tv_hdkstime.setText(caa.getStartDate());
						/*活动结束时间*/
						tv_hdjstime.setText(caa.getEndDate());
						/*合计费用*/
						tv_allCost.setText(caa.getAllCost());
						/*本次使用费用*/
						tv_useCost.setText(caa.getUseCost());
						/*剩余预算*/
						tv_surplusCost.setText(caa.getSurplusCost());
					}
					if(!StringUtil.isEmpty(cai.getApplyDetailInfo())){
						JSONArray array = new JSONArray(cai.getApplyDetailInfo());
						List<Object> list=new ArrayList<Object>(array.length());
						for (int i = 0; i < array.length(); i++) {
							// Stored rows carry the server's names. They are copied into the same
							// fields the row dialogs edit, such as all_cost into the cost field,
							// so TotalCalculation and the submit builder see them.
							FinanceDetailClass gsc=(FinanceDetailClass) JSONParseUtil.reflectObject(FinanceDetailClass.class,array.getJSONObject(i));
							gsc.setLongDistanceFee(gsc.getAll_cost());
							gsc.setEndAddress(gsc.getPrize_name());
							gsc.setSubsidy(gsc.getWinning_no());
							gsc.setStartAddress(gsc.getItem_name());
							gsc.setDays(gsc.getParticipate_no());
							list.add(gsc);
						}
						// The old trailing null is removed before the loaded rows are appended,
						// and a new one is added after them.
						if (adapterwp.getList().contains(null)) {// 去掉上次的尾部加载触发因子
							adapterwp.getList().remove(null);
						}
						adapterwp.getList().addAll(list);
						adapterwp.setHaveMore(false);
						adapterwp.getList().add(null);
						adapterwp.notifyDataSetChanged();
					}
					/*step list*/
					if(!StringUtil.isEmpty(cai.getStepList())){
						JSONArray array = new JSONArray(cai.getStepList());
						List<Object> list=new ArrayList<Object>(array.length());
						for (int i = 0; i < array.length(); i++) {
							// Each step object is parsed as a StockConsumeClass and appended to
							// the approval list before its trailing null.
							StockConsumeClass sf=(StockConsumeClass) JSONParseUtil.reflectObject(StockConsumeClass.class,array.getJSONObject(i));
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
		} else {
			// Any other reply is wrapped again with SuperviseTaskViewClass as its content type.
			// STATUS "1" means success, and then the MSG text picks the action; any other status
			// shows MSG as a toast.
			RegistData registData = new RegistData((RegistData) data,null, SuperviseTaskViewClass.class);
			if ("1".equals(registData.getSTATUS())) {
				if ("成功".equals(registData.getMSG())) {
					// Only a plain success reply whose content parsed as a SuperviseTaskViewClass
					// fills the supervision fields and pictures.
					if (registData.getRetCtnJsonObj() instanceof SuperviseTaskViewClass) {
						SuperviseTaskViewClass stvc=(SuperviseTaskViewClass) registData.getRetCtnJsonObj();
						/*事项类型*/
						tv_type.setText(stvc.getTypename());
						/*事项编码*/
						tv_code.setText(stvc.getCode());
						/*值日领导*/
						tv_zrn.setText(stvc.getDutyUserName());
						/*联系电话*/
						et_phone.setText(stvc.getPhone());
						tv_time.setText(stvc.getAcceptDate());
						et_remark.setText(stvc.getRemark());
						et_name.setText(stvc.getName());
						dutyUserId=stvc.getDutyUserId();
						typeId=stvc.getTypeid();
						typeCode=stvc.getCode();
						try{
							/*image value*/
							JSONArray array = new JSONArray(stvc.getFileInfo());
							List<Object> list1=new ArrayList<Object>(array.length());
							/*判断上传修改照片*/
							if ("1".equals(is_submit)) {
								for (int i = 0; i < array.length(); i++) {
									VisitExperience tcc=(VisitExperience) JSONParseUtil.reflectObject(VisitExperience.class,array.getJSONObject(i));
									PicClass pc = new PicClass();
									pc.setId(tcc.getId());
									pc.setName(tcc.getFileName());
									pc.setUrl(tcc.getUrl());
									pc.setType(tcc.getType());
									list.add(pc);
									list1.add(tcc);
								}
							}else {
								PicClass pc2 = new PicClass();
								pc2.setId("");
								list.add(pc2);
								for (int i = 0; i < array.length(); i++) {
									VisitExperience tcc=(VisitExperience) JSONParseUtil.reflectObject(VisitExperience.class,array.getJSONObject(i));
									PicClass pc = new PicClass();
									pc.setId(tcc.getId());
									pc.setName(tcc.getFileName());
									pc.setUrl(tcc.getUrl());
									pc.setType(tcc.getType());
									list.add(pc);
									list1.add(tcc);
								}
							}
							// Reversed like in initpic, so the grid order matches the one initpic
							// produces.
							list2=new ArrayList<PicClass>();
							for (int i = list.size()-1; i >=0; i--) {
								PicClass pc = list.get(i);
								list2.add(pc);
							}
							if (adapter.getList().contains(null)) {// 去掉上次的尾部加载触发因子
								adapter.getList().remove(null);
							}
							// 数据源
							adapter.getList().addAll(list2);
							// 是否加载更多
							adapter.setHaveMore(false);
							// 新增尾部加载触发因子
							adapter.getList().add(null);
							// 刷新
							adapter.notifyDataSetChanged();
						} catch (Exception e) {
							e.printStackTrace();
						}
						
	
					}
				} else if ("删除成功".equals(registData.getMSG())) {
					// The delete-success reply only shows its message; the grid was already
					// updated when the delete was started.
					Toast.makeText(mContext, registData.getMSG(), Toast.LENGTH_SHORT).show();
				} else if ("办理成功".equals(registData.getMSG())) {
					// Handled-success after doAccept and saved-success after sendRequest both
					// close the screen.
					finish();
				} else if ("保存成功".equals(registData.getMSG())) {
					finish();
				}
			} else {
				Toast.makeText(mContext, registData.getMSG(), Toast.LENGTH_SHORT).show();
			}
		}
	}
	/**
	 * Maps the selected spinner text back to its ApplyBaseInfo entry and stores that entry's id in
	 * acceptStatus. Only events from spinnerMYSP are handled.
	 */
	class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {
		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
			if (arg0 == spinnerMYSP) {
				for (int i = 0; i < listMYSP.size(); i++) {
					if ((arg0.getAdapter().getItem(arg2)).equals(((ApplyBaseInfo) listMYSP.get(i)).getText())) {
						acceptStatus = ((ApplyBaseInfo) listMYSP.get(i)).getId();
					}
				}
			}
		}
		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}
	}
}
