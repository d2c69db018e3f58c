package com.lorvirio.alarmmobile.android.feature.geoservices.ui.fragment;

import com.lorvirio.alarmmobile.android.feature.geoservices.GeoServicesFeature;

import java.util.List;

/**
 * A screen that can turn geo-services on: the dialogs and system screens that
 * {@link com.lorvirio.alarmmobile.android.feature.geoservices.presenter.LocationRequestPresenterHelper}
 * leads the user through.
 */
public interface LocationRequestView {

    /** Asks whether to turn geo-services on, naming the features that wait for it. */
    void showEnableGeoServicesDialog(List<GeoServicesFeature> features);

    void showLocationPermissionRequestDialog();

    /** From Android 12 on: why precise location is needed, before the prompt. */
    void showPreciseLocationRationaleDialog();

    /** Why the denied permissions are needed, offering to ask again. */
    void showWrongPermissionsDialog();

    /** Why the denied permissions are needed, offering the system settings. */
    void showWrongPermissionsOpenSettingsDialog();

    void goToAndroidSettings();

    /** Asks for location all the time. */
    void goToLocationPermissionSettings();

    void requestIgnoreBatteryOptimization();

    boolean isBatteryOptimizationOn();
}
