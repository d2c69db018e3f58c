package com.lorvirio.alarmmobile.android.feature.wellness.webservice.response

import com.lorvirio.alarmmobile.android.feature.wellness.businessobject.WellnessActivityItem
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The sensor activity of one day, as the WellnessActivity action answers it.
 */
class GetWellnessActivityResponse : BaseResponse() {
    /** The day the activity is for, as the service gives it (GMT XML date). */
    var activityDate: String? = null

    var activityItems: List<WellnessActivityItem> = listOf()
}
