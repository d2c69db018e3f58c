package com.lorvirio.alarmmobile.android.feature.activityhistory.actionsheet.model

/**
 * A control row of the associate-device action sheet (progress, toggle, link or loading button).
 */
interface AssociateDeviceActionSheetPresentable
