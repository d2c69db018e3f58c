package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.ui.view

import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.presenter.AmbientCareReceiverFeelingCardPresenter
import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.view.MicrophonePermissionViewExtension
import com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.response.VoiceContactResult
import com.lorvirio.alarmmobile.android.presenter.AlarmView
import com.lorvirio.alarmmobile.commonui.view.controller.SnackbarController

/**
 * The care receiver's "how I feel" card: the selected feeling and when it was reported, and the
 * button that calls a caregiver.
 */
interface AmbientCareReceiverFeelingCardView : AlarmView<AmbientCareReceiverFeelingCardPresenter>,
    MicrophonePermissionViewExtension, SnackbarController {
    fun updateFeelingStateGood(updateDate: String, updateDateAccessibility: String)
    fun updateFeelingStateOk(updateDate: String, updateDateAccessibility: String)
    fun updateFeelingStateBad(updateDate: String, updateDateAccessibility: String)
    fun updateFeelingStatusNotSet()
    fun showDataShareTurnedOffDialog()

    /** Shows the call button with read permission, usable with write permission. */
    fun updateCallButton(hasReadPermission: Boolean, hasWritePermissions: Boolean)
    fun showAddToCallBottomSheetDialog(voiceContactsList: List<VoiceContactResult>)
    fun startCall(calleeId: String)
}
