/*
 * Gates notification features: event notifications need both device FCM support and read
 * permission on EVENT_NOTIFICATIONS_NOTIFICATIONS, while viewing and editing device notification
 * settings check read or write permission on CAN_ENABLE_DEVICE_NOTIFICATIONS.
 */
package com.lorvirio.alarmmobile.android.permission;

import com.lorvirio.alarmmobile.core.util.BaseVersionUtils;
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum;
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker;
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager;

public class FCMPermissionsChecker implements PermissionsChecker {
    @Override
    public boolean hasSufficientPermissions(PermissionsManager permissionsManager) {
        // The device check comes first and short-circuits, so on devices without FCM support the
        // permissions manager is never asked.
        return (BaseVersionUtils.deviceSupportsFcm() && permissionsManager.hasReadPermissions(PermissionEnum.EVENT_NOTIFICATIONS_NOTIFICATIONS));
    }

    public boolean canEditDeviceNotificationSettings(PermissionsManager permissionsManager) {
        return permissionsManager.hasWritePermissions(PermissionEnum.CAN_ENABLE_DEVICE_NOTIFICATIONS);
    }

    public boolean canViewDeviceNotificationSettings(PermissionsManager permissionsManager) {
        return permissionsManager.hasReadPermissions(PermissionEnum.CAN_ENABLE_DEVICE_NOTIFICATIONS);
    }
}
