/*
 * Lets the places feature through when the login has read permission on VIEW_CHANGE_GEO_FENCES.
 * Write permission is not checked, so a login with only read permission passes.
 */
package com.lorvirio.alarmmobile.android.feature.geoservices.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Places (geo services) need read permission on geo-fences.
 */
class GeoServicesPermissionsChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return permissionsManager.hasReadPermissions(PermissionEnum.VIEW_CHANGE_GEO_FENCES)
    }
}
