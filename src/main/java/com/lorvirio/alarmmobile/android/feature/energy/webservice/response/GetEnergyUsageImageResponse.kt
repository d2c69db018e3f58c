package com.lorvirio.alarmmobile.android.feature.energy.webservice.response

import com.lorvirio.alarmmobile.android.feature.energy.businessobject.EnergyLegendListItem
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.JsonClass

/**
 * Reply to GetEnergyUsageGraph: the usage graph as image bytes (in the rendering of the active
 * theme) and its legend, one entry per series.
 */
@JsonClass(generateAdapter = true)
class GetEnergyUsageImageResponse : BaseResponse() {

    private var rawBytes: ByteArray? = null

    private var legend: List<EnergyLegendListItem>? = null

    fun getRawBytes(): ByteArray? = rawBytes

    fun setRawBytes(rawBytes: ByteArray?) {
        this.rawBytes = rawBytes
    }

    fun getLegend(): List<EnergyLegendListItem>? = legend

    fun setLegend(legend: List<EnergyLegendListItem>?) {
        this.legend = legend
    }
}
