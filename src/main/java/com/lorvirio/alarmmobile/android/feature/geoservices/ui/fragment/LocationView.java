/*
 * Declares everything the geo-services settings screen must do for its presenter. Because it
 * extends both AlarmView<LocationPresenter> and LocationRequestView, one implementation shows this
 * screen's switch, rows, toasts and progress bar, starts and stops the location service, and also
 * runs the permission and battery dialogs of the enable flow. It also keeps the geo fence
 * password, so a presenter can store it and later read it back through the view.
 */
package com.lorvirio.alarmmobile.android.feature.geoservices.ui.fragment;

import com.lorvirio.alarmmobile.android.feature.geoservices.presenter.LocationPresenter;
import com.lorvirio.alarmmobile.android.presenter.AlarmView;
import com.lorvirio.alarmmobile.core.util.AndroidServiceManager;

/**
 * The geo-services settings screen: the on/off switch, this phone's name, the issues row and the
 * way to stop tracking this phone.
 */
public interface LocationView extends AlarmView<LocationPresenter>, LocationRequestView {

    void enableGeoServicesButtons();

    void disableGeoServicesButtons();

    void toggleGeoServicesSwitch(boolean isEnabled);

    void showDisableTrackingButton();

    void hideDisableTrackingButton();

    void showDisableGeoServicesDialog();

    void showStartTrackingSuccessToast();

    void showPauseTrackingSuccessToast();

    void showUnpauseTrackingSuccessToast();

    void showPauseTrackingAuthenticationFailureToast();

    void showUnpauseTrackingAuthenticationFailureToast();

    void showPauseTrackingHttpFailureToast();

    void showUnpauseTrackingHttpFailureToast();

    void showLocationIssuesRow(boolean shouldShow);

    void startLocationIssuesFragment();

    void startLocationService();

    void stopLocationService();

    /**
     * Pairs with getGeoFencePassword, which returns what is saved here.
     */
    void saveGeoFencePassword(String geoFencePassword);

    String getGeoFencePassword();

    AndroidServiceManager getAndroidServiceManager();

    void showDeviceNameRow(String deviceName);

    void hideDeviceNameRow();

    /**
     * Takes the same home-fence fields that the start-tracking and settings replies carry: fence
     * id, latitude, longitude and street address.
     */
    void showConfirmHomeFlow(boolean isCommercial, long geoFenceId, double latitude, double longitude,
            String streetAddress);

    void showEditDeviceNameScreen(String deviceName);

    void showProgressBar(boolean shouldShow);
}
