// Stand-in for GSYVideoPlayer's OrientationUtils: turns the activity between portrait and
// landscape for the player: on a tap (resolveByClick), back to portrait (backToProtVideo), and,
// while enabled, with the device's rotation.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OrientationUtils {

    private final Activity activity;
    private final OrientationEventListener orientationListener;
    private boolean landscape;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
        this.activity = activity;
        this.orientationListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int degrees) {
                if (degrees == ORIENTATION_UNKNOWN) {
                    return;
                }
                if ((degrees >= 60 && degrees <= 120) || (degrees >= 240 && degrees <= 300)) {
                    if (!landscape) {
                        setLandscape(true);
                    }
                } else if (degrees <= 20 || degrees >= 340) {
                    if (landscape) {
                        setLandscape(false);
                    }
                }
            }
        };
    }

    private void setLandscape(boolean land) {
        landscape = land;
        activity.setRequestedOrientation(land ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** Follow the device's rotation (true) or not (false). */
    public void setEnable(boolean enable) {
        if (enable && orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
    }

    /** Switches between portrait and landscape. */
    public void resolveByClick() {
        setLandscape(!landscape);
    }

    /** Back to portrait if the screen is turned. */
    public int backToProtVideo() {
        if (landscape) {
            setLandscape(false);
            return 500;
        }
        return 0;
    }

    public void releaseListener() {
        orientationListener.disable();
    }
}
