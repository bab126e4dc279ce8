/*
 * Wraps Baidu location and map calls. initLocation configures the LocationClient and registers one
 * listener that stores each result in LocationInfo and then forwards it. startLocation and
 * stopLocation drive that client. addMyMark draws on the map bound by initBaiDuMap. Call
 * initLocation before startLocation so that results reach LocationInfo, and call initBaiDuMap
 * before addMyMark, because baiduMap stays null until then.
 */
package baidumap;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;

/**
 * 百度定位与地图：定位结果存入 LocationInfo；在地图上标记一个位置。
 */
public class MapManager {
    private final LocationClient locationClient;
    private BaiduMap baiduMap;

    public MapManager(Context context) {
        // Built from the application context rather than the one passed in, so the client keeps no
        // reference to an Activity given to the constructor.
        locationClient = new LocationClient(context.getApplicationContext());
    }

    /**
     * 设置定位参数（需要地址，单次定位）；每次定位结果存入 LocationInfo 后再交给 listener
     *
     * @param listener 额外的定位回调，可为 null
     */
    public void initLocation(final BDAbstractLocationListener listener) {
        LocationClientOption option = new LocationClientOption();
        // Asks for bd09ll coordinates, the Baidu map's own type, so a result's latitude and
        // longitude can go straight into addMyMark.
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Storing comes first, so the extra listener already finds the new value in
                // LocationInfo.
                LocationInfo.getInstance().setLocation(location);
                if (listener != null) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    /**
     * 开始定位
     */
    public void startLocation() {
        locationClient.start();
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        locationClient.stop();
    }

    /**
     * 使用该地图显示标记
     */
    public void initBaiDuMap(TextureMapView mapView) {
        baiduMap = mapView.getMap();
    }

    /**
     * 在地图上标记该位置（替换原有标记）并移到中心
     */
    public void addMyMark(LatLng latLng) {
        // clear removes every overlay on this map, not only an earlier mark.
        baiduMap.clear();
        baiduMap.addOverlay(new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(android.R.drawable.ic_menu_mylocation))
                .zIndex(9)
                .draggable(false));
        // Centers the map on the new mark.
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
    }
}
