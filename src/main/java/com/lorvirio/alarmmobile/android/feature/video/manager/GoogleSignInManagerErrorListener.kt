package com.lorvirio.alarmmobile.android.feature.video.manager

/**
 * Told when signing into Google failed in a way the user should see.
 */
interface GoogleSignInManagerErrorListener {

    fun showGoogleSignInErrorMessage(messageResId: Int)
}
