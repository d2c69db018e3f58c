package com.lorvirio.alarmmobile.android.feature.webviews.businessobject.nativebridge.feature

/**
 * The bridge feature that moves the app from a web view to a native view.
 */
class TransitionToNativeView {
    companion object {
        /**
         * The customer or group id a bridge message carries when it names none.
         */
        const val INVALID_ID = -1
    }
}
