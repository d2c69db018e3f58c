/*
 * Screen that turns phone location tracking on and off, acting as the passive view for a
 * LocationPresenter built in createPresenter. The fragment forwards switch, row and button events,
 * resume-time permission state, and dialog and permission results to the presenter. The presenter
 * calls back into the LocationView methods here to change visibility, show dialogs, request
 * permissions, start or stop the location service and store the geofence password. Results are
 * told apart by request code: 1005 for the on/off confirmation dialog, 1006 for the foreground
 * permission request and 1010 for the background one. Other dialog codes go to
 * LocationRequestFragmentHelper.
 */
package com.lorvirio.alarmmobile.android.feature.geoservices.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.view.ViewKt;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.databinding.LocationFragmentBinding;
import com.lorvirio.alarmmobile.android.feature.geoservices.GeoServicesFeature;
import com.lorvirio.alarmmobile.android.feature.geoservices.client.LocationClient;
import com.lorvirio.alarmmobile.android.feature.geoservices.presenter.LocationPresenter;
import com.lorvirio.alarmmobile.android.feature.geoservices.presenter.LocationPresenterImpl;
import com.lorvirio.alarmmobile.android.feature.geoservices.singleton.GeoServicesManager;
import com.lorvirio.alarmmobile.android.feature.geoservices.util.GeoServicesDialogInfo;
import com.lorvirio.alarmmobile.android.feature.geoservices.util.GeoUtilsV2;
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment;
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmDialogFragmentNew;
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor;
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions;
import com.lorvirio.alarmmobile.android.util.DialogFactory;
import com.lorvirio.alarmmobile.commonui.util.ViewAccessibilityExtensionsKt;
import com.lorvirio.alarmmobile.core.util.AndroidServiceManager;
import com.lorvirio.alarmmobile.core.util.BaseLogger;
import com.lorvirio.alarmmobile.geoservices.database.GeoServicesAdapter;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager;
import com.lorvirio.alarmmobile.util.intent.IntentUtilsKt;

import java.util.List;

public class LocationFragmentMvp extends AlarmMvpFragment<LocationClient, LocationView, LocationPresenter>
        implements LocationView {

    /**
     * View binding, non-null only between onCreateView and onDestroyView; every view callback
     * below dereferences it, so the presenter must not call them while the view is gone.
     */
    private LocationFragmentBinding mLocationFragmentBinding;
    /**
     * Built once in onCreate from the hosting activity, so it lives for the whole fragment rather
     * than one view; the presenter reaches it through getAndroidServiceManager.
     */
    private AndroidServiceManager mAndroidServiceManager;
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment starts. The returned result code is not inspected: whatever the
     * battery-optimization screen returns, the presenter resumes its flow.
     */
    private final ActivityResultLauncher<Intent> requestIgnoreBattery =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                getPresenter().continueFlowWithBatteryOptimizationSet();
            });

    public static LocationFragmentMvp newInstance() {
        return new LocationFragmentMvp();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here rather than in onCreateView so it survives view recreation.
        mAndroidServiceManager = new AndroidServiceManager(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Permission state is re-read on every resume, so changes made in system settings while
        // away reach the presenter. The call is skipped while the fragment has no context.
        if (getContext() != null) {
            getPresenter().onResumeCalled(LocationRequestFragmentHelper.userHasGrantedLocationPermission(getContext()),
                    LocationRequestFragmentHelper.userHasGrantedActivityPermission(getContext()),
                    LocationRequestFragmentHelper.canPromptUserAgain(getAlarmActivity()));
        }
        // Refreshes the accessibility text, since the presenter may have changed the switch during
        // onResumeCalled.
        updateGeoServicesToggleContentDescription();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mLocationFragmentBinding = LocationFragmentBinding.inflate(inflater, container, false);

        // The listener fires both for taps and for programmatic setChecked from
        // toggleGeoServicesSwitch. isUserTriggered lets only taps reach the presenter, so
        // presenter-driven updates are not reported back to it as user actions. The accessibility
        // text is refreshed in both cases.
        mLocationFragmentBinding.rowGeoServices.setOnCheckedListener((buttonView, isChecked) -> {
            if (mLocationFragmentBinding.rowGeoServices.isUserTriggered()) {
                if (isChecked) {
                    getPresenter().geoServicesToggleButtonChecked();
                } else {
                    getPresenter().geoServicesToggleButtonUnchecked();
                }
            }
            updateGeoServicesToggleContentDescription();
        });
        mLocationFragmentBinding.rowDeviceName.setOnRowClickListener(() -> getPresenter().deviceNameRowClick());
        mLocationFragmentBinding.buttonLocationStopTrackingPhone
                .setOnClickListener(view -> getPresenter().disableTrackingForDeviceButtonClicked());
        mLocationFragmentBinding.locationIssuesRow.setOnClickListener(view -> getPresenter().issuesRowClicked());

        return mLocationFragmentBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released so the destroyed view hierarchy is not retained by the fragment.
        mLocationFragmentBinding = null;
    }

    @Override
    public int getTitleResource() {
        return R.string.menu_geo_services;
    }

    @Override
    public boolean hasTitle() {
        return true;
    }

    @Override
    public boolean showBackArrow() {
        return true;
    }

    @Override
    public LocationPresenter createPresenter() {
        // Each presenter gets newly built collaborators, apart from the shared GeoServicesManager
        // singleton.
        return new LocationPresenterImpl(getAlarmApplication(), new MultiSystemAccessManager(),
                new RequestProcessor(), GeoServicesManager.INSTANCE, new GeoUtilsV2());
    }

    @Override
    public void enableGeoServicesButtons() {
        mLocationFragmentBinding.rowGeoServices.setEnabled(true);
        mLocationFragmentBinding.buttonLocationStopTrackingPhone.setEnabled(true);
    }

    @Override
    public void disableGeoServicesButtons() {
        mLocationFragmentBinding.rowGeoServices.setEnabled(false);
        mLocationFragmentBinding.buttonLocationStopTrackingPhone.setEnabled(false);
    }

    @Override
    public void toggleGeoServicesSwitch(boolean isEnabled) {
        mLocationFragmentBinding.rowGeoServices.setChecked(isEnabled);
    }

    @Override
    public void showDisableTrackingButton() {
        mLocationFragmentBinding.buttonLocationStopTrackingPhone.setVisibility(View.VISIBLE);
        mLocationFragmentBinding.locationServiceDisableText.setVisibility(View.VISIBLE);
        mLocationFragmentBinding.rowDividerLocationStopTracking.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDisableTrackingButton() {
        mLocationFragmentBinding.buttonLocationStopTrackingPhone.setVisibility(View.GONE);
        mLocationFragmentBinding.locationServiceDisableText.setVisibility(View.GONE);
        mLocationFragmentBinding.rowDividerLocationStopTracking.setVisibility(View.GONE);
    }

    @Override
    public void showEnableGeoServicesDialog(List<GeoServicesFeature> pausedFeatures) {
        showFragmentDialog(buildGeoServicesConfirmationDialog(true, pausedFeatures));
    }

    @Override
    public void showDisableGeoServicesDialog() {
        showFragmentDialog(buildGeoServicesConfirmationDialog(false, null));
    }

    /**
     * The enable and disable dialogs share request code 1005. The direction is stored in the
     * dialog arguments under "EXTRA_TURN_ON", which onDialogFinished reads back. Returns null when
     * the fragment has no context.
     */
    private AlarmDialogFragmentNew buildGeoServicesConfirmationDialog(boolean shouldEnable,
            List<GeoServicesFeature> pausedFeatures) {
        if (getContext() != null) {
            return DialogFactory.buildGeoServicesLocationRequestDialogFragment(
                    new GeoServicesDialogInfo(this, 1005,
                            getContext()), shouldEnable, "EXTRA_TURN_ON", pausedFeatures);
        } else {
            return null;
        }
    }

    @Override
    public void onDialogFinished(int requestCode, int resultCode, Intent data) {
        // Only code 1005 is handled here; every other request code is delegated to
        // LocationRequestFragmentHelper along with the activity and presenter.
        if (requestCode == 1005) {
            Bundle bundle = data.getBundleExtra("extra_args");
            // Tells which dialog was answered: true only for the one built with shouldEnable true.
            boolean shouldTurnOn = bundle.getBoolean("EXTRA_TURN_ON");
            // Result 1 routes to the confirm handlers and 0 to the cancel handlers; any other
            // result code is ignored. For example, resultCode 1 with shouldTurnOn false records an
            // analytics toggle and then calls disableGeoServicesDialogConfirmClicked.
            if (resultCode == 1) {
                ADCAnalyticsUtilsActions
                        .toggle(shouldTurnOn, "Geo-Services", "Geo-Services Settings");
                if (shouldTurnOn) {
                    // The enable path needs the activity to decide whether the settings dialog
                    // should follow, so it is skipped when detached. The disable path has no such
                    // check.
                    if (getContext() != null) {
                        getPresenter().enableGeoServicesDialogConfirmClicked(
                                LocationRequestFragmentHelper.shouldShowSettingsDialog(getAlarmActivity()));
                    }
                } else {
                    getPresenter().disableGeoServicesDialogConfirmClicked();
                }
            } else if (resultCode == 0) {
                if (shouldTurnOn) {
                    getPresenter().enableGeoServicesDialogCancelClicked();
                } else {
                    getPresenter().disableGeoServicesDialogCancelClicked();
                }
            }
        } else {
            LocationRequestFragmentHelper.onDialogFinished(requestCode, resultCode, getAlarmActivity(), getPresenter());
        }
    }

    @Override
    public void showLocationPermissionRequestDialog() {
        // Its result returns through onRequestPermissionsResult under code 1006.
        requestPermissions(1006,
                LocationRequestFragmentHelper.getRequiredPermissions());
    }

    @Override
    public void showPreciseLocationRationaleDialog() {
        AlarmDialogFragmentNew dialog = LocationRequestFragmentHelper.getPreciseLocationRationaleDialog(this);
        showFragmentDialog(dialog);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        // Foreground results pass the permission and grant arrays on. The background handler
        // receives only the context and presenter, so it works from current state. Unknown codes
        // are ignored.
        if (requestCode == 1006) {
            LocationRequestFragmentHelper.onRequestLocationPermissionResult(getContext(), permissions, grantResults, getPresenter());
        } else if (requestCode == 1010) {
            LocationRequestFragmentHelper.onRequestBackgroundLocationPermissionResult(getContext(), getPresenter());
        }
    }

    @Override
    public void showWrongPermissionsDialog() {
        // The boolean selects the dialog variant: true here, false in the open-settings variant
        // below.
        if (getContext() != null) {
            AlarmDialogFragmentNew dialog =
                    LocationRequestFragmentHelper.getWrongPermissionDialog(this, getContext(), true);
            showFragmentDialog(dialog);
        }
    }

    @Override
    public void showWrongPermissionsOpenSettingsDialog() {
        if (getContext() != null) {
            AlarmDialogFragmentNew dialog =
                    LocationRequestFragmentHelper.getWrongPermissionDialog(this, getContext(), false);
            showFragmentDialog(dialog);
        }
    }

    @Override
    public void goToAndroidSettings() {
        if (getContext() != null) {
            startActivity(LocationRequestFragmentHelper.getGoToAndroidSettingsIntent(getContext()));
        }
    }

    @Override
    public void goToLocationPermissionSettings() {
        // Requests the single background location permission under code 1010; the result is
        // handled in onRequestPermissionsResult.
        requestPermission(1010,
                LocationRequestFragmentHelper.getBackgroundLocationPermission());
    }

    @Override
    public void showStartTrackingSuccessToast() {
        showToastFromBackground(R.string.location_start_tracking_successful);
    }

    @Override
    public void showPauseTrackingSuccessToast() {
        showToastFromBackground(R.string.location_stop_tracking_successful);
    }

    @Override
    public void showUnpauseTrackingSuccessToast() {
        showToastFromBackground(R.string.location_start_tracking_successful);
    }

    @Override
    public void showPauseTrackingAuthenticationFailureToast() {
        // Each pause/unpause failure toast appends its own code so the four cases can be told
        // apart: 1 and 3 for pause and unpause authentication failures, 2 and 4 for pause and
        // unpause request failures. Authentication failures log at warning level and request
        // failures at info.
        showToastFromBackground(getString(R.string.alert_dialog_request_failed) + " (Error code: 1)");
        BaseLogger.w("PauseTracking authentication failed");
    }

    @Override
    public void showUnpauseTrackingAuthenticationFailureToast() {
        showToastFromBackground(getString(R.string.alert_dialog_request_failed) + " (Error code: 3)");
        BaseLogger.w("UnpauseTracking authentication failed");
    }

    @Override
    public void showPauseTrackingHttpFailureToast() {
        showToastFromBackground(getString(R.string.alert_dialog_request_failed) + " (Error code: 2)");
        BaseLogger.i("PauseTracking request failed");
    }

    @Override
    public void showUnpauseTrackingHttpFailureToast() {
        showToastFromBackground(getString(R.string.alert_dialog_request_failed) + " (Error code: 4)");
        BaseLogger.i("UnpauseTracking request failed");
    }

    @Override
    public void showLocationIssuesRow(boolean shouldShow) {
        ViewKt.setVisible(mLocationFragmentBinding.locationIssuesRow, shouldShow);
    }

    @Override
    public void startLocationIssuesFragment() {
        startNewFragment(new LocationIssuesFragment(), true);
    }

    @Override
    public void startLocationService() {
        getAlarmApplication().startLocationServiceAndEnableGeofence();
    }

    private GeoServicesAdapter getGeoServicesAdapter() {
        return GeoServicesManager.INSTANCE.getGeoServicesAdapter();
    }

    @Override
    public void stopLocationService() {
        // The geofence flag is cleared in the stored adapter before the location service is
        // stopped.
        getGeoServicesAdapter().setGeoFenceIsEnabled(false);
        getAlarmApplication().stopLocationService();
    }

    @Override
    public void saveGeoFencePassword(String geoFencePassword) {
        // Password storage lives in the shared GeoServicesManager adapter, not in the fragment, so
        // it outlasts this screen.
        getGeoServicesAdapter().setGeoFencePassword(geoFencePassword);
    }

    @Override
    public String getGeoFencePassword() {
        return getGeoServicesAdapter().getGeoFencePassword();
    }

    @Override
    public AndroidServiceManager getAndroidServiceManager() {
        return mAndroidServiceManager;
    }

    @Override
    public void showDeviceNameRow(String deviceName) {
        mLocationFragmentBinding.rowDeviceName.setVisibility(View.VISIBLE);
        // The row is made visible and given the name as its extra info; hideDeviceNameRow only
        // hides it and leaves the text.
        mLocationFragmentBinding.rowDeviceName.setExtraInfo(deviceName);
    }

    @Override
    public void hideDeviceNameRow() {
        mLocationFragmentBinding.rowDeviceName.setVisibility(View.GONE);
    }

    @Override
    public void showConfirmHomeFlow(boolean isAutoRun, long inputRadius, double inputLatitude, double inputLongitude,
            String inputTimeZoneId) {
        ConfirmHomeFenceFragment fragment = ConfirmHomeFenceFragment.Companion.newInstance(isAutoRun, inputRadius,
                inputLatitude, inputLongitude, inputTimeZoneId);
        startNewFragment(fragment, true);
    }

    @Override
    public void showEditDeviceNameScreen(String deviceName) {
        startNewFragment(UpdatePhoneDeviceNameFragment.Companion.newInstance(deviceName), true);
    }

    /**
     * Builds the spoken label from the setting name and current state with the pattern "%1$s
     * %2$s", for example the location label followed by the enabled text. The TalkBack action
     * names the opposite operation: when the switch is checked, it describes disabling.
     */
    private void updateGeoServicesToggleContentDescription() {
        String geoServices = getString(R.string.settings_location);
        String state = getString(mLocationFragmentBinding.rowGeoServices.isChecked() ? R.string.enabled
                : R.string.disabled);
        String action = mLocationFragmentBinding.rowGeoServices.isChecked() ? getString(
                R.string.accessibility_disable_geo_services) : getString(R.string.accessibility_enable_geo_services);
        mLocationFragmentBinding.rowGeoServices.setContentDescription(String.format("%1$s %2$s", geoServices, state));
        ViewAccessibilityExtensionsKt.setTalkBackActionDescription(mLocationFragmentBinding.rowGeoServices, action);
    }

    @Override
    public void showProgressBar(boolean shouldShow) {
        ViewKt.setVisible(mLocationFragmentBinding.progressBar, shouldShow);
    }

    @Override
    public void requestIgnoreBatteryOptimization() {
        Intent intent = IntentUtilsKt.createIgnoreBatteryOptimizationIntent(getViewContext());
        // The outcome arrives in the requestIgnoreBattery callback.
        requestIgnoreBattery.launch(intent);
    }

    @Override
    public boolean isBatteryOptimizationOn() {
        // Reads the setting at call time through a new manager on the view context instead of the
        // stored one, so each call reflects the current system state.
        AndroidServiceManager androidServiceManager = new AndroidServiceManager(getViewContext());
        return androidServiceManager.isBatteryOptimizationOnForApp();
    }

    public boolean checkForShowBackArrowInArgs() {
        return true;
    }
}
