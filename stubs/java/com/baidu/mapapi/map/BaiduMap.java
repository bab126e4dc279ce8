// Stand-in for the Baidu map SDK's BaiduMap (com.baidu.mapapi.map): the controller of a TextureMapView,
// keeping the overlays and the map status that the view draws.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图控制器
 */
public class BaiduMap {
    private final TextureMapView mapView;
    private final List<OverlayOptions> overlays = new ArrayList<>();
    private MapStatus mapStatus = new MapStatus(new LatLng(39.915, 116.404));
    private boolean myLocationEnabled;
    private OnMapLoadedCallback onMapLoadedCallback;
    private OnMapStatusChangeListener onMapStatusChangeListener;

    BaiduMap(TextureMapView mapView) {
        this.mapView = mapView;
    }

    /**
     * 是否显示定位图层
     */
    public void setMyLocationEnabled(boolean enabled) {
        // The flag is only stored, so no location layer is drawn, unlike in the SDK.
        myLocationEnabled = enabled;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        onMapLoadedCallback = callback;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        onMapStatusChangeListener = listener;
    }

    /**
     * 添加覆盖物
     */
    public void addOverlay(OverlayOptions options) {
        // This returns nothing, whereas the SDK's addOverlay returns the Overlay it added.
        overlays.add(options);
        mapView.invalidate();
    }

    /**
     * 清除所有覆盖物
     */
    public void clear() {
        overlays.clear();
        mapView.invalidate();
    }

    /**
     * 按程序要求改变地图状态，不回调状态变化监听（监听只报告手势）
     */
    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = new MapStatus(update.target);
        mapView.invalidate();
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    List<OverlayOptions> getOverlays() {
        return overlays;
    }

    void dispatchMapLoaded() {
        if (onMapLoadedCallback != null) {
            onMapLoadedCallback.onMapLoaded();
        }
    }

    void dispatchStatusChangeStart() {
        if (onMapStatusChangeListener != null) {
            onMapStatusChangeListener.onMapStatusChangeStart(mapStatus);
        }
    }

    void dispatchStatusChange(LatLng target) {
        mapStatus = new MapStatus(target);
        mapView.invalidate();
        if (onMapStatusChangeListener != null) {
            onMapStatusChangeListener.onMapStatusChange(mapStatus);
        }
    }

    void dispatchStatusChangeFinish() {
        if (onMapStatusChangeListener != null) {
            onMapStatusChangeListener.onMapStatusChangeFinish(mapStatus);
        }
    }

    /**
     * 地图加载完成回调
     */
    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    /**
     * 地图状态变化（拖动）回调
     */
    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }
}
