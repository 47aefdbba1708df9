// Stand-in for the Baidu location SDK's BDAbstractLocationListener: the listener base class that
// LocationService takes; it receives each position fix.
package com.baidu.location;

public abstract class BDAbstractLocationListener implements BDLocationListener {

    @Override
    public abstract void onReceiveLocation(BDLocation location);
}
