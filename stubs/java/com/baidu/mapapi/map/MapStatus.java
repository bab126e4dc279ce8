// Stand-in for the Baidu map SDK's MapStatus (com.baidu.mapapi.map): the map's current centre.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * 地图状态
 */
public class MapStatus {
    /**
     * 地图中心点
     */
    public final LatLng target;

    MapStatus(LatLng target) {
        this.target = target;
    }
}
