package com.lorvirio.alarmmobile.android.feature.imagesensor.util

import com.lorvirio.alarmmobile.android.feature.imagesensor.businessobject.ImageSensorCameraItem
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker

/**
 * Whether the peek-in (take pictures now) may be offered, and for which sensors.
 */
object ImageSensorUtils {

    /** The customer may ask a sensor for pictures. */
    @JvmStatic
    fun canRequestPeekIn(): Boolean = MultiSystemAccessManager().hasSufficientPermissions(PermissionsChecker {
        it.hasWritePermissions(PermissionEnum.REQUEST_IMAGE_SENSOR_PEEK_IN)
    })

    /** The sensors that can take pictures on request. */
    @JvmStatic
    fun getPeekableCameras(cameras: List<ImageSensorCameraItem>?): ArrayList<ImageSensorCameraItem> =
        ArrayList(cameras.orEmpty().filter { it.supportsPeekIn })

    /** The peek-in button shows when a sensor can take pictures on request. */
    @JvmStatic
    fun showPeekInButton(cameras: List<ImageSensorCameraItem>?): Boolean = getPeekableCameras(cameras).isNotEmpty()
}
