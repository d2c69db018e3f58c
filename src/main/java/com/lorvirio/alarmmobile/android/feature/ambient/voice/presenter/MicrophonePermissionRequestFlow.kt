package com.lorvirio.alarmmobile.android.feature.ambient.voice.presenter

import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.view.MicrophonePermissionViewExtension

/**
 * Asks for the microphone permission through an attached view and tells the registered callback
 * whether it was granted now or already held.
 */
interface MicrophonePermissionRequestFlow {
    fun attachViewExtension(viewExtension: MicrophonePermissionViewExtension?)
    fun detachViewExtension()
    fun onResumeCalled()
    fun startMicrophonePermissionRequestFlow()
    fun registerCallback(callback: MicrophonePermissionRequestFlowCallback)
    fun unregisterCallBack()
}
