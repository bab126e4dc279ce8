/*
 * Builds the title bar by inflating x_toolbar into itself, then fills the two side buttons from
 * the XToolbar attributes in the layout. When the view is created with an Activity context, the
 * title is copied once from Activity.getTitle() and the left button finishes that Activity. With
 * any other context, the title stays as inflated and the left button gets no listener.
 */
package com.elvatra.mvpframework.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.content.res.AppCompatResources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.R;

/**
 * 标题栏：左侧返回 btn_left（点击关闭所在 Activity），中间标题 bt_tv_title（初始为 Activity 的标题），
 * 右侧按钮 btn_right（两侧文字可在布局中以 leftText、rightText 给出）。页面可通过这三个 id 取到并改写它们。
 */
public class Toolbar extends RelativeLayout {

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.color.x_toolbar_bg);
        // With attachToRoot true, the layout's children are added straight under this
        // RelativeLayout, so findViewById on this view finds btn_left, btn_right and bt_tv_title.
        LayoutInflater.from(context).inflate(R.layout.x_toolbar, this, true);
        TextView btnLeft = (TextView) findViewById(R.id.btn_left);
        // Set in code so the vector arrow also works below API 21.
        btnLeft.setCompoundDrawablesWithIntrinsicBounds(
                AppCompatResources.getDrawable(context, R.drawable.abc_ic_ab_back_material), null, null, null);
        // getString returns null for an attribute absent from the layout, and setText(null) leaves
        // that button with empty text.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XToolbar);
        btnLeft.setText(a.getString(R.styleable.XToolbar_leftText));
        ((TextView) findViewById(R.id.btn_right)).setText(a.getString(R.styleable.XToolbar_rightText));
        // The TypedArray goes back to the pool here and must not be read afterwards.
        a.recycle();
        // Only a context that is itself an Activity passes this check, so a wrapper around an
        // Activity gets neither the title nor the back action.
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            ((TextView) findViewById(R.id.bt_tv_title)).setText(activity.getTitle());
            btnLeft.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
    }
}
