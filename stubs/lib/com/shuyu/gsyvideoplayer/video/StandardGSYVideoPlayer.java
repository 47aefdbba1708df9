// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer: a video player view on android.widget.
// VideoView with a top bar (back button, title), a bottom bar (start/pause, position, seek bar,
// duration, full-screen button) and a lock button. The start button plays the url given through
// GSYVideoOptionBuilder; onPrepared goes to the registered callback when playback starts, and
// getCurrentPositionWhenPlaying() reports the position. startWindowFullscreen moves the player
// over the whole activity (its back button or another call brings it back, raising
// onQuitFullscreen).
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.util.Locale;

public class StandardGSYVideoPlayer extends FrameLayout {

    private static final int STATE_NORMAL = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSE = 3;
    private static final int STATE_COMPLETE = 4;
    private static final int STATE_ERROR = 5;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final VideoView videoView;
    private final LinearLayout topBar;
    private final LinearLayout bottomBar;
    private final ImageView backButton;
    private final TextView titleTextView;
    private final TextView startButton;
    private final TextView currentTime;
    private final TextView totalTime;
    private final SeekBar seekBar;
    private final ImageView fullscreenButton;
    private final ImageView lockButton;

    private String url;
    private String title;
    private int state = STATE_NORMAL;
    private int pausedPosition;
    private boolean locked;
    private boolean isTouchWiget = true;
    private boolean rotateViewAuto = true;
    private boolean lockLand;
    private boolean autoFullWithSize;
    private boolean needLockFull;
    private GSYSampleCallBack callBack;
    private LockClickListener lockClickListener;

    private boolean fullscreen;
    private boolean turnedForFull;
    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;
    private int backVisibilityBeforeFull;
    private float downX;
    private int downPosition;
    private boolean dragging;

    private final Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            if (state == STATE_PLAYING) {
                showProgress();
                handler.postDelayed(this, 500);
            }
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);

        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        topBar.setBackgroundColor(0x66000000);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setSingleLine(true);
        topBar.addView(backButton, new LinearLayout.LayoutParams(dp(40), dp(40)));
        topBar.addView(titleTextView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        bottomBar = new LinearLayout(context);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        bottomBar.setBackgroundColor(0x66000000);
        startButton = new TextView(context);
        startButton.setTextColor(Color.WHITE);
        startButton.setGravity(Gravity.CENTER);
        startButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        currentTime = new TextView(context);
        currentTime.setTextColor(Color.WHITE);
        currentTime.setText(format(0));
        seekBar = new SeekBar(context);
        totalTime = new TextView(context);
        totalTime.setTextColor(Color.WHITE);
        totalTime.setText(format(0));
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        bottomBar.addView(startButton, new LinearLayout.LayoutParams(dp(40), dp(40)));
        bottomBar.addView(currentTime);
        bottomBar.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        bottomBar.addView(totalTime);
        bottomBar.addView(fullscreenButton, new LinearLayout.LayoutParams(dp(40), dp(40)));
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        lockButton = new ImageView(context);
        lockButton.setImageResource(android.R.drawable.ic_lock_lock);
        lockButton.setVisibility(View.GONE);
        addView(lockButton, new LayoutParams(dp(40), dp(40), Gravity.START | Gravity.CENTER_VERTICAL));

        showStartButton();
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStart();
            }
        });
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fullscreen) {
                    quitFullscreen();
                }
            }
        });
        lockButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                locked = !locked;
                lockButton.setImageResource(locked ? android.R.drawable.ic_lock_lock
                        : android.R.drawable.ic_lock_idle_lock);
                setControlsVisible(!locked);
                if (lockClickListener != null) {
                    lockClickListener.onClick(v, locked);
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    currentTime.setText(format(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                seekTo(bar.getProgress());
            }
        });

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (state != STATE_PREPARING) {
                    return;
                }
                state = STATE_PLAYING;
                videoView.start();
                showStartButton();
                handler.post(progressTicker);
                if (callBack != null) {
                    callBack.onPrepared(url, title, StandardGSYVideoPlayer.this);
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                state = STATE_COMPLETE;
                showProgress();
                showStartButton();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                state = STATE_ERROR;
                showStartButton();
                return true;
            }
        });
    }

    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private static String format(int ms) {
        int s = Math.max(0, ms) / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    // ---- options set by GSYVideoOptionBuilder ----

    public void setUp(String url, boolean cacheWithPlay, String title) {
        // The cacheWithPlay argument is ignored in this stub, whereas GSYVideoPlayer uses it to
        // cache the video to disk while it plays.
        this.url = url;
        this.title = title;
        titleTextView.setText(title);
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        this.isTouchWiget = isTouchWiget;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        this.rotateViewAuto = rotateViewAuto;
    }

    public void setLockLand(boolean lockLand) {
        this.lockLand = lockLand;
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        this.autoFullWithSize = autoFullWithSize;
    }

    /** The stand-in moves to and from full screen without an animation. */
    public void setShowFullAnimation(boolean showFullAnimation) {
    }

    public void setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        this.callBack = callBack;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        this.lockClickListener = lockClickListener;
    }

    // ---- views ----

    public ImageView getBackButton() {
        return backButton;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    /** The player on screen (the stand-in uses the same view in and out of full screen). */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    // ---- playback ----

    private void clickStart() {
        switch (state) {
            case STATE_PLAYING:
                onVideoPause();
                break;
            case STATE_PAUSE:
                onVideoResume(true);
                break;
            case STATE_PREPARING:
                break;
            default:
                startPlayLogic();
                break;
        }
    }

    private void startPlayLogic() {
        if (url == null || url.length() == 0) {
            return;
        }
        state = STATE_PREPARING;
        pausedPosition = 0;
        videoView.setVideoURI(Uri.parse(url));
        showStartButton();
    }

    /** Play position in ms while playing or paused, else 0. */
    public int getCurrentPositionWhenPlaying() {
        if (state == STATE_PLAYING) {
            return videoView.getCurrentPosition();
        }
        if (state == STATE_PAUSE) {
            return pausedPosition;
        }
        return 0;
    }

    public void onVideoPause() {
        if (state == STATE_PLAYING) {
            pausedPosition = videoView.getCurrentPosition();
            videoView.pause();
            state = STATE_PAUSE;
            handler.removeCallbacks(progressTicker);
            showStartButton();
        }
    }

    /** Carries on after onVideoPause (seek: from the position it paused at). */
    public void onVideoResume(boolean seek) {
        if (state == STATE_PAUSE) {
            if (seek) {
                videoView.seekTo(pausedPosition);
            }
            videoView.start();
            state = STATE_PLAYING;
            handler.post(progressTicker);
            showStartButton();
        }
    }

    public void release() {
        handler.removeCallbacks(progressTicker);
        videoView.stopPlayback();
        state = STATE_NORMAL;
        pausedPosition = 0;
        showStartButton();
    }

    private void seekTo(int position) {
        if (state == STATE_PLAYING || state == STATE_PAUSE || state == STATE_COMPLETE) {
            videoView.seekTo(position);
            if (state == STATE_PAUSE) {
                pausedPosition = position;
            }
            showProgress();
        }
    }

    private void showProgress() {
        int duration = videoView.getDuration();
        int position = state == STATE_PAUSE ? pausedPosition : videoView.getCurrentPosition();
        if (state == STATE_COMPLETE && duration > 0) {
            position = duration;
        }
        seekBar.setMax(Math.max(duration, 0));
        seekBar.setProgress(position);
        currentTime.setText(format(position));
        totalTime.setText(format(duration));
    }

    private void showStartButton() {
        startButton.setText(state == STATE_PLAYING || state == STATE_PREPARING ? "❚❚" : "▶");
    }

    private void setControlsVisible(boolean visible) {
        topBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        bottomBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return locked || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downPosition = getCurrentPositionWhenPlaying();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal drags do anything here (they seek), whereas GSYVideoPlayer's
                // touch gestures also change volume and brightness with vertical swipes.
                if (!locked && isTouchWiget && Math.abs(ev.getX() - downX) > dp(16)) {
                    dragging = true;
                    int target = seekTarget(ev.getX());
                    seekBar.setProgress(target);
                    currentTime.setText(format(target));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    seekTo(seekTarget(ev.getX()));
                } else if (!locked) {
                    setControlsVisible(bottomBar.getVisibility() != View.VISIBLE);
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** A drag across the whole width moves the position by the whole duration. */
    private int seekTarget(float x) {
        int duration = Math.max(videoView.getDuration(), 0);
        int width = Math.max(getWidth(), 1);
        int target = downPosition + (int) ((x - downX) / width * duration);
        return Math.max(0, Math.min(duration, target));
    }

    // ---- full screen ----

    private Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Moves the player over the whole activity (hiding the action and status bars when asked), or
     * back when it is already in full screen.
     */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (fullscreen) {
            quitFullscreen();
            return this;
        }
        Activity activity = findActivity(context);
        if (activity == null || !(getParent() instanceof ViewGroup)) {
            return this;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        // This stub detaches this same view, re-adds it to the activity's content view and returns
        // it, whereas GSYVideoPlayer builds a separate full-screen player instance, returns that
        // one and leaves this view in place.
        normalParent = (ViewGroup) getParent();
        normalIndex = normalParent.indexOfChild(this);
        normalParams = getLayoutParams();
        normalParent.removeView(this);
        content.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (actionBar && activity.getActionBar() != null) {
            activity.getActionBar().hide();
        }
        boolean portraitVideo = videoView.getHeight() > 0 && isPortraitVideo();
        if ((rotateViewAuto || lockLand) && !(autoFullWithSize && portraitVideo)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            turnedForFull = true;
        }
        // No onEnterFullscreen callback is raised in this stub, unlike GSYVideoPlayer, which
        // reports entering full screen to the registered callback as it reports leaving it.
        fullscreen = true;
        backVisibilityBeforeFull = backButton.getVisibility();
        backButton.setVisibility(View.VISIBLE);
        lockButton.setVisibility(needLockFull ? View.VISIBLE : View.GONE);
        return this;
    }

    private boolean isPortraitVideo() {
        return videoView.getMeasuredHeight() > videoView.getMeasuredWidth();
    }

    private void quitFullscreen() {
        if (!fullscreen) {
            return;
        }
        Activity activity = findActivity(getContext());
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        if (normalParent != null) {
            normalParent.addView(this, Math.min(normalIndex, normalParent.getChildCount()), normalParams);
        }
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (activity.getActionBar() != null) {
                activity.getActionBar().show();
            }
            if (turnedForFull) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        turnedForFull = false;
        fullscreen = false;
        locked = false;
        setControlsVisible(true);
        backButton.setVisibility(backVisibilityBeforeFull);
        lockButton.setVisibility(View.GONE);
        if (callBack != null) {
            callBack.onQuitFullscreen(url, title, this);
        }
    }

    /** Goes to full screen when the screen turns to landscape and back when it turns to portrait. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!fullscreen) {
                startWindowFullscreen(activity, hideActionBar, hideStatusBar);
            }
        } else if (fullscreen && !lockLand) {
            quitFullscreen();
        }
    }
}
