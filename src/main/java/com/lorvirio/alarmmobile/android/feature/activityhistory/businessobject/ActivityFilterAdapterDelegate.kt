/*
 * Plugs filter-category rows into a CompositeAdapter. It builds each
 * ActivityFilterCategoryViewHolder with the same onCounterChanged callback given at construction,
 * so every row reports position changes to one place. For list diffing, items are matched by title
 * and compared by full data-class equality. For example, toggling isExpanded on the "Doors"
 * category keeps the same item identity but makes the contents differ, so that row is rebound
 * rather than removed and reinserted.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.databinding.ActivityFilterCategoryItemBinding

class ActivityFilterAdapterDelegate(
    private val onCounterChanged: (pos: Int) -> Unit
) : AdapterDelegate<ActivityFilterCategoryPresentable, ActivityFilterCategoryViewHolder>(
    ActivityFilterCategoryPresentable::class.java
) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ActivityFilterCategoryViewHolder(
            ActivityFilterCategoryItemBinding.inflate(inflater, parent, false),
            onCounterChanged
        )
    }

    override fun areContentsTheSame(
        oldItem: ActivityFilterCategoryPresentable,
        newItem: ActivityFilterCategoryPresentable
    ): Boolean {
        // Data-class equality covers every property, including the three chip lists and the
        // mutable isExpanded flag.
        return oldItem == newItem
    }

    override fun areItemsTheSame(
        oldItem: ActivityFilterCategoryPresentable,
        newItem: ActivityFilterCategoryPresentable
    ): Boolean {
        // Identity rests on the title alone, so two categories sharing a title are treated as one
        // item during diffing.
        return oldItem.filterCategoryTitle == newItem.filterCategoryTitle
    }

    override fun bindViewHolder(
        model: ActivityFilterCategoryPresentable,
        viewHolder: ActivityFilterCategoryViewHolder
    ) {
        viewHolder.bind(model)
    }

    override
    fun bindViewHolder(
        model: ActivityFilterCategoryPresentable,
        viewHolder: ActivityFilterCategoryViewHolder,
        payloads: MutableList<Any>
    ) {
        // The payload overload adds nothing of its own and leaves payload handling to the base
        // delegate.
        super.bindViewHolder(model, viewHolder, payloads)
    }
}
