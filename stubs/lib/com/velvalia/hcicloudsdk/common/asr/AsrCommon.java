// Stand-in for the HCI cloud SDK's AsrCommon: the base of the asynchronous recognition engines.
// Recognition needs a licence, which the stand-in never holds (see HciCloudSys), so the ASR
// engine is never initialised: startAsync reports error 200 (HCI_ASR没有初始化) to the handler
// from its own thread, unless cancelAsync came first, and closes the audio source.
package com.velvalia.hcicloudsdk.common.asr;

import com.velvalia.hcicloudsdk.api.HciCloudSys;
import com.velvalia.hcicloudsdk.common.CloudParam;
import com.velvalia.hcicloudsdk.common.IAudioSource;

import java.util.HashMap;

public abstract class AsrCommon {

    public static final int HCI_ERR_ASR_NOT_INIT = 200;

    protected final IAsrHandler handler;
    private volatile boolean cancelled;

    protected AsrCommon(IAsrHandler handler) {
        this.handler = handler;
    }

    /**
     * Reads a config string "key=value,key=value" into a map.
     */
    public static HashMap<String, String> parseConfig(String config) {
        return new HashMap<String, String>(CloudParam.parse(config));
    }

    public void startAsync(final IAudioSource audioSource, String config, String cloudUrl,
            String userName, String password) {
        cancelled = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (audioSource != null) {
                    audioSource.close();
                }
                if (!cancelled && handler != null) {
                    handler.onError(AsrCommon.this,
                            HciCloudSys.hciGetErrorInfo(HCI_ERR_ASR_NOT_INIT), HCI_ERR_ASR_NOT_INIT);
                }
            }
        }, getClass().getSimpleName()).start();
    }

    public void cancelAsync() {
        cancelled = true;
    }
}
