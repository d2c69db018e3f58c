package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Answer of DeleteCamera: whether the video device was removed from the system.
 */
class DeleteCameraResponse : BaseResponse()
