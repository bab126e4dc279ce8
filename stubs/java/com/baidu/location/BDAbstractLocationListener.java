// Stand-in for the Baidu location SDK's BDAbstractLocationListener (com.baidu.location).
package com.baidu.location;

/**
 * 定位结果回调（抽象类形式）
 */
public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
