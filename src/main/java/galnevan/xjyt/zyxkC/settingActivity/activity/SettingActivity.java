/*
 * Shows the settings screen: the installed version label, a QR image loaded from the server, rows
 * that open other screens, an update check and a logout dialog. onCreate binds the views and then
 * asks "/app/mycenter" for "androidVersion". The reply arrives in dataHandle, which stores the
 * version number, file URL and remark in fields. The upgrade row compares those fields with the
 * installed versionName and passes them to UpdateManagerN. The logout dialog sends "loginOut"
 * through the same handler, and extFlag tells dataHandle whether a successful reply should end the
 * process or be read as version info.
 */
package galnevan.xjyt.zyxkC.settingActivity.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.net.URL;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.login.activity.LoginActivity;
import galnevan.xjyt.zyxkC.sdk.activity.AppManager;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.SharedPrefsUtil;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.settingActivity.entity.UpdateManager;
import galnevan.xjyt.zyxkC.settingActivity.entity.VersionInfo;
import galnevan.xjyt.zyxkC.settingActivity.uploadpic.ImageUtils;
import galnevan.xjyt.zyxkC.updatamanage.UpdateManagerN;

/**
 * 设置首页
 *
 */
public class SettingActivity extends ListActivity {
    /**
     * Each of these rows gets its own MyOnClickListener in bindData, but only some of their ids
     * have a case in onClick.
     */
    private LinearLayout userinfo_modify, password_modify, version_upgrade, product_descrip, exit_sys,user_advice,jifen_history,linear_user_jp,linear_user_gxxx;
    private TextView tv_version, tv_exit_sys;
    /**
     * Holds the view inflated by the latest myBuilder call; the dialog buttons are looked up in it
     * right after the dialog is shown.
     */
    private View CustomView;
    public SettingActivity act = null;
    private PackageManager manager;
    /**
     * Stays null until getPackageInfo succeeds in bindData; the upgrade click reads its
     * versionName.
     */
    private PackageInfo info = null;
    private AlertDialog.Builder exiDialog = null;
    /**
     * Set to 1 by the dialog's exit button and to 0 by its restart button; dataHandle reads it to
     * choose what a successful reply means.
     */
    private int extFlag = 0;

    //oss更新
    private String version_no, oss_file_url, remark;
    private UpdateManager mUpdateManager;
    private UpdateManagerN mUpdateManagerN; //最新新的版本下载
    private File cacheFile = new File(Environment.getExternalStorageDirectory() + "/ydbguilding/image/cacheFile");
    /**
     * Assigned inside the setScreenFit call in bindData, before initHeadImg's callback uses it.
     */
    private ImageView img_ewm; //二维码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hypx_setting);
        StringUtil.InitTheme(mContext, findViewById(R.id.app_main_bg));
        // Runs after bindData, so info and the click listeners already exist when the version
        // reply fills the update fields.
        bindData();
        getVersion();
    }

    public void back_bt(View view) {
        finish();
    }

    @Override
    protected void bindData() {
        tv_version = (TextView) findViewById(R.id.tv_version);


        linear_user_gxxx = (LinearLayout) findViewById(R.id.linear_user_gxxx);
        linear_user_jp = (LinearLayout) findViewById(R.id.linear_user_jp);
        userinfo_modify = (LinearLayout) findViewById(R.id.userinfo_modify);
        password_modify = (LinearLayout) findViewById(R.id.password_modify);
        user_advice = (LinearLayout) findViewById(R.id.linear_user_advice);
        version_upgrade = (LinearLayout) findViewById(R.id.version_upgrade);
        product_descrip = (LinearLayout) findViewById(R.id.product_descrip);
        exit_sys = (LinearLayout) findViewById(R.id.exit_sys);
        jifen_history = (LinearLayout) findViewById(R.id.jifen_history);
        tv_exit_sys = (TextView) findViewById(R.id.tv_exit_sys);

        userinfo_modify.setOnClickListener(new MyOnClickListener());
        password_modify.setOnClickListener(new MyOnClickListener());
        user_advice.setOnClickListener(new MyOnClickListener());
        version_upgrade.setOnClickListener(new MyOnClickListener());
        product_descrip.setOnClickListener(new MyOnClickListener());
        exit_sys.setOnClickListener(new MyOnClickListener());
        jifen_history.setOnClickListener(new MyOnClickListener());
        tv_exit_sys.setOnClickListener(new MyOnClickListener());
        linear_user_jp.setOnClickListener(new MyOnClickListener());
        linear_user_gxxx.setOnClickListener(new MyOnClickListener());


        // 获取packagemanager的实例
        manager = getPackageManager();
        // getPackageName()是你当前类的包名，0代表是获取版本信息
        try {
            // Flag 0 asks for no extra package data, since only versionName is used. If the lookup
            // throws, the label keeps its layout text and info stays null.
            info = manager.getPackageInfo(getPackageName(), 0);
            tv_version.setText("v" + info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        StringUtil.setScreenFit(330, 345, this, img_ewm = (ImageView) findViewById(R.id.img_ewm));

        // The relative path loses its leading slash in initHeadImg and is appended to URL_BASE.
        String pic = "/images/mobiledown.png";
        initHeadImg(pic);
    }

    /**
     * 加载图片
     *
     * @param pic 图片地址
     */
    protected void initHeadImg(final String pic) {
        // For example, "/images/mobiledown.png" becomes URL_BASE + "images/mobiledown.png",
        // because substring(1) removes the first character.
        String urlStr = http.URLConstant.URL_BASE + pic.substring(1);

        // An empty path or the literal text "null" leaves the image as it is.
        if (StringUtil.isEmpty(pic) || "null".equals(pic)) {
            return;
        }
        URL url;
        try {
            // If the URL is malformed, the method returns and nothing is loaded.
            url = new URL(urlStr);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The cache key is the full URL with every slash removed. The callback only replaces the
        // image when a bitmap was returned.
        ImageUtils.onLoadImage(
                urlStr.replace("/", ""),
                url, new ImageUtils.OnLoadImageListener() {
                    @Override
                    public void OnLoadImage(Bitmap bitmap, String bitmapPath) {
                        if (bitmap != null) {
                            img_ewm.setImageBitmap(bitmap);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each call inflates a new R.layout.dialog, stores it in CustomView and returns a dark-themed
     * builder with that view; the caller shows it.
     */
    protected AlertDialog.Builder myBuilder(SettingActivity dialogWindows) {
        LayoutInflater inflater = getLayoutInflater();
        // Dialog主题风格
        AlertDialog.Builder builder = new AlertDialog.Builder(dialogWindows, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
        CustomView = inflater.inflate(R.layout.dialog, null);
        return builder.setView(CustomView);
    }

    @Override
    protected void bindListener() {

    }

    /**
     * 自定义点击按钮
     */
    public class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Only five ids have cases here; taps on the other rows that have listeners fall
            // through to default and do nothing.
            switch (v.getId()) {
                case R.id.userinfo_modify:
                    startActivity(new Intent(SettingActivity.this, PhoneModify.class));
                    break;
                case R.id.password_modify:
                    startActivity(new Intent(SettingActivity.this, PasswordModify.class));
                    AppManager.getAppManager().addActivity(SettingActivity.this);
                    break;
                case R.id.version_upgrade:
                    String versionName  =info.versionName;
                    // For example, installed "1.2.0" with server "1.2.1" starts the update. Equal
                    // values, or no version reply yet, show the up-to-date toast.
                    if (StringUtil.isEmpty(version_no) || versionName.equals(version_no)) {
                        Toast.makeText(mContext, "已经是最新版本了！", Toast.LENGTH_SHORT).show();
                    } else {
                        mUpdateManagerN = new UpdateManagerN(mContext, version_no, oss_file_url, remark);
                        mUpdateManagerN.checkUpdateInfo();
                    }
                    break;
                case R.id.product_descrip:
                    startActivity(new Intent(SettingActivity.this, ProductDescrip.class));
                    break;
                case R.id.tv_exit_sys:
                    // A new dialog and view are built on each tap, so the buttons below are looked
                    // up in the view from this call.
                    final AlertDialog.Builder builder = myBuilder(SettingActivity.this);
                    final AlertDialog dialog = builder.show();
                    // Tapping outside does not close the dialog; only its three buttons do.
                    dialog.setCanceledOnTouchOutside(false);
                    Button exit = (Button) CustomView.findViewById(R.id.exit);
                    exit.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Set before sendRequest so that a successful loginOut reply makes
                            // dataHandle exit the process.
                            extFlag = 1;
                            // Any exception from dismiss is ignored so that the logout steps below
                            // still run.
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {

                            }
                            //移除sharePerf存储用户信息
                            SharedPrefsUtil.putStringValue(mContext, "userInfo", "1");
                            // Both logout buttons store "1" under userInfo and "0" under isLogin
                            // before notifying the server.
                            SharedPrefsUtil.putStringValue(mContext, "isLogin", "0");
                            // finish and finishAllActivity run right after the request is sent;
                            // its reply is handled later in dataHandle.
                            sendRequest();
                            finish();
                            AppManager.getAppManager().finishAllActivity();
                        }
                    });
                    Button restart = (Button) CustomView.findViewById(R.id.restart);
                    restart.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {

                            }
                            //移除sharePerf存储用户信息
                            SharedPrefsUtil.putStringValue(mContext, "userInfo", "1");
                            SharedPrefsUtil.putStringValue(mContext, "isLogin", "0");
                            sendRequest();
                            Intent in = new Intent();
                            in.setClass(SettingActivity.this, LoginActivity.class);
                            startActivity(in);
                            // With extFlag at 0, a successful loginOut reply goes to the version
                            // branch of dataHandle, which only changes the fields if the content
                            // is a VersionInfo.
                            extFlag = 0;
                            finish();
                        }
                    });
                    Button cancle = (Button) CustomView.findViewById(R.id.cancle);
                    cancle.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {

                            }

                        }
                    });

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 获取版本号
     */
    private void getVersion() {
        // Sends no parameters; the reply is delivered through handler to dataHandle.
        DataDao.getInstance().requestData(this, handler,
                ResultDataMethod.OBJECT,
                "/app/mycenter", "androidVersion",
                null,
                RequestMethod.POST,
                RegistData.class);
    }


    @Override
    protected void sendRequest() {
        // Uses the same path, handler and result class as getVersion, so the two replies are told
        // apart only by extFlag.
        DataDao.getInstance().requestData(this, handler,
                ResultDataMethod.OBJECT,
                "/app/mycenter",
                "loginOut",
                null,
                RequestMethod.POST,
                RegistData.class);
    }

    @Override
    protected void dataHandle(Object data) {


        if (data == null) {
            return;
        }
        // Rewraps the reply with VersionInfo as the single-object class and no list class.
        RegistData rd = new RegistData((RegistData) data, null, VersionInfo.class);
        // Replies whose status is not "1" are ignored.
        if ("1".equals(rd.getSTATUS())) {
            if (extFlag == 1) {
                // Ends the process, so the reset on the next line is never reached.
                System.exit(0);
                extFlag = 0;
            } else {
                // The type check keeps other payloads from overwriting the update fields; the
                // earlier values stay in place.
                if (rd.getRetCtnJsonObj() instanceof VersionInfo) {
                    VersionInfo vinfo = (VersionInfo) rd.getRetCtnJsonObj();
                    version_no = vinfo.getVersion_code();
                    oss_file_url = vinfo.getFile_url();
                    remark = vinfo.getRemark();
                }
            }
        }
    }
}
