/*
 * Displays one marked location on a map view. The coordinates come from the "lat" and "log" double
 * extras, and an optional "title" extra is shown as the teacher's position. MapManager is built in
 * initView and set up against the map view in initData before the marker is added. The lifecycle
 * overrides forward resume, pause and destroy to the map view.
 */
package com.elvatra.student.ui.course;

import android.text.TextUtils;
import android.widget.TextView;

import baidumap.MapManager;

import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.elvatra.mvpframework.presenter.BasePresenter;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.base.BaseActivity;

public class MyMapActivity extends BaseActivity {

    protected TextureMapView mMapView;
    private MapManager mapManager;
    protected TextView tvPosition;         //老师位置

    private LatLng latLng;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_map;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mMapView = (TextureMapView) findViewById(R.id.id_bmapView);
        mapManager = new MapManager(this);
        tvPosition = (TextView) findViewById(R.id.tv_position);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // A missing extra defaults to 0, so with no extras the marker lands at latitude 0,
        // longitude 0.
        latLng = new LatLng(getIntent().getDoubleExtra("lat", 0), getIntent().getDoubleExtra("log", 0));
        mapManager.initBaiDuMap(mMapView);
        mapManager.addMyMark(latLng);
        // An empty or absent title leaves the position label with its layout text.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            tvPosition.setText("老师位置：" + getIntent().getStringExtra("title"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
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
    }
}
