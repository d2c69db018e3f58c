package com.lorvirio.alarmmobile.android.feature.audio.webservice.response

import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioControllerItem
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The audio controllers of the system, with their zones, sources and favorites.
 */
class GetAudioControllersResponse() : BaseResponse() {
    var audioControllersList: ArrayList<AudioControllerItem> = ArrayList()

    /**
     * Builds the response from the audio controllers of a GetDashboardResponse.
     */
    constructor(dashboardResponse: GetDashboardResponse) : this() {
        tokenStatus = dashboardResponse.tokenStatus
        audioControllersList = dashboardResponse.audioControllers
    }
}
