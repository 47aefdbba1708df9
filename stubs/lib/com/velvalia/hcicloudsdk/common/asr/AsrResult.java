// Stand-in for the HCI cloud SDK's AsrResult: a recognition result handed to IAsrHandler. No
// engine ever runs in the stand-in (no licence), so none is ever made and it has no members.
package com.velvalia.hcicloudsdk.common.asr;

public class AsrResult {
}
