/*
 * Abstract base for row holders that keep their own context, parent and root view, and register
 * themselves as the root's click listener. A subclass either inflates its root from a layout
 * resource or passes only the parent. It then receives onBindView to find its controls and
 * onBindData with a position and the whole data list.
 */
package com.elvatra.student.ui.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class XViewHolder<T> implements View.OnClickListener {
    protected Context mContext;
    protected ViewGroup viewGroup;
    protected View rootView;

    public XViewHolder(ViewGroup viewGroup) {
        // The context comes from the parent, so viewGroup must not be null.
        this.mContext = viewGroup.getContext();
        this.viewGroup = viewGroup;
    }

    public XViewHolder(ViewGroup viewGroup, int layoutRes) {
        this(viewGroup);
        // attachToRoot is false, so the row gets the parent's layout params but is not added to
        // it. Only this constructor sets rootView; the single-argument one leaves it null.
        this.rootView = LayoutInflater.from(mContext).inflate(layoutRes, viewGroup, false);
        rootView.setOnClickListener(this);
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * 绑定数据
     *
     * @param position
     * @param data
     */
    public abstract void onBindData(int position, List<T> data);

    /**
     * 初始化控件
     *
     * @param view
     */
    public abstract void onBindView(View view);
}
