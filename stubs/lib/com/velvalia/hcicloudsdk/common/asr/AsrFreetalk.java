// Stand-in for the HCI cloud SDK's AsrFreetalk: cloud or local free-talk recognition (see AsrCommon).
package com.velvalia.hcicloudsdk.common.asr;

public class AsrFreetalk extends AsrCommon {

    public AsrFreetalk(IAsrHandler handler) {
        super(handler);
    }
}
