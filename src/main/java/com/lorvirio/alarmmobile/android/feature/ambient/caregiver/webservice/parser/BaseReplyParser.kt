package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.parser

import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import org.xmlpull.v1.XmlPullParser

/**
 * Reads a reply that holds the base fields alone, on the element [rootTag].
 */
class BaseReplyParser(private val rootTag: String) : BaseResponseParser<BaseResponse>() {
    override fun doParse(parser: XmlPullParser?): BaseResponse = BaseResponse().also { parseResponse(rootTag, it, parser) }
}
