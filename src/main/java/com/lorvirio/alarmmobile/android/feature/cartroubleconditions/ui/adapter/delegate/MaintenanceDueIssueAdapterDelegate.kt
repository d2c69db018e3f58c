/*
 * Renders maintenance-due items for a car as clickable rows through a composite adapter delegate.
 * The view holder shows the maintenance item's name with a fixed tinted icon and an arrow. It
 * hides the details line and re-anchors the description in the ConstraintLayout so it fills the
 * freed space. A tap passes both the maintenance item and its car to the constructor callback.
 * Rows match by presentable id, and content changes are judged by full equality.
 */
package com.lorvirio.alarmmobile.android.feature.cartroubleconditions.ui.adapter.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.databinding.CarIssueItemBinding
import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.CarItem
import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.MaintenanceDueItem
import com.lorvirio.alarmmobile.android.feature.cartroubleconditions.presentable.CarTroubleConditionsPresentable.CarMaintenanceDueIssuePresentable
import com.lorvirio.alarmmobile.android.util.applySelectableBackground
import com.lorvirio.alarmmobile.commonui.R as CommonR
import com.lorvirio.alarmmobile.core.util.BaseBrandingUtils

/**
 * The callback takes the maintenance item together with its car, because the presentable carries
 * both.
 */
class MaintenanceDueIssueAdapterDelegate(
    private val onIssueItemClick: (maintenanceDueItem: MaintenanceDueItem, carItem: CarItem) -> Unit
) : AdapterDelegate<CarMaintenanceDueIssuePresentable, MaintenanceDueIssueAdapterDelegate.MaintenanceDueIssueViewHolder>(
    CarMaintenanceDueIssuePresentable::class.java
) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val carIssueItemBinding = CarIssueItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MaintenanceDueIssueViewHolder(carIssueItemBinding)
    }

    override fun bindViewHolder(
        model: CarMaintenanceDueIssuePresentable,
        viewHolder: MaintenanceDueIssueViewHolder
    ) {
        viewHolder.bind(model)
    }

    override fun areItemsTheSame(
        oldItem: CarMaintenanceDueIssuePresentable,
        newItem: CarMaintenanceDueIssuePresentable
    ): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(
        oldItem: CarMaintenanceDueIssuePresentable,
        newItem: CarMaintenanceDueIssuePresentable
    ): Boolean = oldItem == newItem

    inner class MaintenanceDueIssueViewHolder(
        private val carIssueItemBinding: CarIssueItemBinding
    ) : RecyclerView.ViewHolder(carIssueItemBinding.root) {

        fun bind(item: CarMaintenanceDueIssuePresentable) {
            // Within this block, unqualified names such as name resolve against the maintenance
            // item.
            with(item.issueItem) {
                // this@with keeps the maintenance item itself, so the click lambda can hand it to
                // the callback.
                val issueItem = this@with
                val carItem = item.carItem
                val context = carIssueItemBinding.root.context

                carIssueItemBinding.carIssueDescription.text = name
                carIssueItemBinding.carIssueIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icn_app_mobiletech))
                BaseBrandingUtils.setImageViewTint(carIssueItemBinding.carIssueIcon, ContextCompat.getColor(context, CommonR.color.card_text_color))
                // The selectable background gives the row touch feedback to go with its click
                // listener.
                carIssueItemBinding.root.applySelectableBackground()
                carIssueItemBinding.arrowErrorCodeDetails.visibility = View.VISIBLE
                carIssueItemBinding.carIssueDetails.visibility = View.GONE
                // Details are hidden, so anchor the description to the bottom of the root instead
                (carIssueItemBinding.carIssueDescription.layoutParams as ConstraintLayout.LayoutParams).also {
                    it.bottomToBottom = carIssueItemBinding.root.id
                    // Clearing bottomToTop drops any bottom constraint that points at another
                    // view, which leaves the root as the only bottom anchor.
                    it.bottomToTop = ConstraintLayout.LayoutParams.UNSET
                    // The params object is reassigned and then requestLayout is called, so the
                    // changed constraints take effect; mutating the object alone does not schedule
                    // a new layout pass.
                    carIssueItemBinding.carIssueDescription.layoutParams = it
                    carIssueItemBinding.carIssueDescription.requestLayout()
                }
                // The lambda uses the item and car captured in this bind, so a recycled row
                // reports the data it now shows.
                carIssueItemBinding.root.setOnClickListener { onIssueItemClick.invoke(issueItem, carItem) }
            }
        }
    }
}
