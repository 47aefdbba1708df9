/*
 * Shows a single item of a special topic. It reads the intent extras, fills in the title, release
 * date and optional description, and keeps the header image hidden. The item's page is then loaded
 * in a WebView with JavaScript on. dwFlag picks the path: "1" gives affairOpenDetail, anything
 * else gives contentDetail, and a relative path is prefixed with URLConstant.URL_BASE. A
 * contentDetail request and its dataHandle exist, but onCreate itself calls only bindData and
 * bindListener.
 */
package galnevan.xjyt.zyxkC.specialtopic.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.homescreen.entity.RegistDataL;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.ImageLoader;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

/**
 * 专题详情的具体项
 */
public class SpecialTopicItemDetail extends ListActivity {

    private ImageView                 img_bg;

    private TextView tv_describe,tv_title,tv_time;


    private String remark;

    private String release_date;

    private ImageLoader               imageLoader;

    private String title;



    private String url;
    private WebView mWebView;
    private String contentId;
    /**
     * Only "1" selects the affairOpenDetail path. Any other value, including a missing extra,
     * selects contentDetail.
     */
    private String dwFlag;
    private String channelId;
    private String file_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xml_main_special_topic_item_detail);

        imageLoader = new ImageLoader(mContext);

        // 加载
        this.bindData();

        // 监听
        this.bindListener();

    }

    public void back_bt(View v) {
        this.finish();
    }

    @Override
    protected void bindData() {
        dwFlag = this.getIntent().getStringExtra("dwFlag");
        channelId = this.getIntent().getStringExtra("channelId");
        contentId = this.getIntent().getStringExtra("contentId");
        file_url = this.getIntent().getStringExtra("file_url");
        remark = this.getIntent().getStringExtra("remark");
        title = this.getIntent().getStringExtra("title");
        release_date = this.getIntent().getStringExtra("release_date");

        img_bg = (ImageView) this.findViewById(R.id.img_bg);
        tv_describe = (TextView) this.findViewById(R.id.tv_describe);
        tv_title = (TextView) this.findViewById(R.id.tv_title);
        tv_time = (TextView) this.findViewById(R.id.tv_time);


        // The header image is hidden whether or not file_url is set, so file_url is only read
        // here.
        if (!StringUtil.isEmpty(file_url)) {
            img_bg.setVisibility(View.GONE);
        } else {
            img_bg.setVisibility(View.GONE);
        }

        if (!StringUtil.isEmpty(remark)) {
            tv_describe.setVisibility(View.VISIBLE);
            tv_describe.setText(remark);
        }else {
            tv_describe.setVisibility(View.GONE);
        }
        tv_title.setText(title);
        tv_time.setText(release_date);

        // The path is built from contentId; for "42" it is
        // "/app/common/contentDetail?contentId=42".
        if("1".equals(dwFlag)){
        	url="/app/common/affairOpenDetail?contentId="+contentId; 
        }else {
        	url="/app/common/contentDetail?contentId="+contentId; 
		}
        
		mWebView = (WebView) this.findViewById(R.id.webview);
		if (url == null) {
			mWebView.setVisibility(View.GONE);
			this.bindData();
		} else {
			mWebView.setVisibility(View.VISIBLE);

			// A URL containing "http" anywhere is used as is. Otherwise the leading "/" is dropped
			// and URL_BASE is prepended, so "/app/..." becomes URL_BASE + "app/...".
			if (!url.contains("http")) {
				String fu = http.URLConstant.URL_BASE;
				url = fu + url.substring(1);
			}
			
			WebSettings settings = mWebView.getSettings();
			settings.setJavaScriptEnabled(true);
			mWebView.loadUrl(url);
			// The client is attached after loadUrl, and it governs the links followed from the
			// page.
			mWebView.setWebViewClient(new WebViewClient() {
 
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String urls) { 
					if (urls.contains("http://")) {
						mWebView.loadUrl(urls);
					} else if (urls.contains("course://")) {
					} else {
						return false;
					}
		               return true;
		           }
			});
			
		}
		
    }

    @Override
    protected void bindListener() {


    }

    /**submitPurchase(提交采购单)
    * @param id
    */
    private void submitPurchase(String id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/app/inventory", "submitPurchase", params, RequestMethod.POST, RegistDataL.class);

    }

    /**delPurchase(删除采购单)
    * @param id
    */
    private void delectItem(String id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);

        DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/app/inventory", "delPurchase", params, RequestMethod.POST, RegistDataL.class);
    }



    /**
     * Posts only contentId to "/app/common" "contentDetail"; the reply goes through the inherited
     * handler.
     */
    @Override
    protected void sendRequest() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("contentId", contentId);
        DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/app/common", "contentDetail", params, RequestMethod.POST, RegistData.class);
    }


    @Override
    protected void dataHandle(Object data) {
        if (data == null) {
            return;
        }
        // The response is wrapped without an item class. Only a STATUS other than "1" has a
        // visible effect: its MSG is shown as a toast.
        RegistData registData = new RegistData((RegistData) data, null, null);
        if ("1".equals(registData.getSTATUS())) {// 成功
        if (!"1".equals(registData.getSTATUS())) {
			Toast.makeText(mContext, registData.getMSG(), Toast.LENGTH_SHORT).show();
		}

        } else if (!"1".equals(registData.getSTATUS())) {
            Toast.makeText(mContext, registData.getMSG(), Toast.LENGTH_SHORT).show();
        }
    }


}
