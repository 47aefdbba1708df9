// Stand-in for the HCI cloud SDK's AsrInitParam: speech recognition init parameters.
package com.velvalia.hcicloudsdk.common.asr;

import com.velvalia.hcicloudsdk.common.CloudParam;

public class AsrInitParam extends CloudParam {
}
