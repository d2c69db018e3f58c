package com.lorvirio.alarmmobile.android.feature.thermostat.webservice.response

import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.ThermostatScheduleTransitionItem
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.JsonClass

/**
 * A thermostat's basic schedule for one temperature mode: its transitions, whether weekdays and
 * weekend days share one day each (two-day) or each day has its own (seven-day), and the templates
 * for two-day and seven-day schedules of two or four setpoints a day.
 * GetThermostatSchedulesResponseJsonAdapter reads it.
 */
@JsonClass(generateAdapter = true)
class GetThermostatSchedulesResponse : BaseResponse() {
    var temperatureMode: Int = 0
    var isTwoDay: Boolean = false
    var thermostatScheduleTransitionsList: List<ThermostatScheduleTransitionItem>? = null
    var template24ScheduleTransitionList: List<ThermostatScheduleTransitionItem>? = null
    var template74ScheduleTransitionList: List<ThermostatScheduleTransitionItem>? = null
    var template72ScheduleTransitionList: List<ThermostatScheduleTransitionItem>? = null
    var template22ScheduleTransitionList: List<ThermostatScheduleTransitionItem>? = null
    var isValidThermostat: Boolean = false
    var deviceId: Int = 0
}
