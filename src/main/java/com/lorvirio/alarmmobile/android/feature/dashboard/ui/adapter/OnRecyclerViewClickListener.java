package com.lorvirio.alarmmobile.android.feature.dashboard.ui.adapter;

/**
 * Told when a row of a list is tapped.
 *
 * @param <T> the row's item
 */
public interface OnRecyclerViewClickListener<T> {

    void onItemClicked(T item);
}
