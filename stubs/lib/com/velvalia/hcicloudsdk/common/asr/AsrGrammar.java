// Stand-in for the HCI cloud SDK's AsrGrammar: grammar-based recognition (see AsrCommon).
package com.velvalia.hcicloudsdk.common.asr;

public class AsrGrammar extends AsrCommon {

    public AsrGrammar(IAsrHandler handler) {
        super(handler);
    }
}
