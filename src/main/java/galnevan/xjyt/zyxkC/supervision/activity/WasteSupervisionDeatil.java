/*
 * Shows the details of one waste transport record. bindData reads the title, itemKind and itemId
 * from the intent and adjusts the labels by kind. sendRequest then posts the id, and dataHandle
 * copies fields of the returned JSON object into the text views.
 */
package galnevan.xjyt.zyxkC.supervision.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

public class WasteSupervisionDeatil extends ListActivity {
	private TextView title,tv_sqdw,tv_sgdw,tv_ch,tv_zydd,tv_cslx,tv_wsmc,tv_wss,tv_wszd,tv_cuos;
	private TextView tv_name,tv_name2,tv_name3,tv_name4,tv_name5,tv_shr,tv_zt,tv_spyj;
	private LinearLayout linear_name;
	/**
	 * itemKind picks the label set in bindData: kinds 2 and 1 have their own captions, and any
	 * other value keeps the layout's defaults.
	 */
	private String itemId,itemKind;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_supervision_detail);
		bindData();
		bindListener();
		sendRequest();
	}

	public void back_bt(View view) {
		finish();
	}

	@Override
	protected void bindData() {
		Intent intent = getIntent();
		title=(TextView)findViewById(R.id.title);
		title.setText(intent.getStringExtra("itemName"));
		itemKind = intent.getStringExtra("itemKind");
		itemId = intent.getStringExtra("itemId");
		tv_sqdw=(TextView)findViewById(R.id.tv_sqdw);
		tv_sgdw=(TextView)findViewById(R.id.tv_sgdw);
		tv_ch=(TextView)findViewById(R.id.tv_ch);
		tv_zydd=(TextView)findViewById(R.id.tv_zydd);
		tv_cslx=(TextView)findViewById(R.id.tv_cslx);
		tv_name=(TextView)findViewById(R.id.tv_name);
		tv_name2=(TextView)findViewById(R.id.tv_name2);
		tv_name3=(TextView)findViewById(R.id.tv_name3);
		tv_name4=(TextView)findViewById(R.id.tv_name4);
		tv_name5=(TextView)findViewById(R.id.tv_name5);
		tv_cuos=(TextView)findViewById(R.id.tv_cuos);
		tv_shr=(TextView)findViewById(R.id.tv_shr);
		tv_zt=(TextView)findViewById(R.id.tv_zt);
		tv_spyj=(TextView)findViewById(R.id.tv_spyj);
		tv_wsmc=(TextView)findViewById(R.id.tv_wsmc);
		tv_wss=(TextView)findViewById(R.id.tv_wss);
		tv_wszd=(TextView)findViewById(R.id.tv_wszd);
		linear_name=(LinearLayout)findViewById(R.id.linear_name);
		// Kind 2 also relabels tv_cuos and hides linear_name. Kind 1 leaves tv_cuos as it is and
		// shows linear_name.
		if("2".equals(itemKind)){
			tv_wsmc.setText("污水拉运名称");
			tv_wss.setText("污水方数");
			tv_wszd.setText("污水站点");
			tv_cuos.setText("作业类型");
			linear_name.setVisibility(View.GONE);
		}else if("1".equals(itemKind)){
			tv_wsmc.setText("废液拉运名称");
			tv_wss.setText("废液方数");
			tv_wszd.setText("废液站点");
			linear_name.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void bindListener() {
	}
	
	@Override
	protected void sendRequest() {
		Map<String,String> params = new HashMap<String,String>();
		params.put("id", itemId);
		DataDao.getInstance().requestData(WasteSupervisionDeatil.this, handler, ResultDataMethod.OBJECT, "/app/waste", "queryInfo", 
				params, RequestMethod.POST, RegistData.class);
	}

	@Override
	protected void dataHandle(Object data) {
		if(data == null) {
			return;
		}
		// Unlike the other screens, this reply is used without checking STATUS, and only a
		// non-empty data string is parsed.
		RegistData registData = (RegistData) data;
		if(!StringUtil.isEmpty(registData.getData())){
			try {
				// getString throws when a key is missing, so the fields are filled in order up to
				// the first absent key. Views before that key keep their new values, and views
				// after it keep their old text.
				JSONObject jb = new JSONObject(registData.getData());
				tv_sqdw.setText(jb.getString("dept_name"));
				tv_sgdw.setText(jb.getString("contractor_name"));
				tv_ch.setText(jb.getString("car_sno"));
				tv_zydd.setText(jb.getString("job_address"));
				tv_cslx.setText(jb.getString("solution_kind_name"));
				tv_name.setText(jb.getString("waste_name"));
				tv_name2.setText(jb.getString("waste_qur"));
				tv_name3.setText(jb.getString("site_name"));
				tv_name4.setText(jb.getString("drivername"));
				tv_name5.setText(jb.getString("dphone"));
				tv_shr.setText(jb.getString("updater"));
				tv_zt.setText(jb.getString("status_name"));
				tv_spyj.setText(jb.getString("suggest"));
			} catch (JSONException e) {
				
			}
		}
	}

}
