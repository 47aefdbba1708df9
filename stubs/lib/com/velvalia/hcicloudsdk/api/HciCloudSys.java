// Stand-in for the HCI cloud SDK's HciCloudSys: system init/release and the licence check.
// hciInit checks the config's required items; the licence check always refuses (no licence is
// held: the expire time read back is always in the past and hciCheckAuth always fails), so no
// engine can be initialised.
package com.velvalia.hcicloudsdk.api;

import android.content.Context;

import com.velvalia.hcicloudsdk.common.AuthExpireTime;
import com.velvalia.hcicloudsdk.common.CloudParam;

import java.util.HashMap;
import java.util.Map;

public class HciCloudSys {

    public static final int HCI_ERR_NONE = 0;
    public static final int HCI_ERR_PARAM_INVALID = 1;
    public static final int HCI_ERR_SYS_NOT_INIT = 100;
    public static final int HCI_ERR_SYS_ALREADY_INIT = 101;
    public static final int HCI_ERR_SYS_CONFIG_AUTHPATH_MISSING = 102;
    public static final int HCI_ERR_SYS_CONFIG_CLOUDURL_MISSING = 103;
    public static final int HCI_ERR_SYS_CONFIG_DEVELOPERKEY_MISSING = 108;
    public static final int HCI_ERR_SYS_AUTHFILE_INVALID = 111;
    public static final int HCI_ERR_SYS_CHECKAUTH_RESPONSE_FAILED = 112;
    public static final int HCI_ERR_SYS_CONFIG_APPKEY_MISSING = 115;

    private static final Map<Integer, String> ERROR_INFO = new HashMap<Integer, String>();

    static {
        ERROR_INFO.put(0, "正确");
        ERROR_INFO.put(1, "函数的传入参数错误");
        ERROR_INFO.put(100, "HCI_SYS未初始化");
        ERROR_INFO.put(101, "HCI_SYS多次初始化");
        ERROR_INFO.put(102, "缺少必需的authPath配置项");
        ERROR_INFO.put(103, "缺少必需的cloudUrl配置项");
        ERROR_INFO.put(108, "缺少必需的developerKey配置项");
        ERROR_INFO.put(111, "读取授权文件错误");
        ERROR_INFO.put(112, "服务器返回获取云端授权失败");
        ERROR_INFO.put(115, "缺少必需的appkey配置项");
        ERROR_INFO.put(200, "HCI_ASR没有初始化");
        ERROR_INFO.put(500, "HCI_TTS没有初始化");
        ERROR_INFO.put(600, "HCI_MT没有初始化");
    }

    private static boolean initialized;

    public static synchronized int hciInit(String config, Context context) {
        if (initialized) {
            return HCI_ERR_SYS_ALREADY_INIT;
        }
        if (config == null || context == null) {
            return HCI_ERR_PARAM_INVALID;
        }
        Map<String, String> map = CloudParam.parse(config);
        if (isEmpty(map.get("authPath"))) {
            return HCI_ERR_SYS_CONFIG_AUTHPATH_MISSING;
        }
        if (isEmpty(map.get("cloudUrl"))) {
            return HCI_ERR_SYS_CONFIG_CLOUDURL_MISSING;
        }
        if (isEmpty(map.get("developerKey"))) {
            return HCI_ERR_SYS_CONFIG_DEVELOPERKEY_MISSING;
        }
        if (isEmpty(map.get("appKey"))) {
            return HCI_ERR_SYS_CONFIG_APPKEY_MISSING;
        }
        initialized = true;
        return HCI_ERR_NONE;
    }

    public static synchronized int hciRelease() {
        if (!initialized) {
            return HCI_ERR_SYS_NOT_INIT;
        }
        initialized = false;
        return HCI_ERR_NONE;
    }

    /**
     * Whether hciInit has succeeded and hciRelease not yet been called.
     */
    public static synchronized boolean isInitialized() {
        return initialized;
    }

    /**
     * No licence is held, so the expire time read back is 0 (1970), always already past.
     */
    public static synchronized int hciGetAuthExpireTime(AuthExpireTime expireTime) {
        if (!initialized) {
            return HCI_ERR_SYS_NOT_INIT;
        }
        if (expireTime == null) {
            return HCI_ERR_PARAM_INVALID;
        }
        expireTime.setExpireTime(0L);
        return HCI_ERR_NONE;
    }

    /**
     * The licence server stand-in always refuses.
     */
    public static synchronized int hciCheckAuth() {
        if (!initialized) {
            return HCI_ERR_SYS_NOT_INIT;
        }
        return HCI_ERR_SYS_CHECKAUTH_RESPONSE_FAILED;
    }

    public static String hciGetErrorInfo(int code) {
        String info = ERROR_INFO.get(code);
        return info != null ? info : "未知错误(" + code + ")";
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty() || "null".equals(s);
    }
}
