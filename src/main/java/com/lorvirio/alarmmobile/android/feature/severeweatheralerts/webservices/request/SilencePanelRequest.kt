package com.lorvirio.alarmmobile.android.feature.severeweatheralerts.webservices.request

import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.webservices.response.SilencePanelResponse
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import okhttp3.Response

/**
 * Silences the panel's sounding severe weather alert, or pauses (snoozes) or enables its alerts:
 * field "Command" is the command's name. The JSON reply gives the panel's alert state after it.
 */
class SilencePanelRequest(customerId: Int, command: SWACommandRequestEnum) : BaseTokenRequest<SilencePanelResponse>(customerId) {

    init {
        setPostData("Command", command.name)
    }

    override fun getAction(): String = "SilencePanel"

    override fun useJson(): Boolean = true

    override fun doExtractResponse(response: Response): SilencePanelResponse? {
        val json = response.body!!.string()
        return JSONParser.moshi.adapter(SilencePanelResponse::class.java).fromJson(json)
            .also { response.close() }
    }
}
