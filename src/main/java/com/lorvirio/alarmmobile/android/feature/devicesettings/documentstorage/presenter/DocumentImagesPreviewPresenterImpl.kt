/*
 * Shows a pager of document images for one photo setting and keeps the selected index and the
 * image list in step with the view's pager, page indicator and buttons. In edit mode the view
 * offers delete and the picker menu option; otherwise it offers download. Deleting removes the
 * cached file and the list entry, then either refreshes the view or leaves for the documents
 * screen once nothing is left. Picker and permission calls go to a delegate that exists only
 * between attachView and detachView, so they do nothing while no view is attached.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.presenter

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting.DocumentPhotoUriFile
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting.PhotoSettingImageDeletedCallback
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.util.DocumentStorageCachingUtil
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.view.DocumentImagesPreviewView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.presenter.ViewProperties
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager

import java.util.ArrayList

class DocumentImagesPreviewPresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager,
    requestProcessor: IRequestProcessor,
    params: DocumentImagesPreviewPresenterParams
) : AlarmPresenterImpl<DocumentImagesPreviewView, AlarmNoClient>(application, msaManager, requestProcessor),
    DocumentImagesPreviewPresenter {

    /**
     * Set in attachView and cleared in detachView; the null-checked calls below turn picker
     * requests into no-ops while it is null.
     */
    private var imagePickerLauncherPresenterDelegate: ImagePickerLauncherPresenterDelegate? = null

    /**
     * Both click delegates are built in onViewCreated on the same image list this presenter edits;
     * because they are lateinit, reading them earlier throws.
     */
    override lateinit var previewItemClickedDelegate: PreviewItemClickedDelegate
    override lateinit var thumbnailItemClickedDelegate: ThumbnailItemClickedDelegate

    private val photoSettingId: String = params.photoSettingId

    private val photoSettingImages: ArrayList<DocumentPhotoUriFile> = params.photoSettingImages

    /**
     * Zero-based position in photoSettingImages; the page indicator shows this value plus one.
     */
    private var currentlySelectedImageIndex = params.currentlySelectedImageIndex

    private val isEditMode: Boolean = params.isEditMode

    /**
     * Lazy, so the caching helper is only built on the first delete or download.
     */
    private val cachingUtil by lazy { DocumentStorageCachingUtil(application.context) }

    override fun createClient() = AlarmNoClientImpl(mAlarmApplication, mRequestProcessor, this)

    override fun onViewCreated() {
        super.onViewCreated()
        previewItemClickedDelegate = PreviewItemClickedDelegate(view, photoSettingImages)
        thumbnailItemClickedDelegate = ThumbnailItemClickedDelegate(view, photoSettingImages)
    }

    override fun initUI() {
        view?.let {
            if (isEditMode) {
                it.showDeleteButton()
                it.hideDownloadButton()
            } else {
                it.hideDeleteButton()
                it.showDownloadButton()
            }

            it.updateImages(photoSettingImages)
            it.setViewPagerIndex(currentlySelectedImageIndex, false)
            // For example, index 0 of 3 images shows 1 and 3.
            it.setPageIndicatorText(currentlySelectedImageIndex + 1, photoSettingImages.size)
        }
    }

    override fun attachView(view: DocumentImagesPreviewView?, viewProperties: ViewProperties) {
        super.attachView(view, viewProperties)
        view?.let {
            // The attached view itself serves as the launcher the delegate drives.
            imagePickerLauncherPresenterDelegate = ImagePickerLauncherPresenterDelegate(view)
        }
    }

    override fun detachView() {
        super.detachView()
        imagePickerLauncherPresenterDelegate = null
    }

    override fun onCreateOptionsMenu() {
        if (isEditMode) {
            view?.showImagePickerOption()
        } else {
            view?.hideImagePickerOption()
        }
    }

    /**
     * Ignores a reselection of the current page and any index outside the list, so the indicator
     * only changes on a real move.
     */
    override fun onViewPagerPageSelected(currentlySelectedImageIndex: Int) {
        if (currentlySelectedImageIndex != this.currentlySelectedImageIndex &&
            isValidImageIndex(currentlySelectedImageIndex)
        ) {
            this.currentlySelectedImageIndex = currentlySelectedImageIndex

            view?.setPageIndicatorText(currentlySelectedImageIndex + 1, photoSettingImages.size)
        }
    }

    override fun deleteCurrentlySelectedImage() {
        if (photoSettingImages.size > 0 && isValidImageIndex(currentlySelectedImageIndex)) {
            val deletedImage = photoSettingImages[currentlySelectedImageIndex]
            cachingUtil.deleteCachedImage(deletedImage.documentImageId)

            photoSettingImages.removeAt(currentlySelectedImageIndex)
            // The index stays where it was unless it pointed past the new end. Deleting index 2 of
            // 3 leaves 2 images and moves to index 1, while deleting index 0 stays at 0. An
            // emptied list gives -1, which is never shown because the view leaves the screen.
            currentlySelectedImageIndex = currentlySelectedImageIndex.coerceAtMost(photoSettingImages.lastIndex)

            view?.let {
                // The view hears about the deleted image before the pager is refreshed.
                it.onImageDeleted(deletedImage)

                // update UI
                if (photoSettingImages.isEmpty()) {
                    it.goToDocumentsScreen()
                } else {
                    it.updateImages(photoSettingImages)
                    it.setPageIndicatorText(currentlySelectedImageIndex + 1, photoSettingImages.size)
                }
            }
        }
    }

    /**
     * Unlike single deletion, this leaves cached files alone; the callback, when given, is told
     * before the view navigates away.
     */
    override fun deleteAllImages(callback: PhotoSettingImageDeletedCallback?) {
        photoSettingImages.clear()
        callback?.deleteAllImages()
        view?.goToDocumentsScreen()
    }

    override fun downloadCurrentlySelectedImage() {
        val downloadSuccessful =
            cachingUtil.downloadImage(photoSettingImages[currentlySelectedImageIndex].documentImageId)
        // The success toast appears only when the caching helper returns true; nothing is shown on
        // failure.
        if (downloadSuccessful) {
            view?.showDownloadSuccessToast()
        }
    }

    /**
     * The valid range is 0 through size minus 1, so an empty list makes every index invalid.
     */
    private fun isValidImageIndex(index: Int) = index in 0 until photoSettingImages.size

    override fun onOpenImagePickerClicked() {
        imagePickerLauncherPresenterDelegate?.checkPermissionsAndLaunchImagePicker(
            photoSettingId, photoSettingImages
        )
    }

    override fun onImagePickerRequestPermissionsResult(permissionsGranted: Map<String, Boolean>) {
        imagePickerLauncherPresenterDelegate?.onRequestPermissionsResult(
            photoSettingId, photoSettingImages, permissionsGranted
        )
    }

    override fun onLaunchAppSettingsClicked() {
        view?.launchSystemAppSettings()
    }

    companion object
}
