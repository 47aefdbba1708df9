/*
 * Second step of sending a notice. It takes the type, title, content and ufId passed in the
 * launching intent, lets the user pick recipients on SelectPersons, and shows how many were
 * picked. On submit it posts everything to saveNoticeSend under /app/oa/notice. onCreate must run
 * bindData before bindListener, because the listeners attach to views that bindData looks up, and
 * the server reply comes back through dataHandle, which decides which screens to close.
 */
package galnevan.xjyt.zyxkC.noticebulletin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;

public class NextStep extends ListActivity {

	private LinearLayout linear_selectperson;
	private TextView tv_submit;
	private String noticeType;
	private String title;
	private String content;
	private String selUserIds;
	private String num;
	private TextView peopleNum;
	private String ufId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_next_step);
		bindData();
		bindListener();
	}
	
	public void back_bt(View v){
		finish();
	}
	
	@Override
	protected void bindData() {
		linear_selectperson = (LinearLayout) findViewById(R.id.linear_selectperson);
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		peopleNum = (TextView) findViewById(R.id.peopleNum);
		Intent intent = getIntent();
		noticeType = intent.getStringExtra("noticeType");//通知公告类型
		title = intent.getStringExtra("title");//通知公告主题
		content = intent.getStringExtra("content");//通知公告内容
		ufId = intent.getStringExtra("ufId");
	}

	@Override
	protected void bindListener() {
		linear_selectperson.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent  = new Intent();
				intent.putExtra("lxFlag", "2");
				intent.setClass(NextStep.this, SelectPersons.class);
				// Request code 1182 ties the returned selection to onActivityResult; lxFlag "2" is
				// passed through to SelectPersons.
				startActivityForResult(intent, 1182);
			}
		});
		
		
		tv_submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sendRequest();
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked, so any non-null reply for 1182 replaces the selection; a
		// missing num extra shows as the text "null".
		if(requestCode == 1182){
			if(data!=null){
				selUserIds = data.getStringExtra("selUserIds");
				num = data.getStringExtra("num");
				peopleNum.setText(""+num);//已选择人员的数量
			}
		}
	}

	@Override
	protected void sendRequest() {
		Map<String, String> params  = new HashMap<String, String>();
		params.put("noticeTitle",title);
		params.put("noticeType", noticeType);
		params.put("noticeContent",content);
		// If submit is tapped before any recipients are picked, selUserIds is still null here.
		params.put("selUserIds", selUserIds);
		params.put("ufId", ufId);
		DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/app/oa/notice",
				"saveNoticeSend", params,RequestMethod.POST,RegistData.class);
	}

	@Override
	protected void dataHandle(Object data) {
		if(data == null){
			return ;
		}
		RegistData loginData = new RegistData((RegistData) data, null, null);
		// STATUS "1" with MSG "成功" closes both the earlier NoticeBulletinRelease screen, through
		// its static act, and this one; "保存成功" closes only this one; "删除成功" only shows a toast;
		// any other MSG with status "1" does nothing.
		if("1".equals(loginData.getSTATUS())){
			if("成功".equals(loginData.getMSG())){
				NoticeBulletinRelease.act.finish();
				finish();  
			}else if("删除成功".equals(loginData.getMSG())){
				Toast.makeText(mContext, loginData.getMSG(), Toast.LENGTH_SHORT).show();
			}else if("保存成功".equals(loginData.getMSG())){
				finish();
			}
		}else{
			// Any other STATUS shows the server's message unchanged.
			Toast.makeText(mContext, loginData.getMSG(), Toast.LENGTH_SHORT).show();
		}
	}

}
