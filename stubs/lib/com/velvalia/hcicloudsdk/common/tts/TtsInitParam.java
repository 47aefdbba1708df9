// Stand-in for the HCI cloud SDK's TtsInitParam: speech synthesis init parameters.
package com.velvalia.hcicloudsdk.common.tts;

import com.velvalia.hcicloudsdk.common.CloudParam;

public class TtsInitParam extends CloudParam {
}
