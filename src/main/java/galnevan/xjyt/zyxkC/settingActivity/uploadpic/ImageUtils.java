/*
 * Each call runs on its own new thread. A cached file is reused only when it exists with nonzero
 * length, and one that fails to decode is deleted so the next call for that name downloads it
 * again. The handler and the cache directory are the only state shared between calls.
 */
package galnevan.xjyt.zyxkC.settingActivity.uploadpic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络图片下载：先查本地缓存文件（按名字），没有再下载保存，完成后在界面线程回调。
 */
public class ImageUtils {

    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface OnLoadImageListener {
        void OnLoadImage(Bitmap bitmap, String path);
    }

    /**
     * Loads the picture at url, kept in the cache directory under name. The listener gets the
     * bitmap and its file path on the main thread, or (null, null) when the load fails.
     */
    public static void onLoadImage(final String name, final URL url, final OnLoadImageListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                String path = null;
                try {
                    File file = new File(cacheDir(), safeName(name));
                    // An empty file counts as missing, so a zero-length leftover is fetched again
                    // rather than decoded.
                    if (!file.exists() || file.length() == 0) {
                        download(url, file);
                    }
                    // When download wrote nothing (null url or a non-200 reply), the file is
                    // missing or empty and decodeFile returns null, so the listener gets (null,
                    // null).
                    bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    if (bitmap != null) {
                        path = file.getAbsolutePath();
                    } else {
                        file.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Copied into finals because the anonymous Runnable below can only capture
                // effectively final locals, and bitmap and path are reassigned above.
                final Bitmap result = bitmap;
                final String resultPath = path;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.OnLoadImage(result, resultPath);
                        }
                    }
                });
            }
        }).start();
    }

    private static File cacheDir() {
        File dir = new File(System.getProperty("java.io.tmpdir"), "imgcache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Each of the characters \ / : * ? " < > | becomes an underscore, e.g. "a/b:c.jpg" becomes
     * "a_b_c.jpg"; a null or empty name maps to "img", so all such calls share one cache file.
     */
    private static String safeName(String name) {
        if (name == null || name.length() == 0) {
            return "img";
        }
        return name.replaceAll("[\\\\/:*?\"<>|]", "_");
    }

    private static void download(URL url, File file) throws Exception {
        if (url == null) {
            return;
        }
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // Each timeout is ten seconds; a timeout throws, which run catches and reports as (null,
        // null).
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return;
            }
            InputStream is = conn.getInputStream();
            try {
                OutputStream os = new FileOutputStream(file);
                try {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = is.read(buf)) != -1) {
                        os.write(buf, 0, n);
                    }
                } finally {
                    os.close();
                }
            } finally {
                is.close();
            }
        } finally {
            conn.disconnect();
        }
    }
}
