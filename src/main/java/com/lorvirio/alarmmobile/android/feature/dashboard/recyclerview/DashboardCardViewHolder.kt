package com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.results.DialogResult
import com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.results.PermissionResult
import com.lorvirio.alarmmobile.android.fragment.AlarmCardLayout
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpCardLayout
import com.lorvirio.alarmmobile.android.fragment.DashboardCard

/**
 * A row of the dashboard's card list: one card's layout, redrawn when bound and told when the list
 * shows or hides it.
 */
class DashboardCardViewHolder(private val cardLayout: AlarmCardLayout<*>) : RecyclerView.ViewHolder(cardLayout) {

    init {
        cardLayout.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Redraws the card when its cached data changed since it was last drawn.
     */
    fun bind() {
        if (cardLayout.shouldRefreshCard()) {
            cardLayout.doRefreshCard()
        }
    }

    fun deliverDialogResult(result: DialogResult) {
        cardLayout.onDialogFinished(result.requestCode, result.resultCode, result.intent)
    }

    /**
     * The answer to a permission the card asked for goes to its card's delegate.
     */
    fun deliverPermissionResult(result: PermissionResult) {
        (cardLayout.dashboardCard as? DashboardCard)?.delegate
            ?.onNestedRequestPermissionsResult(result.requestCode, result.permissions, result.grantResults)
    }

    fun onAttachedToWindow() {
        (cardLayout as? AlarmMvpCardLayout<*, *, *, *>)?.onViewHolderAttachedToWindow()
        // A delegate that the dashboard's refresh marked redraws its card as it shows again.
        (cardLayout.dashboardCard as? DashboardCard)?.delegate?.takeIf { it.shouldUpdateWhenCardIsAttached }?.let {
            it.shouldUpdateWhenCardIsAttached = false
            bind()
        }
    }

    fun onDetachedFromWindow() {
        (cardLayout as? AlarmMvpCardLayout<*, *, *, *>)?.onViewHolderDetachedFromWindow()
    }
}
