/*
 * Collects a care receiver's nickname, email and optional profile photo. User actions go to the
 * presenter, and the view methods below render the screen and navigate. The arguments bundle from
 * newInstance holds an id, an email and an IMEI number; these choose the title, the back arrow,
 * whether the email is read-only and the presenter's imeiNumber. The photo path runs from the add
 * button through a permission request or the photo launch helper, then to the photo editor
 * fragment, whose result is picked up in onStart and handed back to the presenter.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.fragment

import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.AmbientCareGiverAddLoginInfoFragmentBinding
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.ValidateAmbientCareReceiverLoginClient
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.model.FamilyMemberLoginModel
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter.AmbientCareGiverAddLoginInfoPresenter
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter.AmbientCareGiverAddLoginInfoPresenterImpl
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.helper.AmbientPhotoLaunchHelper
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view.AmbientCareGiverAddLoginInfoView
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.util.AmbientCareGiverTextFieldHelper
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.util.AmbientCareGiverUtils
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.util.image.ImagesEditorHelper
import com.lorvirio.alarmmobile.core.util.androidpermission.AndroidMultiplePermissionsDelegate
import com.lorvirio.alarmmobile.core.util.androidpermission.hasAndroidPermission

class AmbientCareGiverAddLoginInfoFragment : AlarmMvpFragment<ValidateAmbientCareReceiverLoginClient, AmbientCareGiverAddLoginInfoView, AmbientCareGiverAddLoginInfoPresenter>(), AmbientCareGiverAddLoginInfoView {

    /**
     * Set in onCreateView; every view method reaches it through a safe call, so a call made while
     * no view exists does nothing.
     */
    private var viewBinding: AmbientCareGiverAddLoginInfoFragmentBinding? = null
    /**
     * Registered for results in onCreate and launched from startGetPhotoActivity.
     */
    private val photoLaunchHelper = AmbientPhotoLaunchHelper()
    private val utils = AmbientCareGiverUtils()
    /**
     * The callback gets a permission-to-granted map; comparing with true makes a missing key count
     * as denied, so a map holding only the camera permission as true reports (true, false).
     */
    private val permissionsDelegate = AndroidMultiplePermissionsDelegate(this) { map ->
        val cameraIsGranted = map[utils.getCameraPermission()] == true
        val externalStorageIsGranted = map[utils.getExternalStoragePermission()] == true
        presenter.onPermissionsGranted(cameraIsGranted, externalStorageIsGranted)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passes the presenter's completion and cancel handlers as method references, so photo
        // results go straight to the presenter.
        presenter.let {
            photoLaunchHelper.registerForPhotoActivityResult(this, it::onGetPhotoRequestCompleted, it::onGetPhotoRequestCanceled)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        viewBinding = AmbientCareGiverAddLoginInfoFragmentBinding.inflate(inflater, container, false).apply {
            // Sends the field's top offset so the presenter can ask for a scroll through
            // scrollVertically.
            careReceiverEmailField.setOnFocusChangeListener { _, hasFocus ->
                presenter.onViewFocusChanged(hasFocus, careReceiverEmailField.top)
            }

            careReceiverAddPhotoButton.setOnClickListener {
                // Reads the current permission state on each click rather than caching it, so
                // grants or revokes made elsewhere are seen.
                presenter.onAddEditPhotoButtonClicked(hasAndroidPermission(utils.getCameraPermission()),
                    hasAndroidPermission(utils.getExternalStoragePermission()))
            }

            careReceiverRemovePhotoButton.setOnClickListener {
                presenter.onRemovePhotoButtonClicked()
            }

            nextButton.setOnClickListener {
                // A missing id argument is sent as an empty string.
                presenter.onNextButtonClicked(careReceiverNicknameField.text.toString(), careReceiverEmailField.text.toString(), arguments?.getString(CARE_RECEIVER_ID) ?: "")
            }

            // An email passed in belongs to an existing login and is shown read-only
            arguments?.getString(CARE_RECEIVER_EMAIL)?.takeIf { it.isNotEmpty() }?.let {
                careReceiverEmailField.apply {
                    setText(it)
                    // TYPE_NULL blocks typed input, and clearing the background drops the editable
                    // look, leaving the passed email shown as plain text.
                    inputType = InputType.TYPE_NULL
                    background = null
                }
            }
        }

        return viewBinding?.root
    }

    override fun getTitleResource(): Int {
        // Branch order matters: a non-empty IMEI wins even when an email is also present. With no
        // IMEI, a null or empty email gives the new-login title; any other email gives the profile
        // title.
        return when {
            arguments?.getString(MPERS_DEVICE_IMEI_NUMBER).isNullOrEmpty().not() -> R.string.ambient_new_profile
            arguments?.getString(CARE_RECEIVER_EMAIL).isNullOrEmpty() -> R.string.ambient_new_login
            else -> R.string.ambient_profile
        }
    }

    override fun showBackArrow(): Boolean {
        // The back arrow shows only in the IMEI flow, the same case that picks the new-profile
        // title.
        return arguments?.getString(MPERS_DEVICE_IMEI_NUMBER).isNullOrEmpty().not()
    }

    override fun handleBackArrow(): Boolean {
        hideKeyboard()
        presenter?.onToolbarIconClicked()
        // Returning true marks the back action as handled here.
        return true
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun showHistory(): Boolean {
        return false
    }

    override fun usesAndroidPermissionDelegate(): Boolean = true

    override fun onStart() {
        super.onStart()
        // Both keys must be present for the edited photo to reach the presenter. The results are
        // cleared either way, so a later onStart does not apply them again.
        fragmentResults?.let { data ->
            val editedProfilePhotoKey = data.getString(EDITED_PROFILE_PHOTO)
            val encodedProfilePhotoKey = data.getString(ENCODED_PROFILE_PHOTO)

            if (editedProfilePhotoKey != null && encodedProfilePhotoKey != null) {
                presenter.onProfilePhotoEdited(editedProfilePhotoKey, encodedProfilePhotoKey)
            }
            clearFragmentResults()
        }
    }

    override fun createPresenter(): AmbientCareGiverAddLoginInfoPresenter {
        // A missing IMEI argument reaches the presenter as an empty string.
        return AmbientCareGiverAddLoginInfoPresenterImpl(alarmApplication, imeiNumber = arguments?.getString(MPERS_DEVICE_IMEI_NUMBER) ?: "")
    }

    override fun closeFragment() {
        hideKeyboard()
        finishFragment()
    }

    override fun scrollVertically(yPos: Int) {
        viewBinding?.careReceiverScrollView?.scrollY = yPos
    }

    override fun showEmptyNicknameError() {
        viewBinding?.let {
            AmbientCareGiverTextFieldHelper.showEmptyTextFieldError(it.careReceiverNicknameField, it.careReceiverScrollView)
        }
    }

    override fun showEmptyEmailError() {
        viewBinding?.let {
            AmbientCareGiverTextFieldHelper.showEmptyTextFieldError(it.careReceiverEmailField, it.careReceiverScrollView)
        }
    }

    override fun showInvalidEmailError() {
        viewBinding?.let {
            AmbientCareGiverTextFieldHelper.showInvalidEmailError(it.careReceiverEmailField, it.careReceiverScrollView)
        }
    }

    override fun showLoadingBar() {
        super.showLoadingBar()
    }

    override fun showProfilePhoto(profilePhotoPath: String, isReadOnly: Boolean) {
        // Resets the image view from placeholder sizing to full size before the new image is set.
        updateProfilePhotoView()
        viewBinding?.careReceiverProfilePhoto?.setImageURI(Uri.parse(profilePhotoPath))
    }

    override fun showEncodedProfilePhoto(encodedProfilePhoto: String) {
        updateProfilePhotoView()
        // ImagesEditorHelper turns the encoded string into the bitmap shown.
        viewBinding?.careReceiverProfilePhoto?.setImageBitmap(ImagesEditorHelper.getDecodedImage(encodedProfilePhoto))
    }

    override fun requestPermissions(permissions: Array<String>) {
        permissionsDelegate.requestPermissions(permissions)
    }

    override fun startGetPhotoActivity() {
        // The capture path is given to the presenter before the launch, so it is known when the
        // completion or cancel callback arrives.
        ImagesEditorHelper.getStoragePathForCameraCapturedPhoto(viewContext).let {
            presenter.onCameraCapturedPhotoFileCreated(it.toString())
            photoLaunchHelper.launchActivity(requireContext(), it)
        }
    }

    override fun showPlaceHolderImage() {
        // Shrinks the image view to the plus-sign size, centred, which undoes
        // updateProfilePhotoView's full-size layout.
        FrameLayout.LayoutParams(resources.getDimensionPixelSize(R.dimen.ambient_care_giver_profile_photo_plus_sign_size),
            resources.getDimensionPixelSize(R.dimen.ambient_care_giver_profile_photo_plus_sign_size)).apply {
            gravity = Gravity.CENTER
            viewBinding?.let {
                it.careReceiverProfilePhoto.layoutParams = this
                it.careReceiverProfilePhoto.setImageResource(R.drawable.icn_add)
                it.careReceiverRemovePhotoButton.visibility = View.GONE
                it.careReceiverAddPhotoButton.text = getString(R.string.ambient_add_photo)
            }
        }
    }

    override fun showToolbarWithCancelButton() {
        showToolBarCancelButtonWithTitle(true)
        // Cancel goes through the same presenter call as the back arrow.
        toolBarCancelButton.setOnClickListener {
            presenter.onToolbarIconClicked()
        }
    }

    override fun showEmailField() {
        viewBinding?.let {
            it.careReceiverEmailFieldText.visibility = View.VISIBLE
            it.careReceiverEmailField.visibility = View.VISIBLE
        }
    }

    override fun deleteCameraCapturedPhotoFile(cameraCapturedPhotoPath: String) {
        // The path is parsed as a content URI and deleted through the content resolver; when the
        // fragment has no context, nothing is deleted.
        context?.contentResolver?.delete(Uri.parse(cameraCapturedPhotoPath), null, null)
    }

    override fun goToLoginValidationFragment(emailAddress: String, nickname: String, encodedProfilePhoto: String) {
        hideKeyboard()
        startNewFragment(AmbientCareGiverValidateLoginFragment.newInstance(emailAddress, nickname, encodedProfilePhoto), true)
    }

    override fun goToLoginLocationFragment(loginModel: FamilyMemberLoginModel) {
        hideKeyboard()
        startNewFragment(FamilyMemberAddLoginFenceFragment.newInstance(loginModel), true)
    }

    override fun goToPhotoEditorFragment(profilePhotoPath: String) {
        hideKeyboard()
        // Passes this screen's title so the editor shows the same heading.
        startNewFragment(AmbientPhotoEditorFragment.newInstance(profilePhotoPath, titleResource = titleResource), true)
    }

    private fun updateProfilePhotoView() {
        viewBinding?.let {
            // Used by both photo display methods, so the remove button and edit label appear
            // whichever source the photo came from.
            it.careReceiverProfilePhoto.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            it.careReceiverRemovePhotoButton.visibility = View.VISIBLE
            it.careReceiverAddPhotoButton.text = getString(R.string.ambient_edit_photo)
        }
    }

    companion object {
        /**
         * id and email may be null and are stored as given; readers treat null like empty through
         * ?: "" and isNullOrEmpty.
         */
        fun newInstance(id: String? = "", email: String? = "", imeiNumber: String = ""): AmbientCareGiverAddLoginInfoFragment {
            return AmbientCareGiverAddLoginInfoFragment().apply {
                arguments = Bundle().apply {
                    putString(CARE_RECEIVER_ID, id)
                    putString(CARE_RECEIVER_EMAIL, email)
                    putString(MPERS_DEVICE_IMEI_NUMBER, imeiNumber)
                }
            }
        }
        private const val CARE_RECEIVER_ID = "care_receiver_login_id_key"
        private const val CARE_RECEIVER_EMAIL = "care_receiver_login_email_key"
        private const val MPERS_DEVICE_IMEI_NUMBER = "mpers_device_imei_number"
        /**
         * These two keys are read from fragmentResults in onStart and must both be set for the
         * edited photo to be applied.
         */
        private const val EDITED_PROFILE_PHOTO = "edited_profile_photo_key"
        private const val ENCODED_PROFILE_PHOTO = "encoded_profile_photo_key"
    }
}
