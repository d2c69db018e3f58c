package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The reply to deleting a scene.
 */
class DeleteActionSetResponse : BaseResponse()
