/*
 * Row model for one call participant. As a data class its equals covers all constructor
 * properties, which ParticipantRowAdapterDelegate uses to compare contents.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.adapter

import com.lorvirio.alarmmobile.android.feature.ambient.voice.util.CallScreenRowItemTypeEnum
import com.lorvirio.alarmmobile.android.feature.ambient.voice.util.CallScreenRowItemWeightEnum

/**
 * When not given, type defaults to PARTICIPANT and isClickable to true.
 */
data class ParticipantRowItem(
    val id: String,
    override var name: String,
    override var weight: CallScreenRowItemWeightEnum,
    var photoUrl: String = "",
    var callStatus: Int,
    var callStatusTextColor: Int,
    var type: CallScreenRowItemTypeEnum = CallScreenRowItemTypeEnum.PARTICIPANT,
    var isClickable: Boolean = true,
    val clickListener: ParticipantClickListener
) : CallScreenRowItem
