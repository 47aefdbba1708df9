/*
 * Keeps the phone, the token and a splash flag in MMKV through MMKVUtils under fixed keys.
 */
package http.util;

import android.text.TextUtils;

/**
 * 用户
 */

public class UserPreference {

    public static void savePhone(String token) {
        MMKVUtils.putString("phone", token);
    }

    public static String getPhone() {
        return MMKVUtils.getString("phone");
    }


    /**
     * 存储 token
     */
    public static void saveToken(String token) {
        MMKVUtils.putString("token", token);
    }

    /**
     * 检索 token
     */
    public static String getToken() {
        return MMKVUtils.getString("token");
    }

    /**
     * 判断用户是否登录 该方法只是本地校验 并不是后台授权检验的结果
     */
    public static boolean isLogin() {
        // Local check only: any non-empty stored token counts as logged in.
        String token = MMKVUtils.getString("token");
        return !TextUtils.isEmpty(token);
    }

    /**
     * 退出登录
     */
    public static void logout() {
        // Writes an empty token instead of removing the key, which makes isLogin return false.
        saveToken("");
    }

    public static void splashPresented() {
        MMKVUtils.putBoolean("splashPresented", true);
    }

    public static boolean isSplashPresented() {
        // Returns the negated flag: true until splashPresented has stored true, and false after
        // that.
        return !MMKVUtils.getBoolean("splashPresented");
    }

}
