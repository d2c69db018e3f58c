/*
 * Shows the chosen photo in the editor frame and keeps track of how the user has placed it.
 * onCreateView loads the image and calls profileImageReady, and applyProfileImageParams puts a
 * saved scale and offset back on the image. onPause hands the image's current scale and offsets to
 * the presenter through userLeftScreen. Save passes the photo path to photoEditFinished;
 * showLoading then locks the button while the presenter works, and finishView publishes the path
 * and the encoded photo as fragment results and closes the screen.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.AmbientPhotoEditorFragmentBinding
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.AmbientPhotoEditorClient
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.model.ProfileImageParams
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter.AmbientPhotoEditorPresenter
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter.AmbientPhotoEditorPresenterImpl
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view.AmbientPhotoEditorView
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment

/**
 * Shows a care recipient's new photo in the round frame it will have; save encodes it (and, for an
 * existing care recipient, sends it) and hands it back to the screen below.
 */
class AmbientPhotoEditorFragment :
    AlarmMvpFragment<AmbientPhotoEditorClient, AmbientPhotoEditorView, AmbientPhotoEditorPresenter>(), AmbientPhotoEditorView {

    /**
     * Non-null only between onCreateView and onDestroyView; presenter calls that arrive after the
     * view is gone fall through the ?. and do nothing.
     */
    private var viewBinding: AmbientPhotoEditorFragmentBinding? = null

    /**
     * Read from the arguments on every access, and empty when no path was stored.
     */
    private val photoPath: String
        get() = arguments?.getString(PHOTO_PATH).orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        viewBinding = AmbientPhotoEditorFragmentBinding.inflate(inflater, container, false).apply {
            profilePhoto.setImageURI(Uri.parse(photoPath))
            saveButton.setOnClickListener { presenter.photoEditFinished(photoPath) }
        }
        // Called after the binding is set, so params applied in response find the image view.
        presenter.profileImageReady()
        return viewBinding?.root
    }

    override fun onPause() {
        super.onPause()
        // Only scaleX is saved as the scale, and applyProfileImageParams writes it to both axes,
        // so the image stays uniformly scaled.
        viewBinding?.profilePhoto?.let {
            presenter.userLeftScreen(ProfileImageParams(it.scaleX, it.translationX, it.translationY))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    /**
     * An id of -1, which is both the default and the result when the arguments are missing, marks
     * a care recipient still being added (see newInstance).
     */
    override fun createPresenter(): AmbientPhotoEditorPresenter =
        AmbientPhotoEditorPresenterImpl(alarmApplication, careReceiverId = arguments?.getInt(CARE_RECEIVER_ID, -1) ?: -1)

    /**
     * Falls back to ambient_edit_photo when no title was stored.
     */
    override fun getTitleResource(): Int = arguments?.getInt(TITLE_RESOURCE, R.string.ambient_edit_photo) ?: R.string.ambient_edit_photo

    override fun hasTitle(): Boolean = true

    override fun showBackArrow(): Boolean = true

    override fun showHistory(): Boolean = false

    override fun finishView(photoPath: String, encodedPhoto: String) {
        hideLoadingBar()
        // Both the file path and its encoded form go back to the screen below, under the keys in
        // the companion object.
        setFragmentResults(Bundle().apply {
            putString(EDITED_PROFILE_PHOTO, photoPath)
            putString(ENCODED_PROFILE_PHOTO, encodedPhoto)
        })
        finishFragment()
    }

    override fun showLoading(show: Boolean) {
        if (show) showLoadingBar() else hideLoadingBar()
        // The save button is disabled while loading, so the photo cannot be submitted a second
        // time before the first save finishes.
        viewBinding?.saveButton?.isEnabled = !show
    }

    /**
     * A single scale value is applied to both axes, matching what onPause records.
     */
    override fun applyProfileImageParams(profileImageParams: ProfileImageParams) {
        viewBinding?.profilePhoto?.apply {
            scaleX = profileImageParams.scale
            scaleY = profileImageParams.scale
            translationX = profileImageParams.translationX
            translationY = profileImageParams.translationY
        }
    }

    companion object {
        private const val PHOTO_PATH = "photo_path_key"
        private const val CARE_RECEIVER_ID = "care_receiver_id_key"
        private const val TITLE_RESOURCE = "title_resource_key"

        /** The keys the screen below reads the edited photo under. */
        private const val EDITED_PROFILE_PHOTO = "edited_profile_photo_key"
        private const val ENCODED_PROFILE_PHOTO = "encoded_profile_photo_key"

        /**
         * [careReceiverId] -1 is a care recipient being added: the photo is sent with them later.
         */
        fun newInstance(photoPath: String, careReceiverId: Int = -1, titleResource: Int = R.string.ambient_edit_photo) =
            AmbientPhotoEditorFragment().apply {
                // titleResource lets a caller show the editor under another heading;
                // getTitleResource reads it back.
                arguments = Bundle().apply {
                    putString(PHOTO_PATH, photoPath)
                    putInt(CARE_RECEIVER_ID, careReceiverId)
                    putInt(TITLE_RESOURCE, titleResource)
                }
            }
    }
}
