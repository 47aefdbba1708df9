// Stand-in for blankj utilcode's ToastUtils: a short Toast shown on the main thread with the
// application Context (com.baidu.aip.fl.DemoApplication's instance).
package com.blankj.utilcode.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.baidu.aip.fl.DemoApplication;

/**
 * Unlike the library, whose Context comes from its Utils class, this stub shows nothing while
 * DemoApplication.getInstance() is null.
 */
public final class ToastUtils {

    private static Toast lastToast;

    private ToastUtils() {
    }

    public static void showShort(final CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    private static void show(final CharSequence text, final int duration) {
        final Context context = DemoApplication.getInstance();
        if (context == null) {
            return;
        }
        Runnable show = new Runnable() {
            @Override
            public void run() {
                if (lastToast != null) {
                    lastToast.cancel();
                }
                lastToast = Toast.makeText(context, text == null ? "null" : text, duration);
                lastToast.show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
