package com.lorvirio.alarmmobile.android.feature.activityhistory.actionsheet.model

/**
 * The progress row shown while an association request runs. It holds no data, so any two are
 * the same row.
 */
class AssociateDeviceActionSheetProgressBarModel : AssociateDeviceActionSheetPresentable {

    override fun equals(other: Any?): Boolean = other is AssociateDeviceActionSheetProgressBarModel

    override fun hashCode(): Int = AssociateDeviceActionSheetProgressBarModel::class.java.hashCode()
}
