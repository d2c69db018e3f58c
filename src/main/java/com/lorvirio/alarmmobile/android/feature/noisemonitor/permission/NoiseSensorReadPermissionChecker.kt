/*
 * Answers the noise monitor feature's permission question with a single lookup: a read grant for
 * ZWAVE_NOISE_SENSORS.
 */
package com.lorvirio.alarmmobile.android.feature.noisemonitor.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Noise monitors need read permission on Z-Wave noise sensors.
 */
class NoiseSensorReadPermissionChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        // The manager passed in decides; the checker holds no state, so one instance can serve any
        // number of checks.
        return permissionsManager.hasReadPermissions(PermissionEnum.ZWAVE_NOISE_SENSORS)
    }
}
