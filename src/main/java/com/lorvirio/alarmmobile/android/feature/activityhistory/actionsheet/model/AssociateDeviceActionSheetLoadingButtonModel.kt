/*
 * Holds what a button row in the associate-device action sheet needs: label, colors, click handler
 * and whether a spinner shows.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.actionsheet.model

import android.content.res.ColorStateList
import android.view.View

data class AssociateDeviceActionSheetLoadingButtonModel(
    val text: String,
    val textColor: ColorStateList,
    val backgroundTint: ColorStateList,
    var isSpinnerVisible: Boolean,
    val listener: (View) -> Unit,
) : AssociateDeviceActionSheetPresentable
