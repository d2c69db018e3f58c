/*
 * A token request for the customer that posts only FenceId under "DeleteFence". Its reply is read
 * by DeleteFenceResponseParser, which takes the base fields alone.
 */
package com.lorvirio.alarmmobile.android.feature.geoservices.webservice.request

import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.parser.DeleteFenceResponseParser
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response.DeleteFenceResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Deletes the fence the id names.
 */
class DeleteFenceRequest(customerId: Int, fenceId: Long) : BaseTokenRequest<DeleteFenceResponse>(customerId) {

    init {
        setPostData("FenceId", fenceId.toString())
    }

    override fun getAction(): String = "DeleteFence"

    override fun doParseXml(parser: XmlPullParser) = DeleteFenceResponseParser().parse(parser)
}
