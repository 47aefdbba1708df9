/*
 * Sets up location, mapping and cloud speech and translation services for the app, and offers
 * helpers for grammar assets and recorded audio. onCreate runs at process start: it creates the
 * location service, initialises the map SDK and publishes the instance through the static act
 * field. initMT is a separate step for callers to run later. It loads account info, starts the
 * cloud system SDK with the parameters from getInitParam, confirms authorisation through
 * checkAuthAndUpdateAuth, copies asset data to external storage and starts machine translation. It
 * leaves its outcomes in the static errCode2 and isPlayerInitSuccess fields.
 */
package com.baidu.location.demo;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.baidu.location.service.LocationService;
import com.baidu.mapapi.SDKInitializer;
import com.velvalia.hcicloudsdk.android.tts.player.TTSPlayer;
import com.velvalia.hcicloudsdk.api.HciCloudSys;
import com.velvalia.hcicloudsdk.api.mt.HciCloudMt;
import com.velvalia.hcicloudsdk.api.tts.HciCloudTts;
import com.velvalia.hcicloudsdk.common.AuthExpireTime;
import com.velvalia.hcicloudsdk.common.InitParam;
import com.velvalia.hcicloudsdk.common.asr.AsrInitParam;
import com.velvalia.hcicloudsdk.common.mt.MtInitParam;
import com.velvalia.hcicloudsdk.common.tts.TtsConfig;
import com.velvalia.hcicloudsdk.common.tts.TtsInitParam;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import galnevan.xjyt.zyxkC.onlinetranslation.entity.AccountInfo;
import galnevan.xjyt.zyxkC.onlinetranslation.entity.HciCloudHelper;
import galnevan.xjyt.zyxkC.onlinetranslation.entity.HciCloudSysHelper;
import galnevan.xjyt.zyxkC.onlinetranslation.entity.HciCloudTtsHelper;

public class LocationApplication extends Application {

    public LocationService locationService;
    private AccountInfo mAccountInfo;
    /**
     * Static handle to the running application, assigned in onCreate, so code without a Context
     * can reach locationService and initMT; it is null until onCreate has run.
     */
    public static LocationApplication act;
    /**
     * Holds the value returned by initPlayer during the last initMT run that got past
     * authorisation; it stays false when initMT exits early.
     */
    public static boolean isPlayerInitSuccess = false;
    public static TTSPlayer mTtsPlayer = null;

    private String mAudioName = null;
    /**
     * Result code of hciMtInit from the last initMT run, where 0 means success; it stays 0 if
     * initMT returned before reaching translation setup.
     */
    public static int errCode2 = 0;
    private TtsConfig ttsConfig = null;

    /**
     * Lookup from SDK error codes, written as decimal strings such as "101", to message text;
     * setMap fills it at the start of initMT.
     */
    Map<String, String> map;

    @Override
    public void onCreate() {
        super.onCreate();
        // The location service gets the application context rather than an activity, so it can
        // live as long as the process.
        locationService = new LocationService(getApplicationContext());

        SDKInitializer.initialize(getApplicationContext());
        // Assigned last, so act only becomes visible once both services above have been created.
        act = this;

    }

    /**
     * Performs the ordered cloud SDK startup: system init, then authorisation, then ASR parameter
     * and asset preparation, then machine translation, then the player. Each failure before
     * translation shows a toast and returns, so later steps never run on an uninitialised or
     * unauthorised SDK.
     */
    public void initMT() {
        setMap();
        mAccountInfo = AccountInfo.getInstance();
        // Loading the account is a precondition for everything below, because getInitParam reads
        // the cloud URL, developer key and app key from this singleton.
        boolean isLoadSuccess = mAccountInfo.loadAccountInfo(getApplicationContext());

        if (isLoadSuccess) {
            InitParam initParam = getInitParam();
            String strConfig = initParam.getStringConfig();

            int initResult = HciCloudSys.hciInit(strConfig, this);
            // Code 101 is listed in the map as the system SDK being initialised more than once. It
            // is accepted like 0, so calling initMT a second time still goes on to the later
            // steps.
            if (initResult != 0 && initResult != 101) {
                Toast.makeText(getApplicationContext(), "hciInit error: " +
                        HciCloudSys.hciGetErrorInfo(initResult), Toast.LENGTH_SHORT).show();
                return;
            }

            // Authorisation is checked here by hand because getInitParam sets autoCloudAuth to no.
            initResult = checkAuthAndUpdateAuth();
            if (initResult != 0) {
                Toast.makeText(getApplicationContext(), "CheckAuthAndUpdateAuth error: " +
                        HciCloudSys.hciGetErrorInfo(initResult), Toast.LENGTH_SHORT).show();

                // Releases the system SDK that hciInit just started, so a later initMT call begins
                // from an uninitialised state instead of hitting code 101.
                HciCloudSys.hciRelease();
                return;
            }

            String capKey = mAccountInfo.getCapKey();
            AsrInitParam asrInitParam = new AsrInitParam();
            asrInitParam.addParam("initCapKeys", "asr.cloud.freetalk;asr.cloud.freetalk.uyghur");

            // Resolves to <external storage>/velvalia/<package name>/data, the same folder
            // initPlayer uses. The copy on the next line puts the asset data files there before
            // their path is handed to the SDK.
            String dataPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "velvalia" + File.separator + getApplicationContext().getPackageName() + File.separator + "data";
            HciCloudHelper.copyAssetsFiles(getApplicationContext(), dataPath);

            asrInitParam.addParam("dataPath", dataPath);

            // A grammar asset is read only when the account's capability key names a local grammar
            // capability.
            if (capKey.contains("local.grammar")) {
                loadGrammar("stock_10001.gram");
            }

            String idencCapKey = "capkey=" + capKey + "," + "isFile=no,grammarType=jsgf";

            MtInitParam initParam2 = new MtInitParam();
            // Derives the native library folder from the internal files folder; for example
            // /data/data/com.example/files becomes /data/data/com.example/lib. The fileFlag
            // android_so below works with this path.
            String dataPath2 = getApplicationContext().getFilesDir().getAbsolutePath().replace("files", "lib");
            initParam2.addParam("dataPath", dataPath2);
            initParam2.addParam("fileFlag", "android_so");


            initParam2.addParam("initCapKeys", "mt.cloud.translate");
            // The result is stored rather than checked, so a translation failure does not stop
            // initPlayer from running.
            errCode2 = HciCloudMt.hciMtInit(initParam2.getStringConfig());

            isPlayerInitSuccess = initPlayer();
        } else {
            Toast.makeText(getApplicationContext(), "加载灵云账号失败！请在assets/AccountInfo.txt文件中填写正确的灵云账户信息，账户需要从www.hcicloud.com开发者社区上注册申请。", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Alternative startup that hands system and TTS initialisation to the helper classes instead
     * of building the parameters inline.
     */
    private void initSDK(Context context) {
        AccountInfo.getInstance().loadAccountInfo(this);

        HciCloudSysHelper.getInstance().init(context);

        HciCloudTts.hciTtsInit(HciCloudTtsHelper.getInitConfig(context));
    }

    /**
     * Rebuilt from scratch on each call, so repeated initMT runs replace the map instead of adding
     * to it. Codes are grouped by hundreds: 0 to 24 are general, 100s are the system SDK, and each
     * later hundred block belongs to one capability such as ASR, TTS or MT.
     */
    private void setMap() {
        map = new HashMap<String, String>();

        map.put("-1", "未知错误");
        map.put("0", "正确");
        map.put("1", "函数的传入参数错误");
        map.put("2", "申请内存失败");
        map.put("3", "配置串参数错误");
        map.put("4", "缺少必需的capKey配置项");
        map.put("5", "CAPKEY与当前引擎不匹配");
        map.put("6", "缺少必需的dataPath配置项");
        map.put("7", "配置项不支持");
        map.put("8", "连接服务器失败，服务器无响应");
        map.put("9", "服务器访问超时");
        map.put("10", "服务器返回的数据格式不正确");
        map.put("11", "服务器返回操作失败");
        map.put("12", "没有找到指定的能力");
        map.put("13", "不是本地能力的KEY");
        map.put("14", "缺少本地库文件");
        map.put("15", "找不到对应的网络服务地址");
        map.put("16", "无效的会话");
        map.put("17", "开启会话过多");
        map.put("18", "还有会话没有停止");
        map.put("19", "启动日志错误");
        map.put("20", "传入的数据量超过可处理的上限");
        map.put("21", "加载codec编码库失败");
        map.put("22", "暂不支持");
        map.put("23", "加载库失败");
        map.put("24", "天行账号获取失败");

        map.put("100", "HCI_SYS未初始化");
        map.put("101", "HCI_SYS多次初始化");
        map.put("102", "缺少必需的authPath配置项");
        map.put("103", "缺少必需的cloudUrl配置项");
        map.put("104", "缺少必需的userId配置项");
        map.put("105", "缺少必需的password配置项");
        map.put("106", "缺少必需的platformId配置项");
        map.put("107", "缺少必需的developerId配置项");
        map.put("108", "缺少必需的developerKey配置项");
        map.put("109", "缺少必需的appNo配置项");
        map.put("110", "读写用户信息文件错误");
        map.put("111", "读取授权文件错误");
        map.put("112", "服务器返回获取云端授权失败");
        map.put("113", "服务器返回注册用户失败");
        map.put("114", "仍然有能力在使用（尚未反初始化）");
        map.put("115", "缺少必需的appkey配置项");

        map.put("200", "HCI_ASR没有初始化");
        map.put("201", "HCI_ASR多次初始化");
        map.put("202", "使用confirm，但没有确认任务");
        map.put("203", "错误的CheckFlag项");
        map.put("204", "语法数据太大");
        map.put("205", "ASR本地引擎尚未初始化");
        map.put("206", "ASR本地引擎初始化失败");
        map.put("207", "读取语法文件失败");
        map.put("208", "加载语法文件失败");
        map.put("209", "ASR本地引擎识别失败");
        map.put("210", "语法ID无效");
        map.put("211", "实时识别时未检测到音频末端，继续等待数据");
        map.put("212", "加载语法数量已达上限");
        map.put("213", "该语法正在使用中");
        map.put("214", "实时识别时检测到末端，或者缓冲区满，需要使用NULL获取结果");
        map.put("215", "上传本地数据时，无用于上传的数据");

        map.put("300", "HCI_HWR没有初始化");
        map.put("301", "HCI_HWR多次初始化");
        map.put("302", "使用confirm，但没有确认任务");
        map.put("303", "HWR本地引擎初始化失败");
        map.put("304", "HWR本地引擎操作（识别、获取拼音、获取联想结果）失败");
        map.put("305", "没有可用于上传的数据");
        map.put("306", "HWR本地引擎开启会话失败");
        map.put("307", "SDK初始化时未传入本地能力却在创建会话时使用了本地能力");
        map.put("308", "单字能力、多语种字典时，未传入sublang");
        map.put("309", "传入了领域数目超过了4个");

        map.put("400", "HCI_OCR没有初始化");
        map.put("401", "HCI_OCR多次初始化");
        map.put("402", "OCR本地引擎初始化失败");
        map.put("403", "OCR本地引擎操作（倾斜校正、版面分析、识别、预处理、压缩）失败");
        map.put("404", "SDK初始化时未传入本地能力却在创建会话时使用了本地能力");
        map.put("405", "载入本地文件或者本地图片缓冲失败");
        map.put("406", "保存OCR_IMAGE到本地文件失败");
        map.put("407", "未设置要处理的图片就进行了倾斜校正、版面分析、识别等操作");
        map.put("408", "加载模板文件失败");
        map.put("409", "加载模板数量已达上限");
        map.put("410", "传入的模板ID不在加载的模板列表中");
        map.put("411", "还有会话在使用要卸载的模板");
        map.put("412", "OCR获取切边信息失败");
        map.put("413", "OCR切边失败");
        map.put("414", "OCR识别判断返回失败");
        map.put("415", "OCR识别图片不清晰");
        map.put("416", "OCR本地模板templateid参数缺失");
        map.put("417", "OCR模板templateindex参数缺失");
        map.put("418", "OCR模板templatepageindex参数缺失");
        map.put("419", "OCR云端模板property参数缺失");

        map.put("500", "HCI_TTS没有初始化");
        map.put("501", "HCI_TTS多次初始化");
        map.put("502", "TTS会话正忙，例如在合成回调函数中又调用了合成");
        map.put("503", "TTS本地引擎开启会话失败");
        map.put("504", "TTS本地引擎合成失败");
        map.put("505", "TTS(NU)本地引擎初始化失败");
        map.put("506", "TTS(NU)本地引擎尚未初始化");
        map.put("507", "TTS云端property参数缺失");

        map.put("600", "HCI_MT没有初始化");
        map.put("601", "HCI_MT多次初始化");

        map.put("700", "HCI_NLU没有初始化");
        map.put("701", "HCI_NLU多次初始化");
        map.put("702", "NLU本地引擎开启会话失败");
        map.put("703", "NLU本地引擎识别失败");
        map.put("704", "识别结果为空");

        map.put("800", "HCI_KB没有初始化");
        map.put("801", "HCI_KB多次初始化");
        map.put("802", "KB本地引擎开启会话失败");
        map.put("803", "KB本地引擎识别失败");
        map.put("804", "容错音节无法判断类型");
        map.put("805", "已经在用户词库中存在");
        map.put("806", "使用confirm，但没有确认任务");

        map.put("900", "HCI_VPR没有初始化");
        map.put("901", "HCI_VPR多次初始化");
        map.put("902", "VPR本地引擎初始化失败");
        map.put("903", "VPR本地引擎处理失败");
        map.put("904", "VPR用户不存在");
        map.put("905", "VPR本地引擎开启会话失败");
        map.put("906", "VPR缺少userId配置项");
        map.put("907", "VPR缺少groupId配置项");
        map.put("908", "实时识别检测到末端，等待");
        map.put("909", "语音太短");
        map.put("910", "音量太高");
        map.put("911", "音量太低");
        map.put("912", "噪音太大");

        map.put("1000", "HCI_FPR没有初始化");
        map.put("1001", "HCI_FPR多次初始化");
        map.put("1002", "FPR本地引擎初始化失败");
        map.put("1003", "FPR本地引擎处理失败");
        map.put("1004", "FPR用户不存在");
        map.put("1005", "FPR本地引擎开启会话失败");
        map.put("1006", "FPR缺少userId配置项");
        map.put("1007", "FPR缺少dpi配置项");
        map.put("1008", "FPR缺少bgColor配置项");
        map.put("1009", "FPR缺少width配置项");
        map.put("1010", "FPR缺少height配置项");
        map.put("1011", "FPR缺少groupId配置项");

        map.put("1100", "HCI_AFR没有初始化");
        map.put("1101", "HCI_AFR多次初始化");
        map.put("1102", "AFR本地引擎初始化失败");
        map.put("1103", "AFR本地引擎处理失败");
        map.put("1104", "AFR用户不存在");
        map.put("1105", "AFR本地引擎开启会话失败");
        map.put("1106", "AFR缺少userId配置项");
        map.put("1107", "AFR缺少faceid配置项");
        map.put("1108", "AFR缺少groupId配置项");
        map.put("1109", "AFR探测未设置图像信息");
        map.put("1110", "AFR无法打开文件");
        map.put("1111", "AFR输入图像非法");
        map.put("1112", "AFR输入的人脸模型非法");
        map.put("1113", "AFR输入的配置串不合法");
        map.put("1114", "AFR不正确的参数Key");
        map.put("1115", "保存用户模型错误");
        map.put("1116", "引擎错误,一般不会发生");
        map.put("1117", "AFR人脸不存在");
        map.put("1118", "AFR人脸模型不存在");

    }

    /**
     * Prepares TTS init parameters for the two cloud capability keys, separated by a semicolon,
     * and copies assets to the same external data folder initMT uses. It returns false.
     */
    private boolean initPlayer() {
        String capKey = "tts.cloud.uyghur;tts.cloud.wangjing";
        TtsInitParam ttsInitParam = new TtsInitParam();

        String dataPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "velvalia" + File.separator + getPackageName() + File.separator + "data";
        HciCloudHelper.copyAssetsFiles(this, dataPath);
        ttsInitParam.addParam("dataPath", dataPath);
        ttsInitParam.addParam("initCapKeys", capKey);

        return false;
    }

    /**
     * Appends the given bytes to <external storage>/asr_recorder_<mAudioName>.pcm. Because the
     * stream is opened in append mode, successive calls build one continuous raw PCM recording. A
     * failure to create the file throws IllegalStateException, while write failures are only
     * logged.
     */
    public void saveByteToPcm(byte[] volumedata) {
        byte[] data = volumedata;
        File audiofile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/asr_recorder_" + mAudioName + ".pcm");
        if (!audiofile.exists()) {
            try {
                audiofile.createNewFile();
            } catch (IOException e) {
                throw new IllegalStateException("Failed to create "
                        + audiofile.toString());
            }
        }
        OutputStream os = null;
        try {
            os = new FileOutputStream(audiofile, true);
            BufferedOutputStream bos = new BufferedOutputStream(os);
            DataOutputStream dos = new DataOutputStream(bos);
            for (int i = 0; i < data.length; i++) {
                dos.writeByte(data[i]);
            }
            // Closing the DataOutputStream flushes the buffer and closes the whole chain. The
            // finally block closes os again to cover the case where writing threw before this
            // line.
            dos.close();
        } catch (Throwable t) {
            Log.e("AudioRecord", "Recording Failed");
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Returns the whole asset as a string decoded with the platform default charset, or an empty
     * string if opening or reading throws IOException.
     */
    private String loadGrammar(String fileName) {
        String content = "";
        InputStream in = null;
        try {
            in = getAssets().open(fileName);
            // The buffer is sized from available() and filled by one read call, so the result
            // depends on the stream reporting the full asset length.
            byte[] buf = new byte[in.available()];
            in.read(buf);
            content = new String(buf);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // the asset may have failed to open
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return content;
    }

    /**
     * Returns 0 when the stored authorisation has not expired. Otherwise it returns the result of
     * an online hciCheckAuth, and any nonzero value from that call makes initMT release the SDK.
     */
    private int checkAuthAndUpdateAuth() {
        int initResult = 0;

        AuthExpireTime objExpireTime = new AuthExpireTime();
        // When this call fails, the expiry test is skipped and the code goes straight to the
        // online check.
        initResult = HciCloudSys.hciGetAuthExpireTime(objExpireTime);

        if (initResult == 0) {
            // The SDK reports expiry in seconds and Java time is in milliseconds, so it is
            // multiplied by 1000L. The long literal makes the multiplication run in long
            // arithmetic.
            Date date = new Date(objExpireTime.getExpireTime() * 1000L);
            @SuppressWarnings("unused")
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

            // For example, an expire time of 100 seconds becomes 100000 ms, which is earlier than
            // the current time, so control falls through to hciCheckAuth.
            if (objExpireTime.getExpireTime() * 1000L > System.currentTimeMillis()) {
                return initResult;
            }
        }

        initResult = HciCloudSys.hciCheckAuth();
        if (initResult == 0) {
            return initResult;
        }

        return initResult;
    }

    /**
     * Builds the system SDK config string used by hciInit. The authorisation files are kept in
     * internal storage, and the account fields come from AccountInfo, which initMT must have
     * loaded first.
     */
    private InitParam getInitParam() {
        String strAuthDirPath = getFilesDir().getAbsolutePath();


        InitParam initparam = new InitParam();
        initparam.addParam("authPath", strAuthDirPath);
        initparam.addParam("autoCloudAuth", "no");
        initparam.addParam("cloudUrl", AccountInfo.getInstance().getCloudUrl());
        initparam.addParam("developerKey", AccountInfo.getInstance().getDeveloperKey());
        initparam.addParam("appKey", AccountInfo.getInstance().getAppKey());

        String sdcardState = Environment.getExternalStorageState();
        // Logging is configured only while external storage is mounted. Without it, the SDK is
        // started with no log parameters.
        if (Environment.MEDIA_MOUNTED.equals(sdcardState)) {
            String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            String packageName = this.getPackageName();
            String logPath = sdPath + File.separator + "velvalia" + File.separator + packageName + File.separator + "log" + File.separator;

            initparam.addParam("logFilePath", logPath);
            // Passed as strings because InitParam holds every value as text in its config string.
            initparam.addParam("logFileCount", "5");
            initparam.addParam("logFileSize", "1024");
            initparam.addParam("logLevel", "5");

            File fileDir = new File(logPath);
            if (!fileDir.exists()) {
                // The log folder is created ahead of time so it exists before the SDK starts
                // logging into it.
                fileDir.mkdirs();
            }
        }

        return initparam;
    }
}
