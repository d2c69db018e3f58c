/*
 * Runs the document image picker. The gallery query fills localImages, while selectedImages holds
 * the choice in tap order. showImages merges the two for the view, marking gallery items whose uri
 * is chosen. The camera path needs getImageUri before onCameraImageCaptured, because the captured
 * photo is found through cameraImageUri.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.presenter

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.listener.LocalImagesClickListener
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.listener.SelectedImagesClickListener
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.model.DocumentStorageImageFile
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.view.DocumentImagesPickerView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

/**
 * Lists the device's gallery images (newest first) once storage may be read, keeps the chosen
 * ones in the order they were chosen, adds a photo taken with the camera to the choice, and on
 * save hands the choice and the photo setting's id to the settings screen.
 */
class DocumentImagesPickerPresenterImpl(
    alarmApplication: AlarmApplication,
    private val selectedImages: MutableList<DocumentStorageImageFile> = mutableListOf()
) : AlarmPresenterImpl<DocumentImagesPickerView, AlarmNoClient>(alarmApplication, MultiSystemAccessManager(), RequestProcessor()),
    DocumentImagesPickerPresenter, LocalImagesClickListener, SelectedImagesClickListener {

    /**
     * Holds the last gallery query unmarked; showImages adds the marks from selectedImages each
     * time.
     */
    private var localImages = listOf<DocumentStorageImageFile>()
    /**
     * Set by getImageUri and cleared after a capture; while it is null, a capture adds nothing to
     * the choice.
     */
    private var cameraImageUri: Uri? = null

    override fun createClient(): AlarmNoClient = AlarmNoClientImpl(mAlarmApplication, mRequestProcessor, this)

    override fun loadLocalImages(context: Context) {
        // The != true check also treats a missing view as lacking permission.
        if (view?.hasExternalStoragePermission() != true) {
            view?.showExternalStoragePermissionPrompt()
            // Still shows the choice, for example photos taken with the camera, when the gallery
            // cannot be read.
            showImages()
            return
        }
        view?.hideExternalStoragePermissionPrompt()
        val images = mutableListOf<DocumentStorageImageFile>()
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.MIME_TYPE
        )
        // A null cursor leaves images empty, which then replaces any earlier list. use closes the
        // cursor.
        context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
            "${MediaStore.Images.Media.DATE_ADDED} DESC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                // Column indexes follow the projection order: 0 id, 1 name, 2 size, 3 type. For
                // example, id 42 becomes EXTERNAL_CONTENT_URI/42.
                val uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0).toString())
                images.add(
                    DocumentStorageImageFile(
                        fileType = cursor.getString(3).orEmpty(),
                        fileSize = cursor.getLong(2),
                        fileName = cursor.getString(1).orEmpty(),
                        uri = uri
                    )
                )
            }
        }
        localImages = images
        showImages()
    }

    private fun showImages() {
        val selectedUris = selectedImages.map { it.uri }
        // For example, with A chosen and a gallery of A and B, A comes back marked and B does not.
        // Both lists are copies.
        view?.setImages(localImages.map { it.copy(isSelected = it.uri in selectedUris) }, selectedImages.toList())
    }

    override fun onLocalImageClicked(image: DocumentStorageImageFile) {
        // Matched by uri rather than by equality, because the tapped copy may differ from the
        // chosen one in isSelected.
        val chosen = selectedImages.firstOrNull { it.uri == image.uri }
        if (chosen != null) {
            selectedImages.remove(chosen)
        } else {
            // Appended, so the choice keeps the order of taps.
            selectedImages.add(image.copy(isSelected = true))
        }
        showImages()
    }

    override fun onSelectedImageClicked(image: DocumentStorageImageFile) {
        selectedImages.removeAll { it.uri == image.uri }
        showImages()
    }

    override fun onPermissionPromptButtonClicked() {
        view?.requestExternalStoragePermission()
    }

    override fun onCaptureImagesButtonClicked() {
        view?.requestCameraPermission()
    }

    override fun onRequestExternalStoragePermissionResult(isGranted: Boolean) {
        if (isGranted) {
            view?.onExternalStoragePermissionGranted()
        } else {
            // Both denials show the same explanation string.
            view?.showPermissionSettingsDialog(R.string.document_settings_request_storage_camera_permission)
        }
    }

    override fun onRequestCameraPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            view?.launchCamera()
        } else {
            view?.showPermissionSettingsDialog(R.string.document_settings_request_storage_camera_permission)
        }
    }

    override fun onSettingsButtonClicked() {
        view?.launchSettings()
    }

    /** A new gallery entry for the camera to write the photo into. */
    override fun getImageUri(context: Context): Uri? {
        val values = ContentValues().apply {
            // The name is built from the current time in milliseconds. If insert returns null, the
            // capture later adds nothing.
            put(MediaStore.Images.Media.DISPLAY_NAME, "document_${System.currentTimeMillis()}.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
        cameraImageUri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        return cameraImageUri
    }

    override fun onCameraImageCaptured() {
        cameraImageUri?.let { uri ->
            selectedImages.add(
                DocumentStorageImageFile(
                    fileType = "image/jpeg",
                    fileSize = 0,
                    fileName = uri.lastPathSegment.orEmpty(),
                    uri = uri,
                    isSelected = true
                )
            )
        }
        cameraImageUri = null
        // Reloads the gallery so the new photo appears there too, marked by its uri. Without a
        // view context, only the list is redrawn.
        view?.getViewContext()?.let { loadLocalImages(it) } ?: showImages()
    }

    override fun onSaveClicked(photoSettingId: String) {
        // Copies are posted, so later taps do not change what was saved.
        createMailboxDelegate("DOCUMENT_STORAGE_SELECTED_IMAGES", selectedImages.toList())
        createMailboxDelegate("DOCUMENT_STORAGE_PHOTO_SETTING_ID", photoSettingId)
        view?.saveSelectedImages(selectedImages.toList())
    }
}
