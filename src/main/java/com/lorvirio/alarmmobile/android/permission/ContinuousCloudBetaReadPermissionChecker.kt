/*
 * Grants access only when the permissions manager reports read permission for
 * CONTINUOUS_CLOUD_BETA; no other condition is checked.
 */
package com.lorvirio.alarmmobile.android.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

class ContinuousCloudBetaReadPermissionChecker : PermissionsChecker {

	override fun hasSufficientPermissions(permissionsManager: PermissionsManager) = permissionsManager.hasReadPermissions(PermissionEnum.CONTINUOUS_CLOUD_BETA)

}
