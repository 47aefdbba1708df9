/*
 * Holds a text view and a context in static fields that callers set first. ShowMessage logs every
 * message and appends it to the view on the main thread. getAssetFileData reads one asset whole
 * into memory and needs setContext first. copyAssetsFiles writes the top-level assets into a
 * directory, skipping the account file and files already present with the same size.
 */
package galnevan.xjyt.zyxkC.onlinetranslation.entity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 灵云功能的公共部分：消息输出到界面文本框、读取 assets 文件、复制 assets 到数据目录。
 */
public class HciCloudHelper {

    private static final String TAG = HciCloudHelper.class.getSimpleName();

    /**
     * Static, so it keeps the last view set until it is replaced or set to null.
     */
    private static TextView mView;

    private static Context mContext;

    /**
     * Main-looper handler, so appends run on the UI thread whichever thread calls ShowMessage.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void setTextView(TextView textView) {
        mView = textView;
    }

    public static void setContext(Context context) {
        mContext = context;
    }

    /**
     * 在消息文本框中追加一行（在界面线程）。
     */
    public static void ShowMessage(final String message) {
        // Logged even when no view is set; String.valueOf turns a null message into "null".
        Log.i(TAG, String.valueOf(message));
        // Read into a local once, so a later setTextView cannot change which view receives this
        // message.
        final TextView view = mView;
        if (view == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // Each message gets its own trailing newline, so every call adds one line.
                view.append(message + "\n");
            }
        });
    }

    /**
     * assets 中文件的内容；读不到时为 null。
     */
    public static byte[] getAssetFileData(String fileName) {
        // Without setContext there is no asset manager, and the result is null, the same as after
        // a read error.
        if (mContext == null) {
            return null;
        }
        InputStream in = null;
        try {
            in = mContext.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 4096-byte chunks until read returns -1, so the asset is returned whole
            // whatever its size.
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * 把 assets 根目录下的文件（账号文件除外）复制到 destDir（已有同样大小的文件不再复制）。
     */
    public static void copyAssetsFiles(Context context, String destDir) {
        File dir = new File(destDir);
        // Carries on if the directory exists or could be created; otherwise nothing is copied.
        if (!dir.exists() && !dir.mkdirs()) {
            Log.w(TAG, "cannot create " + destDir);
            return;
        }
        String[] names;
        try {
            // list("") names only the top level of assets, and sub-directories are listed among
            // the names.
            names = context.getAssets().list("");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (names == null) {
            return;
        }
        for (String name : names) {
            // The account file holds the developer and app keys. AccountInfo reads it from assets,
            // so it is kept out of this directory, which other apps can read.
            if ("AccountInfo.txt".equals(name)) {
                continue;
            }
            InputStream in = null;
            OutputStream out = null;
            try {
                in = context.getAssets().open(name);
                File target = new File(dir, name);
                // available() is taken as the asset's size; a target with that length counts as
                // copied, even if its bytes differ.
                int size = in.available();
                if (target.exists() && target.length() == size) {
                    // continue still runs the finally block, so the opened asset is closed.
                    continue;
                }
                out = new FileOutputStream(target);
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            } catch (Exception e) {
                // Sub-directories of assets cannot be opened as files; they are skipped.
                if (out != null) {
                    Log.e(TAG, "copy failed: " + name, e);
                    // Deletes the partly written target so no half-copied file is left in the
                    // directory.
                    new File(dir, name).delete();
                }
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                    if (out != null) {
                        out.close();
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }
}
