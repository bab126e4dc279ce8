// Stand-in for the Baidu map SDK's BitmapDescriptor (com.baidu.mapapi.map): names a marker icon.
package com.baidu.mapapi.map;

/**
 * 覆盖物图标
 */
public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
