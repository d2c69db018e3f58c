/*
 * Describes each participant status shown on a call-screen row: the status text resource, its text
 * color, a weight that places the row in the in-call or contact-list group, and whether the row is
 * clickable. Each variant is a singleton shared by all rows with that status.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.util

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.commonui.R as CommonUiR

/**
 * Text color defaults to light gray, and a row is not clickable unless its variant says otherwise.
 */
sealed class VoiceCallStatusUpdateModel(
    @StringRes val callStatus: Int,
    @ColorRes val callStatusTextColor: Int = CommonUiR.color.light_gray,
    val weight: CallScreenRowItemWeightEnum,
    val isClickable: Boolean = false
) {
    object Connected : VoiceCallStatusUpdateModel(
        callStatus = R.string.ambient_voice_connected,
        callStatusTextColor = CommonUiR.color.light_gray,
        weight = CallScreenRowItemWeightEnum.IN_CALL_PARTICIPANT_WEIGHT
    )
    object Ringing : VoiceCallStatusUpdateModel(
        callStatus = R.string.ambient_voice_ringing,
        callStatusTextColor = CommonUiR.color.light_gray,
        weight = CallScreenRowItemWeightEnum.IN_CALL_PARTICIPANT_WEIGHT
    )
    /**
     * Removing shows the status in an accent red color while the row keeps the in-call participant
     * weight.
     */
    object Removing : VoiceCallStatusUpdateModel(
        callStatus = R.string.ambient_voice_removing,
        callStatusTextColor = R.color.adc_accent_red,
        weight = CallScreenRowItemWeightEnum.IN_CALL_PARTICIPANT_WEIGHT
    )
    /**
     * ClickableIdle and UnClickableIdle share the add-to-call text and the contact-list
     * participant weight. They differ only in text color and in whether the row is clickable.
     */
    object ClickableIdle : VoiceCallStatusUpdateModel(
        callStatus = R.string.ambient_voice_add_to_call,
        callStatusTextColor = R.color.voice_add_to_call,
        weight = CallScreenRowItemWeightEnum.CONTACT_LIST_PARTICIPANT_WEIGHT,
        isClickable = true
    )
    object UnClickableIdle : VoiceCallStatusUpdateModel(
        callStatus = R.string.ambient_voice_add_to_call,
        callStatusTextColor = CommonUiR.color.light_gray,
        weight = CallScreenRowItemWeightEnum.CONTACT_LIST_PARTICIPANT_WEIGHT
    )
}
