/*
 * Shows an about screen with the app's version name read from the package manager. initHeadImg can
 * load an image from a server path into img_ewm. bindListener, sendRequest and dataHandle are
 * empty, so the screen sends no requests.
 */
package galnevan.xjyt.zyxkC.settingActivity.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.net.URL;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.settingActivity.uploadpic.ImageUtils;

public class ProductDescrip extends ListActivity {

	private PackageManager manager;
	private PackageInfo info = null;
	private TextView viser_num;
	private ImageView img_ewm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StringUtil.setTm2(this);
		setContentView(R.layout.xml_about_us);
		StringUtil.setStatusBarHeight(this, findViewById(R.id.app_main_bg));
		StringUtil.setBlackTitle(this);
		bindData();
	}
	
	public void back_bt(View v) {
		finish();
	}

	@Override
	protected void bindData() {
		img_ewm = (ImageView) findViewById(R.id.img_ewm);
		viser_num = (TextView) findViewById(R.id.viser_num);
		manager = getPackageManager();
		try {
			// Flag 0 asks for no optional package data; versionName is filled in without it.
			info = manager.getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String version = info.versionName;
		// Example: a versionName of "1.2" is shown as "示例：v1.2".
		viser_num.setText("示例：v" + version);
	}
	
	protected void initHeadImg(String pic) {
		// Both an empty string and the literal text "null" count as no image.
		if(StringUtil.isEmpty(pic) || "null".equals(pic)){
			return;
		}
		// substring(1) drops the first character of pic before appending it, so "/img/a.png" adds
		// "img/a.png" to URL_BASE.
		final String urlStr = http.URLConstant.URL_BASE
				+ pic.substring(1);
		URL url = null;
		try {
			// A malformed URL prints the trace and returns before any loading starts.
			url = new URL(urlStr);
		} catch (Exception e1) {
			e1.printStackTrace();
			return;
		}
	
		// The first argument is urlStr with every "/" removed. The callback sets the image only
		// when a bitmap arrives and ignores a null one.
		ImageUtils.onLoadImage(urlStr.replace("/", ""), url, new ImageUtils.OnLoadImageListener() {
	
			@Override
			public void OnLoadImage(Bitmap bitmap, String bitmapPath) {
				if(bitmap != null ) {
					img_ewm.setImageBitmap(bitmap);
				}
			}
		});
	}

	@Override
	protected void bindListener() {
		
	}

	@Override
	protected void sendRequest() {
		
	}

	@Override
	protected void dataHandle(Object data) {
		
	}

}
