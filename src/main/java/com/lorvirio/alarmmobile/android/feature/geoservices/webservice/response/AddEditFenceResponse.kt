package com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The reply to a fence that was added or changed: the fence's id.
 */
class AddEditFenceResponse : BaseResponse() {
    var fenceId: Long = -1L
}
