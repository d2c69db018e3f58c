/*
 * Decides whether to open the document image picker or ask for camera and storage permissions,
 * then handles the answer. Both methods treat either permission alone as enough to open the
 * picker. When neither is granted, both are requested together, and a result granting neither
 * leads to a dialog pointing to the system permission settings.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.presenter

import android.Manifest
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting.DocumentPhotoUriFile
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.view.ImagePickerLauncher

import java.util.ArrayList

class ImagePickerLauncherPresenterDelegate(
    private val imagePickerLauncher: ImagePickerLauncher
) {

    fun checkPermissionsAndLaunchImagePicker(
        photoSettingId: String,
        photoSettingImages: ArrayList<DocumentPhotoUriFile>
    ) {
        // The picker opens as soon as at least one of the two permissions is granted
        if (imagePickerLauncher.hasCameraPermission() || imagePickerLauncher.hasStoragePermission()) {
            imagePickerLauncher.goToDocumentImagesPicker(photoSettingId, photoSettingImages)
        } else if (!imagePickerLauncher.hasCameraPermission() && !imagePickerLauncher.hasStoragePermission()) {
            imagePickerLauncher.requestPermissions(
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            )
        } else if (!imagePickerLauncher.hasCameraPermission()) {
            imagePickerLauncher.requestPermissions(arrayOf(Manifest.permission.CAMERA))
        } else if (!imagePickerLauncher.hasStoragePermission()) {
            imagePickerLauncher.requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE))
        }
    }

    fun onRequestPermissionsResult(
        photoSettingId: String,
        photoSettingImages: ArrayList<DocumentPhotoUriFile>,
        permissionsGranted: Map<String, Boolean>
    ) {
        // A missing map key counts as not granted, since null is not equal to true; for example, a
        // result holding only CAMERA=false opens the settings dialog.
        if (permissionsGranted[Manifest.permission.CAMERA] == true ||
            permissionsGranted[Manifest.permission.READ_EXTERNAL_STORAGE] == true
        ) {
            imagePickerLauncher.goToDocumentImagesPicker(photoSettingId, photoSettingImages)
        } else {
            imagePickerLauncher.showPermissionSettingsDialog(R.string.document_settings_request_storage_camera_permission)
        }
    }
}
