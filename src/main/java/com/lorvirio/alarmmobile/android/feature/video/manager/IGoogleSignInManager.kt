package com.lorvirio.alarmmobile.android.feature.video.manager

/**
 * The Google account sign-in that Nest cameras need: its token, its state, and the listeners told
 * of sign-in errors.
 */
interface IGoogleSignInManager {

    fun registerAsGoogleManagerListener(listener: GoogleSignInManagerErrorListener)

    fun unregisterFromGoogleManagerListener(listener: GoogleSignInManagerErrorListener)

    /**
     * The id token of the signed-in account for the client id; blocks, so it must not be called
     * on the main thread.
     */
    fun getGoogleSignInTokenAsync(clientId: String?): String?

    fun clearGoogleSignInToken()

    fun isSignedIntoGoogleAccount(): Boolean

    fun getLastSignedInAccountEmail(): String?
}
