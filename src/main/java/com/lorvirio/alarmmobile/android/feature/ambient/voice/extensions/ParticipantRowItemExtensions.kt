package com.lorvirio.alarmmobile.android.feature.ambient.voice.extensions

import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.adapter.ParticipantRowItem
import com.lorvirio.alarmmobile.android.feature.ambient.voice.util.VoiceCallStatusUpdateModel

/**
 * This row with the status text, its colour, the row's section (weight) and whether it can be
 * tapped taken from [statusUpdateModel].
 */
fun ParticipantRowItem.updateCallStatus(statusUpdateModel: VoiceCallStatusUpdateModel): ParticipantRowItem =
    copy(
        callStatus = statusUpdateModel.callStatus,
        callStatusTextColor = statusUpdateModel.callStatusTextColor,
        weight = statusUpdateModel.weight,
        isClickable = statusUpdateModel.isClickable
    )
