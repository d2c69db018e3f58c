/*
 * Requests the BaaFeaturePageData action for one card or card group over a chosen time frame and
 * parses the JSON reply into a BaaDataResponse. The three post fields are stored when the object
 * is built, before the request is sent. Reading, logging and parsing then follow the same steps as
 * the dashboard card request.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.webservices.request

import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.TimeFrameType
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.BaaCardGroupIdentifier
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.webservices.response.BaaDataResponse
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest

import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset

import okhttp3.Response

class BaaDataRequest(
    cuid: Int,
    identifier: BaaCardGroupIdentifier,
    timeFrame: TimeFrameType
) : BaseTokenRequest<BaaDataResponse>(cuid) {

    override fun getAction() = "BaaFeaturePageData"

    override fun useJson() = true

    /**
     * Every value is sent as text: an identifier with id 42 that is not a group gives baaId "42"
     * and isGroup "false", and the time frame goes as its numeric value in string form.
     */
    init {
        setPostData("baaId", identifier.id.toString())
        setPostData("isGroup", identifier.isGroup.toString())
        setPostData("timeFrameTypeEnum", timeFrame.value.toString())
    }

    override fun doExtractResponse(response: Response): BaaDataResponse? {
        val inputStream: InputStream? = response.body?.byteStream()
        val debug = buildConfigHelper.isDebug
        val reader: Reader = InputStreamReader(inputStream, Charset.forName("UTF-8"))
        val bufferedReader = BufferedReader(reader)
        val builder = StringBuilder()
        // Reads up to the end of the stream
        var line = bufferedReader.readLine()
        // Lines are joined with no separator, so line breaks are dropped.
        while (line != null) {
            builder.append(line)
            line = bufferedReader.readLine()
        }

        inputStream?.close()
        reader.close()
        bufferedReader.close()

        val jsonString = builder.toString()
        if (debug) {
            BaseLogger.pi(jsonString)
        }
        // The response is closed after the BaaDataResponse adapter returns, and a body holding the
        // literal null gives a null result.
        return JSONParser.getMoshi().adapter(BaaDataResponse::class.java).fromJson(jsonString).also {
            response.close()
        }
    }
}
