/*
 * Turns a list into RecyclerView rows without a holder class per layout. A subclass names a
 * generated binding class for each view type; the holder inflates it by reflection through its
 * static inflate(LayoutInflater, ViewGroup, boolean); the subclass then fills it in onBindView.
 * One optional item-click listener receives the tapped item and its current position.
 */
package com.telritix.app.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;

/**
 * List adapter over the caller's own list (appending to it and notifying shows the new rows): each
 * row is the binding class that {@link #onCreateView} names, bound by {@link #onBindView}.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter.BindingHolder> {
    public ArrayList<T> data;
    /**
     * Taken from the parent each time a holder is created, so it is null until the first row
     * exists.
     */
    public Context context;
    private OnItemClickListener<T> onItemClickListener;

    public BaseAdapter(ArrayList<T> data) {
        this.data = data;
    }

    public abstract int getItemViewType(int position, T item);

    public abstract Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType);

    public abstract void onBindView(ViewBinding binding, T item, int position, int viewType, ArrayList<T> data);

    @Override
    public final int getItemViewType(int position) {
        // Routes the framework's call to the subclass's typed form, passing the item at that
        // position.
        return getItemViewType(position, data.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return data == null ? 0 : data.size();
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        try {
            ViewBinding binding = (ViewBinding) onCreateView(parent, viewType)
                    .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, LayoutInflater.from(context), parent, false);
            return new BindingHolder(binding);
        } catch (ReflectiveOperationException e) {
            // A binding class without a matching static inflate method fails here, wrapped in an
            // unchecked exception.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, int position) {
        onBindView(holder.binding, data.get(position), position, holder.getItemViewType(), data);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time because a row can move after it was bound;
            // NO_POSITION, as for a row being removed, drops the click.
            int pos = holder.getBindingAdapterPosition();
            if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, data.get(pos), pos);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        onItemClickListener = listener;
    }

    // Shows another list: the adapter takes the caller's list itself, it does not copy into its own.
    public void refreshData(ArrayList<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public static class BindingHolder extends RecyclerView.ViewHolder {
        public final ViewBinding binding;

        public BindingHolder(ViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T item, int position);
    }
}
