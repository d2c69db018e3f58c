/*
 * Declares the settings-screen view contract, typed through AlarmView by
 * DoorbellSettingsPresenter, that a doorbell settings screen implements. Its methods fall into
 * groups: init calls that fill layouts from current setting values, set calls that attach
 * listeners or titles, show and hide calls for layouts, dialogs, snackbars and progress, and
 * launch or finish calls that leave the screen. Apart from one boolean permission query, every
 * method returns nothing, so state flows one way, from the caller into the view.
 */
package com.lorvirio.alarmmobile.android.fragment;

import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum;
import com.lorvirio.alarmmobile.android.feature.trouble.webservice.response.TroubleItem;
import com.lorvirio.alarmmobile.android.presenter.AlarmView;
import com.lorvirio.alarmmobile.android.presenter.doorbell.DoorbellSettingsPresenter;
import com.lorvirio.alarmmobile.android.webservice.response.RecordingsListItem;

import java.util.ArrayList;
import java.util.List;

public interface DoorbellSettingsView extends AlarmView<DoorbellSettingsPresenter>
{
    void setWedgeTypeClickListener();
    void setDeleteClickListener();
    void setPIRSensitivitySeekBarListener();
    /**
     * The starting progress for the call volume slider is passed in with the listener rather than
     * read back from the view.
     */
    void setCallVolumeSeekBarListener(int callVolumeSeekBarProgress);
    void setOutdoorChimeSubtitleText(String subtitleText);
    void setIndoorChimeSubtitleText(String subtitleText);
    void launchNotificationsFragment();
    void showNormalSettingsLayout();
    void showLedSettingsLayout();
    void setBatteryLevelLayoutClickListener(TroubleItem item);
    void showBatteryLevelRefreshButton();
    void showBatteryLevelLoading();
    void setCurrentSelectedWedgeTypeTitle(String title);
    void setCurrentSelectedChimeTypeTitle(String title);
    void setCurrentSelectedMotionDetectionTitle(String title);
    /**
     * Takes both the current wedge type and the current wiring type as strings, so the layout can
     * reflect the two together.
     */
    void initWedgeTypeLayout(String currentWedgeType, String currentDoorbellWiringType);
    void launchNestSettings();
    void initIRLED(boolean isMotionEnforced);
    void initPIRTriggeredLED(boolean isPirTriggeredLedEnabled);
    /**
     * Brightness and slider progress come in as separate ints, so any conversion between the two
     * is done by the caller, not by the view.
     */
    void initLEDBrightnessSlider(int ledBrightness, int sliderProgress);
    void initLEDColorPicker(String ledColor);
    void initLEDLayout();
    void hideLedOptionsLayout();
    void enableAndCheckIndoorChime();
    void disableCallVolume();
    void setBatteryLevelText(int batteryLevel);
    void finishWithUpdateDoorbellListResult();
    void showSaveDoorbellSettingsSnackbarSuccess();
    void initMotionDetectionLayout(String currentMotionDetectionState);
    void initDeviceLED(boolean isDeviceLedEnabled);
    void setCurrentResolutionAndQualitySubtitle(String formattedResolutionAndQualityString);
    void setOutdoorChimeClickListener();
    void setIndoorChimeClickListener();
    void finish();
    void showBatteryTroubleWarningIcon();
    void disableAndUncheckIndoorChime();
    void initChimeTypeLayout(String currentSelectedChimeType);
    void enableCallVolume();
    void initNotificationLayout();
    void initCallVolumeLayout(int currentCallVolumeLevel, int callVolumeLevelMax);
    void launchSignalStrengthSettingsWebView();
    void showDoorbellSettingsSnackbarFailure(String errorMessage);
    void disableLEDLayout();
    void initResolutionAndQualityLayout(String formattedResolutionAndQualityString, String currentDeviceResolution);
    void initMenuOptions();
    void initNestSettingsLayout();
    void initBatteryLevelLayout(int batteryLevelSeekBarProgress);
    void initSmartChimeSettingsLayout(WebViewItemEnum webviewItem, String webviewUrl);
    /**
     * Both arguments are record numbers rather than sensitivity levels.
     */
    void initPIRSensitivityLayout(int sharedWedgeWiringTypeRecNum, int currentPIRRecNum);
    void initOutdoorChime(boolean isOutdoorChimeEnabled);
    void initDeviceName(String currentDeviceName);
    void removeAllViews();
    void showDeleteDialog();
    void initRecordingSchedulesView(ArrayList<RecordingsListItem> recordingsList);
    void initDeleteLayout();
    void initInstallLayout();
    void setResolutionAndQualityClickListener();
    void initRecordingSchedulesLayout();
    void setChimeTypeClickListener();
    void launchInstallFragment(ArrayList<Integer> wedgeDevicesNeedingInstall);
    void showTroubleshootWebView(int troubleItemRecordNum);
    /**
     * Success and failure messages arrive as finished strings; the view only displays them.
     */
    void showDeleteDoorbellSnackbarSuccess(String successMessage);
    void showDeleteDoorbellSnackbarFailure(String errorMessage);
    void showSingleChoiceDialog(String[] setPurposes, int format);
    /**
     * The only query in this contract; everything else pushes state into the view.
     */
    boolean hasStartInstallationPermission();
    void initSignalStrengthLayout();
    void setLEDClickListener();
    void initIndoorChime(boolean isIndoorChimeEnabled);
    void showProgressBar();
    void setBatteryRefreshClickListener();
    /**
     * Receives the current threshold record number together with the list of values allowed, so
     * the view can limit its choices to that list.
     */
    void initMotionThresholdLevel(int currentDoorbellMotionThresholdRecNum, List<Integer> includedMotionThresholdRecNumValues);
    void showLedOptionsLayout();
    void showRecordingSchedulesLayout();
    void initOutdoorChimeLevel(int currentChimeSettingRecNum, int mChimeLevelMax);
    void showMotionDetectionDialog(String[] detectionOptions, int dialogTheme);
    void setMotionDetectionClickListener();
    void showRecordingRulesWebView(String webviewUrl);
}
