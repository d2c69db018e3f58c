package com.lorvirio.alarmmobile.android.feature.dashboard.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of items whose rows report taps to one listener. Subclasses create the rows.
 *
 * @param <I> the item type
 * @param <VH> the row type
 * @param <L> the listener the rows report to
 */
public abstract class BaseRecyclableItemsAdapter<I, VH extends BaseRecyclableItemViewHolder<I, L>, L>
        extends RecyclerView.Adapter<VH> {

    @Nullable
    private final L mListener;

    private List<I> mItems = new ArrayList<>();

    public BaseRecyclableItemsAdapter(@Nullable L listener) {
        mListener = listener;
    }

    /**
     * Shows the given items, replacing the ones shown before.
     */
    public void setItems(@Nullable List<I> items) {
        mItems = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    public I getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.onBind(mItems.get(position), mListener);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
