package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The seasonal overlay on offer for a camera's picture: the overlay images to blend over a frame of it, and the
 * texts shown with it and used when sharing the result. No overlay paths means there is no overlay right now.
 */
class GetSeasonalOverlayDataResponse : BaseResponse() {
    var seasonalOverlayPaths: ArrayList<String> = ArrayList()
    var seasonalOverlayTitle: String? = null
    var seasonalOverlayBody: String? = null
    var shareTitle: String? = null
    var shareBody: String? = null
}
