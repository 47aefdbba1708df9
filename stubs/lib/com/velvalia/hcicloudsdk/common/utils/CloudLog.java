// Stand-in for the HCI cloud SDK's CloudLog: its log, written to the Android log.
package com.velvalia.hcicloudsdk.common.utils;

import android.util.Log;

public class CloudLog {

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
