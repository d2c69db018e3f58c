package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView

/**
 * A card of the feeling history, headed by its date.
 */
abstract class AmbientFeelingHistoryCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract val feelingStatusDate: AlarmTextView
}
