/*
 * Wraps a SettingGroup as a SettingPresentable so that a group appears as a tappable row in the
 * settings list. Name, title, id, weight, warning flag, category values and request type all come
 * directly from the wrapped group. The value, serialization and JSON are empty, and value updates
 * are ignored, because a group has no value of its own. It reports view type 1, which
 * SettingItemsAdapter turns into a GroupViewHolder.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.presentables;

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.SettingsListRequestTypeEnum;
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.settinggroup.SettingGroup;

import org.json.JSONObject;

public class GroupSettingPresentable implements SettingPresentable {
    /**
     * Never null-checked: a null group fails on the first method that reads it.
     */
    private SettingGroup mSettingGroup;

    public GroupSettingPresentable(SettingGroup setting) {
        mSettingGroup = setting;
    }

    @Override
    public String getName() {
        return mSettingGroup.getGroupName();
    }

    @Override
    public String getCurrentValue() {
        return "";
    }

    @Override
    public void setCurrentValue(String newValue) {
        // Do nothing because not applicable.
    }

    @Override
    public int getViewType() {
        // The adapter maps 1 to a GroupViewHolder inflated from the basic settings binding.
        return 1;
    }

    @Override
    public boolean canShowValueAsText() {
        // Because this is false while the row is clickable, BaseItemViewHolder hides the subtitle
        // and shows only the group name.
        return false;
    }

    @Override
    public String getTitle() {
        return mSettingGroup.getGroupTitle();
    }

    @Override
    public String serialize() {
        return "";
    }

    @Override
    public JSONObject toJson() {
        return new JSONObject();
    }

    @Override
    public boolean shouldDisplayAsClickableRow() {
        // In BaseItemViewHolder, a clickable row hides inline contents. A tap sends
        // getUniqueMobileSettingId, the group's id, to the presenter's standAloneSettingClicked.
        return true;
    }

    @Override
    public String getUniqueMobileSettingId() {
        return mSettingGroup.getUniqueMobileGroupId();
    }

    @Override
    public boolean hasPermissionToClick() {
        return true;
    }

    @Override
    public boolean isRequired() {
        return false;
    }

    @Override
    public void setShouldShowRequiredFieldWarning(boolean shouldShowRequiredFieldWarning) {
        // This is not a required setting type.
    }

    @Override
    public boolean shouldShowRequiredFieldWarning() {
        return false;
    }

    @Override
    public int getWeight() {
        return mSettingGroup.getWeight();
    }

    @Override
    public boolean shouldShowExpiredWarning() {
        // Drives the warning icon that BaseItemViewHolder shows or hides on each bind.
        return mSettingGroup.getShouldShowWarning();
    }

    public String getCategoryValue() {
        return mSettingGroup.getCategoryValue();
    }

    public String getCategoryHelpValue() {
        return mSettingGroup.getCategoryHelpValue();
    }

    @Override
    public SettingsListRequestTypeEnum getRequestTypeEnum() {
        return mSettingGroup.getRequestTypeEnum();
    }
}
