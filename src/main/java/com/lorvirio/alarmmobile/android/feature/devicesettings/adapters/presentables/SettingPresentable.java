package com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.presentables;

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.SettingsListRequestTypeEnum;

import org.json.JSONObject;

/**
 * One row of a settings list: a setting or a group, as SettingItemsAdapter shows it and the save
 * request sends it.
 */
public interface SettingPresentable {

    String getName();

    String getCurrentValue();

    void setCurrentValue(String newValue);

    int getViewType();

    boolean canShowValueAsText();

    String getTitle();

    String serialize();

    JSONObject toJson();

    boolean shouldDisplayAsClickableRow();

    String getUniqueMobileSettingId();

    boolean hasPermissionToClick();

    boolean isRequired();

    void setShouldShowRequiredFieldWarning(boolean shouldShowRequiredFieldWarning);

    boolean shouldShowRequiredFieldWarning();

    int getWeight();

    boolean shouldShowExpiredWarning();

    SettingsListRequestTypeEnum getRequestTypeEnum();
}
