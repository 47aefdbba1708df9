/*
 * Static wrappers over MMKV's default instance for boolean, String and int values. init must run
 * before any get or put call, because defaultMMKV needs MMKV to be initialised; init also logs the
 * root directory. Each put returns MMKV's encode result.
 */
package http.util;

import android.content.Context;
import android.util.Log;

import com.tencent.mmkv.MMKV;

public class MMKVUtils {

    private static final String TAG = "MMKVUtils";

    public static void init(Context context) {
        String rootDir = MMKV.initialize(context);

        Log.d(TAG, "init: " + "rootDir = " + rootDir);
    }

    public static boolean putBoolean(String key, boolean value) {
        MMKV mmkv = MMKV.defaultMMKV();
        return mmkv.encode(key, value);
    }

    /**
     * A missing key reads as false.
     */
    public static boolean getBoolean(String key) {
        MMKV mmkv = MMKV.defaultMMKV();
        return mmkv.decodeBool(key);
    }

    public static boolean putString(String key, String value) {
        MMKV mmkv = MMKV.defaultMMKV();
        return mmkv.encode(key, value);
    }

    /**
     * A missing key reads as null.
     */
    public static String getString(String key) {
        MMKV mmkv = MMKV.defaultMMKV();
        return mmkv.decodeString(key);
    }

    public static boolean putInt(String key, int value) {
        MMKV mmkv = MMKV.defaultMMKV();
        return mmkv.encode(key, value);
    }

    /**
     * A missing key reads as 0.
     */
    public static int getInt(String key) {
        MMKV mmkv = MMKV.defaultMMKV();
        return mmkv.decodeInt(key);
    }


}
