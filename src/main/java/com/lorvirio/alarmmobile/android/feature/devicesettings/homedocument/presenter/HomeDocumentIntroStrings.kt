package com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.presenter

/** The labels of the home documents intro's button, resolved by the screen for its presenter. */
class HomeDocumentIntroStrings(
    private val getStartedText: String,
    private val addDocumentText: String
) {
    fun getGetStarted(): String = getStartedText

    fun getAddDocument(): String = addDocumentText
}
