/*
 * Security card delegate that only declares its relevant requests: the security system list,
 * arming commands for partitions and the sensor status list. It overrides no callbacks, so
 * shouldUpdateWhenCardIsAttached stays false unless set from elsewhere.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates

import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.security.webservice.request.SecuritySystemListRequest
import com.lorvirio.alarmmobile.android.feature.security.webservice.request.SendArmingCommandForPartitionsRequest
import com.lorvirio.alarmmobile.android.feature.sensor.webservice.request.GetSensorStatusItemListRequest

class SecurityDashboardCardDelegate : DashboardCardDelegate {

    override val relevantRequests: Set<String> = hashSetOf(
        SecuritySystemListRequest::class.java.canonicalName,
        SendArmingCommandForPartitionsRequest::class.java.canonicalName,
        GetSensorStatusItemListRequest::class.java.canonicalName
    )

    override var shouldUpdateWhenCardIsAttached: Boolean = false
}
