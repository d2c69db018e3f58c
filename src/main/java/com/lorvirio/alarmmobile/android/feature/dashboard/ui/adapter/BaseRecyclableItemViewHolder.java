package com.lorvirio.alarmmobile.android.feature.dashboard.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a {@link BaseRecyclableItemsAdapter}.
 *
 * @param <I> the row's item
 * @param <L> the listener the row reports taps to
 */
public abstract class BaseRecyclableItemViewHolder<I, L> extends RecyclerView.ViewHolder {

    public BaseRecyclableItemViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Shows the item; a null listener leaves the row without tap handling.
     */
    public abstract void onBind(I item, @Nullable L listener);
}
