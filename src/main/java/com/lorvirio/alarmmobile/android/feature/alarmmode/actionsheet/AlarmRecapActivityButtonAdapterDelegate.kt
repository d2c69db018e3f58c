/*
 * Shows the recap's link to the activity history as a list row whose layout is always inflated but
 * is bound to its item only when the sheet was opened from the dashboard.
 */
package com.lorvirio.alarmmobile.android.feature.alarmmode.actionsheet

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.databinding.AlarmRecapActivityButtonBinding

@Suppress("EmptyFunctionBlock")
class AlarmRecapActivityButtonAdapterDelegate(
    private val isFromDashboard: Boolean
) : AdapterDelegate<AlarmRecapActivityButtonItem, AlarmRecapActivityButtonViewHolder>(
    AlarmRecapActivityButtonItem::class.java
) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = AlarmRecapActivityButtonBinding.inflate(inflater, parent, false)
        return AlarmRecapActivityButtonViewHolder(binding)
    }

    override fun bindViewHolder(
        model: AlarmRecapActivityButtonItem,
        viewHolder: AlarmRecapActivityButtonViewHolder
    ) {
        // Otherwise the item, and the click action it carries, never reaches the view holder.
        if (isFromDashboard) {
            viewHolder.bind(model)
        }
    }

    override fun areItemsTheSame(
        oldItem: AlarmRecapActivityButtonItem,
        newItem: AlarmRecapActivityButtonItem
    ): Boolean {
        // The sheet holds a single button item, so diffing treats any two as the same unchanged
        // row and never redraws it.
        return true
    }

    override fun areContentsTheSame(
        oldItem: AlarmRecapActivityButtonItem,
        newItem: AlarmRecapActivityButtonItem
    ): Boolean {
        return true
    }
}
