package com.lorvirio.alarmmobile.android.feature.mobilecredentials.ui.fragment

/**
 * Why the credential screen shows an error: the phone can't present a credential, the service
 * refused the link's authentication (with or without a credential kept from before), or anything
 * else.
 */
enum class CredentialsErrorType {
    DEVICE_NOT_COMPATIBLE,
    AUTH_REQUEST_FAILED,
    AUTH_REQUEST_FAILED_BUT_HAS_CREDENTIALS,
    GENERIC
}
