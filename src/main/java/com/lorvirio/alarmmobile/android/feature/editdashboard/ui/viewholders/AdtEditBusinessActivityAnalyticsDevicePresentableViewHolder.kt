/*
 * Shows an analytics tile in edit mode with an add or remove control. The base holder binds the
 * tile content. This subclass binds a generated view binding in init and then, on each update,
 * wires the control to the tile's action behavior. It also exposes updateActionIcon so the drawer
 * adapter can swap the icon during a drag.
 */
package com.lorvirio.alarmmobile.android.feature.editdashboard.ui.viewholders

import android.view.View

import androidx.annotation.DrawableRes

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.AdtEditDashboardTextPresentableTileViewBinding
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.fragment.AdtDashboardFragment
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.BusinessActivityAnalyticsPresentable
import com.lorvirio.alarmmobile.android.feature.editdashboard.presenter.AddTileBehavior
import com.lorvirio.alarmmobile.android.feature.editdashboard.presenter.RemoveTileBehavior
import com.lorvirio.alarmmobile.commonui.util.setTalkBackActionDescription

class AdtEditBusinessActivityAnalyticsDevicePresentableViewHolder(itemView: View) :
    AdtDashboardFragment.BusinessActivityAnalyticsPresentableViewHolder(itemView) {

    private lateinit var viewBinding: AdtEditDashboardTextPresentableTileViewBinding

    override fun init(itemView: View) {
        super.init(itemView)
        // update reads viewBinding, so init must have run first or the lateinit access throws.
        viewBinding = AdtEditDashboardTextPresentableTileViewBinding.bind(itemView)
    }

    override fun update(itemPresentable: BusinessActivityAnalyticsPresentable) {
        super.update(itemPresentable)

        // The listener is set again on every bind so that a recycled holder acts on the
        // presentable it currently shows, not a previous one.
        viewBinding.adtFrameAddAndRemove.setOnClickListener {
            itemPresentable.onActionBehavior.performBehavior(itemPresentable)
        }

        viewBinding.adtImageAddAndRemove.let {
            it.setImageResource(itemPresentable.actionIcon)

            // Add and remove behaviors get matching spoken labels built from the device
            // description; any other behavior leaves both labels untouched.
            if (itemPresentable.onActionBehavior is AddTileBehavior) {
                it.contentDescription = itemView.context.getString(R.string.accessibility_add_device, itemPresentable.deviceDescription)
                it.setTalkBackActionDescription(itemView.context.getString(R.string.accessibility_add))
            } else if (itemPresentable.onActionBehavior is RemoveTileBehavior) {
                it.contentDescription = itemView.context.getString(R.string.accessibility_remove_device, itemPresentable.deviceDescription)
                it.setTalkBackActionDescription(itemView.context.getString(R.string.accessibility_remove))
            }
        }
    }

    /**
     * Changes only the image, not the click handler or accessibility labels, so the next update
     * restores the presentable's own icon.
     */
    fun updateActionIcon(@DrawableRes icon: Int) {
        viewBinding.adtImageAddAndRemove.setImageResource(icon)
    }
}
