package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.android.webservice.parser.SetLightColorResponseParser
import com.lorvirio.alarmmobile.android.webservice.response.SetLightColorResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Sets a colour light's colour: [colorValue] is an RGB hex code, or a white's kelvin percentage,
 * as [lightColorFormat] (the light's "lcf") says.
 */
class SetLightColorRequest(
    customerId: Int,
    lightId: Int,
    colorValue: String,
    lightColorFormat: Int
) : BaseTokenRequest<SetLightColorResponse>(customerId) {

    init {
        setIntPostData("LightId", lightId)
        setPostData("ColorValue", colorValue)
        setIntPostData("LightColorFormat", lightColorFormat)
    }

    override fun getAction(): String = "SetLightColor"

    override fun doParseXml(parser: XmlPullParser): SetLightColorResponse {
        return SetLightColorResponseParser().parse(parser)
    }
}
