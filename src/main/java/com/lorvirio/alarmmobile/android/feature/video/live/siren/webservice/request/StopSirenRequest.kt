/*
 * Asks the server to stop the siren on one device under the action ManualSirenStop, following the
 * start request step for step. The body is read as UTF-8 lines into one string, logged when the
 * build is a debug build, and converted by Moshi into a StopSirenResponse.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.siren.webservice.request

import com.lorvirio.alarmmobile.android.feature.video.live.siren.webservice.response.StopSirenResponse
import com.lorvirio.alarmmobile.android.webservice.request.BaseDeviceIdTokenRequest
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset
import okhttp3.Response

class StopSirenRequest(deviceId: Int, tokenId: Int) :
  BaseDeviceIdTokenRequest<StopSirenResponse>(deviceId, tokenId) {

  override fun getAction() = "ManualSirenStop"

  override fun doExtractResponse(okhttpResponse: Response): StopSirenResponse? {
    val stream: InputStream? = okhttpResponse.body?.byteStream()
    val debug = buildConfigHelper.isDebug()
    val reader: Reader = InputStreamReader(stream, Charset.forName("UTF-8"))
    val bufferedReader = BufferedReader(reader)
    val sb = StringBuilder()
    // reads until the end of the stream
    while (true) {
      val line = bufferedReader.readLine()
      if (line == null) break
      sb.append(line)
    }
    stream?.close()
    reader.close()
    bufferedReader.close()
    // Because readLine removes terminators, the string holds the body's lines back to back; for an
    // empty body it is empty, and Moshi's parse then throws.
    val json = sb.toString()
    if (debug) {
      BaseLogger.pi(json)
    }
    val result = JSONParser.moshi.adapter(StopSirenResponse::class.java).fromJson(json)
    okhttpResponse.close()
    return result
  }

  override fun useJson() = true
}
