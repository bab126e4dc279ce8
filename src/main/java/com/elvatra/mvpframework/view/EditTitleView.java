/*
 * Adds nothing to AppCompatEditText; its only constructor takes (Context, AttributeSet), so it is
 * built from layout XML.
 */
package com.elvatra.mvpframework.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * 表单输入框（布局中可用 android:hint 作标题提示），用法同 EditText。
 */
public class EditTitleView extends AppCompatEditText {

    public EditTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
