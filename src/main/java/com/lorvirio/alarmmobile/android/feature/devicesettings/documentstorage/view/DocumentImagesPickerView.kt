/*
 * Declares the calls a presenter makes on the document image picker screen: pushing both image
 * lists, checking and requesting storage and camera permissions, showing or hiding the storage
 * prompt, opening the settings dialog, settings or camera, and closing after a save.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.view

import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.model.DocumentStorageImageFile
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.presenter.DocumentImagesPickerPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface DocumentImagesPickerView: AlarmView<DocumentImagesPickerPresenter> {

    fun setImages(localImages: List<DocumentStorageImageFile>, selectedImages: List<DocumentStorageImageFile>)

    fun hasExternalStoragePermission(): Boolean

    fun showExternalStoragePermissionPrompt()

    fun hideExternalStoragePermissionPrompt()

    fun requestExternalStoragePermission()

    fun onExternalStoragePermissionGranted()

    fun requestCameraPermission()

    /**
     * The code is passed on to the dialog factory together with the view's own request code.
     */
    fun showPermissionSettingsDialog(code: Int)

    fun launchSettings()

    fun launchCamera()

    fun saveSelectedImages(selectedImages: List<DocumentStorageImageFile>)

    fun speak(label: String?)

}
