/*
 * Extends the alarm client contract with one call that requests a system's widget items, filtered
 * by inclusion flags.
 */
package com.lorvirio.alarmmobile.android.feature.devicecontrols.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

interface DeviceControlClient : AlarmClient {
    fun sendGetWidgetItemsRequest(systemId: Int, deviceInclusionData: WidgetDeviceInclusionData)
}
