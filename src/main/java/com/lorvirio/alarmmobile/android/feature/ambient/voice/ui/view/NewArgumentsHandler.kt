package com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.view

import android.os.Bundle

/**
 * A shown fragment that takes the arguments of a newer instance of itself instead of being
 * replaced by it.
 */
interface NewArgumentsHandler {
    fun onNewArgumentsHandler(bundle: Bundle?)
}
