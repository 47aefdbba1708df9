/*
 * Plays one knowledge-point video with the GSY player and reports how far the user watched.
 * onCreate reads the video and the course and knowledge-point ids from the intent, configures the
 * player and the orientation helper, and stamps openTime; rotation and fullscreen become possible
 * only once onPrepared fires. startTime is reset on every onResume. The back button and onDestroy
 * both compare it with the current time, so only stays longer than 15 seconds send the playback
 * position through saveStudyTime, which finishes the activity whatever the server replies.
 */
package study.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import http.BaseCompose;
import http.BaseSubscriber;
import http.HttpServiceUpdateManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import galnevan.xjyt.zyxkC.R;

/**
 * 知识点视频播放页面
 */
public class SwitchVideoActivity extends AppCompatActivity {
    private RelativeLayout appMainBg;
    private LinearLayout llFh;
    private ImageView topleftButton;
    private TextView titleK;
    private StandardGSYVideoPlayer gsy;
    private LinearLayout activityTestAspect;
    /**
     * Default only; onCreate replaces it with the intent's videoUrl.
     */
    private String videoUrl = "https://media.example/video/sample.mp4";
    private String videoName = "测试";
    /**
     * Set once the player reports onPrepared; it gates configuration handling and player release.
     */
    private boolean isPlay = false;
    /**
     * True between onPause and onResume, so rotation is ignored while the page is paused.
     */
    private boolean isPause = false;
    private OrientationUtils orientationUtils;
    private String cid = "";//课程id
    private String sid = "";//知识点id
    /**
     * Formatted when the page opens and sent as start with each save.
     */
    private String openTime = "";//打开时间
    /**
     * Whole seconds of playback, set by saveStudyTime.
     */
    private String studyTime = "";//播放进度（秒）

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_video);
        activityTestAspect = (LinearLayout) findViewById(R.id.activity_test_aspect);
        appMainBg = (RelativeLayout) findViewById(R.id.app_main_bg);
        llFh = (LinearLayout) findViewById(R.id.ll_fh);
        topleftButton = (ImageView) findViewById(R.id.topleftButton);
        titleK = (TextView) findViewById(R.id.title_k);
        gsy = (StandardGSYVideoPlayer) findViewById(R.id.gsy);

        videoUrl = getIntent().getStringExtra("videoUrl");
        videoName = getIntent().getStringExtra("videoName");
        cid = getIntent().getStringExtra("cid");//课程id
        sid = getIntent().getStringExtra("sid");//知识点id

        titleK.setText(videoName);
        // The player's own back button and title are hidden; the page's title bar shows videoName
        // instead.
        gsy.getBackButton().setVisibility(View.GONE);
        gsy.getTitleTextView().setVisibility(View.GONE);
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, gsy);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);
        GSYVideoOptionBuilder gsyVideoOptions = new GSYVideoOptionBuilder();
        gsyVideoOptions.setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(videoUrl)
                .setCacheWithPlay(false)
                .setVideoTitle("测试视频")
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        isPlay = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(gsy);
        gsy.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                gsy.startWindowFullscreen(SwitchVideoActivity.this, true, true);
            }
        });
        // Local time, without zone or milliseconds, captured once per page opening.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        openTime = simpleDateFormat.format(new Date());
        iniViewListent();


    }


    /**
     * 返回的时候，需要把播放时间给到后台，作为播放记录储存
     */
    private void iniViewListent() {
        llFh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Elapsed milliseconds since the last onResume, not since the page opened.
                long endTime = System.currentTimeMillis() - startTime;
                //观看不足15秒不计入结果
                if (endTime > 15000) {
                    startTime = System.currentTimeMillis(); // saved here: onDestroy must not save it again
                    // The activity closes only after the save request answers, whether it succeeds
                    // or fails.
                    saveStudyTime();
                } else {
                    finish();
                }
                Log.e("当前播放进度--->",gsy.getCurrentPositionWhenPlaying() +"");
            }
        });
    }

    /**
     * 保存本次学习进度
     */
    private void saveStudyTime() {
        // The position is in milliseconds, and integer division drops the remainder, so 95400
        // becomes "95".
        studyTime = gsy.getCurrentPositionWhenPlaying() / 1000 + "";

        Map<String, String> map = new HashMap<>();
        map.put("cid", cid);
        map.put("sid", sid);
        map.put("time", studyTime);
        map.put("start", openTime);
        map.put("endpoint", "android");

        HttpServiceUpdateManager.getRetrofit()
                .saveStudyTime(map).
                compose(BaseCompose.io_main(this))
                .subscribeWith(new BaseSubscriber<String>() {
                    @Override
                    public void handlerSuccess(String entity) {
                        finish();
                    }

                    @Override
                    public void handlerError(String msg) {
                        finish();
                    }
                });
    }

    /**
     * Millisecond timestamp set in onResume; both 15-second checks measure from it.
     */
    private long startTime;

    @Override
    protected void onResume() {
        // The player is resumed before super.onResume, matching onPause, which pauses it before
        // super.onPause.
        gsy.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPause = false;
        //记录开始时间，观看不足15秒不计入结果
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        gsy.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        //观看不足15秒不计入结果
        long endTime = System.currentTimeMillis() - startTime;
        // When the back button has already saved, its reset of startTime makes this elapsed time
        // close to zero, so the save is skipped and only finish runs.
        if (endTime > 15000) {
            saveStudyTime();
        } else {
            finish();
        }
        // The player is released only after onPrepared has run, that is, after playback actually
        // started, and only after saveStudyTime has read its position.
        if (isPlay) {
            gsy.getCurrentPlayer().release();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            // Lets the player enter or leave fullscreen on rotation; the two true flags, as in
            // startWindowFullscreen, hide the action bar and the status bar.
            gsy.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }
}
