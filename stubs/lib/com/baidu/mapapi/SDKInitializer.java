// Stand-in for the Baidu map SDK's SDKInitializer: remembers the application context; the
// stand-in map needs no other set-up.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context appContext;

    public static void initialize(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }
}
