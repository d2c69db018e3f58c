/*
 * Builds a token-authenticated JSON request that donates saved clips. The constructor stores the
 * event ids, the quality feedback as an integer and the comments as post fields, which the base
 * request sends under ACTION. doExtractResponse reads the whole body as UTF-8 text, logs it in
 * debug builds and parses it with Moshi into DonateSavedClipsResponseV2.
 */
package com.lorvirio.alarmmobile.android.feature.video.savedclips.webservice.request

import com.lorvirio.alarmmobile.android.feature.video.businessobject.ClipQualityFeedbackEnum
import com.lorvirio.alarmmobile.android.feature.video.businessobject.toInt
import com.lorvirio.alarmmobile.android.feature.video.savedclips.webservice.response.DonateSavedClipsResponseV2
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.util.StringUtils
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest

import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.Charset

import okhttp3.Response

class DonateSavedClipsRequestV2(
    customerId: Int,
    eventIds: Iterable<Long>,
    clipQualityFeedback: ClipQualityFeedbackEnum,
    clipQualityComments: String,
) : BaseTokenRequest<DonateSavedClipsResponseV2>(customerId) {

    init {
        // Every event id is folded into one string, so the server receives them in a single
        // EventIds field. The format is set by StringUtils.buildLongList.
        val eventIdsList = StringUtils.buildLongList(eventIds)

        setPostData(PostFields.EVENT_IDS, eventIdsList)
        // The enum goes through its toInt mapping and is then sent as a decimal string.
        setPostData(PostFields.CLIP_QUALITY, clipQualityFeedback.toInt().toString())
        setPostData(PostFields.CLIP_COMMENTS, clipQualityComments)
    }

    override fun getAction() = ACTION

    override fun useJson(): Boolean = true

    /**
     * The result is whatever Moshi parses from the joined text, so a body holding JSON null yields
     * null.
     */
    override fun doExtractResponse(response: Response): DonateSavedClipsResponseV2? {
        val stream: InputStream? = response.body?.byteStream()
        val debug = buildConfigHelper.isDebug
        val reader = InputStreamReader(stream, Charset.forName("UTF-8"))
        val bufferedReader = BufferedReader(reader)
        val sb = StringBuilder()
        // Reads the body up to the end
        var line = bufferedReader.readLine()
        // Stops at the end of the stream. Lines are
        // joined without separators.
        while (line != null) {
            sb.append(line)
            line = bufferedReader.readLine()
        }
        stream?.close()
        reader.close()
        bufferedReader.close()
        val json = sb.toString()
        if (debug) {
            // The raw response body is logged only in debug builds.
            BaseLogger.pi(json)
        }
        val result = JSONParser.moshi.adapter(DonateSavedClipsResponseV2::class.java).fromJson(json)
        response.close()
        return result
    }

    /**
     * These keys are the field names sent to the server, so renaming one changes the request.
     */
    private object PostFields {
        const val EVENT_IDS = "EventIds"
        const val CLIP_QUALITY = "ClipQuality"
        const val CLIP_COMMENTS = "ClipComments"
    }

    companion object {
        private const val ACTION = "DonateSavedClipsV2"
    }
}
