/*
 * Lets the user pick office goods from a server list and return the picked ones to the caller.
 * onCreate binds the views and adapter, wires the listeners, then sends the first request. Each
 * response reaches dataHandle, which appends rows to the adapter's list and keeps a single null
 * entry at its end. A new search or a type chosen in GoodsSelectType clears the list and requests
 * again. Checkbox taps set each row's isCheck flag, and the confirm button returns every row whose
 * flag is 1.
 */
package galnevan.xjyt.zyxkC.goodsapply.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.goodsapply.adapter.GoodsSelectAdapter;
import galnevan.xjyt.zyxkC.goodsapply.entity.GoodsSelectedClass;
import galnevan.xjyt.zyxkC.goodsapply.entity.ShowOfficeListClass;
import galnevan.xjyt.zyxkC.goodsapply.view.ShowOfficeListView;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.base.Page;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

public class GoodsSelect extends ListActivity {
	private Page page = new Page(10);
	private GoodsSelectAdapter adapter;
	private TextView tv_selecttype,tv_selecttypename, tv_sure;
	private EditText et_search_con;
	private LinearLayout linear_search;
	private ListView listview_goods_select;
	/**
	 * Goods the caller already has, received under the "listSend" extra; their ids are folded into
	 * listSendStr so they can be left out of the results.
	 */
	private List<GoodsSelectedClass> listSend;
	/**
	 * Comma-joined ids of listSend, each new id put in front of the earlier value; dataHandle
	 * matches ids against it.
	 */
	private String listSendStr;
	private String typeName;
	/**
	 * Type id from GoodsSelectType; sendRequest sends it as a filter while it is non-empty.
	 */
	private String typeId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_goods_select);
		bindData();
		bindListener();
		sendRequest();
	}

	public void back_bt(View view) {
		finish();
	}

	@Override
	protected void bindData() {
		tv_selecttype = (TextView) findViewById(R.id.tv_selecttype);
		tv_selecttypename = (TextView) findViewById(R.id.tv_selecttypename);
		et_search_con = (EditText) findViewById(R.id.et_search_con);
		linear_search = (LinearLayout) findViewById(R.id.linear_search);
		// The launching intent must carry a list under "listSend", because size() is called on it
		// with no null check.
		listSend = (List<GoodsSelectedClass>) getIntent()
				.getSerializableExtra("listSend");
		if (listSend.size() > 0) {
			for (int i = 0; i < listSend.size(); i++) {
				GoodsSelectedClass gsc = listSend.get(i);
				listSendStr = gsc.getId() + "," + listSendStr;
			}
		}
		tv_sure = (TextView) findViewById(R.id.tv_sure);
		et_search_con = (EditText) findViewById(R.id.et_search_con);
		listview_goods_select = (ListView) findViewById(R.id.listview_goods_select);
		adapter = new GoodsSelectAdapter(mContext, this) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				// The adapter's list ends with a null entry, so that position gets no listeners.
				if (listview_goods_select.getItemAtPosition(position) == null) {
				} else {
					final ImageView img_check = (ImageView) view
							.findViewById(R.id.img_select);
					// The row's tag holds text views with the row's id and a check state, read
					// when the checkbox is tapped.
					final ShowOfficeListView fiv = (ShowOfficeListView) view
							.getTag();
					img_check.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// A check text of "1" means the row is currently checked, so a tap
							// unchecks it; any other value checks it.
							if ("1".equals(fiv.getIscheck().getText()
									.toString())) {
								img_check
										.setImageResource(R.drawable.icon_checkbox_bg_fx_u);
								// The loop stops before the last entry, which dataHandle keeps as
								// the null placeholder. Every entry with a matching id gets the
								// new flag.
								for (int i = 0; i < adapter.getList().size() - 1; i++) {
									ShowOfficeListClass uc = (ShowOfficeListClass) adapter
											.getList().get(i);
									if (uc.getId().equals(
											fiv.getId().getText().toString())) {
										uc.setIsCheck(0);
									}
								}
							} else {
								img_check
										.setImageResource(R.drawable.icon_checkbox_bg_fx_s);
								for (int i = 0; i < adapter.getList().size() - 1; i++) {
									ShowOfficeListClass uc = (ShowOfficeListClass) adapter
											.getList().get(i);

									if (uc.getId().equals(
											fiv.getId().getText().toString())) {
										uc.setIsCheck(1);
									}
								}
							}
							// Redraws the rows after the flags in the adapter's list have changed.
							notifyDataSetChanged();
						}
					});
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
						}
					});
				}
				return view;
			}
		};

		listview_goods_select.setAdapter(adapter);
	}

	@Override
	protected void bindListener() {
		linear_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				et_search_con.setFocusable(true);
				et_search_con.requestFocus();
				et_search_con.setFocusableInTouchMode(true);
				InputMethodManager imm = (InputMethodManager) getApplicationContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});
		et_search_con.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// IME_NULL comes from a hardware Enter key, which sends both key down and key up.
				// Only key down runs the search, and the other event is consumed so it does
				// nothing.
				if (actionId == EditorInfo.IME_ACTION_SEARCH
						|| actionId == EditorInfo.IME_NULL) {
					if (actionId == EditorInfo.IME_NULL && event != null
							&& event.getAction() != KeyEvent.ACTION_DOWN) {
						return true;
					}
					InputMethodManager imm = (InputMethodManager) getApplicationContext()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
					// dataHandle appends to the list, so the old rows are cleared first and the
					// new results replace them.
					if (adapter.getList() != null) {
						adapter.getList().clear();
					}
					sendRequest();
					return true;
				}
				return false;
			}
		});
		tv_selecttype.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(GoodsSelect.this, GoodsSelectType.class);
				// GoodsSelectType replies with result code 1192. onActivityResult matches on this
				// same number as the request code.
				startActivityForResult(intent, 1192);
			}
		});
		tv_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String selUserIds = null;
				List<GoodsSelectedClass> list = new ArrayList<GoodsSelectedClass>();
				// 循环遍历出已选择的物品ID
				for (int i = 0; i < adapter.getList().size(); i++) {
					ShowOfficeListClass deptinfo = (ShowOfficeListClass) adapter
							.getList().get(i);
					if (deptinfo != null && deptinfo.getIsCheck() == 1) {
						GoodsSelectedClass gsc = new GoodsSelectedClass();
						gsc.setId(deptinfo.getId());
						gsc.setName(deptinfo.getName());
						list.add(gsc);
						if (StringUtil.isEmpty(selUserIds)) {
							selUserIds = deptinfo.getId();
						} else {
							selUserIds = selUserIds + "," + deptinfo.getId();
						}
					}
				}
				Intent intent = new Intent();
				Bundle mBundle = new Bundle();
				intent.putExtra("listObj", (Serializable) list);
				intent.putExtras(mBundle);
				// The picked goods go back to the caller under "listObj" with result code 1196. If
				// nothing is checked, the list is empty.
				setResult(1196, intent);
				finish();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result code is not checked. If the type screen closes without setting a result, data
		// is null and nothing happens.
		if (requestCode == 1192 && data != null) {
			typeName = data.getStringExtra("name");
			typeId = data.getStringExtra("typeId");
			tv_selecttypename.setText(typeName);
			if (adapter.getList() != null) {
				adapter.getList().clear();
			}
			sendRequest();
		}
	}

	@Override
	protected void sendRequest() {
		// Starts from the page parameters and adds "name" and "typeId" only when each is
		// non-empty.
		Map<String, String> params = page.getPageParams();
		if (!StringUtil.isEmpty(et_search_con.getText().toString())) {
			params.put("name", et_search_con.getText().toString());
		}
		if (!StringUtil.isEmpty(typeId)) {
			params.put("typeId", typeId);
		}
		DataDao.getInstance()
				.requestData(this, handler, ResultDataMethod.OBJECT,
						"/app/oa/office", "showOfficeList", params,
						RequestMethod.POST, RegistData.class);
	}

	/**
	 * 数据处理
	 * 
	 * @param data
	 */
	@Override
	protected void dataHandle(Object data) {
		if (data == null) {
			return;
		}
		RegistData registData = new RegistData((RegistData) data, null, null);
		// Rows are added only when the status is "1". Any other status, or a parse failure caught
		// below, leaves the list unchanged.
		if ("1".equals(registData.getSTATUS())) {
			try {
				JSONArray array = new JSONArray(registData.getCONTENT()
						.toString());
				List<Object> list = new ArrayList<Object>(array.length());
				for (int i = 0; i < array.length(); i++) {
					Class<ShowOfficeListClass> c = ShowOfficeListClass.class;
					JSONObject obj = array.getJSONObject(i);
					ShowOfficeListClass tcc = (ShowOfficeListClass) JSONParseUtil
							.reflectObject(c, obj);
					if (StringUtil.isEmpty(listSendStr)) {
						list.add(tcc);
					} else {
						// The id list and the candidate id are both wrapped in commas so only
						// whole ids match. For example, with listSendStr "7,3", ",7,3," contains
						// ",3," and skips id 3, but does not contain ",33,".
						if (!("," + listSendStr + ",").contains("," + tcc.getId() + ",")) {
							list.add(tcc);
						}
					}
				}
				// The trailing null is removed before new rows are appended and added back after
				// them, so the list always has exactly one null at its end.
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
	}
}
