// Stand-in for the HCI cloud SDK's TtsConfig: speech synthesis options.
package com.velvalia.hcicloudsdk.common.tts;

import com.velvalia.hcicloudsdk.common.CloudParam;

public class TtsConfig extends CloudParam {
}
