package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.model.steps

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.model.AmbientPreferencesAdapter

/**
 * Saves the step record a message carries when the message comes due, so that a burst of readings
 * is written once.
 */
class StepsPersistenceHandler(
    private val ambientPreferencesAdapter: AmbientPreferencesAdapter,
    looper: Looper = Looper.getMainLooper()
) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        (msg.obj as? SharedPreferenceStepsRecord)?.let { ambientPreferencesAdapter.saveStepsRecord(it) }
    }
}
