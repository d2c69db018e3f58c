/*
 * Adapts the editable dashboard's tile list to RecyclerView rows and shows drag feedback on them.
 * The base adapter is given the move listener. It gets drag hooks from the touch handling. When a
 * drag starts, a draggable row's action icon becomes a move icon. When the drag is cancelled, the
 * icon goes back to the one the row's presentable declares. Only the three actionable holder types
 * react to the drag hooks; empty and text rows are left as they are.
 */
package com.lorvirio.alarmmobile.android.feature.editdashboard.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.dashboard.common.presentables.ActionablePresentable
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.fragment.AdtDashboardFragment
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.TilePresentable
import com.lorvirio.alarmmobile.android.feature.editdashboard.ui.viewholders.AdtEditBusinessActivityAnalyticsDevicePresentableViewHolder
import com.lorvirio.alarmmobile.android.feature.editdashboard.ui.viewholders.AdtEditPresentableViewHolder
import com.lorvirio.alarmmobile.android.feature.editdashboard.ui.viewholders.AdtEditThermostatDevicePresentableViewHolder
import com.lorvirio.alarmmobile.android.feature.editdashboard.ui.viewholders.AdtEmptyPresentableViewHolder
import com.lorvirio.alarmmobile.android.feature.editdashboard.ui.viewholders.AdtTextPresentableViewHolder
import com.lorvirio.alarmmobile.android.view.OnItemMovedListener
import com.lorvirio.alarmmobile.android.view.UpdatableRecyclerViewAdapter

class AdtEditDashboardDrawerAdapter(
    onItemMovedListener: OnItemMovedListener,
) : UpdatableRecyclerViewAdapter<AdtDashboardFragment.DrawerItemViewHolder<*>, TilePresentable>(onItemMovedListener) {

    /**
     * Picks the holder and layout from the view type: 0, 2, 6 and 9 each get their own holder, and
     * every other value falls back to the generic device holder, typed with Nothing because its
     * presentable type is not known here. Each layout is inflated with attachToRoot false because
     * RecyclerView attaches rows itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdtDashboardFragment.DrawerItemViewHolder<*> {
        return when (viewType) {
            0 -> AdtEmptyPresentableViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.adt_edit_empty_presentable_tile_view,
                    parent,
                    false
                )
            )
            2 -> AdtEditThermostatDevicePresentableViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.adt_edit_thermostat_presentable_tile_view,
                    parent,
                    false
                )
            )

            6 -> AdtTextPresentableViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.adt_edit_text_tile_layout,
                    parent,
                    false
                )
            )

            9 -> AdtEditBusinessActivityAnalyticsDevicePresentableViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.adt_edit_dashboard_text_presentable_tile_view,
                    parent,
                    false
                )
            )

            else -> AdtEditPresentableViewHolder<Nothing>(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.adt_edit_device_presentable_tile_view,
                    parent,
                    false
                )
            )
        }
    }

    /**
     * A null holder, or one of the non-actionable types, matches no branch, so nothing changes.
     * Each branch repeats the same call because the three holder types share no common type that
     * has updateActionIcon.
     */
    override fun dragStarted(viewHolder: RecyclerView.ViewHolder?) {
        when (viewHolder) {
            is AdtEditPresentableViewHolder<*> -> {
                viewHolder.updateActionIcon(R.drawable.adt_icn_move)
            }
            is AdtEditThermostatDevicePresentableViewHolder -> {
                viewHolder.updateActionIcon(R.drawable.adt_icn_move)
            }
            is AdtEditBusinessActivityAnalyticsDevicePresentableViewHolder -> {
                viewHolder.updateActionIcon(R.drawable.adt_icn_move)
            }
        }
    }

    /**
     * Undoes dragStarted by putting back the icon the bound item declares, so a cancelled drag
     * leaves the tile looking as it did before it was picked up.
     */
    override fun dragCancelled(viewHolder: RecyclerView.ViewHolder?) {
        if (viewHolder == null) return
        // The item is looked up at the holder's current binding position and read as an
        // ActionablePresentable to get its own action icon.
        val presentable = getItem(viewHolder.bindingAdapterPosition) as ActionablePresentable
        when (viewHolder) {
            is AdtEditPresentableViewHolder<*> -> {
                viewHolder.updateActionIcon(presentable.actionIcon)
            }
            is AdtEditThermostatDevicePresentableViewHolder -> {
                viewHolder.updateActionIcon(presentable.actionIcon)
            }
            is AdtEditBusinessActivityAnalyticsDevicePresentableViewHolder -> {
                viewHolder.updateActionIcon(presentable.actionIcon)
            }
        }
    }
}
