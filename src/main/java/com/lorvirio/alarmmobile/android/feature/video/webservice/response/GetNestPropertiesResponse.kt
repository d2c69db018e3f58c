/*
 * Holds the Nest properties returned by the service, keeping the expiration time as a parsed Date.
 * It offers two checks that report a problem only when the base response succeeded.
 */
package com.lorvirio.alarmmobile.android.feature.video.webservice.response

import com.lorvirio.alarmmobile.core.util.BaseDateUtils
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import java.util.Date

class GetNestPropertiesResponse : BaseResponse() {
    private var expirationTimeUTC: Date? = null
    var accessToken: String = ""
    var clientId: String = ""
    var projectId: String = ""
    var baseUrl: String = ""

    /** Parses the expiration time as a GMT xml date; an empty string clears it. */
    fun setExpirationTimeUTC(dateString: String) {
        // An empty string yields null, and hasAccessTokenExpired treats null as expired.
        expirationTimeUTC = if (dateString.isEmpty()) {
            null
        } else {
            BaseDateUtils.parseGmtXmlDate(dateString)
        }
    }

    /**
     * A failed response returns false, so a failure isn't also reported as a bad client id.
     */
    fun isInvalidClientId() = if (!isSuccess) {
        false
    } else {
        clientId.isEmpty()
    }

    fun hasAccessTokenExpired() = if (!isSuccess) {
        false
    } else {
        // Expired when no time is set or the expiration lies before the current UTC time.
        expirationTimeUTC == null || (expirationTimeUTC?.before(BaseDateUtils.getCurrentTimeUtc()) == true)
    }
}
