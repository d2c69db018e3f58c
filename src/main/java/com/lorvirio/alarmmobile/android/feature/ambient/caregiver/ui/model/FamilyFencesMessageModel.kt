package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model

import androidx.annotation.StringRes
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.adapter.FamilyFencesRecyclerClickListener

/**
 * UI model of the message row in the Family Fences list.
 */
data class FamilyFencesMessageModel constructor(
    val clickListener: FamilyFencesRecyclerClickListener,
    @StringRes val rowDescriptionResId : Int = R.string.ambient_add_new_place
)
