package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter.params

/**
 * Which care recipient's login the login information screen shows: their id, login name and email.
 */
data class AmbientLoginInformationPresenterParams(
    val careReceiverId: Int,
    val username: String,
    val emailAddress: String
)
