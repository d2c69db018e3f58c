/*
 * Lets the user pick document images from local storage or the camera, showing local images and
 * the current selection in two lists, while a presenter makes every decision and calls back
 * through DocumentImagesPickerView. The arguments bundle carries a preview flag, a photo setting
 * id and the starting selection; createPresenter converts that selection and onCreate reads the
 * flag and id. Permission requests go out through requestPermission, and their results come back
 * in onRequestPermissionsResult to the presenter. The presenter may then show the settings dialog,
 * which calls back through onDialogFinished and can end in launchSettings. onCreate casts the
 * presenter to both click-listener interfaces, so the presenter must exist by then and implement
 * both.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.view

import android.Manifest.permission
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.DocumentImagesPickerFragmentBinding
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting.DocumentPhotoUriFile
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.adapters.DocumentImagesPickerLocalImageAdapter
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.adapters.DocumentImagesPickerSelectedImageAdapter
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.adapters.UriFileToImageFileAdapter
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.listener.LocalImagesClickListener
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.listener.SelectedImagesClickListener
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.model.DocumentStorageImageFile
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.presenter.DocumentImagesPickerPresenter
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.presenter.DocumentImagesPickerPresenterImpl
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.util.DialogFactory
import com.lorvirio.alarmmobile.util.intent.createOpenSettingsIntent

class DocumentImagesPickerFragment : AlarmMvpFragment<AlarmNoClient, DocumentImagesPickerView, DocumentImagesPickerPresenter>(),
    DocumentImagesPickerView {

    /**
     * Registered in onCreate because registerForActivityResult has to run before the fragment
     * reaches the STARTED state.
     */
    private lateinit var cameraResultLauncher: ActivityResultLauncher<Intent>

    private lateinit var selectedImagesAdapter: DocumentImagesPickerSelectedImageAdapter
    private lateinit var localImagesAdapter: DocumentImagesPickerLocalImageAdapter

    /**
     * Exists only between onCreateView and onDestroyView, so view updates go through binding?.run
     * and do nothing while there is no view.
     */
    private var binding: DocumentImagesPickerFragmentBinding? = null

    /**
     * Chooses the argument passed to finishFragment in saveSelectedImages.
     */
    private var isFromPreview = false
    /**
     * Passed to the presenter when Save is clicked, and stays empty when the argument is absent.
     */
    private var photoSettingId: String = ""

    companion object {
        /**
         * Request codes that route permission results in onRequestPermissionsResult; the settings
         * code goes to the dialog factory.
         */
        private const val REQUEST_EXTERNAL_STORAGE = 0
        private const val REQUEST_CAMERA = 1
        private const val REQUEST_LAUNCH_SETTINGS = 2

        /**
         * The bundle keys written here must match the ones read in createPresenter and onCreate.
         */
        fun newInstance(
            isFromPreview: Boolean,
            photoSettingId: String,
            selectedImages: ArrayList<DocumentPhotoUriFile>
        ): DocumentImagesPickerFragment {
            return DocumentImagesPickerFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("IS_FROM_PREVIEW", isFromPreview)
                    putString("PHOTO_SETTING_ID", photoSettingId)
                    putSerializable(
                        "SELECTED_IMAGES",
                        selectedImages
                    )
                }
            }
        }
    }

    override fun createPresenter(): DocumentImagesPickerPresenter {
        val args = arguments
        if (args != null) {
            // Entries for which adapt() returns null are dropped, so three passed files with one
            // that cannot be adapted start the presenter with two selected images.
            val selectedImages =
                (args.getSerializable("SELECTED_IMAGES") as ArrayList<DocumentPhotoUriFile>).mapNotNull { uriAndFile ->
                    val adapter = UriFileToImageFileAdapter(uriAndFile)
                    adapter.adapt()
                }

            return DocumentImagesPickerPresenterImpl(
                alarmApplication = alarmApplication,
                selectedImages = selectedImages.toMutableList()
            )
        }
        // With no arguments the presenter starts from its own default selection.
        return DocumentImagesPickerPresenterImpl(
            alarmApplication = alarmApplication
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        localImagesAdapter = DocumentImagesPickerLocalImageAdapter(
            presenter as LocalImagesClickListener
        )
        selectedImagesAdapter = DocumentImagesPickerSelectedImageAdapter(
            presenter as SelectedImagesClickListener
        )
        arguments?.run {
            isFromPreview = getBoolean("IS_FROM_PREVIEW", false)
            photoSettingId = getString("PHOTO_SETTING_ID", "")
        }
        // The result carries no image: the capture is written to the URI passed as EXTRA_OUTPUT in
        // launchCamera, and a cancelled or failed capture is ignored.
        cameraResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == android.app.Activity.RESULT_OK) {
                presenter.onCameraImageCaptured()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DocumentImagesPickerFragmentBinding.inflate(inflater, container, false)
        binding?.run {
            permissionPromptTextButton.setOnClickListener {
                presenter.onPermissionPromptButtonClicked()
            }
            captureImagesClickable.setOnClickListener {
                presenter.onCaptureImagesButtonClicked()
            }
            // The adapters are created once in onCreate and reattached each time the view is
            // rebuilt.
            localImagesRecyclerView.adapter = localImagesAdapter
            selectedPicturesRecyclerView.adapter = selectedImagesAdapter
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On first display this load runs and then runs again from onResume.
        context?.let { presenter.loadLocalImages(it) }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The click is attached to the item's action view, so an item without one gets no Save
        // handler.
        addStringMenuItem(menu, getString(R.string.save)).run {
            isVisible = true
            actionView?.setOnClickListener {
                presenter.onSaveClicked(photoSettingId)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on resume picks up changes made while the fragment was hidden, such as storage
        // permission granted in system settings.
        context?.let { presenter.loadLocalImages(it) }
    }

    override fun getTitleString(): String {
        return resources.getString(R.string.document_storage_upload_documents_fragment_title) }

    override fun hasTitle(): Boolean = true

    override fun showBackArrow(): Boolean = true

    override fun showHistory(): Boolean = false

    override fun setImages(
        localImages: List<DocumentStorageImageFile>,
        selectedImages: List<DocumentStorageImageFile>
    ) {
        // Each adapter receives a fresh copy, so later changes to the presenter's lists do not
        // alter the lists the adapters hold.
        localImagesAdapter.submitList(localImages.toMutableList())
        selectedImagesAdapter.submitList(selectedImages.toMutableList())
    }

    override fun hasExternalStoragePermission(): Boolean {
        return hasSystemPermission(permission.READ_EXTERNAL_STORAGE)
    }

    override fun showExternalStoragePermissionPrompt() {
        binding?.run {
            permissionPromptText.visibility = View.VISIBLE
            permissionPromptTextButton.visibility = View.VISIBLE
        }
    }

    override fun hideExternalStoragePermissionPrompt() {
        binding?.run {
            permissionPromptText.visibility = View.GONE
            permissionPromptTextButton.visibility = View.GONE
        }
    }

    override fun requestExternalStoragePermission() {
        requestPermission(REQUEST_EXTERNAL_STORAGE, permission.READ_EXTERNAL_STORAGE)
    }

    override fun onExternalStoragePermissionGranted() {
        context?.let { presenter.loadLocalImages(it) }
    }

    override fun requestCameraPermission() {
        requestPermission(REQUEST_CAMERA, permission.CAMERA)
    }

    /**
     * Request codes other than storage and camera are ignored; for the handled ones, only the
     * grant state of that one permission is passed on.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {

            REQUEST_EXTERNAL_STORAGE -> {
                presenter.onRequestExternalStoragePermissionResult(
                    isPermissionGranted(
                        permissions,
                        grantResults,
                        permission.READ_EXTERNAL_STORAGE
                    )
                )
            }

            REQUEST_CAMERA -> {
                presenter.onRequestCameraPermissionResult(
                    isPermissionGranted(
                        permissions,
                        grantResults,
                        permission.CAMERA
                    )
                )
            }
        }
    }

    override fun showPermissionSettingsDialog(code: Int) {
        // The dialog's outcome comes back through onDialogFinished.
        showFragmentDialog(DialogFactory.buildGoToPermissionSettingsDialogFragment(this, REQUEST_LAUNCH_SETTINGS, code))
    }

    /**
     * Only the result is checked, so any dialog that finishes with result 1 sends the presenter to
     * open settings.
     */
    override fun onDialogFinished(tag: Int, result: Int, data: Intent) {
        /* Settings button was clicked */
        if (result == 1) {
            presenter.onSettingsButtonClicked()
        }
    }

    override fun launchSettings() {
        context?.let { startActivity(createOpenSettingsIntent(it)) }
    }

    override fun launchCamera() {
        // Does nothing when the fragment is detached, the device has no camera, no app handles the
        // capture intent, or the presenter returns no URI.
        activity?.also { context ->
            if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                cameraIntent.resolveActivity(context.packageManager)?.also {
                    presenter.getImageUri(context)?.let { uri ->
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                        cameraResultLauncher.launch(cameraIntent)
                    }
                }
            }
        }
    }

    /**
     * Announces the saved message and closes; when opened from a preview it passes 2 to
     * finishFragment, otherwise the default.
     */
    override fun saveSelectedImages(selectedImages: List<DocumentStorageImageFile>) {
        speak(getString(R.string.video_saved))
        if (isFromPreview){
            finishFragment(2)
        }else{
            finishFragment()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The RecyclerViews belong to the discarded view, so they are detached from the adapters
        // the fragment keeps before the binding is dropped.
        binding?.run {
            localImagesRecyclerView.adapter = null
            selectedPicturesRecyclerView.adapter = null
        }
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Has no effect when onDestroyView has already cleared the binding.
        binding = null
    }
}
