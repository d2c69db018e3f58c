/*
 * Ties the incoming call screen to a MicrophonePermissionRequestFlow for as long as its view
 * exists. The flow gets the view and this presenter as its callback, and is told of every resume.
 * Either callback outcome, granted now or already held, leads to the same answer step. The order
 * matters at both ends: the view and callback are set before any request starts, and on teardown
 * they are removed before the base class destroys the view.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.presenter

import android.content.Intent
import com.lorvirio.alarmmobile.android.feature.ambient.voice.service.VoiceCallHandlerProviderImpl
import com.lorvirio.alarmmobile.android.feature.ambient.voice.service.VoiceCallService
import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.activity.VoiceCallActivity
import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.view.VoiceIncomingCallView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.api.AlarmApplication

/**
 * Answering opens the call screen with the answer action once the microphone may be used (the
 * screen then has the service answer); declining rejects the invite and closes the screen.
 * [requestMicrophonePermission] asks for the microphone as soon as the screen shows.
 */
class VoiceIncomingCallPresenterImpl(
    alarmApplication: AlarmApplication,
    private val requestMicrophonePermission: Boolean,
    private val microphonePermissionRequestFlow: MicrophonePermissionRequestFlow = MicrophonePermissionRequestFlowImpl(alarmApplication)
) : AlarmPresenterImpl<VoiceIncomingCallView, AlarmNoClient>(alarmApplication), VoiceIncomingCallPresenter,
    MicrophonePermissionRequestFlowCallback {

    /**
     * Supplies the client the base presenter asks for; no method here uses it.
     */
    override fun createClient(): AlarmNoClient = AlarmNoClientImpl(mAlarmApplication, mRequestProcessor, this)

    override fun onViewCreated() {
        super.onViewCreated()
        // The view serves as the flow's view extension, so the view type must also be a
        // MicrophonePermissionViewExtension.
        microphonePermissionRequestFlow.attachViewExtension(view)
        microphonePermissionRequestFlow.registerCallback(this)
        // The constructor flag only applies when the view is first created; later invites arrive
        // through onNewArguments.
        if (requestMicrophonePermission) {
            microphonePermissionRequestFlow.startMicrophonePermissionRequestFlow()
        }
    }

    override fun onResume() {
        super.onResume()
        // The flow hears of every resume, including a return from the Android settings screen that
        // goToAndroidSettings opens.
        microphonePermissionRequestFlow.onResumeCalled()
    }

    override fun onDestroyView() {
        // The callback goes first, then the view extension, and only then does the base class tear
        // the view down.
        microphonePermissionRequestFlow.unregisterCallBack()
        microphonePermissionRequestFlow.detachViewExtension()
        super.onDestroyView()
    }

    override fun startMicrophonePermissionRequestFlow() {
        microphonePermissionRequestFlow.startMicrophonePermissionRequestFlow()
    }

    override fun onNewArguments(requestMicrophonePermission: Boolean) {
        if (requestMicrophonePermission) {
            microphonePermissionRequestFlow.startMicrophonePermissionRequestFlow()
        }
    }

    override fun permissionGranted() {
        answerCall()
    }

    override fun permissionAlreadyGranted() {
        answerCall()
    }

    private fun answerCall() {
        val context = mAlarmApplication.context
        // With no view attached, nothing is started and the call is not answered. SINGLE_TOP makes
        // an existing VoiceCallActivity at the top take this intent instead of a second copy
        // starting.
        view?.startVoiceCallActivity(
            Intent(context, VoiceCallActivity::class.java)
                .setAction(VoiceCallService.ACTION_ACCEPT_INCOMING_CALL)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        )
    }

    override fun declineButtonClicked() {
        // The screen closes whether or not a handler comes back to reject the invite.
        VoiceCallHandlerProviderImpl.getVoiceCallHandler(mAlarmApplication, { it.rejectIncomingCall() })
        view?.exitCallScreen()
    }

    /**
     * Back on a ringing call declines it, so no invite rings on without its screen.
     */
    override fun onBackPressed() {
        declineButtonClicked()
    }

    /**
     * A call without an attached view is ignored.
     */
    override fun goToAndroidSettings() {
        view?.goToAndroidSettings()
    }
}
