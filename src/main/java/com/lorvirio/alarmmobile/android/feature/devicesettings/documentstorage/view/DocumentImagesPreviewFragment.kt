/*
 * Shows a set of document images in a swipeable pager with a horizontal thumbnail strip below it,
 * and hands every user action to a presenter that decides what the view shows. The arguments
 * packed by newInstance are read back in createPresenter to build the presenter's params.
 * onViewCreated then builds both adapters from the presenter's click delegates and wires the pager
 * and button listeners before calling initUI. The options-menu glyph is created separately in
 * onCreateOptionsMenu, after which the presenter is notified. Deletion goes through a confirmation
 * dialog whose result returns in onDialogFinished, and deletions are reported to an optional
 * callback set by the parent screen.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.view

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.databinding.DocumentImagesPreviewFragmentBinding
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting.DocumentPhotoUriFile
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting.PhotoSettingAdapter
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting.PhotoSettingImageDeletedCallback
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.adapters.DocumentImagesPreviewListAdapter
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.presenter.DocumentImagesPreviewPresenter
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.presenter.DocumentImagesPreviewPresenterImpl
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.presenter.DocumentImagesPreviewPresenterParams
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmDialogFragmentNew
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.DialogFactory
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.core.util.androidpermission.AndroidMultiplePermissionsDelegate
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.util.intent.createOpenSettingsIntent

/**
 * Acts as both the fragment and the DocumentImagesPreviewView the presenter drives. Its view
 * methods touch the binding and lateinit fields, so they work only once the view and the menu
 * exist.
 */
class DocumentImagesPreviewFragment :
    AlarmMvpFragment<AlarmNoClient, DocumentImagesPreviewView, DocumentImagesPreviewPresenter>(
        R.layout.document_images_preview_fragment
    ),
    DocumentImagesPreviewView {

    companion object {
        /**
         * Argument keys written by newInstance and read back in createPresenter and
         * getTitleString. A key renamed in only one place makes the reader fall back to its
         * default value.
         */
        private const val IMAGES_KEY = "IMAGES_KEY"
        private const val SELECTED_IMAGE_INDEX_KEY = "SELECTED_IMAGE_INDEX_KEY"
        private const val IS_EDIT_MODE = "IS_EDIT_MODE"
        private const val PHOTO_SETTING_ID = "PHOTO_SETTING_ID"
        private const val FRAGMENT_TITLE_KEY = "FRAGMENT_TITLE"

        /**
         * Lets onDialogFinished tell the delete confirmation apart from the permission-settings
         * dialog, so the two codes must stay distinct.
         */
        private const val DELETE_IMAGE_DIALOG_REQUEST_CODE = 1
        private const val APP_SETTINGS_DIALOG_REQUEST_CODE = 3

        /**
         * Creates a new instance of this fragment with the given images, selected image index,
         * edit mode, photo setting id and title.
         */
        fun newInstance(
            images: ArrayList<DocumentPhotoUriFile>,
            selectedImageIndex: Int,
            isEditMode: Boolean,
            photoSettingId: String,
            fragmentTitle: String
        ): DocumentImagesPreviewFragment {
            val fragment = DocumentImagesPreviewFragment()
            val args = Bundle()
            // The list is stored as a Serializable, and createPresenter casts it back to
            // ArrayList<DocumentPhotoUriFile>.
            args.putSerializable(IMAGES_KEY, images)
            args.putInt(SELECTED_IMAGE_INDEX_KEY, selectedImageIndex)
            args.putBoolean(IS_EDIT_MODE, isEditMode)
            args.putString(PHOTO_SETTING_ID, photoSettingId)
            args.putString(FRAGMENT_TITLE_KEY, fragmentTitle)
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * A title that is stored but empty, or absent from the bundle, falls back to the default
     * resource title; only a missing argument bundle returns null.
     */
    override fun getTitleString(): String? =
        arguments?.getString(FRAGMENT_TITLE_KEY, "")?.let { title ->
            title.ifEmpty {
                resources.getString(R.string.document_images_preview_fragment_title)
            }
        }

    override fun hasTitle(): Boolean = true

    override fun showBackArrow(): Boolean = true

    override fun showHistory(): Boolean = false

    override fun usesAndroidPermissionDelegate(): Boolean = true

    private val binding by viewBinding(DocumentImagesPreviewFragmentBinding::bind)

    /**
     * The result of any request made through requestPermissions is forwarded to the presenter as a
     * single granted flag.
     */
    private val permissionsDelegate: AndroidMultiplePermissionsDelegate =
        AndroidMultiplePermissionsDelegate(this) { permissionsGranted ->
            presenter.onImagePickerRequestPermissionsResult(permissionsGranted)
        }

    /**
     * Assigned only in onCreateOptionsMenu; showImagePickerOption and hideImagePickerOption throw
     * if the presenter calls them before the menu is created.
     */
    private lateinit var imagePickerGlyphButton: MenuItem

    private lateinit var viewPagerAdapter: PhotoSettingAdapter
    private lateinit var recyclerViewAdapter: DocumentImagesPreviewListAdapter

    /**
     * Optional callback for when an image is selected to be deleted, or deleted all images.
     */
    private var imageDeletionCallback: PhotoSettingImageDeletedCallback? = null

    /**
     * Passing null clears the callback, after which onImageDeleted does nothing and
     * deleteAllImages receives null.
     */
    fun setImageDeletionCallback(imageDeletionCallback: PhotoSettingImageDeletedCallback?) {
        this.imageDeletionCallback = imageDeletionCallback
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both adapters take their item-click delegates from the presenter, so taps on a page or a
        // thumbnail are handled there. They must exist before initUI pushes the first list.
        viewPagerAdapter = PhotoSettingAdapter(
            presenter.previewItemClickedDelegate,
            true,
            titleString.toString()
        )

        recyclerViewAdapter = DocumentImagesPreviewListAdapter(
            presenter.thumbnailItemClickedDelegate
        )

        with(binding.imageViewPager) {
            adapter = viewPagerAdapter
        }

        // Every page change, whether from a swipe or from setViewPagerIndex, reaches the presenter
        // with the new zero-based position.
        binding.imageViewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    presenter.onViewPagerPageSelected(position)
                }
            }
        )

        binding.documentImagesPreviewRecyclerView.apply {
            // Thumbnails scroll horizontally in normal, non-reversed order.
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = recyclerViewAdapter
        }

        // Deletion first asks for confirmation; the actual delete is triggered in
        // onDialogFinished.
        binding.documentImagePreviewDeleteButton.setOnClickListener {
            showDeleteImageConfirmationDialog()
        }

        binding.documentImagePreviewDownloadButton.setOnClickListener {
            presenter.downloadCurrentlySelectedImage()
        }

        // Called last, so every adapter, listener and binding the presenter's view calls rely on
        // is already in place.
        presenter.initUI()
    }

    override fun createPresenter(): DocumentImagesPreviewPresenter {
        // Without arguments the presenter gets default params. When arguments are present they
        // must hold the images list, because the cast is to a non-null ArrayList.
        return arguments?.let {
            val images = it.getSerializable(IMAGES_KEY) as ArrayList<DocumentPhotoUriFile>
            // Missing entries default to index 0, no edit mode and an empty id.
            val selectedImageIndex = it.getInt(SELECTED_IMAGE_INDEX_KEY, 0)
            val isEditMode = it.getBoolean(IS_EDIT_MODE, false)
            val photoSettingId = it.getString(PHOTO_SETTING_ID, "")

            DocumentImagesPreviewPresenterImpl(
                application = alarmApplication,
                msaManager = MultiSystemAccessManager(),
                requestProcessor = RequestProcessor(),
                params = DocumentImagesPreviewPresenterParams(
                    images = images,
                    selectedImageIndex = selectedImageIndex,
                    photoSettingId = photoSettingId,
                    isEditMode = isEditMode
                )
            )
        } ?: run {
            DocumentImagesPreviewPresenterImpl(
                application = alarmApplication,
                msaManager = MultiSystemAccessManager(),
                requestProcessor = RequestProcessor(),
                params = DocumentImagesPreviewPresenterParams()
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Menu.NONE is used as the item id, and the glyph's click is forwarded to the presenter.
        imagePickerGlyphButton = initializeMenuGlyphButton(
            menu,
            Menu.NONE,
            R.string.document_storage_preview_open_picker_text,
            R.string.accessibility_open_image_picker,
            GlyphConstants.CAMERA
        ) { presenter.onOpenImagePickerClicked() }

        // Notified only after the glyph field is assigned, so the presenter can show or hide it
        // safely from here on.
        presenter.onCreateOptionsMenu()
    }

    override fun showImagePickerOption() {
        imagePickerGlyphButton.isVisible = true
    }

    override fun hideImagePickerOption() {
        imagePickerGlyphButton.isVisible = false
    }

    override fun updateImages(imagesList: List<DocumentPhotoUriFile>) {
        // ListAdapter skips resubmitting the same list instance, so copying makes each update get
        // diffed. Separate copies also keep the two adapters from sharing one list.
        viewPagerAdapter.submitList(imagesList.toList())
        recyclerViewAdapter.submitList(imagesList.toList())
    }

    override fun setViewPagerIndex(index: Int, smoothScroll: Boolean) {
        // Deferred with post so the move runs after work already queued on the pager, such as
        // layout following a newly submitted list.
        binding.imageViewPager.post {
            binding.imageViewPager.setCurrentItem(index, smoothScroll)
        }
    }

    override fun setPageIndicatorText(current: Int, total: Int) {
        // Formats the two numbers exactly as passed, for example (2, 5), into the resource's
        // i-of-n text; converting from a zero-based index is left to the caller.
        binding.documentImagesPreviewImageNumberTextView.text = getString(
            R.string.car_image_number_of_total,
            current,
            total
        )
    }

    override fun showDeleteButton() {
        binding.documentImagePreviewDeleteButton.visibility = View.VISIBLE
    }

    override fun hideDeleteButton() {
        // GONE also removes the button from layout, unlike INVISIBLE.
        binding.documentImagePreviewDeleteButton.visibility = View.GONE
    }

    override fun showDownloadButton() {
        binding.documentImagePreviewDownloadButton.visibility = View.VISIBLE
    }

    override fun hideDownloadButton() {
        binding.documentImagePreviewDownloadButton.visibility = View.GONE
    }

    override fun goToDocumentImagesPicker(
        photoSettingId: String,
        photoSettingImages: ArrayList<DocumentPhotoUriFile>
    ) {
        // Opens the picker marked as coming from preview, with the current images preselected.
        startNewFragment(
            DocumentImagesPickerFragment.newInstance(
                isFromPreview = true,
                photoSettingId = photoSettingId,
                selectedImages = photoSettingImages
            ),
            true
        )
    }

    override fun hasCameraPermission(): Boolean {
        return hasSystemPermission(Manifest.permission.CAMERA)
    }

    override fun hasStoragePermission(): Boolean {
        return hasSystemPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    override fun requestPermissions(permissions: Array<String>) {
        permissionsDelegate.requestPermissions(permissions)
    }

    override fun showPermissionSettingsDialog(requestCode: Int) {
        // The dialog result returns to onDialogFinished under APP_SETTINGS_DIALOG_REQUEST_CODE,
        // while the presenter's requestCode is passed along unchanged.
        showFragmentDialog(
            DialogFactory.buildGoToPermissionSettingsDialogFragment(
            this,
            APP_SETTINGS_DIALOG_REQUEST_CODE,
            requestCode)
        )
    }

    override fun launchSystemAppSettings() {
        startActivity(createOpenSettingsIntent(viewContext))
    }

    override fun goToDocumentsScreen() {
        // Works by finishing this fragment, so it relies on the documents screen being beneath it
        // in the back stack.
        finishFragment()
    }

    override fun showDownloadSuccessToast() {
        showToastFromBackground(
            getString(R.string.document_images_preview_download_successful_message)
        )
    }

    override fun goToFullScreenImageFragment(currentImage: DocumentPhotoUriFile) {
        // Only the image's file URI is passed on, not the whole DocumentPhotoUriFile.
        startNewFragment(FullScreenImageFragment.newInstance(currentImage.fileUri), true)
    }

    override fun onImageDeleted(imageToDelete: DocumentPhotoUriFile) {
        // Reports a single deletion to the parent; with no callback set, the deletion is not
        // reported.
        if (imageDeletionCallback != null) {
            imageDeletionCallback?.deleteImage(imageToDelete)
        }
    }

    private fun showDeleteImageConfirmationDialog() {
        val deleteImageDialogBuilder = AlarmDialogFragmentNew.Builder(
            this,
            DELETE_IMAGE_DIALOG_REQUEST_CODE
        )
            .message(R.string.document_storage_delete_image_dialog_message)
            .positiveButton(R.string.document_storage_delete_current_image_text)
            .neutralButton(R.string.cancel)
            .cancelable(false)
        // Delete-all is offered only with two or more items in the thumbnail adapter's last
        // applied list. With one image, the delete-current option covers it.
        if (recyclerViewAdapter.currentList.size > 1) {
            deleteImageDialogBuilder.negativeButton(R.string.document_storage_delete_all_images_text)
        }
        showFragmentDialog(deleteImageDialogBuilder.build())
    }

    override fun onDialogFinished(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onDialogFinished(requestCode, resultCode, data)

        when (requestCode) {
            DELETE_IMAGE_DIALOG_REQUEST_CODE -> {
                // Result 1 means delete current and 0 means delete all, matching the positive and
                // negative buttons above. Any other result, such as the neutral cancel, does
                // nothing.
                when (resultCode) {
                    1 -> {
                        //delete the current image
                        presenter.deleteCurrentlySelectedImage()
                    }
                    0 -> {
                        //delete all images
                        presenter.deleteAllImages(imageDeletionCallback)
                    }
                }
            }
            APP_SETTINGS_DIALOG_REQUEST_CODE -> {
                // Only result 1 opens system settings through the presenter; any other result
                // closes the dialog without action.
                if (resultCode == 1) {
                    presenter.onLaunchAppSettingsClicked()
                }
            }
        }
    }

}
