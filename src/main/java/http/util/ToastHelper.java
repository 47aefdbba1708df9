/*
 * Shows toasts. The public String overload goes straight to ToastUtils, and the other overloads
 * use one shared static Toast with a custom layout that drops quick repeats of the same text.
 */
package http.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;

import galnevan.xjyt.zyxkC.R;

public class ToastHelper {
    /**
     * oneTime is the time of the last toast shown; twoTime is the time of the current call.
     */
    private static long oneTime = 0;
    private static long twoTime = 0;
    private static Toast toast = null;
    private static String oldMsg;

    public static void showToast(Context context, int str) {
        // The resource is resolved to text first, so it goes through the repeat-dropping path,
        // unlike the String overload.
        showToast(context, context.getString(str), Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String str) {
        // Skips the static Toast and the repeat check; context is not used.
        ToastUtils.showShort(str);
    }

    public static void showToastLong(Context context, String str) {
        showToast(context, str, Toast.LENGTH_LONG);
    }

    public static void showToastLong(Context context, int str) {
        showToast(context, context.getString(str), Toast.LENGTH_LONG);
    }

    /**
     * The same text within 2000 ms of the last toast is dropped. Example: "A" at 0 ms is shown,
     * "A" at 1500 ms is ignored, and "A" at 2500 ms is shown again with oneTime set to 2500. That
     * re-show uses a plain short toast without the custom layout or duration. A different text
     * cancels the current toast and shows a new custom one at once.
     */
    private static void showToast(Context context, String str, int duration) {
        if (toast == null) {
            // 获取 LayoutInflater 对象
            LayoutInflater inflater = LayoutInflater.from(context);

            //由 layout 文件创建一个 View 对象
            View toastview = inflater.inflate(R.layout.toast_layout, null);
            TextView tv = (TextView) toastview.findViewById(R.id.tv_message);
            //显示消息的文本

            tv.setText(str);
            //设置 View
            toast = new Toast(context);
            toast.setView(toastview);
            toast.setDuration(duration);
            toast.show();
            oldMsg = str;
            oneTime = System.currentTimeMillis();
        } else {
            twoTime = System.currentTimeMillis();
            if (str.equals(oldMsg)) {
                if (twoTime - oneTime > 2000) {
                    toast.cancel();
                    toast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
                    toast.show();
                    oneTime = twoTime;
                }
            } else {
                toast.cancel();
                // 获取 LayoutInflater 对象
                LayoutInflater inflater = LayoutInflater.from(context);

                //由 layout 文件创建一个 View 对象
                View toastview = inflater.inflate(R.layout.toast_layout, null);
                //显示消息的文本
                TextView tv = (TextView) toastview.findViewById(R.id.tv_message);
                tv.setText(str);
                //设置 View
                toast = new Toast(context);
                toast.setView(toastview);
                toast.setDuration(duration);
                oldMsg = str;
                toast.show();
                oneTime = twoTime;
            }
        }
    }
}
