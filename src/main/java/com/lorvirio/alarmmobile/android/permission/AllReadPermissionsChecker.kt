package com.lorvirio.alarmmobile.android.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Permissions checker that will return true if ALL of the indicated read
 * permissions are available.
 */
open class AllReadPermissionsChecker(private vararg val permissions: PermissionEnum) : PermissionsChecker {

	override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
		// Stops at the first missing read permission. If no permissions are passed, the loop is
		// skipped and the check passes.
		for (permission in permissions) {
			if (!permissionsManager.hasReadPermissions(permission)) {
				return false
			}
		}
		return true
	}
}
