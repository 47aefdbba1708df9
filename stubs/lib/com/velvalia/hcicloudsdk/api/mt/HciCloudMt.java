// Stand-in for the HCI cloud SDK's HciCloudMt: machine translation. Translation needs a licence,
// which the stand-in never holds (see HciCloudSys), so the engine never initialises and every
// session call reports HCI_MT没有初始化.
package com.velvalia.hcicloudsdk.api.mt;

import com.velvalia.hcicloudsdk.api.HciCloudSys;
import com.velvalia.hcicloudsdk.common.Session;
import com.velvalia.hcicloudsdk.common.mt.MtTransResult;

public class HciCloudMt {

    public static final int HCI_ERR_MT_NOT_INIT = 600;

    /**
     * 100 before hciInit; otherwise the licence is refused (112).
     */
    public static int hciMtInit(String config) {
        if (!HciCloudSys.isInitialized()) {
            return HciCloudSys.HCI_ERR_SYS_NOT_INIT;
        }
        return HciCloudSys.HCI_ERR_SYS_CHECKAUTH_RESPONSE_FAILED;
    }

    public static int hciMtSessionStart(String config, Session session) {
        return HCI_ERR_MT_NOT_INIT;
    }

    public static int hciMtTrans(Session session, String text, String config, MtTransResult result) {
        return HCI_ERR_MT_NOT_INIT;
    }

    public static int hciMtSessionStop(Session session) {
        return HCI_ERR_MT_NOT_INIT;
    }
}
