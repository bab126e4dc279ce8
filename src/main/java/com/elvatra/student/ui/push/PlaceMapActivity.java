/*
 * Lets the user choose an address on a map and returns it to the caller. When the map loads, it
 * centres on the position stored in LocationInfo, shows that address in the text field and reveals
 * the confirm button. Each time a pan ends, the map centre becomes the selected point, is
 * reverse-geocoded into the text field and gets a marker beside the own-location one. Confirming
 * returns the text as address, with lat and log taken from the selected point, or from the own
 * location if nothing has been selected yet. The activity forwards its resume, pause and destroy
 * calls to the map view and releases the geocoder on destroy.
 */
package com.elvatra.student.ui.push;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import baidumap.LocationInfo;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.elvatra.mvpframework.presenter.BasePresenter;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.EditTitleView;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.base.BaseActivity;

// 地图选址
public class PlaceMapActivity extends BaseActivity implements View.OnClickListener, BaiduMap.OnMapLoadedCallback, BaiduMap.OnMapStatusChangeListener {

    protected TextView btnRight;
    protected TextureMapView mMapView;
    protected BaiduMap mBaiDuMap;
    protected EditTitleView edPosition;

    /**
     * Set only in onMapLoaded and read by onClick and addMyMark; it stays null if reading
     * LocationInfo throws there.
     */
    private LatLng site;   // 我的位置
    /**
     * Stays null until the first pan ends, and while it is null onClick falls back to site.
     */
    private LatLng selPosition; // 所选的位置
    private GeoCoder geoCoder;
    /**
     * Limits showing the confirm button to the first onMapLoaded call.
     */
    private boolean isFirst = true;

    @Override
    protected BasePresenter createPresenter() {
        // The screen has no presenter, so all of its work happens in this activity.
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_place_map;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mMapView = (TextureMapView) findViewById(R.id.id_bmapView);
        btnRight = (TextView) findViewById(R.id.btn_right);
        btnRight.setText(getResources().getString(R.string.cash_sure));
        // Hidden until the first onMapLoaded call.
        btnRight.setVisibility(View.GONE);
        btnRight.setOnClickListener(this);
        edPosition = (EditTitleView) findViewById(R.id.ed_position);

        if (mMapView != null) {
            // mBaiDuMap stays null when there is no map view, and onMapLoaded and addMyMark check
            // for that.
            mBaiDuMap = mMapView.getMap();
            //开启定位图层
            mBaiDuMap.setMyLocationEnabled(true);
            mBaiDuMap.setOnMapLoadedCallback(this);
            mBaiDuMap.setOnMapStatusChangeListener(this);
        }
        geoCoder = GeoCoder.newInstance();
    }

    @Override
    protected void initListener() {

    }

    private void latlngToAddress(LatLng latlng) {
        // Each call sets a new listener on the shared geocoder, replacing the one set before it.
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latlng));
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                geoCodeResult.getAddress();
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // A null result or any error keeps the field's current text and shows a toast
                // instead.
                if (null == result || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    XToastUtil.showToast("找不到该地址");
                    return;
                }
                // Replaces whatever is in the field, including text the user typed, with the
                // geocoded address.
                edPosition.setText(result.getAddress());
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view needs the activity's resume, pause and destroy calls passed on to it.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // Releases the geocoder created in initView.
        geoCoder.destroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_right) {
            // An empty address field closes the screen without setting a result, so the caller
            // gets no data.
            if (!TextUtils.isEmpty(edPosition.getText().toString())) {
                if (selPosition != null) {
                    // The selected point takes priority over the own location; latitude goes out
                    // as lat and longitude as log, both as doubles.
                    setResult(RESULT_OK, new Intent().putExtra("address", edPosition.getText().toString()).putExtra("lat", selPosition.latitude).putExtra("log", selPosition.longitude));
                } else {
                    setResult(RESULT_OK, new Intent().putExtra("address", edPosition.getText().toString()).putExtra("lat", site.latitude).putExtra("log", site.longitude));
                }
            }
            finish();
        }
    }

    @Override
    public void onMapLoaded() {
        if (mBaiDuMap != null) {
            // Any exception while reading the location or drawing the marker is caught, the rest
            // of the block is skipped, and the button is still handled below.
            try {
                // 经纬度
                site = new LatLng(LocationInfo.getInstance().getMyLatitude(), LocationInfo.getInstance().getMyLongitude());
                // An address starting with "中国" loses those two characters. For example, "中国重庆市"
                // is shown as "重庆市".
                if (!TextUtils.isEmpty(LocationInfo.getInstance().getMyAddrStr()) && LocationInfo.getInstance().getMyAddrStr().startsWith("中国")) {
                    edPosition.setText(LocationInfo.getInstance().getMyAddrStr().substring(2, LocationInfo.getInstance().getMyAddrStr().length()));
                } else {
                    edPosition.setText(LocationInfo.getInstance().getMyAddrStr());
                }
                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ic_dizhi_1);
                //构建MarkerOption，用于在地图上添加Marker
                OverlayOptions options = new MarkerOptions().position(site).icon(bitmap)
                        .zIndex(9).draggable(true);
                //在地图上添加Marker，并显示
                mBaiDuMap.addOverlay(options);
                // Centres the camera on the own location.
                MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(site);
                mBaiDuMap.setMapStatus(msu);
            } catch (Exception e) {
                e.getStackTrace();
            }
            // Later onMapLoaded calls still redraw the marker but leave the button alone.
            if (isFirst) {
                btnRight.setVisibility(View.VISIBLE);
                isFirst = false;
            }
        }
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
        // 地图开始移动
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
        // 地图位置移动
    }

    /**
     * Only the end of a pan or zoom changes the selection, because the start and in-progress
     * callbacks do nothing.
     */
    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // 地图结束移动
        updateMapState(mapStatus);
    }

    private void updateMapState(MapStatus status) {
        //更新地图当前状态
        LatLng mCenterLatLng = status.target;

        // The centre is stored before geocoding, so onClick can use it even if the address lookup
        // fails.
        selPosition = mCenterLatLng;
        latlngToAddress(selPosition);

        //添加marker
        addMyMark(mCenterLatLng);
    }

    /**
     * Redraws both markers and recentres on latLng; updateMapState calls it with the map centre
     * after each pan.
     */
    public void addMyMark(LatLng latLng) {
        if (mBaiDuMap != null) {
            // clear() removes every overlay, so the own-location marker at site is added again
            // before the marker for the selected point, once the map load has set site.
            mBaiDuMap.clear();

            if (site != null) {
                // 经纬度
                BitmapDescriptor siteBitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ic_dizhi_1);
                //构建MarkerOption，用于在地图上添加Marker
                OverlayOptions siteOptions = new MarkerOptions().position(site).icon(siteBitmap)
                        .zIndex(9).draggable(true);
                //在地图上添加Marker，并显示
                mBaiDuMap.addOverlay(siteOptions);
            }

            // The selected point uses a different icon from the own-location marker.
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ic_positon);
            //构建MarkerOption，用于在地图上添加Marker
            OverlayOptions options = new MarkerOptions().position(latLng).icon(bitmap)
                    .zIndex(9).draggable(true);
            //在地图上添加Marker，并显示
            mBaiDuMap.addOverlay(options);
            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latLng);
            mBaiDuMap.setMapStatus(msu);
        }
    }
}
