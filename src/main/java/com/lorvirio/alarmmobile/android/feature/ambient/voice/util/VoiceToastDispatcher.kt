/*
 * Shows a long toast with the voice feature's generic internal error text, through the context
 * passed in at construction.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.util

import android.content.Context
import android.widget.Toast
import com.lorvirio.alarmmobile.android.R

/**
 * Shows the voice feature's toasts.
 */
class VoiceToastDispatcher(private val context: Context) {

    fun showGenericInternalErrorToast() {
        Toast.makeText(context, R.string.ambient_voice_generic_internal_error, Toast.LENGTH_LONG).show()
    }
}
