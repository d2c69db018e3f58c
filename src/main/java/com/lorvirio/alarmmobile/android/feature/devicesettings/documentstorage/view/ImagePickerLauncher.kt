package com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.view

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting.DocumentPhotoUriFile

/**
 * What a screen offers for picking document photos: the camera and storage permissions, the
 * picker itself and the way to the app's system settings when a permission was denied for good.
 */
interface ImagePickerLauncher {
    fun goToDocumentImagesPicker(photoSettingId: String, photoSettingImages: ArrayList<DocumentPhotoUriFile>)

    fun hasCameraPermission(): Boolean

    fun hasStoragePermission(): Boolean

    fun requestPermissions(permissions: Array<String>)

    /**
     * Shows the dialog that leads to the permission settings, explained by the string requestCode.
     */
    fun showPermissionSettingsDialog(requestCode: Int)

    fun launchSystemAppSettings()
}
