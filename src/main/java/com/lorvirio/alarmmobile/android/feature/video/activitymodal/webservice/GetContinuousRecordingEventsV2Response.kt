/*
 * Describes the body of the GetContinuousRecordingEventsV2 response. Its one required list sits
 * under the key ContinuousRecordingEvents, and the class extends BaseResponse. The JsonClass
 * annotation has Moshi generate its adapter.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.webservice

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.ContinuousRecordingEventV2
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.webservice.model.ContinuousRecordingEventV2DataModel
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetContinuousRecordingEventsV2Response (@Json(name = "ContinuousRecordingEvents") val continuousRecordingEventList: List<ContinuousRecordingEventV2DataModel>) : BaseResponse() {
    /**
     * Keeps the size and order of the list, so an empty list gives an empty result.
     */
    fun toContinuousRecordingEventList(): List<ContinuousRecordingEventV2> {
        return continuousRecordingEventList.map { it.toContinuousRecordingEvent() }
    }
}
