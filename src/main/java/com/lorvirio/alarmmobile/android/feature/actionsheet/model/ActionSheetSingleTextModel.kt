/*
 * Holds a single string resource id, annotated with StringRes for lint.
 */
package com.lorvirio.alarmmobile.android.feature.actionsheet.model

import androidx.annotation.StringRes

data class ActionSheetSingleTextModel(
        @StringRes val name: Int
)
