/*
 * Declares the client contract for requesting wellness behavior for one device ID. The result goes
 * to an optional listener, which defaults to null.
 */
package com.lorvirio.alarmmobile.android.feature.wellness.client

import com.lorvirio.alarmmobile.android.feature.wellness.webservice.response.GetWellnessBehaviorResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener

public interface WellnessBehaviorClient : AlarmClient {
    public fun doWellnessBehaviorRequest(
        deviceID: Int,
        listener: BaseModelRequestListener<GetWellnessBehaviorResponse>? = null
    )
}
