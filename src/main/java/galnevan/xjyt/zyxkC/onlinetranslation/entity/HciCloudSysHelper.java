/*
 * init builds the SDK configuration from AccountInfo, initialises the system and then checks the
 * licence; a system already initialised passes the first step. When the licence check fails, the
 * system is released before the error code is returned, so callers should release only after a
 * zero result. The singleton holds no state of its own.
 */
package galnevan.xjyt.zyxkC.onlinetranslation.entity;

import android.content.Context;
import android.util.Log;

import com.velvalia.hcicloudsdk.api.HciCloudSys;
import com.velvalia.hcicloudsdk.common.AuthExpireTime;
import com.velvalia.hcicloudsdk.common.InitParam;

/**
 * 灵云系统初始化与授权检查。A refused licence releases the system again and its error code is
 * returned; nothing that needs the licence may run then.
 */
public class HciCloudSysHelper {

    private static final String TAG = HciCloudSysHelper.class.getSimpleName();

    private static HciCloudSysHelper mInstance;

    private HciCloudSysHelper() {
    }

    public static synchronized HciCloudSysHelper getInstance() {
        if (mInstance == null) {
            mInstance = new HciCloudSysHelper();
        }
        return mInstance;
    }

    /**
     * 初始化灵云系统并检查授权；返回 0 表示成功，否则为错误码。
     */
    public int init(Context context) {
        // AccountInfo must be loaded first; otherwise the cloud address and keys passed here are
        // null.
        String strConfig = getInitParam(context).getStringConfig();
        int errCode = HciCloudSys.hciInit(strConfig, context);
        // HCI_ERR_SYS_ALREADY_INIT is let through, so a second init still goes on to the licence
        // check.
        if (errCode != HciCloudSys.HCI_ERR_NONE && errCode != HciCloudSys.HCI_ERR_SYS_ALREADY_INIT) {
            Log.e(TAG, "hciInit error: " + HciCloudSys.hciGetErrorInfo(errCode));
            return errCode;
        }
        errCode = checkAuthAndUpdateAuth();
        if (errCode != HciCloudSys.HCI_ERR_NONE) {
            Log.e(TAG, "CheckAuthAndUpdateAuth error: " + HciCloudSys.hciGetErrorInfo(errCode));
            // Undoes hciInit, so a caller that received an error has nothing left to release.
            HciCloudSys.hciRelease();
            return errCode;
        }
        return HciCloudSys.HCI_ERR_NONE;
    }

    /**
     * 释放灵云系统。
     */
    public void release() {
        HciCloudSys.hciRelease();
    }

    private InitParam getInitParam(Context context) {
        AccountInfo account = AccountInfo.getInstance();
        InitParam initParam = new InitParam();
        // The licence data is kept in the app's private files directory.
        initParam.addParam("authPath", context.getFilesDir().getAbsolutePath());
        // Automatic cloud licence checks are off, so checkAuthAndUpdateAuth decides when the
        // server is asked.
        initParam.addParam("autoCloudAuth", "no");
        initParam.addParam("cloudUrl", account.getCloudUrl());
        initParam.addParam("developerKey", account.getDeveloperKey());
        initParam.addParam("appKey", account.getAppKey());
        return initParam;
    }

    /**
     * The stored licence counts while its expire time is ahead; otherwise the licence server is
     * asked (hciCheckAuth).
     */
    private int checkAuthAndUpdateAuth() {
        AuthExpireTime objExpireTime = new AuthExpireTime();
        int errCode = HciCloudSys.hciGetAuthExpireTime(objExpireTime);
        if (errCode == HciCloudSys.HCI_ERR_NONE
                && objExpireTime.getExpireTime() * 1000L > System.currentTimeMillis()) {
            return HciCloudSys.HCI_ERR_NONE;
        }
        // Its result, zero or an error code, goes straight back to init.
        return HciCloudSys.hciCheckAuth();
    }
}
