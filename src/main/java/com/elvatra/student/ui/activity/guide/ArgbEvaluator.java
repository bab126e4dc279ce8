/*
 * Blends two packed ARGB colour ints for property animations. It splits each colour into its
 * alpha, red, green and blue bytes and interpolates every channel linearly by the animation
 * fraction. One shared instance is handed out by getInstance.
 */
package com.elvatra.student.ui.activity.guide;

import android.animation.TypeEvaluator;

/**
 * 颜色变化估值器
 */

public class ArgbEvaluator implements TypeEvaluator {
    private static final ArgbEvaluator sInstance = new ArgbEvaluator();

    public static ArgbEvaluator getInstance() {
        return sInstance;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {

        int startInt = (Integer) startValue;
        int startA = (startInt >> 24) & 0xff;
        int startR = (startInt >> 16) & 0xff;
        int startG = (startInt >> 8) & 0xff;
        int startB = (startInt) & 0xff;

        int endInt = (Integer) endValue;
        int endA = (endInt >> 24) & 0xff;
        int endR = (endInt >> 16) & 0xff;
        int endG = (endInt >> 8) & 0xff;
        int endB = (endInt) & 0xff;
        // Each channel is the start value plus the truncated share of the difference, so blending
        // 0xFF000000 to 0xFFFFFFFF at 0.5 gives 0xFF7F7F7F (255 * 0.5 = 127.5, truncated to 0x7F).
        return (startA + (int) ((endA - startA) * fraction)) << 24 |
                (startR + (int) ((endR - startR) * fraction)) << 16 |
                (startG + (int) ((endG - startG) * fraction)) << 8 |
                (startB + (int) ((endB - startB) * fraction));
    }
}
