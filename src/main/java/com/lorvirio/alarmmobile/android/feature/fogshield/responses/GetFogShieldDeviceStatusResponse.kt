/*
 * Response type that the fog shield client and dashboard card use to recognize status data.
 */
package com.lorvirio.alarmmobile.android.feature.fogshield.responses

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class GetFogShieldDeviceStatusResponse : BaseResponse()
