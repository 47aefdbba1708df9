/*
 * Shows a courseware writing page in a WebView, built from the courseware id passed in the
 * launching Intent, and reports study time once a minute while the screen is open. onCreate reads
 * four ids from the Intent, calls bindListener to set up the page, and schedules the runnable. The
 * runnable reposts itself every TIME ms and posts the four ids through DataDao until onDestroy
 * removes it.
 */
package galnevan.xjyt.zyxkC.learningplatform.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

/**
 * 打开文件
 */
public class OpenFile extends ListActivity {
	private TextView topTv;
	private RelativeLayout app_main_bg;
	private ImageView adv_img;
	private WebView mWebView;
	private String coursewareId,chapterId,planId,curriculumId,url;
	/**
	 * Interval in milliseconds between study-time reports: 60000 ms is one minute, used both for
	 * the first delay and for each repost.
	 */
	private int TIME = 60000;
	Handler handler1 = new Handler();
	/**
	 * Reposts itself before sending, so reports keep going out once per TIME for as long as the
	 * callback stays queued on handler1.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			Log.d("定时器", "3");
			handler1.postDelayed(this, TIME);
			PostStudyTime();
			Log.d("定时器", "正在运行");
		}
	};
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_openfile);
		topTv=(TextView) findViewById(R.id.topTv);
		coursewareId=getIntent().getStringExtra("coursewareId");
		chapterId=getIntent().getStringExtra("chapterId");
		planId=getIntent().getStringExtra("planId");
		curriculumId=getIntent().getStringExtra("curriculumId");
		bindListener();
		// The first report fires one TIME after creation, not immediately, and the ids it sends
		// must already have been read above.
		handler1.postDelayed(runnable, TIME);
	}
	public void back_bt(View v){
		finish();
	}
	protected void onDestroy() {
		// Removing the callback breaks the self-reposting chain; without it, reports would keep
		// being sent and the runnable would keep this activity referenced after it is destroyed.
		handler1.removeCallbacks(runnable);
		// 取消Handler的Callback消息队列
		super.onDestroy();
	}

	protected void bindData() {
		InputStream is = getResources().openRawResource(R.drawable.jifengz);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = false;
		// A sample size of 1 decodes the drawable at full resolution.
		options.inSampleSize = 1;
		Bitmap bm = BitmapFactory.decodeStream(is, null, options);
		adv_img = (ImageView) findViewById(R.id.adv_img);
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;// 得到宽度
		
		try {
			// Keeps the aspect ratio at screen width: a 400×200 bitmap on a 1080-px-wide screen
			// becomes 1080×540 (200*1080/400, multiplied before dividing so integer division loses
			// less).
			Bitmap bmp = Bitmap.createScaledBitmap(bm, screenWidth, bm.getHeight() * screenWidth / bm.getWidth(), true);  
			adv_img.setImageBitmap(bmp);
		} catch (Exception e) {
		}
		if (bm != null && !bm.isRecycled()) {  
			bm.recycle();
		}
		System.gc();
	}

	@Override
	protected void bindListener() {
		StringUtil.InitTheme(mContext,findViewById(R.id.app_main_bg));
		Intent intent=this.getIntent();
		 // The courseware id goes in the query string; a missing extra becomes the text
		 // "coursewareId=null" through string concatenation.
		 url="/app/common/coursewareWritingContent?"+"coursewareId="+coursewareId;
		String advName = intent.getStringExtra("advName");
		mWebView = (WebView) findViewById(R.id.webview);
		topTv.setText(advName);
		
		TextView tv_switch = (TextView)findViewById(R.id.tv_switch); 
		tv_switch.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		if(url==null){
			mWebView.setVisibility(View.GONE);
			this.bindData();
		}else{
			mWebView.setVisibility(View.VISIBLE);
			// A relative path has its leading slash dropped by substring(1) before the base
			// address is prepended.
			if(!url.contains("http")){
				url=http.URLConstant.URL_BASE+url.substring(1);
			}
			WebSettings settings = mWebView.getSettings();
			settings.setJavaScriptEnabled(true);
			mWebView.loadUrl(url);
			// 在当前WebView内打开http链接
			mWebView.setWebViewClient(new WebViewClient(){  
				 @Override  
				 public boolean shouldOverrideUrlLoading(WebView view, String url) {  
					if(url.contains("http://") || url.contains("https://")){
						mWebView.loadUrl(url);
					} else if(url.contains("course://")){
					} else {
						return false;
					}
					 return true;
					 } });  
		}
	}

	/**
	 * 学习时间
	 */
	private void PostStudyTime() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("coursewareId", coursewareId);
		params.put("chapterId", chapterId);
		params.put("planId", planId);
		params.put("curriculumId",curriculumId);
		// Sends the four ids to saveStudyRecord, with the response going to the inherited handler;
		// any id missing from the Intent is put into the map as null.
		DataDao.getInstance().requestData(this, handler,
				ResultDataMethod.OBJECT, "/app/mycenter", "saveStudyRecord",
				params, RequestMethod.POST, RegistData.class);
	}
	@Override
	protected void sendRequest() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("coursewareId", coursewareId);
		DataDao.getInstance().requestData(this, handler,
				ResultDataMethod.OBJECT, "/app/common", "coursewareWritingContent",
				params, RequestMethod.POST, RegistData.class);
	}
	@Override
	protected void dataHandle(Object data) {
		// A null response is ignored.
		if (data == null) {
			return;
		}
		RegistData registData = new RegistData((RegistData) data, null, null);
		registData.getCONTENT();
	}

}
