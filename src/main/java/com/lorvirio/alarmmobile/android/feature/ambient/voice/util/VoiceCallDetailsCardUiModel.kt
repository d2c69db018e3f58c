/*
 * Describes each state of the call details card: which message and icon resources it uses, whether
 * the card and a call-back control are visible, and whether the user may dismiss it. Every variant
 * is a singleton object, so models can be compared by identity.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.util

import com.lorvirio.alarmmobile.android.R

/**
 * The defaults give a hidden, non-dismissible card with no message or icon. Every variant here
 * sets shouldCallBackBeVisible to false.
 */
sealed class VoiceCallDetailsCardUiModel(
    val callDetailMessageResource: Int? = null,
    val callDetailImageResource: Int? = null,
    val shouldViewBeVisible: Boolean = false,
    val shouldCallBackBeVisible: Boolean = false,
    val isDismissible: Boolean = false
) {
    object LastInCall : VoiceCallDetailsCardUiModel(
        callDetailMessageResource = R.string.ambient_voice_last_participant_in_call,
        callDetailImageResource = R.drawable.icn_close,
        shouldViewBeVisible = true,
        shouldCallBackBeVisible = false,
        isDismissible = true
    )
    object CallQualityWarnings : VoiceCallDetailsCardUiModel(
        callDetailMessageResource = R.string.ambient_voice_call_quality_issues,
        callDetailImageResource = R.drawable.icn_close,
        shouldViewBeVisible = true,
        shouldCallBackBeVisible = false,
        isDismissible = true
    )
    object CallQualityWarningsConstantAudioInput : VoiceCallDetailsCardUiModel(
        callDetailMessageResource = R.string.ambient_voice_call_quality_issues_constant_audio_in,
        callDetailImageResource = R.drawable.icn_close,
        shouldViewBeVisible = true,
        shouldCallBackBeVisible = false,
        isDismissible = true
    )
    /**
     * Dropped calls and failed reconnects use the alert icon. The other visible variants use the
     * close or phone icon.
     */
    object CallDroppedDueToQualityIssues : VoiceCallDetailsCardUiModel(
        callDetailMessageResource = R.string.ambient_voice_experiencing_call_issues,
        callDetailImageResource = R.drawable.icn_alert,
        shouldViewBeVisible = true,
        shouldCallBackBeVisible = false,
        isDismissible = true
    )
    object CalleeDidNotAnswer : VoiceCallDetailsCardUiModel(
        callDetailMessageResource = R.string.ambient_voice_callee_did_not_answer_issue,
        callDetailImageResource = R.drawable.icn_phone,
        shouldViewBeVisible = true,
        shouldCallBackBeVisible = false,
        isDismissible = true
    )
    /**
     * This is the only visible variant that is not dismissible, so the user cannot close it from
     * the card.
     */
    object CallQualityIssuesUnableToReconnect : VoiceCallDetailsCardUiModel(
        callDetailMessageResource = R.string.ambient_voice_call_quality_issues_unable_to_reconnect,
        callDetailImageResource = R.drawable.icn_alert,
        shouldViewBeVisible = true,
        shouldCallBackBeVisible = false,
        isDismissible = false
    )
    object GenericInternalError : VoiceCallDetailsCardUiModel(
        callDetailMessageResource = R.string.ambient_voice_generic_internal_error,
        callDetailImageResource = R.drawable.icn_close,
        shouldViewBeVisible = true,
        shouldCallBackBeVisible = false,
        isDismissible = true
    )
    /**
     * A missing error and a successful reconnect both take the all-default hidden card, with null
     * resources and nothing visible.
     */
    object NoActiveError : VoiceCallDetailsCardUiModel()
    object OnReconnected : VoiceCallDetailsCardUiModel()
}
