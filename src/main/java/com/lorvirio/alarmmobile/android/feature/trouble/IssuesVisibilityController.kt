/*
 * Decides whether the issues card has anything to show, by combining trouble items from a security
 * system list response with trouble items built on the device.
 */
package com.lorvirio.alarmmobile.android.feature.trouble

import com.lorvirio.alarmmobile.android.feature.security.webservice.response.GetSecuritySystemListResponse
import com.lorvirio.alarmmobile.android.feature.trouble.businessobject.LocalTroubleItemHelper
import com.lorvirio.alarmmobile.api.AlarmApplication

class IssuesVisibilityController(
    alarmApplication: AlarmApplication,
    private val localTroubleItemHelper: LocalTroubleItemHelper = LocalTroubleItemHelper(alarmApplication)
) {
    /**
     * Null troubleItems counts as empty, and local items are fetched only when the response has
     * none, because || stops at the first true.
     */
    fun areIssuesVisible(response: GetSecuritySystemListResponse): Boolean =
        !response.troubleItems.isNullOrEmpty() || localTroubleItemHelper.getLocalTroubleItems().isNotEmpty()
}
