package com.lorvirio.alarmmobile.android.feature.activityhistory.actionsheet.model

import android.view.View

/**
 * A camera row of the associate-device action sheet. The search bar's "no cameras found" row
 * has no click listener.
 */
data class AssociateDeviceActionSheetCameraItemModel(
    val cameraName: String?,
    val onClickListener: View.OnClickListener? = null
)
