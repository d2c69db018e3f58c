/*
 * Decides whether the thermostat setup wizard may be run, leaving the whole decision to the
 * PermissionsManager passed in.
 */
package com.lorvirio.alarmmobile.android.feature.thermostat.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Running a thermostat's setup wizard needs write permission on RUN_THERMOSTAT_SETUP_WIZARD.
 */
class RunThermostatSetupWritePermissionChecker : PermissionsChecker {

    /**
     * Only write access is checked, and the checker holds no state, so one instance can be reused.
     */
    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return permissionsManager.hasWritePermissions(PermissionEnum.RUN_THERMOSTAT_SETUP_WIZARD)
    }
}
