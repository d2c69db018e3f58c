/*
 * Turns one DashboardCard into a RecyclerView item. The view holder wraps a fragment that the card
 * provides, and the adapter's full binds, payload binds and attach/detach events are forwarded to
 * that holder. Diffing uses containerParentId for item identity and containerId for content
 * equality.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview

import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.results.DialogResult
import com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.results.PermissionResult
import com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.results.RefreshResult
import com.lorvirio.alarmmobile.android.fragment.DashboardCard
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class DashboardCardAdapterDelegate(
    private val alarmApplication: AlarmApplication,
    private val alarmActivity: MainActivity,
    private val lifecycleOwner: LifecycleOwner,
    private val multiSystemAccessManager: MultiSystemAccessManager,
    private val dashboardCard: DashboardCard
) : AdapterDelegate<DashboardCard, DashboardCardViewHolder>(dashboardCard.javaClass) {

    /**
     * The fragment comes from the dashboardCard given at construction, not from a bound model.
     * finishInflate runs with the lifecycle owner before the holder wraps the fragment.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val fragment =
            dashboardCard.provideFragment(alarmActivity, alarmApplication, multiSystemAccessManager)
        fragment.finishInflate(lifecycleOwner)
        return DashboardCardViewHolder(fragment)
    }

    /**
     * For a partial rebind, payloads are delivered in list order. RefreshResult and unrecognised
     * payload types are ignored, and bind() is not called on this path.
     */
    override fun bindViewHolder(model: DashboardCard, viewHolder: DashboardCardViewHolder, payloads: MutableList<Any>) {
        payloads.forEach {
            when (it) {
                is DialogResult -> viewHolder.deliverDialogResult(it)
                is PermissionResult -> viewHolder.deliverPermissionResult(it)
                is RefreshResult -> {
                    // noop
                }
            }
        }
    }

    override fun bindViewHolder(model: DashboardCard, viewHolder: DashboardCardViewHolder) {
        viewHolder.bind()
    }

    /**
     * The base class handles the event first, then the holder is told; detaching below follows the
     * same order.
     */
    override fun onViewAttachedToWindow(viewHolder: DashboardCardViewHolder) {
        super.onViewAttachedToWindow(viewHolder)
        viewHolder.onAttachedToWindow()
    }

    override fun onViewDetachedFromWindow(viewHolder: DashboardCardViewHolder) {
        super.onViewDetachedFromWindow(viewHolder)
        viewHolder.onDetachedFromWindow()
    }

    /**
     * Two cards with the same containerParentId count as the same item. A different containerId
     * then marks only a content change: parent 5 with container 7 versus parent 5 with container 8
     * gives an update, not a removal plus an insert.
     */
    override fun areItemsTheSame(oldItem: DashboardCard, newItem: DashboardCard) =
            oldItem.containerParentId == newItem.containerParentId

    override fun areContentsTheSame(oldItem: DashboardCard, newItem: DashboardCard) =
            oldItem.containerId == newItem.containerId
}
