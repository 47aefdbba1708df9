/*
 * Android form for creating or editing a goods application: an apply type, a required date, an
 * applicant, a reason, a reference cost, a remark and a list of goods with quantities, which is
 * then saved or submitted to the server. onCreate finds the views, attaches listeners and requests
 * the goods types; when an itemId extra is present, bindData also requests the existing
 * application. Picker screens return through onActivityResult: request 1196 returns goods and 1178
 * returns the applicant. Every server reply reaches dataHandle, which fills the form, reads the
 * type list or closes the screen. The adapter list holds the chosen goods, and a null entry is
 * appended after each merge; every loop skips null entries.
 */
package galnevan.xjyt.zyxkC.goodsapply.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.goodsapply.adapter.GoodsSelectedAdapter;
import galnevan.xjyt.zyxkC.goodsapply.entity.ApplyGoodsType;
import galnevan.xjyt.zyxkC.goodsapply.entity.GoodsSelectedClass;
import galnevan.xjyt.zyxkC.goodsapply.entity.GoodsSelectedItemClass;
import galnevan.xjyt.zyxkC.goodsapply.entity.OfficeApplyViewClass;
import galnevan.xjyt.zyxkC.goodsapply.view.GoodsSelectedView;
import galnevan.xjyt.zyxkC.noticebulletin.activity.SelectPersons;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.DateTimePickDialogUtil2;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

public class GoodsApply extends ListActivity {
	/**
	 * Starts as "1", which matches tv_applytype_s being selected; "2" matches tv_applytype_x. The
	 * value is sent as "type".
	 */
	private String applytype = "1";
	private LinearLayout linear_addapplygood;
	private TextView tv_applytype_s;
	private TextView tv_applytype_x;
	private TextView tv_time;
	/**
	 * Set from a 1178 picker result or from a loaded application, then sent as "applyUserId"; it
	 * stays null until one of those happens.
	 */
	private String applyUserId;
	private TextView code;
	private EditText et_applyReason;
	private EditText et_remark;
	private EditText et_refCost;
	private GoodsSelectedAdapter adapter;
	private String goodId;
	private String goodName;
	private String typeId;
	private String typeName;
	/**
	 * "0" for save and "1" for submit. It is set just before each sendRequest call.
	 */
	private String saveStatu;
	private TextView tv_applyDeptName;
	private ListView listview_goods_apply;
	private TextView tv_selectgoods;
	private TextView tv_save;
	private TextView tv_sqr;
	private TextView tv_submit;
	/**
	 * A non-empty value means an existing application is being edited. It is also sent as "id" and
	 * is null for a new one.
	 */
	private String itemId;
	/**
	 * Scratch list rebuilt from the non-null adapter rows each time GoodsSelect is opened.
	 */
	private List<GoodsSelectedClass> listGoods = new ArrayList<GoodsSelectedClass>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_goods_apply);
		// bindData must run before bindListener, because the listeners are attached to views that
		// bindData looks up.
		bindData();
		bindListener();
		getGoodsType();
	}
	public void back_bt(View v){
		finish();
	}
	@Override
	protected void bindData() {
		tv_applyDeptName = (TextView) findViewById(R.id.tv_applyDeptName);
		code = (TextView) findViewById(R.id.code);
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		tv_save = (TextView) findViewById(R.id.tv_save);
		tv_sqr = (TextView) findViewById(R.id.tv_sqr);
		linear_addapplygood = (LinearLayout) findViewById(R.id.linear_addapplygood);
		tv_applytype_s = (TextView) findViewById(R.id.tv_applytype_s);
		tv_applytype_x = (TextView) findViewById(R.id.tv_applytype_x);
		
		et_applyReason = (EditText) findViewById(R.id.et_applyReason);
		et_refCost = (EditText) findViewById(R.id.et_refCost);
		et_remark = (EditText) findViewById(R.id.et_remark);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_selectgoods = (TextView) findViewById(R.id.tv_selectgoods);
		listview_goods_apply = (ListView) findViewById(R.id.listview_goods_apply);
		// Overrides getView so each goods row gets a delete handler and a quantity-edit handler
		// bound to that row's id.
		adapter = new GoodsSelectedAdapter(mContext, this){
			 public View getView(final int position, View convertView,
					 ViewGroup parent) {	
				View view =	super.getView(position, convertView, parent);
				// The null entry has no goods, so it gets no handlers.
				if(listview_goods_apply.getItemAtPosition(position)!= null){
					final TextView num = (TextView) view.findViewById(R.id.num);
					TextView item_delect = (TextView) view.findViewById(R.id.item_delect);
					// The row tag's id TextView is the key used to match the row to its entry in
					// the adapter list.
					final GoodsSelectedView gsv = (GoodsSelectedView) view.getTag();
					item_delect.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Removes entries whose id equals this row's id text, then refreshes
							// the list.
							for(int i =0;i< adapter.getList().size();i++){
								GoodsSelectedClass gsc = (GoodsSelectedClass) adapter.getList().get(i);
								if(gsc != null && gsc.getId().equals(gsv.getId().getText().toString())){
									adapter.getList().remove(i);
								}
							}
							adapter.notifyDataSetChanged();
						}
					});
					num.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
								// myBuilder must run first: it inflates dialog_edit into
								// CustomView, and the lookups of exit, input_num and cancle below
								// read that field.
								AlertDialog.Builder builder = myBuilder(GoodsApply.this);
								final AlertDialog dialog = builder.show();
								dialog.setCanceledOnTouchOutside(false);
								Button exit = (Button) CustomView.findViewById(R.id.exit);
								final EditText input_num = (EditText) CustomView.findViewById(R.id.input_num);
								// 数量最多保留两位小数，且只允许一个小数点
								input_num.addTextChangedListener(new TextWatcher() {
									// Each setText below fires this listener again on the
									// corrected text. Example: "1.234" has its dot at index 1, and
									// 5-1-1 = 3 > 2, so it is cut to "1.23".
									public void onTextChanged(CharSequence s, int start , int before , int count) {
										if (s.toString().contains(".")) {
											if (s.length() - 1 - s.toString().indexOf(".") > 2) {
												s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
												input_num.setText(s);
												input_num.setSelection(s.length());
											}
										}
										// A lone "." becomes "0." with the cursor after it.
										if (s.toString().trim().substring(0).equals(".")) {
											s = "0" + s;
											input_num.setText(s);
											input_num.setSelection(2);
										}
										if (input_num.getText().toString().indexOf(".") >= 0) {
											// A second dot is dropped by removing the last
											// character, so "1.2." becomes "1.2".
											if (input_num.getText().toString().indexOf(".",input_num.getText().toString().indexOf(".") + 1) > 0) {
												input_num.setText(input_num.getText().toString().substring(0, input_num.getText().toString().length() - 1));
												input_num.setSelection(input_num.getText().toString().length());
											}
										}
										// A leading zero not followed by a dot keeps only the "0",
										// so "05" becomes "0".
										if (s.toString().startsWith("0") && s.toString().trim().length() > 1 && !s.toString().substring(1, 2).equals(".")) {
											input_num.setText(s.subSequence(0, 1));
											input_num.setSelection(1);
											return;
										}
									}
									
									public void beforeTextChanged(CharSequence s, int start , int count , int after) {
									}

									public void afterTextChanged(Editable s) {
									}
								});
								exit.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// Empty input shows a toast and leaves the dialog open.
										if (StringUtil.isEmpty(input_num.getText().toString())) {
											Toast.makeText(GoodsApply.this.mContext, "输入的数量不能为空！", Toast.LENGTH_SHORT).show();
										} else {
											// Writes the quantity both to the row text and to
											// every matching list entry; sendRequest later parses
											// that entry's num.
											num.setText(""+input_num.getText().toString());
											for(int i =0;i< adapter.getList().size();i++){
												GoodsSelectedClass gsc = (GoodsSelectedClass) adapter.getList().get(i);
												if(gsc != null && gsc.getId().equals(gsv.getId().getText().toString())){
													gsc.setNum(""+input_num.getText().toString());
												}
											}
											// Exceptions from dismiss are ignored.
											try {
												dialog.dismiss();
											} catch (Exception e) {
											}
										}
									}
								});
								Button cancle = (Button) CustomView.findViewById(R.id.cancle);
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
			 return view;
			 }
			 
		};
		listview_goods_apply.setAdapter(adapter);
		
		// The itemId extra decides whether this is an edit; the detail request's reply is handled
		// in dataHandle.
		itemId = getIntent().getStringExtra("itemId");
		if (!StringUtil.isEmpty(itemId)) {
			getItemInfo();
		}
		
	}

	/**
	 * Holds the view inflated by the latest myBuilder call. Each call replaces it, so a dialog's
	 * buttons must be looked up right after it is built.
	 */
	private View CustomView;

	protected AlertDialog.Builder myBuilder(GoodsApply dialogWindows) {
		LayoutInflater inflater = getLayoutInflater();
		AlertDialog.Builder builder = new  AlertDialog.Builder(dialogWindows, 4);
		builder.setView(CustomView = inflater.inflate(R.layout.dialog_edit, null));
		return builder;
	}

	@Override
	protected void bindListener() {

		tv_time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The picker starts from the date currently shown and writes the chosen value back
				// into tv_time.
				DateTimePickDialogUtil2 datepick = new DateTimePickDialogUtil2(GoodsApply.this,tv_time.getText().toString());
				datepick.dateTimePicKDialog(tv_time,3);
			}
		});
		
		// Selects the "2" type: this toggle becomes white on blue and the other returns to the
		// unselected style.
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
		// Mirror of the handler above for the "1" type.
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
		// Sends the current non-null rows as "listSend" so GoodsSelect can show them; the reply
		// comes back under request 1196. tv_selectgoods below does the same.
		linear_addapplygood.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listGoods.clear();
				for (int i = 0; i < adapter.getList().size(); i++) {
					GoodsSelectedClass deptinfo = (GoodsSelectedClass) adapter.getList().get(i);
					if (deptinfo != null) {
						listGoods.add(deptinfo);
					}
				}
				Intent intent = new Intent();
				intent.putExtra("listSend", (Serializable) listGoods);
				intent.setClass(GoodsApply.this, GoodsSelect.class);
				startActivityForResult(intent, 1196);
			}
		});
		tv_selectgoods.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listGoods.clear();
				for (int i = 0; i < adapter.getList().size(); i++) {
					GoodsSelectedClass deptinfo = (GoodsSelectedClass) adapter.getList().get(i);
					if (deptinfo != null) {
						listGoods.add(deptinfo);
					}
				}
				Intent intent = new Intent();
				intent.putExtra("listSend", (Serializable) listGoods);
				intent.setClass(GoodsApply.this, GoodsSelect.class);
				startActivityForResult(intent, 1196);
			
			}
		});
		// Save and submit differ only in saveStatu, "0" or "1".
		tv_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveStatu = "0";
				sendRequest();
			}
		});
		tv_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveStatu = "1";
				sendRequest();
			}
		});
		// Opens the person picker with lxFlag "1"; the reply comes back under request 1178.
		tv_sqr.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("lxFlag", "1");
				intent.setClass(GoodsApply.this, SelectPersons.class);
				startActivityForResult(intent, 1178);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1196:
			if (data != null) {
				@SuppressWarnings("unchecked")
				List<GoodsSelectedClass> listObj = (List<GoodsSelectedClass>) data.getSerializableExtra("listObj");
				// Removes the null entry before appending the returned goods, then appends null
				// again, so one null stays at the end.
				if (adapter.getList().contains(null)) {
					adapter.getList().remove(null);
				}
				adapter.getList().addAll(listObj);
				// Turns off the adapter's load-more state for this locally built list.
				adapter.setHaveMore(false);
				adapter.getList().add(null);
				adapter.notifyDataSetChanged();
			}
			break;
		// Stores the chosen type id and name when the result carries data.
		case 1198:
			if (data != null) {
				typeId = data.getStringExtra("typeId");
				typeName = data.getStringExtra("typeName");
			}
			break;
		// The picked leader becomes the applicant, and the applicant's name and department are
		// shown.
		case 1178:
			if (data != null) {
				applyUserId = data.getStringExtra("leaderUserId");
				
				tv_sqr.setText(data.getStringExtra("leaderUserName"));
				tv_applyDeptName.setText(data.getStringExtra("deptName"));
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 获取申请详情
	 */
	private void getItemInfo() {
		// Posts the id to officeApplyView; the reply is delivered to dataHandle through handler.
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", itemId);
		DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT,
				"/app/oa/office", "officeApplyView", params, RequestMethod.POST,
				RegistData.class);
	}
	/**
	 * 获取申请物品类型
	 */
	private void getGoodsType() {

		// Posts officeApplyType with no parameters; dataHandle reads the list.
		DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT,
				"/app/oa/office", "officeApplyType", null, RequestMethod.POST,
				RegistData.class);
	}

	@Override
	protected void sendRequest() {
		String applyDetail = null;
		// Builds applyDetail as "id;num" pairs joined by commas, each new pair put in front. For
		// example A with 2 then B with 3 gives "B;3,A;2". Rows that are null, have no num, or
		// whose num parses as a number not above zero are left out. If no row qualifies,
		// applyDetail stays null.
		for (int i = 0; i < adapter.getList().size(); i++) {
			GoodsSelectedClass gsc = (GoodsSelectedClass) adapter.getList().get(i);
			if (gsc != null && gsc.getNum() != null && Double.parseDouble(gsc.getNum()) > 0) {
				if (applyDetail == null) {
					applyDetail = gsc.getId() + ";" + gsc.getNum();
				}else{
					applyDetail = gsc.getId() + ";" + gsc.getNum() + "," + applyDetail;
				}
			}
		}
		// applyDetail, applyUserId and id may be null, for example when no goods have a positive
		// quantity or no applicant was chosen.
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", applytype);
		params.put("applyDetail", applyDetail);
		params.put("applyReason", et_applyReason.getText().toString());
		params.put("applyUserId", applyUserId);
		params.put("refCost", et_refCost.getText().toString());
		params.put("requiredDate", tv_time.getText().toString());
		params.put("remark", et_remark.getText().toString());
		params.put("saveStatu", saveStatu);
		params.put("id", itemId);
		// Posts to saveOfficeApply; a "保存成功" reply closes the screen in dataHandle.
		DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT,
				"/app/oa/office", "saveOfficeApply", params, RequestMethod.POST,
				RegistData.class);

	}

	@Override
	protected void dataHandle(Object obj) {
		// A null reply is ignored with no message.
		if (obj == null) {
			return;
		}
		// Rebuilds the reply so that its content can be read as an OfficeApplyViewClass.
		RegistData registData = new RegistData((RegistData) obj, null,OfficeApplyViewClass.class);
		// STATUS "1" means success; any other status shows the server's MSG as a toast.
		if ("1".equals(registData.getSTATUS())) {
			if (registData.getCONTENT() != null) {
				// Only an application detail reply gives an OfficeApplyViewClass; its fields fill
				// the form and its goods are merged into the list.
				if (registData.getRetCtnJsonObj() instanceof OfficeApplyViewClass) {
					try {
						OfficeApplyViewClass oavc = (OfficeApplyViewClass)registData.getRetCtnJsonObj();
						applyUserId = oavc.getApplyUserId();
						code.setText(oavc.getCode());
						et_remark.setText(oavc.getRemark());
						et_applyReason.setText(oavc.getApplyReason());
						tv_time.setText(oavc.getRequiredDate());
						et_refCost.setText(oavc.getRefCost());
						tv_applyDeptName.setText(oavc.getApplyDeptName());
						tv_sqr.setText(oavc.getApplyUserName());
						// applyTypeName is compared with "2" and "1"; any other value leaves both
						// toggles and applytype as they were.
						if ("2".equals(oavc.getApplyTypeName())) {
							tv_applytype_x.setTextColor(Color.WHITE);
							tv_applytype_x.setBackgroundResource(R.drawable.shape_bluecolor_bk);
							tv_applytype_s.setTextColor(Color.parseColor("#00A0E9"));
							tv_applytype_s.setBackgroundResource(R.drawable.shap_maincolor_bk);
							applytype = "2";
						}else if("1".equals(oavc.getApplyTypeName())){
							tv_applytype_s.setTextColor(Color.WHITE);
							tv_applytype_s.setBackgroundResource(R.drawable.shape_bluecolor_bk);
							tv_applytype_x.setTextColor(Color.parseColor("#00A0E9"));
							tv_applytype_x.setBackgroundResource(R.drawable.shap_maincolor_bk);
							applytype = "1";
						}
						// officeInfoList is a JSON array string. Each element becomes a
						// GoodsSelectedClass with its name, required quantity and id.
						JSONArray array2 = new JSONArray(oavc.getOfficeInfoList());
						List<Object> list = new ArrayList<Object>(array2.length());
						for (int i = 0; i < array2.length(); i++) {
							Class<GoodsSelectedItemClass> c = GoodsSelectedItemClass.class;
							JSONObject obj2 = array2.getJSONObject(i);
							GoodsSelectedItemClass gsc = (GoodsSelectedItemClass)JSONParseUtil.reflectObject(c,obj2);
							GoodsSelectedClass tcc = new GoodsSelectedClass();
							tcc.setName(gsc.getOfficename());
							tcc.setNum(gsc.getRequired_num());
							tcc.setId(gsc.getOfficeid());
							list.add(tcc);
						}
						// Same pattern as the 1196 result: remove the null, append the loaded
						// goods, then append one null at the end.
						if (adapter.getList().contains(null)) {
							adapter.getList().remove(null);
						}
						adapter.getList().addAll(list);
						adapter.setHaveMore(false);
						adapter.getList().add(null);
						adapter.notifyDataSetChanged();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// Any reply with non-null CONTENT is also parsed as a JSON array of goods types,
				// and typeId becomes the first element's code; a parse failure is only printed.
				try {
					
					JSONArray array2 = new JSONArray(registData.getCONTENT().toString());
					List<Object> list = new ArrayList<Object>(array2.length());
					for (int i = 0; i < array2.length(); i++) {
						Class<ApplyGoodsType> c = ApplyGoodsType.class;
						JSONObject obj2 = array2.getJSONObject(i);
						ApplyGoodsType tcc = (ApplyGoodsType)JSONParseUtil.reflectObject(c,obj2);
						if (i == 0) {
							typeId = tcc.getCode();
						}
						list.add(tcc);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// "成功" does nothing, "删除成功" shows a toast, and "保存成功" closes the screen.
			if ("成功".equals(registData.getMSG())) {

			} else if ("删除成功".equals(registData.getMSG())) {
				Toast.makeText(mContext, registData.getMSG(), Toast.LENGTH_SHORT).show();
			}else if("保存成功".equals(registData.getMSG())){
				finish();
			}
		} else {
			Toast.makeText(mContext, registData.getMSG(), Toast.LENGTH_SHORT).show();
		}

	}

}
