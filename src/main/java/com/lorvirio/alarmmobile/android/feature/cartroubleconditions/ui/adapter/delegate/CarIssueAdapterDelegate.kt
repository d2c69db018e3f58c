/*
 * Adapter delegate that renders one car issue row: a description, a date line, an icon chosen by
 * issue type, and an arrow shown when the issue has error codes. Tapping the row passes the
 * underlying CarIssueItem to the callback given to the constructor. Holders are recycled, so bind
 * sets visibility and background in both branches each time.
 */
package com.lorvirio.alarmmobile.android.feature.cartroubleconditions.ui.adapter.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.databinding.CarIssueItemBinding
import com.lorvirio.alarmmobile.android.feature.cars.util.CarUtils
import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.CarIssueItem
import com.lorvirio.alarmmobile.android.feature.cartroubleconditions.presentable.CarTroubleConditionsPresentable
import com.lorvirio.alarmmobile.android.util.applySelectableBackground
import com.lorvirio.alarmmobile.commonui.R
import com.lorvirio.alarmmobile.core.util.BaseBrandingUtils

/**
 * onIssueItemClick gets the raw CarIssueItem, not the presentable that wraps it.
 */
class CarIssueAdapterDelegate(
    private val onIssueItemClick: (CarIssueItem) -> Unit
) : AdapterDelegate<CarTroubleConditionsPresentable.CarDatedIssuePresentable.CarIssuePresentable, CarIssueAdapterDelegate.CarIssueViewHolder>(
    CarTroubleConditionsPresentable.CarDatedIssuePresentable.CarIssuePresentable::class.java
) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = CarIssueItemBinding.inflate(inflater, parent, false)
        return CarIssueViewHolder(binding)
    }

    override fun bindViewHolder(
        model: CarTroubleConditionsPresentable.CarDatedIssuePresentable.CarIssuePresentable,
        viewHolder: CarIssueViewHolder
    ) {
        viewHolder.bind(model)
    }

    override fun areItemsTheSame(
        oldItem: CarTroubleConditionsPresentable.CarDatedIssuePresentable.CarIssuePresentable,
        newItem: CarTroubleConditionsPresentable.CarDatedIssuePresentable.CarIssuePresentable
    ): Boolean {
        // Rows count as the same item when their ids match; contents are compared with equals.
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: CarTroubleConditionsPresentable.CarDatedIssuePresentable.CarIssuePresentable,
        newItem: CarTroubleConditionsPresentable.CarDatedIssuePresentable.CarIssuePresentable
    ): Boolean {
        return oldItem == newItem
    }

    inner class CarIssueViewHolder(private val carIssueItemBinding: CarIssueItemBinding) :
        RecyclerView.ViewHolder(carIssueItemBinding.root) {
        fun bind(item: CarTroubleConditionsPresentable.CarDatedIssuePresentable.CarIssuePresentable) {
            carIssueItemBinding.apply {
                val carIssueItem = item.issueItem

                carIssueDescription.text = carIssueItem.issueDesc

                carIssueDetails.apply {
                    // Issue types 43 and 15 show no detail date/time
                    if (carIssueItem.issueTypeId == 43 || carIssueItem.issueTypeId == 15) {
                        visibility = View.GONE
                    } else {
                        visibility = View.VISIBLE
                        text = CarUtils.getCarTroubleDetailDateAndTimeFormatted(
                            context,
                            carIssueItem.issueDate
                        )
                    }

                }

                carIssueIcon.apply {
                    setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            CarUtils.getTroubleConditionIcon(carIssueItem.issueTypeId)
                        )
                    )
                    // The tint is applied after the drawable is set and uses the card text color
                    // for every icon.
                    BaseBrandingUtils.setImageViewTint(
                        this,
                        ContextCompat.getColor(context, R.color.card_text_color)
                    )
                }


                root.apply {
                    // Each bind replaces the previous listener, so a recycled holder reports its
                    // current item. The click fires whether or not the issue has error codes.
                    setOnClickListener {
                        onIssueItemClick(item.issueItem)
                    }
                }

                // With no error codes, the row drops its selectable background and hides the
                // arrow. Otherwise both are applied.
                if (carIssueItem.isErrorCodeListEmpty()) {
                    root.background = null
                    arrowErrorCodeDetails.visibility = View.GONE
                } else {
                    root.applySelectableBackground()
                    arrowErrorCodeDetails.visibility = View.VISIBLE
                }
            }
        }
    }
}
