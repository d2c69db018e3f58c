package com.lorvirio.alarmmobile.android.feature.geoservices.webservice.parser

import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response.AddEditFenceResponse
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response.DeleteFenceResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads "aefr": the base fields and the id of the fence added or changed ("id").
 */
class AddEditFenceResponseParser : BaseResponseParser<AddEditFenceResponse>() {

    override fun doParse(parser: XmlPullParser) = AddEditFenceResponse().also { parseResponse("aefr", it, parser) }

    override fun parseAttributes(response: AddEditFenceResponse, parser: XmlPullParser) {
        super.parseAttributes(response, parser)
        response.fenceId = getLong(parser, "id", -1L)
    }
}

/**
 * Reads "dfr": the base fields alone.
 */
class DeleteFenceResponseParser : BaseResponseParser<DeleteFenceResponse>() {
    override fun doParse(parser: XmlPullParser) = DeleteFenceResponse().also { parseResponse("dfr", it, parser) }
}
