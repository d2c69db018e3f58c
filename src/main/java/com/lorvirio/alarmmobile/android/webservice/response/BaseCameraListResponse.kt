package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.android.feature.video.common.view.VideoViewHolderTypeEnum
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * A list of the customer's cameras; each subclass says in which view holder its cameras are shown.
 */
abstract class BaseCameraListResponse : BaseResponse() {

    var cameraList: ArrayList<CameraListItem> = ArrayList()

    /**
     * The cameras of the list that are linked through the Nest account.
     */
    val nestCameras: List<CameraListItem>
        get() = cameraList.filter { it.isNestCamera }

    /**
     * The cameras of the list that keep saved clips.
     */
    val supportSavedClipsCameras: List<CameraListItem>
        get() = cameraList.filter { it.supportsSavedClips }

    fun containsNestCamera(): Boolean = cameraList.any { it.isNestCamera }

    abstract fun viewType(): VideoViewHolderTypeEnum

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BaseCameraListResponse) return false
        return cameraList == other.cameraList
    }

    override fun hashCode(): Int = cameraList.hashCode()
}
