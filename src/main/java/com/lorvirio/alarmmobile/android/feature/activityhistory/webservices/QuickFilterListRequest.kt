@file:Suppress("DEPRECATION_ERROR")

package com.lorvirio.alarmmobile.android.feature.activityhistory.webservices

import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import okhttp3.Response
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset

class QuickFilterListRequest(
    requestId: Int
) : BaseTokenRequest<QuickFilterListResponse>(requestId) {

  /**
   * Joins the body's lines with no separator, which is harmless for JSON because newlines are only
   * whitespace there. It reads until the end of the stream.
   */
  override fun doExtractResponse(response: Response): QuickFilterListResponse? {
    val inputStream: InputStream? = response.body()?.byteStream()
    val isDebug = buildConfigHelper.isDebug

    val reader: Reader = InputStreamReader(inputStream, Charset.forName("UTF-8"))
    val bufferedReader = BufferedReader(reader)
    val builder = StringBuilder()
    // Reads until the end of the stream
    while (true) {
      val line = bufferedReader.readLine()
      if (line == null) {
        break
      }
      builder.append(line)
    }
    inputStream?.close()
    reader.close()
    bufferedReader.close()

    val json = builder.toString()
    // The raw response is logged only in debug builds.
    if (isDebug) {
      BaseLogger.pi(json)
    }

    val result = JSONParser.moshi
                           .adapter<QuickFilterListResponse>(QuickFilterListResponse::class.java)
                           .fromJson(json)

    response.close()
    return result
  }

  override fun getAction() = "GetQuickFilterList"

  /**
   * Marks this request as exchanging JSON.
   */
  override fun useJson() = true
}
