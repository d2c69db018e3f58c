package com.lorvirio.alarmmobile.model.shared.webservice.response

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.Json

/**
 * The [BaseResponse] class for all Web Service Responses
 */
open class BaseResponse {
    /**
     * "Success" may arrive as a string and is forced to a boolean. Any key missing from the JSON
     * keeps the default below: false, 0 or null.
     */
    @Json(name = "Success")
    @ForceStringToBoolean
    open var isSuccess = false

    @Json(name = "ErrorMessage")
    open var errorMessage: String? = null

    /**
     * Stays 0 when the response carries no "TokenStatus".
     */
    @Json(name = "TokenStatus")
    open var tokenStatus = 0

    @Json(name = "TokenRedirectUrl")
    open var urlToken: String? = null

    @Json(name = "SeamlessLoginData")
    open var seamlessLoginData: SeamlessLoginData? = null

    /**
     * The function didSeamlesslyLogin() reads this same field. The getter is
     * getDidSeamlesslyLogin, so the two names do not clash.
     */
    @Json(name = "DidSeamlesslyLogin")
    open var didSeamlesslyLogin = false

    @Json(name = "SelectedCustomerPermissions")
    open var selectedCustomerPermissions: CustomerPermissionItem? = null

    /**
     * Whether this response indicates that the user successfully logged in via Seamless Login.
     */
    fun didSeamlesslyLogin(): Boolean = didSeamlesslyLogin

    /**
     * Returns a flag indicating if this response should be placed in the request cache.
     * Child classes of BaseResponse can use this to override the default value.
     * Default is true.
     */
    open fun shouldCacheResponse(): Boolean = true
}
