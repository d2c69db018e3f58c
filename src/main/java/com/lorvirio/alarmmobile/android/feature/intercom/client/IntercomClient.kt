/*
 * Declares intercom client calls on top of the buzz-open call inherited from
 * OpenCloseDeviceClient: creating a default notification and fetching the reader list, each with
 * an optional listener defaulting to null.
 */
package com.lorvirio.alarmmobile.android.feature.intercom.client

import com.lorvirio.alarmmobile.android.feature.intercom.webservices.response.GetButterflyMXReadersListResponse
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.android.webservice.response.CreateDefaultNotificationResponse

interface IntercomClient : OpenCloseDeviceClient {

    /**
     * Calls the createDefaultNotification service
     * @param listener Listener for the async notification response
     */
    fun doCreateDefaultNotificationRequest(listener: BaseModelRequestListener<CreateDefaultNotificationResponse>? = null)

    /**
     * reload is passed into the reader-list request.
     */
    fun doGetButterflyMXReaderListRequest(reload: Boolean, listener: BaseModelRequestListener<GetButterflyMXReadersListResponse>? = null)
}
