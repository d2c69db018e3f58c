/*
 * Builds the arguments for the mission-picking action sheet: the tag of the fragment that receives
 * the result, the request code to match it by, and the device id.
 */
package com.lorvirio.alarmmobile.android.feature.drone.actionsheets.selectmission

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.actionsheet.ActionSheetFactory
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.api.AlarmApplication

class DroneSelectMissionActionSheetFactory(
    alarmApplication: AlarmApplication,
    private val listenerTag: String,
    private val requestCode: Int,
    private val deviceId: Int,
) : ActionSheetFactory<AlarmNoClient>(alarmApplication) {

    /**
     * These keys must match what the reading side looks up; a mismatched key quietly yields null
     * or 0 instead of an error.
     */
    override fun createBundle(): Bundle = Bundle().apply {
        putString("TARGET_FRAGMENT", listenerTag)
        putInt("REQUEST_CODE", requestCode)
        putInt("deviceId", deviceId)
    }

    companion object
}
