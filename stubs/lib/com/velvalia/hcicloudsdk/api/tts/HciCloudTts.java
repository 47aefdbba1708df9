// Stand-in for the HCI cloud SDK's HciCloudTts: speech synthesis. It needs a licence, which the
// stand-in never holds (see HciCloudSys), so the engine never initialises.
package com.velvalia.hcicloudsdk.api.tts;

import com.velvalia.hcicloudsdk.api.HciCloudSys;

public class HciCloudTts {

    /**
     * 100 before hciInit; otherwise the licence is refused (112).
     */
    public static int hciTtsInit(String config) {
        if (!HciCloudSys.isInitialized()) {
            return HciCloudSys.HCI_ERR_SYS_NOT_INIT;
        }
        return HciCloudSys.HCI_ERR_SYS_CHECKAUTH_RESPONSE_FAILED;
    }
}
