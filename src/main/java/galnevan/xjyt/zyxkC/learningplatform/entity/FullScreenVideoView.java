/*
 * VideoView subclass that drops VideoView's aspect-ratio sizing and reports start and pause to one
 * optional listener. Callers register through setPlayPauseListener. The overridden start and pause
 * call the super method first, then the listener.
 */
package galnevan.xjyt.zyxkC.learningplatform.entity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * VideoView that fills its parent and tells a listener when playback starts or pauses.
 */
public class FullScreenVideoView extends VideoView {

    public interface PlayPauseListener {
        void onPlay();

        void onPause();
    }

    /**
     * Only one listener is kept at a time; setting another replaces it, and setting null turns
     * notifications off.
     */
    private PlayPauseListener playPauseListener;

    public FullScreenVideoView(Context context) {
        super(context);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPlayPauseListener(PlayPauseListener listener) {
        this.playPauseListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with a minimum of 0 takes the spec size under EXACTLY or AT_MOST and
        // gives 0 under UNSPECIFIED. For example, a 1080×1920 parent yields 1080×1920, and the
        // video may stretch to fit.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public void start() {
        super.start();
        // This fires only when start() itself is called, and only if a listener has been set.
        if (playPauseListener != null) {
            playPauseListener.onPlay();
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (playPauseListener != null) {
            playPauseListener.onPause();
        }
    }
}
