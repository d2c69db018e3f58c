package com.lorvirio.alarmmobile.android.feature.dashboard.common.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvirio.alarmmobile.android.feature.dashboard.ui.fragment.AdtDashboardFragment;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.TilePresentable;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter for the dashboard's drawer; used by AdtDashboardFragment and responsible for rendering the contents
 * of the dashboard's drawer
 */
public abstract class BaseDashboardDrawerAdapter<T extends AdtDashboardFragment.DrawerItemViewHolder> extends RecyclerView.Adapter<T> {

    protected List<TilePresentable> mItems = new ArrayList<>();

    /**
     * Keeps the caller's list itself rather than a copy, then redraws every row.
     */
    public void setDrawerItems(List<TilePresentable> items) {
        this.mItems = items;

        this.notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the tile's presentable type, so rows with different types get different
        // holders.
        return mItems.get(position).getPresentableType();
    }

    public void onBindViewHolder(AdtDashboardFragment.DrawerItemViewHolder holder, int position) {
        // Reset the state of the view holder because we might be reusing it. Assure that the state is in a consistent
        // initial state.
        holder.setToInitialState();

        // Update the contents of the view
        holder.update(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list from setDrawerItems counts as empty, so the drawer shows no rows.
        if (mItems == null) {
            return 0;
        }

        return mItems.size();
    }
}
