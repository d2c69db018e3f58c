package com.lorvirio.alarmmobile.android.feature.analytics.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Reply to setting the customer's third-party analytics consent.
 */
class SetThirdPartyAnalyticsAuthStatusResponse : BaseResponse()
