/*
 * Fetches the siren state of every camera-siren device for a token. The request names its action
 * and asks for JSON. doExtractResponse reads the whole HTTP body as UTF-8 text, logs it in debug
 * builds, and parses it with the shared Moshi instance into a GetAllSirenDeviceResponse.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.siren.webservice.request

import com.lorvirio.alarmmobile.android.feature.video.live.siren.webservice.response.GetAllSirenDeviceResponse
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset
import okhttp3.Response

class GetAllSirenDevicesRequest(tokenId: Int) :
  BaseTokenRequest<GetAllSirenDeviceResponse>(tokenId) {
  override fun getAction() = "GetAllSirenDevices"

  override fun doExtractResponse(okhttpResponse: Response): GetAllSirenDeviceResponse? {
    val stream: InputStream? = okhttpResponse.body?.byteStream()
    val debug = buildConfigHelper.isDebug
    val reader: Reader = InputStreamReader(stream, Charset.forName("UTF-8"))
    val bufferedReader = BufferedReader(reader)
    val sb = StringBuilder()
    // reads until the end of the stream
    while (true) {
      // readLine drops the line terminators, so a multi-line body is joined into one string with
      // no separators; null marks the end of the stream.
      val line = bufferedReader.readLine()
      if (line == null) break
      sb.append(line)
    }
    stream?.close()
    reader.close()
    bufferedReader.close()
    val json = sb.toString()
    if (debug) {
      BaseLogger.pi(json)
    }
    // fromJson returns null for a JSON null body and throws on malformed JSON; the OkHttp response
    // is closed only after this parse.
    val result = JSONParser.moshi.adapter(GetAllSirenDeviceResponse::class.java).fromJson(json)
    okhttpResponse.close()
    return result
  }

  override fun useJson() = true
}
