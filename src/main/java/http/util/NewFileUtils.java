/*
 * Turns a picked Uri into a local File. A file-scheme or scheme-less Uri maps straight to its
 * path. Any other Uri is resolved through the content resolver, named after its display name and
 * copied into the app's cache directory. An error during the copy yields null instead of an
 * exception.
 */
package http.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把选择文件得到的 Uri 变成可上传的本地文件。
 */
public class NewFileUtils {

    /**
     * A file: Uri gives its file; a content: Uri is copied into the app's cache directory under
     * its display name. Returns null when it cannot be read.
     */
    public static File getFile(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A Uri without a scheme is treated as a plain path, so the resolver is never asked about
        // it.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath() == null ? null : new File(uri.getPath());
        }
        String name = null;
        Cursor cursor = null;
        try {
            // A failed or empty query only leaves name null; the copy below still runs.
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0) {
                    name = cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (name == null || name.length() == 0) {
            // Without a display name the last path segment is used, and failing that the fixed
            // name upload.
            name = uri.getLastPathSegment() == null ? "upload" : uri.getLastPathSegment();
        }
        // Keeps only the last path element, so a display name such as a/b.pdf is written as b.pdf.
        name = new File(name).getName();
        File file = new File(context.getCacheDir(), name);
        InputStream is = null;
        OutputStream os = null;
        try {
            is = context.getContentResolver().openInputStream(uri);
            if (is == null) {
                return null;
            }
            // Opening truncates any earlier cache file of the same name, so two picks with the
            // same name share one file and the later one wins.
            os = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            int n;
            while ((n = is.read(buf)) != -1) {
                os.write(buf, 0, n);
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (Exception ignored) {
            }
        }
    }
}
