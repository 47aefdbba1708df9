// Stand-in for the HCI cloud SDK's InitParam: the system's init parameters (hciInit config).
package com.velvalia.hcicloudsdk.common;

public class InitParam extends CloudParam {
}
