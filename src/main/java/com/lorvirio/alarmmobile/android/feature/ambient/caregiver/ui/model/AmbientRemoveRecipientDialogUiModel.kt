package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model

import androidx.annotation.StringRes

/**
 * The confirmation shown before a care recipient is removed.
 */
data class AmbientRemoveRecipientDialogUiModel(
    @StringRes val titleResId: Int,
    @StringRes val messageResId: Int
)
