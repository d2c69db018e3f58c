/*
 * Connects recap summary items to the composite RecyclerView adapter. It creates each view holder
 * from an inflated AlarmRecapSummaryBinding, passes the list-wide summarySize to the holder, and
 * forwards binding to it. It also supplies the item and content comparisons used when the list is
 * diffed.
 */
package com.lorvirio.alarmmobile.android.feature.alarmmode.actionsheet

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.databinding.AlarmRecapSummaryBinding
import com.lorvirio.alarmmobile.android.feature.alarmmode.webservices.AlarmRecapSummaryItem

/**
 * summarySize is given to every holder so that each row can tell whether it is the only entry.
 */
class AlarmRecapSummaryAdapterDelegate(private val summarySize: Int) :
    AdapterDelegate<AlarmRecapSummaryItem, AlarmRecapSummaryViewHolder>(AlarmRecapSummaryItem::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        AlarmRecapSummaryBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
            return AlarmRecapSummaryViewHolder(this, summarySize)
        }
    }

    override fun areContentsTheSame(
        oldItem: AlarmRecapSummaryItem,
        newItem: AlarmRecapSummaryItem
    ) = (oldItem == newItem)

    /**
     * Two items count as the same entry only when type, timestamp, author name, initials and
     * description all match; the contents check then relies on the item's equals.
     */
    override fun areItemsTheSame(
        oldItem: AlarmRecapSummaryItem,
        newItem: AlarmRecapSummaryItem
    ) = (
            oldItem.itemType == newItem.itemType &&
                    oldItem.timestamp == newItem.timestamp &&
                    oldItem.authorName == newItem.authorName &&
                    oldItem.authorInitials == newItem.authorInitials &&
                    oldItem.description == newItem.description
            )

    override fun bindViewHolder(model: AlarmRecapSummaryItem, viewHolder: AlarmRecapSummaryViewHolder) {
        viewHolder.bind(model)
    }
}
