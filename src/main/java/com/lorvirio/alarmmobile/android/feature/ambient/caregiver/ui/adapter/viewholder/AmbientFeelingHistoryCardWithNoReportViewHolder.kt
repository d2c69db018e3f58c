/*
 * Holder for a feeling-history card with no report. It exposes the no-report text view and fills
 * the base class's feelingStatusDate from this layout, so the date is set just as on the card with
 * events.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.adapter.viewholder

import com.lorvirio.alarmmobile.android.databinding.AmbientCareGiverFeelingHistoryCardWithNoReportBinding
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView

class AmbientFeelingHistoryCardWithNoReportViewHolder(viewBinding: AmbientCareGiverFeelingHistoryCardWithNoReportBinding) :
    AmbientFeelingHistoryCardViewHolder(viewBinding.root) {
    val noReportTextView: AlarmTextView = viewBinding.noReport
    override val feelingStatusDate: AlarmTextView = viewBinding.feelingStatusDate
}
