/*
 * Shows one picture full screen from the url extra, or a no-picture text when the extra is empty.
 * Tapping the image or the back button closes the screen. The screen sends no requests of its own:
 * bindData resolves the address and hands it to Glide.
 */
package galnevan.xjyt.zyxkC.order.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import http.URLConstant;

/**
 * Shows one picture (extra "url") over the whole screen; a tap on it closes the screen. A path
 * without a host (e.g. "/upload/..") is taken from the app server.
 */
public class ShowPic extends ListActivity {

    private ImageView ivPic;
    private TextView tvNoPic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xml_show_pic_full);
        bindData();
        bindListener();
    }

    @Override
    protected void bindData() {
        ivPic = (ImageView) findViewById(R.id.iv_show_pic);
        tvNoPic = (TextView) findViewById(R.id.tv_show_pic_none);
        String url = getIntent().getStringExtra("url");
        if (StringUtil.isEmpty(url)) {
            ivPic.setVisibility(View.GONE);
            tvNoPic.setVisibility(View.VISIBLE);
            return;
        }
        // Full addresses and local file paths are loaded as given, and "http" also covers https;
        // anything else is treated as a server path.
        if (!url.startsWith("http") && !url.startsWith("file") && !url.startsWith("/storage")
                && !url.startsWith("/sdcard") && !url.startsWith("/data")) {
            // A leading slash is cut before joining, so "/upload/a.jpg" becomes URL_BASE followed
            // by "upload/a.jpg".
            url = URLConstant.URL_BASE + (url.startsWith("/") ? url.substring(1) : url);
        }
        Glide.with(this).load(url).into(ivPic);
    }

    @Override
    protected void bindListener() {
        ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void back_bt(View view) {
        finish();
    }

    @Override
    protected void sendRequest() {
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void dataHandle(Object obj) {
    }
}
