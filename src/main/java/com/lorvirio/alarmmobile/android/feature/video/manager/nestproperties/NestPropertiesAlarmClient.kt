package com.lorvirio.alarmmobile.android.feature.video.manager.nestproperties

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

/**
 * Asks the alarm service for the customer's Nest properties.
 */
interface NestPropertiesAlarmClient : AlarmClient {
    fun doGetNestPropertiesRequest()
}
