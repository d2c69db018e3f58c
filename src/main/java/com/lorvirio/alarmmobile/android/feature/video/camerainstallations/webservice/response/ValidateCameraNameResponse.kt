package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Whether the name given to a new camera is accepted; when it is not, the error message says why.
 */
class ValidateCameraNameResponse : BaseResponse()
