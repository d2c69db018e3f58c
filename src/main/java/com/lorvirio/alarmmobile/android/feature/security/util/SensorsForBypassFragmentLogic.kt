package com.lorvirio.alarmmobile.android.feature.security.util

import com.lorvirio.alarmmobile.android.webservice.response.SensorStatusItem

/**
 * Picks the sensors the bypass screen offers.
 */
object SensorsForBypassFragmentLogic {

    /**
     * The security sensors that can be bypassed; when the bypass is to happen at once (not as part
     * of arming), only those that support bypassing immediately.
     */
    @JvmStatic
    fun getSensorsForBypassSensorsFragment(sensors: List<SensorStatusItem>, isImmediateBypass: Boolean): ArrayList<SensorStatusItem> =
        ArrayList(sensors.filter {
            it.isSecuritySensor && it.supportsBypass() && (!isImmediateBypass || it.sensorSupportsImmediateBypassing())
        })
}
