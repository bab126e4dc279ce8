// Stand-in for the Baidu map SDK's GeoCoder (com.baidu.mapapi.search.geocode): there is no geocoding
// server; a reverse lookup answers on the main thread with an address written from the coordinates.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Locale;

/**
 * 地理编码检索
 */
public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /**
     * 发起反地理编码；结果稍后回调给当时设置的监听
     *
     * @return 是否发起
     */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final LatLng location = option.location;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                ReverseGeoCodeResult result;
                if (location == null) {
                    result = new ReverseGeoCodeResult(null);
                    result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                } else {
                    // The result carries only this coordinate text as its address, whereas the
                    // SDK's result also gives address details, nearby places and the location.
                    result = new ReverseGeoCodeResult(String.format(Locale.US, "纬度%.5f 经度%.5f",
                            location.latitude, location.longitude));
                }
                listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    /**
     * 释放检索：不再回调未到的结果
     */
    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
