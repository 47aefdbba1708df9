/*
 * Shows an advertisement detail screen titled with the "advName" extra. If the "advUrl" extra is
 * empty, the WebView is hidden and bindData shows a bundled image scaled to the screen width.
 * Otherwise the URL is loaded in the WebView with JavaScript enabled, and a relative path first
 * gets the base URL prefixed. The request and data hooks of the base class are left empty, so this
 * screen makes no network call of its own.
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
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

public class AdvInfoDetail extends ListActivity {
	private ImageView adv_img;
	private TextView topTv;
	private RelativeLayout app_main_bg;
	private WebView mWebView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_advinfodetail);
		topTv=(TextView) findViewById(R.id.topTv);
		StringUtil.InitTheme(mContext, findViewById(R.id.app_main_bg));
		Intent it = getIntent();
		final String url = it.getStringExtra("advUrl");
		String advName = it.getStringExtra("advName");
		mWebView = (WebView) findViewById(R.id.webview);
		topTv.setText(advName);
		
		TextView tv_switch=(TextView) findViewById(R.id.tv_switch);
		tv_switch.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		if(StringUtil.isEmpty(it.getStringExtra("advUrl"))){
			mWebView.setVisibility(View.GONE);
			bindData();
		}else{
			mWebView.setVisibility(View.VISIBLE);
			String curUrl = url;
			// relative paths are resolved against the server root
			if(!url.contains("http")){
				// substring(1) drops the leading character, so "/news/1.html" becomes URL_BASE +
				// "news/1.html". Any URL containing "http" anywhere counts as absolute and is
				// loaded unchanged.
				curUrl = http.URLConstant.URL_BASE + url.substring(1);
			}
			WebSettings set = mWebView.getSettings();
			set.setJavaScriptEnabled(true);
			mWebView.loadUrl(curUrl);
			mWebView.setWebViewClient(new WebViewClient(){
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					if(url.contains("http://") || url.contains("https://")){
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
	/**
	 * Closes the screen; unlike AdvInfoDetailN it keeps no navigation state.
	 */
	public void back_bt(View view) {
		finish();
	}
	@Override
	protected void bindListener() {
		
	}
	@Override
	protected void bindData() {
		// Decodes the image at full size, since inSampleSize is 1, so the bitmap is as large as
		// the bundled drawable.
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
        
        try{
        	// The height is scaled to keep the aspect ratio; for example, a 540x300 image on a
        	// 1080-wide screen becomes 1080x600 in integer math. If decoding failed and bm is
        	// null, the exception is swallowed and the ImageView stays empty.
        	Bitmap bmp= Bitmap.createScaledBitmap(bm, screenWidth, bm.getHeight()*screenWidth/bm.getWidth(), true);
        	adv_img.setImageBitmap (bmp); 
           }catch(Exception e){
        	   
            }
        
        // When the width already matches, the height works out the same, and createScaledBitmap
        // can hand back the source bitmap itself. Recycling it then would free the bitmap that is
        // on screen, so the original is recycled only when the widths differ.
        if(null != bm && !bm.isRecycled() && bm.getWidth() != screenWidth){  
            bm.recycle();  
        } 
        System.gc();  
	}
	@Override
	protected void sendRequest() {
		
	}
	@Override
	protected void dataHandle(Object data) {
		
	}
}
