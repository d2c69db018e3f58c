/*
 * Drives a microphone permission request across the screen's resume cycle.
 * startMicrophonePermissionRequestFlow either reports that permission is already granted, or asks
 * the attached view to request it and marks the request as pending. The next onResumeCalled checks
 * the permission again and reports a grant only if a request was pending, then clears the flag.
 * The view and callback are nullable and are held until detached or unregistered, so any call made
 * while they are absent is silently dropped.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.presenter

import com.lorvirio.alarmmobile.android.feature.ambient.core.util.AmbientUtils
import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.view.MicrophonePermissionViewExtension
import com.lorvirio.alarmmobile.api.AlarmApplication

class MicrophonePermissionRequestFlowImpl(
    private val alarmApplication: AlarmApplication,
    private val utils: AmbientUtils = AmbientUtils()

) : MicrophonePermissionRequestFlow {

    private var viewExtension: MicrophonePermissionViewExtension? = null
    private var microphonePermissionRequestFlowCallback: MicrophonePermissionRequestFlowCallback? =
        null

    private var micPermissionRequested = false

    override fun attachViewExtension(viewExtension: MicrophonePermissionViewExtension?) {
        this.viewExtension = viewExtension
    }

    override fun detachViewExtension() {
        viewExtension = null
    }

    override fun onResumeCalled() {

        if (micPermissionRequested && utils.isMicrophonePermissionGranted(alarmApplication.context)) {
            microphonePermissionRequestFlowCallback?.permissionGranted()
        }

        // The flag is cleared on every resume, so a denied request is not checked again on later
        // resumes unless the flow is started anew.
        micPermissionRequested = false
    }

    override fun startMicrophonePermissionRequestFlow() {

        if (!utils.isMicrophonePermissionGranted(alarmApplication.context)) {
            micPermissionRequested = true
            viewExtension?.requestMicrophonePermissions()
        } else {
            microphonePermissionRequestFlowCallback?.permissionAlreadyGranted()
            micPermissionRequested = false
        }

    }

    override fun registerCallback(callback: MicrophonePermissionRequestFlowCallback) {
        microphonePermissionRequestFlowCallback = callback
    }

    override fun unregisterCallBack() {
        microphonePermissionRequestFlowCallback = null
    }
}
