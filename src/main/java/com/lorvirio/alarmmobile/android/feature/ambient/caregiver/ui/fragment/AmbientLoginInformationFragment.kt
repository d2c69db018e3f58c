/*
 * Shows a care receiver's login details (nickname, username, email and profile photo) and turns
 * taps into presenter calls. The presenter drives the screen back through the view methods below.
 * The receiver id, username and email are stored in arguments by newInstance and passed to the
 * presenter's params. Confirmation answers return through onDialogFinished by dialog tag, while
 * permission answers and photo-activity results return through callbacks set up before the view
 * exists. Values left in fragmentResults are applied on each start and then cleared, and widget
 * updates go through the nullable binding, so they do nothing while no view exists.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.AmbientLoginInformationLayoutBinding
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.AmbientLoginInformationClient
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter.AmbientLoginInformationPresenter
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter.AmbientLoginInformationPresenterImpl
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter.params.AmbientLoginInformationPresenterParams
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.helper.AmbientPhotoLaunchHelper
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.AmbientInitialModel
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.AmbientLoginInformationUiModel
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.AmbientRemoveRecipientDialogUiModel
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view.AmbientLoginInformationView
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view.InitialDrawable
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.util.AmbientCareGiverUtils
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmDialogFragmentNew
import com.lorvirio.alarmmobile.android.util.image.ImagesEditorHelper
import com.lorvirio.alarmmobile.android.util.setVisibilityVisibleOrInvisible
import com.lorvirio.alarmmobile.commonui.R as CommonUiR
import com.lorvirio.alarmmobile.core.util.androidpermission.AndroidMultiplePermissionsDelegate
import com.lorvirio.alarmmobile.core.util.androidpermission.hasAndroidPermission
import com.bumptech.glide.Glide
import java.util.concurrent.Executors
import java.util.concurrent.ExecutorService

class AmbientLoginInformationFragment :
    AlarmMvpFragment<AmbientLoginInformationClient, AmbientLoginInformationView, AmbientLoginInformationPresenter>(),
    AmbientLoginInformationView {

    companion object {
        /**
         * The keys written here are the ones read back by createPresenter and
         * goToPhotoEditorFragment, so renaming one side breaks the other.
         */
        fun newInstance(careReceiverId: Int, userName: String, email: String): AmbientLoginInformationFragment {
            return AmbientLoginInformationFragment().apply {
                val bundle = Bundle().apply {
                    putInt("care_receiver_id_key", careReceiverId)
                    putString("username_key", userName)
                    putString("email_key", email)
                }
                arguments = bundle
            }
        }
    }

    /**
     * Set in onCreateView and nulled in onDestroyView. Every use goes through ?. or ?.let, so
     * presenter callbacks that arrive without a view are ignored.
     */
    private var viewBinding: AmbientLoginInformationLayoutBinding?  = null
    private val photoLaunchHelper = AmbientPhotoLaunchHelper()
    private val utils = AmbientCareGiverUtils()
    /**
     * The callback receives a map from permission name to grant result. A permission absent from
     * the map counts as denied, so the presenter always gets two booleans.
     */
    private val permissionsDelegate =
        AndroidMultiplePermissionsDelegate(this) { permissions ->
            val cameraPermission = permissions[utils.getCameraPermission()] ?: false
            val storagePermission = permissions[utils.getExternalStoragePermission()] ?: false
            presenter.onPermissionsGranted(cameraPermission, storagePermission)
        }
    private var executorService: ExecutorService? = null

    override fun usesAndroidPermissionDelegate(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        executorService = Executors.newSingleThreadExecutor()
        // The bound references capture the presenter instance that exists at this moment. Photo
        // results are delivered straight to its success or cancel handler, without passing through
        // this fragment.
        photoLaunchHelper.registerForPhotoActivityResult(this, presenter::onGetPhotoRequestSucceeded,
            presenter::onGetPhotoRequestCanceled)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        viewBinding = AmbientLoginInformationLayoutBinding.inflate(inflater, container, false)

        viewBinding?.removeLogin?.setOnClickListener {
            presenter.onRemoveRecipientClicked()
        }

        // The current grant state of both permissions goes to the presenter, which can call back
        // requestPermissions. The answers then arrive through permissionsDelegate's callback.
        viewBinding?.addPhotoButton?.setOnClickListener {
            val hasCameraPermission = hasAndroidPermission(utils.getCameraPermission())
            val hasExternalStoragePermission = hasAndroidPermission(utils.getExternalStoragePermission())
            presenter.onAddEditPhotoButtonClicked(hasCameraPermission, hasExternalStoragePermission)
        }

        viewBinding?.removePhotoButton?.setOnClickListener {
            // Tag 10 routes the answer to the photo-removal branch of onDialogFinished. No removal
            // happens until the positive button is pressed.
            val removePhotoDialog = AlarmDialogFragmentNew.Builder(this@AmbientLoginInformationFragment, 10)
                .title(getString(R.string.ambient_remove_photo))
                .message(R.string.ambient_remove_photo_confirmation_message)
                .positiveButton(R.string.ambient_remove)
                .negativeButton(R.string.ambient_cancel)
                .build()
            showFragmentDialog(removePhotoDialog)
        }

        return viewBinding?.root
    }

    // Dialog 10 confirms photo removal, dialog 11 confirms recipient removal; button 1 is the positive button
    override fun onDialogFinished(dialogTag: Int, buttonClicked: Int, message: Intent?) {
        when(dialogTag) {
            10 -> {
                if (buttonClicked == 1) {
                    presenter?.onRemovePhotoButtonClicked()
                }
            }
            11 -> {
                if (buttonClicked == 1) {
                    presenter?.onRemoveRecipientConfirmed()
                }
            }
            else -> super.onDialogFinished(dialogTag, buttonClicked, message)
        }
    }

    override fun onStart() {
        // Results left in fragmentResults are consumed before super.onStart().
        val result = fragmentResults

        if (result != null) {
            // A nickname result is forwarded on its own.
            result.getString("nickname_key")?.let { nickname ->
                presenter?.onNicknameChanged(nickname)
            }

            val editedPhotoPath = result.getString("edited_profile_photo_key")
            val encodedProfilePhoto = result.getString("encoded_profile_photo_key")
            // An edited photo is applied only when both the path and the encoded image are
            // present. If either is missing, both are dropped.
            if (editedPhotoPath != null && encodedProfilePhoto != null) {
                presenter.onProfilePhotoEdited(editedPhotoPath, encodedProfilePhoto)
            }
            // Clearing stops the same results from being applied again on the next start.
            clearFragmentResults()
        }

        super.onStart()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }


    override fun createPresenter(): AmbientLoginInformationPresenter {
        // The fallbacks apply only when arguments is null. When a bundle exists but lacks a key,
        // getInt gives 0 and getString gives null, which the elvis then turns into "".
        val careReceiverId = arguments?.getInt("care_receiver_id_key") ?: -1
        val username = arguments?.getString("username_key") ?: ""
        val email = arguments?.getString("email_key") ?: ""
        val presenterParams = AmbientLoginInformationPresenterParams(careReceiverId, username, email)

        return AmbientLoginInformationPresenterImpl(alarmApplication, params = presenterParams)
    }

    override fun setReadOnlyMode(isReadOnly: Boolean) {
        viewBinding?.let {
            if (isReadOnly) {
                // A null listener does not make the row unclickable by itself, so setClickable
                // below does that.
                it.nameRowItem.setOnClickListener(null)
            }
            else {
                // Setting a listener makes the row clickable again. setClickable(!isReadOnly) then
                // keeps the flag consistent with the mode.
                it.nameRowItem.setOnClickListener {
                    presenter.onNicknameClicked()
                }
            }
            // GONE removes these buttons from the layout entirely in read-only mode, unlike the
            // photo-removal button, which only ever becomes INVISIBLE.
            it.removeLogin.setVisibility(if (isReadOnly) View.GONE else View.VISIBLE)
            it.addPhotoButton.setVisibility(if (isReadOnly) View.GONE else View.VISIBLE)
            it.nameRowItem.setClickable(!isReadOnly)
        }
    }

    override fun updateUi(uiModel: AmbientLoginInformationUiModel) {
        // The action bar title is set even when the binding is null, because it does not go
        // through the view binding.
        setActionBarText(getString(uiModel.titleResId))
        viewBinding?.let {
            it.emailRowItem.visibility = if (uiModel.showEmail) View.VISIBLE else View.GONE
            it.usernameRowItem.visibility = if (uiModel.showUserName) View.VISIBLE else View.GONE
            it.removeLogin.setText(uiModel.removeButtonTextId)
        }
    }

    /**
     * Either value may be null; it is passed to setSecondaryText unchanged.
     */
    override fun updateUsernameAndEmail(username: String?, emailAddress: String?) {
        viewBinding?.let {
            it.usernameRowItem.setSecondaryText(username)
            it.emailRowItem.setSecondaryText(emailAddress)
        }
    }

    override fun updateNickName(nickname: String?) {
        viewBinding?.nameRowItem?.setSecondaryText(nickname)
    }

    override fun requestPermissions(permissions: Array<String>) {
        permissionsDelegate.requestPermissions(permissions)
    }

    override fun showRemoveRecipientDialog(dialogModel: AmbientRemoveRecipientDialogUiModel) {
        val removeRecipientDialog = AlarmDialogFragmentNew.Builder(this, 11)
            .title(getString(dialogModel.titleResId))
            .message(dialogModel.messageResId)
            .positiveButton(R.string.ambient_remove)
            .negativeButton(R.string.ambient_cancel)
            .build()
        showFragmentDialog(removeRecipientDialog)
    }

    /**
     * The profile image is replaced by a drawable built from the nickname's initial.
     */
    override fun showProfilePhotoInitial(nickNameInitialModel: AmbientInitialModel) {
        viewBinding?.let {
            it.profilePhoto.setImageDrawable(
                InitialDrawable(viewContext,
                    nickNameInitialModel.initial,
                    nickNameInitialModel.initialSizeResId,
                    borderColorResId = CommonUiR.color.gray_10))

            it.addPhotoButton.setText(R.string.ambient_add_photo)
            // INVISIBLE hides the button but keeps its space, so the layout does not shift when a
            // photo appears.
            it.removePhotoButton.setVisibility(View.INVISIBLE)
        }


    }

    override fun showProfilePhoto(profilePhotoPath: String, isReadOnly: Boolean) {
        viewBinding?.let {

            // Using the current drawable as the placeholder keeps the previous image, such as the
            // initial, on screen until Glide finishes loading the path.
            Glide.with(viewContext)
                .load(profilePhotoPath)
                .placeholder(it.profilePhoto.getDrawable())
                .into(it.profilePhoto)

            it.addPhotoButton.setText(R.string.ambient_change_photo)
            // The remove-photo button is only made visible when the view is not read-only.
            it.removePhotoButton.setVisibilityVisibleOrInvisible(!isReadOnly)
        }
    }

    /**
     * An edited photo arrives Base64-encoded (JPEG); it is shown decoded, with the remove-photo
     * button, since it is not the login's stored photo.
     */
    override fun showEncodedProfilePhoto(encodedPhoto: String) {
        viewBinding?.let {
            it.profilePhoto.setImageBitmap(ImagesEditorHelper.getDecodedImage(encodedPhoto))
            it.addPhotoButton.setText(R.string.ambient_change_photo)
            it.removePhotoButton.setVisibilityVisibleOrInvisible(true)
        }
    }

    override fun showLoading(show: Boolean) {
        if (show) showLoadingBar() else hideLoadingBar()
    }

    override fun goToPhotoEditorFragment(profilePhotoPath: String) {
        // The id is read again from arguments rather than from the presenter. It falls back to -1
        // only when arguments is null.
        val careReceiverId = arguments?.getInt("care_receiver_id_key") ?: -1

        startNewFragment(
            AmbientPhotoEditorFragment.newInstance(
                profilePhotoPath,
                careReceiverId,
                R.string.ambient_edit_photo
            ),
            true
        )
    }

    override fun deleteCameraCapturedPhotoFile(cameraCapturedPhotoPath: String) {
        // The path is the string form of the content Uri built in startGetPhotoActivity, so it is
        // parsed back and deleted through the content resolver. Nothing happens when the fragment
        // has no context.
        context?.contentResolver?.delete(Uri.parse(cameraCapturedPhotoPath), null, null)
    }

    override fun navigateToCareReceiverList() {
        finishFragment(3)
    }

    override fun navigateToEditNickname(careReceiverId: Int, nickname: String) {
        startNewFragment(AmbientEditNameFragment.newInstance(careReceiverId, nickname), true)
    }

    /**
     * The capture file's Uri is created first.
     */
    override fun startGetPhotoActivity() {
        val cameraCapturedPhotoFileUri = ImagesEditorHelper.getStoragePathForCameraCapturedPhoto(viewContext)
        val cameraCapturedPhotoFilePath = cameraCapturedPhotoFileUri.toString()

        // The presenter records the path before the activity launches, so it already holds the
        // path when a result or cancellation arrives and can ask for the file to be deleted
        // through deleteCameraCapturedPhotoFile.
        presenter.onCameraCapturedPhotoFileCreated(cameraCapturedPhotoFilePath)
        photoLaunchHelper.launchActivity(requireContext(), cameraCapturedPhotoFileUri)
    }

    override fun showBackArrow(): Boolean {
        return true
    }

    override fun showHistory(): Boolean {
        return false
    }
}
