/*
 * Packs the listener tag and request code given at construction into the arguments bundle of the
 * control-drone action sheet.
 */
package com.lorvirio.alarmmobile.android.feature.drone.actionsheets.controldrone

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.actionsheet.ActionSheetFactory
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.api.AlarmApplication

class ControlDroneActionSheetFactory(
    application: AlarmApplication,
    private val listenerTag: String,
    private val requestCode: Int,
) : ActionSheetFactory<AlarmNoClient>(application) {

    override fun createBundle(): Bundle {
        return Bundle().apply {
            // Stored under fixed keys, so whatever reads the bundle must use these exact key
            // strings.
            putString("TARGET_FRAGMENT", listenerTag)
            putInt("REQUEST_CODE", requestCode)
        }
    }
}
