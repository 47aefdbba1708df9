// Stand-in for the portal host's BSMCPBaseUtils: the app may be opened by a portal app through a
// URL such as "xxx://open?LoginID=ptr\12345"; handleOpenURL hands back that URL (or "" when the
// app was not opened that way) and getParams reads one parameter from it.
package cn.com.galnevan.oos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class BSMCPBaseUtils {

    /**
     * The data URL of the intent that opened the given activity, or of the nearest parent
     * activity (an embedded page's host) that was opened by one. "" when there is none.
     */
    public static String handleOpenURL(Context context) {
        Activity activity = context instanceof Activity ? (Activity) context : null;
        while (activity != null) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                Uri data = intent.getData();
                if (data != null) {
                    return data.toString();
                }
            }
            activity = activity.getParent();
        }
        return "";
    }

    /**
     * The decoded value of parameter key in src ("k1=v1&k2=v2", optionally after a '?'), or ""
     * when src does not hold it.
     */
    public static String getParams(String key, String src) {
        if (key == null || src == null) {
            return "";
        }
        String query = src;
        int q = query.indexOf('?');
        if (q >= 0) {
            query = query.substring(q + 1);
        }
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq >= 0 ? pair.substring(0, eq) : pair;
            if (key.equals(decode(name))) {
                return eq >= 0 ? decode(pair.substring(eq + 1)) : "";
            }
        }
        return "";
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }
}
