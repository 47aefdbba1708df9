/*
 * Writes a bitmap as a full-quality JPEG into a per-app pictures directory, falling back to a
 * folder in internal storage, and reports the absolute path of the written file.
 */
package galnevan.xjyt.zyxkC.settingActivity.uploadpic;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 把图片保存为 JPEG 文件（应用的图片目录），返回文件路径。
 */
public class FileUtil {

    /**
     * Saves bitmap as fileName in the app's picture directory and returns its path, or null when
     * it cannot be written.
     */
    public static String saveFile(Context context, String fileName, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // getExternalFilesDir returns null when shared storage is unavailable, which the next
        // branch handles.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "pictures");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // An existing file of the same name is overwritten, since FileOutputStream truncates it on
        // opening.
        File file = new File(dir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // fos stays null when opening the file threw, so only a stream that was actually
            // opened is closed.
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
