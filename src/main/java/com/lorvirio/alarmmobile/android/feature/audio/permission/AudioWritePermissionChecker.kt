/*
 * Reports whether the given PermissionsManager grants write access to
 * PermissionEnum.BASIC_AUDIO_FEATURES, so audio editing can be gated through the shared
 * PermissionsChecker interface.
 */
package com.lorvirio.alarmmobile.android.feature.audio.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

class AudioWritePermissionChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return permissionsManager.hasWritePermissions(PermissionEnum.BASIC_AUDIO_FEATURES)
    }
}
