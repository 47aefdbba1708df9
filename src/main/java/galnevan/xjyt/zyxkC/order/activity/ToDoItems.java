/*
 * Shows a paged, filterable list of job to-do items loaded from the server, and sends each row's
 * buttons to detail, deferral, audit-record and document screens. onCreate inflates the date-range
 * popup and builds the date picker, then bindData sets up the main adapter and the filter adapter,
 * and bindListener wires the filters, search box and tabs. Every filter change resets the page to
 * 1 and calls sendRequest, which reads the shared filter fields. The reply arrives in dataHandle
 * through the shared handler, and dataHandle also fills the picker option lists from the first
 * reply that carries them. onResume reloads through the static act reference, and that call makes
 * the first request once onCreate has finished.
 */
package galnevan.xjyt.zyxkC.order.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import bean.BillListBean;
import bean.TrustBean;
import bean.WorkStatusesBean;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import http.BaseCompose;
import http.BaseSubscriber;
import http.HttpServiceUpdateManager;
import http.util.SweetAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.financereimbursement.activity.AddPerson;
import galnevan.xjyt.zyxkC.homescreen.entity.RegistDataL;
import galnevan.xjyt.zyxkC.leavemanagement.activity.LeaveManagementAdd;
import galnevan.xjyt.zyxkC.mywebview.activity.BrowserActivity;
import galnevan.xjyt.zyxkC.order.adapter.TecGuideChAdapter1;
import galnevan.xjyt.zyxkC.order.adapter.ToDoItemsAdapter;
import galnevan.xjyt.zyxkC.order.entity.OrderClass;
import galnevan.xjyt.zyxkC.order.entity.ScreenUtils;
import galnevan.xjyt.zyxkC.order.entity.TecGuideChClass;
import galnevan.xjyt.zyxkC.order.view.OrderView;
import galnevan.xjyt.zyxkC.order.view.TecGuideChView;
import galnevan.xjyt.zyxkC.pulltorefresh.PullToRefreshLayout;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.base.Page;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.SharedPrefsUtil;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.settingActivity.entity.UserInfoClass;
import galnevan.xjyt.zyxkC.supervision.activity.SupervisionAdd;
import galnevan.xjyt.zyxkC.vehiclemanagement.activity.VehicleReservation;
import galnevan.xjyt.zyxkC.visitrecords.activity.VisitRecordsAdd;

/**
 * 作业待办事项列表页面。
 */
public class ToDoItems extends ListActivity {
	/**
	 * Main list adapter. Several methods clear or extend its getList() directly, and each
	 * successful load leaves exactly one null element at the end of the list.
	 */
	private ToDoItemsAdapter adapter;
	/**
	 * Adapter for the filter list inside contentView. A click on an item stores that item's id in
	 * whichever filter field sxFlag selects.
	 */
	private TecGuideChAdapter1 adaptersx;
    /**
     * Holds the most recently created instance, set in onCreate. onResume calls shuaxin through
     * this field rather than on the current object.
     */
    public static ToDoItems act=null;
	/**
	 * Holds a page size of 10. Filter changes reset the page number to 1, load-more increments it,
	 * and shuaxin may enlarge the page size.
	 */
	private Page page = new Page(10);

	private ListView listview_order;
	private ListView listview_sx;
	private View contentView;
	private TabLayout tableLayout;
	private EditText et_search_con;
	private LinearLayout linear_ybsx;
	private LinearLayout linear_sx_sdsx;
	private LinearLayout linear_sx_bm;
	private LinearLayout linear_sx_all;
	private LinearLayout linear_top_db;
	private LinearLayout linear_search;
	private LinearLayout linear_nodata;


	private PullToRefreshLayout pullToRefreshLayout;
	
	/**
	 * Set to 1 when a delayed pull-down refresh sends its request. dataHandle resets it to 0 and
	 * calls refreshFinish on pullToRefreshLayoutT, but only when the reply contains rows.
	 */
	private int refreshFlag;
	
	/**
	 * Set to 1 when a delayed load-more sends its request. If that reply has no rows, dataHandle
	 * finishes the animation and shows a toast instead of switching to the empty view.
	 */
	private int loadmoreFlage;

	/**
	 * Loading spinner. sendRequest shows it and dataHandle dismisses it before doing anything
	 * else, including when the data is null.
	 */
	private SweetAlertDialog sweetAlertDialog;

	/**
	 * Builder for the order-confirmation dialog, created again on every click of that button.
	 */
	private AlertDialog.Builder exiDialog = null;

	/**
	 * The dialog built from exiDialog. Its cancel button dismisses it through this field, so the
	 * field must refer to the dialog most recently shown.
	 */
	private Dialog noticeDialog;

	private ImageView tv_add;

	/**
	 * Date-range popup, created anew each time it is opened. The filter item click and the confirm
	 * button both dismiss it if it is showing.
	 */
	private PopupWindow popupWindow;
	
	/**
	 * pullToRefreshLayoutT and pullToRefreshLayoutB store the layouts handed to the refresh and
	 * load-more callbacks, so that dataHandle can end their animations later.
	 */
	private PullToRefreshLayout pullToRefreshLayoutT;
	private PullToRefreshLayout pullToRefreshLayoutB;
	
	private TextView tv_bycgcs;
	private TextView tv_cgzcs;
	private  TextView tv_top_db;
	private TextView tv_sx_wx;
	private TextView tv_sx_xx;
	private TextView tv_sx_rz;
	private String sFlag;
	private String userType;
	/**
	 * Selects which filter a filter-list click writes: "1" writes workbill, "2" writes is_desc and
	 * "3" writes status. The three filter headers set this value.
	 */
	private String sxFlag="1";
	/**
	 * The fields from here to endDate are sent on every request, and an empty string is sent when
	 * a filter is unset. creator is "1" for the "我的申请" tab and empty for any other tab.
	 */
	private String workbill="";
	private String is_desc="";
	private String status="";
	private String creator="1";
	private String startDate="";
	private String endDate="";
	/**
	 * Content of the date popup, inflated once in onCreate and reused every time the popup opens.
	 */
	private View contentViewTime;
	private LinearLayout llContent;
	private TimePickerView timePickerView;
	private TextView tvTimeS;
	private TextView tvTimeE;
	private TextView tvExit;
	private TextView tvTrue;
	private LinearLayout customviewlayLink;
	private EditText inputNum;
	/**
	 * Replaced by every call to myBuilderlzls. The flow-record click handler looks up its buttons
	 * here right after building the dialog.
	 */
	private View customViewlzls;

	/**
	 * Two pairs of parallel lists. Picker position i gives name i for display and bean i for its
	 * code, and dataHandle fills each pair together.
	 */
	private List<BillListBean> billListBeans = new ArrayList<>();
	private List<String> billNameBeans = new ArrayList<>();
	private List<WorkStatusesBean> workStatusesBeans = new ArrayList<>();
	private List<String> workNameBeans = new ArrayList<>();
	/**
	 * listR and listL stay null until a reply carries non-empty workStatuses or bill_List arrays.
	 * Once they are set, the picker lists are never rebuilt.
	 */
	private List<Object> listR;
	private List<Object> listL;
	private List<Object> listC;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// contentViewTime and its widgets must exist before initTimePicker and bindListener,
		// because both use tvTimeS, tvTimeE, tvTrue and tvExit. bindData must run before
		// bindListener, which attaches listeners to views that bindData looks up.
		super.onCreate(savedInstanceState);
		StringUtil.setTm2(this);
		setContentView(R.layout.xml_main_order_list);
		StringUtil.setBlackTitle(this);
		StringUtil.setStatusBarHeight(this,findViewById(R.id.app_main_bg));
        act=this;
		//菊花图
		sweetAlertDialog = new SweetAlertDialog(this);
		sweetAlertDialog.setCancelable(false);
		sweetAlertDialog.setTitleText("请求中...");
		contentViewTime = LayoutInflater.from(mContext).inflate(R.layout.dialog_edit_select,
				null);

		tvTimeS = (TextView) contentViewTime.findViewById(R.id.tv_time_s);
		tvTimeE = (TextView) contentViewTime.findViewById(R.id.tv_time_e);
		llContent = (LinearLayout) contentViewTime.findViewById(R.id.ll_content);
		inputNum = (EditText) contentViewTime.findViewById(R.id.input_num);
		customviewlayLink = (LinearLayout) contentViewTime.findViewById(R.id.customviewlayLink);
		tvTrue = (TextView) contentViewTime.findViewById(R.id.tv_true);
		tvExit = (TextView) contentViewTime.findViewById(R.id.tv_exit);
		initTimePicker();
		bindData();
		bindListener();
		
	}


	public void back_bt(View view){
		finish();
	}

	@Override
	protected void bindData() {

		//获取当前用户信息

		if (SharedPrefsUtil.getStringValue(mContext, "userInfo", null) != null) {

			try {
				Class<UserInfoClass> c = UserInfoClass.class;
				JSONObject retCtnJsonObj;

				retCtnJsonObj = new JSONObject(SharedPrefsUtil.getStringValue(mContext, "userInfo", null));

				UserInfoClass userInfo = (UserInfoClass) JSONParseUtil.reflectObject(c,retCtnJsonObj);
				userType = userInfo.getFlag();
			}catch (Exception e){
				e.printStackTrace();
			}
		}

		linear_top_db = (LinearLayout) findViewById(R.id.linear_top_db);
		tv_top_db = (TextView) findViewById(R.id.tv_top_db);
		tv_add = (ImageView) findViewById(R.id.tv_add);
		contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_sx_list,
				null);

		listview_sx = (ListView) contentView.findViewById(
				R.id.listview_sx_right);
		tableLayout = (TabLayout) findViewById(R.id.table_layout);
		// Only non-null positions get a click handler, because the last list element is a null
		// placeholder. A click dismisses the date popup, takes the id and name from the row's
		// TecGuideChView tag, stores them in the filter chosen by sxFlag and reloads from page 1.
		adaptersx = new TecGuideChAdapter1(mContext, this) {
			@Override
			public View getView(final int position, View convertView,
								ViewGroup parent) {
				View view = super.getView(position, convertView, parent);

				if (listview_sx.getItemAtPosition(position) != null){
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							if (popupWindow !=null  && popupWindow.isShowing() ){
								popupWindow.dismiss();
							}

							TecGuideChView tcv = (TecGuideChView)v.getTag();

							if ("1".equals(sxFlag)){

								workbill = tcv.getTgId().getText().toString();
								tv_sx_xx.setText(tcv.getTgName().getText().toString());
							}else if ("2".equals(sxFlag)){
								is_desc = tcv.getTgId().getText().toString();
								tv_sx_rz.setText(tcv.getTgName().getText().toString());
							}else if ("3".equals(sxFlag)){
								status = tcv.getTgId().getText().toString();
								tv_sx_wx.setText(tcv.getTgName().getText().toString());
							}
							page.setPageNo(1);
							sendRequest();
						}
					});
				}
				return view;
			}

		};
		//填充筛选内容
		listview_sx.setAdapter(adaptersx);
		linear_ybsx = (LinearLayout) findViewById(R.id.linear_ybsx);
		et_search_con = (EditText) findViewById(R.id.et_search_con);
		linear_sx_all = (LinearLayout) findViewById(R.id.linear_sx_all);
		linear_search = (LinearLayout) findViewById(R.id.linear_search);
		linear_nodata = (LinearLayout) findViewById(R.id.linear_nodata1);
		linear_sx_sdsx = (LinearLayout) findViewById(R.id.linear_sx_sdsx);
		linear_sx_bm = (LinearLayout) findViewById(R.id.linear_sx_bm);
		tv_sx_wx = (TextView) findViewById(R.id.tv_sx_wx);
		tv_sx_rz = (TextView) findViewById(R.id.tv_sx_rz);
		tv_sx_xx = (TextView) findViewById(R.id.tv_sx_xx);
		tv_bycgcs = (TextView) findViewById(R.id.tv_bycgcs);
		tv_cgzcs = (TextView) findViewById(R.id.tv_cgzcs);

		listview_order = (ListView) findViewById(R.id.listview_order_check);
		//填充每条item

		adapter = new ToDoItemsAdapter(mContext, this) {
			@Override
			public View getView(final int position, View convertView,
					ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				//获取每条item的控件
				if (listview_order.getItemAtPosition(position) != null) {
					final OrderClass oc = (OrderClass) adapter.getList().get(position);
					LinearLayout linear_check = (LinearLayout) view.findViewById(R.id.linear_check);
					LinearLayout linear_zypck = (LinearLayout) view.findViewById(R.id.linear_zypck);
					LinearLayout linear_sqsck = (LinearLayout) view.findViewById(R.id.linear_sqsck);
					LinearLayout linear_aqjd = (LinearLayout) view.findViewById(R.id.linear_aqjd);
					LinearLayout linear_gas = (LinearLayout) view.findViewById(R.id.linear_gas);
					final OrderView orderview = (OrderView) view.getTag();
					TextView tv_ckxq = (TextView) view.findViewById(R.id.tv_ckxq);
					TextView tv_qrdd = (TextView) view.findViewById(R.id.tv_qrdd);
					TextView tv_state2 = (TextView) view.findViewById(R.id.tv_state2);
					TextView tv_btyq = (TextView) view.findViewById(R.id.tv_btyq);
					TextView tv_btqx = (TextView) view.findViewById(R.id.tv_btqx);
					TextView tv_btqx2 = (TextView) view.findViewById(R.id.tv_btqx2);
					TextView tv_lzls = (TextView) view.findViewById(R.id.tv_lzls);
					final OrderClass object = (OrderClass) adapter.getItem(position);

					tv_lzls.setOnClickListener(new View.OnClickListener() {
						//流转记录按钮
						@Override
						public void onClick(View view) {
							// Builds a new dialog view on every click and attaches one-shot
							// handlers. Each button opens AuditRecord for this job with its own
							// kind string; the 全部 button sends no kind. Every handler dismisses
							// the dialog afterwards.
							android.app.AlertDialog.Builder builder = myBuilderlzls(ToDoItems.this);
							final AlertDialog dialog = builder.show();
							dialog.setCanceledOnTouchOutside(true);
							TextView tv_yq = (TextView)customViewlzls.findViewById(R.id.tv_yq);
							TextView tv_qb = (TextView)customViewlzls.findViewById(R.id.tv_qb);
							TextView tv_qx = (TextView)customViewlzls.findViewById(R.id.tv_qx);
							TextView tv_gb = (TextView)customViewlzls.findViewById(R.id.tv_gb);
							TextView tv_zz = (TextView)customViewlzls.findViewById(R.id.tv_zz);
							//全部按钮事件
							tv_qb.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									Intent intent = new Intent();
									intent.putExtra("id",orderview.getId().getText().toString());
									intent.setClass(ToDoItems.this, AuditRecord.class);
									startActivity(intent);
									dialog.dismiss();
								}
							});
							//延期
							tv_yq.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									Intent intent = new Intent();
									intent.putExtra("kind","97");
									intent.putExtra("id",orderview.getId().getText().toString());
									intent.setClass(ToDoItems.this, AuditRecord.class);
									startActivity(intent);
									dialog.dismiss();
								}
							});
							//取消
							tv_qx.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									Intent intent = new Intent();
									intent.putExtra("kind","98");
									intent.putExtra("id",orderview.getId().getText().toString());
									intent.setClass(ToDoItems.this, AuditRecord.class);
									startActivity(intent);
									dialog.dismiss();
								}
							});
							//关闭
							tv_gb.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									Intent intent = new Intent();
									intent.putExtra("kind","99");
									intent.putExtra("id",orderview.getId().getText().toString());
									intent.setClass(ToDoItems.this, AuditRecord.class);
									startActivity(intent);
									dialog.dismiss();
								}
							});
							//终止
							tv_zz.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									Intent intent = new Intent();
									intent.putExtra("kind","100");
									intent.putExtra("id",orderview.getId().getText().toString());
									intent.setClass(ToDoItems.this, AuditRecord.class);
									startActivity(intent);
									dialog.dismiss();
								}
							});
						}
					});
					//气体检测按钮事件
					linear_gas.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							// The workbill code is passed as "kind", along with the job's begin
							// and end times, which the gas detection screen receives as its time
							// range.
							intent.putExtra("jobid", orderview.getId().getText().toString());
							intent.putExtra("kind", object.getWorkbill_code());
							intent.putExtra("qtjcStarTime", object.getBegin_time());
							intent.putExtra("qtjcEndTime", object.getEnd_time());
							intent.setClass(ToDoItems.this, GasDetection.class);
							startActivity(intent);
						}
					});
					//五交底查看
					linear_aqjd.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Builds the document viewer URL from URL_BASE plus a relative path
							// carrying the row's wjd id.
							String advUrl = "app/wjd/wordView?id=" + oc.getWjd_id();
							Intent intent = new Intent();
							intent.putExtra("advUrl",http.URLConstant.URL_BASE+advUrl);
							intent.putExtra("advName", "五交底查看");

							intent.setClass(ToDoItems.this, BrowserActivity.class);
							startActivity(intent);

						}
					});
					//授权书
					linear_sqsck.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Makes an asynchronous lookup, so the browser only opens when the
							// reply comes back.
							getTrustId(orderview.getId().getText().toString());
						}
					});
					//作业票
					linear_zypck.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							String str = "app/common/wordWelkin?id=" + orderview.getId().getText().toString();
							Intent intent = new Intent();
							intent.putExtra("advUrl",http.URLConstant.URL_BASE+str);
							intent.putExtra("advName", "作业票查看");

							intent.setClass(ToDoItems.this, BrowserActivity.class);
							startActivity(intent);

						}
					});
					//办停延期
					tv_btyq.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Deferral is refused when the workbill code is "1" and the grade is
							// "1" or "2". For example, code "1" with grade "2" only shows the
							// toast, while code "1" with grade "3" opens JobDeferred.
							if (oc.getWorkbill_code().equals("1") && (oc.getGrade().equals("1") || oc.getGrade().equals("2"))){
								Toast.makeText(ToDoItems.this, "作业级别特级或者一级不可延期！", Toast.LENGTH_SHORT).show();
							}else {
								Intent intent = new Intent();
								//判断延期原因

								if (!StringUtil.isEmpty(orderview.getDpnum().getText().toString())){
									// delay_id is added only when the dpnum view has text.
									// JobDeferred is opened with kind "3" here, kind "1" for
									// cancel and kind "2" for close.
									intent.putExtra("delay_id", orderview.getDpnum().getText().toString());
								}
								intent.putExtra("jobid", orderview.getId().getText().toString());
								intent.putExtra("wid", orderview.getWork_flow_id().getText().toString());
								intent.putExtra("workbillCode", oc.getWorkbill_code());
								intent.putExtra("beginTime", oc.getBegin_time());
								intent.putExtra("endTime", oc.getEnd_time());
								intent.putExtra("kind", "3");
								intent.putExtra("zyKind", oc.getWorkbill_code());

								intent.setClass(ToDoItems.this, JobDeferred.class);
								startActivity(intent);
							}
						}
					});
					//办停取消
					tv_btqx.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							if (!StringUtil.isEmpty(orderview.getTotal_num().getText().toString())){
								// For cancel, the id of the existing record comes from the
								// total_num view's text and is added only when that text is not
								// empty.
								intent.putExtra("can_id", orderview.getTotal_num().getText().toString());
							}
							intent.putExtra("jobid", orderview.getId().getText().toString());
							intent.putExtra("wid", orderview.getWork_flow_id().getText().toString());
							intent.putExtra("kind", "1");
							intent.putExtra("zyKind", oc.getWorkbill_code());

							intent.setClass(ToDoItems.this, JobDeferred.class);
							startActivity(intent);
						}
					});
					//办停关闭
					tv_btqx2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							if (!StringUtil.isEmpty(orderview.getDistribution_date().getText().toString())){
								// For close, the id comes from the distribution_date view's text,
								// again added only when that text is not empty.
								intent.putExtra("clo_id", orderview.getDistribution_date().getText().toString());
							}
							intent.putExtra("jobid", orderview.getId().getText().toString());
							intent.putExtra("wid", orderview.getWork_flow_id().getText().toString());
							intent.putExtra("kind", "2");
							intent.putExtra("zyKind", oc.getWorkbill_code());

							intent.setClass(ToDoItems.this, JobDeferred.class);
							startActivity(intent);
						}
					});
					//确认订单
					tv_qrdd.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							// The positive button posts the confirmation through sureOrder. A
							// successful reply with null data and the message "确认成功" makes
							// dataHandle reload the list.
							exiDialog = new AlertDialog.Builder(ToDoItems.this).setTitle("提示：");
							exiDialog.setMessage("1");
							exiDialog.setNeutralButton("确定",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,
															int which) {
											sureOrder(orderview.getId().getText().toString());
										}
									});
							exiDialog.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,
															int which) {
											noticeDialog.dismiss();
										}
									});

							noticeDialog = exiDialog.create();
							noticeDialog.setCanceledOnTouchOutside(false);
							noticeDialog.show();
						}
					});
					//状态为0时进入任务编辑，否则进入详情页面
					linear_check.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
								// Order status "0" opens TaskAdd for editing. Any other status
								// opens OrderDetail with the status and flag "1".
								if("0".equals(orderview.getOrder_status().getText().toString())){
									Intent intent = new Intent();
									intent.putExtra("itemId", orderview.getId().getText().toString());
									intent.putExtra("wb_id", orderview.getWork_flow_id().getText().toString());
									intent.setClass(ToDoItems.this, TaskAdd.class);
									startActivity(intent);
								}else{
									Intent intent = new Intent();
									intent.putExtra("id", orderview.getId().getText().toString());
									intent.putExtra("wb_id", orderview.getWork_flow_id().getText().toString());
									intent.putExtra("status", orderview.getOrder_status().getText().toString());
									intent.putExtra("wbid", orderview.getWork_flow_id().getText().toString());
									intent.putExtra("wfId", orderview.getAcceptUserId().getText().toString());
									intent.putExtra("flag", "1");
									intent.setClass(ToDoItems.this, OrderDetail.class);
									startActivity(intent);
								}
							}
					});
					//其他类型的待办事项
					tv_state2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// Chooses the target screen by the exact text of the shitangname view.
							// The five values each open a different screen with doFlag "0"; any
							// other text does nothing.
							if ("车辆管理".equals(orderview.getShitangname().getText().toString())){
								Intent intent = new Intent();
								intent.putExtra("itemId", orderview.getId().getText().toString());
								intent.putExtra("currentStepId", orderview.getCurrentStepId().getText().toString());
								intent.putExtra("acceptUserId", orderview.getAcceptUserId().getText().toString());
								intent.putExtra("work_flow_id", orderview.getWork_flow_id().getText().toString());
								intent.putExtra("viewFlag", "1");
								intent.putExtra("doFlag", "0");

								intent.setClass(ToDoItems.this, VehicleReservation.class);
								startActivity(intent);
							}else if ("请假管理".equals(orderview.getShitangname().getText().toString())){
								Intent intent = new Intent();
								intent.putExtra("flow_type_sub", orderview.getFlow_type_sub().getText().toString());
								intent.putExtra("itemId", orderview.getId().getText().toString());
								intent.putExtra("work_flow_id", orderview.getWork_flow_id().getText().toString());
								intent.putExtra("currentStepId", orderview.getCurrentStepId().getText().toString());
								intent.putExtra("acceptUserId", orderview.getAcceptUserId().getText().toString());
								intent.putExtra("viewType", "0");
								intent.putExtra("doFlag", "0");

								intent.setClass(ToDoItems.this, LeaveManagementAdd.class);
								startActivity(intent);
							}else if ("会费管理".equals(orderview.getShitangname().getText().toString())){
								Intent intent = new Intent();
								intent.putExtra("itemId", orderview.getId().getText().toString());
								intent.putExtra("currentStepId", orderview.getCurrentStepId().getText().toString());
								intent.putExtra("acceptUserId", orderview.getAcceptUserId().getText().toString());
								intent.putExtra("work_flow_id", orderview.getWork_flow_id().getText().toString());
								intent.putExtra("viewFlag", "1");
								intent.putExtra("doFlag", "0");

								intent.setClass(ToDoItems.this, SupervisionAdd.class);
								startActivity(intent);
							}else if ("慰问金管理".equals(orderview.getShitangname().getText().toString())){
								Intent intent = new Intent();
								intent.putExtra("itemId", orderview.getId().getText().toString());
								intent.putExtra("currentStepId", orderview.getCurrentStepId().getText().toString());
								intent.putExtra("acceptUserId", orderview.getAcceptUserId().getText().toString());
								intent.putExtra("work_flow_id", orderview.getWork_flow_id().getText().toString());
								intent.putExtra("viewFlag", "1");
								intent.putExtra("doFlag", "0");

								intent.setClass(ToDoItems.this, AddPerson.class);
								startActivity(intent);
							}else if ("会议管理".equals(orderview.getShitangname().getText().toString())){
								Intent intent = new Intent();
								intent.putExtra("itemId", orderview.getId().getText().toString());
								intent.putExtra("currentStepId", orderview.getCurrentStepId().getText().toString());
								intent.putExtra("acceptUserId", orderview.getAcceptUserId().getText().toString());
								intent.putExtra("work_flow_id", orderview.getWork_flow_id().getText().toString());
								intent.putExtra("viewFlag", "1");
								intent.putExtra("doFlag", "0");

								intent.setClass(ToDoItems.this, VisitRecordsAdd.class);
								startActivity(intent);
							}
						}
					});
					//点击跳转到作业详情页面
					view.setOnClickListener(new View.OnClickListener() {
						// A click on the whole row uses the same status split as linear_check. In
						// the non-"0" case, however, OrderDetail gets only id, wbid and wfId.
						@Override
						public void onClick(View v) {
							if("0".equals(orderview.getOrder_status().getText().toString())){
								Intent intent = new Intent();
								intent.putExtra("itemId", orderview.getId().getText().toString());
								intent.putExtra("wb_id", orderview.getWork_flow_id().getText().toString());
								intent.setClass(ToDoItems.this, TaskAdd.class);
								startActivity(intent);
							}else{
								Intent intent = new Intent();
								intent.putExtra("id", orderview.getId().getText().toString());
								intent.putExtra("wbid", orderview.getWork_flow_id().getText().toString());
								intent.putExtra("wfId", orderview.getAcceptUserId().getText().toString());
								intent.setClass(ToDoItems.this, OrderDetail.class);
								startActivity(intent);
							}
						}
					});
				}
				return view;
			}
		};

		//填充审批控件
		listview_order.setAdapter(adapter);
		// Pull-down and load-more are both enabled here. dataHandle hides them again when a reply
		// has no rows or fails to parse.
		pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		pullToRefreshLayout.setrefreshShow(true);
		pullToRefreshLayout.setOnRefreshListener(re);
		pullToRefreshLayout.setloadmoreShow(true);
	}

	/**
	 * Asks the server for the authorization-letter id of a job. It opens the letter in
	 * BrowserActivity when the id is not empty; otherwise it, or an error, is reported as a toast.
	 */
	private void getTrustId(String id) {
		Map<String,String> map = new HashMap<>();
		map.put("id", id);
		HttpServiceUpdateManager.getRetrofit().getTrustId(map)
				.compose(BaseCompose.io_main(this))
				.subscribeWith(new BaseSubscriber<TrustBean>() {
					@Override
					public void handlerSuccess(TrustBean result) {
						// An empty id means there is no authorization letter. Request errors are
						// shown as a short message.
						if (result.getId().isEmpty()){
							Toast.makeText(mContext, "当前没有委托授权书！", Toast.LENGTH_SHORT).show();
						}else {
							String url = http.URLConstant.URL_BASE + "manage/jobTrust/wordView?id=" + result.getId();
							Intent intent = new Intent();
							intent.putExtra("advUrl",url);
							intent.putExtra("advName", "委托授权书查看");
							intent.setClass(ToDoItems.this, BrowserActivity.class);
							startActivity(intent);
						}
					}
					@Override
					public void handlerError(String msg) {
						Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
					}
				});
	}




	/**
	 * Single-column picker over billNameBeans. The selected index is looked up in billListBeans to
	 * get the code sent as workbill. Both lists stay empty until dataHandle gets a reply with a
	 * non-empty bill_List.
	 */
	private void showQBZYPicker() {
		//条件选择器
		OptionsPickerView filterOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int options2, int options3, View v) {
				//返回的分别是三个级别的选中位置
				tv_sx_xx.setText(billNameBeans.get(options1));
				workbill = billListBeans.get(options1).getCode();
				page.setPageNo(1);
				sendRequest();
			}
		})
				.setSelectOptions(0)
				.setOutSideCancelable(true)
				.build();
		filterOptions.setPicker(billNameBeans);
		filterOptions.show();
	}


	/**
	 * Same pattern for status: a name chosen from workNameBeans maps by index to the code in
	 * workStatusesBeans.
	 */
	private void showZTPicker() {
		//条件选择器
		OptionsPickerView filterOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int options2, int options3, View v) {
				//返回的分别是三个级别的选中位置
				tv_sx_wx.setText(workNameBeans.get(options1));
				status = workStatusesBeans.get(options1).getCode();
				page.setPageNo(1);
				sendRequest();
			}
		})
				.setSelectOptions(0)
				.setOutSideCancelable(true)
				.build();
		filterOptions.setPicker(workNameBeans);
		filterOptions.show();
	}
	@Override
	protected void bindListener() {
		// linear_top_db, tv_add, linear_ybsx: each only starts another screen and changes no
		// filter state.
		linear_top_db.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ToDoItems.this,ToDoItems2.class));
			}
		});
		tv_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ToDoItems.this,TaskAdd.class));
			}
		});
		linear_sx_bm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The active filter header is drawn orange and the other two grey. sxFlag is set
				// before the picker opens, so later clicks in the filter list write the matching
				// field.
				sxFlag="3";
				tv_sx_xx.setTextColor(Color.parseColor("#666666"));
				tv_sx_wx.setTextColor(Color.parseColor("#F78338"));
				tv_sx_rz.setTextColor(Color.parseColor("#666666"));
				showZTPicker();
			}
		});
		linear_sx_sdsx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Works as a toggle: a tap while the popup is showing closes it, otherwise a new
				// popup is built and placed relative to linear_sx_t.
				sxFlag="2";
				tv_sx_xx.setTextColor(Color.parseColor("#666666"));
				tv_sx_wx.setTextColor(Color.parseColor("#666666"));
				tv_sx_rz.setTextColor(Color.parseColor("#F78338"));
				if (popupWindow != null  && popupWindow.isShowing()){
					popupWindow.dismiss();
				}else {
					popupWindow = new PopupWindow(contentViewTime,
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT, true);

					int[] windowPos =
							calculatePopWindowPos(findViewById(R.id.linear_sx_t), contentViewTime);
					popupWindow.setTouchable(true);
					popupWindow.setOutsideTouchable(true);
					popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
						@Override
						public void onDismiss() {
						}
					});

					// PopupWindow needs a background drawable for outside touches to dismiss it on
					// older Android versions.
					popupWindow.setBackgroundDrawable(new BitmapDrawable());
					//parent为当前窗口，做定位使用，真正显示的位置，还需要在下面代码中进行计算
					popupWindow.showAtLocation((View) findViewById(R.id.linear_sx_t), Gravity.START | Gravity.TOP,
							windowPos[0], windowPos[1]);
				}
			}
		});

		linear_sx_all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sxFlag="1";
				tv_sx_xx.setTextColor(Color.parseColor("#F78338"));
				tv_sx_wx.setTextColor(Color.parseColor("#666666"));
				tv_sx_rz.setTextColor(Color.parseColor("#666666"));
				showQBZYPicker();
			}
		});
		linear_ybsx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ToDoItems.this,DoneItems.class));
			}
		});
		linear_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Gives the search box focus and toggles the soft keyboard; the search itself runs
				// from the editor action below.
				et_search_con.setFocusable(true);
				et_search_con.requestFocus();
				et_search_con.setFocusableInTouchMode(true);
				InputMethodManager inputMgr = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMgr.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});
		et_search_con.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// IME_ACTION_UNSPECIFIED is accepted as well, so an Enter key that reports no
				// specific action also starts the search.
				if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (actionId == EditorInfo.IME_ACTION_UNSPECIFIED)) {
					InputMethodManager inputMgr = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);

					inputMgr.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
					// Clears the rows before the search request, and starts again from page 1.
					if (adapter.getList() != null){
						adapter.getList().clear();
						}
					page.setPageNo(1);
					sendRequest();
					return true;
				}
				return false;
			}
		});
		tvTimeS.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				timePickerView.show(v);
			}
		});
		tvTimeE.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				timePickerView.show(v);
			}
		});
		tvTrue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// startDate and endDate are already set by the date picker, so confirming only
				// closes the popup and reloads from page 1.
				if (popupWindow != null  && popupWindow.isShowing()){
					popupWindow.dismiss();
				}

				if (adapter.getList() != null){
					adapter.getList().clear();
				}
				page.setPageNo(1);
				sendRequest();
			}
		});
		tvExit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//清空起止时间重新查询
				tvTimeS.setText("");
				tvTimeE.setText("");
				startDate = "";
				endDate = "";
				if (adapter.getList() != null){
					adapter.getList().clear();
				}
				page.setPageNo(1);
				sendRequest();
			}
		});

		tableLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener(){
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				// Only the exact tab text "我的申请" sets creator to "1". The list is not cleared
				// here: dataHandle replaces the old rows when page 1 comes back with rows, and
				// hides the list when it comes back empty.
				if (tab.getText().toString().equals("我的申请")) {
					creator = "1";
				}else {
					creator="";
				}
				page.setPageNo(1);
				sendRequest();
			}


			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});
	}

	/**
	 * Returns screen coordinates for the popup, right-aligned and placed below the anchor, or
	 * above it when there is not enough room. For example, with a 1920-pixel screen height, an
	 * anchor at y 1500 that is 100 high and a popup 400 high, the room below is 320, which is less
	 * than 400, so y = 1500 - 400 = 1100.
	 */
	private static int[] calculatePopWindowPos(final View anchorView, final View contentView) {
		final int[] windowPos = new int[2];
		final int[] anchorLoc = new int[2];
		// 获取锚点View在屏幕上的左上角坐标位置
		anchorView.getLocationOnScreen(anchorLoc);
		final int anchorHeight = anchorView.getHeight();
		// 获取屏幕的高宽
		final int screenHeight = ScreenUtils.getScreenHeight(anchorView.getContext());
		final int screenWidth = ScreenUtils.getScreenWidth(anchorView.getContext());
		contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		// 计算contentView的高宽
		final int windowHeight = contentView.getMeasuredHeight();
		final int windowWidth = contentView.getMeasuredWidth();
		// 判断需要向上弹出还是向下弹出显示
		final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < windowHeight);
		if (isNeedShowUp) {
			// The x position is the screen width minus the measured popup width, so a popup
			// measured as wide as the screen gets x 0.
			windowPos[0] = screenWidth - windowWidth;
			windowPos[1] = anchorLoc[1] - windowHeight;
		} else {
			windowPos[0] = screenWidth - windowWidth;
			windowPos[1] = anchorLoc[1] + anchorHeight;
		}
		return windowPos;
	}

	/**
	 * Posts the job id to confirmOrderyy. The reply is delivered through the same handler as the
	 * list request.
	 */
	private void sureOrder(String id) {
		Map<String ,String> params = new HashMap<>();
		params.put("id", id);
		DataDao.getInstance().requestData(this, handler,ResultDataMethod.OBJECT,
				"/app/inventory","confirmOrderyy",params,RequestMethod.POST, RegistDataL.class);
	}

	/**
	 * Both callbacks wait 3000 ms through a Handler before acting. Refresh clears the rows and
	 * replaces page with a new Page(10), which also undoes any page size enlarged by shuaxin.
	 * Load-more increments the page number by one.
	 */
	PullToRefreshLayout.OnRefreshListener re = new PullToRefreshLayout.OnRefreshListener() {
		@Override
		public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
			// 下拉刷新操作
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					refreshFlag = 1;
					adapter.getList().clear();
					page = new Page(10);
					sendRequest();
					pullToRefreshLayoutT = pullToRefreshLayout;
				}
			}.sendEmptyMessageDelayed(0, 3000);
		}

		@Override
		public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
			// 加载操作
			new Handler() {
				@Override
				public void handleMessage(Message msg) {

					pullToRefreshLayoutB = pullToRefreshLayout;
					loadmoreFlage = 1;
					page.setPageNo(page.getPageNo()+1);
					sendRequest();
				}
			}.sendEmptyMessageDelayed(0, 3000);
		}

	};
	@Override
	protected void sendRequest() {
		// Starts from page.getPageParams(). The name filter is added only when the search box has
		// text; every other filter is always sent, and is_bc is fixed at "1".
		sweetAlertDialog.show();
		Map<String ,String> params = page.getPageParams();
		if (!StringUtil.isEmpty(et_search_con.getText().toString())) {
			params.put("name", et_search_con.getText().toString());
		}
		params.put("is_bc", "1");
		params.put("workbill", workbill);
		params.put("is_desc",is_desc);
		params.put("status",status);
		params.put("startDate",startDate);
		params.put("endDate",endDate);
		params.put("creator",creator);
		DataDao.getInstance().requestData(this, handler,ResultDataMethod.OBJECT,
				"/App/manage/jobs","jobsQuery",params,RequestMethod.POST, RegistData.class);
	}

	
	@Override
	protected void dataHandle(Object data) {
		// The spinner is dismissed first so it closes for every reply. Nothing else happens unless
		// success is exactly "true".
		if (sweetAlertDialog.isShowing()){
			sweetAlertDialog.dismiss();
		}
		
		if(data == null){
			return;
		}
		JSONObject retCtnJsonObj;
		RegistData registData = (RegistData) data;
		if("true".equals(registData.getSuccess())){
			//删除修改成功
			try {
				// Replies with null data come from delete or confirm actions. Only the messages
				// "删除成功" and "确认成功" trigger a full reload, and null data never reaches the row
				// parsing.
				if (registData.getData() == null) {
					if ("true".equals(registData.getSuccess()) && ("删除成功".equals(registData.getMsg()) || "确认成功".equals(registData.getMsg()))){
						if (adapter.getList() != null){
							adapter.getList().clear();
						}
						sendRequest();
					}
					return;
				}
				Class<OrderClass> c = OrderClass.class;



				retCtnJsonObj = new JSONObject(registData.getData().toString());
				JSONArray rows;
				// getJSONArray throws when a key is missing, which sends the reply to the catch
				// block and shows the no-data view.
				JSONArray array2 = retCtnJsonObj.getJSONArray("bill_List");
				JSONArray array3 = retCtnJsonObj.getJSONArray("workStatuses");

				// Status options are parsed only while listR is null and the array has entries.
				// Each entry is read both as a TecGuideChClass and as a WorkStatusesBean, whose
				// title and code feed the status picker.
				if (listR == null &&  array3.length()>0){
					workStatusesBeans.clear();
					workNameBeans.clear();
					listR = new ArrayList<Object>(array3.length());
					for (int i = 0; i < array3.length(); i++) {

						JSONObject obj = (JSONObject) array3.getJSONObject(i);
						listR.add(JSONParseUtil.reflectObject(TecGuideChClass.class,obj));
						WorkStatusesBean bean = (WorkStatusesBean) JSONParseUtil.reflectObject(WorkStatusesBean.class,obj);
						workNameBeans.add(bean.getTitle());
						workStatusesBeans.add(bean);
					}
				}
				// Rebuilt on every successful reply as two fixed sort options: code "1" for
				// ascending and code "0" for descending.
				listC = new ArrayList<Object>(2);
				for (int i = 0; i < 2; i++) {
					TecGuideChClass tc = new TecGuideChClass();
					if (i == 0){
						tc.setTitle("正序时间排列");
						tc.setCode("1");
					}else if (i == 1){
						tc.setTitle("倒序时间排列");
						tc.setCode("0");
					}


					listC.add(tc);
				}
				// The bill-type options are filled only once. They also fill the filter adapter,
				// which ends with the same null placeholder that its getView skips.
				if (listL == null &&  array2.length()>0){
					listL = new ArrayList<Object>(array2.length());
					billListBeans.clear();
					billNameBeans.clear();
					for (int i = 0; i < array2.length(); i++) {
						JSONObject obj = (JSONObject) array2.getJSONObject(i);
						listL.add(JSONParseUtil.reflectObject(TecGuideChClass.class,obj));
						BillListBean billListBean = (BillListBean) JSONParseUtil.reflectObject(BillListBean.class,obj);
						billListBeans.add(billListBean);
						billNameBeans.add(billListBean.getTitle());

					}
					if (adaptersx.getList() != null){
						adaptersx.getList().clear();
					}
					if (adaptersx.getList().contains(null)) {
						adaptersx.getList().remove(null);
					}

					adaptersx.getList().addAll(listL);
					adaptersx.setHaveMore(false);
					adaptersx.getList().add(null);
					adaptersx.notifyDataSetChanged();
				}

				JSONObject retCtnJsonObj1;
				retCtnJsonObj1 = retCtnJsonObj.getJSONObject("grid");
				rows = retCtnJsonObj1.getJSONArray("rows");
				// An empty load-more reply only ends the animation and shows "no more data". Any
				// other empty reply hides the list and shows the no-data view.
				if (rows.length() <= 0){
					if (loadmoreFlage == 1){
						loadmoreFlage = 0;
						pullToRefreshLayoutB.loadmoreFinish(0);
						Toast.makeText(mContext,"没有更多数据了！",Toast.LENGTH_SHORT).show();
					}else {
						pullToRefreshLayout.setrefreshShow(false);
						pullToRefreshLayout.setloadmoreShow(false);
						pullToRefreshLayout.setVisibility(View.GONE);
						linear_nodata.setVisibility(View.VISIBLE);
					}
				}else {
					pullToRefreshLayout.setVisibility(View.VISIBLE);
					pullToRefreshLayout.setrefreshShow(true);
					pullToRefreshLayout.setloadmoreShow(true);
					listview_order.setVisibility(View.VISIBLE);
					linear_nodata.setVisibility(View.GONE);

					// On page 1 the old rows are cleared, so a refresh or filter change replaces
					// the list instead of appending to it.
					if (page.getPageNo() == 1) {
						if (adapter.getList() != null){
							adapter.getList().clear();
						}
					}
					if (refreshFlag == 1){
						refreshFlag = 0;
						pullToRefreshLayoutT.refreshFinish(0);
					}
					if (loadmoreFlage == 1){
						loadmoreFlage = 0;
						pullToRefreshLayoutB.loadmoreFinish(0);
					}
					List<Object> list = new ArrayList<Object>(rows.length());
					for (int i = 0; i < rows.length(); i++) {
						JSONObject obj = (JSONObject) rows.getJSONObject(i);
						list.add(JSONParseUtil.reflectObject(c,obj));
					}
					// Removes the previous trailing null before appending, then adds a new one.
					// For example, [a, b, null] plus page rows [c] becomes [a, b, c, null].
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
				pullToRefreshLayout.setrefreshShow(false);
				pullToRefreshLayout.setloadmoreShow(false);
				pullToRefreshLayout.setVisibility(View.GONE);
				linear_nodata.setVisibility(View.VISIBLE);
				return;
			}

			// needMsg is optional. When it is missing, the exception is swallowed and tv_top_db
			// keeps its previous text.
			try {
				String needMsg = retCtnJsonObj.getString("needMsg");
				tv_top_db.setText(needMsg);

			} catch (Exception e) {
			}
		}
	}


	/**
	 * Inflates a fresh dialog_sub_lzls view on each call and stores it in customViewlzls before
	 * returning the builder with that view set.
	 */
	protected android.app.AlertDialog.Builder myBuilderlzls(ToDoItems dialog_order_sub_th) {
		LayoutInflater inflater = getLayoutInflater();
		int theme = AlertDialog.THEME_HOLO_LIGHT;
		ToDoItems dialogWindows = dialog_order_sub_th;
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(dialogWindows,theme);

		customViewlzls = inflater.inflate(R.layout.dialog_sub_lzls, null);
		builder.setView(customViewlzls);
		return builder;
	}

	//刷新列表
	@Override
	protected void onResume() {
		super.onResume();
	// Runs after onCreate as well, so the first list request comes from here, and every return to
	// this screen reloads.
	act.shuaxin();
	}

	/**
	 * Enlarges the page size to cover every page already loaded, then requests page 1, so one
	 * request restores all visible rows. For example, size 10 at page 3 becomes size 30 at page 1.
	 * The resize is skipped when the adapter list is null, but the request is still sent.
	 */
	public void shuaxin() {
		if (adapter.getList() != null){
			adapter.getList().clear();
			page.setPageSize(page.getPageNo()*page.getPageSize());
			page.setPageNo(1);
		}
		sendRequest();
	}






	//起止时间选择器
	private void initTimePicker() {
		// Only year, month and day are shown. The view passed to show(v) comes back as v, so its
		// id decides whether the start or the end date is set; any other id is ignored.
		timePickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {
				switch (v.getId()) {
					case R.id.tv_time_s:
						tvTimeS.setText(getTime(date));
						startDate = getTime(date);
						break;
					case R.id.tv_time_e:
						tvTimeE.setText(getTime(date));
						endDate = getTime(date);
						break;
				}
			}
		}).setType(new boolean[]{true, true, true, false, false, false})
				.isDialog(true)
				.setItemVisibleCount(5)
				.setLineSpacingMultiplier(2.0f)
				.isAlphaGradient(true)
				.build();

		// When the picker runs as a dialog, it is stretched to full width and anchored at the
		// bottom with a slide animation and a light dim.
		Dialog mDialog = timePickerView.getDialog();
		if (mDialog != null) {

			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT,
					Gravity.BOTTOM);

			params.leftMargin = 0;
			params.rightMargin = 0;
			timePickerView.getDialogContainerLayout().setLayoutParams(params);

			Window dialogWindow = mDialog.getWindow();
			if (dialogWindow != null) {
				dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
				dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
				dialogWindow.setDimAmount(0.3f);
			}
		}
	}

	private String getTime(Date date) {
		// Formats the date as a four-digit year, two-digit month and two-digit day separated by
		// hyphens. Both the label and the request field use this format.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Log.d("getTime()", "choice date millis: " + date.getTime());
		return format.format(date);
	}
}
