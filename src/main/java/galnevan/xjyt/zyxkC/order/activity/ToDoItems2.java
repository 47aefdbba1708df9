/*
 * Shows a paged, filterable list of pending jobs fetched from the server, and opens a different
 * screen for each kind of row action. onCreate runs bindData to build both adapters and each row's
 * click handlers, then bindListener to wire the filter buttons, the search box and the
 * pull-to-refresh. Each reload goes through sendRequest, which posts the shared page and filter
 * fields, and dataHandle turns a RegistData reply into filter option lists and appended job rows.
 * The filter fields, the page, the option lists and the refresh/load-more flags are fields shared
 * by these methods, so a filter pick or a search only has to update a field, reset to page 1 and
 * call sendRequest.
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
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import java.util.ArrayList;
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
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.supervision.activity.SupervisionAdd;
import galnevan.xjyt.zyxkC.vehiclemanagement.activity.VehicleReservation;
import galnevan.xjyt.zyxkC.visitrecords.activity.VisitRecordsAdd;

/**
 * Overrides the bindData, bindListener, sendRequest and dataHandle hooks of ListActivity. The
 * static act field exposes whichever instance was created last.
 */
public class ToDoItems2 extends ListActivity {

	/**
	 * After a reload from onResume, shuaxin or a delete/confirm reply, the page size can grow. For
	 * example, on page 3 with size 10 it becomes size 30 at page 1, so one request brings back
	 * every row already shown.
	 */
	private Page page = new Page(10); // default page size is 10
	private ToDoItemsAdapter adapter;
	private LinearLayout linear_nodata;
	private LinearLayout linear_top_db;
	private TextView tv_top_db;
	private ImageView tv_add;
	/**
	 * Set in onCreate. onDestroy clears it only while it still points at this instance, so
	 * destroying an older instance never clears a newer one.
	 */
	public static ToDoItems2 act = null;
	private ListView listview_order;
	private ListView listview_sx;
	private LinearLayout linear_ybsx; // 已办事项
	private LinearLayout linear_sx_all;
	private LinearLayout linear_sx_sdsx;
	private LinearLayout linear_sx_bm;
	private TextView tv_sx_wx;
	private TextView tv_sx_rz;
	private TextView tv_sx_xx;
	private TextView tv_bycgcs;
	private TextView tv_cgzcs;
	private LinearLayout linear_search; // 搜索
	private EditText et_serch_con;
	private TecGuideChAdapter1 adaptersx;
	private ImageView topleftButton;
	private PullToRefreshLayout pullToRefreshLayout;

	private PullToRefreshLayout pullToRefreshLayoutT;
	private PullToRefreshLayout pullToRefreshLayoutB;
	/**
	 * Set to 1 by onRefresh just before its request; dataHandle resets it to 0 and calls
	 * refreshFinish on pullToRefreshLayoutT.
	 */
	private int refreshFlag;
	/**
	 * Set to 1 by onLoadMore. dataHandle resets it and calls loadmoreFinish on
	 * pullToRefreshLayoutB, and also uses it to tell "no more rows" apart from "no rows at all".
	 */
	private int loadmoreFlage;
	/**
	 * Status options parsed from the reply's workStatuses array. They are built only on the first
	 * reply where that array is non-empty, and are shown by linear_sx_bm.
	 */
	private List<Object> listR;
	/**
	 * The two fixed time-order options, with codes "1" and "0". They are rebuilt on every
	 * successful data reply and shown by linear_sx_sdsx.
	 */
	private List<Object> listC;
	/**
	 * Category options parsed from bill_List. They are built once, like listR, and shown by
	 * linear_sx_all.
	 */
	private List<Object> listL;
	private PopupWindow popupWindow;
	private View contentView;
	private Dialog noticeDialog;
	private AlertDialog.Builder exiDialog = null;
	/**
	 * Tells the popup's row click which filter to write: "1" writes workbill, "2" writes is_desc,
	 * "3" writes status. Each header button sets it before filling the popup.
	 */
	private String sxFlag = "1";
	private String workbill = ""; // 任务分类
	private String is_desc = ""; // 时间排序
	/**
	 * The three filter fields start empty and are put into every request map as they are, until a
	 * popup row replaces one of them with its option code.
	 */
	private String status = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StringUtil.setTm2(this);
		setContentView(R.layout.xml_main_order_list);
          StringUtil.setStatusBarHeight(this,findViewById(R.id.app_main_bg));
		act = this;
		// bindData must run first, because bindListener dereferences views it looks up (tv_add,
		// the filter rows, et_serch_con).
		bindData();
		bindListener();
	}

	public void back_bt(View v) {
		finish();
	}

	@Override
	protected void bindData() {
		// The filter row linear_sx_t is hidden here, but it is still used as the anchor for every
		// filter popup.
		findViewById(R.id.linear_sx_t).setVisibility(View.GONE);
		linear_top_db = (LinearLayout) findViewById(R.id.linear_top_db);
		linear_top_db.setVisibility(View.GONE);
		tv_top_db = (TextView) findViewById(R.id.tv_top_db);
		tv_add = (ImageView) findViewById(R.id.tv_add);
		topleftButton = (ImageView) findViewById(R.id.topleftButton);
		tv_add.setVisibility(View.GONE);
		topleftButton.setVisibility(View.VISIBLE);
		// Inflated once and reused as the content of every PopupWindow that the three filter
		// buttons create, so listview_sx and adaptersx outlive each popup.
		contentView = LayoutInflater.from(mContext).inflate(
				R.layout.dialog_sx_list, null);
		listview_sx = (ListView) contentView
				.findViewById(R.id.listview_sx_right);
		// Rows of the filter popup. Each fill ends with a null entry, and the non-null check keeps
		// that entry from getting a click handler. A row's tag holds the option's code (TgId) and
		// its label (TgName).
		adaptersx = new TecGuideChAdapter1(this.mContext, this) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View v = super.getView(position, convertView, parent);
				if (listview_sx.getItemAtPosition(position) != null) {
					v.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// The popup is closed before the filter changes, so its dismiss
							// listener greys the header labels before the new label is written.
							if (popupWindow != null && popupWindow.isShowing()) {
								popupWindow.dismiss();
							}
							TecGuideChView tcv = (TecGuideChView) v.getTag();
							// The code goes into the filter field chosen by sxFlag, and the label
							// into the matching header text. For example, sxFlag "2" stores the
							// code in is_desc and shows the label in tv_sx_rz.
							if ("1".equals(sxFlag)) {
								workbill = tcv.getTgId().getText().toString();
								tv_sx_xx.setText(tcv.getTgName().getText()
										.toString());

							} else if ("2".equals(sxFlag)) {
								is_desc = tcv.getTgId().getText().toString();
								tv_sx_rz.setText(tcv.getTgName().getText()
										.toString());

							} else if ("3".equals(sxFlag)) {
								status = tcv.getTgId().getText().toString();
								tv_sx_wx.setText(tcv.getTgName().getText()
										.toString());
							}
							// Going back to page 1 makes dataHandle clear the old rows before
							// adding the filtered ones, instead of appending to them.
							page.setPageNo(1);
							sendRequest();
						}
					});
				}
				return v;
			}
		};
		listview_sx.setAdapter(adaptersx);

		linear_ybsx = (LinearLayout) findViewById(R.id.linear_ybsx);
		et_serch_con = (EditText) findViewById(R.id.et_search_con);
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

		// Job rows. The OrderView tag holds TextViews whose texts carry the row's fields, and each
		// handler reads them when clicked. The trailing null row added by dataHandle gets no
		// handlers.
		adapter = new ToDoItemsAdapter(this.mContext, this) {
			@Override
			public View getView(final int position, View convertView,
					ViewGroup parent) {
				View v = super.getView(position, convertView, parent);
				if (listview_order.getItemAtPosition(position) != null) {
					LinearLayout linear_check = (LinearLayout) v
							.findViewById(R.id.linear_check);
					LinearLayout linear_zypck = (LinearLayout) v
							.findViewById(R.id.linear_zypck);
					LinearLayout linear_aqjd = (LinearLayout) v
							.findViewById(R.id.linear_aqjd);
					LinearLayout linear_gas = (LinearLayout) v
							.findViewById(R.id.linear_gas);
					final OrderView orderview = (OrderView) v.getTag();

					TextView view1 = (TextView) v.findViewById(R.id.tv_ckxq);
					TextView tv_qrdd = (TextView) v.findViewById(R.id.tv_qrdd);
					TextView tv_state2 = (TextView) v.findViewById(R.id.tv_state2);
					TextView tv_btyq = (TextView) v.findViewById(R.id.tv_btyq);
					TextView tv_btqx = (TextView) v.findViewById(R.id.tv_btqx);
					
					
					// The gas section is hidden on every bound row.
					linear_gas.setVisibility(View.GONE);
					
					linear_aqjd.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// Opens SafetyDisclosure only when the row's sec_id text is non-empty;
							// otherwise a toast is shown. The row's total_amount text is sent as
							// the "comfirm" extra.
							if(!StringUtil.isEmpty(orderview.getSec_id().getText().toString())){
							Intent intent = new Intent();
							intent.putExtra("itemId", orderview.getId()
									.getText().toString());
							intent.putExtra("sec_id", orderview.getSec_id()
									.getText().toString());
							intent.putExtra("comfirm", orderview.getTotal_amount()
									.getText().toString());
							intent.setClass(ToDoItems2.this,SafetyDisclosure.class);
							startActivity(intent);
						  }else{
							  // A duration of 0 is the value of Toast.LENGTH_SHORT.
							  Toast.makeText(ToDoItems2.this.mContext, "请等待作业区端提交！", 0).show();
						  }
						}
					});
					linear_zypck.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// Builds a relative page URL from the row id and prefixes it with
							// URLConstant.URL_BASE. For id 57 the browser gets URL_BASE +
							// "app/common/wordWelkin?id=57".
							String url =  "app/common/wordWelkin?id="+orderview.getId().getText().toString();;
							Intent intent = new Intent();
							intent.putExtra("advUrl", http.URLConstant.URL_BASE+url);
							intent.putExtra("advName", "作业票查看");
							intent.setClass(ToDoItems2.this,
									BrowserActivity.class);
							startActivity(intent);
						}
					});
					
					// Opens JobDeferred with kind "3". delay_id (from dpnum) is added only when
					// that text is non-empty, so JobDeferred sees no such extra for rows without
					// it.
					tv_btyq.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							if(!StringUtil.isEmpty(orderview.getDpnum().getText().toString())){
								intent.putExtra("delay_id", orderview.getDpnum().getText().toString());
							}
							intent.putExtra("jobid", orderview.getId().getText().toString());
							intent.putExtra("wid", orderview.getWork_flow_id().getText().toString());
							intent.putExtra("kind", "3");
							intent.setClass(ToDoItems2.this,JobDeferred.class);
							startActivity(intent);
						}
					});
					// Same screen as the button above, but with kind "1". It adds can_id from the
					// total_num text only when that text is non-empty.
					tv_btqx.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							if(!StringUtil.isEmpty(orderview.getTotal_num().getText().toString())){
								intent.putExtra("can_id", orderview.getTotal_num().getText().toString());
							}
							intent.putExtra("jobid", orderview.getId().getText().toString());
							intent.putExtra("wid", orderview.getWork_flow_id().getText().toString());
							intent.putExtra("kind", "1");
							intent.setClass(ToDoItems2.this,JobDeferred.class);
				  			startActivity(intent);
						}
					});
					
					
					tv_qrdd.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// Builder and dialog are kept in fields and replaced on each click.
							// The negative button dismisses noticeDialog, which is the dialog
							// created from this builder a few lines below.
							exiDialog = new AlertDialog.Builder(ToDoItems2.this)
									.setTitle("提示：");
							exiDialog.setMessage("1");
							exiDialog.setNeutralButton("确定",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											// Confirming posts the row id through sureOrder. A
											// success reply with no data and the confirm message
											// makes dataHandle reload the list.
											sureOrder(orderview.getId()
													.getText().toString());
										}
									});
							exiDialog.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											noticeDialog.dismiss();
										}
									});
							noticeDialog = exiDialog.create();
							// Touching outside the dialog does not dismiss it, so the user must
							// choose one of its two buttons.
							noticeDialog.setCanceledOnTouchOutside(false);
							noticeDialog.show();

						}
					});
					// The branch on order_status matches the whole-row click below. Status "0"
					// opens TaskAdd to edit the task; any other status opens OrderDetail. Unlike
					// the row click, this path also sends status and flag "1", and sends
					// work_flow_id under both wb_id and wbid.
					linear_check.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if ("0".equals(orderview.getOrder_status()
									.getText().toString())) {
								Intent intent = new Intent();
								intent.putExtra("itemId", orderview.getId()
										.getText().toString());
								intent.putExtra("wb_id", orderview
										.getWork_flow_id().getText().toString());
								intent.setClass(ToDoItems2.this,
										TaskAdd.class);
								startActivity(intent);
							} else {
								Intent intent = new Intent();
								intent.putExtra("id", orderview.getId()
										.getText().toString());
								intent.putExtra("wb_id", orderview
										.getWork_flow_id().getText().toString());
								intent.putExtra("status", orderview
										.getOrder_status().getText().toString());
								intent.putExtra("wbid", orderview
										.getWork_flow_id().getText().toString());
								intent.putExtra("wfId", orderview
										.getAcceptUserId().getText().toString());
								intent.putExtra("flag", "1");
								intent.setClass(ToDoItems2.this,
										OrderDetail.class);
								startActivity(intent);
							}
						}
					});
					tv_state2.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// Chooses the target screen by comparing the row's shitangname text
							// with five fixed labels; any other text does nothing. Every branch
							// sends itemId, currentStepId, acceptUserId, work_flow_id and doFlag
							// "0".
							if ("车辆管理".equals(orderview.getShitangname()
									.getText().toString())) {
								Intent intent = new Intent();
								intent.putExtra("itemId", orderview.getId()
										.getText().toString());
								intent.putExtra("currentStepId", orderview
										.getCurrentStepId().getText().toString());
								intent.putExtra("acceptUserId", orderview
										.getAcceptUserId().getText().toString());
								intent.putExtra("work_flow_id", orderview
										.getWork_flow_id().getText().toString());
								intent.putExtra("viewFlag", "1");
								intent.putExtra("doFlag", "0");
								intent.setClass(ToDoItems2.this,
										VehicleReservation.class);
								startActivity(intent);
							} else if ("请假管理".equals(orderview
									.getShitangname().getText().toString())) {
								// This branch sends flow_type_sub and viewType "0" instead of the
								// viewFlag "1" that the other branches send.
								Intent intent = new Intent();
								intent.putExtra("flow_type_sub", orderview
										.getFlow_type_sub().getText().toString());
								intent.putExtra("itemId", orderview.getId()
										.getText().toString());
								intent.putExtra("work_flow_id", orderview
										.getWork_flow_id().getText().toString());
								intent.putExtra("currentStepId", orderview
										.getCurrentStepId().getText().toString());
								intent.putExtra("acceptUserId", orderview
										.getAcceptUserId().getText().toString());
								intent.putExtra("viewType", "0");
								intent.putExtra("doFlag", "0");
								intent.setClass(ToDoItems2.this,
										LeaveManagementAdd.class);
								startActivity(intent);
							} else if ("会费管理".equals(orderview
									.getShitangname().getText().toString())) {
								Intent intent = new Intent();
								intent.putExtra("itemId", orderview.getId()
										.getText().toString());
								intent.putExtra("currentStepId", orderview
										.getCurrentStepId().getText().toString());
								intent.putExtra("acceptUserId", orderview
										.getAcceptUserId().getText().toString());
								intent.putExtra("work_flow_id", orderview
										.getWork_flow_id().getText().toString());
								intent.putExtra("viewFlag", "1");
								intent.putExtra("doFlag", "0");
								intent.setClass(ToDoItems2.this,
										SupervisionAdd.class);
								startActivity(intent);
							} else if ("慰问金管理".equals(orderview
									.getShitangname().getText().toString())) {
								Intent intent = new Intent();
								intent.putExtra("itemId", orderview.getId()
										.getText().toString());
								intent.putExtra("currentStepId", orderview
										.getCurrentStepId().getText().toString());
								intent.putExtra("acceptUserId", orderview
										.getAcceptUserId().getText().toString());
								intent.putExtra("work_flow_id", orderview
										.getWork_flow_id().getText().toString());
								intent.putExtra("viewFlag", "1");
								intent.putExtra("doFlag", "0");
								intent.setClass(ToDoItems2.this,
										AddPerson.class);
								startActivity(intent);
							} else if ("会议管理".equals(orderview
									.getShitangname().getText().toString())) {
								Intent intent = new Intent();
								intent.putExtra("itemId", orderview.getId()
										.getText().toString());

								intent.putExtra("currentStepId", orderview
										.getCurrentStepId().getText().toString());
								intent.putExtra("acceptUserId", orderview
										.getAcceptUserId().getText().toString());
								intent.putExtra("work_flow_id", orderview
										.getWork_flow_id().getText().toString());
								intent.putExtra("viewFlag", "1");
								intent.putExtra("doFlag", "0");
								intent.setClass(ToDoItems2.this,
										VisitRecordsAdd.class);
								startActivity(intent);
							}
						}
					});

					// A tap anywhere else on the row uses the same order_status test as
					// linear_check, but sends only id, wbid and wfId to OrderDetail.
					v.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							if ("0".equals(orderview.getOrder_status()
									.getText().toString())) {
								Intent intent = new Intent();
								intent.putExtra("itemId", orderview.getId()
										.getText().toString());
								intent.putExtra("wb_id", orderview
										.getWork_flow_id().getText().toString());
								intent.setClass(ToDoItems2.this,
										TaskAdd.class);
								startActivity(intent);
							} else {
								Intent intent = new Intent();
								intent.putExtra("id", orderview.getId()
										.getText().toString());
								intent.putExtra("wbid", orderview
										.getWork_flow_id().getText().toString());
								intent.putExtra("wfId", orderview.getAcceptUserId().getText().toString());
								intent.setClass(ToDoItems2.this,
										OrderDetail.class);
								startActivity(intent);
							}
						}
					});
				}
				return v;
			}
		};
		listview_order.setAdapter(adapter);

		// Both pull directions start enabled. dataHandle hides the whole layout on an empty first
		// page or a parse failure, and shows it again once rows arrive.
		pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		pullToRefreshLayout.setrefreshShow(true);
		pullToRefreshLayout.setOnRefreshListener(refreshListener);
		pullToRefreshLayout.setloadmoreShow(true);
	}

	@Override
	protected void bindListener() {
		// tv_add is hidden in bindData, so this listener only fires if something makes it visible
		// again.
		tv_add.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(ToDoItems2.this, TaskAdd.class));
			}
		});

		// Status filter. It sets sxFlag "3", highlights tv_sx_wx in orange and greys the other
		// labels, then refills the shared popup list with listR followed by the null end marker.
		linear_sx_bm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sxFlag = "3";
				tv_sx_xx.setTextColor(Color.parseColor("#666666"));
				tv_sx_wx.setTextColor(Color.parseColor("#F78338"));
				tv_sx_rz.setTextColor(Color.parseColor("#666666"));
				if (adaptersx.getList() != null) {
					adaptersx.getList().clear();
				}
				if (adaptersx.getList().contains(null)) {
					adaptersx.getList().remove(null);
				}
				if (listR != null) {
					adaptersx.getList().addAll(listR);
				}
				adaptersx.setHaveMore(false);
				adaptersx.getList().add(null);
				adaptersx.notifyDataSetChanged();
				// A second tap while the popup is open just closes it. Otherwise a new focusable
				// PopupWindow is built around the shared contentView and placed by
				// calculatePopWindowPos.
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
				} else {
					popupWindow = new PopupWindow(contentView,
							LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT, true);
					int[] windowPos = calculatePopWindowPos(
							findViewById(R.id.linear_sx_t), contentView);
					popupWindow.setTouchable(true);
					popupWindow.setOutsideTouchable(true);
					// Closing the popup by any route greys all three labels, which undoes the
					// highlight set when it opened.
					popupWindow.setOnDismissListener(new OnDismissListener() {

						@Override
						public void onDismiss() {
							tv_sx_xx.setTextColor(Color.parseColor("#666666"));
							tv_sx_wx.setTextColor(Color.parseColor("#666666"));
							tv_sx_rz.setTextColor(Color.parseColor("#666666"));
						}
					});
					// An empty BitmapDrawable background is set because, on older Android
					// releases, a PopupWindow only dismisses on outside touches when it has a
					// background.
					popupWindow.setBackgroundDrawable(new BitmapDrawable());
					popupWindow.showAtLocation(
							(View) findViewById(R.id.linear_sx_t), Gravity.TOP | Gravity.START,
							windowPos[0], windowPos[1]);
				}
			}
		});
		// Time-order filter. It sets sxFlag "2", highlights tv_sx_rz, and fills the popup from
		// listC, which dataHandle builds on each data reply.
		linear_sx_sdsx.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sxFlag = "2";
				tv_sx_xx.setTextColor(Color.parseColor("#666666"));
				tv_sx_wx.setTextColor(Color.parseColor("#666666"));
				tv_sx_rz.setTextColor(Color.parseColor("#F78338"));
				if (adaptersx.getList() != null) {
					adaptersx.getList().clear();
				}
				if (adaptersx.getList().contains(null)) {
					adaptersx.getList().remove(null);
				}
				adaptersx.getList().addAll(listC);
				adaptersx.setHaveMore(false);
				adaptersx.getList().add(null);
				adaptersx.notifyDataSetChanged();
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
				} else {
					popupWindow = new PopupWindow(contentView,
							LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT, true);
					int[] windowPos = calculatePopWindowPos(
							findViewById(R.id.linear_sx_t), contentView);
					popupWindow.setTouchable(true);
					popupWindow.setOutsideTouchable(true);
					popupWindow.setOnDismissListener(new OnDismissListener() {

						@Override
						public void onDismiss() {
							tv_sx_xx.setTextColor(Color.parseColor("#666666"));
							tv_sx_wx.setTextColor(Color.parseColor("#666666"));
							tv_sx_rz.setTextColor(Color.parseColor("#666666"));
						}
					});
					popupWindow.setBackgroundDrawable(new BitmapDrawable());
					popupWindow.showAtLocation(
							(View) findViewById(R.id.linear_sx_t), Gravity.TOP | Gravity.START,
							windowPos[0], windowPos[1]);
				}
			}
		});
		// Category filter. It sets sxFlag "1", highlights tv_sx_xx, and fills the popup from
		// listL.
		linear_sx_all.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sxFlag = "1";
				tv_sx_xx.setTextColor(Color.parseColor("#F78338"));
				tv_sx_wx.setTextColor(Color.parseColor("#666666"));
				tv_sx_rz.setTextColor(Color.parseColor("#666666"));
				if (adaptersx.getList() != null) {
					adaptersx.getList().clear();
				}
				if (adaptersx.getList().contains(null)) {
					adaptersx.getList().remove(null);
				}
				if (listL != null) {
					adaptersx.getList().addAll(listL);
				}
				adaptersx.setHaveMore(false);
				adaptersx.getList().add(null);
				adaptersx.notifyDataSetChanged();
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
				} else {
					popupWindow = new PopupWindow(contentView,
							LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT, true);
					int[] windowPos = calculatePopWindowPos(
							findViewById(R.id.linear_sx_t), contentView);
					popupWindow.setTouchable(true);
					popupWindow.setOutsideTouchable(true);
					popupWindow.setOnDismissListener(new OnDismissListener() {

						@Override
						public void onDismiss() {
							tv_sx_xx.setTextColor(Color.parseColor("#666666"));
							tv_sx_wx.setTextColor(Color.parseColor("#666666"));
							tv_sx_rz.setTextColor(Color.parseColor("#666666"));
						}
					});
					popupWindow.setBackgroundDrawable(new BitmapDrawable());
					popupWindow.showAtLocation(
							(View) findViewById(R.id.linear_sx_t), Gravity.TOP | Gravity.START,
							windowPos[0], windowPos[1]);
				}
			}
		});
		linear_ybsx.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(ToDoItems2.this, DoneItems.class));
			}
		});
		linear_search.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Focuses the search field and toggles the soft keyboard so the user can type.
				et_serch_con.setFocusable(true);
				et_serch_con.requestFocus();
				et_serch_con.setFocusableInTouchMode(true);
				InputMethodManager inputManager = (InputMethodManager) getApplicationContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.toggleSoftInput(0,
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});
		et_serch_con.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Accepts the keyboard's search action, or action code 0 (IME_ACTION_UNSPECIFIED).
				// Returning true consumes the event; other actions fall through to the default
				// handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH
						|| actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
					InputMethodManager inputManager = (InputMethodManager) getApplicationContext()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					// Toggling again here hides the keyboard that the search row opened.
					inputManager.toggleSoftInput(0,
							InputMethodManager.HIDE_NOT_ALWAYS);
					// The old rows are cleared before the request, and the search starts from
					// page 1.
					if (adapter.getList() != null) {
						adapter.getList().clear();
					}
					page.setPageNo(1);
					sendRequest();
					return true;
				}
				return false;
			}
		});
	}

	/**
	 * Returns the screen x/y for the popup's top-left corner. The popup is right-aligned to the
	 * screen and placed below the anchor, or above it when the space below is too small.
	 */
	private static int[] calculatePopWindowPos(final View anchorView,
			final View contentView) {
		final int windowPos[] = new int[2];
		final int anchorLoc[] = new int[2];
		// 获取锚点View在屏幕上的左上角坐标位置
		anchorView.getLocationOnScreen(anchorLoc);
		final int anchorHeight = anchorView.getHeight();
		// 获取屏幕的高宽
		final int screenHeight = ScreenUtils
				.getScreenHeight(anchorView.getContext());
		final int screenWidth = ScreenUtils.getScreenWidth(anchorView
				.getContext());
		// Measuring with UNSPECIFIED gives the content's natural size, because the popup has not
		// been laid out yet.
		contentView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		// 计算contentView的高宽
		final int windowHeight = contentView.getMeasuredHeight();
		final int windowWidth = contentView.getMeasuredWidth();
		// 判断需要向上弹出还是向下弹出显示
		final boolean isNeedShowUp = (screenHeight - anchorLoc[1]
				- anchorHeight < windowHeight);
		if (isNeedShowUp) {
			windowPos[0] = screenWidth - windowWidth;
			windowPos[1] = anchorLoc[1] - windowHeight;
		} else {
			windowPos[0] = screenWidth - windowWidth;
			windowPos[1] = anchorLoc[1] + anchorHeight;
		}
		return windowPos;
	}

	/**
	 * Posts only the row id. The reply is parsed as RegistDataL, and dataHandle reloads on a
	 * success reply with no data whose message is the confirm text.
	 */
	private void sureOrder(String id) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("id", id);
		DataDao.getInstance().requestData(this, handler,
				ResultDataMethod.OBJECT, "/app/inventory", "confirmOrderyy",

				map, RequestMethod.POST, RegistDataL.class);
	}

	
	@Override
	protected void sendRequest() {
		// Starts from the page's paging parameters. name is added only when the search text is
		// non-empty; is_bc and needDo are always "1", and the three filter fields are always sent.
		Map<String, String> map = page.getPageParams();
		if (!StringUtil.isEmpty(et_serch_con.getText().toString())) {
			map.put("name", et_serch_con.getText().toString());
		}
		map.put("is_bc", "1");
		map.put("workbill", workbill);
		map.put("is_desc", is_desc);
		map.put("status", status);
		map.put("needDo","1");
		DataDao.getInstance().requestData(this, handler,
				ResultDataMethod.OBJECT, "/App/manage", "jobs/jobsQuery", map,

				RequestMethod.POST, RegistData.class);
	}

	@Override
	protected void dataHandle(Object retData) {

		if (retData == null) {
			return;
		}

		RegistData registData = (RegistData) retData;
		if ("true".equals(registData.getSuccess())) {
			JSONObject retCtnJsonObj = null;
			try {
				// A reply with no data is taken as the result of an action. On the delete or
				// confirm success messages, the list reloads to its current depth; for example,
				// page 2 of size 10 becomes page 1 of size 20.
				if (registData.getData() == null) {
					if ("true".equals(registData.getSuccess())
							&& ("删除成功".equals(registData.getMsg()) || "确认成功"
									.equals(registData.getMsg()))) {
						if (adapter.getList() != null) {
							adapter.getList().clear();
							page.setPageSize(page.getPageNo() * page.getPageSize());
							page.setPageNo(1);
						}
						sendRequest();
					}
					return;
				} else {
					retCtnJsonObj = new JSONObject(registData.getData()
							.toString());
					// getJSONArray throws when a key is missing, which sends control to the catch
					// below and shows the empty state.
					JSONArray array2 = retCtnJsonObj.getJSONArray("bill_List");
					JSONArray array3 = retCtnJsonObj
							.getJSONArray("workStatuses");
					// Filled only while still null, so later replies never change the status
					// options.
					if (listR == null && array3.length() > 0) {
						listR = new ArrayList<Object>(array3.length());
						for (int i = 0; i < array3.length(); i++) {
							JSONObject obj = array3.getJSONObject(i);
							listR.add(JSONParseUtil.reflectObject(
									TecGuideChClass.class, obj));
						}
					}
					listC = new ArrayList<Object>(2);
					for (int i = 0; i < 2; i++) {
						TecGuideChClass tc = new TecGuideChClass();
						if (i == 0) {
							tc.setTitle("正序时间排列");
							tc.setCode("1");
						} else if (i == 1) {
							tc.setTitle("倒序时间排列");
							tc.setCode("0");
						}
						listC.add(tc);
					}

					// The first non-empty category list is also loaded into the popup adapter
					// straight away, so the categories are its content until a filter button
					// refills it.
					if (listL == null && array2.length() > 0) {
						listL = new ArrayList<Object>(array2.length());
						for (int i = 0; i < array2.length(); i++) {
							JSONObject obj = array2.getJSONObject(i);
							listL.add(JSONParseUtil.reflectObject(
									TecGuideChClass.class, obj));
						}
						if (adaptersx.getList() != null) {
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

					JSONArray array = retCtnJsonObj.getJSONObject("grid")
							.getJSONArray("rows");
					// No rows. During a load-more this only ends the animation and shows a toast.
					// Otherwise, such as on page 1 after a filter or a search, the list is hidden
					// and the no-data panel is shown.
					if (array.length() <= 0) {
						if (loadmoreFlage == 1) {
							loadmoreFlage = 0;
							pullToRefreshLayoutB.loadmoreFinish(0);
							Toast.makeText(mContext, "没有更多数据了！",
									Toast.LENGTH_SHORT).show();
						} else {
							pullToRefreshLayout.setrefreshShow(false);
							pullToRefreshLayout.setloadmoreShow(false);
							pullToRefreshLayout.setVisibility(View.GONE);
							linear_nodata.setVisibility(View.VISIBLE);
						}
					} else {
						pullToRefreshLayout.setVisibility(View.VISIBLE);
						pullToRefreshLayout.setrefreshShow(true);
						pullToRefreshLayout.setloadmoreShow(true);
						listview_order.setVisibility(View.VISIBLE);
						linear_nodata.setVisibility(View.GONE);

						// Page 1 replaces the rows; later pages append to them.
						if (page.getPageNo() == 1) {
							if (adapter.getList() != null) {
								adapter.getList().clear();
							}
						}
						if (refreshFlag == 1) {
							refreshFlag = 0;
							pullToRefreshLayoutT.refreshFinish(0);
						}
						if (loadmoreFlage == 1) {
							loadmoreFlage = 0;
							pullToRefreshLayoutB.loadmoreFinish(0);
						}

						List<Object> list = new ArrayList<Object>(
								array.length());
						for (int i = 0; i < array.length(); i++) {
							Class<OrderClass> c = OrderClass.class;
							JSONObject obj = array.getJSONObject(i);
							list.add(JSONParseUtil.reflectObject(c, obj));
						}
						// Each reply removes the old null end marker before appending and adds a
						// new one after, so the list always ends with exactly one null.
						if (adapter.getList().contains(null)) {
							adapter.getList().remove(null);
						}
						adapter.getList().addAll(list);
						adapter.setHaveMore(false);
						adapter.getList().add(null);
						adapter.notifyDataSetChanged();
					}
				}
			} catch (Exception e) {
				// Any failure while parsing hides the list and shows the no-data panel.
				e.printStackTrace();
				pullToRefreshLayout.setrefreshShow(false);
				pullToRefreshLayout.setloadmoreShow(false);
				pullToRefreshLayout.setVisibility(View.GONE);
				linear_nodata.setVisibility(View.VISIBLE);
				return;
			}
			try {
				// needMsg is optional. When it is missing, the exception is swallowed and
				// tv_top_db keeps its old text.
				String needMsg = retCtnJsonObj.getString("needMsg");
				tv_top_db.setText(needMsg);
			} catch (Exception e) {
				
			}
		}
	}

	/**
	 * 监听刷新/加载
	 */
	PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() {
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
					// Stored so that dataHandle can call refreshFinish on this layout.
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
					// Moves to the next page. The reply appends to the rows, or ends the load-more
					// with a toast when it is empty.
					page.setPageNo(page.getPageNo() + 1);
					sendRequest();
				}
			}.sendEmptyMessageDelayed(0, 3000);

		}

	};

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, including the first one after onCreate. Growing the page size
		// keeps every row loaded so far, as in the dataHandle example.
		if (adapter.getList() != null) {
			adapter.getList().clear();
			page.setPageSize(page.getPageNo() * page.getPageSize());
			page.setPageNo(1);
		}
		sendRequest();
	};

	@Override
	protected void onDestroy() {
		if (act == this) {
			act = null;
		}
		super.onDestroy();
	}

	/**
	 * Public entry point for the same depth-keeping reload that onResume performs.
	 */
	public void shuaxin() {
		if (adapter.getList() != null) {
			adapter.getList().clear();
			page.setPageSize(page.getPageNo() * page.getPageSize());
			page.setPageNo(1);
		}
		sendRequest();
	}
}
