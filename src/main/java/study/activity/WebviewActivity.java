/*
 * Shows a web page named by the launching intent inside an AgentWeb-wrapped WebView, and reports
 * how long it stayed open when the user leaves. onCreate reads the intent extras, records the open
 * time, builds the AgentWeb instance and starts loading the URL. The on-screen back button first
 * walks back through page history. Once there is no history left, it either posts the elapsed time
 * through saveStudyTime (TYPE "1") or just finishes. The hardware back key always posts the time.
 * saveStudyTime finishes the activity on both success and error, so the screen closes only after
 * the request completes.
 */
package study.activity;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IAgentWebSettings;

import http.BaseCompose;
import http.BaseSubscriber;
import http.HttpServiceUpdateManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;

public class WebviewActivity extends ListActivity {

    private AgentWeb mAgentWeb;
    private WebView webView;
    private LinearLayout linearLayout;
    private String url;
    /**
     * Pending file-chooser callbacks: onActivityResult hands each one the picked file (or null)
     * once and then clears it.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private final static int FILE_CHOOSER_RESULT_CODE = 10000;
    private int orderId;
    private boolean isApplys = false;
    private View viewIndexTop;
    private String title;
    /**
     * Replaced in onCreate by the "TYPE" extra; the back button posts study time only when it
     * equals "1".
     */
    private String strType = "";
    private String tems = "";
    private String liveUrl = "";
    private String webName = "";
    private String nowUrl = "";
    private String cid = "";
    private String sid = "";
    /**
     * Local wall-clock open time in yyyy-MM-dd'T'HH:mm:ss form, sent to the server as "start".
     */
    private String openTime = "";
    /**
     * Elapsed whole seconds as a decimal string, e.g. 125,400 ms open gives "125".
     */
    private String studyTime = "";

    /**
     * Millisecond timestamps whose difference gives studyTime.
     */
    private long openTimeLong = 0;
    private long closeTimeLong = 0;
    private LinearLayout ll_back;
    private TextView topTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // Turns on hardware acceleration for the whole window, so the WebView's hardware layer
        // below has an accelerated surface.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        webView = findViewById(R.id.webView);
        topTv = findViewById(R.id.topTv);
        ll_back = findViewById(R.id.ll_back);
        strType = getIntent().getStringExtra("TYPE");
        liveUrl = getIntent().getStringExtra("liveUrl");
        webName = getIntent().getStringExtra("webName");
        cid = getIntent().getStringExtra("cid");
        sid = getIntent().getStringExtra("sid");


        if (Build.VERSION.SDK_INT >= 11) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        // The page to load is the "liveUrl" extra, and the "webName" extra becomes the header
        // title.
        url = liveUrl;
        topTv.setText(webName);


        // Open time is captured twice: a formatted string for the request body and epoch
        // milliseconds for computing the duration.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        openTime = simpleDateFormat.format(new Date());
        openTimeLong = System.currentTimeMillis();


        Log.e("WebviewActivity--->", url);

        // AgentWeb wraps the layout's webView at match-parent size (-1), adds a progress indicator
        // of height 2, uses mWebViewClient for navigation callbacks and a plain WebChromeClient,
        // and go(url) starts the first load.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(webView, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(Color.parseColor("#449EF6"), 2)
                .setAgentWebWebSettings(getSettings())
                .setWebViewClient(mWebViewClient)
                .setWebChromeClient(new WebChromeClient())
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .createAgentWeb()
                .ready()
                .go(url);
        // These settings are applied to the same WebSettings right after the load begins: a custom
        // user-agent string, JavaScript on, images allowed, no cache so every load goes to the
        // network, and scripts may open windows.
        mAgentWeb.getAgentWebSettings().getWebSettings().setUserAgentString("dsbrowser_android");
        mAgentWeb.getAgentWebSettings().getWebSettings().setJavaScriptEnabled(true);
        mAgentWeb.getAgentWebSettings().getWebSettings().setBlockNetworkImage(false);
        mAgentWeb.getAgentWebSettings().getWebSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mAgentWeb.getAgentWebSettings().getWebSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mAgentWeb.getAgentWebSettings().getWebSettings().setPluginState(WebSettings.PluginState.ON);
        // Compatibility mode lets an HTTPS page load some HTTP subresources; the constant exists
        // only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            mAgentWeb.getAgentWebSettings().getWebSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back navigation goes through page history first; the page is only left when the
                // WebView has nothing to go back to.
                boolean canBack = mAgentWeb.getWebCreator().getWebView().canGoBack();
                Log.e("返回状态---->", canBack + "");
                if (!canBack) {
                    //会直接关闭该网页
                    if (strType.equals("1")) {
                        closeTimeLong = System.currentTimeMillis();
                        // Integer division truncates, e.g. 59,999 ms gives studyTime "59".
                        long l = closeTimeLong - openTimeLong;
                        studyTime = l / 1000 + "";
                        saveStudyTime();

                    } else {
                        finish();
                    }
                } else {
                    //网页可以返回
                    mAgentWeb.back();
                }
            }
        });

    }


    /**
     * Sends cid, sid, elapsed seconds, the formatted start time and endpoint "android" as a form
     * map. The activity stays open until the call reports either result, and then finishes.
     */
    private void saveStudyTime() {
        Map<String, String> map = new HashMap<>();
        map.put("cid", cid);
        map.put("sid", sid);
        map.put("time", studyTime);
        map.put("start", openTime);
        map.put("endpoint", "android");

        HttpServiceUpdateManager.getRetrofit().saveStudyTime(map)
                .compose(BaseCompose.io_main(this))
                .subscribeWith(new BaseSubscriber<String>() {

                    @Override
                    public void handlerSuccess(String response) {
                        finish();
                    }

                    @Override
                    public void handlerError(String msg) {
                        finish();
                    }
                });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void bindData() {

    }

    @Override
    protected void bindListener() {

    }

    @Override
    protected void sendRequest() {

    }

    @Override
    protected void dataHandle(Object msg) {

    }

    // Web视图
    protected WebViewClient mWebViewClient = new WebViewClient() {
        // Logs the error and, on API 21+, reapplies compatibility mixed-content mode before
        // passing the error to the default handling.
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Log.e("setWebViewClient2--->", error.toString());
            if (Build.VERSION.SDK_INT >= 21) {
                mAgentWeb.getAgentWebSettings().getWebSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            // 证书错误时取消加载
            super.onReceivedSslError(view, handler, error);
        }

        // Both overloads only log and return false, so the WebView itself loads every link and
        // builds the history the back button relies on.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("url地址--2--->", url);
            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Log.e("url地址--1--->", request.getUrl().toString());
            return false;

        }

        // Keeps the address of the last fully loaded page in nowUrl.
        @Override
        public void onPageFinished(WebView view, String url) {
            Log.e("url地址--3--->", url);
            nowUrl = url;
            super.onPageFinished(view, url);
        }

    };

    // Web浏览器
    protected WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {


        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            uploadMessageAboveL = filePathCallback;
            return true;
        }

    };

    /**
     * Returns settings that only remember the AgentWeb handed to bindAgentWebSupport; the actual
     * WebSettings changes are made in onCreate after the instance is built.
     */
    public IAgentWebSettings getSettings() {
        return new AbsAgentWebSettings() {
            private AgentWeb mAgentWeb;

            @Override
            protected void bindAgentWebSupport(AgentWeb AgentWeb) {
                this.mAgentWeb = AgentWeb;
            }
        };
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back-key press posts study time and consumes the event, whatever TYPE is and
        // whether page history exists; the saveStudyTime callbacks then close the screen. Repeated
        // key events fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {  //监控/拦截/屏蔽返回键
            closeTimeLong = System.currentTimeMillis();
            long l = closeTimeLong - openTimeLong;
            studyTime = l / 1000 + "";
            saveStudyTime();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * Only the file-chooser request code is handled. The array callback takes priority; the
     * single-Uri callback gets the returned Uri, or null when the user cancels or no data comes
     * back.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    /**
     * Builds the Uri array for the array callback. ClipData items fill it first, but a non-null
     * data string replaces them with a one-element array. For example, three picks returned only
     * as ClipData give an array of 3. A cancel or missing intent delivers null.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // AgentWeb's web lifecycle is told about pause and resume so the page can stop and restart
        // its work with the activity.
        mAgentWeb.getWebLifeCycle().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAgentWeb.getWebLifeCycle().onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the AgentWeb-held WebView once the activity is destroyed.
        mAgentWeb.destroy();
    }

    /**
     * Holds an AgentWeb and a Context given to its constructor and declares no methods.
     */
    public class AndroidInterface {
        private AgentWeb agent;
        private Context context;

        public AndroidInterface(AgentWeb agent, Context ctx) {
            this.agent = agent;
            this.context = ctx;
        }
    }
}
