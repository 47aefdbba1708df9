// Stand-in for the Baidu face SDK demo's DemoApplication: the app's Application class. It keeps
// the application instance for code without a Context and opens the MMKV store that holds the
// cookie token.
package com.baidu.aip.fl;

import android.content.Context;

import com.baidu.location.demo.LocationApplication;

import http.util.MMKVUtils;

public class DemoApplication extends LocationApplication {

    public static Context act;
    private static DemoApplication instance;

    public static DemoApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        act = this;
        MMKVUtils.init(this);
    }
}
