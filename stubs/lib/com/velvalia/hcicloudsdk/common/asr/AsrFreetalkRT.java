// Stand-in for the HCI cloud SDK's AsrFreetalkRT: real-time cloud free-talk recognition (see AsrCommon).
package com.velvalia.hcicloudsdk.common.asr;

public class AsrFreetalkRT extends AsrCommon {

    public AsrFreetalkRT(IAsrHandler handler) {
        super(handler);
    }
}
