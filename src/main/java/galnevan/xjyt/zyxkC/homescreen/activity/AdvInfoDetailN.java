/*
 * Shows the same advertisement detail screen as AdvInfoDetail, but onCreate sets it up through
 * bindListener. It also remembers whether the user followed a link inside the page. If the
 * "advUrl" extra is empty, the bundled image is scaled to screen width through bindData. Otherwise
 * the resolved URL, kept in the url field, is loaded with JavaScript enabled. back_bt reads
 * curFlag to decide whether to reload that starting URL or to close the screen.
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

import java.io.IOException;
import java.io.InputStream;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

public class AdvInfoDetailN extends ListActivity {
	private ImageView adv_img;
	private TextView topTv;
	private RelativeLayout app_main_bg;
	private WebView mWebView;
	private ScrollView sv_top;
	/**
	 * Set to 1 once an http or https link has been opened inside the WebView. back_bt resets it to
	 * 0 and reloads the start page.
	 */
	private int curFlag=0;
	/**
	 * Holds the "advUrl" extra. The code rewrites it in place when it is relative, so back_bt
	 * later reloads the absolute address.
	 */
	String url;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_advinfodetail);
		sv_top = (ScrollView)findViewById(R.id.sv_top);
		mWebView = (WebView) findViewById(R.id.webview);
		bindListener();
	}
	public void back_bt(View view) {
		// Tracks only one level: after any number of followed links, the first press returns to
		// the start page and the next press finishes the activity.
		if(curFlag==1){
			curFlag=0;
			mWebView.loadUrl(url);
		}else
			finish();
	}
	@Override
	protected void bindData() {
		InputStream is = this.getResources().openRawResource(R.drawable.jifengz);
		BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        Bitmap bm = BitmapFactory.decodeStream(is, null, options);
        try {
        	is.close();
        } catch (IOException e) {
        }
        adv_img = (ImageView)this.findViewById(R.id.adv_img);
        
        DisplayMetrics dm = new DisplayMetrics();    
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);    
        int screenWidth = dm.widthPixels;
        
        Bitmap bmp = null;
        try{
        	bmp= Bitmap.createScaledBitmap(bm, screenWidth, bm.getHeight()*screenWidth/bm.getWidth(), true);
        	adv_img.setImageBitmap (bmp); 
           }catch(Exception e){
        	   
            }
        
        // Compares the two bitmap objects instead of their widths, so the original is freed unless
        // the scaled copy is the same object. If scaling threw, bmp is still null and bm is
        // recycled.
        if(null != bm && bm != bmp && !bm.isRecycled()){  
            bm.recycle();  
        } 
        System.gc();  
	}
	@Override
	protected void bindListener() {
		topTv = (TextView) findViewById(R.id.topTv);
		StringUtil.InitTheme(mContext, findViewById(R.id.app_main_bg));
		Intent it = getIntent();
		url = it.getStringExtra("advUrl");
		String advName = it.getStringExtra("advName");
		topTv.setText(advName);
		
		TextView tv_switch=(TextView) findViewById(R.id.tv_switch);
		tv_switch.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		// The extra is read again here; empty or missing means no web page, so the image path runs
		// instead.
		if(StringUtil.isEmpty(it.getStringExtra("advUrl"))){
			mWebView.setVisibility(View.GONE);
			bindData();
		}else{
			mWebView.setVisibility(View.VISIBLE);
			// relative paths are resolved against the server root
			if(!url.contains("http")){
				url = http.URLConstant.URL_BASE + url.substring(1);
			}
			WebSettings settings = mWebView.getSettings();
			settings.setJavaScriptEnabled(true);
			mWebView.loadUrl(url);
			mWebView.setWebViewClient(new WebViewClient(){
				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
					// Remeasures the WebView with UNSPECIFIED specs after each page load, so it
					// can take its content's natural size instead of a parent-constrained one.
					int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
					int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
					mWebView.measure(w, h);
				}
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					if(url.contains("http://") || url.contains("https://")){
						// Marks that the user has left the start page, which changes what back_bt
						// does.
						curFlag = 1;
						mWebView.loadUrl(url);
					}else if(url.contains("course://")){
						
					}else{
						return false;
					}
					return true;
				}
			});
		}
		
	}
	@Override
	protected void sendRequest() {
		
	}
	@Override
	protected void dataHandle(Object data) {
		
	}
}
