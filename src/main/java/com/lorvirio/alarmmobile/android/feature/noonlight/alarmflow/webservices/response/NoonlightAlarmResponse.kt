/*
 * NoonlightAlarmResponse is an immutable response record for one alarm, built by its generated
 * Moshi adapter with defaults for any field the JSON omits.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.webservices.response

import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.webservices.NoonlightAlarmStatusEnum
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NoonlightAlarmResponse(val noonlightAlarmId: Int = 0,
                                  val alarmId: String = "",
                                  val status: Int = NoonlightAlarmStatusEnum.NOT_SET.value)
