// Stand-in for the Baidu map SDK's BaiduMap: the map view's controller. The app only declares a
// field of this type and shows no map, so the stand-in has no members.
package com.baidu.mapapi.map;

public class BaiduMap {
}
