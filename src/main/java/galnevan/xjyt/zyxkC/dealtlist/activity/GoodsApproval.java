/*
 * Shows one office-supply request that awaits approval and lets the approver accept or reject it.
 * bindData reads the to-do and business ids from the launching Intent and, when the business id is
 * present, posts an officeApplyView request. dataHandle then fills the header fields and the goods
 * list. The pass and reject buttons set acceptStatus and post a save request on the same handler,
 * so dataHandle tells the two replies apart by their message and closes the screen once the save
 * reports 办理成功.
 */
package galnevan.xjyt.zyxkC.dealtlist.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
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

/**
 * 办公用品领用审批详情界面
 */
public class GoodsApproval extends ListActivity {
	private TextView tv_applyTypeName;//申请类型
	private TextView tv_applyUserName;//申请人
	private TextView tv_applyDeptName;//申请部门
	private TextView tv_applyDate;//申请日期
	private TextView tv_refCost;//参考成本
	private TextView tv_requiredDate;//需要日期
	private TextView tv_applyReason;//申请事由 
	private TextView tv_remark;//备注
	private TextView tv_goodsinfo;//物品品类，数量，价格
	private TextView code;//编号
	private TextView subtitle;//查看审批进度	
	private EditText et_writenOpinion;//审批意见
	private String acceptStatus;//同意或退回(1、同意 2、拒绝)
	private TextView tv_pass;//同意
	private TextView tv_unpass;//拒绝
	private GoodsSelectedAdapter adapter;
	private ListView listview_goods_apply;//物品信息
	/**
	 * Sent as "id" when the detail is loaded and as "businessId" when saving; if it is empty, no
	 * detail request is made.
	 */
	private String itemId;//业务ID
	private String flow_type;//审批所属模块
	/**
	 * The to-do record id, sent only with the save request.
	 */
	private String id;//待办ID
	private String flow_type_sub; // 审批所属子类型
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_goods_approval);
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
		// The adapter is subclassed so that rows backed by a real item hide their item_delect
		// button. The trailing null row that dataHandle appends is left as the base adapter draws
		// it, because getItemAtPosition returns null there.
		adapter = new GoodsSelectedAdapter(mContext, this){
			@Override
			public View getView(int position, View convertView,
					ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				if(listview_goods_apply.getItemAtPosition(position)!=null){//有数据的项隐藏删除按钮
					view.findViewById(R.id.item_delect).setVisibility(View.GONE);
				}
				return view;
			}
		};
		listview_goods_apply.setAdapter(adapter);
		// The extras are read before sendRequest because both requests build their parameters from
		// these fields.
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
				// This screen passes flag 8 to the progress history; the leave and vehicle screens
				// pass their own values.
				intent.putExtra("cbFlag", "8");
				intent.setClass(GoodsApproval.this, ApproProgressFeedbackHIstory.class);
				startActivity(intent);
			}
			
		});
		tv_pass.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// acceptStatus must be set before saveApproval runs, because saveApproval copies
				// it into the request.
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
		// The reply comes back on the same handler as the detail load, which is why dataHandle
		// checks the message first.
		DataDao.getInstance().requestData(this, handler,
				ResultDataMethod.OBJECT,"/app/oa/waitfor","save",
				params,RequestMethod.POST, RegistData.class);
	}

	@Override
	protected void sendRequest() {
		Map<String,String> params = new HashMap<String,String>();
		params.put("id",itemId);
		DataDao.getInstance().requestData(this, handler,
				ResultDataMethod.OBJECT,"/app/oa/waitfor","officeApplyView",
				params,RequestMethod.POST, RegistData.class);
	}

	@Override
	protected void dataHandle(Object data) {
		if(data==null){
			return;
		}
		// The reply is wrapped again so that its content is parsed as OfficeApplyViewClass.
		@SuppressWarnings("unchecked")
		RegistData registData = new RegistData((RegistData) data,null,OfficeApplyViewClass.class);
		// Only status "1" is acted on. 成功 falls through to the content check, 删除成功 shows its toast
		// and still falls through, and 办理成功 (the save reply) closes the screen without touching
		// the views.
		if("1".equals(registData.getSTATUS())){
			if("成功".equals(registData.getMSG())){
				
			}else if("删除成功".equals(registData.getMSG())){
				Toast.makeText(mContext, registData.getMSG(), Toast.LENGTH_SHORT).show();
			}else if("办理成功".equals(registData.getMSG())){
				this.finish();
				return;
			}
			if(registData.getRetCtnJsonObj() instanceof OfficeApplyViewClass){
				OfficeApplyViewClass oavc;
				try {
					oavc = (OfficeApplyViewClass) registData.getRetCtnJsonObj();
					code.setText(oavc.getCode());
					// For example, typenums 3, allnums 10 and allcost 250 are shown as (物品品类：3
					// 总数量：10  总价格：250元).
					tv_goodsinfo.setText("(物品品类："+oavc.getTypenums()+"  总数量："+oavc.getAllnums()+"  总价格："+oavc.getAllcost()+"元)");
					tv_remark.setText(oavc.getRemark());
					tv_applyReason.setText(oavc.getApplyReason());
					tv_requiredDate.setText(oavc.getRequiredDate());
					tv_refCost.setText(oavc.getRefCost());
					tv_applyDate.setText(oavc.getApplyDate());
					tv_applyDeptName.setText(oavc.getApplyDeptName());
					tv_applyUserName.setText(oavc.getApplyUserName());
					tv_applyTypeName.setText(oavc.getApplyTypeName());
					// officeInfoList is a JSON array string. Each element is mapped to
					// GoodsSelectedItemClass by reflection, and only its name and required number
					// are copied into a GoodsSelectedClass row. A malformed string throws into the
					// catch below after the text fields have already been set.
					JSONArray array2 = new JSONArray(oavc.getOfficeInfoList());
					List<Object> list = new ArrayList<Object>(array2.length());
					for (int i = 0; i < array2.length(); i++) {
			    		Class<GoodsSelectedItemClass> c = GoodsSelectedItemClass.class;
						JSONObject obj = (JSONObject) array2.getJSONObject(i);
				        GoodsSelectedItemClass gsc = (GoodsSelectedItemClass) JSONParseUtil.reflectObject(c, obj);
				        GoodsSelectedClass tcc = new GoodsSelectedClass();
				        tcc.setName(gsc.getOfficename());
				        tcc.setNum(gsc.getRequired_num());
				        list.add(tcc);
			    	}
					// The previous trailing null is removed so that the null stays last after the
					// new rows are appended; remove(Object) takes out only the first null.
					if( adapter.getList().contains(null) ){
			        	adapter.getList().remove(null);
			        }
			        adapter.getList().addAll(list);
			        // No further pages are marked, then the null end row is appended again before
			        // the list is redrawn.
			        adapter.setHaveMore(false);
			        adapter.getList().add(null);
			        adapter.notifyDataSetChanged();
			        
				} catch (Exception e) {
					e.printStackTrace();
				}
				return;
			}
		}
	}
}
