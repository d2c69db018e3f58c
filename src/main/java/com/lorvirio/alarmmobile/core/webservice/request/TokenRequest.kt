package com.lorvirio.alarmmobile.core.webservice.request

/**
 * A request sent with the session token and the post data every token request carries.
 */
interface TokenRequest {

    fun setSessionToken(sessionToken: String)

    fun setBaseTokenRequestPostData(key: String, value: String)
}
