/*
 * Groups stateless static helpers for text, window, network, permission, layout and version
 * checks. The status-bar helpers work as a pair: setTm2 lets content draw under a transparent
 * status bar, and setStatusBarHeight then pads a header view down by the bar's height. InitTheme
 * reads the curTheme integer through SharedPrefsUtil, and VersionComparison uses toInt for each
 * dotted segment.
 */
package galnevan.xjyt.zyxkC.sdk.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 字符串判断、状态栏、网络类型、权限与版本比较等公共方法。
 */
public class StringUtil {

    /**
     * True for null, an empty or blank text, or the text "null".
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        // Any object is tested through its trimmed toString: " NULL " becomes "NULL", which the
        // case-insensitive check counts as empty, and "   " becomes "".
        String s = obj.toString().trim();
        return s.length() == 0 || "null".equalsIgnoreCase(s);
    }

    public static boolean isEmpty(String str) {
        // The cast picks the Object overload; without it the call would bind to this same String
        // method and recurse forever.
        return isEmpty((Object) str);
    }

    /**
     * 沉浸式状态栏：状态栏透明，内容延伸到状态栏下（配合 setStatusBarHeight 使用）。
     */
    public static void setTm2(Activity activity) {
        Window window = activity.getWindow();
        // From Lollipop the window can paint its own status bar, so the translucent flag is
        // cleared and the bar made transparent. Older releases only get the system translucent
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // LAYOUT_FULLSCREEN lays content out under the status bar, and LAYOUT_STABLE keeps the
            // insets steady when system bars show or hide.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // setStatusBarColor takes effect only while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set
            // and FLAG_TRANSLUCENT_STATUS is clear.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 状态栏文字图标为黑色（浅色标题栏）。
     */
    public static void setBlackTitle(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // ORing into the current flags keeps those set earlier, such as setTm2's layout flags.
            // Below Marshmallow nothing changes.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 白色状态栏，黑色文字图标（内容不延伸到状态栏下）。
     */
    public static void setBlackTitle2(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            // Assigns this flag alone, which replaces every earlier visibility flag, including the
            // layout-under-status-bar flags setTm2 sets.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 给标题栏视图加上状态栏高度的上边距，使其内容不被透明状态栏遮住。
     */
    public static void setStatusBarHeight(Activity activity, View view) {
        if (view == null) {
            return;
        }
        int height = getStatusBarHeight(activity);
        // Adds to the current top padding rather than replacing it. With 24 px already there and a
        // 63 px bar the result is 87 px, and each further call adds the bar height again.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    private static int getStatusBarHeight(Context context) {
        // Looks up the framework dimension by name; if it is absent the id is 0 and no padding is
        // added.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * 按设置的主题（curTheme：0 新年，1 春季，其他为默认）设置标题栏背景。
     */
    public static void InitTheme(Context context, View view) {
        if (view == null) {
            return;
        }
        // The default 2 matches neither branch, so an unset preference keeps the view's own
        // background, as does any value other than 0 or 1.
        int theme = SharedPrefsUtil.getIntValue(context, "curTheme", 2);
        if (theme == 0) {
            view.setBackgroundColor(Color.parseColor("#D42A24"));
        } else if (theme == 1) {
            view.setBackgroundColor(Color.parseColor("#3DAA5C"));
        }
    }

    /**
     * 网络类型："-1" 无网络，"0" 移动网络，"1" WIFI（其他连接也记为 "0"）。
     */
    public static String NetWorkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both end in "-1".
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "-1";
        }
        // Only TYPE_WIFI gives "1"; mobile, Ethernet and any other connected type fall through to
        // "0".
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "1";
        }
        return "0";
    }

    /**
     * 申请应用用到的运行时权限（相机、存储、定位、录音）中尚未获得的那些。
     */
    public static void checkForPermission(Context context) {
        // requestPermissions needs an Activity, and before Marshmallow permissions are granted at
        // install, so both cases return without asking.
        if (!(context instanceof Activity) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        String[] permissions = {
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.RECORD_AUDIO
        };
        List<String> missing = new ArrayList<String>();
        // Only permissions not yet granted are collected, so the dialog asks for just those; when
        // all are granted no request is made.
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (!missing.isEmpty()) {
            // Request code 1 is the code the Activity's onRequestPermissionsResult receives with
            // the outcome.
            ActivityCompat.requestPermissions((Activity) context, missing.toArray(new String[0]), 1);
        }
    }

    /**
     * 把图片视图设为 width × height（dp）。
     */
    public static void setScreenFit(int width, int height, Activity activity, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        // Converts dp to pixels by display density and truncates: 100 dp at density 2.75 gives 275
        // px, and 33 dp at 1.5 gives 49 (from 49.5).
        int w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width,
                activity.getResources().getDisplayMetrics());
        int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height,
                activity.getResources().getDisplayMetrics());
        // A view without layout params gets plain ViewGroup params; otherwise the existing params
        // keep their type and only their size changes.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(w, h);
        } else {
            lp.width = w;
            lp.height = h;
        }
        imageView.setLayoutParams(lp);
    }

    /**
     * 版本号比较（按 "." 分段的数字）：a 比 b 新返回 1，相同返回 0，旧返回 -1。
     */
    public static int VersionComparison(String a, String b) {
        if (a == null || b == null) {
            // A null version counts as older than any non-null one, and two nulls are equal.
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        String[] pa = a.trim().split("\\.");
        String[] pb = b.trim().split("\\.");
        // Missing trailing segments count as 0, so "1.2" equals "1.2.0". Segments compare as
        // numbers, so for "1.10" against "1.9" the check is 10 > 9, which returns 1.
        int n = Math.max(pa.length, pb.length);
        for (int i = 0; i < n; i++) {
            int x = i < pa.length ? toInt(pa[i]) : 0;
            int y = i < pb.length ? toInt(pb[i]) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    /**
     * Reads only the leading digits: "3beta" gives 3, and "beta" or "" gives 0. A digit run too
     * large for an int throws NumberFormatException, which also yields 0.
     */
    private static int toInt(String s) {
        StringBuilder digits = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (Character.isDigit(c)) {
                digits.append(c);
            } else {
                break;
            }
        }
        try {
            return digits.length() == 0 ? 0 : Integer.parseInt(digits.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
