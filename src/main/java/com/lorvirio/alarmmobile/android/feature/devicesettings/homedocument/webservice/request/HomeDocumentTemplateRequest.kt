/*
 * Fetches the template of available document settings with a GET on the DocumentStorage micro API.
 * doExtractResponse reads the body as UTF-8 text, logs it in debug builds and parses it with Moshi
 * into HomeDocumentTemplateResponse. It then maps that object into the
 * GetAvailableDocumentSettingsResponse type from the document storage feature, which is the type
 * this request returns.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.webservice.request

import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.webservice.response.GetAvailableDocumentSettingsResponse
import com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.webservice.response.HomeDocumentTemplateResponse
import com.lorvirio.alarmmobile.android.microapi.webservice.request.MicroApiRequest
import com.lorvirio.alarmmobile.core.microapi.businessobject.RequestMethodEnum
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.feature.microapi.MicroApiEnum
import okhttp3.Response
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset

class HomeDocumentTemplateRequest : MicroApiRequest<GetAvailableDocumentSettingsResponse>() {

    override fun getMicroApiType() = MicroApiEnum.DocumentStorage
    override fun getRequestPath() = "api/v1/Documents/Template"
    override fun getRequestMethod() = RequestMethodEnum.GET

    @Throws(IOException::class)
    override fun doExtractResponse(response: Response): GetAvailableDocumentSettingsResponse? {
        val inputStream: InputStream? = response.body?.byteStream()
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
        if (isDebug) {
            BaseLogger.pi(json)
        }
        // Parsing targets the template type, not the declared return type; the mapping function
        // below bridges the two.
        val documentResponse = JSONParser.moshi.adapter(HomeDocumentTemplateResponse::class.java).fromJson(json)
        response.close()

        // A null parse result passes through as null, so the mapping runs only when Moshi produced
        // an object.
        return documentResponse?.toGetAvailableDocumentSettingsResponse()
    }

    /**
     * Builds a fresh result whose lists are new ArrayList copies of this template's lists, so
     * changing the result's lists leaves the parsed template untouched.
     */
    fun HomeDocumentTemplateResponse.toGetAvailableDocumentSettingsResponse() : GetAvailableDocumentSettingsResponse {
        val getAvailableDocumentSettingsResponse = GetAvailableDocumentSettingsResponse()
        // Apart from text settings, each result list comes from the template field of the same
        // name with a Map suffix, for example settingGroupsMap to settingGroups.
        getAvailableDocumentSettingsResponse.settingGroups = ArrayList(this.settingGroupsMap)
        getAvailableDocumentSettingsResponse.dropdownSettings = ArrayList(this.dropdownSettingsMap)
        getAvailableDocumentSettingsResponse.sliderSettings = ArrayList(this.sliderSettingsMap)
        getAvailableDocumentSettingsResponse.webViewSettings = ArrayList(this.webViewSettingsMap)
        getAvailableDocumentSettingsResponse.informativeTextSettings = ArrayList(this.informativeTextSettingsMap)
        // Text boxes and text inputs share one list, with text boxes first, and a null side counts
        // as empty. For example, 2 text boxes and 1 text input give 3 text settings, with the two
        // boxes at index 0 and 1.
        getAvailableDocumentSettingsResponse.textSettings = ArrayList(this.textBoxSettingsMap.orEmpty() + this.textInputSettingsMap.orEmpty())
        getAvailableDocumentSettingsResponse.toggleSettings = ArrayList(this.toggleSettingsMap)
        getAvailableDocumentSettingsResponse.photoSettings = ArrayList(this.photoSettingsMap)
        getAvailableDocumentSettingsResponse.datePickerSettings = ArrayList(this.datePickerSettingsMap)
        getAvailableDocumentSettingsResponse.bottomButtonGroups = ArrayList(this.bottomButtonGroupsMap)
        getAvailableDocumentSettingsResponse.bottomButtonSettings = ArrayList(this.bottomButtonSettingsMap)
        return getAvailableDocumentSettingsResponse
    }

}
