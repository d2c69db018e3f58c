package com.lorvirio.alarmmobile.android.feature.gates.adapters

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.view.holder.ScenesEditDeviceAdapterHelper

/**
 * The gate row's buttons in the scene editor, in GateDeviceAdapter's order: open, close and the
 * centred open of gates that can't close remotely (states 3 open, 2 closed).
 */
class GateDeviceAdapterHelper : ScenesEditDeviceAdapterHelper() {

    override fun getButtonDeviceStates(): IntArray = intArrayOf(OPEN, CLOSED, OPEN)

    override fun getButtonBackgroundOnResourceIds(): IntArray = IntArray(3) { R.drawable.background_scene_button_highlighted }

    override fun getButtonColors(): IntArray = intArrayOf(R.color.gate_open, R.color.gate_closed, R.color.gate_open)

    private companion object {
        const val OPEN = 3
        const val CLOSED = 2
    }
}
