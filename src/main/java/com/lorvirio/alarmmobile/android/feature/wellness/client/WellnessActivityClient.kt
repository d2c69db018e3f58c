/*
 * Declares the client contract for requesting one device's wellness activity on a chosen date. The
 * result goes to an optional listener, which defaults to null when omitted.
 */
package com.lorvirio.alarmmobile.android.feature.wellness.client

import com.lorvirio.alarmmobile.android.feature.wellness.webservice.response.GetWellnessActivityResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import java.util.Date

public interface WellnessActivityClient : AlarmClient {
    public fun doWellnessActivityRequest(
        deviceID: Int,
        requestedDate: Date,
        listener: BaseModelRequestListener<GetWellnessActivityResponse>? = null
    )
}
