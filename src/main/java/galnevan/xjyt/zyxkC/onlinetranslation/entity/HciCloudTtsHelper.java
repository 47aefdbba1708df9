/*
 * Builds the configuration string for starting speech synthesis: it chooses a data folder on
 * external storage named after the app's package, copies the app's assets into it first so the
 * engine finds its files there, then adds that folder, the so-file flag and the account's
 * capability keys.
 */
package galnevan.xjyt.zyxkC.onlinetranslation.entity;

import android.content.Context;
import android.os.Environment;

import com.velvalia.hcicloudsdk.common.tts.TtsInitParam;

import java.io.File;

/**
 * 语音合成初始化参数。
 */
public class HciCloudTtsHelper {

    /**
     * hciTtsInit 的配置：数据目录（复制 assets 到其中）与账号的能力（capKey）。
     */
    public static String getInitConfig(Context context) {
        String dataPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + "velvalia" + File.separator + context.getPackageName() + File.separator + "data";
        HciCloudHelper.copyAssetsFiles(context, dataPath);
        TtsInitParam ttsInitParam = new TtsInitParam();
        ttsInitParam.addParam("dataPath", dataPath);
        ttsInitParam.addParam("fileFlag", "android_so");
        ttsInitParam.addParam("initCapKeys", AccountInfo.getInstance().getCapKey());
        return ttsInitParam.getStringConfig();
    }
}
