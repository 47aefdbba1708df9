// Stand-in for the HCI cloud SDK's AuthExpireTime: when the held licence expires, in seconds
// since 1970.
package com.velvalia.hcicloudsdk.common;

public class AuthExpireTime {

    private long expireTime;

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
