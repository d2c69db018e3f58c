package com.lorvirio.alarmmobile.android.businessobject

/**
 * Code a web page sends back to the app when it finishes.
 */
enum class WebViewAppCodeEnum(val value: Int) {
    NONE(0),
    CLOSE(1),
    CLOSE_ON_ERROR(2);

    companion object {
        /**
         * An unrecognised code returns NONE.
         */
        @JvmStatic
        fun fromInt(value: Int): WebViewAppCodeEnum = values().firstOrNull { it.value == value } ?: NONE
    }
}
