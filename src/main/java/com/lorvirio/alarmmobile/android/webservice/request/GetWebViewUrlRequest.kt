package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.android.webservice.parser.GetWebViewUrlResponseParser
import com.lorvirio.alarmmobile.android.webservice.response.GetWebViewUrlResponse
import com.lorvirio.alarmmobile.android.util.Utils
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Asks the server for the address of the web page of one WebViewItemEnum value, for the page's
 * specific item (a device id, an article id..., empty when the page has none) and the app's theme.
 */
class GetWebViewUrlRequest(customerId: Int, webViewItemId: Int, specificId: String, useDarkTheme: Boolean) :
    BaseTokenRequest<GetWebViewUrlResponse>(customerId) {

    init {
        setIntPostData("WebViewItemId", webViewItemId)
        setPostData("SpecificId", specificId)
        setPostData("ui-preferences", Utils.getUIPreferencesQueryParam(useDarkTheme))
    }

    override fun getAction(): String = "GetWebViewUrl"

    override fun doParseXml(parser: XmlPullParser): GetWebViewUrlResponse {
        return GetWebViewUrlResponseParser().parse(parser)
    }
}
