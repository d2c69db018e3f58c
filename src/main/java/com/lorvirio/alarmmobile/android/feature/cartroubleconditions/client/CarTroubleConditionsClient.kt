/*
 * Client contract for this feature: an AlarmClient that can also request the cars list.
 */
package com.lorvirio.alarmmobile.android.feature.cartroubleconditions.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

interface CarTroubleConditionsClient : AlarmClient {
    fun getCarsList()
}
