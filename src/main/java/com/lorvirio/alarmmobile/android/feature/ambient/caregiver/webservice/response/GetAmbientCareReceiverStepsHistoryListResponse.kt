/*
 * Carries the service's steps history for one care receiver alongside the base reply fields.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.JsonClass

/**
 * A care receiver's steps history.
 */
@JsonClass(generateAdapter = true)
class GetAmbientCareReceiverStepsHistoryListResponse : BaseResponse() {
    /**
     * This starts as an empty summary, so it is never null.
     */
    var ambientCareReceiverStepsSummary: AmbientCareReceiverStepsSummary = AmbientCareReceiverStepsSummary()
}
