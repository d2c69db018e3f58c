package com.lorvirio.alarmmobile.android.feature.activityhistory.actionsheet.model

import android.view.View

/**
 * The text button row that opens the camera linking settings.
 */
data class AssociateDeviceActionSheetLinkButtonModel(
    val buttonText: String,
    val listener: View.OnClickListener?
) : AssociateDeviceActionSheetPresentable
