package com.lorvirio.alarmmobile.android.feature.editdashboard.ui.viewholders

import android.view.View

import com.lorvirio.alarmmobile.android.feature.dashboard.ui.fragment.AdtDashboardFragment
import com.lorvirio.alarmmobile.android.feature.editdashboard.presentables.EmptyTilePresentable

/**
 * The empty place of the edit grid, where a removed tile was: nothing to tap.
 */
class AdtEmptyPresentableViewHolder(view: View) : AdtDashboardFragment.DrawerItemViewHolder<EmptyTilePresentable>(view) {

    override fun shouldEnableClickHandlers(): Boolean = false
}
