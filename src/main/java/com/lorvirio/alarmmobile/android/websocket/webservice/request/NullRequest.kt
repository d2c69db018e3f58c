/*
 * Base request with an empty action and request type 0, typed to NullResponse or one of its
 * subclasses.
 */
package com.lorvirio.alarmmobile.android.websocket.webservice.request

import com.lorvirio.alarmmobile.android.websocket.webservice.response.NullResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest

open class NullRequest<T : NullResponse> : BaseTokenRequest<T>(0) {
    override fun getAction(): String {
        return ""
    }

    companion object
}
