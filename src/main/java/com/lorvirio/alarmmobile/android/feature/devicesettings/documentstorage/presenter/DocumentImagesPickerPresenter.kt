package com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.presenter

import android.content.Context
import android.net.Uri
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.view.DocumentImagesPickerView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Presenter of the document image picker: the device's gallery images and those chosen for the
 * photo setting, the camera, and the permissions both need.
 */
interface DocumentImagesPickerPresenter : AlarmPresenter<DocumentImagesPickerView, AlarmNoClient> {

    fun loadLocalImages(context: Context)

    fun onPermissionPromptButtonClicked()

    fun onCaptureImagesButtonClicked()

    fun onCameraImageCaptured()

    fun getImageUri(context: Context): Uri?

    fun onRequestExternalStoragePermissionResult(isGranted: Boolean)

    fun onRequestCameraPermissionResult(isGranted: Boolean)

    fun onSettingsButtonClicked()

    fun onSaveClicked(photoSettingId: String)
}
