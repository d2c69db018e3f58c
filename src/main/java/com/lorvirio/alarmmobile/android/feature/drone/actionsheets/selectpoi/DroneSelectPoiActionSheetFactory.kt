/*
 * Builds the argument Bundle for the drone point-of-interest action sheet. It holds the tag of the
 * fragment to report back to, the request code and the drone device id.
 */
package com.lorvirio.alarmmobile.android.feature.drone.actionsheets.selectpoi

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.actionsheet.ActionSheetFactory
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.api.AlarmApplication

class DroneSelectPoiActionSheetFactory(
    alarmApplication: AlarmApplication,
    private val listenerTag: String,
    private val requestCode: Int,
    private val deviceId: Int,
) : ActionSheetFactory<AlarmNoClient>(alarmApplication) {
    override fun createBundle(): Bundle {
        return Bundle().apply {
            // The keys are plain strings, so whatever reads the Bundle must look them up with
            // exactly this spelling.
            putString("TARGET_FRAGMENT", listenerTag)
            putInt("REQUEST_CODE", requestCode)
            putInt("deviceId", deviceId)
        }
    }

    companion object
}
