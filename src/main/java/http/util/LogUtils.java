/*
 * Static wrappers over android.util.Log; the one-argument forms use the fixed tag, and
 * String.valueOf turns a null message into the text null.
 */
package http.util;

import android.util.Log;

/**
 * 日志输出（默认标签 "LogUtils"）。
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void v(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }
}
