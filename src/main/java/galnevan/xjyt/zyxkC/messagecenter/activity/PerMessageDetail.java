/*
 * Shows one message. bindData reads the title, content, time, state, id and type from the
 * launching intent and shows placeholder text for empty fields. If the state is "0" it posts a
 * mark-as-read request. It then loads the server page for the message into a WebView, using the
 * user id parsed from the stored userInfo JSON. sendRequest reads the id and type fields that
 * bindData sets, so it must run after them. dataHandle receives the response.
 */
package galnevan.xjyt.zyxkC.messagecenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.SharedPrefsUtil;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.settingActivity.entity.UserInfoClass;

   public class PerMessageDetail extends ListActivity{
	private TextView title_name,time,topTv;
	private TextView content_tv;
	private WebView mWebView;
	/**
	 * Stays null when no userInfo is stored or parsing fails, and the URL then carries the text
	 * "null".
	 */
	private String writeUserId;
	private String  messageId;
	private String  messageState;
	private String  noticeType;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StringUtil.setTm2(this);
		setContentView(R.layout.pat_messagecenter_detail);
		StringUtil.setStatusBarHeight(this,findViewById(R.id.app_main_bg));
		StringUtil.setBlackTitle(this);
		// Called directly here; it builds the views and may send the read request.
		bindData();
	}
	public void back_bt(View v){
		this.finish();
	}

	@Override
	protected void bindData() {
		// 判断是否存在userInfo
		if (SharedPrefsUtil.getStringValue(mContext,"userInfo",null)!=null){
			try {
				Class<UserInfoClass> clazz=UserInfoClass.class;
				JSONObject retCtnJsonObj1= new JSONObject(SharedPrefsUtil.getStringValue(mContext,"userInfo",null));
				UserInfoClass userInfoClass=(UserInfoClass) JSONParseUtil.reflectObject(clazz, retCtnJsonObj1);
				writeUserId=userInfoClass.getId();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		
		mWebView = (WebView) findViewById(R.id.webview);
		Intent intent = getIntent();
		String title=intent.getStringExtra("title");
		String content=intent.getStringExtra("content");
		String time=intent.getStringExtra("time");
		String messageState=intent.getStringExtra("messageState");  //0：未查阅   1：查阅
		 // Kept in fields because sendRequest reads them as request parameters.
		 messageId=intent.getStringExtra("messageId");
		 noticeType=intent.getStringExtra("noticeType");

		 title_name = (TextView) findViewById(R.id.title_name);
		 this.time = (TextView) findViewById(R.id.time);
		 content_tv = (TextView) findViewById(R.id.content_tv);   
		 topTv = (TextView) findViewById(R.id.topTv);   
		// Placeholder text is shown whenever StringUtil.isEmpty reports the extra as empty,
		// including when it is absent.
		if(StringUtil.isEmpty(title)){
			topTv.setText("无标题");
		}else{
			topTv.setText(title);
		}
		if(StringUtil.isEmpty(content)){
			content_tv.setText("无内容");
		}else{
			content_tv.setText(content);
		}
		if(StringUtil.isEmpty(time)){
			this.time.setText("no time");
		}else{
			this.time.setText(time);
		}
		// 未查阅时发送已阅请求
		if ("0".equals(messageState)) {
			sendRequest();
		}

		// Example: id 42 and user 7 give a URL ending in
		// appmsgcontent?id=42&endpoint=android&userId=7.
		String url = http.URLConstant.URL_BASE + "app/index/notice/appmsgcontent?id=" + messageId
				+ "&endpoint=android&userId=" + writeUserId;
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.loadUrl(url);
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) { // 网页跳转控制
				if (url.contains("http://") || url.contains("https://")) {
					mWebView.loadUrl(url);
				} else if (url.contains("course://")) {

				} else {
					return false;
				}
				return true;
			}

		});
	}

	@Override
	protected void bindListener() {
		
	}

	@Override
	protected void sendRequest() {
		// Posts ids and type to /app/oa/msg under labelMsg; the reply is parsed as RegistData and
		// arrives through the inherited handler.
		Map<String,String> params=new HashMap<String,String>();
		params.put("ids", messageId);
		params.put("type", noticeType);
		DataDao.getInstance().requestData(PerMessageDetail.this,handler, ResultDataMethod.OBJECT, "/app/oa/msg", "labelMsg",params ,RequestMethod.POST,RegistData.class);
	}

	@Override
	protected void dataHandle(Object data) {
		if(data==null){
			return;
		}
		new RegistData((RegistData) data, null, null);
				
	}
}
