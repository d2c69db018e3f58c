package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model

import androidx.annotation.DimenRes

/**
 * The text size a screen draws a person's initial with, in place of a missing photo.
 */
data class AmbientInitialSizeModel(@DimenRes val initialSizeResId: Int)
