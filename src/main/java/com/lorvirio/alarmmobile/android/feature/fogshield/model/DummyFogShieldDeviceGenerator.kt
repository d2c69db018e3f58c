/*
 * Creates placeholder fog shield devices with random statuses.
 */
package com.lorvirio.alarmmobile.android.feature.fogshield.model

import kotlin.random.Random

object DummyFogShieldDeviceGenerator {
    fun generateDevices(numDevices: Int): ArrayList<FogShieldDeviceItem> {
        val devices = ArrayList<FogShieldDeviceItem>()
        // Ids count down, so 3 gives ids 3, 2 and 1, and zero or less gives an empty list.
        for (i in numDevices downTo 1) {
            // nextInt(0, 10) yields 0 to 9, so LOW_BATTERY never appears.
            val status = FogShieldDeviceStatusEnum.fromInt(Random.nextInt(0, 10))
            val item = FogShieldDeviceItem(i, "Dummy " + status.name + status.value + " Group", status)
            devices.add(item)
        }

        return devices
    }
}
