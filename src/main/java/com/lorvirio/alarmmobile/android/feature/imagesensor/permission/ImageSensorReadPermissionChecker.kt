/*
 * A stateless permissions check. It passes only when the permissions manager grants read access to
 * VIEW_IMAGE_SENSOR_IMAGES.
 */
package com.lorvirio.alarmmobile.android.feature.imagesensor.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Image sensors need read permission on their images.
 */
class ImageSensorReadPermissionChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        // Deleting images and requesting uploads are checked separately, with write permissions.
        return permissionsManager.hasReadPermissions(PermissionEnum.VIEW_IMAGE_SENSOR_IMAGES)
    }
}
