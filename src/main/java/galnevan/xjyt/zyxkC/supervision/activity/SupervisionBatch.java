/*
 * Shows one supervision task and lets the user submit an evaluation level and a written opinion
 * for it. onCreate binds the views and wires the clicks, then requests the level list. bindData
 * also requests the task details when the intent carries an itemId. Both replies, and the reply to
 * a submit, arrive in dataHandle, which tells them apart by the type of the parsed content: task
 * details fill the text views, and a level list fills the spinner. The spinner listener maps the
 * chosen name back to a level code kept in evaluateLevel, which sendRequest posts together with
 * the opinion.
 */
package galnevan.xjyt.zyxkC.supervision.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.supervision.entity.QueryLevelClass;
import galnevan.xjyt.zyxkC.supervision.entity.SuperviseTaskViewClass;

public class SupervisionBatch extends ListActivity {
	private TextView tv_type,tv_code,tv_zrn,tv_time,tv_remark,tv_submit,tv_sponsorDeptName,tv_name,tv_createDate,tv_distributeDate,tv_taskProgress;
	private TextView subtitle;
	private String itemId;
	/**
	 * Code of the chosen level. It stays null until the spinner listener first sets it, and
	 * sendRequest posts it as it is.
	 */
	private String evaluateLevel;
	private EditText et_writenOpinion;
	private Spinner spiner_ck;
	private static String[] listPar_str;
	/**
	 * Level entries from the last level-list reply, in server order; the spinner listener searches
	 * them to turn a selected name back into a code.
	 */
	private List<Object> listPar;
	private ArrayAdapter<String> adapterspin_listPar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_supervision_batch);
		// bindData must run before bindListener, because the listeners are attached to views that
		// bindData looks up.
		bindData();
		bindListener();
		queryLevel();
	}

	public void back_bt(View view) {
		finish();
	}

	@Override
	protected void bindData() {
		tv_code=(TextView)findViewById(R.id.tv_code);
		tv_taskProgress=(TextView)findViewById(R.id.tv_taskProgress);
		tv_type=(TextView)findViewById(R.id.tv_type);
		tv_name=(TextView)findViewById(R.id.tv_name);
		tv_zrn=(TextView)findViewById(R.id.tv_zrn);
		tv_time=(TextView)findViewById(R.id.tv_time);
		tv_sponsorDeptName = (TextView)findViewById(R.id.tv_sponsorDeptName);
		tv_createDate = (TextView)findViewById(R.id.tv_createDate);
		tv_distributeDate = (TextView)findViewById(R.id.tv_distributeDate);
		tv_remark=(TextView)findViewById(R.id.tv_remark);
		tv_submit=(TextView)findViewById(R.id.tv_submit);
		tv_submit=(TextView)findViewById(R.id.tv_submit);
		
		subtitle=(TextView)findViewById(R.id.subtitle);
		et_writenOpinion=(EditText)findViewById(R.id.et_writenOpinion);
		spiner_ck=(Spinner)findViewById(R.id.spiner_ck);
		spiner_ck.setOnItemSelectedListener(new SpinnerSelectedListener());
		itemId = getIntent().getStringExtra("itemId");
		// Task details are fetched only for a non-empty itemId; without one the screen still loads
		// the level list, and a later submit posts the id as it is.
		if(!StringUtil.isEmpty(itemId)){
			getItemInfo();
		} 
	}

	@Override
	protected void bindListener() {
		subtitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("itemId", itemId);
				intent.setClass(SupervisionBatch.this, ProgressFeedbackHIstory.class);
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

	private void getItemInfo() {
		Map<String,String> params = new HashMap<String,String>();
		params.put("id", itemId);
		// dataHandle recognises the reply to this request by its SuperviseTaskViewClass content.
		DataDao.getInstance().requestData(SupervisionBatch.this, handler, ResultDataMethod.OBJECT, "/app/oa/supervise", "superviseTaskView", 
				params, RequestMethod.POST, RegistData.class);
	}
	private void queryLevel() {
		// Sent with no parameters; dataHandle treats any successful reply that is not task details
		// as this level list.
		DataDao.getInstance().requestData(SupervisionBatch.this, handler, ResultDataMethod.OBJECT, "/app/oa/supervise", "queryLevel", 
				null, RequestMethod.POST, RegistData.class);
	}
	
	
	@Override
	protected void sendRequest() {
		Map<String,String> params = new HashMap<String,String>();
		params.put("evaluateLevel", evaluateLevel);
		params.put("writenOpinion", et_writenOpinion.getText().toString());
		params.put("id", itemId);
		// ufId is always sent as an empty string.
		params.put("ufId", "");
		DataDao.getInstance().requestData(SupervisionBatch.this, handler, ResultDataMethod.OBJECT, "/app/oa/supervise", "saveSuperviseLeaderApp", 
				params, RequestMethod.POST, RegistData.class);
	}

	@Override
	protected void dataHandle(Object data) {
		if(data == null) {
			return;
		}
		// Both the level entry type and the task detail type are passed, so one parsing path
		// serves every request this screen makes.
		RegistData registData = new RegistData((RegistData) data,
				QueryLevelClass.class,
				SuperviseTaskViewClass.class);
		// Only STATUS 1 is handled by message; any other status shows the server message as a
		// toast. With STATUS 1, a message that matches none of the three compared texts does
		// nothing.
		if ("1".equals(registData.getSTATUS())) {
			if("成功".equals(registData.getMSG())){
				if(registData.getRetCtnJsonObj() instanceof SuperviseTaskViewClass){
					SuperviseTaskViewClass stvc=(SuperviseTaskViewClass) registData.getRetCtnJsonObj();
					tv_type.setText(stvc.getTypename());
					tv_code.setText(stvc.getCode());
					// Joins the responsible person and the phone with a plus sign; for example,
					// name A and phone 123 give A+123.
					tv_zrn.setText(stvc.getDutyUserName()+"+"+stvc.getPhone());
					tv_time.setText(stvc.getAcceptDate());
					tv_remark.setText(stvc.getRemark());
					tv_name.setText(stvc.getName());
					tv_createDate.setText(stvc.getCreateDate());
					tv_sponsorDeptName.setText(stvc.getSponsorDeptName());
					// Concatenating with an empty string turns the value into text, so a null
					// becomes the word null.
					tv_distributeDate.setText(stvc.getDistributeDate()+"");
					// A progress of 40 is shown as 40%.
					tv_taskProgress.setText(stvc.getTaskProgress()+"%");
				}else{
					if(registData.getDataList() != null){
						try {
							// Each level reply replaces the previous entry list instead of adding
							// to it.
							listPar=new ArrayList<Object>(registData.getDataList().size());
							for(int i=0; i<registData.getDataList().size(); i++){
								QueryLevelClass obj = (QueryLevelClass) registData.getDataList().get(i);
								listPar.add(obj);
							}
							List<String> list = new ArrayList<String>();
							for(int i = 0; i < listPar.size(); i++){
								list.add(( (QueryLevelClass) listPar.get(i)).getName());
							}
							// The names stay in the same order as listPar, so spinner position i
							// shows the name of listPar entry i.
							listPar_str = (String[]) list.toArray(new String[list.size()]);
							adapterspin_listPar = new ArrayAdapter<String>(this,R.layout.xml_spinner_item_2line,listPar_str);
							adapterspin_listPar.setDropDownViewResource(R.layout.drop_down_item);
							spiner_ck.setAdapter(adapterspin_listPar);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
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
	
	/**
	 * Keeps evaluateLevel in step with the spinner's current selection.
	 */
	class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
			if (parent == spiner_ck) {
				for(int i = 0; i < listPar.size(); i++){
					// Compares the selected name with every entry's name and has no break, so when
					// a name repeats, the last matching entry wins. For example, with entries A
					// and B, picking position 1 gives B and stores B's code.
					if(parent.getAdapter().getItem(position).equals(( (QueryLevelClass) listPar.get(i)).getName())){
						evaluateLevel = ( (QueryLevelClass) listPar.get(i)).getCode();
					}
				}
			}
		}
		@Override
		public void onNothingSelected(AdapterView<?> parent){
		}
	}
	
}
