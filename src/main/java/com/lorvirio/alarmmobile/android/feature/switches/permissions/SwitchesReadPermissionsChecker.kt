/*
 * Sets up the shared read-permission check for switches to use the control-point in-app
 * permission, and adds no logic of its own.
 */
package com.lorvirio.alarmmobile.android.feature.switches.permissions

import com.lorvirio.alarmmobile.android.permission.ReadPermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum

class SwitchesReadPermissionsChecker : ReadPermissionsChecker(PermissionEnum.CONTROL_POINT_IN_APP)
