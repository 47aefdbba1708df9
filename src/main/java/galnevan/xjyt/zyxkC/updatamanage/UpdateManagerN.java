/*
 * Offers an app update in a confirm dialog showing the version and optional notes. On confirm, it
 * opens a non-cancelable progress dialog and starts a worker thread that downloads apkUrl into app
 * storage, then hands the file to the package installer. The volatile cancelled flag is shared
 * between the dialog's Cancel button on the main thread and the download loop, and progressDialog
 * is read by runnables posted to the main-thread handler. checkUpdateInfo is the only public
 * method, and because it shows a dialog it must be called on the main thread.
 */
package galnevan.xjyt.zyxkC.updatamanage;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

/**
 * 版本更新：提示有新版本（版本号与说明），确认后下载安装包并打开安装界面。
 */
public class UpdateManagerN {

    private final Context mContext;
    private final String edition;
    private final String apkUrl;
    private final String desc;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ProgressDialog progressDialog;
    /**
     * Volatile so the Cancel button's write on the main thread is seen by the download loop on the
     * worker thread without locking.
     */
    private volatile boolean cancelled = false;

    public UpdateManagerN(Context context, String edition, String apkUrl, String desc) {
        this.mContext = context;
        this.edition = edition;
        this.apkUrl = apkUrl;
        this.desc = desc;
    }

    /**
     * 显示更新提示框。
     */
    public void checkUpdateInfo() {
        StringBuilder msg = new StringBuilder();
        msg.append("发现新版本：v").append(StringUtil.isEmpty(edition) ? "" : edition);
        if (!StringUtil.isEmpty(desc)) {
            msg.append("\n\n").append(desc);
        }
        new AlertDialog.Builder(mContext)
                .setTitle("版本更新")
                .setMessage(msg.toString())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showDownloadDialog();
                    }
                })
                .setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void showDownloadDialog() {
        if (StringUtil.isEmpty(apkUrl)) {
            Toast.makeText(mContext, "下载地址为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Reset on each start, so a cancel left over from an earlier download on the same instance
        // does not end the new loop at once.
        cancelled = false;
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setTitle("正在下载新版本");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only raises the flag; the loop sees it before its next read, so a read already
                // blocked can hold the thread for up to the 30 s read timeout.
                cancelled = true;
                dialog.dismiss();
            }
        });
        progressDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }).start();
    }

    private void download() {
        HttpURLConnection conn = null;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            conn = (HttpURLConnection) new URL(apkUrl).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            // Any status other than 200 is thrown as a failure carrying the code, and ends in the
            // failure toast.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + conn.getResponseCode());
            }
            // getContentLength returns -1 when the server sends no length; with that (or 0), no
            // progress is posted and the bar stays at 0.
            int length = conn.getContentLength();
            // Null means external storage is unavailable, so the file goes to internal app storage
            // instead.
            File dir = mContext.getExternalFilesDir(null);
            if (dir == null) {
                dir = mContext.getFilesDir();
            }
            // For example, edition 2.1 gives update_2.1.apk and an empty edition gives
            // update_new.apk; an existing file of that name is overwritten, because
            // FileOutputStream truncates.
            final File apkFile = new File(dir, "update_" + (StringUtil.isEmpty(edition) ? "new" : edition) + ".apk");
            is = conn.getInputStream();
            fos = new FileOutputStream(apkFile);
            byte[] buf = new byte[8192];
            long count = 0;
            int n;
            while (!cancelled && (n = is.read(buf)) != -1) {
                fos.write(buf, 0, n);
                count += n;
                if (length > 0) {
                    // count is a long, so count * 100 cannot overflow for large files; for
                    // example, 8192 bytes read of 32768 gives 25.
                    final int progress = (int) (count * 100 / length);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null) {
                                progressDialog.setProgress(progress);
                            }
                        }
                    });
                }
            }
            // Closed here so the file is complete before it is deleted or installed; the finally
            // block closes again through closeQuietly, which ignores any error.
            fos.close();
            is.close();
            // On cancel, the partial file is deleted and no install follows; the dialog was
            // already dismissed by its button.
            if (cancelled) {
                apkFile.delete();
                return;
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    installApk(apkFile);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(mContext, "下载失败，请稍后重试！", Toast.LENGTH_SHORT).show();
                }
            });
        } finally {
            closeQuietly(fos);
            closeQuietly(is);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void installApk(File apkFile) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri;
            // From API 24, for apps targeting it, handing a file URI to another app throws
            // FileUriExposedException, so a FileProvider content URI is used; getUriForFile fails
            // unless the authority matches a declared FileProvider.
            if (Build.VERSION.SDK_INT >= 24) {
                uri = FileProvider.getUriForFile(mContext.getApplicationContext(), "galnevan.xjyt.zyxkC.fileprovider", apkFile);
            } else {
                uri = Uri.fromFile(apkFile);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            mContext.startActivity(intent);
        } catch (Exception e) {
            // Reached when no activity handles the intent or the URI cannot be built; the user is
            // then told where the downloaded file was saved.
            Toast.makeText(mContext, "安装包已下载：" + apkFile.getAbsolutePath(), Toast.LENGTH_LONG).show();
        }
    }

    private static void closeQuietly(Closeable c) {
        // Null is accepted so the finally block can pass streams that were never opened.
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (Exception ignored) {
        }
    }
}
