// Stand-in for the Baidu map SDK's TextureMapView (com.baidu.mapapi.map): no map tiles; a plain
// FrameLayout that draws its markers as dots around the map centre and pans the centre when dragged.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

/**
 * 地图视图
 */
public class TextureMapView extends FrameLayout {
    /**
     * 一个像素对应的经纬度
     */
    private static final double DEGREES_PER_PIXEL = 0.00001;

    private final BaiduMap map;
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean loaded;
    private float lastX;
    private float lastY;

    public TextureMapView(Context context) {
        this(context, null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new BaiduMap(this);
        markerPaint.setColor(Color.RED);
        setBackgroundColor(0xFFEFEBE3);
        setWillNotDraw(false);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * 第一次 onResume 后地图加载完成
     */
    public void onResume() {
        if (!loaded) {
            loaded = true;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    map.dispatchMapLoaded();
                }
            });
        }
    }

    /**
     * This does nothing, whereas the SDK's map view pauses its rendering here.
     */
    public void onPause() {
    }

    public void onDestroy() {
        map.setOnMapLoadedCallback(null);
        map.setOnMapStatusChangeListener(null);
        map.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LatLng centre = map.getMapStatus().target;
        float radius = 6 * getResources().getDisplayMetrics().density;
        for (OverlayOptions options : map.getOverlays()) {
            if (options instanceof MarkerOptions && ((MarkerOptions) options).getPosition() != null) {
                LatLng position = ((MarkerOptions) options).getPosition();
                // The scale is fixed at DEGREES_PER_PIXEL with no zoom levels, whereas the SDK
                // draws map tiles and lets the user zoom.
                float x = (float) (getWidth() / 2f + (position.longitude - centre.longitude) / DEGREES_PER_PIXEL);
                float y = (float) (getHeight() / 2f - (position.latitude - centre.latitude) / DEGREES_PER_PIXEL);
                canvas.drawCircle(x, y, radius, markerPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the first finger is followed, so a pinch only pans the centre here instead of
        // zooming or rotating the map as in the SDK.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                map.dispatchStatusChangeStart();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging the map right moves its centre west, dragging it down moves it north.
                LatLng centre = map.getMapStatus().target;
                map.dispatchStatusChange(new LatLng(centre.latitude + (event.getY() - lastY) * DEGREES_PER_PIXEL,
                        centre.longitude - (event.getX() - lastX) * DEGREES_PER_PIXEL));
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                map.dispatchStatusChangeFinish();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
