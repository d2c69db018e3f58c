/*
 * Sends the GetAlarmRecapTriggerInfo action as a JSON token request for a customer and decodes the
 * reply. doExtractResponse reads the whole body line by line into one string, closes the readers,
 * logs the text in debug builds, and then parses it with the shared Moshi instance.
 */
package com.lorvirio.alarmmobile.android.feature.alarmmode.webservices

import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset
import okhttp3.Response
import okhttp3.ResponseBody

class GetAlarmRecapTriggerDataRequest(customerId: Int) : BaseTokenRequest<GetAlarmRecapTriggerDataResponse>(customerId) {

  override fun getAction(): String {
      return "GetAlarmRecapTriggerInfo"
  }

  override fun useJson(): Boolean {
    return true
  }

  @Throws(IOException::class)
  override fun doExtractResponse(response: Response): GetAlarmRecapTriggerDataResponse? {
    val responseBody: ResponseBody? = response.body
    val inputStream: InputStream? = responseBody?.byteStream()
    val parser = JSONParser
    val isDebug = buildConfigHelper.isDebug
    val streamReader: Reader = InputStreamReader(inputStream, Charset.forName("UTF-8"))
    val bufferedReader = BufferedReader(streamReader)
    val sb = StringBuilder()
    // readLine drops line terminators, so the lines are joined with no separator. This is harmless
    // for JSON, where newlines count only as whitespace.
    while (true) {
      val line = bufferedReader.readLine()
      // Reading stops at the end of the stream.
      if (line == null) {
        inputStream?.close()
        streamReader.close()
        bufferedReader.close()
        val json = sb.toString()
        if (isDebug) {
          BaseLogger.pi(json)
        }
        // Moshi returns null here when the body is the JSON literal null.
        val result = parser.moshi.adapter(GetAlarmRecapTriggerDataResponse::class.java).fromJson(json)
        response.close()
        return result
      }
      sb.append(line)
    }
  }
}
