/*
 * Static helpers that read the display metrics from the given context's resources on every call
 * and cache nothing.
 */
package galnevan.xjyt.zyxkC.order.entity;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕宽高（像素）。
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
