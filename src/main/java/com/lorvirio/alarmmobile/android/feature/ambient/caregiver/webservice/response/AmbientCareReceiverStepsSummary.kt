package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response

import com.squareup.moshi.JsonClass

/**
 * A care receiver's steps of the last days, their moving average and the time zone their days are
 * counted in.
 */
@JsonClass(generateAdapter = true)
class AmbientCareReceiverStepsSummary {
    var ambientCareReceiverId: Int = 0
    var movingAverageSteps: Int = 0
    var timeZoneString: String = ""
    var history: List<StepsHistoryItem> = listOf()
}
