/*
 * Shows the details of one shared file and lets the user download it. bindData looks up the views,
 * reads the item id from the launching intent and calls getDetail. When that request succeeds, it
 * stores the response, fills in the title and path, and only then calls getFileType, whose lookup
 * reads the stored response to show the kind's display title. The download button checks storage
 * permissions, builds a URL from the stored path and passes it to downLoadFile, which reports the
 * outcome through the handler as a toast. fileItemDetailBean is the state these steps share, and
 * it stays null until the detail request succeeds.
 */
package galnevan.xjyt.zyxkC.wjck;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import bean.FileItemDetailBean;
import bean.JobTypeBean;

import http.BaseCompose;
import http.BaseSubscriber;
import http.HttpServiceUpdateManager;
import http.util.DownloadUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

/**
 * 文件查看--文件详情
 */
public class FileViewDetailActivity extends ListActivity {

    /**
     * Item id sent as the only request parameter; bindData overwrites it with the "itemId" intent
     * extra, which is null if the extra is absent.
     */
    private String id = "";

    private LinearLayout appMainBg;
    private RelativeLayout llTop;
    private LinearLayout llBack;
    private TextView topTv,tvWjlx,tvScfj,tvDownload;
    private LinearLayout llSplc;
    private TextView tvBt;

    /**
     * Set only in getDetail's success callback; both the download click and getFileType read it.
     */
    private FileItemDetailBean fileItemDetailBean;//文件查看Bean

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.setTm2(this);//设置沉浸式的设置
        setContentView(R.layout.xml_file_view_detail);
        StringUtil.setStatusBarHeight(this,findViewById(R.id.app_main_bg));
        bindData();
        bindListener();
    }

    @Override
    protected void bindData() {
        appMainBg = (LinearLayout) findViewById(R.id.app_main_bg);
        llTop = (RelativeLayout) findViewById(R.id.ll_top);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        topTv = (TextView) findViewById(R.id.topTv);
        llSplc = (LinearLayout) findViewById(R.id.ll_splc);
        tvWjlx = (TextView) findViewById(R.id.tv_wjlx);
        tvBt = (TextView) findViewById(R.id.tv_bt);
        tvScfj = (TextView) findViewById(R.id.tv_scfj);
        tvDownload = (TextView) findViewById(R.id.tv_download);

        // Must run before getDetail, which reads id when building its request map.
        id = getIntent().getStringExtra("itemId");
        getDetail();
    }

    @Override
    protected void bindListener() {
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> permissionList = new ArrayList<>();
                //检查权限
                if (ContextCompat.checkSelfPermission(FileViewDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                if (ContextCompat.checkSelfPermission(FileViewDetailActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                // If any permission is missing, one request asks for all of them. Otherwise, once
                // the detail has loaded, the first character of the file path is dropped before
                // appending it to URL_BASE, e.g. "/upload/a.pdf" becomes URL_BASE +
                // "upload/a.pdf", and the title is used as the saved file name.
                if (!permissionList.isEmpty()) {
                    // 申请权限
                    String[] permissions = permissionList.toArray(new String[permissionList.size()]);
                    // Request code 1; this branch starts no download, so the user taps again once
                    // both permissions are granted.
                    ActivityCompat.requestPermissions(FileViewDetailActivity.this, permissions, 1);
                } else if (fileItemDetailBean != null) {
                    //去掉文件路径的首字符
                    String path = fileItemDetailBean.getObj().getFilePath().substring(1);
                    //下载文件
                    downLoadFile(http.URLConstant.URL_BASE+path, fileItemDetailBean.getObj().getTitle());
                }
            }
        });
    }

    /**
     * 获取文件详情
     */
    private void getDetail() {

        Map<String, String> map = new HashMap<>();
        map.put("id",id);
        // Failures reach handlerError, which changes nothing, so fileItemDetailBean stays null and
        // the download button does nothing.
        HttpServiceUpdateManager.getRetrofit().getFileItemDetail(map).compose(BaseCompose.io_main(FileViewDetailActivity.this))
                .subscribeWith(new BaseSubscriber<FileItemDetailBean>() {
                    @Override
                    public void handlerSuccess(FileItemDetailBean fileItemDetailBean) {
                        // Stored before getFileType is called, because that callback compares
                        // codes against this object's kind.
                        FileViewDetailActivity.this.fileItemDetailBean = fileItemDetailBean;
                        tvBt.setText(fileItemDetailBean.getObj().getTitle());
                        tvScfj.setText(fileItemDetailBean.getObj().getFilePath());
                        getFileType();

                    }

                    @Override
                    public void handlerError(String msg) {

                    }
                });

    }

    /**
     * 获取文件类型
     */
    private void getFileType() {

        Map<String, String> map = new HashMap<>();
        // Requests the entries for the SHAREFILEKIND code; each entry's code is matched against
        // the file's kind.
        map.put("code","SHAREFILEKIND");
        HttpServiceUpdateManager.getRetrofit().getJobTypeList(map).compose(BaseCompose.io_main(FileViewDetailActivity.this))
                .subscribeWith(new BaseSubscriber<List<JobTypeBean>>() {
                    @Override
                    public void handlerSuccess(List<JobTypeBean> data) {
                        if (data.size()>0){
                            // The loop does not stop at a match, so if several entries share the
                            // kind, the last one's title is shown; with no match the type field
                            // keeps its layout text.
                            for (JobTypeBean i : data) {
                                if (i.getCode().equals(fileItemDetailBean.getObj().getKind())){
                                    tvWjlx.setText(i.getTitle());
                                }
                            }
                        }
                    }

                    @Override
                    public void handlerError(String msg) {
                    }
                });

    }

    /**
     * 下载文件
     * @param urlpath 下载路径
     * @param name 保存文件名带后缀
     */
    private void downLoadFile(String urlpath,String name){
        // Target folder is the Download directory at the root of external storage, as the success
        // toast states.
        String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +"Download";
        // The title becomes the file name, so it must resolve inside dir; a title such as
        // "../a.pdf" resolves to the storage root and is rejected with code 300. A null name skips
        // the check.
        if (name != null && !isInsideFolder(new File(dir), new File(dir, name))) {
            handler.sendEmptyMessage(300);
            return;
        }
        // Callbacks post codes to the handler instead of showing toasts directly, so each toast is
        // shown on the thread the handler was created on.
        DownloadUtil.get().download(urlpath, dir,name,
                new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(File file) {
                        // 下载完成
                        handler.sendEmptyMessage(200);
                    }

                    @Override
                    public void onDownloading(int progress) {
                        // 下载中

                    }

                    @Override
                    public void onDownloadFailed(Exception e) {
                        // 下载异常
                        handler.sendEmptyMessage(300);
                    }
                });
    }

    /**
     * Compares canonical paths, which resolve "." and ".." segments. Appending the separator keeps
     * a sibling such as "Download2" from counting as inside "Download". An IOException during
     * resolution counts as outside.
     */
    private static boolean isInsideFolder(File base, File target) {
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            return targetPath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Created while the activity is constructed, so it is bound to that thread's looper. Code 200
     * means success and 300 means failure; other codes are ignored.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            int what = msg.what;
            switch (what){
                case 200:
                    Toast.makeText(FileViewDetailActivity.this,"下载成功,文件已存入手机内部存储设备根目录下Download文件夹中!",Toast.LENGTH_LONG).show();
                    break;
                case 300:
                    Toast.makeText(FileViewDetailActivity.this,"下载失败!",Toast.LENGTH_LONG).show();
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well after the toast.
            return false;
        }
    });

    /**
     * Overrides ListActivity with an empty body; this screen's data arrives through getDetail and
     * getFileType instead.
     */
    @Override
    protected void dataHandle(Object object) {

    }

    @Override
    protected void sendRequest() {

    }
}
