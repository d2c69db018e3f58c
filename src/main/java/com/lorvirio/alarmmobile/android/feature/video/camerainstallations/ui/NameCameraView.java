/*
 * Screen contract driven by a NameCameraPresenter for naming a camera: reading the typed name,
 * reporting name errors, filling the card for the chosen model, reacting to a MAC address,
 * keyboard and spinner control, and starting the ethernet or WiFi step.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui;

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.InstallableModel;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.NameCameraPresenter;

public interface NameCameraView extends CameraInstallationView<NameCameraPresenter> {

    String getEditTextValue();

    void showCameraNameError(String errorString);
    void setupCameraNameCard(InstallableModel selectedCameraModel);
    void updateViewForMacAddress(String macAddress);
    void startEthernetDeviceInstallation();
    void launchWifiScreen();
    void hideInputKeyboard();
    void showContentLoadingSpinner();
    void hideContentLoadingSpinner();

}
