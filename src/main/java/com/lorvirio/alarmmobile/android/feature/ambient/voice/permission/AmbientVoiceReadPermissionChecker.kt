/*
 * Reports ambient voice read access as sufficient only when the general ambient permission check
 * passes and the permissions manager also grants read permission for AMBIENT_VOICE.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.permission

import com.lorvirio.alarmmobile.android.feature.ambient.core.pemissions.AmbientPermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

class AmbientVoiceReadPermissionChecker(
    private val ambientPermissionsChecker: AmbientPermissionsChecker = AmbientPermissionsChecker()
) : PermissionsChecker {

    /**
     * && short-circuits, so hasReadPermissions is never called when the ambient check fails.
     */
    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return ambientPermissionsChecker.hasSufficientPermissions(permissionsManager) && permissionsManager.hasReadPermissions(
            PermissionEnum.AMBIENT_VOICE
        )
    }
}
