/*
 * Generic RecyclerView adapter. Subclasses give a layout per view type and bind rows by position
 * into SuperViewHolder. The base class keeps the item list, inflates rows and sends row taps
 * through onItemViewClick to the listener. addAll, add and clear change the list and send the
 * matching notify call.
 */
package com.library.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.library.common.holder.SuperViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over one item layout per view type; a row tap goes to onItemViewClick unless the
 * row's bind sets its own listener.
 */
public abstract class BaseRVAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {

    protected Context mContext;
    /**
     * Exposed through getList; a caller who changes it directly must send its own notify call.
     */
    protected List<T> mList = new ArrayList<>();
    protected OnItemClickListener<T> mListener;

    public BaseRVAdapter(Context context) {
        mContext = context;
    }

    public abstract int getLayoutId(int viewType);

    public abstract void onBindItemView(SuperViewHolder holder, int position);

    @NonNull
    @Override
    public SuperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        return new SuperViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SuperViewHolder holder, int position) {
        // Reads the holder's position at tap time, because the bound position goes stale after
        // inserts or removals; NO_POSITION means the row is being removed.
        holder.itemView.setOnClickListener(v -> {
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition != RecyclerView.NO_POSITION) {
                onItemViewClick(adapterPosition, mList.get(adapterPosition));
            }
        });
        onBindItemView(holder, position);
    }

    /**
     * Can be overridden; the default forwards to the listener and does nothing when none is set.
     */
    public void onItemViewClick(int position, T t) {
        if (mListener != null) {
            mListener.onItemClick(position, t);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mListener = listener;
    }

    public List<T> getList() {
        return mList;
    }

    public void addAll(List<T> list) {
        if (list == null) {
            return;
        }
        // With 3 items, adding a list of 2 notifies inserts at positions 3 and 4; a null list
        // changes nothing.
        int start = mList.size();
        mList.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void add(T t) {
        mList.add(t);
        notifyItemInserted(mList.size() - 1);
    }

    public void clear() {
        mList.clear();
        // A full refresh, so the removal shows no per-item animation.
        notifyDataSetChanged();
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T t);
    }
}
