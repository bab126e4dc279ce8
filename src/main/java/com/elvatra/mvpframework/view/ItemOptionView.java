/*
 * A settings-row text view that is vertically centred, has equal horizontal padding and takes
 * clicks even without a listener.
 */
package com.elvatra.mvpframework.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * 设置项一行：左侧文字（android:text），整行可点击。
 */
public class ItemOptionView extends AppCompatTextView {

    public ItemOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // 16dp is converted by hand and truncated: at density 1.5 this gives 24 px of left and
        // right padding, with no vertical padding.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setClickable(true);
    }
}
