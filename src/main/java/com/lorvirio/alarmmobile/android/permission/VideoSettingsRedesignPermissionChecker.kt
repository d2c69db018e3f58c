/*
 * Allows the video settings redesign when its debug flag is set or read permission for it is
 * granted.
 */
package com.lorvirio.alarmmobile.android.permission

import com.lorvirio.alarmmobile.android.debug.DebugFeatureFlags
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

class VideoSettingsRedesignPermissionChecker : PermissionsChecker {
	override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
		// With the flag on, the permission lookup is skipped by short-circuit.
		return DebugFeatureFlags.videoSettingsRedesign || permissionsManager.hasReadPermissions(PermissionEnum.VIDEO_SETTINGS_REDESIGN_PERMISSION)
	}
}
