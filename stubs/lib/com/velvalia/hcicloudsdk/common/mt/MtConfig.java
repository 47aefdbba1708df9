// Stand-in for the HCI cloud SDK's MtConfig: machine translation session and translate options.
package com.velvalia.hcicloudsdk.common.mt;

import com.velvalia.hcicloudsdk.common.CloudParam;

public class MtConfig extends CloudParam {
}
