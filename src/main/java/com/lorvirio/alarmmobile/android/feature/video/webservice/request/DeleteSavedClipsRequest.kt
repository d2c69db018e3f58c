/*
 * Posts the clip ids under "EventIds" under the "DeleteSavedClips" action, joined into one value
 * by StringUtils.buildLongList. The JSON reply is decoded into DeleteSavedClipsResponse with the
 * shared Moshi instance.
 */
package com.lorvirio.alarmmobile.android.feature.video.webservice.request

import com.lorvirio.alarmmobile.android.feature.video.webservice.response.DeleteSavedClipsResponse
import com.lorvirio.alarmmobile.core.util.StringUtils
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import okhttp3.Response

/**
 * Deletes the given saved clips.
 */
class DeleteSavedClipsRequest(customerId: Int, clipIds: Set<Long>) :
    BaseTokenRequest<DeleteSavedClipsResponse>(customerId) {

    init {
        setPostData("EventIds", StringUtils.buildLongList(clipIds))
    }

    override fun getAction(): String = "DeleteSavedClips"

    override fun useJson(): Boolean = true

    /**
     * A missing body yields null rather than an empty response.
     */
    override fun doExtractResponse(response: Response): DeleteSavedClipsResponse? {
        val json = response.body?.string() ?: return null
        return JSONParser.moshi.adapter(DeleteSavedClipsResponse::class.java).fromJson(json)
    }
}
