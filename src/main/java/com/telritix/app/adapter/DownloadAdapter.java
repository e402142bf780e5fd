/*
 * Keeps one row per download task in the list it is given and updates that list from task events.
 * updateState drops a row once its task reaches the cancel state and otherwise refreshes it,
 * matching tasks by key rather than by object. A long press cancels the task along with its file.
 * The row itself is removed only when updateState later receives the cancel state.
 */
package com.telritix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.common.AbsNormalEntity;
import com.arialyy.aria.core.inf.IEntity;
import com.telritix.app.databinding.ItemDownloadBinding;

import java.util.List;

/**
 * Rows of Aria's download tasks: name, progress and size; a long press deletes the task and its file.
 */
public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.Holder> {
    private final Context context;
    /**
     * The caller's list, edited in place by updateState and setProgress.
     */
    private final List<AbsEntity> data;

    public DownloadAdapter(Context context, List<AbsEntity> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(ItemDownloadBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        AbsEntity entity = data.get(position);
        // Each entity must be an AbsNormalEntity for this cast to hold.
        holder.binding.name.setText(((AbsNormalEntity) entity).getFileName());
        holder.binding.progress.setProgress(entity.getPercent());
        holder.binding.state.setText(entity.getPercent() + "%  " + entity.getConvertFileSize());
        // The listener captures the entity of this bind; when a recycled row is rebound, it gets a
        // new listener.
        holder.itemView.setOnLongClickListener(v -> {
            Aria.download(context).load(entity.getId()).cancel(true);
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    // a cancelled task leaves the list; any other state is shown in its row
    public void updateState(AbsEntity entity) {
        int position = indexOf(entity);
        if (position < 0) return;
        if (entity.getState() == IEntity.STATE_CANCEL) {
            data.remove(position);
            notifyItemRemoved(position);
        } else {
            setProgress(entity);
        }
    }

    public void setProgress(AbsEntity entity) {
        int position = indexOf(entity);
        if (position < 0) return;
        // The incoming entity replaces the stored one, so later binds read its current percent.
        data.set(position, entity);
        notifyItemChanged(position);
    }

    private int indexOf(AbsEntity entity) {
        for (int i = 0; i < data.size(); i++) {
            // Matching by key finds the row even when an event brings a different entity object
            // for the same task.
            if (data.get(i).getKey().equals(entity.getKey())) return i;
        }
        return -1;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ItemDownloadBinding binding;

        public Holder(ItemDownloadBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
