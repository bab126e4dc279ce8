// Stand-in for the Baidu location SDK's LocationClient (com.baidu.location): instead of the device's
// positioning it reports the fix named by the System properties "location.lat" and "location.lng"
// (default: central Shanghai), with an address taken from "location.addr" or written from the coordinates.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 定位客户端：start 后在主线程回调一次定位结果
 */
public class LocationClient {
    private static final String DEFAULT_LAT = "31.2304";
    private static final String DEFAULT_LNG = "121.4737";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable locateTask = new Runnable() {
        @Override
        public void run() {
            BDLocation location = readLocation();
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    /**
     * 开始定位
     */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        // Each start posts one fix only, whereas the SDK keeps locating at a scan interval when
        // one is set, an option this stub does not offer.
        handler.post(locateTask);
    }

    /**
     * 停止定位
     */
    public void stop() {
        started = false;
        handler.removeCallbacks(locateTask);
    }

    private BDLocation readLocation() {
        BDLocation location = new BDLocation();
        double lat = Double.parseDouble(System.getProperty("location.lat", DEFAULT_LAT));
        double lng = Double.parseDouble(System.getProperty("location.lng", DEFAULT_LNG));
        location.setLatitude(lat);
        location.setLongitude(lng);
        // The accuracy radius is fixed at 30 here, whereas the SDK reports the estimated accuracy
        // of each fix in metres.
        location.setRadius(30f);
        if (option.isNeedAddress) {
            String addr = System.getProperty("location.addr");
            if (addr == null) {
                addr = String.format(Locale.US, "中国纬度%.5f 经度%.5f", lat, lng);
            }
            location.setAddrStr(addr);
            location.setCity(System.getProperty("location.city", ""));
        }
        return location;
    }
}
