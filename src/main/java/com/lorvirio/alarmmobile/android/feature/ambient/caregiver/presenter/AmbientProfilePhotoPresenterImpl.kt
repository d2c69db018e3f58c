/*
 * State lives in two strings: the camera file's path, set when the view reports the file, and the
 * edited photo's Base64 form. The camera path is deleted and cleared when the request is canceled
 * or a gallery photo is picked. A picked camera photo keeps its path.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view.AmbientProfilePhotoView
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.util.AmbientCareGiverUtils
import com.lorvirio.alarmmobile.api.AlarmApplication

/**
 * Chooses a care recipient's photo: asks for the camera and gallery permissions it lacks, starts
 * the camera or gallery, sends the photo to the editor, and keeps the edited photo's Base64 form.
 */
class AmbientProfilePhotoPresenterImpl(
    @Suppress("UNUSED_PARAMETER") application: AlarmApplication,
    private val utils: AmbientCareGiverUtils = AmbientCareGiverUtils()
) : AmbientProfilePhotoPresenter {

    private var view: AmbientProfilePhotoView? = null
    /**
     * Empty means no camera file is pending; onGetPhotoRequestCanceled only deletes a file when
     * this is set.
     */
    private var cameraCapturedPhotoPath: String = ""
    /**
     * Empty means no photo; getEncodedProfilePhoto returns it as it is.
     */
    private var encodedProfilePhoto: String = ""

    override fun attachView(view: AmbientProfilePhotoView) {
        this.view = view
    }

    override fun onAddEditPhotoButtonClicked(canUseCamera: Boolean, canUseGallery: Boolean) {
        // Both permissions are needed before the picker opens. Example: with the camera allowed
        // and the gallery not, only the storage permission is asked for.
        if (canUseCamera && canUseGallery) {
            view?.startGetPhotoActivity()
        } else {
            val missing = ArrayList<String>()
            if (!canUseCamera) missing.add(utils.getCameraPermission())
            if (!canUseGallery) missing.add(utils.getExternalStoragePermission())
            view?.requestPermissions(missing.toTypedArray())
        }
    }

    override fun onRemovePhotoButtonClicked() {
        encodedProfilePhoto = ""
    }

    override fun onPermissionsGranted(cameraGranted: Boolean, galleryGranted: Boolean) {
        // If only one permission is granted, nothing happens here.
        if (cameraGranted && galleryGranted) {
            view?.startGetPhotoActivity()
        }
    }

    override fun onCameraCapturedPhotoFileCreated(cameraCapturedPhotoPath: String) {
        this.cameraCapturedPhotoPath = cameraCapturedPhotoPath
    }

    /** An empty path is the camera's photo; a gallery photo makes the camera's unused file go. */
    override fun onProfilePhotoPicked(galleryPhotoPath: String) {
        if (galleryPhotoPath.isEmpty()) {
            view?.goToPhotoEditorFragment(cameraCapturedPhotoPath)
        } else {
            // Reuses the cancel path to delete the camera file made for this request, since the
            // gallery photo is used instead.
            onGetPhotoRequestCanceled()
            view?.goToPhotoEditorFragment(galleryPhotoPath)
        }
    }

    override fun onGetPhotoRequestCanceled() {
        if (cameraCapturedPhotoPath.isNotEmpty()) {
            view?.deleteCameraCapturedPhotoFile(cameraCapturedPhotoPath)
            cameraCapturedPhotoPath = ""
        }
    }

    override fun onProfilePhotoEdited(profilePhotoPath: String, encodedImage: String) {
        // profilePhotoPath is not kept; only the Base64 form is stored and shown.
        encodedProfilePhoto = encodedImage
        view?.showEncodedProfilePhoto(encodedImage)
    }

    override fun getEncodedProfilePhoto(): String = encodedProfilePhoto
}
