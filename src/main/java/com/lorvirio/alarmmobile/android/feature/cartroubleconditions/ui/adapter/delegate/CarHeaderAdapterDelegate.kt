/*
 * Adapter delegate that renders header rows in the trouble-conditions list, each showing the name
 * carried by its header presentable. It creates holders from the header binding. Headers are
 * compared by id to decide whether they are the same row, and by equality to decide whether their
 * contents match.
 */
package com.lorvirio.alarmmobile.android.feature.cartroubleconditions.ui.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.databinding.CarIssueHeaderBinding
import com.lorvirio.alarmmobile.android.feature.cartroubleconditions.presentable.CarTroubleConditionsPresentable

class CarHeaderAdapterDelegate :
    AdapterDelegate<CarTroubleConditionsPresentable.CarIssueHeaderPresentable, CarHeaderAdapterDelegate.CarHeaderViewHolder>(
        CarTroubleConditionsPresentable.CarIssueHeaderPresentable::class.java
    ) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The view is inflated without attaching; the RecyclerView attaches the holder's root.
        val binding = CarIssueHeaderBinding.inflate(inflater, parent, false)
        return CarHeaderViewHolder(binding)
    }

    override fun bindViewHolder(
        model: CarTroubleConditionsPresentable.CarIssueHeaderPresentable,
        viewHolder: CarHeaderViewHolder
    ) {
        viewHolder.bind(model)
    }

    override fun areItemsTheSame(
        oldItem: CarTroubleConditionsPresentable.CarIssueHeaderPresentable,
        newItem: CarTroubleConditionsPresentable.CarIssueHeaderPresentable
    ): Boolean {
        // Two headers count as the same row when their ids match, even if their names differ.
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: CarTroubleConditionsPresentable.CarIssueHeaderPresentable,
        newItem: CarTroubleConditionsPresentable.CarIssueHeaderPresentable
    ): Boolean {
        return oldItem == newItem
    }

    inner class CarHeaderViewHolder(private val carIssueHeaderBinding: CarIssueHeaderBinding) :
        RecyclerView.ViewHolder(carIssueHeaderBinding.root) {
        fun bind(carIssueHeaderPresentable: CarTroubleConditionsPresentable.CarIssueHeaderPresentable) {
            // The name is set on every bind, which overwrites whatever a recycled holder showed
            // before.
            carIssueHeaderBinding.headerCarName.text = carIssueHeaderPresentable.name
        }
    }
}
