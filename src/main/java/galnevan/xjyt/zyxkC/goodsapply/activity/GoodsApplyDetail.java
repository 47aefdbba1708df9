/*
 * Shows the details of one goods application, read-only. bindData finds the views, installs a list
 * adapter that hides each row's delete control, and reads the record id and the is_del flag from
 * the launching Intent. When an id is present, getItemInfo posts it to the officeApplyView action.
 * dataHandle then fills the header text views from the reply and turns its nested goods JSON into
 * name and quantity rows. The subtitle opens the approval history for the same id and is hidden
 * when is_del is "1".
 */
package galnevan.xjyt.zyxkC.goodsapply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.dealtlist.activity.ApproProgressFeedbackHIstory;
import galnevan.xjyt.zyxkC.goodsapply.adapter.GoodsSelectedAdapter;
import galnevan.xjyt.zyxkC.goodsapply.entity.GoodsSelectedClass;
import galnevan.xjyt.zyxkC.goodsapply.entity.GoodsSelectedItemClass;
import galnevan.xjyt.zyxkC.goodsapply.entity.OfficeApplyViewClass;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

public class GoodsApplyDetail extends ListActivity {

	/**
	 * Record id from the "itemId" extra. It is sent as the request's id and forwarded to the
	 * history screen.
	 */
	private String itemId;
	private TextView subtitle;
	/**
	 * Raw "is_del" extra. Only the exact string "1" hides the subtitle.
	 */
	private String isDel;
	/** 物品申请编号 **/
	private TextView code;
	/** 物品信息 **/
	private TextView tv_goodsinfo;
	/** 备注 **/
	private TextView tv_remark;
	/** 申请理由 **/
	private TextView tv_applyReason;
	/** 要求到货日期 **/
	private TextView tv_requiredDate;
	/** 参考费用（元） **/
	private TextView tv_refCost;
	/** 申请日期 **/
	private TextView tv_applyDate;
	/** 申请部门 **/
	private TextView tv_applyDeptName;
	/** 申请人 **/
	private TextView tv_applyUserName;
	/** 申请类别 **/
	private TextView tv_applyTypeName;
	private ListView listview_goods_apply;
	private GoodsSelectedAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_goods_apply_detail);
		bindData();
		bindListener();
	}

	public void back_bt(View v) {
		finish();
	}

	@Override
	protected void bindData() {

		subtitle = (TextView) findViewById(R.id.subtitle);
		code = (TextView) findViewById(R.id.code);
		tv_goodsinfo = (TextView) findViewById(R.id.tv_goodsinfo);
		tv_remark = (TextView) findViewById(R.id.tv_remark);
		tv_applyReason = (TextView) findViewById(R.id.tv_applyReason);
		tv_requiredDate = (TextView) findViewById(R.id.tv_requiredDate);
		tv_refCost = (TextView) findViewById(R.id.tv_refCost);
		tv_applyDate = (TextView) findViewById(R.id.tv_applyDate);
		tv_applyDeptName = (TextView) findViewById(R.id.tv_applyDeptName);
		tv_applyUserName = (TextView) findViewById(R.id.tv_applyUserName);
		tv_applyTypeName = (TextView) findViewById(R.id.tv_applyTypeName);
		listview_goods_apply = (ListView) findViewById(R.id.listview_goods_apply);
		// Rows are shown without their delete control, so goods cannot be removed from this
		// screen. The null entry that dataHandle appends at the end is left as the base adapter
		// draws it.
		adapter = new GoodsSelectedAdapter(mContext, GoodsApplyDetail.this) {
			@Override
			public View getView(final int position, View convertView,
					ViewGroup parent) {
				View v = super.getView(position, convertView, parent);

				if (listview_goods_apply.getItemAtPosition(position) != null) {
					TextView item_delect = (TextView) v
							.findViewById(R.id.item_delect);
					item_delect.setVisibility(View.GONE);
				}
				return v;
			}
		};
		listview_goods_apply.setAdapter(adapter);
		Intent intent = getIntent();
		itemId = intent.getStringExtra("itemId");
		isDel = intent.getStringExtra("is_del");
		// With a missing or empty id no request is sent, and the fields keep their layout
		// defaults.
		if (!StringUtil.isEmpty(itemId)) {
			getItemInfo();
		}
		// "1".equals(...) is null-safe, so a launch without the extra leaves the subtitle visible.
		if ("1".equals(isDel)) {
			subtitle.setVisibility(View.INVISIBLE);
		} else {
			subtitle.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void bindListener() {
		subtitle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("itemId", itemId);
				// The history screen receives the same itemId together with the fixed flag "2".
				intent.putExtra("cbFlag", "2");
				intent.setClass(GoodsApplyDetail.this,
						ApproProgressFeedbackHIstory.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * Posts {id: itemId} to /app/oa/office with action officeApplyView, asking for an object
	 * result that is handed to the base class handler.
	 */
	private void getItemInfo() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", itemId);
		DataDao.getInstance().requestData(this, handler,
				ResultDataMethod.OBJECT, "/app/oa/office", "officeApplyView",
				params, RequestMethod.POST, RegistData.class);
	}

	/**
	 * Left empty: the only request on this screen is the one getItemInfo makes from bindData.
	 */
	@Override
	protected void sendRequest() {

	}

	@Override
	protected void dataHandle(Object data) {
		if (data == null)
			return;
		// The reply is rewrapped with OfficeApplyViewClass as its target type. It is shown only
		// when STATUS is "1" and the content really is that type; anything else is ignored without
		// a message.
		RegistData registData = new RegistData((RegistData) data, null,
				OfficeApplyViewClass.class);
		if ("1".equals(registData.getSTATUS())) {
			if (registData.getRetCtnJsonObj() instanceof OfficeApplyViewClass) {
				try {
					OfficeApplyViewClass oavc = (OfficeApplyViewClass) registData
							.getRetCtnJsonObj();
					code.setText(oavc.getCode());
					// For example, typenums 3, allnums 10 and allcost 250 display as "(物品品类：3
					// 总数量：10  总价格：250元)".
					tv_goodsinfo.setText(("(物品品类："+(oavc.getTypenums()+"  总数量："+oavc.getAllnums()+"  总价格："+oavc.getAllcost())+"元)"));
					tv_remark.setText(oavc.getRemark());
					tv_applyReason.setText(oavc.getApplyReason());
					tv_requiredDate.setText(oavc.getRequiredDate());
					tv_refCost.setText(oavc.getRefCost());
					tv_applyDate.setText(oavc.getApplyDate());
					tv_applyDeptName.setText(oavc.getApplyDeptName());
					tv_applyUserName.setText(oavc.getApplyUserName());
					tv_applyTypeName.setText(oavc.getApplyTypeName());
					JSONArray array;
					// The goods list arrives as JSON array text. Malformed text throws, and the
					// catch below leaves the header fields that were already set.
					array = new JSONArray(oavc.getOfficeInfoList());
					List<Object> asList = new ArrayList<Object>(
							array.length());
					// From each element only the office name and required_num are kept for the
					// row.
					for (int i = 0; i < array.length(); i++) {
						GoodsSelectedItemClass gsc = (GoodsSelectedItemClass) JSONParseUtil
								.reflectObject(GoodsSelectedItemClass.class,
										array.getJSONObject(i));
						GoodsSelectedClass tcc = new GoodsSelectedClass();
						tcc.setName(gsc.getOfficename());
						tcc.setNum(gsc.getRequired_num());
						asList.add(tcc);
					}
					// The list ends in a null marker. The old marker is removed before the new
					// rows are appended, and a fresh one is added last, so exactly one stays at
					// the end.
					if (adapter.getList().contains(null)) {
						adapter.getList().remove(null);
					}
					adapter.getList().addAll(asList);
					adapter.setHaveMore(false);
					adapter.getList().add(null);
					adapter.notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
