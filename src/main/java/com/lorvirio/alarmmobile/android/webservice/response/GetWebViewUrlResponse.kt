package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The address of a web page for one WebViewItemEnum, as the server gives it for the current
 * session; empty when the server has no page for the item.
 */
open class GetWebViewUrlResponse : BaseResponse() {
    var url: String = ""
}
