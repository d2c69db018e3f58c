/*
 * Contract for the care-receiver feeling card presenter, which works with a VoiceContactClient and
 * joins the microphone permission request flow as both presenter and callback. It receives the ok,
 * good and bad feeling clicks and the picked calleeUserPk, and it answers whether the card should
 * refresh.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.presenter

import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.ui.view.AmbientCareReceiverFeelingCardView
import com.lorvirio.alarmmobile.android.feature.ambient.voice.client.VoiceContactClient
import com.lorvirio.alarmmobile.android.feature.ambient.voice.presenter.MicrophonePermissionPresenter
import com.lorvirio.alarmmobile.android.feature.ambient.voice.presenter.MicrophonePermissionRequestFlow
import com.lorvirio.alarmmobile.android.feature.ambient.voice.presenter.MicrophonePermissionRequestFlowCallback
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface AmbientCareReceiverFeelingCardPresenter : AlarmPresenter<AmbientCareReceiverFeelingCardView, VoiceContactClient> ,
        MicrophonePermissionRequestFlow, MicrophonePermissionPresenter, MicrophonePermissionRequestFlowCallback {

    fun feelingOkClicked()

    fun feelingGoodClicked()

    fun feelingBadClicked()

    fun calleePicked(calleeUserPk: String)

    fun shouldRefreshCard(): Boolean
}
