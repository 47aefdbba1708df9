/*
 * Lets the user pick a readable file from device storage and returns its path. bindData builds the
 * adapter and picks the start folder, and showDir refills the shared files list for a folder and
 * redraws it. A tap on an item either opens a folder, refuses an unreadable file, or returns the
 * path with RESULT_OK. onBackPressed climbs one level at a time until it reaches the start folder.
 * FileAdapter renders straight from files.
 */
package galnevan.xjyt.zyxkC.fileexplorer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

/**
 * 文件管理器: browses the device storage; tapping a file closes the screen with its absolute path
 * in the result extra "paths". Folders open on tap; the "上一级" row goes up.
 */
public class FileViewActivity extends ListActivity {

    private ListView listview_files;
    private TextView tv_path;
    private FileAdapter adapter;
    private File rootDir;
    private File currentDir;
    /**
     * Shared by showDir, the click handler and FileAdapter. List positions map directly to its
     * indexes, with the up row, when present, at index 0.
     */
    private final List<FileInfo> files = new ArrayList<FileInfo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.setTm2(this);
        setContentView(R.layout.xml_file_explorer);
        StringUtil.setStatusBarHeight(this, findViewById(R.id.app_main_bg));
        bindData();
        bindListener();
    }

    public void back_bt(View view) {
        finish();
    }

    @Override
    protected void bindData() {
        tv_path = (TextView) findViewById(R.id.tv_file_path);
        listview_files = (ListView) findViewById(R.id.listview_files);
        adapter = new FileAdapter();
        listview_files.setAdapter(adapter);
        rootDir = Environment.getExternalStorageDirectory();
        // Falls back to the app's private files folder when external storage is missing or is not
        // a folder.
        if (rootDir == null || !rootDir.isDirectory()) {
            rootDir = getFilesDir();
        }
        showDir(rootDir);
    }

    @Override
    protected void bindListener() {
        listview_files.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FileInfo fi = files.get(position);
                if (fi.IsDir) {
                    showDir(new File(fi.filePath));
                } else if (!fi.canRead) {
                    Toast.makeText(FileViewActivity.this, "文件不可读", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("paths", fi.filePath);
                    // The path goes back with RESULT_OK. Leaving with the back key at the start
                    // folder finishes without setting any result.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back goes up one level first, and only closes the screen at the start folder or when
        // there is no parent.
        if (currentDir != null && !currentDir.equals(rootDir) && currentDir.getParentFile() != null) {
            showDir(currentDir.getParentFile());
        } else {
            super.onBackPressed();
        }
    }

    /** Lists dir: a "上一级" row (below the start folder only), then folders, then files, by name. */
    private void showDir(File dir) {
        File[] children = dir.listFiles();
        // listFiles returns null when the folder can't be read. The current folder and the list
        // stay as they were, so a failed tap leaves the view unchanged.
        if (children == null) {
            Toast.makeText(this, "无法打开该文件夹", Toast.LENGTH_SHORT).show();
            return;
        }
        currentDir = dir;
        tv_path.setText(dir.getAbsolutePath());
        files.clear();
        // There is no up row at the start folder. This matches onBackPressed, so neither a tap nor
        // the back key leads above rootDir.
        if (!dir.equals(rootDir) && dir.getParentFile() != null) {
            FileInfo up = new FileInfo();
            up.fileName = "上一级";
            up.filePath = dir.getParentFile().getAbsolutePath();
            up.IsDir = true;
            up.canRead = true;
            files.add(up);
        }
        // Folders sort before files, then entries sort by name ignoring case: folder Docs, file
        // a.txt and folder bin become bin, Docs, a.txt.
        Arrays.sort(children, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                if (a.isDirectory() != b.isDirectory()) {
                    return a.isDirectory() ? -1 : 1;
                }
                return a.getName().compareToIgnoreCase(b.getName());
            }
        });
        for (File f : children) {
            // Hidden entries are skipped, so a folder can show fewer rows than its Count, because
            // list() also counts hidden names.
            if (f.isHidden()) {
                continue;
            }
            FileInfo fi = new FileInfo();
            fi.fileName = f.getName();
            fi.filePath = f.getAbsolutePath();
            fi.IsDir = f.isDirectory();
            fi.ModifiedDate = f.lastModified();
            fi.fileSize = f.isDirectory() ? 0 : f.length();
            if (f.isDirectory()) {
                String[] names = f.list();
                // list() returns null for an unreadable folder, which is counted as 0 items.
                fi.Count = names == null ? 0 : names.length;
            }
            fi.canRead = f.canRead();
            fi.canWrite = f.canWrite();
            fi.isHidden = f.isHidden();
            files.add(fi);
        }
        adapter.notifyDataSetChanged();
        // Scrolls back to the top so a newly opened folder doesn't start at the previous scroll
        // position.
        listview_files.setSelection(0);
    }

    /**
     * Uses 1024-based units with one decimal: 512 gives 512B, 1536 gives 1.5K, and 3145728 gives
     * 3.0M.
     */
    private static String sizeText(long size) {
        if (size >= 1024 * 1024) {
            return String.format("%.1fM", size / 1024f / 1024f);
        } else if (size >= 1024) {
            return String.format("%.1fK", size / 1024f);
        }
        return size + "B";
    }

    private class FileAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public Object getItem(int position) {
            return files.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row and only inflates a new one when none is given. Both texts are
            // set in every branch below, so nothing from an earlier row is left over.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.xml_file_explorer_item, parent, false);
            }
            FileInfo fi = files.get(position);
            TextView tv_name = (TextView) convertView.findViewById(R.id.tv_file_name);
            TextView tv_info = (TextView) convertView.findViewById(R.id.tv_file_info);
            tv_name.setText(fi.IsDir ? "[文件夹] " + fi.fileName : fi.fileName);
            // A zero date blanks the info line. This covers the up row, whose ModifiedDate is
            // never set, and any entry whose lastModified came back as 0.
            if (fi.ModifiedDate == 0) {
                tv_info.setText("");
            } else if (fi.IsDir) {
                tv_info.setText(fi.Count + "项  " + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(fi.ModifiedDate)));
            } else {
                tv_info.setText(sizeText(fi.fileSize) + "  " + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(fi.ModifiedDate)));
            }
            return convertView;
        }
    }

    @Override
    protected void sendRequest() {
    }

    @Override
    protected void dataHandle(Object obj) {
    }
}
