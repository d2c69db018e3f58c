/*
 * Describes the sensors card to the dashboard. It lists one request class name, the sensor status
 * list request, and nothing in this class ever sets its update-on-attach flag.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates

import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.sensor.webservice.request.GetSensorStatusItemListRequest

class SensorsDashboardCardDelegate : DashboardCardDelegate {
    override var shouldUpdateWhenCardIsAttached = false

    override val relevantRequests: Set<String> = hashSetOf(GetSensorStatusItemListRequest::class.java.canonicalName)

}
