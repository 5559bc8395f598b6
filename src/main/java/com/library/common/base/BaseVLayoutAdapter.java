/*
 * Acts as one section of vlayout's DelegateAdapter. Each instance keeps its own item list and
 * returns a LinearLayoutHelper, so its rows stack in one column inside the larger list. Subclasses
 * supply view holders and binding; the base class only stores items and sends the matching notify
 * calls.
 */
package com.library.common.base;

import android.content.Context;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.library.common.holder.SuperViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * One section of a vlayout DelegateAdapter, holding its own list of items laid out linearly.
 */
public abstract class BaseVLayoutAdapter<T> extends DelegateAdapter.Adapter<SuperViewHolder> {

    protected Context mContext;
    protected List<T> mList = new ArrayList<>();

    public BaseVLayoutAdapter(Context context) {
        mContext = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A new helper on each call, laying this section's rows out one under another.
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public List<T> getList() {
        return mList;
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    public void add(T t) {
        mList.add(t);
        notifyItemInserted(mList.size() - 1);
    }

    public void addAll(List<T> list) {
        if (list == null) {
            return;
        }
        int start = mList.size();
        mList.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void addAllToFirst(List<T> list) {
        if (list == null) {
            return;
        }
        // Prepending shifts existing items down. Adding 2 items in front of 5 notifies positions 0
        // and 1, and the old items move to positions 2 through 6.
        mList.addAll(0, list);
        notifyItemRangeInserted(0, list.size());
    }
}
