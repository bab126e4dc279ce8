/*
 * Works as a factory that is reused for every row of its type: the adapter inflates getLayout()
 * unattached and passes the view to create, and it overwrites mContext each time.
 */
package com.elvatra.mvpframework.view.recyclerView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * XRecyclerViewAdapter 中一类条目：给出布局并创建对应的 XViewHolder。
 * mContext 由适配器在创建条目前设置。
 */
public abstract class IViewHolder {
    protected Context mContext;

    /**
     * 条目布局
     */
    public abstract int getLayout();

    /**
     * 创建 ViewHolder
     */
    protected abstract XViewHolder create(View view, RecyclerView.Adapter adapter);
}
