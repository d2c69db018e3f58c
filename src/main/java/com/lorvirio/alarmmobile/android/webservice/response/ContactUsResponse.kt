package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The dealer's text for the "contact us" dashboard card, as the dashboard reply gives it; null or
 * empty when the dealer set none.
 */
class ContactUsResponse(var contactUsText: String? = null) : BaseResponse() {

    constructor(dashboardResponse: GetDashboardResponse) : this(dashboardResponse.contactUsText) {
        this.tokenStatus = dashboardResponse.tokenStatus
    }
}
