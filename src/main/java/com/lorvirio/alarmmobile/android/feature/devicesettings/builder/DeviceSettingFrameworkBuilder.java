/*
 * Builds SettingsFrameworkFragment instances for panel settings from fixed arguments. Both public
 * factories go through one private helper that always requests GET_PANEL_SETTINGS with the panel
 * change success and failure strings. One factory passes a group id and an empty unique id, and
 * the other passes the reverse.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.builder;

import android.content.res.Resources;

import com.lorvirio.alarmmobile.android.AlarmMobile;
import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.businessobject.MobileSettingCategoryEnum;
import com.lorvirio.alarmmobile.android.businessobject.MobileSettingIdEnum;
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.SettingsListRequestTypeEnum;
import com.lorvirio.alarmmobile.android.feature.devicesettings.view.SettingsFrameworkFragment;

public class DeviceSettingFrameworkBuilder {
    /**
     * The key is the enum's value, a colon, then Byte.MAX_VALUE (127). If getValue returned "X",
     * the id would be "X:127".
     */
    private static String TROUBLE_BEEP_UNIQUE_SETTING_ID = MobileSettingIdEnum.TROUBLE_BEEPS.getValue() + ":" + Byte.MAX_VALUE;
    private static String GET_ALL_PANEL_SETTINGS_GROUP_ID = MobileSettingCategoryEnum.FEATURE_SCREEN.getValue() + ":" + Byte.MAX_VALUE;


    public DeviceSettingFrameworkBuilder() {}

    /**
     * No Resources argument here, so the strings come from the application instance's resources.
     */
    public static SettingsFrameworkFragment newAllPanelSettingsGroupInstance() {
        Resources resources = AlarmMobile.getApplicationInstance().getResources();
        return newPanelSettingsFrameworkFragment(GET_ALL_PANEL_SETTINGS_GROUP_ID, "", resources);
    }

    public static SettingsFrameworkFragment newIndividualTroubleBeepSettingInstance(Resources resources) {
        // An empty group id with a filled unique id targets a single setting rather than a group.
        return newPanelSettingsFrameworkFragment("", TROUBLE_BEEP_UNIQUE_SETTING_ID, resources);
    }


    private static SettingsFrameworkFragment newPanelSettingsFrameworkFragment(String settingsGroupId,
                                                                               String uniqueSettingId,
                                                                               Resources resources) {
        // Only the ids and the two message strings vary between callers. The request type,
        // booleans, -1 and nulls are the same for both factories.
        return SettingsFrameworkFragment.newInstance(
                settingsGroupId,
                uniqueSettingId,
                SettingsListRequestTypeEnum.GET_PANEL_SETTINGS,
                true,
                false,
                resources.getString(R.string.setting_panel_change_success),
                resources.getString(R.string.setting_panel_change_failure),
                true,
                false,
                false,
                -1,
                null,
                null,
                null,
                null);
    }
}
