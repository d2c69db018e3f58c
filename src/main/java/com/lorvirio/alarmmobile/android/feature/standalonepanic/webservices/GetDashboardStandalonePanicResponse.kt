/*
 * Holds the panic items and the useStandalonePanic flag that StandalonePanicDashboardCard checks
 * in cardHasData. The secondary constructor takes both values directly from a full
 * GetDashboardResponse.
 */
package com.lorvirio.alarmmobile.android.feature.standalonepanic.webservices

import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse
import com.lorvirio.alarmmobile.android.webservice.response.PanicItem
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

data class GetDashboardStandalonePanicResponse(val panicItems: java.util.ArrayList<PanicItem>,
                                               val useStandalonePanic : Boolean
) : BaseResponse() {
    constructor(dashboardResponse: GetDashboardResponse) : this(dashboardResponse.panicItems, dashboardResponse.useStandalonePanic)
}
