package com.lorvirio.alarmmobile.android.feature.ambient.voice.presenter

/**
 * A presenter whose view can send the user to the app's Android settings to turn on the
 * microphone.
 */
interface MicrophonePermissionPresenter {
    fun goToAndroidSettings()
}
