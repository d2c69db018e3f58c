package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.model

/**
 * How the user left the photo being edited: its zoom and position, applied again when the photo
 * is ready.
 */
data class ProfileImageParams(
    val scale: Float = 1f,
    val translationX: Float = 0f,
    val translationY: Float = 0f
)
