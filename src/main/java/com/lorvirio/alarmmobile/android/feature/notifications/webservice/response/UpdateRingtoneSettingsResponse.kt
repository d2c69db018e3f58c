package com.lorvirio.alarmmobile.android.feature.notifications.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The reply to UpdateRingtoneSettingsRequest, with the base fields alone.
 */
class UpdateRingtoneSettingsResponse : BaseResponse()
