package com.lorvirio.alarmmobile.android.feature.appdiagnostics.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.JsonClass

/**
 * Reply to UploadLogFile. It carries only the common fields; Success tells whether the log arrived.
 */
@JsonClass(generateAdapter = true)
class UploadLogFileResponse : BaseResponse()
