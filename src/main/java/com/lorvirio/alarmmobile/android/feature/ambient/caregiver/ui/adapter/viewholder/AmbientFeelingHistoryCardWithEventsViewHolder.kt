/*
 * Holder for a feeling-history card that has reported events. It exposes the card layout and the
 * status item view. It also fills the base class's feelingStatusDate with this layout's date view,
 * so the date is set through the base type for every card kind.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.adapter.viewholder

import android.widget.LinearLayout

import com.lorvirio.alarmmobile.android.databinding.AmbientCareGiverFeelingHistoryCardWithEventsBinding
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.widgets.AmbientFeelingStatusItemView
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView

class AmbientFeelingHistoryCardWithEventsViewHolder(viewBinding: AmbientCareGiverFeelingHistoryCardWithEventsBinding) :
    AmbientFeelingHistoryCardViewHolder(viewBinding.root) {
    val feelingReportCard: LinearLayout = viewBinding.feelingReportCard
    val feelingStatusItem: AmbientFeelingStatusItemView = viewBinding.feelingStatusItem
    override val feelingStatusDate: AlarmTextView = viewBinding.feelingStatusDate
}
