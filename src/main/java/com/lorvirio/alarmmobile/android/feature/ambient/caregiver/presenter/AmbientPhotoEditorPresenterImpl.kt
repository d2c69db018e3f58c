/*
 * Finishes the photo editor screen. photoEditFinished hands the edited file to
 * ProfileImageProcessor, which calls imageProcessed back with the encoded image. With a real
 * careReceiverId the image is uploaded, and the view finishes only once onUpdate sees a successful
 * upload. Otherwise the view finishes at once with the path and encoding. profileImageParams saved
 * when the user leaves are reapplied when profileImageReady is called, and onDestroy disposes the
 * processor.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.AmbientPhotoEditorClient
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.AmbientPhotoEditorClientImpl
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.model.ProfileImageParams
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view.AmbientPhotoEditorView
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.util.ProfileImageProcessor
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.AddAmbientCareReceiverProfilePictureResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class AmbientPhotoEditorPresenterImpl(
        application: AlarmApplication?,
        msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
        requestProcessor: IRequestProcessor = RequestProcessor(),
        private val careReceiverId: Int = -1,
        private val imageProcessor: ProfileImageProcessor = ProfileImageProcessor()
) : AlarmPresenterImpl<AmbientPhotoEditorView, AmbientPhotoEditorClient>(application, msaManager, requestProcessor), AmbientPhotoEditorPresenter {

    /**
     * Stays null until userLeftScreen stores the editor state.
     */
    private var profileImageParams: ProfileImageParams? = null
    /**
     * photoPath and encodedPhoto keep the processed image between the upload request and its
     * response.
     */
    private var photoPath: String = ""
    private var encodedPhoto: String = ""

    override fun <T : BaseResponse?> onUpdate(response: T, bundle: Bundle?) {
        if (response is AddAmbientCareReceiverProfilePictureResponse) {
            if (response.isSuccess) {
                // Returns the values stored in imageProcessed before the upload.
                view?.finishView(photoPath, encodedPhoto)
            } else {
                // On failure only loading is hidden, and the user stays in the editor.
                view?.showLoading(false)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        imageProcessor.dispose()
    }

    override fun createClient(): AmbientPhotoEditorClientImpl {
        return AmbientPhotoEditorClientImpl(
                mAlarmApplication,
                mRequestProcessor,
                this)
    }

    override fun photoEditFinished(photoPath: String) {
        // Encode the edited image; the result arrives in imageProcessed.
        view?.showLoading(true)
        // This presenter is the callback, so the result arrives in imageProcessed.
        imageProcessor.encodeImage(mAlarmApplication, photoPath, this)
    }

    override fun userLeftScreen(profileImageParams: ProfileImageParams) {
        this.profileImageParams = profileImageParams
    }

    override fun profileImageReady() {
        // Does nothing if userLeftScreen has not stored any params.
        profileImageParams?.let {
            view?.applyProfileImageParams(it)
        }
    }

    override fun imageProcessed(photoPath: String, encodedImage: String) {
        if (careReceiverId != -1) {
            // Upload the image for the care receiver
            this.photoPath = photoPath
            this.encodedPhoto = encodedImage
            // The image is uploaded as "jpg" together with its encoded data.
            client?.doAddAmbientCareReceiverProfilePictureRequest(mAlarmApplication.selectedCustomerId, careReceiverId, "jpg", encodedImage)
        } else {
            // Done picking photo.
            view?.finishView(photoPath, encodedImage)
        }
    }
}
