package com.elvatra.student.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elvatra.student.ui.holder.XViewHolder;

import java.util.List;

/**
 * ListView adapter that builds one holder of the given class per row view through the holder's
 * public (ViewGroup) constructor; the holder keeps its views and handles the row's clicks.
 */
public class XBaseAdapter<T> extends BaseAdapter {
    private Class<? extends XViewHolder> holderClass;
    private List<T> list;

    public XBaseAdapter(Class<? extends XViewHolder> holderClass, List<T> list) {
        this.holderClass = holderClass;
        this.list = list;
    }

    /**
     * Replaces the rows and redraws the list.
     */
    public void setList(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        XViewHolder<T> holder;
        if (convertView == null) {
            try {
                holder = holderClass.getConstructor(ViewGroup.class).newInstance(parent);
            } catch (Exception e) {
                throw new RuntimeException("Cannot create " + holderClass.getName(), e);
            }
            holder.onBindView(holder.getRootView());
            convertView = holder.getRootView();
            convertView.setTag(holder);
        } else {
            holder = (XViewHolder<T>) convertView.getTag();
        }
        holder.onBindData(position, list);
        return convertView;
    }
}
