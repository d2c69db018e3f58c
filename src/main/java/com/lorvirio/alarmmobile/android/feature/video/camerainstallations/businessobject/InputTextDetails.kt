package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject

/**
 * A piece of text being edited in an input field: the text, and the range startPos until endPos
 * (exclusive) of it that the edit concerns.
 */
data class InputTextDetails(
    val input: CharSequence,
    val startPos: Int,
    val endPos: Int
)
