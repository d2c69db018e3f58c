/*
 * Carries the reply to an arming-override command: the arming state code and device id, plus the
 * fields it inherits from BaseCommandResponse.
 */
package com.lorvirio.alarmmobile.android.feature.cars.webservice.response

import com.lorvirio.alarmmobile.android.webservice.response.BaseCommandResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi parses this with its generated adapter; a missing key keeps its default (DISARMED's value,
 * 0), while an explicit JSON null is stored as null.
 */
@JsonClass(generateAdapter = true)
data class SetCarArmingOverrideResponse (

        @Json(name = "ArmingState")
        val carArmingStateEnum: Int? = CarArmingStateEnum.DISARMED.value,

        @Json(name = "DeviceId")
        val deviceId: Int? = 0
) : BaseCommandResponse()
