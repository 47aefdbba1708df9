// Stand-in for the HCI cloud SDK's MtTransResult: the text a translation gives back.
package com.velvalia.hcicloudsdk.common.mt;

public class MtTransResult {

    private String transResult;

    public String getTransResult() {
        return transResult;
    }
}
