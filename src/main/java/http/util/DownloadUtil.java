/*
 * Downloads one URL to a file through a single shared OkHttpClient. get lazily creates the one
 * instance. download builds the request, queues it and streams the body to disk in 8 KB chunks.
 * The listener hears progress while bytes arrive, then success or failure.
 */
package http.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件下载（OkHttp，后台线程）；进度与结果由 OnDownloadListener 回调（在下载线程上）。
 */
public class DownloadUtil {

    private static DownloadUtil downloadUtil;

    private final OkHttpClient okHttpClient;

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }

    private DownloadUtil() {
        okHttpClient = new OkHttpClient();
    }

    /**
     * synchronized so that two threads calling at once cannot create two instances.
     */
    public static synchronized DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    /**
     * Downloads url into destDir/fileName (fileName null: the last part of the url).
     */
    public void download(final String url, final String destDir, final String fileName,
                         final OnDownloadListener listener) {
        Request request;
        try {
            // A url that OkHttp rejects, null included, throws here on the caller's thread, so
            // that failure reaches the listener before any request is made.
            request = new Request.Builder().url(url).build();
        } catch (Exception e) {
            listener.onDownloadFailed(e);
            return;
        }
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    // A non-2xx status, for example 404, becomes an IOException carrying that code
                    // and ends in onDownloadFailed.
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IOException("download failed: HTTP " + response.code());
                    }
                    File dir = new File(destDir);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    String name = fileName;
                    if (name == null || name.length() == 0) {
                        name = url.substring(url.lastIndexOf('/') + 1);
                    }
                    File file = new File(dir, name);
                    // contentLength is -1 when the size is unknown, and then no progress is
                    // reported.
                    long total = response.body().contentLength();
                    is = response.body().byteStream();
                    fos = new FileOutputStream(file);
                    byte[] buf = new byte[8192];
                    long sum = 0;
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // sum is a long, so sum * 100 cannot overflow. With a total of 20000,
                            // a first read of 8192 bytes reports 40.
                            listener.onDownloading((int) (sum * 100 / total));
                        }
                    }
                    fos.flush();
                    listener.onDownloadSuccess(file);
                } catch (Exception e) {
                    listener.onDownloadFailed(e);
                } finally {
                    try {
                        if (is != null) {
                            is.close();
                        }
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException ignored) {
                    }
                    // Closing the response releases the connection even when the body was never
                    // read.
                    response.close();
                }
            }
        });
    }
}
