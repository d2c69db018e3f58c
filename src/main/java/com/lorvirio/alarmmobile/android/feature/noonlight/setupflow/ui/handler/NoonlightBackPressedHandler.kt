package com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.handler

import androidx.activity.OnBackPressedCallback

/**
 * Runs the screen's own back action in place of the default back navigation.
 */
class NoonlightBackPressedHandler(private val onBackPressedAction: () -> Unit) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        onBackPressedAction()
    }
}
