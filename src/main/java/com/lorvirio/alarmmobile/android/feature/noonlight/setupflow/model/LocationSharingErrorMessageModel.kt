package com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.model

import androidx.annotation.StringRes

/**
 * The text of the dialog shown when location can't be shared, chosen for the phone's Android
 * version.
 */
data class LocationSharingErrorMessageModel(@StringRes val messageResId: Int)
