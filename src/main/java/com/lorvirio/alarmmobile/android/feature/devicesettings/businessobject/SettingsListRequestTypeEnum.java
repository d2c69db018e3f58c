/*
 * Lists the kinds of settings list a screen can request, each with an int code, a permissions
 * checker and a menu title string resource. fromInt maps a stored int code back to its constant
 * and falls back to UNKNOWN for any code that matches nothing.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.cars.permission.CarsReadPermissionChecker;
import com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.permission.HomeDocumentReadPermissionsChecker;
import com.lorvirio.alarmmobile.android.feature.devicesettings.permissions.GetPanelDeviceSettingsPermissionsChecker;
import com.lorvirio.alarmmobile.android.permission.UnimplementedFeaturePermissionsChecker;
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker;

public enum SettingsListRequestTypeEnum {
    UNKNOWN (0, new UnimplementedFeaturePermissionsChecker(), R.string.menu_home),
    GET_PANEL_SETTINGS(1, new GetPanelDeviceSettingsPermissionsChecker(), R.string.menu_security),
    GET_VIDEO_SETTINGS(2, new UnimplementedFeaturePermissionsChecker(), R.string.menu_video),
    GET_CAR_SETTINGS(3, new CarsReadPermissionChecker(), R.string.menu_cars),
    GET_CAR_SETTINGS_V2(4, new CarsReadPermissionChecker(), R.string.menu_cars),
    GET_DOCUMENT_SETTINGS(5, new HomeDocumentReadPermissionsChecker(), R.string.menu_home_documents),
    /**
     * The two car request types share the same checker class and title, as do the two document
     * types. They differ only by their int code.
     */
    GET_CAR_DOCUMENTS_SETTINGS(6, new HomeDocumentReadPermissionsChecker(), R.string.menu_home_documents);

    final int value;
    /**
     * Each constant builds its own checker instance when the enum is first loaded.
     */
    final PermissionsChecker permissionsChecker;
    final int menuTitleResource;

    SettingsListRequestTypeEnum(int value, PermissionsChecker permissionsChecker, int menuTitleResource) {
        this.value = value;
        this.permissionsChecker = permissionsChecker;
        this.menuTitleResource = menuTitleResource;
    }

    public int toInt() {
        return value;
    }

    public int getMenuTitleResource() { return menuTitleResource; }

    /**
     * Scans values() in declaration order and returns the first constant with the matching code.
     * For example, fromInt(3) gives GET_CAR_SETTINGS, while fromInt(9) or fromInt(-1) gives
     * UNKNOWN, which is the same result as fromInt(0).
     */
    public static SettingsListRequestTypeEnum fromInt(int value) {
        for (SettingsListRequestTypeEnum slrte : SettingsListRequestTypeEnum.values()) {
            if (slrte.toInt() == value){
                return slrte;
            }
        }
        return UNKNOWN;
    }
}
