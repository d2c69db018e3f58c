package com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.adapter

import com.lorvirio.alarmmobile.android.feature.ambient.voice.util.CallScreenRowItemWeightEnum

/**
 * A row of the call screen list. Rows sort by weight first, then by name.
 */
interface CallScreenRowItem {
    val name: String
    val weight: CallScreenRowItemWeightEnum
}
