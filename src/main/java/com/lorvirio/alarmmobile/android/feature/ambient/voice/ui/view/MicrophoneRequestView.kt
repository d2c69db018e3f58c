package com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.view

import android.app.Activity

import com.lorvirio.alarmmobile.core.dialog.DialogListener
import com.lorvirio.alarmmobile.presentation.controller.DialogShower

/**
 * Implemented by views that initiate the microphone access request.
 */
interface MicrophoneRequestView: DialogListener,
    DialogShower {
    /**
     * Host Activity that implementers supply (a fragment's own getActivity()); the microphone
     * request flow works through it.
     */
    fun getActivity(): Activity?
}
