/*
 * Plugs the trouble-item row into a composite RecyclerView adapter: it inflates the info layout
 * into a view holder and passes each model to that holder's bind.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.actionsheet

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.databinding.TroubleItemActionSheetInfoItemBinding

class TroubleItemActionSheetAdapterDelegate : AdapterDelegate<TroubleItemActionSheetItem, TroubleItemActionSheetItemViewHolder>(TroubleItemActionSheetItem::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The parent is passed so layout params come from it, but attachToRoot is false because
        // the RecyclerView attaches the row itself.
        val binding = TroubleItemActionSheetInfoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TroubleItemActionSheetItemViewHolder(binding)
    }

    override fun bindViewHolder(model: TroubleItemActionSheetItem, viewHolder: TroubleItemActionSheetItemViewHolder) {
        viewHolder.bind(model)
    }

    override fun areItemsTheSame(oldItem: TroubleItemActionSheetItem, newItem: TroubleItemActionSheetItem): Boolean {
        return true
    }

    /**
     * Like areItemsTheSame, this always returns true, so a diff based on these checks never sees a
     * change for this row.
     */
    override fun areContentsTheSame(oldItem: TroubleItemActionSheetItem, newItem: TroubleItemActionSheetItem): Boolean {
        return true
    }
}
