// Stand-in for the Baidu face SDK demo's ImageSaveUtil: where a captured face image is kept
// (the app's private "face" folder).
package com.baidu.aip.fl.utils;

import android.content.Context;

import java.io.File;

public class ImageSaveUtil {

    /**
     * The full path of the captured image called name; the folder is made when missing.
     */
    public static String loadCameraBitmapPath(Context context, String name) {
        File dir = new File(context.getFilesDir(), "face");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name).getAbsolutePath();
    }
}
