package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model

import androidx.annotation.DimenRes

/**
 * A person's initial, drawn in place of a missing photo, and its text size (0 when the screen
 * gives none). An empty initial means the name had no letter to take.
 */
data class AmbientInitialModel(
    val initial: String = "",
    @DimenRes val initialSizeResId: Int = 0
)
