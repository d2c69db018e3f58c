/*
 * Posts a token-authenticated GetAlarmRecapInfo call with the alarm time as AlarmDateTimeUtc, in
 * JSON form. The response body is read fully into a string, logged in debug builds, and parsed
 * into GetAlarmRecapInfoResponse with the shared Moshi instance.
 */
package com.lorvirio.alarmmobile.android.feature.alarmmode.webservices

import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import com.squareup.moshi.JsonAdapter

import java.io.BufferedReader
import java.io.InputStreamReader
import java.nio.charset.Charset

import okhttp3.Response

class GetAlarmRecapInfoRequest(
  customerId: Int,
  alarmTimeUtc: String
) : BaseTokenRequest<GetAlarmRecapInfoResponse>(customerId) {

  override fun getAction() = "GetAlarmRecapInfo"
  override fun useJson(): Boolean = true

  init {
    // The alarm time is sent as given, with no parsing or validation here.
    setPostData("AlarmDateTimeUtc", alarmTimeUtc)
  }

  override fun doExtractResponse(response: Response): GetAlarmRecapInfoResponse? {
    val inputStream = response.body?.byteStream()

    val parser = JSONParser
    val useLog = buildConfigHelper.isDebug
    val inputStreamReader = InputStreamReader(inputStream, Charset.forName("UTF-8"))
    val bufferedReader = BufferedReader(inputStreamReader)
    val stringBuilder = StringBuilder()

    // Reading stops at the end of the stream
    var line: String? = bufferedReader.readLine()
    while (line != null) {
      // readLine drops line terminators, so lines are joined without separators. This does no harm
      // to JSON, where whitespace between tokens carries no meaning.
      stringBuilder.append(line)
      line = bufferedReader.readLine()
    }

    inputStream?.close()
    inputStreamReader.close()
    bufferedReader.close()

    val json = stringBuilder.toString()

    if (useLog) {
      BaseLogger.pi(json)
    }

    val jsonAdapter: JsonAdapter<GetAlarmRecapInfoResponse> = parser.moshi.adapter(
        GetAlarmRecapInfoResponse::class.java)
    // This returns null when the body is the JSON literal null.
    val jsonObject = jsonAdapter.fromJson(json)

    // The response is closed only after the body has been fully read and parsed.
    response.close()

    return jsonObject
  }
}
