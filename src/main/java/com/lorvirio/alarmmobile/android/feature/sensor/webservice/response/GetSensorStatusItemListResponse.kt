/*
 * Holds the sensor list read from the OpenClosedAndBypassibleSensors key and picks subsets of it;
 * when that key is absent the list is empty.
 */
package com.lorvirio.alarmmobile.android.feature.sensor.webservice.response

import com.lorvirio.alarmmobile.android.webservice.response.SensorStatusItem
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetSensorStatusItemListResponse(
    @Json(name = "OpenClosedAndBypassibleSensors")
    var sensors: List<SensorStatusItem> = emptyList()
) : BaseResponse() {

    fun getOpenClosedAndSAMEnabledSensors(
        securitySensors: Boolean
    ): List<SensorStatusItem> {
        // Keeps sensors passing isOpenClosedAndSAMEnabledSensor whose security flag equals the
        // argument, so false returns the non-security ones.
        return sensors.filter {
            it.isOpenClosedAndSAMEnabledSensor() && it.isSecuritySensor() == securitySensors
        }
    }
}
