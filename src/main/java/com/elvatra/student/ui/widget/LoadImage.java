/*
 * Draws a spinner of twelve rounded bars over whatever the ImageView itself renders, and animates
 * it with a shared phase counter. Attaching to a window starts a runnable that advances the phase,
 * requests a redraw and reposts itself. Detaching removes that runnable, and this is the only
 * thing that stops the loop.
 */
package com.elvatra.student.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class LoadImage extends ImageView {
    private Paint mPaint;
    private float min;
    /**
     * Animation phase measured in bar slots, cycling from 0 to 11.
     */
    private int degree;
    private RectF rectF;
    private int mFrameTime;
    private Runnable mUpdateViewRunnable;

    public LoadImage(Context context) {
        this(context, null);
    }

    public LoadImage(Context context, AttributeSet attrs) {
        super(context,attrs);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);// 消除锯齿
        // Integer division gives 83 ms between frames, about 12 frames per second.
        mFrameTime = 1000 / 12;// 刷新
        mUpdateViewRunnable = new Runnable() {
            @Override
            public void run() {
                {
                    degree++;
                    if (degree == 12) {
                        degree = 0;
                    }

                    invalidate();
                    postDelayed(this, mFrameTime);
                }
            }
        };
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (min == 0 || rectF != null) {
            mPaint.setColor(Color.DKGRAY);// 设置画笔颜色
            mPaint.setStyle(Paint.Style.FILL);// 设置填充样式
            // For a 200x100 view min is 50, so the bar spans x 46 to 54 and y 72.5 to 97.5, below
            // the pivot (50, 50).
            min = Math.min(getWidth() * 0.5f, getHeight() * 0.5f);
            float max = min * 0.95f;// 矩形最大Y轴坐标
            float min2 = min * 0.45f;// 矩形最小Y轴坐标
            float x = min * 0.08f;
            rectF = new RectF(min - x, min + min2, min + x, min + max);// 矩形区域
        }
        for (int i = 0; i < 12; i++) {
            canvas.save();
            // Alpha falls from 255 for i = 0 to 21 for i = 11, which gives the fading tail.
            int c = 255 * (12 - i) / 12;
            int color = Color.argb(c, 255, 255, 255);
            mPaint.setColor(color);
            // Each step is 30 degrees, so twelve bars fill a full turn; subtracting degree moves
            // the brightest bar by one slot per frame.
            canvas.rotate((i - degree) * -30, min, min);
            canvas.drawRoundRect(rectF, dp2px(2), dp2px(2), mPaint);// 绘制圆角矩形
            canvas.restore();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(mUpdateViewRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mUpdateViewRunnable);
        super.onDetachedFromWindow();
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    private int dp2px(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 2 dp at density 1.5 gives 3.5,
        // which becomes 3.
        return (int) (dp * density + 0.5f);
    }

}
