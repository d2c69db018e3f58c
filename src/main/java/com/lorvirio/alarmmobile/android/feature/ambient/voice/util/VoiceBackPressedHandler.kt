package com.lorvirio.alarmmobile.android.feature.ambient.voice.util

import androidx.activity.OnBackPressedCallback

/**
 * Hands the back presses of a call screen to [onBackPressed] for as long as it is registered.
 */
class VoiceBackPressedHandler(private val onBackPressed: () -> Unit) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        onBackPressed()
    }
}
