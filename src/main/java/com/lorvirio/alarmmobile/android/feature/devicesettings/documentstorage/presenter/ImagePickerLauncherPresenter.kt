/*
 * Declares the permission-result and app-settings entry points a presenter exposes for the image
 * picker.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.presenter

interface ImagePickerLauncherPresenter {
    fun onImagePickerRequestPermissionsResult(permissionsGranted: Map<String, Boolean>)
    fun onLaunchAppSettingsClicked()
}
