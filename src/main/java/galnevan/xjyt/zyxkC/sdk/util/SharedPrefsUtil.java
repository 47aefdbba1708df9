/*
 * Reads and writes string, int and boolean values in one private preferences file named by
 * SETTING, and every call opens that file through prefs. Writers commit at once, so a read made
 * after a put returns the new value.
 */
package galnevan.xjyt.zyxkC.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地配置读写（SharedPreferences）。
 */
public class SharedPrefsUtil {

    public static final String SETTING = "Setting";

    /**
     * Prefers the application context and falls back to the given one when that is null; both
     * resolve the same named file.
     */
    private static SharedPreferences prefs(Context context) {
        Context app = context.getApplicationContext();
        return (app != null ? app : context).getSharedPreferences(SETTING, Context.MODE_PRIVATE);
    }

    public static void putStringValue(Context context, String key, String value) {
        // commit writes to disk synchronously on the calling thread; its boolean result is ignored
        // here.
        prefs(context).edit().putString(key, value).commit();
    }

    public static String getStringValue(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putIntValue(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).commit();
    }

    /**
     * Returns defValue when the key is absent; a key stored under another type makes
     * SharedPreferences throw ClassCastException.
     */
    public static int getIntValue(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putBooleanValue(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBooleanValue(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }
}
