package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.adapter.model

import com.lorvirio.alarmmobile.android.feature.ambient.core.model.FeelingEvent

/**
 * One card of the feeling history: the reports of one day, newest first, or a run of days without
 * a report (from [firstDayWithNoEvents], the newest, back to [lastDayWithNoEvents]; -1 for a single
 * day).
 */
data class AmbientFeelingHistoryAdapterItem(
    val feelingEvents: List<FeelingEvent> = listOf(),
    val firstDayWithNoEvents: Long = -1L,
    val lastDayWithNoEvents: Long = -1L
)
