package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model

import androidx.annotation.DimenRes
import com.lorvirio.alarmmobile.android.R

/**
 * A person's initial, drawn in place of a missing photo, and its text size (the profile image's
 * initial size when the screen gives none). An empty initial means the name had no letter to take.
 */
data class AmbientInitialModel(
    val initial: String = "",
    @DimenRes val initialSizeResId: Int = R.dimen.ambient_profile_image_initial_text_size
)
