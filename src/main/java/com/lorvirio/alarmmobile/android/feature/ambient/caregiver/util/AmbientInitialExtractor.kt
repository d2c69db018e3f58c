package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.util

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.AmbientInitialModel
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.AmbientInitialSizeModel

/**
 * Takes the initial of a person's name (its first letter or digit, upper-cased), with the text size
 * of [initialSizeModel] when one is given, else the profile image's initial size.
 */
class AmbientInitialExtractor(private val initialSizeModel: AmbientInitialSizeModel? = null) {

    fun geInitialModel(name: String?): AmbientInitialModel {
        val initial = name?.firstOrNull { it.isLetterOrDigit() }?.uppercaseChar()?.toString() ?: ""
        return AmbientInitialModel(initial, initialSizeModel?.initialSizeResId ?: R.dimen.ambient_profile_image_initial_text_size)
    }
}
