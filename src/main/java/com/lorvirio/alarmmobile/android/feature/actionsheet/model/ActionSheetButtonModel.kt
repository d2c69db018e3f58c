package com.lorvirio.alarmmobile.android.feature.actionsheet.model

import android.content.res.ColorStateList

/**
 * A button at the bottom of an action sheet: its label, its enabled/disabled text and background
 * colours, and what a tap does. A primary button is the sheet's main action; closeOnClick closes
 * the sheet after the action runs.
 */
data class ActionSheetButtonModel(
    val text: String,
    val textColor: ColorStateList?,
    val backgroundColor: ColorStateList?,
    val isEnabled: Boolean = true,
    val isPrimary: Boolean = false,
    val closeOnClick: Boolean = false,
    val action: () -> Unit
)
