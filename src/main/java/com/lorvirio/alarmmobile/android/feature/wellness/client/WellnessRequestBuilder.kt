/*
 * Puts the two wellness request constructors behind an interface, so a client asks a builder for
 * an activity request (customer and day) or a behavior request (customer only), and another
 * builder can be supplied in its place.
 */
package com.lorvirio.alarmmobile.android.feature.wellness.client

import com.lorvirio.alarmmobile.android.feature.wellness.webservice.request.WellnessActivityRequest
import com.lorvirio.alarmmobile.android.feature.wellness.webservice.request.WellnessBehaviorRequest
import java.util.Date

/**
 * Builds the wellness clients' requests.
 */
interface WellnessRequestBuilder {
    fun buildWellnessActivityRequest(customerId: Int, requestedDate: Date): WellnessActivityRequest

    fun buildWellnessBehaviorRequest(customerId: Int): WellnessBehaviorRequest
}

class WellnessRequestBuilderImpl : WellnessRequestBuilder {
    override fun buildWellnessActivityRequest(customerId: Int, requestedDate: Date) =
        WellnessActivityRequest(customerId, requestedDate)

    override fun buildWellnessBehaviorRequest(customerId: Int) = WellnessBehaviorRequest(customerId)
}
