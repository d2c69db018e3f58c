package com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.adapter

import androidx.annotation.StringRes
import com.lorvirio.alarmmobile.android.feature.ambient.voice.util.CallScreenRowItemWeightEnum

/**
 * A section header of the call screen list ("In this call", "Contacts"). Its weight puts it above
 * the rows of its section; it has no name of its own.
 */
data class HeaderRowItem(
    val id: String,
    val rowItemWeight: CallScreenRowItemWeightEnum,
    @StringRes val headerTextRes: Int
) : CallScreenRowItem {

    /**
     * The header's text, as a string resource.
     */
    val stringRes: Int
        get() = headerTextRes

    override val name: String
        get() = ""

    override val weight: CallScreenRowItemWeightEnum
        get() = rowItemWeight
}
