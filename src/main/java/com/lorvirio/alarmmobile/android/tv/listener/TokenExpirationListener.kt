package com.lorvirio.alarmmobile.android.tv.listener

import android.os.Bundle

/**
 * Told when a live video frame's session token has expired, so that the camera list (and with it
 * the frame's stream session) can be fetched again. [extraData] names the frame
 * ("EXTRA_FRAME_ID_WITH_EXPIRED_SESSION_TOKEN").
 */
interface TokenExpirationListener {
    fun onTokenExpired(extraData: Bundle)
}
