package com.lorvirio.alarmmobile.android.feature.ambient.voice.presenter

/**
 * Result of a microphone permission request flow.
 */
interface MicrophonePermissionRequestFlowCallback {
    fun permissionGranted()
    fun permissionAlreadyGranted()
}
