/*
 * Adapter delegate that renders footer rows in the trouble-conditions list. It handles items of
 * the footer presentable class passed to its base constructor. It inflates the footer layout and
 * binds no per-item data.
 */
package com.lorvirio.alarmmobile.android.feature.cartroubleconditions.ui.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.databinding.CarIssueFooterBinding
import com.lorvirio.alarmmobile.android.feature.cartroubleconditions.presentable.CarTroubleConditionsPresentable

class CarFooterAdapterDelegate :
    AdapterDelegate<CarTroubleConditionsPresentable.CarIssueFooterPresentable, CarFooterAdapterDelegate.FooterViewHolder>(
        CarTroubleConditionsPresentable.CarIssueFooterPresentable::class.java
    ) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The view is inflated without attaching because the RecyclerView adds the holder's root
        // itself.
        val binding = CarIssueFooterBinding.inflate(inflater, parent, false)
        return FooterViewHolder(binding)
    }

    override fun bindViewHolder(
        model: CarTroubleConditionsPresentable.CarIssueFooterPresentable,
        viewHolder: FooterViewHolder
    ) {
        viewHolder.bind()
    }

    override fun areItemsTheSame(
        oldItem: CarTroubleConditionsPresentable.CarIssueFooterPresentable,
        newItem: CarTroubleConditionsPresentable.CarIssueFooterPresentable
    ): Boolean {
        // Two footers count as the same row when their ids match; areContentsTheSame compares them
        // with equals.
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: CarTroubleConditionsPresentable.CarIssueFooterPresentable,
        newItem: CarTroubleConditionsPresentable.CarIssueFooterPresentable
    ): Boolean {
        return oldItem == newItem
    }

    inner class FooterViewHolder(private val carIssueFooterBinding: CarIssueFooterBinding) :
        RecyclerView.ViewHolder(carIssueFooterBinding.root) {

        /**
         * Nothing in the model is needed here, so binding leaves the view as it was inflated.
         */
        fun bind() {

        }
    }
}
