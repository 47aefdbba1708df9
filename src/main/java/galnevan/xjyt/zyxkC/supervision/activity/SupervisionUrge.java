/*
 * Records an urge message for one supervision task. onCreate binds the views and wires the clicks,
 * then loads the task's urge record; its getRemairDays value pre-fills the text box. Submitting
 * posts the box's text. Replies to both requests go through dataHandle: a loaded record fills the
 * box, a save reply closes the screen, and a failed status shows the server message.
 */
package galnevan.xjyt.zyxkC.supervision.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.dealtlist.activity.ApproProgressFeedbackHIstory;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.supervision.entity.UrgeRecordClass;

/**督办记录(催办)
 * */
public class SupervisionUrge extends ListActivity {
	private TextView tv_submit;
	private TextView subtitle;
	private EditText et_urgeContent;
	private String itemId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_supervision_urge);
		bindData();
		bindListener();
		getUrgeInfo();
	}

	public void back_bt(View view) {
		finish();
	}

	@Override
	protected void bindData() {
		tv_submit=(TextView)findViewById(R.id.tv_submit);
		subtitle=(TextView)findViewById(R.id.subtitle);
		et_urgeContent=(EditText)findViewById(R.id.et_urgeContent);
		// itemId comes only from the intent and is used unchanged by both requests and by the
		// history link.
		itemId = getIntent().getStringExtra("itemId");
	}

	@Override
	protected void bindListener() {
		subtitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("itemId", itemId);
				intent.putExtra("cbFlag", "9");
				intent.setClass(SupervisionUrge.this, ApproProgressFeedbackHIstory.class);
				startActivity(intent);
			}
		});
		
		tv_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendRequest();
			}
		});
	}
	
	private void getUrgeInfo() {
		Map<String,String> params = new HashMap<String,String>();
		params.put("id", itemId);
		DataDao.getInstance().requestData(SupervisionUrge.this, handler, ResultDataMethod.OBJECT, "/app/oa/supervise", "toSuperviseUrgeRecord", 
				params, RequestMethod.POST, RegistData.class);
	}

	@Override
	protected void sendRequest() {
		Map<String,String> params = new HashMap<String,String>();
		// Posts whatever the box holds, including the pre-filled value if the user did not change
		// it; ufId is always empty.
		params.put("urgeContent", et_urgeContent.getText().toString());
		params.put("id", itemId);
		params.put("ufId", "");
		DataDao.getInstance().requestData(SupervisionUrge.this, handler, ResultDataMethod.OBJECT, "/app/oa/supervise", "saveSuperviseRecordApp", 
				params, RequestMethod.POST, RegistData.class);
	}

	@Override
	protected void dataHandle(Object data) {
		if(data == null) {
			return;
		}
		RegistData registData = new RegistData((RegistData) data,
				null,
				UrgeRecordClass.class);
		if ("1".equals(registData.getSTATUS())) {
			if("成功".equals(registData.getMSG())){
				if(registData.getRetCtnJsonObj() instanceof UrgeRecordClass){
					UrgeRecordClass urc=(UrgeRecordClass) registData.getRetCtnJsonObj();
					// The loaded value replaces anything already typed in the box.
					et_urgeContent.setText(urc.getRemairDays());
				}
			}else if("删除成功".equals(registData.getMSG())){
				Toast.makeText(mContext, registData.getMSG(), Toast.LENGTH_SHORT).show();
			}else if("保存成功".equals(registData.getMSG())){
				finish();
			}
		}else {
			Toast.makeText(mContext, registData.getMSG(), Toast.LENGTH_SHORT).show();
		}
	}

}
