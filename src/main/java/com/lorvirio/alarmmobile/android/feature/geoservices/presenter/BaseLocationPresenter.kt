package com.lorvirio.alarmmobile.android.feature.geoservices.presenter

/**
 * Hears how a request that pauses or resumes this phone's location reports ended.
 */
interface BaseLocationPresenter {
    fun onPauseUnpauseRequestSuccess(isPause: Boolean)

    fun onPauseUnpauseRequestHttpFailure(isPause: Boolean)

    /** The service refused this phone's geo device password. */
    fun onPauseUnpauseRequestAuthenticationFailure(isPause: Boolean)
}
