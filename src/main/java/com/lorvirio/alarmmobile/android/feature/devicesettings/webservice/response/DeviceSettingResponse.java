/*
 * Gives parsing code one getter and setter pair per setting kind, so it can fill and read the
 * lists of any reply that implements it without knowing its class. Groups and bottom-button groups
 * are both SettingGroup lists but are kept apart. The web view, informative, toggle and photo
 * kinds have no subtype here and are held as BaseSetting.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.webservice.response;

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.BaseSetting;
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.bottombuttonsetting.BottomButtonSetting;
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.datepicker.DatePickerSetting;
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.dropdownsetting.DropdownSetting;
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.settinggroup.SettingGroup;
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.slidersetting.SliderSetting;
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.textsetting.TextSetting;

import java.util.ArrayList;

/**
 * A reply that carries device settings, one list per kind of setting, as the settings parsers fill
 * them (DeviceSettingResponseParserHelper).
 */
public interface DeviceSettingResponse {

    /**
     * Groups name their child settings by id strings rather than holding them. A group's settings
     * are therefore looked up in the kind lists below.
     */
    ArrayList<SettingGroup> getSettingGroups();

    void setSettingGroups(ArrayList<SettingGroup> settingGroups);

    ArrayList<DropdownSetting> getDropdownSettings();

    void setDropdownSettings(ArrayList<DropdownSetting> dropdownSettings);

    ArrayList<SliderSetting> getSliderSettings();

    void setSliderSettings(ArrayList<SliderSetting> sliderSettings);

    /**
     * This list and the other BaseSetting lists are told apart only by which accessor holds them,
     * not by element type.
     */
    ArrayList<BaseSetting> getWebViewSettings();

    void setWebViewSettings(ArrayList<BaseSetting> webViewItems);

    ArrayList<BaseSetting> getInformativeTextSettings();

    void setInformativeTextSettings(ArrayList<BaseSetting> informativeSettings);

    ArrayList<TextSetting> getTextSettings();

    void setTextSettings(ArrayList<TextSetting> textSettings);

    ArrayList<BaseSetting> getToggleSettings();

    void setToggleSettings(ArrayList<BaseSetting> toggleSettings);

    ArrayList<BaseSetting> getPhotoSettings();

    void setPhotoSettings(ArrayList<BaseSetting> photoSettings);

    ArrayList<DatePickerSetting> getDatePickerSettings();

    void setDatePickerSettings(ArrayList<DatePickerSetting> datePickerSettings);

    ArrayList<BottomButtonSetting> getBottomButtonSettings();

    void setBottomButtonSettings(ArrayList<BottomButtonSetting> bottomButtonSettings);

    ArrayList<SettingGroup> getBottomButtonGroups();

    void setBottomButtonGroups(ArrayList<SettingGroup> bottomButtonGroups);
}
