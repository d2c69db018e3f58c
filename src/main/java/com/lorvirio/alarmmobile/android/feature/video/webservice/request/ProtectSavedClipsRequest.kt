/*
 * Posts the clip ids, joined by StringUtils.buildLongList, together with a "Protect" flag under
 * the "ProtectSavedClips" action. The JSON reply is decoded into ProtectSavedClipsResponse with
 * the shared Moshi instance.
 */
package com.lorvirio.alarmmobile.android.feature.video.webservice.request

import com.lorvirio.alarmmobile.android.feature.video.webservice.response.ProtectSavedClipsResponse
import com.lorvirio.alarmmobile.core.util.StringUtils
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import okhttp3.Response

/**
 * Protects the given saved clips from automatic deletion, or lifts the protection.
 */
class ProtectSavedClipsRequest(customerId: Int, clipIds: Set<Long>, protect: Boolean) :
    BaseTokenRequest<ProtectSavedClipsResponse>(customerId) {

    init {
        setPostData("EventIds", StringUtils.buildLongList(clipIds))
        // One flag covers every id, so protect = false lifts the protection from all the listed
        // clips at once. Boolean.toString posts "true" or "false".
        setPostData("Protect", protect.toString())
    }

    override fun getAction(): String = "ProtectSavedClips"

    override fun useJson(): Boolean = true

    /**
     * A missing body yields null rather than a failed response.
     */
    override fun doExtractResponse(response: Response): ProtectSavedClipsResponse? {
        val json = response.body?.string() ?: return null
        return JSONParser.moshi.adapter(ProtectSavedClipsResponse::class.java).fromJson(json)
    }
}
