package com.lorvirio.alarmmobile.android.feature.dailysummary.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Where a day's summary video can be downloaded from; clipUrl is null when the server made none.
 */
class GetDailySummaryVideoUrlResponse : BaseResponse() {
    var clipUrl: String? = null
}
