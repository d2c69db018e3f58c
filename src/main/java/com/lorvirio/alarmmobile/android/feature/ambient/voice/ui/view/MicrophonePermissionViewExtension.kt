package com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.view

/**
 * What a view offers the microphone permission flow: ask for the permission, or open the app's
 * Android settings when it was refused for good.
 */
interface MicrophonePermissionViewExtension {
    fun requestMicrophonePermissions()
    fun goToAndroidSettings()
}
