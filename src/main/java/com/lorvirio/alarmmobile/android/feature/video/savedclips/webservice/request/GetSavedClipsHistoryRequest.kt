/*
 * Turns a SavedClipsFilter into post fields for a saved-clip history query sent under ACTION.
 * Fixed fields are always sent. The start and end dates are sent only when set, formatted as GMT
 * strings, and the filter options only when the list has entries. Deleted clips are always
 * excluded. The response body is read as UTF-8, logged in debug builds and parsed with Moshi into
 * GetSavedClipsHistoryResponse.
 */
package com.lorvirio.alarmmobile.android.feature.video.savedclips.webservice.request

import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.SavedClipsFilter
import com.lorvirio.alarmmobile.android.feature.video.savedclips.webservice.response.GetSavedClipsHistoryResponse
import com.lorvirio.alarmmobile.core.util.BaseDateUtils
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.util.StringUtils
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest

import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.Charset

import okhttp3.Response

class GetSavedClipsHistoryRequest(customerId: Int, filters: SavedClipsFilter) :
    BaseTokenRequest<GetSavedClipsHistoryResponse>(customerId) {

    companion object {
        private const val ACTION = "GetSavedClipsHistory"
    }

    init {
        // The clip limit is sent as a decimal string: for example, a limit of 50 becomes "50".
        setPostData(PostFields.LIMIT, filters.maxNumberOfClips.toString())

        // A null start date leaves the StartDate field out of the request entirely, rather than
        // sending an empty value.
        filters.startDate?.let { startDate ->
            val gmtStartDate: String = BaseDateUtils.getGmtDateFormatted(startDate)
            setPostData(PostFields.BEGIN, gmtStartDate)
        }
        // The end date follows the same rule: it is converted to GMT when present and omitted when
        // null.
        filters.endDate?.let { endDate ->
            val gmtEndDate: String = BaseDateUtils.getGmtDateFormatted(endDate)
            setPostData(PostFields.END, gmtEndDate)
        }

        setPostData(PostFields.CLIP_DESCRIPTION, filters.clipDescription)
        setPostData(PostFields.MAC_ADDRESS, filters.cameraMacAddress)
        // This field is always "false", whatever the filter holds.
        setPostData(PostFields.INCLUDE_DELETED_CLIP, "false") // Always return not deleted clips only
        setPostData(
            PostFields.INCLUDE_ONLY_PROTECTED_CLIPS,
            filters.includeOnlyProtectedClips.toString()
        )
        // The clip type is sent as its numeric value, not its name.
        setPostData(PostFields.CLIP_TYPE_FILTER, filters.clipTypeFilter.value.toString())

        // An empty option list leaves FilterOptions out altogether. A list such as [1, 3] is
        // joined into one string by StringUtils.buildIntegerList.
        val filterOptions = filters.filterOptionsAsList
        if (filterOptions.isNotEmpty()) {
            val filterOptionsString: String = StringUtils.buildIntegerList(filterOptions)
            setPostData(PostFields.FILTER_OPTIONS, filterOptionsString)
        }
    }

    override fun getAction() = ACTION

    override fun useJson(): Boolean = true

    /**
     * The body is read to the end and joined into one string, then parsed into
     * GetSavedClipsHistoryResponse. A body of JSON null gives a null result.
     */
    override fun doExtractResponse(response: Response): GetSavedClipsHistoryResponse? {
        val stream: InputStream? = response.body?.byteStream()
        val debug = buildConfigHelper.isDebug
        val reader = InputStreamReader(stream, Charset.forName("UTF-8"))
        val bufferedReader = BufferedReader(reader)
        val sb = StringBuilder()
        // Reads the body up to the end
        var line = bufferedReader.readLine()
        // Reading stops at end of stream. Lines are joined without
        // separators.
        while (line != null) {
            sb.append(line)
            line = bufferedReader.readLine()
        }
        stream?.close()
        reader.close()
        bufferedReader.close()
        val json = sb.toString()
        if (debug) {
            BaseLogger.pi(json)
        }
        val result = JSONParser.moshi.adapter(GetSavedClipsHistoryResponse::class.java).fromJson(json)
        response.close()
        return result
    }

    /**
     * These constants are the exact server field names for each filter value, so a changed string
     * changes what the server receives.
     */
    private object PostFields {
        const val LIMIT = "MaxNumberOfClips"
        const val BEGIN = "StartDate"
        const val END = "EndDate"
        const val CLIP_DESCRIPTION = "ClipDescriptionFilter"
        const val MAC_ADDRESS = "MacAddress"
        const val FILTER_OPTIONS = "FilterOptions"
        const val INCLUDE_DELETED_CLIP = "IncludedDeletedClips"
        const val INCLUDE_ONLY_PROTECTED_CLIPS = "IncludeOnlyProtectedClips"
        const val CLIP_TYPE_FILTER = "ClipTypeFilter"
    }
}
