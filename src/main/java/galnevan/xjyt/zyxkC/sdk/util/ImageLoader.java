/*
 * Loads a picture for an ImageView from a URL in three steps: a shared in-memory LRU cache, then a
 * file in the app cache directory named by the URL's hash code, then an HTTP download written to
 * that file. Downloads run on a shared pool of three threads, and the result is posted back to the
 * UI thread. A per-instance map from each view to the URL it awaits stops a late download from
 * overwriting a view that has since been given another URL. Subclasses change only how the bitmap
 * is drawn, through shape.
 */
package galnevan.xjyt.zyxkC.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络图片加载：内存缓存 + 文件缓存（应用缓存目录），在后台线程下载，回到界面线程显示。
 */
public class ImageLoader {

    /**
     * Sized in bytes to one eighth of the heap limit, so a 256 MB limit gives a 32 MB cache.
     * sizeOf counts each bitmap's bytes, so eviction follows memory use rather than entry count.
     */
    private static final LruCache<String, Bitmap> MEMORY = new LruCache<String, Bitmap>(
            (int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    /**
     * Static, so every loader instance shares the same three download threads.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

    /** The url each view waits for, so a recycled view does not get an old picture. */
    private final Map<ImageView, String> imageViews =
            Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

    private final File cacheDir;

    public ImageLoader(Context context) {
        cacheDir = new File(context.getCacheDir(), "images");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    public void DisplayImage(final String url, final Activity activity, final ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // A blank URL drops the view's pending URL, so a download still running for that view is
        // not shown; the picture already there is left as is.
        if (url == null || url.trim().length() == 0) {
            imageViews.remove(imageView);
            return;
        }
        // Recorded before the cache check, so the latest call for a view is the one that gets
        // shown.
        imageViews.put(imageView, url);
        Bitmap cached = MEMORY.get(url);
        if (cached != null) {
            // shape runs on every display, so the cache holds the unshaped bitmap.
            imageView.setImageBitmap(shape(cached));
            return;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = getBitmap(url);
                if (bitmap == null) {
                    return;
                }
                // Cached before the view check, so other views asking for the same URL can reuse
                // it.
                MEMORY.put(url, bitmap);
                Runnable show = new Runnable() {
                    @Override
                    public void run() {
                        // Shown only if the view still waits for this URL; a recycled row given
                        // another URL in the meantime keeps its newer picture.
                        if (url.equals(imageViews.get(imageView))) {
                            imageView.setImageBitmap(shape(bitmap));
                        }
                    }
                };
                // Without an activity, the view's own post queue brings the task to the UI thread.
                if (activity != null) {
                    activity.runOnUiThread(show);
                } else {
                    imageView.post(show);
                }
            }
        });
    }

    /**
     * How the loaded picture is shown; ImageLoaderCir makes it round.
     */
    protected Bitmap shape(Bitmap bitmap) {
        return bitmap;
    }

    private Bitmap getBitmap(String url) {
        // Named by url.hashCode(), so the same URL always maps to the same file.
        File file = new File(cacheDir, String.valueOf(url.hashCode()));
        if (file.exists()) {
            Bitmap b = BitmapFactory.decodeFile(file.getAbsolutePath());
            // A file that cannot be decoded falls through to a fresh download that overwrites it.
            if (b != null) {
                return b;
            }
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setInstanceFollowRedirects(true);
            // Any status other than 200 gives null and writes no file.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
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
            // Decoded from the written file, so the memory cache and the disk hold the same image.
            return BitmapFactory.decodeFile(file.getAbsolutePath());
        } catch (Exception e) {
            // Any failure deletes the file, which may be partly written, so the next call
            // downloads again rather than decoding a truncated image.
            file.delete();
            return null;
        } finally {
            // The connection is released on every path, whether the download succeeds or fails.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
