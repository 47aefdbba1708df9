/*
 * Shows one item passed in by Intent. When the "advUrl" extra is present it loads that address in
 * a JavaScript-enabled WebView; otherwise it hides the WebView and shows a bundled image scaled to
 * the screen width. onCreate inflates the layout and calls bindListener, which reads the extras,
 * picks one of these two paths and calls bindData for the image path. Links tapped inside the page
 * load in the same WebView and set curFlag, so back_bt can reload the starting url instead of
 * closing the screen.
 */
package galnevan.xjyt.zyxkC.homescreen.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.InputStream;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

public class SignInDetailAdd extends ListActivity {
	private WebView mWebView;
	private TextView topTv;
	private TextView tv_signin_add;
	private RelativeLayout app_main_bg;
 
	//跳转链接
	String url;
	String url2;
	private ScrollView sv_top;
	private ImageView adv_img;
	
	/**
	 * Only shouldOverrideUrlLoading sets curFlag to 1, and only when it follows an http or https
	 * link; back_bt puts it back to 0.
	 */
	private int curFlag = 0;//0：表示正常;1:表示进入二级页面
	private int addFlag;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_signin_detail);
		sv_top = (ScrollView) findViewById(R.id.sv_top);
		mWebView = (WebView) findViewById(R.id.webview);
		tv_signin_add = (TextView) findViewById(R.id.tv_signin_add);
		
		tv_signin_add.setVisibility(View.INVISIBLE);

		bindListener();
	}

	/**
	 * With curFlag or addFlag at 1, this clears that flag and reloads url, the page the screen
	 * opened with. Only when both flags are 0 does it close the activity. So after any number of
	 * followed links, one back press returns to the start page and a second one finishes.
	 */
	public void back_bt(View v) {
		if (curFlag == 1) {//返回方式
			curFlag = 0;
			mWebView.loadUrl(url);
		}else if(addFlag==1){
			addFlag = 0;
			mWebView.loadUrl(url);
		} 
		else {
			finish();
		}
	}
	
	@Override
	protected void sendRequest() {

	}
	
	@Override
	protected void dataHandle(Object object) {

	}
	@Override
	protected void bindData() {
		//取得图片：
		InputStream is = getResources().openRawResource(R.drawable.jifengz);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = false;
		options.inSampleSize = 1; // 图片高宽度都为原来的1/n
		// With inJustDecodeBounds false and sample size 1, the full bitmap is decoded, because its
		// pixels are scaled below.
		Bitmap bm = BitmapFactory.decodeStream(is, null, options);
		try {
			is.close();
		} catch (Exception e) {
		}

		adv_img = (ImageView) findViewById(R.id.adv_img);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		//设置图片的高度
		try {
			// The height keeps the aspect ratio: an 800x400 image on a 1080 pixel wide screen
			// becomes 1080 by 400*1080/800 = 540. Any exception here is swallowed, and the
			// ImageView then gets no new image.
			Bitmap bmp = Bitmap.createScaledBitmap(bm, screenWidth,
					(bm.getHeight() * screenWidth) / bm.getWidth(), true);
			adv_img.setImageBitmap(bmp);
			// createScaledBitmap can return the source itself when the size already matches;
			// clearing bm in that case keeps the bitmap on screen from being recycled below.
			if (bmp == bm) {
				bm = null;
			}
		} catch (Exception e) {
		}

		// Frees the full-size original once a separate scaled copy is on screen.
		if (bm != null && !bm.isRecycled()) {
			bm.recycle();
			bm = null;
		}
		
		System.gc();
	}

	protected void bindListener2() {
		url2 = "app/oa/ballot/toBallotInfoInput";
		mWebView.setVisibility(View.VISIBLE);
		// Unlike bindListener, this prefixes URL_BASE to the whole relative path without dropping
		// its first character.
		if (!url2.contains("http")) {
			url2 = http.URLConstant.URL_BASE + url2;
		}
		WebSettings settings = mWebView.getSettings();
		settings.setJavaScriptEnabled(true);
		mWebView.loadUrl(url2);
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {

				super.onPageFinished(view, url);
				// After each page finishes, the WebView is measured with unspecified width and
				// height, so no size limit is applied to it.
				int w = View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED);
				int h = View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED);
				mWebView.measure(w, h);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.contains("http://") || url.contains("https://")) {
					curFlag = 1;
					mWebView.loadUrl(url);
				}else if (url.contains("course://")) {
				}else {
					return false;
				}
				return true;
			}
		});
	}
	
	@Override
	protected void bindListener() {
		topTv = (TextView) findViewById(R.id.topTv);
		StringUtil.InitTheme(mContext, findViewById(R.id.app_main_bg));
		Intent intent = getIntent();
		url = intent.getStringExtra("advUrl");
		String advName = intent.getStringExtra("advName");
		topTv.setText(advName);

		TextView tv_switch = (TextView) findViewById(R.id.tv_switch);
		tv_switch.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});

		// 设置地址
		if (StringUtil.isEmpty(intent.getStringExtra("advUrl"))) {
			// With no address, the WebView is hidden and bindData shows the image in its place.
			mWebView.setVisibility(View.GONE);
			bindData();
		} else {
			mWebView.setVisibility(View.VISIBLE);
			// A relative address has its first character dropped before URL_BASE is prefixed, so
			// "/a/b" becomes URL_BASE + "a/b". Any url containing "http" anywhere is used as
			// given.
			if (!url.contains("http")) {
				url = http.URLConstant.URL_BASE + url.substring(1);
			}
			WebSettings settings = mWebView.getSettings();
			settings.setJavaScriptEnabled(true);
			mWebView.loadUrl(url);
			mWebView.setWebViewClient(new WebViewClient() {
				@Override
				public void onPageFinished(WebView view, String url) {

					super.onPageFinished(view, url);
					int w = View.MeasureSpec.makeMeasureSpec(0,
							View.MeasureSpec.UNSPECIFIED);
					int h = View.MeasureSpec.makeMeasureSpec(0,
							View.MeasureSpec.UNSPECIFIED);
					mWebView.measure(w, h);
				}

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// Same link rule as in bindListener2: a followed web link sets curFlag, so
					// back_bt returns to url.
					if (url.contains("http://") || url.contains("https://")) {
						curFlag = 1;
						mWebView.loadUrl(url);
					}else if (url.contains("course://")) {
					}else {
						return false;
					}
					return true;
				}
			});

		}
	}
	
}
