/*
 * Turns an in-call alert into the details-card UI model to show. The mapping is one-to-one and
 * keeps no state, and every call returns one of the shared singleton variants.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.util

class VoiceCallDetailsCardUiFactory {

    fun getVoiceCallDetailsCardUiModel(inCallAlert: InCallAlertEnum):VoiceCallDetailsCardUiModel =
        when(inCallAlert) {
            InCallAlertEnum.CALL_QUALITY_WARNINGS -> VoiceCallDetailsCardUiModel.CallQualityWarnings
            InCallAlertEnum.CALL_QUALITY_WARNINGS_CONSTANT_AUDIO_INPUT -> VoiceCallDetailsCardUiModel.CallQualityWarningsConstantAudioInput
            InCallAlertEnum.CALL_DROPPED_DUE_TO_QUALITY_ISSUES -> VoiceCallDetailsCardUiModel.CallDroppedDueToQualityIssues
            InCallAlertEnum.CALLEE_DID_NOT_ANSWER -> VoiceCallDetailsCardUiModel.CalleeDidNotAnswer
            InCallAlertEnum.LAST_IN_CALL -> VoiceCallDetailsCardUiModel.LastInCall
            InCallAlertEnum.CALL_QUALITY_ISSUES_UNABLE_TO_RECONNECT -> VoiceCallDetailsCardUiModel.CallQualityIssuesUnableToReconnect
            InCallAlertEnum.NO_ACTIVE_ERROR -> VoiceCallDetailsCardUiModel.NoActiveError
            InCallAlertEnum.ON_RECONNECTED -> VoiceCallDetailsCardUiModel.OnReconnected
            InCallAlertEnum.GENERIC_INTERNAL_ERROR -> VoiceCallDetailsCardUiModel.GenericInternalError
    }
}
