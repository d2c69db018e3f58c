/*
 * Adds to AlarmClient the two car commands: running a scene and operating one garage door.
 */
package com.lorvirio.alarmmobile.android.feature.auto.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

interface AlarmCarDeviceClient : AlarmClient {
    fun sendSceneRequest(customerId: Int, actionSetId: Long, actionSetType: Int)
    fun sendGarageDoorRequest(customerId: Int, garageDoorItemID: Int, action: Int)
}
