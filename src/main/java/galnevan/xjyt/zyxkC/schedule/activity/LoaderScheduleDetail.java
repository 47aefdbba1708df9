/*
 * Screen that posts the launching Intent's "id" extra to "/app/oa/leader" with method
 * "queryLeader", once on creation and again on each tap of the submit view. The reply comes back
 * through the inherited handler to dataHandle, which closes the screen or shows a toast depending
 * on the reply's status and message. Tapping the select view opens SelectLoader with lxFlag "1"
 * under request code 1178. The leader id and name picked there come back through onActivityResult
 * and are kept in fields.
 */
package galnevan.xjyt.zyxkC.schedule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.schedule.entity.LeaderListClass;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;

public class LoaderScheduleDetail extends ListActivity {
	
	private String itemId;
	private TextView tv_submit,tv_selectloader;
	private String leaderUserId;
	private String leaderUserName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_loader_schedule_add);
		bindData();
		bindListener();
		
		sendRequest();
	}

	
	
	
	@Override
	protected void bindData() {
		// Null when the caller set no "id" extra; it is put into the request params unchanged.
		itemId = getIntent().getStringExtra("id");
		tv_selectloader = (TextView) findViewById(R.id.tv_selectloader);
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		
	}

	@Override
	protected void bindListener() {
		//点击选择领队
		tv_selectloader.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// With lxFlag "1", SelectLoader hands the chosen person back through setResult
				// instead of opening LoaderScheduleAdd.
				intent.putExtra("lxFlag","1");
				intent.setClass(LoaderScheduleDetail.this, SelectLoader.class);
				// The request code 1178 must match the check in onActivityResult.
				startActivityForResult(intent,1178);
			}
			
		});
		
		//调整行程
		tv_submit.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				sendRequest();
			}
			
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode==1178){
			// Data is null when SelectLoader closes without setting a result, for example through
			// its back button.
			if(data==null)
			return;
			// Each pick overwrites the previous leader id and name.
			this.leaderUserId = data.getStringExtra("leaderUserId");
			this.leaderUserName = data.getStringExtra("leaderUserName");
		}
	}
	
	
	/**
     * 发起请求
     */
	@Override
    protected void sendRequest() {
		//调整行程
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", itemId);
        DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT,
        		"/app/oa/leader", "queryLeader", params,                
                RequestMethod.POST,RegistData.class);
    }
	
	/**
     * 处理请求信息
     * 
     * @param data
     *            返回数据
     */
	@Override
	protected void dataHandle(Object data) {
		if(data == null){
			return ;
		}
		// The reply is rewrapped with LeaderListClass as the content type before its status and
		// message are read.
		RegistData  registData = new RegistData((RegistData)data,null,LeaderListClass.class);
		// With status "1", the messages "成功" and "保存成功" close the screen and "删除成功" only shows a
		// toast. Any other message with status "1" does nothing, and any other status shows the
		// message as a toast.
		if("1".equals(registData.getSTATUS())){
			if("成功".equals(registData.getMSG())){
				finish();
			}else if("删除成功".equals(registData.getMSG())){
				Toast.makeText(mContext, registData.getMSG(), Toast.LENGTH_SHORT).show();
			}else if("保存成功".equals(registData.getMSG())){
				finish();
			}
		}else{
			Toast.makeText(mContext, registData.getMSG(), Toast.LENGTH_SHORT).show();
		}
	}
}
