package com.lorvirio.alarmmobile.android.feature.discover.webservices.request

import com.lorvirio.alarmmobile.android.microapi.webservice.request.MicroApiRequest

abstract class BaseDiscoverRequest<T : Any>: MicroApiRequest<T>() {
    /**
     * A new mutable map is built on each call, so subclasses can add parameters without affecting
     * other requests.
     */
    fun buildRequestParams() = hashMapOf(
        "applicationBuildNumber" to APPLICATION_BUILD_NUMBER,
        "mobileDeviceType" to MOBILE_DEVICE_TYPE
    )

    companion object {
        /**
         * Application build number sent to the discover microApi.
         */
        const val APPLICATION_BUILD_NUMBER = "1183"

        /**
         * Device type sent for Android.
         */
        const val MOBILE_DEVICE_TYPE = "2"
    }
}
