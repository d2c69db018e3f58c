package com.lorvirio.alarmmobile.android.util.http

/**
 * The headers that let a request read a Nest camera's media: the Nest access token the service
 * hands out, and the token of the user's Google sign-in.
 */
class NestAuthenticationHeaders(
    private val accessToken: String,
    private val googleSignInToken: String
) {
    val authenticationHeaders: Map<String, String>
        get() = mapOf(
            AUTHORIZATION to "Bearer $accessToken",
            GOOGLE_SIGN_IN_TOKEN to googleSignInToken
        )

    private companion object {
        const val AUTHORIZATION = "Authorization"
        const val GOOGLE_SIGN_IN_TOKEN = "X-Google-Sign-In-Token"
    }
}
