/*
 * Shows several sections back to back. The section index in holders and in dataList is also the
 * view type. An adapter position is global, so each lookup walks the sections and subtracts their
 * sizes. With section sizes [1, 3, 2], position 2 skips section 0 (2 - 1 = 1) and lands on index 1
 * of section 1, so its type is 1. A section can only be added at the end. Changing a section's
 * data with setData or addDataAll redraws every row.
 */
package com.elvatra.mvpframework.view.recyclerView;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 多类型适配器：每次 bindHolder 追加一段（段号 0、1、…即类型），每段一种条目和一份数据，按段顺序显示。
 */
public class XRecyclerViewAdapter extends RecyclerView.Adapter<XViewHolder> {
    /**
     * Kept parallel to dataList: one entry per bindHolder call, at the same index.
     */
    private final List<IViewHolder> holders = new ArrayList<>();
    private final List<List> dataList = new ArrayList<>();

    /**
     * 追加一段空数据
     */
    public void bindHolder(IViewHolder holder) {
        bindHolder(holder, new ArrayList());
    }

    /**
     * 追加一段，使用传入的列表
     */
    public void bindHolder(IViewHolder holder, List data) {
        holders.add(holder);
        // A null list becomes an empty one, so the size() calls in the lookups never meet null. A
        // non-null list is stored by reference, so the caller's later edits show up at the next
        // notify.
        dataList.add(data != null ? data : new ArrayList());
    }

    /**
     * 清空所有段
     */
    public void removeAll() {
        holders.clear();
        dataList.clear();
        // After clearing, call bindHolder again before setData, addDataAll or getData, because
        // those index by section and would throw IndexOutOfBoundsException.
        notifyDataSetChanged();
    }

    /**
     * 替换某段的数据
     */
    public void setData(int type, List data) {
        // type must be an existing section from 0 to sections - 1, or List.set throws.
        dataList.set(type, data != null ? data : new ArrayList());
        notifyDataSetChanged();
    }

    /**
     * 某段只显示一个条目
     */
    public void setData(int type, Object item) {
        List data = new ArrayList();
        data.add(item);
        setData(type, data);
    }

    /**
     * 在某段末尾追加数据
     */
    public void addDataAll(int type, List data) {
        if (data != null) {
            // Appends in place to the stored list, which may be the caller's own list from
            // bindHolder or setData.
            dataList.get(type).addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * 某段的数据（就是适配器使用的列表）
     */
    public List getData(int type) {
        return dataList.get(type);
    }

    /**
     * 删除某位置的条目（不刷新）
     */
    public void remove(int position) {
        // Turns the global position into an index within one section: with sizes [1, 3], position
        // 2 removes item 1 of section 1. A position past the end removes nothing. The caller must
        // notify the adapter afterwards.
        for (List data : dataList) {
            if (position < data.size()) {
                data.remove(position);
                return;
            }
            position -= data.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        for (int type = 0; type < dataList.size(); type++) {
            int size = dataList.get(type).size();
            if (position < size) {
                return type;
            }
            position -= size;
        }
        // Reached only for a position past every section, which getItemCount keeps the
        // RecyclerView from asking for.
        return 0;
    }

    @Override
    public XViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the section index returned by getItemViewType, so it picks that section's
        // factory.
        IViewHolder holder = holders.get(viewType);
        // Set before create so the factory can use it while building the holder.
        holder.mContext = parent.getContext();
        // attachToRoot is false because the RecyclerView attaches item views itself.
        return holder.create(LayoutInflater.from(parent.getContext()).inflate(holder.getLayout(), parent, false), this);
    }

    @Override
    public void onBindViewHolder(XViewHolder holder, int position) {
        // Same walk as getItemViewType; item stays null if position falls past the last section.
        Object item = null;
        for (List data : dataList) {
            if (position < data.size()) {
                item = data.get(position);
                break;
            }
            position -= data.size();
        }
        // Stored before onBindData so later callbacks such as onClick can read the row's current
        // item.
        holder.itemData = item;
        holder.onBindData(item);
    }

    @Override
    public int getItemCount() {
        // Sum of all section sizes, recounted on every call.
        int count = 0;
        for (List data : dataList) {
            count += data.size();
        }
        return count;
    }
}
