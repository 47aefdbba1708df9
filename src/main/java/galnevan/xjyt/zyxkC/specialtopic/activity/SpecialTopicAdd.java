/*
 * Shows one of three forms (room details, a check-in request with a list of occupants, or a repair
 * request), chosen by the intent's viewFlag. It either shows a stored record read-only or lets the
 * user edit and post it. onCreate runs bindData, which reads the intent extras, installs the
 * occupant list adapter and enables or hides controls, then bindListener, and only then requests
 * the stored record; dataHandle copies the reply into the widgets. Occupant rows are
 * FinanceDetailClass models in the adapter's list, which ends in one null placeholder, and each
 * row handler finds its model by id and writes edits straight into it. Submit handlers validate in
 * order, build a parameter map and post it, and a reply whose status is "1" closes the screen.
 */
package galnevan.xjyt.zyxkC.specialtopic.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.financereimbursement.entity.FinanceDetailClass;
import galnevan.xjyt.zyxkC.financereimbursement.view.FinanceDetailView;
import galnevan.xjyt.zyxkC.leavemanagement.activity.LeaveSelectPersons;
import galnevan.xjyt.zyxkC.leavemanagement.entity.ApplyBaseInfo;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.DateTimePickDialogUtil2;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.specialtopic.adapter.CheckinStaffAdapter;
import galnevan.xjyt.zyxkC.specialtopic.entity.CheckDetail;
import galnevan.xjyt.zyxkC.specialtopic.entity.MaintainDetail;
import galnevan.xjyt.zyxkC.specialtopic.entity.RoomDetail;

/**
 * Extends ListActivity, which declares the bindData, bindListener, sendRequest and dataHandle
 * hooks overridden here and supplies the mContext and handler fields used throughout.
 */
public class SpecialTopicAdd extends ListActivity {

	private LinearLayout linear_gyxx, linear_rzxx,linear_wpwx, app_main_bg1, linear_fz,linear_tfsj,linear_gyxx_sub,linear_rzsq_sub,linear_sub_wx,linear_addapplygood;
	private TextView tv_sx_xx, tv_sx_rz, tv_sx_wx,tv_ssgy,tv_ssgy2,tv_rztime,tv_tftime, tv_submit, tv_save, topTv;
	private ListView listview_goods_apply;
	/**
	 * Section marker, one of "0", "1" or "2", matching the room, check-in and repair panels that
	 * the tabs switch between.
	 */
	private String flag = "0";
	private Spinner spinner_tf, spinner_xb, spinner_lx;
	/**
	 * Static, so these label arrays are shared by every instance of the screen and replaced each
	 * time a spinner is filled.
	 */
	private static String[] listTFstr, listXBstr;
	/**
	 * Entries are ApplyBaseInfo objects whose text is the spinner label and whose id is the stored
	 * value; the spinner listeners map a selected label back to its id through these lists.
	 */
	private List<Object> listTF, listXB;
	private ArrayAdapter<String> adapterTF, adapterXB;
	/**
	 * viewFlag picks the section and whether it is read-only, addFlag "1" retitles the screen for
	 * a new record, itemId is the record id sent with detail and save requests, roomId is the room
	 * sent with saves, and isCheckOut, auditStatus and checkPersons are parameters gathered for
	 * saveCheckInput.
	 */
	private String viewFlag, isCheckOut, auditStatus,checkPersons,addFlag,itemId,roomId, channelId, curId;
	private CheckinStaffAdapter adapterwp;
	/**
	 * Each holds the view inflated by the latest call to myBuilder, myBuilder2 or myBuilder3;
	 * callers look up the dialog's buttons through these fields right after showing it, so a
	 * second dialog built first would replace the view they find.
	 */
	private View CustomView, CustomView2,CustomView3;
	
	private EditText et_wxremark,et_wxname,et_maintainCost,et_rzname,et_rzcontactsUserName,et_rzcontactsTel,et_rzremark,et_remark,et_goodsCondition,et_contactsTel,et_contactsUserName,et_liveNum,et_address,et_roomSize,et_name;
	private EditText title,content;
	private String isSubmit="";
	
	/**
	 * Scratch list rebuilt by the add-row handler; it collects the current non-null rows plus the
	 * new one before they are copied back into the adapter's list.
	 */
	private List<FinanceDetailClass> listGoods = new ArrayList<FinanceDetailClass>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StringUtil.setTm2(this);
		setContentView(R.layout.xml_special_topic_add);
		StringUtil.setStatusBarHeight(SpecialTopicAdd.this,
				(View) findViewById(R.id.app_main_bg));
		// bindData must run first: it reads viewFlag from the intent, which the branches below
		// test, and looks up the panels they show and hide; bindListener then attaches to the same
		// views.
		bindData();
		bindListener();
		// Values "0" and "1" open the room panel, "2" and "3" the check-in panel, "4" and "5" the
		// repair panel. Each branch fetches the stored record for itemId, and setting flag makes a
		// later apartment pick fill the label of the panel shown.
		if("1".equals(viewFlag)||"0".equals(viewFlag)) {
			linear_gyxx.setVisibility(View.VISIBLE);
			linear_rzxx.setVisibility(View.GONE);
			linear_wpwx.setVisibility(View.GONE);
			gotoToRoomDetail();
		}
		if("3".equals(viewFlag)||"2".equals(viewFlag)) {
			linear_gyxx.setVisibility(View.GONE);
			linear_rzxx.setVisibility(View.VISIBLE);
			linear_wpwx.setVisibility(View.GONE);
			flag = "1";
			gotoToCheckDetail();
		}
		if("5".equals(viewFlag)||"4".equals(viewFlag)) {
			linear_gyxx.setVisibility(View.GONE);
			linear_rzxx.setVisibility(View.GONE);
			linear_wpwx.setVisibility(View.VISIBLE);
			flag = "2";
			gotoToMaintainDetail();
		}
		// "7" opens the check-in panel without fetching anything; bindData has already filled the
		// room label and roomId from the intent's itemName and itemId and disabled the room
		// picker.
		if("7".equals(viewFlag)) {
			linear_gyxx.setVisibility(View.GONE);
			linear_rzxx.setVisibility(View.VISIBLE);
			linear_wpwx.setVisibility(View.GONE);
		}
	}

	/**
	 * Closes the screen; nothing entered is sent.
	 */
	public void back_bt(View v) {
		finish();

	}
	
	/**
	 * Reads itemId, viewFlag, addFlag and channelId from the intent, looks up the widgets, builds
	 * the occupant adapter with its per-row handlers, then enables or hides controls for the
	 * current viewFlag and fills the check-out spinner.
	 */
	@Override
	protected void bindData() {
		topTv = (TextView) findViewById(R.id.topTv);
		itemId = this.getIntent().getStringExtra("itemId");
		viewFlag = this.getIntent().getStringExtra("viewFlag");
		addFlag = this.getIntent().getStringExtra("addFlag");
		
		app_main_bg1 =  (LinearLayout) findViewById(R.id.app_main_bg1);
		linear_addapplygood =  (LinearLayout) findViewById(R.id.linear_addapplygood);
		linear_gyxx_sub =  (LinearLayout) findViewById(R.id.linear_gyxx_sub);
		linear_rzsq_sub =  (LinearLayout) findViewById(R.id.linear_rzsq_sub);
		linear_wpwx =  (LinearLayout) findViewById(R.id.linear_wpwx);
		linear_rzxx =  (LinearLayout) findViewById(R.id.linear_rzxx); 
		linear_gyxx =  (LinearLayout) findViewById(R.id.linear_gyxx); 
		linear_tfsj =  (LinearLayout) findViewById(R.id.linear_tfsj); 
		linear_sub_wx =  (LinearLayout) findViewById(R.id.linear_sub_wx); 
		linear_fz =  (LinearLayout) findViewById(R.id.linear_fz); 

		et_wxremark =  (EditText) findViewById(R.id.et_wxremark); 
		et_wxname =  (EditText) findViewById(R.id.et_wxname); 
		et_maintainCost =  (EditText) findViewById(R.id.et_maintainCost); 
		et_rzname =  (EditText) findViewById(R.id.et_rzname); 
		et_rzcontactsUserName =  (EditText) findViewById(R.id.et_rzcontactsUserName); 
		et_rzcontactsTel =  (EditText) findViewById(R.id.et_rzcontactsTel); 
		et_rzremark =  (EditText) findViewById(R.id.et_rzremark); 
		et_remark =  (EditText) findViewById(R.id.et_remark); 
		et_goodsCondition =  (EditText) findViewById(R.id.et_goodsCondition); 
		et_contactsTel =  (EditText) findViewById(R.id.et_contactsTel); 
		et_contactsUserName =  (EditText) findViewById(R.id.et_contactsUserName); 
		et_liveNum =  (EditText) findViewById(R.id.et_liveNum); 
		et_address =  (EditText) findViewById(R.id.et_address); 
		et_roomSize =  (EditText) findViewById(R.id.et_roomSize); 
		et_name =  (EditText) findViewById(R.id.et_name); 

		tv_sx_xx =  (TextView) findViewById(R.id.tv_sx_xx); 
		tv_sx_rz =  (TextView) findViewById(R.id.tv_sx_rz); 
		tv_sx_wx =  (TextView) findViewById(R.id.tv_sx_wx); 
		tv_ssgy =  (TextView) findViewById(R.id.tv_ssgy); 
		tv_ssgy2 =  (TextView) findViewById(R.id.tv_ssgy2); 
		tv_rztime =  (TextView) findViewById(R.id.tv_rztime); 
		tv_tftime =  (TextView) findViewById(R.id.tv_tftime); 
		spinner_tf = (Spinner) findViewById(R.id.spinner_tf);
		// SpinnerSelectedListener turns the chosen label into isCheckOut and shows or hides the
		// check-out time row.
		spinner_tf.setOnItemSelectedListener(new SpinnerSelectedListener());
		channelId = this.getIntent().getStringExtra("channelId");

		listview_goods_apply = (ListView) findViewById(R.id.listview_goods_apply);
		// Adds per-row behaviour on top of CheckinStaffAdapter's own binding; the trailing null
		// entry gets no handlers because of the null check below.
		adapterwp = new CheckinStaffAdapter(mContext, SpecialTopicAdd.this) {

			@Override
			public View getView(final int position, View convertView,
					ViewGroup parent) {

				// The base adapter inflates and binds the row; its tag is read as a
				// FinanceDetailView whose id text links the row to its model in adapterwp's list.
				View view = super.getView(position, convertView, parent);

				// Skips the null placeholder that ends the list.
				if (listview_goods_apply.getItemAtPosition(position) != null) {
					final TextView num = (TextView) view
							.findViewById(R.id.num);
					final TextView item_delect = (TextView) view
							.findViewById(R.id.item_delect);
					final TextView tv_kstime = (TextView) view
							.findViewById(R.id.tv_kstime);
					final TextView tv_jstime = (TextView) view
							.findViewById(R.id.tv_jstime);					
					final TextView startAddress = (TextView) view
							.findViewById(R.id.startAddress);
					final TextView endAddress = (TextView) view
							.findViewById(R.id.endAddress);
					
					final TextView zsnum = (TextView) view
							.findViewById(R.id.zsnum);
					final TextView snfnum = (TextView) view
							.findViewById(R.id.snfnum);
					final TextView qtnum = (TextView) view.findViewById(R.id.qtnum);
					final TextView remark = (TextView) view
							.findViewById(R.id.remark);

					final FinanceDetailView gsv = (FinanceDetailView) view
							.getTag();
					// spinner_xb is a field, so it points at the spinner of whichever row was
					// bound last; the code below uses it at once, before the next row replaces it.
					spinner_xb = (Spinner) view.findViewById(R.id.spinner_xb);
					
					// "3" is the read-only check-in view: the row's editable controls are disabled
					// here, while any other viewFlag enables them.
					if("3".equals(viewFlag)){
						tv_kstime.setEnabled(false);
						tv_jstime.setEnabled(false);
						endAddress.setEnabled(false);
						startAddress.setEnabled(false);
						remark.setEnabled(false);
						spinner_xb.setEnabled(false);
					}else{
						tv_kstime.setEnabled(true);
						tv_jstime.setEnabled(true);
						endAddress.setEnabled(true);
						startAddress.setEnabled(true);
						remark.setEnabled(true);
						spinner_xb.setEnabled(true);
					}
					// Maps the chosen label back through listXB and stores its id as the row's
					// subsidy, which the check-in save sends as the occupant's sex; choosing "女"
					// stores "2".
					spinner_xb
							.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

								@Override
								public void onItemSelected(
										AdapterView<?> parent, View view,
										int position, long id) {

									// listXB is the list last built by gotosetSpinner; the id of
									// the matching entry is written into the model whose id equals
									// this row's id text.
									for (int i = 0; i < listXB.size(); i++) {
										if (parent.getAdapter().getItem(position).equals(((ApplyBaseInfo) listXB.get(i)).getText())) {
											for (int k = 0; k < adapterwp.getList().size(); k++) {
												FinanceDetailClass gsc = (FinanceDetailClass) adapterwp
														.getList().get(k);
												if (gsc != null
														&& gsc.getId()
																.equals(gsv.getId().getText().toString())) {
													gsc.setSubsidy(((ApplyBaseInfo) listXB.get(i)).getId());
												}
											}	
											
										}
									}

								}

								@Override
								public void onNothingSelected(
										AdapterView<?> parent) {

								}
							});
					
					// With viewFlag "1" rows get no handlers at all; with "3" the delete control
					// is hidden but the handlers below are still attached.
					if ("1".equals(viewFlag)) {
						item_delect.setVisibility(View.INVISIBLE);
					} else {
						if("3".equals(viewFlag)){
							item_delect.setVisibility(View.INVISIBLE);
						}else{
							item_delect.setVisibility(View.VISIBLE);
						}
						// Fills the sex spinner for this row's model: an empty subsidy gets the
						// two choices with none forced, and a stored one, in views "2" and "3",
						// also selects position 0 for "1" and position 1 for any other value,
						// matching the order gotosetSpinner builds.
						for (int i = 0; i < adapterwp.getList().size(); i++) {
							FinanceDetailClass gsc = (FinanceDetailClass) adapterwp
									.getList().get(i);
							if (gsc != null
									&& gsv.getId().getText().toString()
											.equals(gsc.getId())) {
								if(StringUtil.isEmpty(gsc.getSubsidy())){									
									gotosetSpinner(spinner_xb);
								}	else{
									if("3".equals(viewFlag) || "2".equals(viewFlag)){
										gotosetSpinner(spinner_xb);
										if (spinner_xb != null) {
											if ("1".equals(gsc.getSubsidy())) {
												spinner_xb.setSelection(0,true);
											} else {
												spinner_xb.setSelection(1,true);
											}
										}
									}
								}
							}
						}
						
						// Each click opens the date picker on the label and registers a watcher
						// that copies the label's text into the row's ksTime whenever it changes.
						tv_kstime.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								DateTimePickDialogUtil2 datepick = new DateTimePickDialogUtil2(
										SpecialTopicAdd.this, null);
								datepick.dateTimePicKDialog(tv_kstime, 2);

								// The previous watcher is kept in the view's tag under the view's
								// own id and removed first, so repeated clicks do not stack
								// watchers that would all write on each change.
								Object oldWatcher = tv_kstime.getTag(R.id.tv_kstime);
								if (oldWatcher instanceof TextWatcher) {
									tv_kstime.removeTextChangedListener((TextWatcher) oldWatcher);
								}
								// The instance initializer stores the new watcher in the tag so
								// the next click can find and remove it.
								tv_kstime.addTextChangedListener(new TextWatcher() {
									{
										tv_kstime.setTag(R.id.tv_kstime, this);
									}

									@Override
									public void beforeTextChanged(
											CharSequence s, int start, int count,
											int after) {

									}

									@Override
									public void onTextChanged(CharSequence s,
											int start, int before, int count) {
										for (int i = 0; i < adapterwp.getList()
												.size(); i++) {
											FinanceDetailClass gsc = (FinanceDetailClass) adapterwp
													.getList().get(i);
											if (gsc != null
													&& gsc.getId()
															.equals(gsv
																	.getId()
																	.getText()
																	.toString())) {
												gsc.setKsTime(""
														+ tv_kstime.getText()
																.toString());
											}

										}

									}

									@Override
									public void afterTextChanged(
											Editable s) {

									}
								});
							}
						});
						// Same pattern as the start time, writing the row's jsTime, which the
						// check-in save sends as leaveDate.
						tv_jstime.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								DateTimePickDialogUtil2 datepick = new DateTimePickDialogUtil2(
										SpecialTopicAdd.this, null);
								datepick.dateTimePicKDialog(tv_jstime, 2);

								Object oldWatcher = tv_jstime.getTag(R.id.tv_jstime);
								if (oldWatcher instanceof TextWatcher) {
									tv_jstime.removeTextChangedListener((TextWatcher) oldWatcher);
								}
								tv_jstime.addTextChangedListener(new TextWatcher() {
									{
										tv_jstime.setTag(R.id.tv_jstime, this);
									}

									@Override
									public void beforeTextChanged(
											CharSequence s, int start, int count,
											int after) {

									}

									@Override
									public void onTextChanged(CharSequence s,
											int start, int before, int count) {
										for (int i = 0; i < adapterwp.getList()
												.size(); i++) {
											FinanceDetailClass gsc = (FinanceDetailClass) adapterwp
													.getList().get(i);
											if (gsc != null
													&& gsc.getId()
															.equals(gsv
																	.getId()
																	.getText()
																	.toString())) {
												gsc.setJsTime(""
														+ tv_jstime.getText()
																.toString());
											}

										}

									}

									@Override
									public void afterTextChanged(
											Editable s) {

									}
								});
							}
						});

						// Removes the model whose id equals this row's id text, then recomputes
						// totals and redraws the list.
						item_delect.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {

								for (int i = 0; i < adapterwp.getList().size(); i++) {
									FinanceDetailClass gsc = (FinanceDetailClass) adapterwp
											.getList().get(i);
									if (gsc != null
											&& gsc.getId().equals(
													gsv.getId().getText()
															.toString())) {
										adapterwp.getList().remove(i);
									}
								}
								TotalCalculation();
								adapterwp.notifyDataSetChanged();
							}
						});

						// Numeric dialog for the row's days: input passes through myTextWatcher,
						// an empty entry is refused with a toast and keeps the dialog open, and a
						// valid one updates both the label and the model.
						num.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// myBuilder inflates a new dialog_edit view into CustomView, so
								// the buttons are looked up from CustomView right after this call.
								AlertDialog.Builder builder = myBuilder(SpecialTopicAdd.this);
								final AlertDialog dialog = builder.show();
								dialog.setCanceledOnTouchOutside(false);

								Button exit = (Button) CustomView
										.findViewById(R.id.exit);
								final EditText input_num = (EditText) CustomView
										.findViewById(R.id.input_num);

								input_num.addTextChangedListener(myTextWatcher(input_num));

								exit.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if (StringUtil.isEmpty(input_num.getText()
												.toString())) {
											Toast.makeText(mContext, "输入的数量不能为空！",
													Toast.LENGTH_SHORT).show();
										} else {
											num.setText(""
													+ input_num.getText()
															.toString());
											for (int i = 0; i < adapterwp.getList()
													.size(); i++) {
												FinanceDetailClass gsc = (FinanceDetailClass) adapterwp
														.getList().get(i);
												if (gsc != null
														&& gsc.getId()
																.equals(gsv.getId().getText().toString())) {
													gsc.setDays(""
															+ input_num
																	.getText()
																	.toString());
													// Recomputes the fee only when the row has a
													// subsidy, otherwise only days changes;
													// Integer.parseInt requires subsidy to be a
													// whole-number string and throws on anything else.
													if (!StringUtil.isEmpty(gsc
															.getSubsidy())){
														// The fee is subsidy times days, which may hold a
														// decimal part: subsidy "2" and days "1.5" give "3.0".
														gsc.setLongDistanceFee(""
																+ Integer
																		.parseInt(gsc
																				.getSubsidy())
																* Double
																		.parseDouble(gsc
																				.getDays()));
														adapterwp.notifyDataSetChanged();
													}												
													TotalCalculation();
												}

											}
											// Any exception from dismiss is swallowed, so the row
											// update above stands even if the dialog is already
											// gone.
											try {
												dialog.dismiss();
											} catch (Exception e) {
											}						
										}
									}

								});

								Button cancle = (Button) CustomView
										.findViewById(R.id.cancle);
								cancle.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										try {
											dialog.dismiss();
										} catch (Exception e) {
										}
									}
								});

							}

						});
						
						// Same numeric dialog, storing the entry as the row's hotelFee.
						zsnum.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								AlertDialog.Builder builder = myBuilder(SpecialTopicAdd.this);
								final AlertDialog dialog = builder.show();
								dialog.setCanceledOnTouchOutside(false);

								Button exit = (Button) CustomView
										.findViewById(R.id.exit);
								final EditText input_num = (EditText) CustomView
										.findViewById(R.id.input_num);

								input_num.addTextChangedListener(myTextWatcher(input_num));

								exit.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if (StringUtil.isEmpty(input_num.getText()
												.toString())) {
											Toast.makeText(mContext, "输入的数量不能为空！",
													Toast.LENGTH_SHORT).show();
										} else {
											zsnum.setText(""
													+ input_num.getText()
															.toString());
											for (int i = 0; i < adapterwp.getList()
													.size(); i++) {
												FinanceDetailClass gsc = (FinanceDetailClass) adapterwp
														.getList().get(i);
												if (gsc != null
														&& gsc.getId()
																.equals(gsv.getId().getText().toString())) {
													gsc.setHotelFee(""
															+ input_num
																	.getText()
																	.toString());												
													TotalCalculation();
												}

											}
											try {
												dialog.dismiss();
											} catch (Exception e) {
											}							
										}
									}

								});

								Button cancle = (Button) CustomView
										.findViewById(R.id.cancle);
								cancle.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										try {
											dialog.dismiss();
										} catch (Exception e) {
										}
									}
								});

							}

						});
						
						// Same numeric dialog, storing the entry as the row's cityFee.
						snfnum.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								AlertDialog.Builder builder = myBuilder(SpecialTopicAdd.this);
								final AlertDialog dialog = builder.show();
								dialog.setCanceledOnTouchOutside(false);

								Button exit = (Button) CustomView
										.findViewById(R.id.exit);
								final EditText input_num = (EditText) CustomView
										.findViewById(R.id.input_num);

								input_num.addTextChangedListener(myTextWatcher(input_num));

								exit.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if (StringUtil.isEmpty(input_num.getText()
												.toString())) {
											Toast.makeText(mContext, "输入的数量不能为空！",
													Toast.LENGTH_SHORT).show();
										} else {
											snfnum.setText(""
													+ input_num.getText()
															.toString());
											for (int i = 0; i < adapterwp.getList()
													.size(); i++) {
												FinanceDetailClass gsc = (FinanceDetailClass) adapterwp
														.getList().get(i);
												if (gsc != null
														&& gsc.getId()
																.equals(gsv.getId().getText().toString())) {
													gsc.setCityFee(""
															+ input_num
																	.getText()
																	.toString());												
													TotalCalculation();
												}

											}
											try {
												dialog.dismiss();
											} catch (Exception e) {
											}							
										}
									}

								});

								Button cancle = (Button) CustomView
										.findViewById(R.id.cancle);
								cancle.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										try {
											dialog.dismiss();
										} catch (Exception e) {
										}
									}
								});

							}

						});
						
						// Same numeric dialog, storing the entry in the row's remark.
						qtnum.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								AlertDialog.Builder builder = myBuilder(SpecialTopicAdd.this);
								final AlertDialog dialog = builder.show();
								dialog.setCanceledOnTouchOutside(false);

								Button exit = (Button) CustomView
										.findViewById(R.id.exit);
								final EditText input_num = (EditText) CustomView
										.findViewById(R.id.input_num);

								input_num.addTextChangedListener(myTextWatcher(input_num));
								
								exit.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if (StringUtil.isEmpty(input_num.getText()
												.toString())) {
											Toast.makeText(mContext, "输入的数量不能为空！",
													Toast.LENGTH_SHORT).show();
										} else {
											qtnum.setText(""
													+ input_num.getText()
															.toString());
											for (int i = 0; i < adapterwp.getList()
													.size(); i++) {
												FinanceDetailClass gsc = (FinanceDetailClass) adapterwp
														.getList().get(i);
												if (gsc != null
														&& gsc.getId()
																.equals(gsv.getId().getText().toString())) {
													gsc.setRemark(""
															+ input_num
																	.getText()
																	.toString());												
													TotalCalculation();
												}

											}
											try {
												dialog.dismiss();
											} catch (Exception e) {
											}							
										}
									}

								});

								Button cancle = (Button) CustomView
										.findViewById(R.id.cancle);
								cancle.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										try {
											dialog.dismiss();
										} catch (Exception e) {
										}
									}
								});

							}

						});
						
						// Free-text dialog from myBuilder2, without the numeric filter; the entry
						// becomes the row's remark, sent as the occupant's remark by the check-in
						// save.
						remark.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								AlertDialog.Builder builder = myBuilder2(SpecialTopicAdd.this);
								final AlertDialog dialog = builder.show();
								dialog.setCanceledOnTouchOutside(false);

								Button exit = (Button) CustomView2
										.findViewById(R.id.exit);
								final EditText input_num = (EditText) CustomView2
										.findViewById(R.id.input_num);

								exit.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if (StringUtil.isEmpty(input_num.getText()
												.toString())) {
											Toast.makeText(mContext, "输入的备注不能为空！",
													Toast.LENGTH_SHORT).show();
										} else {
											remark.setText(""+ input_num.getText().toString());
											for (int i = 0; i < adapterwp.getList().size(); i++) {
												FinanceDetailClass gsc = (FinanceDetailClass) adapterwp.getList().get(i);
												if (gsc != null
														&& gsc.getId().equals(gsv.getId().getText().toString())) {
													gsc.setRemark("" + input_num.getText().toString());
												}
											}
											try {
												dialog.dismiss();
											} catch (Exception e) {
											}							
										}
									}

								});
								
								Button cancle = (Button) CustomView2
										.findViewById(R.id.cancle);
								cancle.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										try {
											dialog.dismiss();
										} catch (Exception e) {
										}
									}
								});

							}

						});
						
						// Free-text dialog whose entry becomes the row's startAddress, which the
						// check-in save sends as the occupant's name.
						startAddress.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								AlertDialog.Builder builder = myBuilder2(SpecialTopicAdd.this);
								final AlertDialog dialog = builder.show();
								dialog.setCanceledOnTouchOutside(false);

								Button exit = (Button) CustomView2
										.findViewById(R.id.exit);
								final EditText input_num = (EditText) CustomView2
										.findViewById(R.id.input_num);

								exit.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if (StringUtil.isEmpty(input_num.getText()
												.toString())) {
											Toast.makeText(mContext, "输入的慰问品名称不能为空！",
													Toast.LENGTH_SHORT).show();
										} else {
											startAddress.setText(""+ input_num.getText().toString());
											for (int i = 0; i < adapterwp.getList().size(); i++) {
												FinanceDetailClass gsc = (FinanceDetailClass) adapterwp.getList().get(i);
												if (gsc != null
														&& gsc.getId().equals(gsv.getId().getText().toString())) {
													gsc.setStartAddress("" + input_num.getText().toString());
												}
											}
											try {
												dialog.dismiss();
											} catch (Exception e) {
											}							
										}
									}

								});
								
								Button cancle = (Button) CustomView2
										.findViewById(R.id.cancle);
								cancle.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										try {
											dialog.dismiss();
										} catch (Exception e) {
										}
									}
								});

							}

						});
						
						// Free-text dialog whose entry becomes the row's endAddress, which the
						// check-in save sends as idCard.
						endAddress.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								AlertDialog.Builder builder = myBuilder2(SpecialTopicAdd.this);
								final AlertDialog dialog = builder.show();
								dialog.setCanceledOnTouchOutside(false);

								Button exit = (Button) CustomView2
										.findViewById(R.id.exit);
								final EditText input_num = (EditText) CustomView2
										.findViewById(R.id.input_num);

								exit.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if (StringUtil.isEmpty(input_num.getText()
												.toString())) {
											Toast.makeText(mContext, "输入的计量单位不能为空！",
													Toast.LENGTH_SHORT).show();
										} else {
											endAddress.setText(""+ input_num.getText().toString());
											for (int i = 0; i < adapterwp.getList().size(); i++) {
												FinanceDetailClass gsc = (FinanceDetailClass) adapterwp.getList().get(i);
												if (gsc != null
														&& gsc.getId().equals(gsv.getId().getText().toString())) {
													gsc.setEndAddress("" + input_num.getText().toString());
												}
											}
											try {
												dialog.dismiss();
											} catch (Exception e) {
											}							
										}
									}

								});
								
								Button cancle = (Button) CustomView2
										.findViewById(R.id.cancle);
								cancle.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										try {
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
		// Rows bound from here on get the handlers defined above.
		listview_goods_apply.setAdapter(adapterwp);
		 
		// "5" is the read-only repair view and "4" the editable one; both hide app_main_bg1, and
		// only "4" shows the repair submit and enables its fields.
		if("5".equals(viewFlag)){
			topTv.setText("详情");
			 linear_sub_wx.setVisibility(View.GONE);  
			 app_main_bg1.setVisibility(View.GONE);  
			  
			 tv_ssgy2.setEnabled(false); 
				et_wxname.setEnabled(false); 
				et_maintainCost.setEnabled(false); 
				et_wxremark.setEnabled(false); 
		}else if("4".equals(viewFlag)){
			topTv.setText("修改");
			 linear_sub_wx.setVisibility(View.VISIBLE);  
			 app_main_bg1.setVisibility(View.GONE); 
			 tv_ssgy2.setEnabled(true); 
				et_wxname.setEnabled(true); 
				et_maintainCost.setEnabled(true); 
				et_wxremark.setEnabled(true); 
		}
		// "3" is the read-only check-in view: it hides the submit, fz and add-row controls and
		// disables the header fields; "2" shows and enables them.
		if("3".equals(viewFlag)){
			topTv.setText("详情");
			 linear_rzsq_sub.setVisibility(View.GONE);  
			 linear_fz.setVisibility(View.GONE); 
			 app_main_bg1.setVisibility(View.GONE);  
			 linear_addapplygood.setVisibility(View.GONE);  
			 spinner_tf.setEnabled(false); 
			 tv_ssgy.setEnabled(false); 
			 et_rzname.setEnabled(false); 
			 et_rzremark.setEnabled(false); 
			 tv_rztime.setEnabled(false); 
			 tv_tftime.setEnabled(false); 
		}else if("2".equals(viewFlag)){
			topTv.setText("修改");
			linear_rzsq_sub.setVisibility(View.VISIBLE);  
			 linear_fz.setVisibility(View.VISIBLE);  
			 linear_addapplygood.setVisibility(View.VISIBLE);  
			 app_main_bg1.setVisibility(View.GONE);  
			 tv_ssgy.setEnabled(true); 
			 
			 et_rzname.setEnabled(true); 
			 et_rzremark.setEnabled(true); 
			 tv_rztime.setEnabled(true); 
			 tv_tftime.setEnabled(true); 
			 spinner_tf.setEnabled(true); 
		}
		// "1" is the read-only room view: it hides the room submit and disables every room field;
		// "0" shows the submit and enables them.
		if("1".equals(viewFlag)){
			topTv.setText("详情");
			 linear_gyxx_sub.setVisibility(View.GONE);  
			 app_main_bg1.setVisibility(View.GONE);  
			 et_remark.setEnabled(false); 
			 et_goodsCondition.setEnabled(false); 
			 et_contactsTel.setEnabled(false); 
			 et_contactsUserName.setEnabled(false); 
			 et_liveNum.setEnabled(false); 
			 et_address.setEnabled(false); 
			 et_roomSize.setEnabled(false); 
			 et_name.setEnabled(false); 
		}else if("0".equals(viewFlag)){
			topTv.setText("修改");
			 linear_gyxx_sub.setVisibility(View.VISIBLE);  
			 app_main_bg1.setVisibility(View.GONE);  
			 et_remark.setEnabled(true); 
			 et_goodsCondition.setEnabled(true); 
			 et_contactsTel.setEnabled(true); 
			 et_contactsUserName.setEnabled(true); 
			 et_liveNum.setEnabled(true); 
			 et_address.setEnabled(true); 
			 et_roomSize.setEnabled(true); 
			 et_name.setEnabled(true); 
		}
		// Presets the room from the intent and locks the picker, so a check-in save sends this
		// itemId as roomId.
		if("7".equals(viewFlag)){
			tv_ssgy.setText(this.getIntent().getStringExtra("itemName"));
			roomId = this.getIntent().getStringExtra("itemId"); 
			tv_ssgy.setEnabled(false); 	
			app_main_bg1.setVisibility(View.GONE); 	
		}
		// Checked after the branches above, so addFlag "1" overrides whatever title they set.
		if("1".equals(addFlag)){
			topTv.setText("新增");

		}
		// Builds the two check-out choices: position 0 is "否" with id "0" and position 1 is "是"
		// with id "1"; SpinnerSelectedListener and the detail loader in dataHandle rely on these
		// labels and ids.
		if (spinner_tf != null) {
			listTF = new ArrayList<Object>(2);
			for (int i = 0; i < 2; i++) {
				ApplyBaseInfo ab = new ApplyBaseInfo();
				if (i == 1) {
					ab.setText("是");
					ab.setId("1");
				} else {
					ab.setText( "否");
					ab.setId("0");
				}
				listTF.add(ab);
			}
			 List<String> list = new ArrayList<String>(); 
			 for (int i = 0; i < listTF.size(); i++) {
				 listTF.get(i);
				 list.add(((ApplyBaseInfo)listTF.get(i)).getText()); 
			 } 
			 // Copies the labels into the static array that backs the adapter.
			 listTFstr=(String[])list.toArray(new String[list.size()]); 
			// 建立Adapter并且绑定数据源
			adapterTF = new ArrayAdapter<String>(this, R.layout.xml_spinner_item_2line, listTFstr);
			// 绑定 Adapter到控件
			adapterTF.setDropDownViewResource(R.layout.drop_down_item);
			spinner_tf.setAdapter(adapterTF);
		}
	}
	
	/**
	 * Gives the passed spinner a new two-item adapter, position 0 "男" with id "1" and position 1
	 * "女" with id "2", and replaces listXB, which every row's listener reads; a null spinner
	 * leaves listXB as it was.
	 */
	protected void gotosetSpinner(Spinner spinner_xb) {
		if (spinner_xb != null) {
			listXB = new ArrayList<Object>(2);
			for (int i = 0; i < 2; i++) {
				ApplyBaseInfo ab = new ApplyBaseInfo();
				if (i == 1) {
					ab.setText( "女");
					ab.setId("2");
				} else {
					ab.setText( "男");
					ab.setId("1");
				}
				listXB.add(ab);
			}
			 List<String> list = new ArrayList<String>(); 
			 for (int i = 0; i < listXB.size(); i++) {
				 listXB.get(i);
				 list.add(((ApplyBaseInfo)listXB.get(i)).getText()); 
			 } 
			  
			 listXBstr=(String[])list.toArray(new String[list.size()]); 
			// 建立Adapter并且绑定数据源
			adapterXB = new ArrayAdapter<String>(this, R.layout.xml_spinner_item_2line, listXBstr);
			// 绑定 Adapter到控件
			adapterXB.setDropDownViewResource(R.layout.drop_down_item);
			spinner_xb.setAdapter(adapterXB);
		}
	}
	
	/**
	 * Returns a watcher that keeps a numeric entry to one decimal point and at most two decimals.
	 * Calls to setText inside onTextChanged run the watcher again, so each correction is checked
	 * once more on the new text.
	 */
	private TextWatcher myTextWatcher(final EditText input_num){
		TextWatcher myTextWatcher = new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// Truncates to two digits after the point: in "12.345" the point is at index 2, so
				// subSequence(0, 5) leaves "12.34" and the cursor moves to the end.
				if (s.toString().contains(".")) {
					if (s.length() - 1 - s.toString().indexOf(".") > 2) {
						s = s.toString().subSequence(0,
								s.toString().indexOf(".") + 3);
						input_num.setText(s);
						input_num.setSelection(s.length());
					}
				}

				// A field that holds only "." becomes "0." with the cursor after the point.
				if (s.toString().trim().substring(0).equals(".")) {
					s = "0" + s;
					input_num.setText(s);
					input_num.setSelection(2);
				}

				// A second point, found by searching after the first, is dropped by cutting the
				// last character: "1.2." becomes "1.2".
				if (input_num.getText().toString().indexOf(".") >= 0) {

					if (input_num.getText().toString()
							.indexOf(".", input_num.getText().toString().indexOf(".") + 1) > 0) {
						input_num.setText(input_num.getText().toString().substring(0, input_num.getText().toString().length() - 1));
						input_num.setSelection(input_num.getText().toString().length());
					}
				}

				// A leading zero may only be followed by a point: "05" is cut back to "0", while
				// "0.5" stays.
				if (s.toString().startsWith("0")
						&& s.toString().trim().length() > 1) {
					if (!s.toString().substring(1, 2).equals(".")) {
						input_num.setText(s.subSequence(0, 1));
						input_num.setSelection(1);
						return;
					}
				}

			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		};
		return myTextWatcher;
	}
	
	/**
	 * Builds a dialog around a fresh dialog_edit view and stores that view in CustomView;
	 * et_remark loses focus first.
	 */
	protected AlertDialog.Builder myBuilder(SpecialTopicAdd dialogWindows) {

		et_remark.clearFocus();
		LayoutInflater inflater = getLayoutInflater();
		AlertDialog.Builder builder = new AlertDialog.Builder(dialogWindows, 4);
		return builder.setView(CustomView = inflater.inflate(R.layout.dialog_edit, null));
	}
	
	/**
	 * Same as myBuilder with the dialog_sub_save layout, stored in CustomView3 for the check-in
	 * save buttons.
	 */
	protected AlertDialog.Builder myBuilder3(SpecialTopicAdd dialogWindows) {

		et_remark.clearFocus();
		LayoutInflater inflater = getLayoutInflater();
		AlertDialog.Builder builder = new AlertDialog.Builder(dialogWindows, 4);
		return builder.setView(CustomView3 = inflater.inflate(R.layout.dialog_sub_save, null));
	}
	
	/**
	 * Same as myBuilder with the dialog_edit_text layout, stored in CustomView2 for the free-text
	 * row dialogs.
	 */
	protected AlertDialog.Builder myBuilder2(SpecialTopicAdd dialogWindows) {

		et_remark.clearFocus();
		LayoutInflater inflater = getLayoutInflater();
		AlertDialog.Builder builder = new AlertDialog.Builder(dialogWindows, 4);
		return builder.setView(CustomView2 = inflater.inflate(R.layout.dialog_edit_text, null));
	}
	
	/**
	 * True when the list holds no model, for example when it holds only the null placeholder; the
	 * check-in submit refuses to save then.
	 */
	private boolean hasNoPeople() {
		for (int i = 0; i < adapterwp.getList().size(); i++) {
			if (adapterwp.getList().get(i) != null) {
				return false;
			}
		}
		return true;
	}
	
	private void TotalCalculation() {
		int money2 = 0;
		for (int i = 0; i < adapterwp.getList().size(); i++) {
			FinanceDetailClass deptinfo = (FinanceDetailClass) adapterwp
					.getList().get(i);
			if (deptinfo != null) {
				if (!StringUtil.isEmpty(deptinfo.getLongDistanceFee()))
					money2 += Double.parseDouble(deptinfo.getLongDistanceFee());

			}
		}
		
   }
	
	/**
	 * Wires the submit, room picker, add-row, section tab and date controls; it runs after
	 * bindData, whose views it uses.
	 */
	@Override
	protected void bindListener() {
       linear_sub_wx.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Checks run in order and stop at the first failure, each with its own toast; only
				// when all pass is the repair posted.
				if(StringUtil.isEmpty(tv_ssgy2.getText().toString())){
					Toast.makeText(mContext, "请选择所属公寓！",Toast.LENGTH_SHORT).show();
				}else if(StringUtil.isEmpty(et_wxname.getText().toString())){
					Toast.makeText(mContext, "维修物品名称不能为空！",Toast.LENGTH_SHORT).show();
				}else if(StringUtil.isEmpty(et_maintainCost.getText().toString())){
					Toast.makeText(mContext, "维修费用不能为空！",Toast.LENGTH_SHORT).show();
				}else{
					 
					saveMaintainInput();
				}
			}
		});
	   
	   // Both apartment labels open LeaveSelectPersons with sType "12" under request code 1199;
	   // onActivityResult reads the choice and uses flag to pick the label to fill.
	   tv_ssgy2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent();
				intent.putExtra("sType", "12");
				intent.putExtra("useType","");
				intent.setClass(SpecialTopicAdd.this,LeaveSelectPersons.class);
				startActivityForResult(intent, 1199);
			}
		});
	   
	   tv_ssgy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent();
				intent.putExtra("sType", "12");
				intent.putExtra("useType","");
				intent.setClass(SpecialTopicAdd.this,LeaveSelectPersons.class);
				startActivityForResult(intent, 1199);
			}
		});
	   
	   // Adds an empty occupant row: copies the current models, appends a new model, refills the
	   // adapter's list from the copy and ends it with the null placeholder again.
	   linear_addapplygood.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				listGoods = new ArrayList<FinanceDetailClass>();
				for(int i=0; i<adapterwp.getList().size(); i++){
					FinanceDetailClass deptinfo = (FinanceDetailClass) adapterwp.getList().get(i);
					if(deptinfo!=null){
						listGoods.add(deptinfo);
					}
				}
				//当前时间
			    Date currentTime = new Date();        
			    // The new row's id is the current time as fourteen digits down to the second;
			    // every row handler matches models by comparing this id with the row's id text.
			    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");        
			    String dateString = formatter.format(currentTime); 
			    FinanceDetailClass fdc = new FinanceDetailClass();
			    fdc.setId(dateString);
			    listGoods.add(fdc);
				
				if(adapterwp.getList()!=null){
					adapterwp.getList().clear();
				}				
				if(adapterwp.getList().contains(null)){
					adapterwp.getList().remove(null);
				}
				adapterwp.getList().addAll(listGoods);
				adapterwp.setHaveMore(false);
				adapterwp.getList().add(null);
				adapterwp.notifyDataSetChanged();
			}
		});
	   
	   // Validation stops at the first failure. With check-out "1" a check-out time is also
	   // required; then at least one occupant must exist before the rows are serialised and the
	   // save dialog opens.
	   linear_rzsq_sub.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(StringUtil.isEmpty(tv_ssgy.getText().toString())){
					Toast.makeText(mContext, "请选择所属公寓！",Toast.LENGTH_SHORT).show();
				}else if(StringUtil.isEmpty(et_rzname.getText().toString())){
					Toast.makeText(mContext, "申请事由不能为空！",Toast.LENGTH_SHORT).show();
				}else if(StringUtil.isEmpty(tv_rztime.getText().toString())){
					Toast.makeText(mContext, "请选择入住时间！",Toast.LENGTH_SHORT).show();
				}else if(StringUtil.isEmpty(tv_rztime.getText().toString())){
					Toast.makeText(mContext, "请选择入住时间！",Toast.LENGTH_SHORT).show();
				}else if("1".equals(isCheckOut)){
					if(StringUtil.isEmpty(tv_tftime.getText().toString())){
						Toast.makeText(mContext, "请选择退房时间！",Toast.LENGTH_SHORT).show();
					}else{
						if(hasNoPeople()){
							Toast.makeText(mContext, "入住人员不能为空！",Toast.LENGTH_SHORT).show();
						}else{
							// Each non-null row becomes one JSON object, reusing
							// FinanceDetailClass fields: subsidy as sex, ksTime as checkInDate,
							// jsTime as leaveDate, startAddress as name, endAddress as idCard.
							// org.json's put drops a key whose value is null, so unset fields are
							// left out.
							JSONArray financeDetails = new JSONArray();
							for(int i=0; i<adapterwp.getList().size(); i++){						
								FinanceDetailClass deptinfo = (FinanceDetailClass) adapterwp.getList().get(i);
								
								JSONObject financeDetail = new JSONObject();
								if(deptinfo!=null){
									try {
										
										financeDetail.put("sex", deptinfo.getSubsidy());//性别
										financeDetail.put("checkInDate", deptinfo.getKsTime());//入住时间
										financeDetail.put("leaveDate", deptinfo.getJsTime());//离开时间
										financeDetail.put("name", deptinfo.getStartAddress());//姓名
										financeDetail.put("idCard", deptinfo.getEndAddress());//身份证号
										financeDetail.put("remark", deptinfo.getRemark());//备注
										
										financeDetails.put(financeDetail);
									} catch (Exception e){
										e.printStackTrace();
									}			
								}
							}	
							checkPersons = financeDetails.toString();
							// Both buttons close the dialog and save; cancle sends auditStatus "1"
							// and bt_sure sends "0".
							final AlertDialog.Builder builder = myBuilder3(SpecialTopicAdd.this);
							final AlertDialog dialog = builder.show();
							dialog.setCanceledOnTouchOutside(false);
							
							Button cancle = (Button) CustomView3.findViewById(R.id.cancle);
							cancle.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									try {
										dialog.dismiss();
									} catch (Exception e) {
										e.printStackTrace();
									}
									auditStatus = "1";
									saveCheckInput();
								}
							});
							Button bt_sure = (Button) CustomView3.findViewById(R.id.bt_sure);
							bt_sure.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									try {
										dialog.dismiss();
									} catch (Exception e) {
										e.printStackTrace();
									}
									auditStatus = "0";
									saveCheckInput();
								}
							});
						}
					}
				}else{
					if(hasNoPeople()){
						Toast.makeText(mContext, "入住人员不能为空！",Toast.LENGTH_SHORT).show();
					}else{
						// Same serialisation and save dialog as the branch above, without the
						// check-out time requirement.
						JSONArray financeDetails = new JSONArray();
						for(int i=0; i<adapterwp.getList().size(); i++){						
							FinanceDetailClass deptinfo = (FinanceDetailClass) adapterwp.getList().get(i);
							
							JSONObject financeDetail = new JSONObject();
							if(deptinfo!=null){
								try {
									
									financeDetail.put("sex", deptinfo.getSubsidy());//性别
									financeDetail.put("checkInDate", deptinfo.getKsTime());//入住时间
									financeDetail.put("leaveDate", deptinfo.getJsTime());//离开时间
									financeDetail.put("name", deptinfo.getStartAddress());//姓名
									financeDetail.put("idCard", deptinfo.getEndAddress());//身份证号
									financeDetail.put("remark", deptinfo.getRemark());//备注
									
									financeDetails.put(financeDetail);
								} catch (Exception e){
									e.printStackTrace();
								}			
							}
						}	
						checkPersons = financeDetails.toString();
						final AlertDialog.Builder builder = myBuilder3(SpecialTopicAdd.this);
						final AlertDialog dialog = builder.show();
						dialog.setCanceledOnTouchOutside(false);
						
						Button cancle = (Button) CustomView3.findViewById(R.id.cancle);
						cancle.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								try {
									dialog.dismiss();
								} catch (Exception e) {
									e.printStackTrace();
								}
								auditStatus = "1";
								saveCheckInput();
							}
						});
						Button bt_sure = (Button) CustomView3.findViewById(R.id.bt_sure);
						bt_sure.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								try {
									dialog.dismiss();
								} catch (Exception e) {
									e.printStackTrace();
								}
								auditStatus = "0";
								saveCheckInput();
							}
						});
					}
				}
			}
		});
	   
       // Room fields are checked in order, and liveNum is also held to the 99 limit before the
       // contact fields are checked; only when all pass is the room posted.
       linear_gyxx_sub.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(StringUtil.isEmpty(et_name.getText().toString())){
					Toast.makeText(mContext, "公寓名称不能为空！",Toast.LENGTH_SHORT).show();
				}else if(StringUtil.isEmpty(et_address.getText().toString())){
					Toast.makeText(mContext, "公寓地址不能为空！",Toast.LENGTH_SHORT).show();
				}else if(StringUtil.isEmpty(et_roomSize.getText().toString())){
					Toast.makeText(mContext, "公寓大小不能为空！",Toast.LENGTH_SHORT).show();
				}else if(StringUtil.isEmpty(et_liveNum.getText().toString())){
					Toast.makeText(mContext, "可住人数不能为空！",Toast.LENGTH_SHORT).show();
				}else if(!StringUtil.isEmpty(et_liveNum.getText().toString())&&et_liveNum.getText().toString().trim().matches("0*[1-9]\\d{2,}")){
					// a whole number of at least three significant digits is above 99
					Toast.makeText(mContext, "可住人数最多99人！",Toast.LENGTH_SHORT).show();
				}else if(StringUtil.isEmpty(et_contactsUserName.getText().toString())){
					Toast.makeText(mContext, "公寓负责人不能为空！",Toast.LENGTH_SHORT).show();
				}else if(StringUtil.isEmpty(et_contactsTel.getText().toString())){
					Toast.makeText(mContext, "联系电话不能为空！",Toast.LENGTH_SHORT).show();
				}else if(StringUtil.isEmpty(et_goodsCondition.getText().toString())){
					Toast.makeText(mContext, "物品配备情况不能为空！",Toast.LENGTH_SHORT).show();
				}else{
					 
					saveRoomInput();
				}
			}
		});
	   
       // Section tabs: the chosen tab gets the darker text, its panel is shown and the others
       // hidden, and flag records it for the apartment picker.
       tv_sx_xx.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tv_sx_xx.setTextColor(Color.parseColor("#333333"));
				tv_sx_wx.setTextColor(Color.parseColor("#666666"));
				tv_sx_rz.setTextColor(Color.parseColor("#666666"));
				linear_gyxx.setVisibility(View.VISIBLE);
				linear_rzxx.setVisibility(View.GONE);
				linear_wpwx.setVisibility(View.GONE);
				flag = "0";
			}
		});
       tv_sx_rz.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tv_sx_rz.setTextColor(Color.parseColor("#333333"));
				tv_sx_wx.setTextColor(Color.parseColor("#666666"));
				tv_sx_xx.setTextColor(Color.parseColor("#666666"));
				linear_gyxx.setVisibility(View.GONE);
				linear_rzxx.setVisibility(View.VISIBLE);
				linear_wpwx.setVisibility(View.GONE);
				flag = "1";
			}
		});
       tv_sx_wx.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tv_sx_wx.setTextColor(Color.parseColor("#333333"));
				tv_sx_rz.setTextColor(Color.parseColor("#666666"));
				tv_sx_xx.setTextColor(Color.parseColor("#666666"));
				linear_gyxx.setVisibility(View.GONE);
				linear_rzxx.setVisibility(View.GONE);			
				linear_wpwx.setVisibility(View.VISIBLE);
				flag = "2";
			}
		});
       
       // Opens the date picker on the check-in label; saveCheckInput reads the label's text
       // directly, with no watcher involved.
       tv_rztime.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DateTimePickDialogUtil2 datepick = new DateTimePickDialogUtil2(
						SpecialTopicAdd.this, null);
				datepick.dateTimePicKDialog(tv_rztime, 2);

			}
		});
       tv_tftime.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DateTimePickDialogUtil2 datepick = new DateTimePickDialogUtil2(
						SpecialTopicAdd.this, null);
				datepick.dateTimePicKDialog(tv_tftime, 2);

			}
		});
	   
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// data is null when the picker closes without returning an intent, and then nothing
		// changes.
		if (requestCode == 1199 && data != null) {
			String sType = data.getStringExtra("sType");
			if ("12".equals(sType)) {
				// flag is set by the section tabs, or by onCreate for check-in and repair, to "0", "1" or "2". With "0", neither apartment
				// label is updated, but roomId still takes the returned itemId.
				if("2".equals(flag)){
					tv_ssgy2.setText(data.getStringExtra("name"));
				}else if("1".equals(flag)){
					tv_ssgy.setText(data.getStringExtra("name"));
				}				
				roomId = data.getStringExtra("itemId");
			}
		} 
	}
	//保存维修申请数据
	protected void saveMaintainInput() {
		// Posts the repair form. id is itemId, which is null when the intent carried no such
		// extra, and roomId comes from the picker or from the loaded record.
		Map<String, String> params = new HashMap<String, String>();
		params.put("name", et_wxname.getText().toString());
		params.put("roomId", roomId);
		params.put("maintainCost", et_maintainCost.getText().toString());
		params.put("remark", et_wxremark.getText().toString());
		params.put("id", itemId);
		// RegistData is the reply type; dataHandle's last branch shows its message and closes the
		// screen when its status is "1".
		DataDao.getInstance().requestData(this, handler,ResultDataMethod.OBJECT, "/apartment/maintain",
				"saveMaintainInput", params, RequestMethod.POST, RegistData.class);
		
	}
	//保存入住数据
	protected void saveCheckInput() {
		// Posts the check-in header together with checkPersons, the JSON array text built by the
		// submit handler, and the auditStatus chosen in the save dialog.
		Map<String, String> params = new HashMap<String, String>();
		params.put("name", et_rzname.getText().toString());
		params.put("remark", et_rzremark.getText().toString());
		params.put("checkInDate", tv_rztime.getText().toString());
		params.put("checkOutDate", tv_tftime.getText().toString());
		params.put("isCheckOut", ""+isCheckOut);
		params.put("auditStatus", auditStatus);
		params.put("checkPersons", checkPersons);
		params.put("roomId", roomId);
		DataDao.getInstance().requestData(this, handler,ResultDataMethod.OBJECT, "/app/apartment",
				"saveCheckInput", params, RequestMethod.POST, RegistData.class);
		
	}
	/**
	 * Fetches the repair record for itemId; dataHandle's MaintainDetail branch fills the repair
	 * fields and roomId from the reply.
	 */
	private void gotoToMaintainDetail() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", itemId);
		DataDao.getInstance().requestData(this, handler,ResultDataMethod.OBJECT, "/app/apartment",
				"toMaintainDetail", params, RequestMethod.POST, MaintainDetail.class);
	}
	/**
	 * Fetches the check-in record for itemId; dataHandle's CheckDetail branch fills the header,
	 * the check-out spinner and the occupant rows.
	 */
	private void gotoToCheckDetail() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", itemId);
		DataDao.getInstance().requestData(this, handler,ResultDataMethod.OBJECT, "/app/apartment",
				"toCheckDetail", params, RequestMethod.POST, CheckDetail.class);
	}
	/**
	 * Fetches the room record for itemId; dataHandle's RoomDetail branch fills the room fields.
	 */
	private void gotoToRoomDetail() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", itemId);
		DataDao.getInstance().requestData(this, handler,ResultDataMethod.OBJECT, "/app/apartment",
				"toRoomDetail", params, RequestMethod.POST, RoomDetail.class);
	}
	//保存宿舍申请数据
	protected void saveRoomInput() {
		// Posts the room form with itemId as id; like the other saves, a reply whose status is "1"
		// closes the screen.
		Map<String, String> params = new HashMap<String, String>();
		params.put("name", et_name.getText().toString());
		params.put("roomSize", et_roomSize.getText().toString());
		params.put("roomSize", et_roomSize.getText().toString());
		params.put("address", et_address.getText().toString());
		params.put("liveNum", et_liveNum.getText().toString());
		params.put("contactsUserName", et_contactsUserName.getText().toString());
		params.put("contactsTel", et_contactsTel.getText().toString());
		params.put("goodsCondition", et_goodsCondition.getText().toString());
		params.put("remark", et_remark.getText().toString());
		params.put("id", itemId);
		DataDao.getInstance().requestData(this, handler,ResultDataMethod.OBJECT, "/apartment/room",
				"saveRoomInput", params, RequestMethod.POST, RegistData.class);
		
	}
		
	/**
	 * Posts the title, content, submit flag and the intent's channelId to the special endpoint as
	 * saveMyExperience.
	 */
	@Override
	protected void sendRequest() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("title", title.getText().toString());
		params.put("content", content.getText().toString());
		params.put("isSubmit", isSubmit);
		params.put("channelId", channelId);
		params.put("id", "");
		DataDao.getInstance().requestData(this, handler,ResultDataMethod.OBJECT, "/app/special",
				"saveMyExperience", params, RequestMethod.POST, RegistData.class);
	}

	/**
	 * Dispatches on the reply's class. Each detail reply must report success "true" and carry
	 * non-empty data, a JSON text parsed into the same class, whose nested record is itself JSON
	 * text parsed again. Parse errors are printed and leave any fields already set.
	 */
	@Override
	protected void dataHandle(Object data) {
		if(data == null) {
			return;
		}
		
		if(data instanceof MaintainDetail){
			MaintainDetail md = (MaintainDetail) data;
			if("true".equals(md.getSuccess()) && !StringUtil.isEmpty(md.getData())){
				try {
					Class<MaintainDetail> c = MaintainDetail.class;                
					JSONObject retCtnJsonObj = new JSONObject(md.getData());
					MaintainDetail ca = (MaintainDetail) JSONParseUtil.reflectObject(c, retCtnJsonObj);
					tv_ssgy2.setText(ca.getRoomName());
	       			if(!StringUtil.isEmpty(ca.getMaintain())){
	       				Class<MaintainDetail> c1 = MaintainDetail.class;
	       					
	       				JSONObject retCtnJsonObj2 = new JSONObject(ca.getMaintain());	
	       				MaintainDetail md1 = (MaintainDetail) JSONParseUtil.reflectObject(c1,retCtnJsonObj2);
	       					et_wxname.setText(md1.getName());
	       					et_maintainCost.setText(md1.getMaintainCost());
	       					et_wxremark.setText(md1.getRemark());
	       					// roomId comes from the loaded record, so a later save keeps the same
	       					// room unless the picker changes it.
	       					roomId = md1.getRoomId();
	       			}
	       				
					} catch (Exception e) {
						e.printStackTrace();
					}
				}			
		}else if(data instanceof CheckDetail){
			CheckDetail cd = (CheckDetail) data;
			if("true".equals(cd.getSuccess()) && !StringUtil.isEmpty(cd.getData())){
				try {
					Class<CheckDetail> c = CheckDetail.class;                
					JSONObject retCtnJsonObj = new JSONObject(cd.getData());
					CheckDetail ca = (CheckDetail) JSONParseUtil.reflectObject(c, retCtnJsonObj);
					tv_ssgy.setText(ca.getRoomName());
	       			if(!StringUtil.isEmpty(ca.getCheck())){
	       				Class<CheckDetail> c1 = CheckDetail.class;
	       					
	       				JSONObject retCtnJsonObj2 = new JSONObject(ca.getCheck());	
	       				CheckDetail cd1 = (CheckDetail) JSONParseUtil.reflectObject(c1,retCtnJsonObj2);
	       					et_rzname.setText(cd1.getName());
	       					et_rzremark.setText(cd1.getRemark());
	       					tv_rztime.setText(cd1.getCheckInDate());
	       					tv_tftime.setText(cd1.getCheckOutDate());
	       					// isCheckOut and auditStatus come from the stored record, and the
	       					// spinner is set by label to match: "1" selects "是" and any other
	       					// non-empty value "否".
	       					isCheckOut = cd1.getIsCheckOut();
	       					auditStatus = cd1.getAuditStatus();
	       					roomId = cd1.getRoomId();
	       					if(!StringUtil.isEmpty(isCheckOut)){
	       						if("1".equals(isCheckOut)){
	       							setSpinnerItemSelectedByValue(spinner_tf, "是"); 
	       						}else{
	       							setSpinnerItemSelectedByValue(spinner_tf, "否"); 
	       						}
								
							}
	       			}
	       			// Occupants arrive as a JSON array. Each element is read through CheckDetail
	       			// and copied into the FinanceDetailClass fields the submit serialises:
	       			// check_in_date to ksTime, leave_date to jsTime, sex to subsidy, name to
	       			// startAddress, id_card to endAddress, plus remark and id.
	       			if(!StringUtil.isEmpty(ca.getPersonList())) {
	       				JSONArray array2 = new JSONArray(ca.getPersonList());
						List<Object> list = new ArrayList<Object>(array2.length());
						for (int i = 0; i < array2.length(); i++) {
							JSONObject obj = array2.getJSONObject(i);
							FinanceDetailClass gsc = new FinanceDetailClass();
							CheckDetail cd1 = (CheckDetail) JSONParseUtil.reflectObject(CheckDetail.class, obj);
							gsc.setKsTime(cd1.getCheck_in_date());
							gsc.setJsTime(cd1.getLeave_date());
							gsc.setSubsidy(cd1.getSex());
							gsc.setStartAddress(cd1.getName());
							gsc.setEndAddress(cd1.getId_card());
							gsc.setRemark(cd1.getRemark());
							gsc.setId(cd1.getId());
							list.add(gsc);
						}
					
						// The placeholder is removed, the rows are appended to whatever the list
						// already holds, and a new null placeholder goes back at the end.
						if(adapterwp.getList().contains(null)){
							adapterwp.getList().remove(null);
						}
						adapterwp.getList().addAll(list);
						adapterwp.setHaveMore(false);
						adapterwp.getList().add(null);
						adapterwp.notifyDataSetChanged();
	       			}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}			
		}else if(data instanceof RoomDetail){
			RoomDetail rd = (RoomDetail) data;
			if("true".equals(rd.getSuccess()) && !StringUtil.isEmpty(rd.getData())){
				try {
					Class<RoomDetail> c = RoomDetail.class;                
					JSONObject retCtnJsonObj = new JSONObject(rd.getData());
					RoomDetail ca = (RoomDetail) JSONParseUtil.reflectObject(c, retCtnJsonObj);

	       			if(!StringUtil.isEmpty(ca.getRoom())){
	       				Class<RoomDetail> c1 = RoomDetail.class;
	       					
	       				JSONObject retCtnJsonObj2 = new JSONObject(ca.getRoom());	
	       				RoomDetail ca1 = (RoomDetail) JSONParseUtil.reflectObject(c1,retCtnJsonObj2);
	       				et_remark.setText(ca1.getRemark());
	       				et_goodsCondition.setText(ca1.getGoodsCondition());	   
	       				et_contactsTel.setText(ca1.getContactsTel());
	       				et_contactsUserName.setText(ca1.getContactsUserName());
	       				et_liveNum.setText(ca1.getLiveNum());
	       				et_address.setText(ca1.getAddress());
	       				et_roomSize.setText(ca1.getRoomSize());
	       				et_name.setText(ca1.getName());
	       			}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}			
		}else{
			// Any other reply is treated as a save result: status "1" shows the message and closes
			// the screen, any other status shows the message and stays.
			final RegistData registData = new RegistData((RegistData) data, null, null);
			if ("1".equals(registData.getSTATUS())) {
				Toast.makeText(mContext, registData.getMSG(), Toast.LENGTH_SHORT).show();
				finish();
			} else {
				Toast.makeText(mContext, registData.getMSG(), Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * 设置Spinner根据Value值显示
	 * @param spinner
	 * @param value
	 */
	public static void setSpinnerItemSelectedByValue(Spinner spinner,String value){
		// Selects the first position whose item text equals value, comparing each adapter item's
		// toString; when none matches, the selection is left unchanged.
		SpinnerAdapter apsAdapter= spinner.getAdapter(); //得到SpinnerAdapter对象
		int k= apsAdapter.getCount();
		for(int i=0;i<k;i++){
			if(value.equals(apsAdapter.getItem(i).toString())){
				spinner.setSelection(i,true);// 默认选中项
				break;
		   }
		}
	 }
	/**
	 * 下拉框监听事件
	 * 
	 */
	class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {

			// Only spinner_tf uses this listener. The chosen label is mapped to its id through
			// listTF, so "是" gives isCheckOut "1" and shows the check-out time row, and "否" gives
			// "0" and hides it.
			if (parent == spinner_tf) {
				for (int i = 0; i < listTF.size(); i++) {
					if (parent.getAdapter().getItem(position).equals(((ApplyBaseInfo) listTF.get(i)).getText())) {
						isCheckOut = ((ApplyBaseInfo) listTF.get(i)).getId();
						if("1".equals(isCheckOut)){
							linear_tfsj.setVisibility(View.VISIBLE);
						}else{
							linear_tfsj.setVisibility(View.GONE);
						}
					}
				}
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}

	}
}
