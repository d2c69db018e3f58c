/*
 * Holds the redirect address and password flag from GetSsoRedirectUrl; each takes its default when
 * the JSON omits it, and shouldCacheResponse reports false.
 */
package com.lorvirio.alarmmobile.android.feature.auth.login.sso.webservice

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetSsoRedirectUrlResponse(
        @Json(name = "RedirectUrl") val redirectUrl: String = "",
        @Json(name = "ShowPassword") val showPassword: Boolean = false
) : BaseResponse() {
    override fun shouldCacheResponse() = false
}
