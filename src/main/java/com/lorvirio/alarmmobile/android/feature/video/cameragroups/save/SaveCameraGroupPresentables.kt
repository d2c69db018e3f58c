package com.lorvirio.alarmmobile.android.feature.video.cameragroups.save

import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraGroupItem
import com.lorvirio.alarmmobile.android.view.UpdatablePresentable
import com.lorvirio.alarmmobile.android.webservice.response.CameraListItem

/** The group's name row; typing changes the group's name. */
class SaveCameraGroupNamePresentable(val cameraGroup: CameraGroupItem) : UpdatablePresentable {
    override fun getPresentableType() = SaveCameraGroupRowTypes.GROUP_NAME.layoutId
}

/** The header above the cameras of the group. */
object SaveCameraGroupAddCameraPresentable : UpdatablePresentable {
    override fun getPresentableType() = SaveCameraGroupRowTypes.ADD_CAMERAS.layoutId
}

/** The header above the cameras that are not in the group. */
object SaveCameraGroupAllCamerasPresentable : UpdatablePresentable {
    override fun getPresentableType() = SaveCameraGroupRowTypes.ALL_CAMERAS.layoutId
}

/** One camera, in the group ([added]) or not; its button adds or removes it. */
class SaveCameraGroupItemPresentable(
    val cameraGroup: CameraGroupItem,
    val camera: CameraListItem,
    var added: Boolean,
) : UpdatablePresentable {
    override fun getPresentableType() = SaveCameraGroupRowTypes.ITEM.layoutId
}
