/*
 * Contract for a client that can request the home-document summary.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

interface HomeDocumentClient: AlarmClient {
    fun getDocumentsSummary()
}
