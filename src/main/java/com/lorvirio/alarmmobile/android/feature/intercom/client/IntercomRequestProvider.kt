/*
 * Builds each intercom request from plain customer and reader ids in a stateless singleton, with
 * every method a direct constructor call that passes its arguments through in the same order.
 */
package com.lorvirio.alarmmobile.android.feature.intercom.client

import com.lorvirio.alarmmobile.android.feature.intercom.webservices.request.BuzzOpenButterflyMXReaderRequest
import com.lorvirio.alarmmobile.android.feature.intercom.webservices.request.GetButterflyMXReadersListRequest
import com.lorvirio.alarmmobile.android.webservice.request.CreateDefaultNotificationRequest

/**
 * Builds the intercom's requests, so that the client's can be swapped out.
 */
object IntercomRequestProvider {

    /**
     * The reader id becomes the request's ReaderId post field, and the customer id goes to the
     * token request base.
     */
    fun getBuzzOpenButterflyMXReaderRequest(customerId: Int, readerId: Int) = BuzzOpenButterflyMXReaderRequest(customerId, readerId)

    fun getGetButterflyMXReadersListRequest(customerId: Int, reload: Boolean) = GetButterflyMXReadersListRequest(customerId, reload)

    fun getCreateDefaultNotificationRequest(customerId: Int) = CreateDefaultNotificationRequest(customerId)
}
