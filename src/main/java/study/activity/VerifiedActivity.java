/*
 * Lays out a verification form with two card images, name and card-number fields and a submit
 * button. It only looks the views up: bindListener, sendRequest and dataHandle are all empty, so
 * no tap or input is handled yet.
 */
package study.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

public class VerifiedActivity extends ListActivity {
    private RelativeLayout appMainBg;
    private RelativeLayout rlBar;
    private LinearLayout llBack;
    private ImageView topleftButton;
    private TextView topTv;
    private TextView tvTitle;
    private LinearLayout llCard;
    private ImageView imgCardLeft;
    private ImageView imgCardRight;
    private LinearLayout llName;
    private EditText etName;
    private TextView tvLinOne;
    private LinearLayout llCardNum;
    private EditText etCardNum;
    private TextView tvLinTwo;
    private TextView tvSubmit;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.setTm2(this);
        setContentView(R.layout.activity_verified);
        StringUtil.setBlackTitle(this);
        StringUtil.setStatusBarHeight(this, findViewById(R.id.app_main_bg));
        bindData();
    }

    /**
     * Finds each view in activity_verified, then calls bindListener, which attaches nothing.
     */
    @Override
    protected void bindData() {
        appMainBg = findViewById(R.id.app_main_bg);
        rlBar = findViewById(R.id.rl_bar);
        llBack = findViewById(R.id.ll_back);
        topleftButton = findViewById(R.id.topleftButton);
        topTv = findViewById(R.id.topTv);
        tvTitle = findViewById(R.id.tv_title);
        llCard = findViewById(R.id.ll_card);
        imgCardLeft = findViewById(R.id.img_card_left);
        imgCardRight = findViewById(R.id.img_card_right);
        llName = findViewById(R.id.ll_name);
        etName = findViewById(R.id.et_name);
        tvLinOne = findViewById(R.id.tv_lin_one);
        llCardNum = findViewById(R.id.ll_card_num);
        etCardNum = findViewById(R.id.et_card_num);
        tvLinTwo = findViewById(R.id.tv_lin_two);
        tvSubmit = findViewById(R.id.tv_submit);
        bindListener();
    }

    /**
     * Empty, so the submit button, the card images and the back button do nothing when tapped.
     */
    @Override
    protected void bindListener() {

    }

    /**
     * Left empty; the screen sends no request.
     */
    @Override
    protected void sendRequest() {

    }

    @Override
    protected void dataHandle(Object data) {

    }
}
