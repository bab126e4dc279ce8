// Stand-in for the Baidu map SDK's MapStatusUpdate (com.baidu.mapapi.map): a requested change of the map status.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * 地图状态的变更
 */
public class MapStatusUpdate {
    final LatLng target;

    MapStatusUpdate(LatLng target) {
        this.target = target;
    }
}
