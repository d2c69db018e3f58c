/*
 * Holds the label, description, checked and enabled state, and an optional check-change listener
 * for one toggle row of the action sheet.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.actionsheet.model

import android.widget.CompoundButton

data class AssociateDeviceActionSheetToggleModel(
    val buttonText: String,
    val buttonDescription: String,
    val isChecked: Boolean,
    val isEnabled: Boolean,
    val listener: CompoundButton.OnCheckedChangeListener?
) : AssociateDeviceActionSheetPresentable
