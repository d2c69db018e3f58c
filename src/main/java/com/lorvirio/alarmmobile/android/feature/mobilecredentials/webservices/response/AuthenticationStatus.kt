package com.lorvirio.alarmmobile.android.feature.mobilecredentials.webservices.response

/**
 * How the service answered a credential authentication: the credential was issued, or the link's
 * token was unknown or has expired, or the login may not hold a credential.
 */
enum class AuthenticationStatus(val value: Int) {
    UNKNOWN(0),
    SUCCESS(1),
    INVALID_TOKEN(2),
    EXPIRED_TOKEN(3),
    NOT_AUTHORIZED(4);

    companion object {
        fun fromInt(value: Int): AuthenticationStatus = entries.firstOrNull { it.value == value } ?: UNKNOWN
    }
}
