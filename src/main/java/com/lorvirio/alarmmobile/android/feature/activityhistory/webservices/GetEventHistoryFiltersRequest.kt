/*
 * Builds the GetEventHistoryFilters JSON request, posting the event request source's value and the
 * video-screen flag as strings.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.webservices

import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest

/**
 * The request to retrieve the event history filters.
 */
open class GetEventHistoryFiltersRequest(
    requestId: Int,
    eventRequestSource: EventRequestSourceEnum,
    isInVideoScreen: Boolean
) : BaseTokenRequest<GetEventHistoryFiltersResponse>(requestId) {

    init {
        // Both values are sent as text, for example isInVideoScreen true becomes "true".
        setPostData("EventRequestSource", eventRequestSource.value.toString())
        setPostData("IsInVideoScreen", isInVideoScreen.toString())
    }

    override fun getAction(): String {
        return "GetEventHistoryFilters"
    }

    override fun useJson() = true
}
