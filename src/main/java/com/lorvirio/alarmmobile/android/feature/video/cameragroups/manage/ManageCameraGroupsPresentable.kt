/*
 * Wraps one camera group as a row of the manage list, adding edit-mode and checked flags that the
 * presenter changes in place; each row is drawn with the camera_groups_manage_item layout.
 */
package com.lorvirio.alarmmobile.android.feature.video.cameragroups.manage

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraGroupItem
import com.lorvirio.alarmmobile.android.view.UpdatablePresentable

data class ManageCameraGroupsPresentable(var cameraGroup: CameraGroupItem, var isEditMode: Boolean = false,
                                         var isSelected: Boolean = false) : UpdatablePresentable {
    override fun getPresentableType() = R.layout.camera_groups_manage_item

    // Groups of type 1 cannot be selected
    fun isSelectable() = 1 != cameraGroup.groupType
}
