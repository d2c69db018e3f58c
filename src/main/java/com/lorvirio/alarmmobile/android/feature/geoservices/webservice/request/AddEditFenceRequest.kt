/*
 * A token request for the given customer. init posts the fence fields as strings under the action
 * "AddEditFence". The reply goes through AddEditFenceResponseParser, which reads the resulting
 * fence id, or -1 when it is absent.
 */
package com.lorvirio.alarmmobile.android.feature.geoservices.webservice.request

import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.parser.AddEditFenceResponseParser
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response.AddEditFenceResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Adds a fence (fence id -1) or changes the one the id names: its name, center and radius in
 * meters.
 */
class AddEditFenceRequest(
    customerId: Int,
    fenceId: Long,
    fenceName: String,
    latitude: Double,
    longitude: Double,
    radius: Int
) : BaseTokenRequest<AddEditFenceResponse>(customerId) {

    init {
        setPostData("FenceId", fenceId.toString())
        setPostData("FenceName", fenceName)
        // Double.toString writes 47.6062 as "47.6062", but a value under 0.001 in magnitude comes
        // out in exponent form, such as "1.0E-4".
        setPostData("Latitude", latitude.toString())
        setPostData("Longitude", longitude.toString())
        setPostData("Radius", radius.toString())
    }

    override fun getAction(): String = "AddEditFence"

    override fun doParseXml(parser: XmlPullParser) = AddEditFenceResponseParser().parse(parser)
}
