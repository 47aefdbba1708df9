// Stand-in for the HCI cloud SDK's Session: the handle of one engine session, filled by a
// session start. No session ever starts in the stand-in (no engine is initialised without a
// licence), so it holds nothing.
package com.velvalia.hcicloudsdk.common;

public class Session {
}
