package com.lorvirio.alarmmobile.core.webservice.request

import okhttp3.Request

/**
 * A request together with the HTTP request built from it, ready to be sent.
 */
class ExecutableHttpRequest(val request: BaseRequest<*>, val httpRequest: Request)
