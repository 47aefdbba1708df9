// Stand-in for the HCI cloud SDK's MtInitParam: machine translation init parameters.
package com.velvalia.hcicloudsdk.common.mt;

import com.velvalia.hcicloudsdk.common.CloudParam;

public class MtInitParam extends CloudParam {
}
