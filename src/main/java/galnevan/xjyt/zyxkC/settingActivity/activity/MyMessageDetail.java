/*
 * Displays the text of one message, passed in by the list screen under the contextMsg extra, and
 * provides a back button that closes the screen. onCreate applies the StringUtil bar and
 * status-bar styling around setContentView. bindData then fills the text view, and bindListener
 * sets up the back button; no request is made.
 */
package galnevan.xjyt.zyxkC.settingActivity.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

/**
 * 查看信息类
 */

public class MyMessageDetail extends ListActivity {

    private RelativeLayout rlBar;
    private LinearLayout llBack;
    private ImageView topleftButton;
    private TextView topTv;
    private TextView tvMsg;
    private String contextMsg="";
    private LinearLayout appMainBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.setTm2(this);
        setContentView(R.layout.xml_msg_detail_activity);
        StringUtil.setBlackTitle(this);
        StringUtil.setStatusBarHeight(this,findViewById(R.id.app_main_bg));
        bindData();
        bindListener();
    }

    @Override
    protected void bindData() {
        appMainBg = (LinearLayout) findViewById(R.id.app_main_bg);
        rlBar = (RelativeLayout) findViewById(R.id.rl_bar);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        topleftButton = (ImageView) findViewById(R.id.topleftButton);
        topTv = (TextView) findViewById(R.id.topTv);
        tvMsg=findViewById(R.id.tv_msg);
        // getStringExtra returns null when the extra is missing, which replaces the empty default.
        contextMsg=getIntent().getStringExtra("contextMsg");
        tvMsg.setText(contextMsg);
    }

    @Override
    protected void bindListener() {
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * No network load happens here: sendRequest and dataHandle stay empty because the text arrives
     * with the intent.
     */
    @Override
    protected void sendRequest() {

    }

    @Override
    protected void dataHandle(Object param) {

    }
}
