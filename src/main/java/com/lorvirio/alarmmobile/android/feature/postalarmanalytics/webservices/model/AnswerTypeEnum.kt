package com.lorvirio.alarmmobile.android.feature.postalarmanalytics.webservices.model

/**
 * How an answer is given, as the web service numbers it in AnswerType: a button to tap, or a
 * text the user fills in.
 */
enum class AnswerTypeEnum(val value: Int) {
    BUTTON_RESPONSE(0),
    FILL_IN_RESPONSE(1);

    companion object {
        /**
         * Null for a number the app does not know.
         */
        @JvmStatic
        fun fromInt(value: Int): AnswerTypeEnum? = values().firstOrNull { it.value == value }
    }
}
