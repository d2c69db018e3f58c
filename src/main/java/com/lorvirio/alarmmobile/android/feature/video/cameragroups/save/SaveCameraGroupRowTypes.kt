/*
 * Maps each kind of row on the save-camera-group screen to the layout resource used to draw it.
 */
package com.lorvirio.alarmmobile.android.feature.video.cameragroups.save

enum class SaveCameraGroupRowTypes(val layoutId: Int) {
    GROUP_NAME(com.lorvirio.alarmmobile.android.R.layout.save_camera_group_name),
    ADD_CAMERAS(com.lorvirio.alarmmobile.android.R.layout.save_camera_group_add_cameras),
    ALL_CAMERAS(com.lorvirio.alarmmobile.android.R.layout.save_camera_all_cameras),
    ITEM(com.lorvirio.alarmmobile.android.R.layout.save_camera_group_item);
}
