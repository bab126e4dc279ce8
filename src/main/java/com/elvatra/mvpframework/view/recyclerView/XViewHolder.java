/*
 * Base for rows of XRecyclerViewAdapter; it keeps the adapter and the item view's context.
 * Concrete subclasses must supply initView, onBindData and onClick, since onClick from
 * View.OnClickListener is not implemented here.
 */
package com.elvatra.mvpframework.view.recyclerView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 条目 ViewHolder：构造时调用 initView 并监听整行点击；绑定时先设置 itemData 再调用 onBindData。
 */
public abstract class XViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    protected Context mContext;
    protected T itemData;
    protected RecyclerView.Adapter adapter;

    public XViewHolder(View itemView, RecyclerView.Adapter adapter) {
        super(itemView);
        this.adapter = adapter;
        this.mContext = itemView.getContext();
        itemView.setOnClickListener(this);
        // initView runs inside the superclass constructor, before a subclass's field initialisers
        // run, so an initialiser on a field that initView assigns would overwrite it.
        initView(itemView);
    }

    /**
     * 查找条目中的控件
     */
    protected abstract void initView(View rootView);

    /**
     * 显示数据
     */
    protected abstract void onBindData(T itemData);
}
