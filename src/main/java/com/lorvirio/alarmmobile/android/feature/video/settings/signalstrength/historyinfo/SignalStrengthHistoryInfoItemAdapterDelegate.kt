/*
 * Shows the static signal strength history info row in the action sheet's list. The layout is
 * inflated once per view holder, and nothing is bound afterwards because the item carries no data.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.historyinfo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.databinding.VideoSettingsSignalStrengthHistoryInfoItemBinding

class SignalStrengthHistoryInfoItemAdapterDelegate : AdapterDelegate<SignalStrengthHistoryInfoItem, SignalStrengthHistoryInfoItemViewHolder>(
    SignalStrengthHistoryInfoItem::class.java
) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The row is inflated without attaching it to the parent, because the RecyclerView adds it
        // itself.
        val itemBinding =
            VideoSettingsSignalStrengthHistoryInfoItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        return SignalStrengthHistoryInfoItemViewHolder(itemBinding)
    }

    /**
     * The item is a single shared object, so old and new items always match in both identity and
     * contents.
     */
    override fun areItemsTheSame(
        oldItem: SignalStrengthHistoryInfoItem,
        newItem: SignalStrengthHistoryInfoItem
    ): Boolean = true

    override fun areContentsTheSame(
        oldItem: SignalStrengthHistoryInfoItem,
        newItem: SignalStrengthHistoryInfoItem
    ): Boolean = true

    override fun bindViewHolder(model: SignalStrengthHistoryInfoItem, viewHolder: SignalStrengthHistoryInfoItemViewHolder) {
        // no-op
    }
}
