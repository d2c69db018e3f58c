/*
 * Posts a camera's MAC address, a preset name and a flag for enhanced presets. The reply is read
 * by a one-off BaseResponseParser subclass with the root name "ptpr", which adds no fields of its
 * own.
 */
package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import com.lorvirio.alarmmobile.android.webservice.response.PanTiltPreset
import com.lorvirio.alarmmobile.android.webservice.response.PanTiltPresetResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Moves a pan/tilt camera, by its MAC address, to one of its saved presets, named as in the camera's preset list.
 */
class PanTiltPresetRequest(customerId: Int, macAddress: String, preset: PanTiltPreset) :
    BaseTokenRequest<PanTiltPresetResponse>(customerId) {

    init {
        setPostData("MacAddress", macAddress)
        // A preset with no text sends an empty name rather than the text "null".
        setPostData("PresetName", preset.getText().orEmpty())
        // The flag goes as "true" or "false".
        setPostData("IsEnhancedPreset", preset.isEnhancedPreset.toString())
    }

    override fun getAction(): String = "PanTiltPreset"

    override fun doParseXml(parser: XmlPullParser): PanTiltPresetResponse {
        return object : BaseResponseParser<PanTiltPresetResponse>() {
            override fun doParse(parser: XmlPullParser): PanTiltPresetResponse {
                // Nothing is overridden, so only what the base parser reads from the "ptpr" root
                // is kept.
                return PanTiltPresetResponse().also { parseResponse("ptpr", it, parser) }
            }
        }.parse(parser)
    }
}
